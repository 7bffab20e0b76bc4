/*
 * Only the lift acts, once per touch; moving the finger over the icon changes nothing.
 */
package com.TextSticker;

import android.view.MotionEvent;

/**
 * Mirrors the selected sticker top to bottom.
 */
public class FlipNewIconEvent implements StickerIcon.IconEvent {

    @Override
    public void onActionMove(StickerView stickerView, MotionEvent event) {
    }

    @Override
    public void onActionUp(StickerView stickerView, MotionEvent event) {
        // Scale (1, -1) about the box centre: y becomes box height minus y.
        stickerView.flipSelectedSticker(1, -1);
    }
}
