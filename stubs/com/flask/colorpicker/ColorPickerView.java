// Stand-in for the QuadFlask colour picker, which no registry here serves: a plain wheel of swatches.
package com.flask.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * A wheel of round colour swatches in rings: the hue turns with the angle and the saturation grows
 * ring by ring from white in the middle. A tap selects the swatch under it.
 */
public class ColorPickerView extends View {

    /**
     * FLOWER swatches grow towards the rim; CIRCLE swatches are all one size.
     */
    public enum WHEEL_TYPE {
        FLOWER, CIRCLE
    }

    public WHEEL_TYPE wheelType = WHEEL_TYPE.FLOWER;
    /**
     * The number of rings, the middle swatch counted as one.
     */
    public int density = 10;
    public int selectedColor = Color.WHITE;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Only a Context constructor, so unlike the library's view this one cannot be inflated from a
     * layout.
     */
    public ColorPickerView(Context context) {
        super(context);
        paint.setStrokeWidth(3);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(size, size);
    }

    /**
     * Ring r holds 6r swatches; ring 0 is the one in the middle.
     */
    private int swatchCount(int ring) {
        return Math.max(1, ring * 6);
    }

    private int swatchColor(int ring, int index) {
        float saturation = density > 1 ? ring / (density - 1f) : 0f;
        return Color.HSVToColor(new float[]{360f * index / swatchCount(ring), saturation, 1f});
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float step = getWidth() / 2f / density;
        for (int ring = 0; ring < density; ring++) {
            float radius = step * (wheelType == WHEEL_TYPE.CIRCLE ? 0.45f : 0.2f + 0.25f * ring / density);
            for (int i = 0; i < swatchCount(ring); i++) {
                double angle = 2 * Math.PI * i / swatchCount(ring);
                float x = getWidth() / 2f + (float) (ring * step * Math.cos(angle));
                float y = getWidth() / 2f + (float) (ring * step * Math.sin(angle));
                int color = swatchColor(ring, i);
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(color);
                canvas.drawCircle(x, y, radius, paint);
                if (color == selectedColor) {
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setColor(Color.BLACK);
                    canvas.drawCircle(x, y, radius, paint);
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            float step = getWidth() / 2f / density;
            float dx = event.getX() - getWidth() / 2f;
            float dy = event.getY() - getWidth() / 2f;
            int ring = Math.min(density - 1, Math.round((float) Math.hypot(dx, dy) / step));
            double turn = (Math.atan2(dy, dx) / (2 * Math.PI) + 1) % 1;
            selectedColor = swatchColor(ring, (int) Math.round(turn * swatchCount(ring)) % swatchCount(ring));
            invalidate();
        }
        return true;
    }
}
