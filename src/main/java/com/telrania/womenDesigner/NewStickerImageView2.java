package com.telrania.womenDesigner;

import android.content.Context;

/**
 * The editor's sticker image of kind 2.
 */
public class NewStickerImageView2 extends NewStickerView2 {
    public NewStickerImageView2(Context context) {
        // Adds nothing; all its behaviour comes from NewStickerView2.
        super(context);
    }
}
