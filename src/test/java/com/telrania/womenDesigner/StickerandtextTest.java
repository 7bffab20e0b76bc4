/*
 * Tests the Stickerandtext editor under Robolectric. openWithPicture hands a 60×80 blue bitmap to
 * the static setBackgroundBitmap before each test, and start builds the activity, idles the main
 * looper and records the canvas and its centre. touch sends one MotionEvent built by
 * TestSupport.touch to the canvas, tap is a down and an up at one point 10 ms apart, and pixel
 * draws a view into a bitmap and reads one colour. Tests marked with NATIVE graphics mode rely on
 * real drawing for their pixel checks. The tests cover image stickers from bundled and online
 * packs, a text sticker's editing and styling, and saving the design, both when it succeeds and
 * when it cannot be written.
 */
package com.telrania.womenDesigner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.SeekBar;
import android.widget.TextView;

import com.TextSticker.TextSticker;
import com.parse.ParseReset;
import com.telrania.womenDesigner.view.StickerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class StickerandtextTest {
    private Stickerandtext activity;
    /**
     * The com.TextSticker canvas that holds the stickers, not the
     * com.telrania.womenDesigner.view.StickerView type used for single image stickers.
     */
    private com.TextSticker.StickerView canvas;
    /**
     * Centre of the canvas in its own pixels, set by start once layout has run.
     */
    private float cx, cy;

    @Before
    public void openWithPicture() {
        Bitmap picture = Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.BLUE);
        Stickerandtext.setBackgroundBitmap(picture);
    }

    @After
    public void resetParse() {
        ParseReset.reset();
    }

    private void start() {
        activity = Robolectric.buildActivity(Stickerandtext.class).setup().get();
        // Idling lets pending layout run, so getWidth and getHeight are not still 0 when the
        // centre is computed.
        shadowOf(Looper.getMainLooper()).idle();
        canvas = activity.findViewById(R.id.mainview);
        cx = canvas.getWidth() / 2f;
        cy = canvas.getHeight() / 2f;
    }

    /** Sends one touch event to the canvas; xy holds each pointer's x and y. */
    private void touch(long time, int action, float... xy) {
        // Idles first, so work posted by the previous event has finished before the next one
        // arrives.
        shadowOf(Looper.getMainLooper()).idle();
        long now = SystemClock.uptimeMillis();
        // now and now + time go to TestSupport.touch, so the offsets used within one gesture keep
        // the events in time order.
        canvas.dispatchTouchEvent(TestSupport.touch(now, now + time, action, xy));
    }

    private void tap(float x, float y) {
        touch(0, MotionEvent.ACTION_DOWN, x, y);
        touch(10, MotionEvent.ACTION_UP, x, y);
    }

    private int pixel(View view, float x, float y) {
        shadowOf(Looper.getMainLooper()).idle();
        // The bitmap matches the view's size; x and y are cut to int before the read, so they must
        // fall inside it.
        Bitmap shot = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(shot));
        return shot.getPixel((int) x, (int) y);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void canvasShowsThePictureHandedIn() {
        start();
        // With no sticker added, the centre pixel is the blue picture itself.
        assertEquals(Color.BLUE, pixel(canvas, cx, cy));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void bundledPacksAddStickersThatMoveScaleRotateRaiseAndDelete() {
        // The network is off before the activity starts, so the sticker panel works from its
        // bundled packs only.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        start();
        activity.stickebtn.performClick();
        LinearLayout packs = activity.findViewById(R.id.folder_layout);
        // Five bundled packs; pack 0 holds ten roses, and pack 2's heart layout supplies the
        // second sticker.
        assertEquals(5, packs.getChildCount());
        packs.getChildAt(0).performClick();
        LinearLayout roses = activity.findViewById(R.id.rose_layout);
        assertEquals(10, roses.getChildCount());
        roses.getChildAt(0).performClick();
        // The panel is opened again because picking a sticker hides it, as the GONE check below
        // confirms.
        activity.stickebtn.performClick();
        ((LinearLayout) activity.findViewById(R.id.folder_layout)).getChildAt(2).performClick();
        ((LinearLayout) activity.findViewById(R.id.heart_pattern_layout)).getChildAt(0).performClick();
        assertEquals(View.GONE, activity.sticker_Scroll_Layout.getVisibility());
        // stickerViews keeps stickers in the order they were added, and the one added last becomes
        // current.
        StickerView rose = activity.stickerViews.get(0);
        StickerView heart = activity.stickerViews.get(1);
        assertSame(heart, activity.currentSticker);
        // The selected sticker shows its delete handle at its bitmap's top left corner.
        float half = Math.min(canvas.getWidth(), canvas.getHeight()) / 4f;
        assertTrue(Color.red(pixel(canvas, cx - half + 2, cy - half + 2)) > 200);

        // A one-finger drag of 30 px to the right moves the heart's translationX by 30.
        touch(0, MotionEvent.ACTION_DOWN, cx, cy);
        touch(20, MotionEvent.ACTION_MOVE, cx + 30, cy);
        touch(30, MotionEvent.ACTION_UP, cx + 30, cy);
        assertEquals(30, heart.getTranslationX(), 0.5);

        // Two fingers closing from 120 to 12 px apart and turning a quarter: scale clamps at 0.2.
        touch(0, MotionEvent.ACTION_DOWN, cx - 30, cy);
        // The action carries pointer index 1 in its index bits. The fingers go from 120 px apart
        // horizontally to 12 px apart vertically, a ratio of 12/120 = 0.1 and a quarter turn, so
        // the 0.1 is clamped up to 0.2 and the rotation becomes 90.
        touch(10, MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, cx - 30, cy, cx + 90, cy);
        touch(20, MotionEvent.ACTION_MOVE, cx + 30, cy - 6, cx + 30, cy + 6);
        touch(30, MotionEvent.ACTION_POINTER_UP | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, cx + 30, cy - 6, cx + 30, cy + 6);
        touch(40, MotionEvent.ACTION_UP, cx + 30, cy - 6);
        assertEquals(0.2f, heart.getScaleX(), 0.001);
        assertEquals(90, heart.getRotation(), 0.5);

        // The heart is now small and off centre, so a tap 60 px left of centre lands only on the
        // rose, which becomes current.
        tap(cx - 60, cy);
        assertSame(rose, activity.currentSticker);
        // A tap on the selected sticker's top right corner raises it: the rose moves to child 1 of
        // the canvas and to index 1 of stickerViews.
        tap(cx + half, cy - half);
        assertSame(rose, canvas.getChildAt(1));
        assertSame(rose, activity.stickerViews.get(1));
        // A tap on the top left delete handle removes the rose from both the canvas and
        // stickerViews, leaving the heart alone.
        tap(cx - half, cy - half);
        assertEquals(1, canvas.getChildCount());
        assertEquals(1, activity.stickerViews.size());
    }

    @Test
    public void onlineStickersLoadCategoriesDownloadASetAndAddASticker() throws Exception {
        // A non-empty PNG in the stars folder makes that set count as already on storage.
        File stars = new File(Environment.getExternalStorageDirectory(), ".PixelDesignerStickers/stars");
        stars.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(stars, "star1.png"))) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        start();
        activity.stickebtn.performClick();
        final GridView categories = activity.findViewById(R.id.stickerGridViewCategory);
        TestSupport.waitFor(() -> categories.getAdapter() != null);
        // The server lists two categories, hearts at 0 and stars at 1.
        assertEquals(2, categories.getAdapter().getCount());
        View hearts = categories.getAdapter().getView(0, null, categories);
        assertEquals("Hearts", ((TextView) hearts.findViewById(R.id.sticker_image_text)).getText().toString());
        final ImageView thumbnail = hearts.findViewById(R.id.sticker_image);
        TestSupport.waitFor(() -> thumbnail.getDrawable() != null);

        // A set already on storage shows at once.
        final GridView stickers = activity.findViewById(R.id.stickerGridView);
        // A set already on storage opens straight into BitmapStickerAdapter, with one entry per
        // stored file.
        categories.getAdapter().getView(1, null, categories).findViewById(R.id.sticker_image).performClick();
        assertTrue(stickers.getAdapter() instanceof Stickerandtext.BitmapStickerAdapter);
        assertEquals(1, stickers.getAdapter().getCount());

        // The hearts set is not on storage, so it shows a PremiumStickerAdapter listing three
        // stickers once they load.
        thumbnail.performClick();
        TestSupport.waitFor(() -> stickers.getAdapter() instanceof Stickerandtext.PremiumStickerAdapter);
        assertEquals(3, stickers.getAdapter().getCount());
        // Tapping a sticker that has not been downloaded asks for confirmation first, and the
        // positive button downloads the whole set.
        stickers.getAdapter().getView(0, null, stickers).findViewById(R.id.sticker_image).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.waitFor(() -> stickers.getAdapter() instanceof Stickerandtext.BitmapStickerAdapter);
        File folder = new File(Environment.getExternalStorageDirectory(), ".PixelDesignerStickers/hearts");
        for (String id : new String[]{"heart1", "heart2", "heart3"}) {
            assertTrue(new File(folder, id + ".png").exists());
        }
        // After the download the same three stickers come from storage. Tapping one adds a single
        // sticker and hides the grid.
        assertEquals(3, stickers.getAdapter().getCount());
        stickers.getAdapter().getView(0, null, stickers).findViewById(R.id.sticker_image).performClick();
        assertEquals(1, activity.stickerViews.size());
        assertEquals(View.GONE, stickers.getVisibility());
    }

    @Test
    public void aSetThatDidNotFullyDownloadIsFetchedAgain() throws Exception {
        start();
        activity.stickebtn.performClick();
        final GridView categories = activity.findViewById(R.id.stickerGridViewCategory);
        TestSupport.waitFor(() -> categories.getAdapter() != null);
        View hearts = categories.getAdapter().getView(0, null, categories).findViewById(R.id.sticker_image);
        hearts.performClick();
        final GridView stickers = activity.findViewById(R.id.stickerGridView);
        TestSupport.waitFor(() -> stickers.getAdapter() instanceof Stickerandtext.PremiumStickerAdapter);
        // The third sticker's download fails.
        activity.stickerCatStickers.get(2).imageUrl += ".missing";
        // Downloading the set with one bad URL still switches the grid to BitmapStickerAdapter.
        stickers.getAdapter().getView(0, null, stickers).findViewById(R.id.sticker_image).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.waitFor(() -> stickers.getAdapter() instanceof Stickerandtext.BitmapStickerAdapter);
        // Opening hearts again lists it as premium once more, because a set with a missing file is
        // not treated as downloaded.
        hearts.performClick();
        TestSupport.waitFor(() -> stickers.getAdapter() instanceof Stickerandtext.PremiumStickerAdapter);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void textStickerIsAddedEditedAndStyled() throws Exception {
        start();
        activity.textbtn.performClick();
        // Before a text sticker exists, each styling tool only shows a toast, and the total count
        // proves that every one of the eight showed exactly one.
        int[] tools = {R.id.italicbutton, R.id.underlinebutton, R.id.boldbutton, R.id.textfont,
                R.id.textcolorbutton, R.id.textopacity, R.id.textshadow, R.id.textsize};
        for (int tool : tools) {
            activity.findViewById(tool).performClick();
            assertEquals("please add text sticker", ShadowToast.getTextOfLatestToast());
        }
        assertEquals(tools.length, ShadowToast.shownToastCount());

        activity.addbutton.performClick();
        // addbutton adds a text sticker with default text and makes it the canvas's selected
        // sticker.
        TextSticker sticker = (TextSticker) canvas.selectedSticker;
        assertEquals("Hello, world!", sticker.text);
        // Two taps 100 ms apart on the selected text sticker open the edit dialog, which starts
        // filled with the current text.
        touch(0, MotionEvent.ACTION_DOWN, cx, cy);
        touch(10, MotionEvent.ACTION_UP, cx, cy);
        touch(100, MotionEvent.ACTION_DOWN, cx, cy);
        touch(110, MotionEvent.ACTION_UP, cx, cy);
        AlertDialog edit = (AlertDialog) ShadowDialog.getLatestDialog();
        TextView editText = edit.findViewById(R.id.dialogEditText);
        assertEquals("Hello, world!", editText.getText().toString());
        editText.setText("Hi there");
        edit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Hi there", sticker.text);

        activity.italicbutton.performClick();
        activity.underlinebutton.performClick();
        activity.boldbutton.performClick();
        // Italic is applied as a text skew of -0.25, while underline and bold set the matching
        // paint flags.
        assertEquals(-0.25f, sticker.textPaint.getTextSkewX(), 0);
        assertTrue(sticker.textPaint.isUnderlineText() && sticker.textPaint.isFakeBoldText());

        activity.textfont.performClick();
        AlertDialog fonts = (AlertDialog) ShadowDialog.getLatestDialog();
        ListAdapter fontRows = fonts.getListView().getAdapter();
        // Forty font rows, each rendered in its own typeface.
        assertEquals(40, fontRows.getCount());
        for (int i = 0; i < fontRows.getCount(); i++) {
            assertNotNull(((TextView) fontRows.getView(i, null, fonts.getListView())).getTypeface());
        }
        android.graphics.Typeface before = sticker.textPaint.getTypeface();
        // Picking row 3 must install a different Typeface object on the sticker's paint.
        fonts.getListView().performItemClick(null, 3, 3);
        assertFalse(before == sticker.textPaint.getTypeface());

        activity.textcolorbutton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        android.app.AlertDialog colors = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        View wheel = ((ViewGroup) colors.findViewById(android.R.id.custom)).getChildAt(0);
        long now = SystemClock.uptimeMillis();
        // An ACTION_UP 2 px from the wheel's right edge at half its height is the pick that, once
        // confirmed, makes the text red.
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, wheel.getWidth() - 2, wheel.getHeight() / 2f, 0));
        colors.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Color.RED, sticker.textPaint.getColor());

        activity.textopacity.performClick();
        assertEquals(View.VISIBLE, activity.opacitylayout.getVisibility());
        ((SeekBar) activity.findViewById(R.id.opacitybar)).setProgress(120);
        // An opacity bar progress of 120 gives an alpha of 100.
        assertEquals(100, sticker.textPaint.getAlpha());
        ((SeekBar) activity.findViewById(R.id.shadowbar)).setProgress(40);
        // A shadow bar progress of 40 gives a shadow radius of 5.
        assertEquals(5, sticker.textPaint.getShadowLayerRadius(), 0);
        SeekBar size = activity.findViewById(R.id.sizebar);
        size.setProgress(50);
        size.setProgress(10);
        // Setting the size bar to 10 after 50 leaves the text size at 50.
        assertEquals(50, sticker.textPaint.getTextSize(), 0);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void saveWritesAWatermarkedJpegThatFinalViewShowsAndShares() throws Exception {
        start();
        activity.addbutton.performClick();
        activity.savebtn.performClick();
        // One file is written under Designer on external storage; its name matches the length and
        // alphabet of a UUID's text form with a .jpg suffix.
        File[] saved = new File(Environment.getExternalStorageDirectory(), "Designer").listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().matches("[0-9a-f-]{36}\\.jpg"));
        // The file's bytes are decoded, so this proves a readable image was written.
        Bitmap design = BitmapFactory.decodeStream(new ByteArrayInputStream(Files.readAllBytes(saved[0].toPath())));
        // The design is saved at the canvas's width.
        assertEquals(canvas.getWidth(), design.getWidth());
        // Sixty pixels above centre, green stays low, as on the blue picture.
        assertTrue(Color.green(design.getPixel((int) cx, (int) cy - 60)) < 40);
        // The text sticker's frame and icons stay out of the design.
        Bitmap box = BitmapFactory.decodeResource(activity.getResources(), R.drawable.sticker_transparent_background);
        // At the point where the sticker_transparent_background image's top left would lie if it
        // were centred, the pixel is still the blue picture.
        assertTrue(Color.blue(design.getPixel((int) cx - box.getWidth() / 2, (int) cy - box.getHeight() / 2)) > 200);
        // The watermark lies over the bottom left corner.
        assertTrue(Color.green(design.getPixel(3, design.getHeight() - 3)) > 120);
        // A successful save finishes the editor and starts Final_View.
        assertTrue(activity.isFinishing());

        Intent next = shadowOf(activity).getNextStartedActivity();
        // Final_View is built from the intent the editor started, and its image also carries the
        // watermark in the bottom left corner.
        Final_View finalView = Robolectric.buildActivity(Final_View.class, next).setup().get();
        ImageView shown = finalView.findViewById(R.id.final_image);
        assertTrue(Color.green(((BitmapDrawable) shown.getDrawable()).getBitmap().getPixel(3, design.getHeight() - 3)) > 120);
        finalView.findViewById(R.id.share_button).performClick();
        // Share starts a chooser whose EXTRA_INTENT holds the ACTION_SEND intent.
        Intent share = shadowOf(finalView).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared stream URI must open and give at least one byte.
        assertTrue(finalView.getContentResolver().openInputStream((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).read() >= 0);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aSaveThatCannotWriteKeepsTheEditorOpen() throws Exception {
        // A file where the /Designer folder should be, so the design cannot be written.
        Environment.getExternalStorageDirectory().mkdirs();
        // Creating a plain file named Designer stops the save from writing its image there.
        new File(Environment.getExternalStorageDirectory(), "Designer").createNewFile();
        start();
        activity.savebtn.performClick();
        // A failed save keeps the editor open, starts no activity, and shows a toast instead.
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("The design could not be saved", ShadowToast.getTextOfLatestToast());
    }
}
