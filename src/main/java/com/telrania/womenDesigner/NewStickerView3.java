package com.telrania.womenDesigner;

import android.content.Context;

/**
 * A picture sticker of kind 3; the controls of all stickers of this kind show or hide together.
 */
public class NewStickerView3 extends NewStickerView {
    /**
     * Static, so one call to setControlItemsHidden3 shows or hides the controls of every kind-3
     * sticker at once.
     */
    private static boolean controlItemsHidden;

    public NewStickerView3(Context context) {
        super(context);
    }

    public static void setControlItemsHidden3(boolean hidden) {
        controlItemsHidden = hidden;
    }

    @Override
    boolean controlItemsHidden() {
        return controlItemsHidden;
    }
}
