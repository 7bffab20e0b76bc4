package com.TextSticker;

import android.graphics.drawable.Drawable;
import android.view.MotionEvent;

/**
 * A corner icon of the selected text sticker: its drawable, its corner (0 left top, 1 right top,
 * 2 left bottom, 3 right bottom) and what a touch on it does.
 */
public class StickerIcon {

    /**
     * A touch that went down on the icon, carried on by its moves and its lift.
     */
    public interface IconEvent {
        void onActionMove(StickerView stickerView, MotionEvent event);

        void onActionUp(StickerView stickerView, MotionEvent event);
    }

    public final Drawable drawable;
    /**
     * Picks the corner from TextSticker.corners(): x at 2 * position, y at 2 * position + 1, so it
     * must be 0 to 3.
     */
    public final int position;
    /**
     * Must be set before the icon is shown; StickerView calls it on every move and lift.
     */
    public IconEvent iconEvent;

    public StickerIcon(Drawable drawable, int position) {
        this.drawable = drawable;
        this.position = position;
    }
}
