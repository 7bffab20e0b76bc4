package com.telrania.womenDesigner;

import android.content.Context;

/**
 * The editor's sticker image of kind 3.
 */
public class NewStickerImageView3 extends NewStickerView3 {
    public NewStickerImageView3(Context context) {
        // Adds nothing; all its behaviour comes from NewStickerView3.
        super(context);
    }
}
