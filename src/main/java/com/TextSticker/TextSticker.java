package com.TextSticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

/**
 * A text sticker: its text laid out in the box of its drawable, which its matrix places on the
 * StickerView.
 */
public class TextSticker {
    public String text;
    public Layout.Alignment alignment = Layout.Alignment.ALIGN_NORMAL;
    public final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    final Matrix matrix = new Matrix();
    Drawable drawable;
    private final float minTextSize;

    public TextSticker(Context context) {
        // 8 sp is the smallest size resizeText goes down to; scaledDensity follows the user's font
        // scale.
        minTextSize = 8 * context.getResources().getDisplayMetrics().scaledDensity;
    }

    /**
     * The drawable is drawn behind the text, and its size is the sticker's box.
     */
    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
        // The box is placed at the origin; layout width, corners, contains and centring all read
        // these bounds.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
    }

    public void setTextColor(int color) {
        textPaint.setColor(color);
    }

    /**
     * Sets the largest text size, up to the box height, at which the text fits the box.
     */
    public void resizeText() {
        // Starts at the box height and shrinks 1 px at a time: a 120 px box tries 120, then 119,
        // and so on, building a new layout each step.
        float size = drawable.getBounds().height();
        textPaint.setTextSize(size);
        // Stops at the floor even if the text is still taller than the box.
        while (size > minTextSize && layout().getHeight() > drawable.getBounds().height()) {
            size -= 1;
            textPaint.setTextSize(size);
        }
    }

    private StaticLayout layout() {
        // Wraps at the box width; text must be non-null.
        return new StaticLayout(text, textPaint, drawable.getBounds().width(), alignment, 1f, 0f, false);
    }

    void draw(Canvas canvas) {
        StaticLayout layout = layout();
        canvas.save();
        canvas.concat(matrix);
        drawable.draw(canvas);
        // Centres the text vertically; text taller than the box gets a negative offset and
        // overflows both edges.
        canvas.translate(0, (drawable.getBounds().height() - layout.getHeight()) / 2f);
        layout.draw(canvas);
        canvas.restore();
    }

    /**
     * The box's corners on the view, as x, y pairs: left top, right top, left bottom, right bottom.
     */
    float[] corners() {
        Rect box = drawable.getBounds();
        float[] points = {0, 0, box.width(), 0, 0, box.height(), box.width(), box.height()};
        matrix.mapPoints(points);
        return points;
    }

    boolean contains(float x, float y) {
        Matrix inverse = new Matrix();
        // If the matrix cannot be inverted, invert leaves the identity, so the raw point is
        // tested.
        matrix.invert(inverse);
        float[] point = {x, y};
        inverse.mapPoints(point);
        // The int cast truncates toward zero, so x = -0.5 becomes 0 and counts as inside.
        return drawable.getBounds().contains((int) point[0], (int) point[1]);
    }
}
