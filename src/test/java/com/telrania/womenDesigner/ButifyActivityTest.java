/*
 * Robolectric tests of Butify_Activity, the screen that paints shades on a picture by finger and
 * returns the result. Each test starts the activity on a white 200x160 picture handed over through
 * a static setter, with AsyncTask work run inline. The helpers then click tool buttons, tap list
 * thumbnails, send touches at picture coordinates and press save. Save's result is read from the
 * static resultBitmap once the activity finishes. Painted pixels are checked against the colour
 * blended at alpha 100 over white.
 */
package com.telrania.womenDesigner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.parse.ParseReset;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ButifyActivityTest {
    private Butify_Activity activity;

    @Before
    public void start() {
        // What the platform sets from targetSdkVersion (34) when the app starts.
        ReflectionHelpers.callStaticMethod(Canvas.class, "setCompatibilityVersion", ClassParameter.from(int.class, 34));
        // AsyncTask bodies now run on the calling thread, so a list load started by a click ends
        // before the click returns; only what it posts to the main looper waits for an idle.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Bitmap source = Bitmap.createBitmap(200, 160, Bitmap.Config.ARGB_8888);
        source.eraseColor(Color.WHITE);
        // Set before setupActivity so the activity finds the picture while it is created; the
        // white fill is the background that assertPainted blends against.
        Butify_Activity.setSourceBitmap(source);
        activity = Robolectric.setupActivity(Butify_Activity.class);
        // Runs work posted during creation, so the first list and the views are in place before a
        // test touches them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void resetParse() {
        // Runs after every test, so the next test's activity meets Parse in a reset state.
        ParseReset.reset();
    }

    /** Opens a tool's list, checks its length and taps one thumbnail; returns the thumbnail's colour. */
    private int pick(int tool, int count, int position) {
        activity.findViewById(tool).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.category4_gallery_view);
        // The count pins the tool's list length, 38 for blush and 29 for glitter in the tests
        // below.
        assertEquals(count, list.getAdapter().getItemCount());
        // A view holder exists only for a position that is laid out; the tests tap position 4,
        // which is among the first shown.
        ImageView thumbnail = (ImageView) list.findViewHolderForAdapterPosition(position).itemView;
        thumbnail.performClick();
        assertFalse(activity.categoryPanel.isShown());
        // The thumbnail's pixel at (25, 25) stands for the shade the tool paints, so the tests can
        // compare it with the saved picture.
        return ((BitmapDrawable) thumbnail.getDrawable()).getBitmap().getPixel(25, 25);
    }

    /** One event of up to two fingers (x, y pairs) on the edit area, given in picture coordinates. */
    private void touch(int action, float... xy) {
        // Works on a copy, so the offsets below do not change the caller's array.
        float[] at = xy.clone();
        for (int i = 0; i < at.length; i += 2) {
            // The picture sits inside containerView, so its left and top turn picture coordinates
            // into editView ones: (20, 80) with the container at (10, 30) becomes (30, 110).
            at[i] += activity.containerView.getLeft();
            at[i + 1] += activity.containerView.getTop();
        }
        activity.editView.dispatchTouchEvent(TestSupport.touch(0, 0, action, at));
    }

    /** A finger stroke along the picture's middle row, from x 20 to x 120. */
    private void stroke() {
        touch(MotionEvent.ACTION_DOWN, 20, 80);
        touch(MotionEvent.ACTION_MOVE, 70, 80);
        touch(MotionEvent.ACTION_UP, 120, 80);
    }

    private Bitmap save() {
        activity.findViewById(R.id.save).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
        // resultBitmap is static and is read after save has finished the activity.
        return Butify_Activity.resultBitmap;
    }

    /** The pixel shows the colour laid at alpha 100 over the white picture. */
    private static void assertPainted(int colour, int pixel) {
        int[] shifts = {16, 8, 0};
        for (int shift : shifts) {
            // Colour at alpha 100/255 over white: a channel of 0x48 (72) gives (7200 + 39525) /
            // 255 = 183.2, rounded to 183.
            int expected = Math.round(((colour >> shift & 0xff) * 100 + 255 * 155) / 255f);
            // A spread of 2 allows for rounding in the drawing code.
            assertEquals(expected, pixel >> shift & 0xff, 2);
        }
    }

    @Test
    public void blushThumbnailSetsTheShadePainted() {
        int shade = pick(R.id.blush, 38, 4);
        stroke();
        Bitmap result = save();
        assertPainted(shade, result.getPixel(70, 80));
        // x 170 lies past the stroke's end at x 120, so it stays white.
        assertEquals(Color.WHITE, result.getPixel(170, 80));
    }

    @Test
    public void glitterThumbnailSetsTheHairColourPainted() {
        int hair = pick(R.id.glitter, 29, 4);
        assertEquals(0xFF4876FF, hair);
        stroke();
        assertPainted(hair, save().getPixel(70, 80));
    }

    @Test
    public void saveReturnsThePictureWithItsPaint() {
        stroke();
        Bitmap result = save();
        assertEquals(200, result.getWidth());
        assertEquals(160, result.getHeight());
        // With no tool picked, the stroke uses the activity's starting colour, and the lift point
        // at x 120 is painted too.
        assertPainted(0xFFD07090, result.getPixel(120, 80));
        assertEquals(Color.WHITE, result.getPixel(70, 20));
    }

    @Test
    public void drawingThePaintOnItsOwnShowsIt() {
        stroke();
        Bitmap shot = Bitmap.createBitmap(200, 160, Bitmap.Config.ARGB_8888);
        shot.eraseColor(Color.WHITE);
        // Only drawView is drawn here, onto white, so the paint must show without the picture
        // under it.
        activity.drawView.draw(new Canvas(shot));
        assertPainted(0xFFD07090, shot.getPixel(120, 80));
    }

    @Test
    public void anotherToolsListLeavesTheShownOneWhole() {
        RecyclerView list = activity.findViewById(R.id.category4_gallery_view);
        RecyclerView.Adapter<?> shown = list.getAdapter();
        // The load runs at once here; its adapter is swapped in when the main looper runs.
        activity.findViewById(R.id.glitter).performClick();
        // The list on screen keeps its 38 blush items until the new adapter takes its place.
        assertEquals(38, shown.getItemCount());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(29, list.getAdapter().getItemCount());
    }

    @Test
    public void removeClearsThePaintAndLaterStrokes() {
        stroke();
        activity.findViewById(R.id.remove).performClick();
        stroke();
        assertEquals(Color.WHITE, save().getPixel(70, 80));
    }

    @Test
    public void zoomMovesAndScalesThePictureInsteadOfPainting() {
        activity.findViewById(R.id.zoom).performClick();
        touch(MotionEvent.ACTION_DOWN, 50, 50);
        touch(MotionEvent.ACTION_MOVE, 80, 60);
        touch(MotionEvent.ACTION_UP, 80, 60);
        // Dragging from (50, 50) to (80, 60) moves the view by 30 and 10.
        assertEquals(30, activity.editView.getTranslationX(), 0.01);
        assertEquals(10, activity.editView.getTranslationY(), 0.01);

        touch(MotionEvent.ACTION_DOWN, 50, 50);
        // The second finger goes down 100 apart from the first on the same row.
        touch(MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 50, 50, 150, 50);
        // The fingers spread to 200 apart, twice the starting gap, so the scale becomes 2.
        touch(MotionEvent.ACTION_MOVE, 0, 50, 200, 50);
        assertEquals(2, activity.editView.getScaleX(), 0.01);
        // The zoom touches painted nothing, so the saved picture is still white there.
        assertEquals(Color.WHITE, save().getPixel(50, 50));
    }

    @Test
    public void backAsksBeforeLeaving() {
        activity.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertFalse(activity.isFinishing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        // Leaving by the dialog gives no picture back, so the result is RESULT_CANCELED.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }
}
