package com.telrania.womenDesigner;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * A picture sticker of the first kind: while enabled it follows the fingers (drag, pinch-scale,
 * rotate) and shows its control frame, unless the controls of its kind are hidden, as they are
 * before the editor captures the picture.
 */
public class NewStickerView extends ImageView {
    /**
     * Static: hiding applies to every NewStickerView and subclass at once.
     */
    private static boolean controlItemsHidden;
    private final ImageTouchListener touchListener = new ImageTouchListener();
    private final Paint framePaint = new Paint();
    private String ownerId;
    private boolean enableSticker;

    public NewStickerView(Context context) {
        super(context);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
        framePaint.setStrokeWidth(2);
    }

    public static void setControlItemsHidden1(boolean hidden) {
        controlItemsHidden = hidden;
    }

    boolean controlItemsHidden() {
        return controlItemsHidden;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public void setEnableSticker(boolean enableSticker) {
        this.enableSticker = enableSticker;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Disabled, it returns false, so the touch passes to the views beneath.
        return enableSticker && touchListener.onTouch(this, event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (enableSticker && !controlItemsHidden()) {
            // Inset by 1 px because the 2 px stroke is centred on the line and would lose half its
            // width at the edges.
            canvas.drawRect(1, 1, getWidth() - 1, getHeight() - 1, framePaint);
        }
    }
}
