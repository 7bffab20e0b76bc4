package com.telrania.womenDesigner.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class DrawView extends View {

    // drawing path
    private Path strokePath;
    // drawing and canvas paint
    private Paint strokePaint, bitmapPaint;
    // initial color
    private int paintColor = 0xFF000000;
    // canvas
    public Canvas offscreenCanvas;
    private Bitmap canvasBitmap;
    int alpha = 255;

    public DrawView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupDrawing();
    }

    // draw view
    @SuppressLint("WrongConstant")
    @Override
    protected void onDraw(Canvas canvas) {
        // One layer holds both the stored bitmap and the live stroke, so the alpha applies to
        // them together when the layer is restored.
        int layer = canvas.saveLayerAlpha(0, 0, getWidth(), getHeight(), alpha, Canvas.ALL_SAVE_FLAG);
        canvas.drawBitmap(canvasBitmap, 0, 0, bitmapPaint);
        canvas.drawPath(strokePath, strokePaint);
        canvas.restoreToCount(layer);
    }

    //size assigned to view
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A resize replaces the bitmap; strokes already committed to the old one are copied over.
        Bitmap oldBitmap = canvasBitmap;
        canvasBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        offscreenCanvas = new Canvas(canvasBitmap);
        if (oldBitmap != null)
            offscreenCanvas.drawBitmap(oldBitmap, 0, 0, bitmapPaint);
    }

    // respond to touch interaction
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float touchX = event.getX();
        float touchY = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                strokePath.moveTo(touchX, touchY);
                break;
            case MotionEvent.ACTION_MOVE:
                strokePath.lineTo(touchX, touchY);
                break;
            case MotionEvent.ACTION_UP:
                strokePath.lineTo(touchX, touchY);
                // Committing on ACTION_UP copies the finished stroke into the bitmap before the
                // path is reset, so it stays visible after the live path is cleared.
                offscreenCanvas.drawPath(strokePath, strokePaint);
                strokePath.reset();
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled stroke is dropped, so it is not committed with the next one.
                strokePath.reset();
                break;
            default:
                // Returning false for other actions (extra pointers) skips invalidate.
                return false;
        }
        invalidate();
        return true;
    }

    public void setAlpha(int a) {
        alpha = a;
        invalidate();
    }

    /**
     * The shader replaces the solid colour; white is set so the pattern is not tinted by the
     * earlier colour.
     */
    public void setPatern(Bitmap bmp) {
        BitmapShader shader = new BitmapShader(bmp, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        strokePaint.setColor(Color.WHITE);
        strokePaint.setShader(shader);
    }

    /**
     * setup drawing area and stroke
     **/
    public void setupDrawing() {
        //get drawing area setup for interaction
        strokePath = new Path();
        strokePaint = new Paint();
        strokePaint.setColor(paintColor);
        strokePaint.setAntiAlias(true);
        strokePaint.setStrokeWidth(50);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        bitmapPaint = new Paint(Paint.DITHER_FLAG);

    }

}
