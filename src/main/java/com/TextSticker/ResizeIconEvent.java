package com.TextSticker;

import android.view.MotionEvent;

/**
 * Dragging the icon scales and turns the selected sticker about its centre.
 */
public class ResizeIconEvent implements StickerIcon.IconEvent {

    @Override
    public void onActionMove(StickerView stickerView, MotionEvent event) {
        // Each move rebuilds from the matrix saved at touch down, so moves never compound.
        stickerView.zoomAndRotateSelectedSticker(event);
    }

    @Override
    public void onActionUp(StickerView stickerView, MotionEvent event) {
        stickerView.operationListener.onStickerZoomFinished();
    }
}
