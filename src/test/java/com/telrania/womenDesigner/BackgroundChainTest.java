/*
 * Runs the photo chain on Robolectric with native graphics: crop, then erase, then background. The
 * screens pass pictures through static fields. CropActivity gets its picture from
 * Edit_Image.capturedBitmap and leaves the cut in CropActivity.currentBitmap. Erase2Activity reads
 * that field and leaves its result in its own currentBitmap and savedImagePath. BackGroundActivity
 * reads Erase2Activity.currentBitmap and hands FiltersActivity.sourceBitmap on. Each helper
 * therefore sets the field a screen reads before it builds that screen. Static state that would
 * carry over between tests is cleared before each test, and Parse is torn down after it.
 */
package com.telrania.womenDesigner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.parse.ParseReset;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/** Crop to a traced outline, erase, then a background behind the cut-out. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BackgroundChainTest {
    /**
     * An opaque colour that fills each test picture, so a pixel equal to it was kept and an alpha
     * near 0 was cleared.
     */
    private static final int SKIN = 0xFFE0A070;

    @Before
    public void start() {
        // Async tasks run inline on the calling thread, so work a screen starts in the background
        // is done before the test's next line.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // These statics outlive an activity, so a previous test's traced points or selection would
        // otherwise leak into this one.
        CropTraceView.points.clear();
        CropActivity.imageSelected = false;
    }

    @After
    public void resetParse() {
        // MyApplication initialises Parse again for every test, so the previous set-up is torn
        // down after each one.
        ParseReset.reset();
    }

    private static void idle() {
        // Runs the main-looper work the screens have posted, such as finishing a crop or starting
        // the next activity.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** One event of up to two fingers (x, y pairs), in the view's own coordinates. */
    private static void touch(View view, int action, float... xy) {
        // Goes through dispatchTouchEvent, so the view's own touch handling runs as it would for
        // real input.
        view.dispatchTouchEvent(TestSupport.touch(0, 0, action, xy));
    }

    /** A finger stroke from (x0, y) to (x1, y). */
    private static void stroke(View view, float x0, float x1, float y) {
        // A single move makes the stroke one straight segment from x0 to x1.
        touch(view, MotionEvent.ACTION_DOWN, x0, y);
        touch(view, MotionEvent.ACTION_MOVE, x1, y);
        touch(view, MotionEvent.ACTION_UP, x1, y);
    }

    private static Bitmap picture(int w, int h) {
        Bitmap picture = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        picture.eraseColor(SKIN);
        return picture;
    }

    private static void paint(Bitmap bitmap, int colour, int left, int top, int right, int bottom) {
        Canvas canvas = new Canvas(bitmap);
        // The clip limits drawColor, which otherwise fills the whole canvas, to the given
        // rectangle.
        canvas.clipRect(left, top, right, bottom);
        canvas.drawColor(colour);
    }

    private static CropActivity crop(Bitmap picture) {
        // The crop screen takes its picture from this static field, so it must be set before the
        // activity is built.
        Edit_Image.capturedBitmap = picture;
        CropActivity crop = Robolectric.setupActivity(CropActivity.class);
        crop.findViewById(R.id.help).performClick();
        return crop;
    }

    /** Traces an outline through the given picture pixels with the finger on the crop view. */
    private static void trace(CropActivity crop, float... xy) {
        CropTraceView view = crop.findViewById(R.id.imagecrop);
        // Points are given in picture pixels and mapped in place to view coordinates. For example,
        // a pure scale of 0.5 turns (200, 200) into (100, 100).
        Matrix toView = view.getImageMatrix();
        toView.mapPoints(xy);
        for (int i = 0; i < xy.length; i += 2) {
            // The first pair is a down, the last an up, and any others are moves. With two points
            // the trace is just a down and an up.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == xy.length - 2 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            touch(view, action, xy[i], xy[i + 1]);
        }
    }

    private static int alpha(Bitmap bitmap, int x, int y) {
        return Color.alpha(bitmap.getPixel(x, y));
    }

    @Test
    public void cropCutsThePictureToTheOutlineAndOpensErase() {
        CropActivity crop = crop(picture(600, 600));
        // A 200-pixel square outline. (300, 300) lies inside it and must keep SKIN; (300, 560)
        // lies outside and must be clear.
        trace(crop, 200, 200, 400, 200, 400, 400, 200, 400);
        crop.findViewById(R.id.cropButton).performClick();
        idle();
        Intent next = shadowOf(crop).getNextStartedActivity();
        assertEquals(Erase2Activity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("crop", false));
        assertTrue(crop.isFinishing());
        Bitmap cut = CropActivity.currentBitmap;
        assertEquals(SKIN, cut.getPixel(300, 300));
        assertEquals(0, alpha(cut, 300, 560));
        // In the wedge that a path from the top-left corner to the first point would add.
        assertEquals(0, alpha(cut, 120, 200));
    }

    @Test
    public void withoutAnOutlineCropShowsItsToast() {
        CropActivity crop = crop(picture(300, 300));
        View cropButton = crop.findViewById(R.id.cropButton);
        // Two points make no outline, so this first crop shows the toast.
        trace(crop, 100, 100, 110, 110);
        cropButton.performClick();
        // After each three-point trace, a tap on one of these tools must drop the outline, so each
        // later crop toasts too: 1 + 3 = 4 toasts.
        int[] dropping = {R.id.resetbtn, R.id.rotatebtn, R.id.flipbtn};
        for (int tool : dropping) {
            trace(crop, 100, 100, 200, 100, 200, 200);
            crop.findViewById(tool).performClick();
            cropButton.performClick();
        }
        idle();
        assertEquals(4, ShadowToast.shownToastCount());
        assertEquals("Plz select the image to crop", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(crop).getNextStartedActivity());
    }

    @Test
    public void flipMirrorsAndRotateTurnsThePicture() {
        // A 20 by 20 red block sits at the top-left of a 100 by 60 picture.
        Bitmap picture = picture(100, 60);
        paint(picture, Color.RED, 0, 0, 20, 20);
        CropActivity crop = crop(picture);
        CropTraceView view = crop.findViewById(R.id.imagecrop);
        int[] tools = {R.id.flipbtn, R.id.rotatebtn, R.id.flipbtn};
        int[][] redAt = {{90, 10}, {10, 50}, {10, 10}};
        for (int i = 0; i < tools.length; i++) {
            crop.findViewById(tools[i]).performClick();
            assertEquals(Color.RED, CropActivity.currentBitmap.getPixel(redAt[i][0], redAt[i][1]));
            // The opposite corner (99 - x, 59 - y) stays SKIN. Reading it would throw if the
            // picture were no longer 100 wide and 60 high.
            assertEquals(SKIN, CropActivity.currentBitmap.getPixel(99 - redAt[i][0], 59 - redAt[i][1]));
            // The view must show the very bitmap the static field holds, not a copy.
            assertSame(CropActivity.currentBitmap, ((BitmapDrawable) view.getDrawable()).getBitmap());
        }
    }

    private static Erase2Activity erase(Bitmap picture) {
        CropActivity.currentBitmap = picture;
        // The extra is the one the crop screen sends, as the first test checks.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Erase2Activity.class).putExtra("crop", true);
        Erase2Activity erase = Robolectric.buildActivity(Erase2Activity.class, intent).setup().get();
        idle();
        return erase;
    }

    /** Done: returns the erased picture it hands on. */
    private static Bitmap done(Erase2Activity erase) {
        erase.findViewById(R.id.ok_erase).performClick();
        idle();
        return Erase2Activity.currentBitmap;
    }

    @Test
    public void eraseClearsUnderTheOffsetCursorAndDoneSavesAndOpensBackground() {
        Erase2Activity erase = erase(picture(200, 300));
        erase.findViewById(R.id.teendressbtn).performClick();
        // With the Erase tool on, a stroke along y 200 clears (100, 100) and keeps (100, 200). The
        // cleared point lies 100 pixels above the finger, and (100, 140) stays opaque.
        stroke(erase.findViewById(R.id.linearlayout), 50, 150, 200);
        Bitmap erased = done(erase);
        assertTrue(alpha(erased, 100, 100) < 16);
        assertEquals(255, alpha(erased, 100, 140));
        assertEquals(SKIN, erased.getPixel(100, 200));
        assertTrue(alpha(BitmapFactory.decodeFile(Erase2Activity.savedImagePath), 100, 100) < 16);
        IntentForResult next = shadowOf(erase).getNextStartedActivityForResult();
        assertEquals(BackGroundActivity.class.getName(), next.intent.getComponent().getClassName());
        // The background screen is opened for a result. Cancelling it must close the erase screen
        // as well.
        assertEquals(101, next.requestCode);
        shadowOf(erase).receiveResult(next.intent, Activity.RESULT_CANCELED, null);
        assertTrue(erase.isFinishing());
    }

    @Test
    public void sizeAndOffsetBarsSetTheBrushAndTheCursorOffsetOfLaterStrokes() {
        Erase2Activity erase = erase(picture(200, 300));
        View container = erase.findViewById(R.id.linearlayout);
        SeekBar bar = erase.findViewById(R.id.seekBarStroke);
        erase.findViewById(R.id.teendressbtn).performClick();
        stroke(container, 50, 150, 200);
        erase.findViewById(R.id.sunglassbtn).performClick();
        // After sunglassbtn the bar sets the brush, and after scarfbtn the offset, as the pixels
        // checked below show.
        bar.setProgress(70);
        erase.findViewById(R.id.scarfbtn).performClick();
        bar.setProgress(0);
        erase.findViewById(R.id.teendressbtn).performClick();
        // At y 250 with a 50-pixel offset, this second stroke erases around y 200.
        stroke(container, 50, 150, 250);
        Bitmap erased = done(erase);
        // The second stroke: brush 80, 50 above the finger.
        assertTrue(alpha(erased, 100, 200) < 16);
        assertTrue(alpha(erased, 100, 175) < 16);
        assertTrue(alpha(erased, 100, 130) > 240);
        // The first one keeps its brush of 30.
        assertTrue(alpha(erased, 100, 75) > 200);
    }

    @Test
    public void undoRestoresAndRedoErasesAgain() {
        Erase2Activity erase = erase(picture(200, 300));
        erase.findViewById(R.id.teendressbtn).performClick();
        stroke(erase.findViewById(R.id.linearlayout), 50, 150, 200);
        erase.findViewById(R.id.undo).performClick();
        // done reads the shared bitmap again on each call, so it can check the state after undo
        // and again after redo.
        assertEquals(255, alpha(done(erase), 100, 100));
        erase.findViewById(R.id.redo).performClick();
        assertTrue(alpha(done(erase), 100, 100) < 16);
    }

    @Test
    public void zoomMovesAndScalesThePictureInsteadOfErasing() {
        Erase2Activity erase = erase(picture(200, 300));
        View container = erase.findViewById(R.id.linearlayout);
        erase.findViewById(R.id.teendressbtn).performClick();
        // designerdressbtn switches on zoom, so a 30-pixel drag moves the container by 30 instead
        // of erasing.
        erase.findViewById(R.id.designerdressbtn).performClick();
        stroke(container, 100, 130, 100);
        assertEquals(30, container.getTranslationX(), 0.01);
        touch(container, MotionEvent.ACTION_DOWN, 100, 100);
        touch(container, MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 100, 100, 200, 100);
        // The fingers spread from 100 apart to 200 apart, which doubles the scale.
        touch(container, MotionEvent.ACTION_MOVE, 50, 100, 250, 100);
        assertEquals(2, container.getScaleX(), 0.01);
        // The bars stay above the grown picture: Erase takes its tap and the finger erases again.
        TestSupport.tap(erase, R.id.teendressbtn);
        stroke(container, 100, 130, 100);
        // A translation still at 30 shows the stroke erased instead of panning.
        assertEquals(30, container.getTranslationX(), 0.01);
    }

    @Test
    public void liftingOneFingerOfAPinchPansOnAtTheNewZoom() {
        Erase2Activity erase = erase(picture(200, 300));
        // The view's own zoom and pan, which no button of the screen turns on.
        Erase2Activity.restoreFlag = true;
        touch(erase.editView, MotionEvent.ACTION_DOWN, 100, 100);
        touch(erase.editView, MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 100, 100, 200, 100);
        touch(erase.editView, MotionEvent.ACTION_MOVE, 50, 100, 250, 100);
        touch(erase.editView, MotionEvent.ACTION_POINTER_UP | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 50, 100, 250, 100);
        // With one finger left, moving it from 50 to 60 pans by 10 at scale 2.
        touch(erase.editView, MotionEvent.ACTION_MOVE, 60, 100);
        Erase2Activity.restoreFlag = false;
        float[] values = new float[9];
        erase.editView.imageMatrix.getValues(values);
        assertEquals(2, values[Matrix.MSCALE_X], 0.01);
        // -140 matches doubling about the fingers' midpoint 150 (150 - 2 × 150 = -150) plus the
        // 10-pixel pan, if the matrix starts without an offset.
        assertEquals(-140, values[Matrix.MTRANS_X], 0.01);
    }

    @Test
    public void aViewFromALayoutFitsTheDecodedPictureItIsGiven() {
        Context context = RuntimeEnvironment.getApplication();
        Bitmap picture = BitmapFactory.decodeResource(context.getResources(), R.drawable.bg01);
        ScaleImageView view = new ScaleImageView(context, Robolectric.buildAttributeSet().build());
        view.setImageBitmap(picture);
        view.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 300, 400);
        float[] values = new float[9];
        view.imageMatrix.getValues(values);
        // The expected scale fits the picture's height to the view's 400 pixels.
        assertEquals(400f / picture.getHeight(), values[Matrix.MSCALE_X], 1e-4);
    }

    /** A cut-out: a block of skin in the middle of a clear picture. */
    private static BackGroundActivity background() {
        // The cut-out is clear everywhere except a 100 by 100 skin block centred in the 200 by 300
        // picture.
        Bitmap cutOut = Bitmap.createBitmap(200, 300, Bitmap.Config.ARGB_8888);
        paint(cutOut, SKIN, 50, 100, 150, 200);
        Erase2Activity.currentBitmap = cutOut;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BackGroundActivity.class);
        BackGroundActivity background = Robolectric.buildActivity(BackGroundActivity.class, intent).setup().get();
        idle();
        return background;
    }

    private static Bitmap shot(View view) {
        // Draws the view into a bitmap of its own size, as it is shown on screen.
        Bitmap shot = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(shot));
        return shot;
    }

    @Test
    public void fifteenBackgroundsStandBehindTheCutOut() {
        BackGroundActivity background = background();
        LinearLayout strip = background.findViewById(R.id.background_image_layout);
        View content = background.findViewById(R.id.maincontent);
        assertEquals(15, strip.getChildCount());
        for (int i = 0; i < 15; i++) {
            strip.getChildAt(i).performClick();
            // The first choice is backgroundframe0 and the rest are bg01 to bg14; for example, i =
            // 3 gives "bg03".
            String name = i == 0 ? "backgroundframe0" : String.format("bg%02d", i);
            int id = background.getResources().getIdentifier(name, "drawable", background.getPackageName());
            Bitmap shown = shot(content);
            // The corner pixel must come from the chosen background and the centre from the
            // cut-out, so the cut-out is drawn over the background.
            assertEquals(name, BitmapFactory.decodeResource(background.getResources(), id).getPixel(5, 5), shown.getPixel(5, 5));
            assertEquals(SKIN, shown.getPixel(content.getWidth() / 2, content.getHeight() / 2));
        }
    }

    @Test
    public void cutOutMovesByTouchAndSaveHandsThePictureToFilters() {
        BackGroundActivity background = background();
        View cutOut = background.findViewById(R.id.croppedimage);
        // A drag from x 200 to x 100 moves the cut-out by -100.
        stroke(cutOut, 200, 100, 100);
        assertEquals(-100, cutOut.getTranslationX(), 0.01);
        background.findViewById(R.id.savebg).performClick();
        Bitmap saved = FiltersActivity.sourceBitmap;
        int cx = cutOut.getWidth() / 2, cy = cutOut.getHeight() / 2;
        // The saved picture has skin 100 pixels left of centre, where the moved block now lies,
        // and the expected grey at the centre it left.
        assertEquals(SKIN, saved.getPixel(cx - 100, cy));
        assertEquals(0xFFE0E0E0, saved.getPixel(cx, cy));
        IntentForResult next = shadowOf(background).getNextStartedActivityForResult();
        assertEquals(FiltersActivity.class.getName(), next.intent.getComponent().getClassName());
        assertTrue(background.isFinishing());
    }
}
