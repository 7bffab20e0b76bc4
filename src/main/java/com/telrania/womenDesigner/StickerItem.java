package com.telrania.womenDesigner;

/**
 * One sticker of a server sticker list, as its parsers set it; imageUrl is the full address.
 */
public class StickerItem {
    public String name;
    public String changeTag;
    /**
     * The full address, loaded as it is by StickerAdapter, which pairs it there with name.
     */
    public String imageUrl;
    public String productId;
}
