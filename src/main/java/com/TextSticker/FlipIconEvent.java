/*
 * Only the lift acts, once per touch; moving the finger over the icon changes nothing.
 */
package com.TextSticker;

import android.view.MotionEvent;

/**
 * Mirrors the selected sticker left to right.
 */
public class FlipIconEvent implements StickerIcon.IconEvent {

    @Override
    public void onActionMove(StickerView stickerView, MotionEvent event) {
    }

    @Override
    public void onActionUp(StickerView stickerView, MotionEvent event) {
        // Scale (-1, 1) about the box centre: x becomes box width minus x.
        stickerView.flipSelectedSticker(-1, 1);
    }
}
