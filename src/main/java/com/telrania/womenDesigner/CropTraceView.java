package com.telrania.womenDesigner;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the picture to crop; the finger traces an outline on it. The traced points are kept in
 * the bitmap's pixels for CropActivity's CropTask, and lifting the finger closes the outline,
 * which marks the picture as selected for cropping.
 */
public class CropTraceView extends ImageView {
    /**
     * Static, shared with CropActivity; points outlive this view until the next down or
     * clearDrawing.
     */
    public static List<Point> points = new ArrayList<>();
    private final Path trace = new Path();
    private final Paint tracePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CropTraceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        tracePaint.setStyle(Paint.Style.STROKE);
        tracePaint.setStrokeWidth(4);
        tracePaint.setColor(Color.YELLOW);
    }

    /**
     * Drops the outline and its points; the picture is no longer selected.
     */
    public void clearDrawing() {
        points.clear();
        trace.reset();
        CropActivity.imageSelected = false;
        invalidate();
    }

    /**
     * Maps a touch in the view to the pixel of the shown bitmap under it.
     */
    private Point toBitmap(float x, float y) {
        // Padding comes off first, because the image matrix applies inside it.
        float[] xy = {x - getPaddingLeft(), y - getPaddingTop()};
        Matrix inverse = new Matrix();
        getImageMatrix().invert(inverse);
        inverse.mapPoints(xy);
        // Bitmap pixels per drawable unit: a 1000 px bitmap with an intrinsic width of 500 gives
        // 2. The drawable must be a BitmapDrawable.
        float pixelsPerUnit = (float) ((BitmapDrawable) getDrawable()).getBitmap().getWidth() / getDrawable().getIntrinsicWidth();
        return new Point(Math.round(xy[0] * pixelsPerUnit), Math.round(xy[1] * pixelsPerUnit));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getDrawable() == null) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Each down throws away the last outline and starts a new one.
                clearDrawing();
                trace.moveTo(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                trace.lineTo(x, y);
                break;
            default:
                // Other actions add no point and leave the outline open.
                return true;
        }
        // Points are in bitmap pixels, while the path stays in view coordinates for drawing.
        points.add(toBitmap(x, y));
        // An outline needs three points to enclose anything.
        if (event.getActionMasked() == MotionEvent.ACTION_UP && points.size() >= 3) {
            trace.close();
            CropActivity.imageSelected = true;
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPath(trace, tracePaint);
    }
}
