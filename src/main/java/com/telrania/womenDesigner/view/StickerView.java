package com.telrania.womenDesigner.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import com.telrania.womenDesigner.ImageTouchListener;
import com.telrania.womenDesigner.R;

/**
 * An image sticker over the picture. It fills its container and draws its bitmap in the middle,
 * with a frame, a delete handle (top left) and a raise handle (top right) while in edit. A touch
 * on the bitmap moves, pinch-scales and rotates the whole view through ImageTouchListener; a
 * touch beside it goes on to the views below.
 */
public class StickerView extends View {

    /**
     * What the sticker's handles and touches ask of the screen that holds it.
     */
    public interface StickerActionListener {
        void onDelete();

        void onEdit(StickerView sticker);

        void onTop(StickerView sticker);
    }

    /**
     * Each sticker has its own listener, so gesture state is never shared between stickers.
     */
    private final ImageTouchListener touchListener = new ImageTouchListener();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bitmapRect = new RectF();
    private final Bitmap deleteHandle;
    private final Bitmap topHandle;
    private final float handleRadius;
    private Bitmap bitmap;
    private boolean inEdit;
    private StickerActionListener operationListener;

    public StickerView(Context context) {
        super(context);
        deleteHandle = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_delete);
        topHandle = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_top);
        // A radius of 14 dp, so a handle is about 28 dp across on screen.
        handleRadius = 14 * getResources().getDisplayMetrics().density;
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
        // 2 units before the view's scale, so the frame grows and shrinks with the sticker.
        framePaint.setStrokeWidth(2);
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        invalidate();
    }

    public void setImageResource(int resId) {
        setImageBitmap(BitmapFactory.decodeResource(getResources(), resId));
    }

    public void setInEdit(boolean inEdit) {
        this.inEdit = inEdit;
        invalidate();
    }

    public void setOperationListener(StickerActionListener operationListener) {
        this.operationListener = operationListener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        // The bitmap is fitted into half the view's shorter side; touch scaling works on the view.
        float scale = Math.min(getWidth(), getHeight()) / 2f / Math.max(bitmap.getWidth(), bitmap.getHeight());
        // A 1080 by 1920 view and a 400 by 200 bitmap give a scale of 540 / 400 = 1.35 and a
        // centred rect of 540 by 270.
        float halfWidth = bitmap.getWidth() * scale / 2;
        float halfHeight = bitmap.getHeight() * scale / 2;
        bitmapRect.set(getWidth() / 2f - halfWidth, getHeight() / 2f - halfHeight,
                getWidth() / 2f + halfWidth, getHeight() / 2f + halfHeight);
        canvas.drawBitmap(bitmap, null, bitmapRect, null);
        if (inEdit) {
            canvas.drawRect(bitmapRect, framePaint);
            drawHandle(canvas, deleteHandle, bitmapRect.left);
            drawHandle(canvas, topHandle, bitmapRect.right);
        }
    }

    /**
     * Handles keep their size on screen whatever the view's scale.
     */
    private void drawHandle(Canvas canvas, Bitmap handle, float x) {
        // Only scaleX is used, so the sticker is taken to scale evenly; at scale 2 the radius is
        // halved in view units.
        float r = handleRadius / getScaleX();
        canvas.drawBitmap(handle, null, new RectF(x - r, bitmapRect.top - r, x + r, bitmapRect.top + r), null);
    }

    private boolean onHandle(MotionEvent event, float x) {
        // The hit area is the drawn circle, measured in the view units that the event arrives in.
        return inEdit && Math.hypot(event.getX() - x, event.getY() - bitmapRect.top) <= handleRadius / getScaleX();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The handles and the bitmap bounds are checked only on the first finger down; the later
        // events of the gesture go straight to the touch listener.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            if (onHandle(event, bitmapRect.left)) {
                // A listener must be set before the first touch on the bitmap or its handles.
                operationListener.onDelete();
                return true;
            }
            if (onHandle(event, bitmapRect.right)) {
                // The sticker is raised in its parent before the listener hears of it.
                bringToFront();
                operationListener.onTop(this);
                return true;
            }
            if (!bitmapRect.contains(event.getX(), event.getY())) {
                // Returning false on down keeps the rest of this gesture away from this view, so
                // it goes to the views below.
                return false;
            }
            if (!inEdit) {
                // The first touch asks the holder to put this sticker in edit, and the same touch
                // still moves it.
                operationListener.onEdit(this);
            }
        }
        return touchListener.onTouch(this, event);
    }
}
