package com.telrania.womenDesigner;

import android.content.Context;

/**
 * The editor's "packs" sticker image, blended over the picture by the alpha its slider sets.
 */
public class NewStickerImageView4 extends NewStickerView4 {
    public NewStickerImageView4(Context context) {
        super(context);
    }

    public void setPacksAlpha(int alpha) {
        // Image alpha 0 (invisible) to 255 (opaque); the view's own alpha is untouched.
        setImageAlpha(alpha);
    }
}
