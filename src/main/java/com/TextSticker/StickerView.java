/*
 * Keeps text stickers in a list whose order is both the draw order and the reverse of the hit-test
 * order. Each gesture takes one of three paths, chosen at ACTION_DOWN: a corner icon's IconEvent,
 * a drag of the touched sticker, or nothing. onInterceptTouchEvent takes the down from image
 * children when it lands on an icon or sticker; onTouchEvent then records the down point and
 * copies the selected sticker's matrix into downMatrix. Every move rebuilds the matrix from that
 * copy, and the icon events reuse this through zoomAndRotateSelectedSticker. operationListener is
 * called without a null check, so it must be set before any touch or icon action.
 */
package com.TextSticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

import com.telrania.womenDesigner.utils.Vector2D;

import java.util.ArrayList;
import java.util.List;

/**
 * The design canvas: its background is the picture, image sticker views are its children and
 * text stickers are drawn over them. The selected text sticker shows a frame and the corner
 * icons; a touch on it drags it, an icon acts on it, and a double tap is reported. Locked, it
 * draws no frame and takes no touch.
 */
public class StickerView extends RelativeLayout {

    /**
     * Each method is called from touch handling or an icon action, once the gesture or action has
     * been applied.
     */
    public interface OnStickerOperationListener {
        void onStickerClicked();

        void onStickerDeleted();

        void onStickerDragFinished();

        void onStickerTouchedDown();

        void onStickerZoomFinished();

        void onStickerFlipped();

        void onDoubleTapped();

        void onStickerNotClicked();
    }

    /**
     * Keeps a dragged sticker's centre on the view.
     */
    public boolean constrained;
    /**
     * Null when nothing is selected; the frame, the icons and every icon action depend on it being
     * set.
     */
    public TextSticker selectedSticker;
    public OnStickerOperationListener operationListener;

    /**
     * First entry is drawn first; a touched sticker is moved to the end, so it draws on top and
     * findSticker finds it first.
     */
    private final List<TextSticker> stickers = new ArrayList<>();
    /**
     * Each icon's position picks a corner pair from TextSticker.corners().
     */
    private List<StickerIcon> icons = new ArrayList<>();
    private boolean locked;
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Radius in pixels, used both to draw the icons and to hit-test them; 14 dp, e.g. 42 px at
     * density 3.
     */
    private final float iconRadius;
    /**
     * Distance a finger must move before a touch on a sticker counts as a drag rather than a
     * click.
     */
    private final int touchSlop;
    private final GestureDetector doubleTapDetector;
    /**
     * The selected sticker's matrix at ACTION_DOWN; each move starts again from it, so moves do
     * not add up on top of each other.
     */
    private final Matrix downMatrix = new Matrix();
    /**
     * Icon the current gesture started on, or null when it started on a sticker body.
     */
    private StickerIcon touchedIcon;
    private float downX;
    private float downY;
    /**
     * Stays true once the slop is passed, so later small moves still drag and the lift reports a
     * drag, not a click.
     */
    private boolean dragged;

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        iconRadius = 14 * getResources().getDisplayMetrics().density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
        framePaint.setStrokeWidth(2);
        // Gets every unlocked touch from onTouchEvent but only reports double taps; the taps still
        // go through the switch below as ordinary downs and ups.
        doubleTapDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                operationListener.onDoubleTapped();
                return true;
            }
        });
    }

    public void setIcons(List<StickerIcon> icons) {
        this.icons = icons;
        invalidate();
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
        invalidate();
    }

    /**
     * Adds the sticker in the middle of the view, on top, and selects it.
     */
    public void addSticker(TextSticker sticker) {
        Rect box = sticker.drawable.getBounds();
        // Replaces any earlier transform; e.g. a 400x200 box on a 1080x1920 view is placed at
        // (340, 860). The view size is read now, so it must already be laid out.
        sticker.matrix.setTranslate((getWidth() - box.width()) / 2f, (getHeight() - box.height()) / 2f);
        stickers.add(sticker);
        selectedSticker = sticker;
        invalidate();
    }

    void removeSelectedSticker() {
        // Removes by identity; with no selection nothing leaves the list, but the listener is
        // still told.
        stickers.remove(selectedSticker);
        selectedSticker = null;
        invalidate();
        operationListener.onStickerDeleted();
    }

    void flipSelectedSticker(float scaleX, float scaleY) {
        Rect box = selectedSticker.drawable.getBounds();
        // preScale works in the sticker's own box space, so the flip happens before its move,
        // scale and turn apply, and the sticker stays in place.
        selectedSticker.matrix.preScale(scaleX, scaleY, box.width() / 2f, box.height() / 2f);
        invalidate();
        operationListener.onStickerFlipped();
    }

    /**
     * Scales and turns the selected sticker about its centre as the finger moves away from where
     * it went down.
     */
    void zoomAndRotateSelectedSticker(MotionEvent event) {
        Rect box = selectedSticker.drawable.getBounds();
        float[] centre = {box.width() / 2f, box.height() / 2f};
        // The box centre in view coordinates, as it was at ACTION_DOWN; it stays fixed for the
        // whole gesture.
        downMatrix.mapPoints(centre);
        Vector2D from = new Vector2D();
        from.set(downX - centre[0], downY - centre[1]);
        Vector2D to = new Vector2D();
        to.set(event.getX() - centre[0], event.getY() - centre[1]);
        // Ratio of the current distance from the centre to the distance at the down point; e.g.
        // 100 px at down and 150 px now gives 1.5.
        float scale = to.length() / from.length();
        // Starts again from the down matrix, then scales and turns about the fixed centre, so the
        // centre never moves.
        selectedSticker.matrix.set(downMatrix);
        selectedSticker.matrix.postScale(scale, scale, centre[0], centre[1]);
        selectedSticker.matrix.postRotate(Vector2D.angleDelta(from, to), centre[0], centre[1]);
        invalidate();
    }

    private void dragSelectedSticker(MotionEvent event) {
        selectedSticker.matrix.set(downMatrix);
        // The offset is the total since the down point, not the distance since the last move.
        selectedSticker.matrix.postTranslate(event.getX() - downX, event.getY() - downY);
        if (constrained) {
            float[] c = selectedSticker.corners();
            // c[0],c[1] is left top and c[6],c[7] right bottom, so their midpoint is the box
            // centre even after a turn.
            float centreX = (c[0] + c[6]) / 2;
            float centreY = (c[1] + c[7]) / 2;
            // Shifts by the gap between the clamped and the real centre; e.g. centre x -30 on a
            // 1080-wide view moves +30, and centre x 500 does not move.
            selectedSticker.matrix.postTranslate(Math.max(0, Math.min(getWidth(), centreX)) - centreX,
                    Math.max(0, Math.min(getHeight(), centreY)) - centreY);
        }
        invalidate();
    }

    private StickerIcon findIcon(float x, float y) {
        if (selectedSticker == null) {
            return null;
        }
        float[] c = selectedSticker.corners();
        for (StickerIcon icon : icons) {
            // position must be 0..3, since 2*position+1 indexes the 8-entry corner array; e.g. 3
            // reads c[6], c[7]. Where icons overlap, the first in the list wins.
            if (Math.hypot(x - c[2 * icon.position], y - c[2 * icon.position + 1]) <= iconRadius) {
                return icon;
            }
        }
        return null;
    }

    private TextSticker findSticker(float x, float y) {
        // Walks from the end, the top-drawn sticker, so a sticker covered by another is not
        // picked.
        for (int i = stickers.size() - 1; i >= 0; i--) {
            if (stickers.get(i).contains(x, y)) {
                return stickers.get(i);
            }
        }
        return null;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children, the image stickers, draw first, so text stickers always appear over them.
        super.dispatchDraw(canvas);
        for (TextSticker sticker : stickers) {
            sticker.draw(canvas);
        }
        // When locked, all stickers still draw; only the frame and the icons are left out.
        if (selectedSticker == null || locked) {
            return;
        }
        float[] c = selectedSticker.corners();
        // Four segments: left top to right top, to right bottom, to left bottom, and back,
        // following the corner order lt, rt, lb, rb.
        canvas.drawLines(new float[]{c[0], c[1], c[2], c[3], c[2], c[3], c[6], c[7],
                c[6], c[7], c[4], c[5], c[4], c[5], c[0], c[1]}, framePaint);
        for (StickerIcon icon : icons) {
            // Each frame re-bounds the icon to centre it on its corner, because the sticker may
            // have moved.
            int x = (int) c[2 * icon.position];
            int y = (int) c[2 * icon.position + 1];
            int r = (int) iconRadius;
            icon.drawable.setBounds(x - r, y - r, x + r, y + r);
            icon.drawable.draw(canvas);
        }
    }

    /**
     * A touch that starts on a text sticker or a corner icon belongs to this view, even over an
     * image sticker.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Only downs are taken; once taken, the rest of the gesture goes to onTouchEvent. The
        // tests are the same ones onTouchEvent makes.
        return !locked && event.getActionMasked() == MotionEvent.ACTION_DOWN
                && (findIcon(event.getX(), event.getY()) != null || findSticker(event.getX(), event.getY()) != null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (locked) {
            // Returning false on a down means the view gets no more events for that gesture.
            return false;
        }
        doubleTapDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                dragged = false;
                // Icons are tested first, so a tap on an icon that lies over another sticker acts
                // on the selected one.
                touchedIcon = findIcon(downX, downY);
                if (touchedIcon == null) {
                    // Selection follows the touch; a tap on empty space clears it and hides the
                    // frame.
                    selectedSticker = findSticker(downX, downY);
                    invalidate();
                    if (selectedSticker == null) {
                        operationListener.onStickerNotClicked();
                        return false;
                    }
                    // Removing and re-adding moves the sticker to the top of the draw order.
                    stickers.remove(selectedSticker);
                    stickers.add(selectedSticker);
                    operationListener.onStickerTouchedDown();
                }
                // Reached for both paths; on the icon path selectedSticker is non-null, because
                // findIcon returns null without a selection.
                downMatrix.set(selectedSticker.matrix);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (touchedIcon != null) {
                    touchedIcon.iconEvent.onActionMove(this, event);
                } else if (dragged || Math.hypot(event.getX() - downX, event.getY() - downY) > touchSlop) {
                    dragged = true;
                    dragSelectedSticker(event);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (touchedIcon != null) {
                    touchedIcon.iconEvent.onActionUp(this, event);
                } else if (dragged) {
                    operationListener.onStickerDragFinished();
                } else {
                    operationListener.onStickerClicked();
                }
                return true;
            default:
                // Other actions, such as cancel, are used up with no effect; after a cancel the
                // sticker stays where the last move left it.
                return true;
        }
    }
}
