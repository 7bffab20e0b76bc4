package com.telrania.womenDesigner;

import android.content.Context;

/**
 * A picture sticker of kind 2; the controls of all stickers of this kind show or hide together.
 */
public class NewStickerView2 extends NewStickerView {
    /**
     * Static, so one call to setControlItemsHidden2 shows or hides the controls of every kind-2
     * sticker at once.
     */
    private static boolean controlItemsHidden;

    public NewStickerView2(Context context) {
        super(context);
    }

    public static void setControlItemsHidden2(boolean hidden) {
        controlItemsHidden = hidden;
    }

    @Override
    boolean controlItemsHidden() {
        return controlItemsHidden;
    }
}
