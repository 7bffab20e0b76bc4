package com.telrania.womenDesigner;

import android.content.Context;

/**
 * The editor's sticker image of kind 1.
 */
public class NewStickerImageView extends NewStickerView {
    public NewStickerImageView(Context context) {
        // Adds nothing; touch and frame all come from NewStickerView.
        super(context);
    }
}
