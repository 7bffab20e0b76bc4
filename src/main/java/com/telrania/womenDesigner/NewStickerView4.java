package com.telrania.womenDesigner;

import android.content.Context;

/**
 * A picture sticker of kind 4; the controls of all stickers of this kind show or hide together.
 */
public class NewStickerView4 extends NewStickerView {
    /**
     * Static, so one call to setControlItemsHidden4 shows or hides the controls of every kind-4
     * sticker at once.
     */
    private static boolean controlItemsHidden;

    public NewStickerView4(Context context) {
        super(context);
    }

    public static void setControlItemsHidden4(boolean hidden) {
        controlItemsHidden = hidden;
    }

    @Override
    boolean controlItemsHidden() {
        return controlItemsHidden;
    }
}
