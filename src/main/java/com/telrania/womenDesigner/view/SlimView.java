/*
 * Warps a bitmap through a square vertex mesh held in bitmap pixel coordinates and drawn with
 * drawBitmapMesh. setWarpBitmap copies the image and calls buildMesh, which lays the vertices on
 * an even grid and keeps a second copy as rest positions. onDraw fits the image to the view and
 * stores the scale and offsets that onTouchEvent inverts to map touches into mesh space. Each
 * touch event then moves interior vertices near the finger as the current mode dictates and
 * requests a redraw.
 */
package com.telrania.womenDesigner.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Build;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.telrania.womenDesigner.Edit_Image;

import java.util.ArrayList;
import java.util.List;

public class SlimView extends AppCompatImageView {

    /**
     * The bitmap that we're warping.
     */
    private Bitmap warpBitmap;
    /**
     * Whether the animation is running.
     */
    public boolean animating = false;
    /**
     * Number of divisions of the bitmap along each axis.
     */
    float divisions = 0;
    /**
     * Last integer produced by the mode-1 animator.
     */
    int animatedValue;
    /**
     * Last touch points.
     */
    float touchX, touchY;
    /**
     * The size of the mesh in cells.
     */
    private int gridSize, gridHeight;
    /**
     * Array of all the points in the mesh.
     */
    private float[] gridPoints;
    /**
     * The rest positions of the mesh points.
     */
    private float[] originalPoints;
    /**
     * The mesh points being edited; refers to the same array as gridPoints.
     */
    private float[] displacedPoints;
    /**
     * Recent touch points of the current stroke.
     */
    private List<PointF> strokeHistory;
    /**
     * The number of array elements in one row of the point array.
     */
    private int rowStride;
    /**
     * The number of vertices in the mesh
     */
    private int vertexCount;
    /**
     * The offset to apply to the points when translating
     */
    private float offsetX, offsetY;
    /**
     * The scaling factor when resizing the image
     * to composable size
     */
    private float scale;
    /**
     * Flag to track whether the point array is dirty.
     */
    public boolean meshDirty;

    RectF bounds;

    /**
     * The matrix to transform between image coordinates
     * and mesh coordinates.
     */
    private Matrix mapMatrix;

    /**
     * The current mode
     */
    private int editMode;

    private boolean drawPlain;
    private Paint fillPaint;
    private Paint borderPaint;
    private Paint shadowPaint;

    public SlimView(Context context) {
        super(context);
        // Both mesh dimensions come from the same value, which keeps the grid square;
        // drawBitmapMesh in onDraw and the border tests in the touch loops rely on that.
        initMesh(Edit_Image.displayWidth / 6, Edit_Image.displayWidth / 6);
    }

    public SlimView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initMesh(Edit_Image.displayWidth / 6, Edit_Image.displayWidth / 6);
    }

    public SlimView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initMesh(Edit_Image.displayWidth / 6, Edit_Image.displayWidth / 6);
    }

    /**
     * Reallocates through initMesh, which also resets the mode to 2 and empties the stroke
     * history, then puts vertex (x, y) at (width*x/divisions, height*y/divisions); with a
     * 600-pixel width and gridSize 60, column 30 lands at 300. warpBitmap must be set first.
     */
    private void buildMesh() {
        initMesh(Edit_Image.displayWidth / 6, Edit_Image.displayWidth / 6);
        float bmwidth = warpBitmap.getWidth();
        float bmheight = warpBitmap.getHeight();
        int index = 0;
        for (int y = 0; y <= gridSize; y++) {
            // divisions equals gridSize, so fy runs from 0 at y = 0 to bmheight at y = gridSize,
            // the last row.
            float fy = bmheight * y / divisions;
            for (int x = 0; x <= gridSize; x++) {
                float fx = bmwidth * x / divisions;
                setPoint(gridPoints, index, fx, fy);
                setPoint(originalPoints, index, fx, fy);
                // Aliases the live array rather than copying it, so every edit through
                // displacedPoints is what onDraw renders.
                displacedPoints = gridPoints;
                index += 1;
            }
        }
    }

    float lastDeltaX = 0;

    /**
     * Relaxes vertices toward their rest positions with a weight falling linearly from 1 at the
     * touch to 0 at brushSize; with gridSize 60 (brushSize 30) a vertex 15 pixels away moves half
     * the way back.
     */
    private void applyBrush(float x, float y) {
        float brushSize = gridSize / 2;
        float[] brush = displacedPoints;
        if (brush != null) {
            // Starting at rowStride and stopping before rowStride * gridSize skips the first and
            // last rows; stepping by 2 keeps i on x entries.
            for (int i = rowStride; i < rowStride * gridSize; i += 2) {
                // With a square grid, gridSize + gridHeight equals rowStride - 2, the x entry of a
                // row's last vertex, so the first and last columns stay fixed too.
                if ((i % rowStride != 0) && (i % rowStride != gridSize + gridHeight)) {
                    final float cx = brush[i];
                    final float cy = brush[i + 1];
                    final float deltaX = x - cx;
                    final float deltaY = y - cy;
                    final float restDeltaX = originalPoints[i] - cx;
                    final float restDeltaY = originalPoints[i + 1] - cy;
                    final double dist = Math.sqrt((deltaX * deltaX) + (deltaY * deltaY));
                    float mod = (float) (1.0f - (dist / brushSize));
                    mod = mod < 0 ? 0 : mod;
                    displacedPoints[i] = cx + (restDeltaX * mod);
                    displacedPoints[i + 1] = cy + (restDeltaY * mod);
                }
            }
        }
    }


    /**
     * Sizes the mesh for nx by ny cells, (nx+1)*(ny+1) vertices stored as x,y float pairs, and
     * resets mode, offsets, matrix and stroke history; the point values stay zero until buildMesh
     * fills them.
     */
    private void initMesh(int nx, int ny) {
        this.divisions = nx;
        gridPoints = null;
        originalPoints = null;
        // Stays null until buildMesh aliases it, so the touch modes make no edits before a bitmap
        // has been set.
        displacedPoints = null;
        strokeHistory = null;
        this.mapMatrix = null;
        bounds = null;

        int ct = (nx + 1) * (ny + 1);
        gridSize = nx;
        gridHeight = ny;
        // Floats per row: nx+1 vertices times two coordinates when nx equals ny, e.g. 62 for a
        // 30-cell grid.
        rowStride = nx + 1 + (ny + 1);
        vertexCount = ct;

        editMode = 2;
        meshDirty = false;

        gridPoints = new float[ct * 2];
        originalPoints = new float[ct * 2];
        mapMatrix = new Matrix();
        offsetX = 0.0f;
        offsetY = 0.0f;
        bounds = new RectF();

        strokeHistory = new ArrayList<>();
    }
    /**
     * Helper to set point of an array
     */
    private static void setPoint(float[] dst, int index, float x, float y) {
        dst[index * 2] = x;
        dst[index * 2 + 1] = y;
    }

    /**
     * Draw the view
     */
    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing to draw before setWarpBitmap or after the bitmap has been recycled.
        if (warpBitmap == null) {
            return;
        }
        if (warpBitmap.isRecycled()) {
            return;
        }
        int canvasWidth = getWidth();
        int canvasHeight = getHeight();
        int imgWidth = warpBitmap.getWidth();
        int imgHeight = warpBitmap.getHeight();
        // Scales by the tighter of the two sides, so the whole image fits the view and lies over
        // the photo below it as that one's fitCenter does; offsets centre it.
        scale = Math.min(canvasWidth / (float) imgWidth, canvasHeight / (float) imgHeight);
        // Example: a 1080x1920 view and a 540x1080 image give scale 1.778, offsetX (1080 - 960) /
        // 2 = 60 and offsetY 0. onTouchEvent reuses these fields to undo the transform.
        offsetX = (canvasWidth - imgWidth * scale) / 2.0f;
        offsetY = (canvasHeight - imgHeight * scale) / 2.0f;
        Matrix mtx = new Matrix();
        mtx.postScale(scale, scale);
        mtx.postTranslate(offsetX, offsetY);
        canvas.concat(mtx);
        //draw as itis
        if (drawPlain) {
            canvas.drawBitmap(warpBitmap, 0, 0, fillPaint);
        } else {
            //draw at current warp
            canvas.drawBitmapMesh(warpBitmap, gridSize, gridSize, gridPoints, 0, null, 0, null);
        }
    }

    /**
     * Copies each animated integer into animatedValue and marks the view as animating before
     * asking for a redraw.
     */
    final class AnimatorValueListener implements ValueAnimator.AnimatorUpdateListener {

        final SlimView owner;

        AnimatorValueListener(SlimView v) {
            this.owner = v;
        }

        @Override
        public final void onAnimationUpdate(ValueAnimator animation) {
            owner.animatedValue = (Integer) animation.getAnimatedValue();
            owner.animating = true;
            owner.invalidate();
        }
    }

    /**
     * Keeps animating true only between start and the first cancel, end or repeat; each callback
     * also triggers a redraw.
     */
    final class AnimationStateListener implements Animator.AnimatorListener {

        final SlimView owner;

        AnimationStateListener(SlimView v) {
            this.owner = v;
        }

        @Override
        public final void onAnimationCancel(Animator animation) {
            owner.animating = false;
            owner.invalidate();
        }

        @Override
        public final void onAnimationEnd(Animator animation) {
            owner.animating = false;
            owner.invalidate();
        }

        @Override
        public final void onAnimationRepeat(Animator animation) {
            owner.animating = false;
            owner.invalidate();
        }

        @Override
        public final void onAnimationStart(Animator animation) {
            owner.animating = true;
            owner.invalidate();
        }
    }

    /**
     * Handle touch events
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A new gesture empties the history so the mode-2 push direction is not carried over from
        // the previous stroke.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            strokeHistory.clear();
        }
        // Undoes onDraw's scale and centring: (eventX - offsetX) / scale gives the bitmap pixel
        // under the finger.
        float[] pts = new float[]{
                ((-offsetX) / scale) + event.getX() / scale,
                ((-offsetY) / scale) + event.getY() / scale
        };
        // mapMatrix is the identity created in initMesh, so this leaves the point unchanged unless
        // that matrix is altered.
        mapMatrix.mapPoints(pts);
        int pos = (int) pts[1];
        touchX = (pts[0]);
        touchY = (pts[1]);
        // push mesh points away from the touch point
        if (editMode == 1) {
            // Animates an integer from 0 to the touch's mesh y over 500 ms; a new animator starts
            // on every event received in this mode.
            ValueAnimator animator = ValueAnimator.ofInt(0, pos);
            animator.setDuration(500);
            animator.addUpdateListener(new AnimatorValueListener(this));
            animator.addListener(new AnimationStateListener(this));
            animator.start();
            float x = pts[0];
            float y = pts[1];
            float[] results = displacedPoints;
            if (results != null) {
                final float strength = .05f;
                for (int i = rowStride; i < rowStride * gridSize; i += 2) {
                    if ((i % rowStride != 0) && (i % rowStride != gridSize + gridHeight)) {
                        final float cx = results[i];
                        final float cy = results[i + 1];
                        final float deltaX = x - cx;
                        final float deltaY = y - cy;
                        final double distance = Math.sqrt((deltaX * deltaX) + (deltaY * deltaY));
                        float change = (float) (1.0f - (distance / (gridSize / 2)));
                        // In case item is too far away and mod is < 0
                        change = change < 0 ? 0 : change;
                        // Subtracting the delta moves the vertex away from the finger: with
                        // gridSize 60, a vertex 10 pixels away gets change 1 - 10/30 = 0.67 and
                        // shifts about 0.33 pixels, and each move event repeats this.
                        displacedPoints[i] = cx - (deltaX * (change * strength));
                        displacedPoints[i + 1] = cy - (deltaY * (change * strength));
                        lastDeltaX = deltaX * (change * strength);
                    }
                }
            }
        }
        // pull mesh points toward the touch point
        if (editMode == 0) {
            float x = pts[0];
            float y = pts[1];
            float[] results = displacedPoints;
            if (results != null) {
                final float strength = .05f;
                for (int i = rowStride; i < rowStride * gridSize; i += 2) {
                    if ((i % rowStride != 0) && (i % rowStride != gridSize + gridHeight)) {
                        final float cx = results[i];
                        final float cy = results[i + 1];
                        final float deltaX = x - cx;
                        final float deltaY = y - cy;
                        final double distance = Math.sqrt((deltaX * deltaX) + (deltaY * deltaY));
                        float change = (float) (1.0f - (distance / (gridSize / 2)));
                        // In case item is too far away and mod is < 0
                        change = change < 0 ? 0 : change;
                        // Adding the delta pulls the vertex toward the finger by the same amount
                        // mode 1 pushes it away.
                        displacedPoints[i] = cx + (deltaX * (change * strength));
                        displacedPoints[i + 1] = cy + (deltaY * (change * strength));
                        lastDeltaX = deltaX * (change * strength);
                    }
                }
            }
        }
        //push
        if (editMode == 2) {
            float x = pts[0];
            float y = pts[1];
            float[] brush = displacedPoints;
            if (brush != null) {
                strokeHistory.add(new PointF(x, y));
                // Only the latest 10 touch points are kept, limiting the direction estimate to the
                // recent part of the drag.
                if (strokeHistory.size() > 10) {
                    strokeHistory.remove(0);
                }
                if (strokeHistory.size() >= 2) {
                    float lx = strokeHistory.get(0).x;
                    float ldx = 0;
                    float ldy = 0;
                    float ly = strokeHistory.get(0).y;
                    for (int i = 1; i < strokeHistory.size(); i++) {
                        float cx = strokeHistory.get(i).x;
                        float cy = strokeHistory.get(i).y;
                        // The summed steps telescope to last point minus first point; dividing by
                        // the point count rather than the step count gives, for x = 0, 10, 20, a
                        // direction of 20 / 3 = 6.67.
                        ldx += cx - lx;
                        ldy += cy - ly;
                        lx = cx;
                        ly = cy;
                    }
                    ldx = ldx / strokeHistory.size();
                    ldy = ldy / strokeHistory.size();

                    float strength = .5f;
                    float brushSize = gridSize / 2;
                    for (int i = rowStride; i < rowStride * gridSize; i += 2) {
                        if ((i % rowStride != 0) && (i % rowStride != gridSize + gridHeight)) {
                            final float cx = brush[i];
                            final float cy = brush[i + 1];
                            final float deltaX = x - cx;
                            final float deltaY = y - cy;
                            final double distance = Math.sqrt((deltaX * deltaX) + (deltaY * deltaY));
                            float change = (float) (1.0f - (distance / brushSize));
                            // In case item is too far away and mod is < 0
                            change = change < 0 ? 0 : change;
                            // Every vertex within brushSize is dragged along the stroke direction
                            // by half of it, scaled by closeness; a vertex at the touch point
                            // moves 3.33 pixels for the example above.
                            displacedPoints[i] = cx + (ldx * strength * change);
                            displacedPoints[i + 1] = cy + (ldy * strength * change);
                        }
                    }
                }
            }
            animating = false;
        }
        // relax mesh points back toward their rest positions
        if (editMode == 3) {
            applyBrush(pts[0], pts[1]);
            animating = false;
        }
        invalidate();
        // Returning true for every action keeps the following events of the gesture coming to this
        // view.
        return true;
    }

    /**
     * Modes 0 to 3 are handled in onTouchEvent; any other value leaves the mesh untouched, and
     * buildMesh resets the mode to 2.
     */
    public void setMode(int i) {
        editMode = i;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
    public void setWarpBitmap(Bitmap bmp) {
        // Works on a mutable ARGB_8888 copy, so the caller's bitmap is not the one drawn.
        this.warpBitmap = bmp.copy(Bitmap.Config.ARGB_8888, true);
        bmp.setHasAlpha(true);
        setFocusable(true);
        shadowPaint = new Paint();
        shadowPaint.setColor(Color.BLACK);
        shadowPaint.setStrokeCap(Paint.Cap.ROUND);
        shadowPaint.setStrokeJoin(Paint.Join.ROUND);
        fillPaint = new Paint();
        fillPaint.setColor(Color.WHITE);
        fillPaint.setStyle(Paint.Style.FILL);
        borderPaint = new Paint();
        borderPaint.setStrokeWidth(2);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.parseColor("#424242"));
        borderPaint.setAntiAlias(true);
        buildMesh();
    }
}
