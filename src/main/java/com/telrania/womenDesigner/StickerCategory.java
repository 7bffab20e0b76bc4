package com.telrania.womenDesigner;

/**
 * One entry of the server's sticker category list, as CategoriesResponseListener parses it. Its id
 * is the AppXML refCode of the category's stickers and its packageId names their folder.
 */
public class StickerCategory {
    public String name;
    public String version;
    public String imageUrl;
    public String packageId;
    /**
     * Kept as a string because it is passed on unchanged as the refCode.
     */
    public String id;
}
