package com.TextSticker;

import android.view.MotionEvent;

/**
 * Removes the selected sticker when the finger lifts off the icon.
 */
public class DeleteIconEvent implements StickerIcon.IconEvent {

    @Override
    public void onActionMove(StickerView stickerView, MotionEvent event) {
    }

    /**
     * Acts only on the lift, wherever it lands; the moves before it do nothing.
     */
    @Override
    public void onActionUp(StickerView stickerView, MotionEvent event) {
        stickerView.removeSelectedSticker();
    }
}
