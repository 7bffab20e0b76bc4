/*
 * Robolectric tests of the editor, Edit_Image, and of Preview_Activity, which opens it.
 * Preview_Activity hands the photo over through its static imagePath and cameraImageUri, whether
 * it came from the camera or from a gallery pick. The editor tests write a 300x400 JPEG with a red
 * ramp, open the editor on it and wait until the main image shows. They then drive the item grids,
 * colour swatches, zoom, height tool, beauty round trip and exit dialogs through clicks and
 * synthetic touches. Results are read from views, static fields and private fields reached by
 * reflection. The height tool's output is also decoded from the file it saves, and the ramp tells
 * which source row ends up at each saved row.
 */
package com.telrania.womenDesigner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditImageTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private Edit_Image editor;

    @Before
    public void start() {
        // What the platform sets from targetSdkVersion (34) when the app starts.
        ReflectionHelpers.callStaticMethod(Canvas.class, "setCompatibilityVersion", ClassParameter.from(int.class, 34));
        // AsyncTask bodies now run on the calling thread; what they post to the main looper still
        // waits for an idle.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // FileProvider keeps the folders of the first test's sandbox; each test has its own.
        ReflectionHelpers.<java.util.Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
    }

    @After
    public void resetParse() {
        ParseReset.reset();
    }

    /**
     * A bounded wait: up to 100 rounds of a 20 ms real sleep and 100 ms of main-looper time, about
     * 2 s of real time. It returns without failing if done never turns true, so the caller's own
     * asserts report the failure.
     */
    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            // The real sleep gives time to work that the looper's fake clock does not drive.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // One more idle after done turns true, so work posted along with it also runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Writes a 300x400 JPEG whose red rises row by row (row y has red y * 255 / 399). */
    private static void photo(OutputStream out) throws IOException {
        Bitmap picture = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(picture);
        Paint paint = new Paint();
        for (int y = 0; y < 400; y++) {
            // Row 0 gets red 0 and row 399 gets 255; row 200 gets 200 * 255 / 399 = 127. Reading
            // red back gives the source row of any pixel.
            paint.setColor(Color.rgb(y * 255 / 399, 128, 64));
            // Drawing at y + 0.5 centres the line on pixel row y, so each row gets exactly one
            // colour.
            canvas.drawLine(0, y + 0.5f, 300, y + 0.5f, paint);
        }
        // Quality 100 keeps JPEG error small, inside the spread of 3 the asserts allow.
        picture.compress(Bitmap.CompressFormat.JPEG, 100, out);
        // Closes the stream here, so callers may pass a stream they do not close themselves.
        out.close();
    }

    /** Opens the editor on a fresh photo file, as Preview_Activity leaves it after a gallery pick. */
    private Edit_Image openEditor(Intent intent) throws Exception {
        // With no intent, the photo is written and the static fields are set as a pick would set
        // them. With an intent, whatever Preview_Activity left in those fields is used.
        if (intent == null) {
            File file = new File(context.getCacheDir(), "photo.jpg");
            photo(new FileOutputStream(file));
            Preview_Activity.imagePath = file.getPath();
            Preview_Activity.cameraImageUri = null;
        }
        editor = Robolectric.buildActivity(Edit_Image.class, intent).setup().get();
        // The photo loads off the main thread, so the test waits for the drawable rather than
        // idling once.
        idleUntil(() -> editor.mainImage.getDrawable() != null);
        return editor;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private void click(int id) {
        editor.findViewById(id).performClick();
        // Each click is followed by 100 ms of looper time, so posted UI work has run before the
        // next assert.
        idle();
    }

    private static Bitmap shown(ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    /** Opens an item kind's grid, checks its length and taps an item. */
    private void place(int kind, int count, int position) {
        click(kind);
        assertEquals(count, editor.category1Gallery.getAdapter().getItemCount());
        // Only laid-out positions have view holders; the tests tap positions 0 to 2, which are on
        // screen.
        editor.category1Gallery.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
        // A tap closes the grid as well as placing the item.
        assertEquals(View.GONE, editor.categoryOneLayout.getVisibility());
    }

    /** Checks that a layer holds one item, showing the drawable of that name. */
    private void placed(ViewGroup layer, String drawable) {
        assertEquals(1, layer.getChildCount());
        ImageView item = (ImageView) layer.getChildAt(0);
        assertNotNull(item.getDrawable());
        // The item's private mUri field holds the URI it was shown from, so the check tells which
        // named drawable was placed and not only that one was.
        assertEquals(Uri.parse("android.resource://" + context.getPackageName() + "/drawable/" + drawable), ReflectionHelpers.getField(item, "mUri"));
    }

    /** One event of up to two fingers (x, y pairs) given to a view, at its coordinates (raw ones alike). */
    private static void touch(View view, int action, float... xy) {
        // The same values serve as view and raw coordinates, so code reading either sees the point
        // given.
        view.dispatchTouchEvent(TestSupport.touch(0, 0, action, xy));
    }

    private static void drag(View view, float x, float y, float dx, float dy) {
        touch(view, MotionEvent.ACTION_DOWN, x, y);
        touch(view, MotionEvent.ACTION_MOVE, x + dx, y + dy);
        touch(view, MotionEvent.ACTION_UP, x + dx, y + dy);
    }

    /** Two fingers at x +- 30 on row y spread to y +- 60 in a column: scale 2, a quarter turn. */
    private static void pinch(View view, float x, float y) {
        // At the start the fingers are 60 apart on a row; after the move they are 120 apart in a
        // column. The gap doubles and the line between them turns 90 degrees, around the same
        // midpoint.
        touch(view, MotionEvent.ACTION_DOWN, x - 30, y);
        touch(view, MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, x - 30, y, x + 30, y);
        touch(view, MotionEvent.ACTION_MOVE, x, y - 60, x, y + 60);
    }

    @Test
    public void cameraShotOpensTheEditorWithThePhoto() throws Exception {
        Preview_Activity preview = Robolectric.setupActivity(Preview_Activity.class);
        preview.findViewById(R.id.camera_button).performClick();
        Intent shot = shadowOf(preview).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.getAction());
        Uri output = shot.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The test plays the camera: it writes the photo to the output Uri the intent asked for,
        // then sends back RESULT_OK.
        photo(context.getContentResolver().openOutputStream(output));
        shadowOf(preview).receiveResult(shot, Activity.RESULT_OK, null);
        Intent next = shadowOf(preview).getNextStartedActivity();
        assertEquals(Edit_Image.class.getName(), next.getComponent().getClassName());
        assertEquals(output, Preview_Activity.cameraImageUri);

        // No orientation tag: the photo stands as it was taken, with no corner left clear.
        Bitmap photo = shown(openEditor(next).mainImage);
        assertEquals(300, photo.getWidth());
        assertEquals(400, photo.getHeight());
        // Full alpha at the corner shows that no edge was left clear.
        assertEquals(0xff, Color.alpha(photo.getPixel(0, 0)));
        // The bottom row carries red 255 in the ramp, so the photo is not flipped.
        assertEquals(255, Color.red(photo.getPixel(150, 399)), 3);

        // A shot tagged "turned a quarter" opens turned.
        ExifInterface exif = new ExifInterface(Preview_Activity.imagePath);
        // The tag is written into the file the editor reads, imagePath, and the editor is opened
        // again on the same intent.
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();
        photo = shown(openEditor(next).mainImage);
        assertEquals(400, photo.getWidth());
        // A quarter turn clockwise moves the bottom row, red 255, to the left column, so x 0 is
        // red at any height.
        assertEquals(255, Color.red(photo.getPixel(0, 150)), 3);
    }

    @Test
    public void galleryPickOpensTheEditorOnAReadableFile() throws Exception {
        Preview_Activity preview = Robolectric.setupActivity(Preview_Activity.class);
        preview.findViewById(R.id.gallery_button).performClick();
        Intent pick = shadowOf(preview).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File picked = new File(context.getCacheDir(), "shared.jpg");
        photo(new FileOutputStream(picked));
        String provider = context.getPackageName() + ".fileprovider";

        // Cancelled, or a picture that cannot be read: the editor does not open.
        shadowOf(preview).receiveResult(pick, Activity.RESULT_CANCELED, null);
        // gone.jpg is never written, so reading the Uri fails.
        shadowOf(preview).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(FileProvider.getUriForFile(context, provider, new File(context.getCacheDir(), "gone.jpg"))));
        // Neither the cancel nor the failed read started an activity.
        assertNull(shadowOf(preview).getNextStartedActivity());
        assertEquals("The photo could not be read", ShadowToast.getTextOfLatestToast());

        // A file Uri is read where it lies.
        shadowOf(preview).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        assertEquals(picked.getPath(), Preview_Activity.imagePath);
        assertNotNull(shadowOf(preview).getNextStartedActivity());

        // Another app's content Uri is copied into a file of the app's own.
        Uri shared = FileProvider.getUriForFile(context, provider, picked);
        shadowOf(preview).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(shared));
        // A content Uri leads to a copy, so imagePath names a new file with the same bytes.
        assertNotEquals(picked.getPath(), Preview_Activity.imagePath);
        assertTrue(java.util.Arrays.equals(Files.readAllBytes(picked.toPath()), Files.readAllBytes(new File(Preview_Activity.imagePath).toPath())));
        assertNull(Preview_Activity.cameraImageUri);
        Intent next = shadowOf(preview).getNextStartedActivity();
        assertEquals(Edit_Image.class.getName(), next.getComponent().getClassName());
        assertEquals(300, shown(openEditor(next).mainImage).getWidth());

        // A second pick gets a file of its own, so the editor shows it and not the first.
        try (OutputStream out = new FileOutputStream(picked)) {
            // The shared file now holds a 200x100 picture, and the width of 200 below shows the
            // editor read the new copy, not the first.
            Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        shadowOf(preview).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(shared));
        assertEquals(200, shown(openEditor(shadowOf(preview).getNextStartedActivity()).mainImage).getWidth());
    }

    @Test
    public void withoutAPhotoTheEditorSaysSo() throws Exception {
        Preview_Activity.imagePath = null;
        editor = Robolectric.setupActivity(Edit_Image.class);
        // With no path, the editor shows this toast and no picture.
        assertEquals("Image recycled", ShadowToast.getTextOfLatestToast());
        assertNull(editor.mainImage.getDrawable());
    }

    @Test
    public void dressTypesFillTheGridAndATapPlacesTheDressThatMovesByTouch() throws Exception {
        openEditor(null);
        click(R.id.dressButton);
        int[] types = {R.id.traditionaldressbtn, R.id.designerdressbtn, R.id.teendressbtn, R.id.bridaldressbtn, R.id.partydressbtn};
        String[] names = {"traditional", "designer", "teen", "bridal", "party"};
        // The counts are the grid lengths of the five dress types, in the order of types.
        int[] counts = {13, 10, 11, 7, 9};
        for (int i = 0; i < types.length; i++) {
            // Position 1 shows the drawable ending in 02, as checked on the next line.
            place(types[i], counts[i], 1);
            placed(editor.suitLayout, names[i] + "02");
        }
        View picture = editor.findViewById(R.id.con_lay);
        float x = picture.getWidth() / 2f, y = picture.getHeight() / 2f;
        // The drag goes to the picture view, yet the placed dress moves by 30 and 10.
        drag(picture, x, y, 30, 10);
        assertEquals(30, editor.suitImage.getTranslationX(), 0.01);
        assertEquals(10, editor.suitImage.getTranslationY(), 0.01);
        // The pinch is centred where the drag left off, 30 right and 10 down from the centre.
        pinch(picture, x + 30, y + 10);
        assertEquals(2, editor.suitImage.getScaleX(), 0.01);
        assertEquals(90, editor.suitImage.getRotation(), 0.01);
        // The picture itself stays put; only the dress turned and grew.
        assertEquals(0, picture.getTranslationX(), 0.01);
    }

    @Test
    public void stylesFillTheGridAndATapPlacesTheItemInItsLayer() throws Exception {
        openEditor(null);
        click(R.id.stylesButton);
        int[] kinds = {R.id.jewwelrybtn, R.id.crownbtn, R.id.sunglassbtn, R.id.scarfbtn};
        // Layers line up with kinds: jewelry in tieLayout, sunglasses in mustacheLayout.
        ViewGroup[] layers = {editor.tieLayout, editor.crownLayout, editor.mustacheLayout, editor.scarfLayout};
        String[] names = {"jewelry03", "crown03", "sunglass03", "mscarf3"};
        int[] counts = {9, 10, 18, 10};
        for (int i = 0; i < kinds.length; i++) {
            // Position 0 first, then position 2 below, whose drawables end in 03 (mscarf3 for
            // scarves).
            place(kinds[i], counts[i], 0);
            // A second tap swaps the item.
            place(kinds[i], counts[i], 2);
            placed(layers[i], names[i]);
        }
        // Each kind keeps its own layer.
        for (int i = 0; i < kinds.length; i++) {
            placed(layers[i], names[i]);
        }
        place(R.id.tattoobtn, 30, 2);
        // A tattoo goes into slimView's private warpBitmap rather than into a layer.
        Bitmap tattoo = ReflectionHelpers.getField(Edit_Image.slimView, "warpBitmap");
        assertNotNull(tattoo);
    }

    /** The view as it draws, tint and all. */
    private static Bitmap look(View view) {
        // Draws the view into a bitmap of its size, so the colour filter is part of the pixels
        // compared.
        Bitmap picture = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(picture));
        return picture;
    }

    @Test
    public void swatchesTintThePlacedItemAndTheFirstGivesBackItsOwnColours() throws Exception {
        openEditor(null);
        int[] tabs = {R.id.stylesButton, R.id.stylesButton, R.id.stylesButton, R.id.stylesButton, R.id.dressButton};
        int[] kinds = {R.id.jewwelrybtn, R.id.crownbtn, R.id.sunglassbtn, R.id.scarfbtn, R.id.traditionaldressbtn};
        int[] counts = {9, 10, 18, 10, 13};
        // items line up with kinds; the jewelry goes into capsImage.
        ImageView[] items = {editor.capsImage, editor.crownImage, editor.mustacheImage, editor.scarfImage, editor.suitImage};
        Object[] tints = new Object[items.length];
        for (int k = 0; k < kinds.length; k++) {
            click(tabs[k]);
            place(kinds[k], counts[k], 0);
            Bitmap own = look(items[k]);
            click(R.id.show_color_recyclerview);
            RecyclerView swatches = editor.colorGallery;
            assertEquals(31, swatches.getAdapter().getItemCount());
            // Swatches are tapped from the last down to the first, so each item ends on swatch 0
            // and can be compared with how it first looked.
            for (int i = 30; i >= 0; i--) {
                // Scrolling makes the swatch's view holder exist; without it the lookup returns
                // null for positions off screen.
                swatches.scrollToPosition(i);
                idle();
                ImageView swatch = ((Edit_Image.ColorAdapter.ColorViewHolder) swatches.findViewHolderForAdapterPosition(i)).imageView;
                int colour = ((RoundedBitmapDrawable) swatch.getDrawable()).getBitmap().getPixel(25, 25);
                swatch.performClick();
                if (i > 0) {
                    // Every swatch past the first sets a MULTIPLY filter of the colour read from
                    // its own thumbnail.
                    assertEquals(new PorterDuffColorFilter(colour, PorterDuff.Mode.MULTIPLY), items[k].getColorFilter());
                }
            }
            // After swatch 0, the item draws pixel for pixel as it did before any tint.
            assertTrue(own.sameAs(look(items[k])));
            // Only the item of the kind in hand takes the colour.
            for (int j = 0; j < k; j++) {
                // Items tinted earlier keep the very filter object they ended with.
                assertSame(tints[j], items[j].getColorFilter());
            }
            tints[k] = items[k].getColorFilter();
            click(R.id.hide_category_recyclerview2);
        }
    }

    @Test
    public void cancelAndDeleteTakeThePlacedItemAway() throws Exception {
        openEditor(null);
        click(R.id.stylesButton);
        int[] kinds = {R.id.jewwelrybtn, R.id.crownbtn, R.id.sunglassbtn, R.id.scarfbtn, R.id.traditionaldressbtn};
        int[] counts = {9, 10, 18, 10, 13};
        ViewGroup[] layers = {editor.tieLayout, editor.crownLayout, editor.mustacheLayout, editor.scarfLayout, editor.suitLayout};
        for (int button : new int[]{R.id.cancel_item, R.id.delete_item}) {
            // Cancel leaves a dress to Delete.
            for (int k = 0; k < (button == R.id.cancel_item ? 4 : 5); k++) {
                place(kinds[k], counts[k], 0);
                assertEquals(1, layers[k].getChildCount());
                click(button);
                assertEquals(0, layers[k].getChildCount());
            }
        }
    }

    @Test
    public void zoomMovesAndScalesTheWholePictureUntilATabIsChosen() throws Exception {
        openEditor(null);
        click(R.id.stylesButton);
        place(R.id.crownbtn, 10, 0);
        // Zoom mode sends touches to the whole picture, con_lay, instead of to the items.
        click(R.id.zoomm_image);
        assertEquals("Pinch your finger for Zoomin And Zoomout", ShadowToast.getTextOfLatestToast());
        View picture = editor.findViewById(R.id.con_lay);
        float x = picture.getWidth() / 2f, y = picture.getHeight() / 2f;
        drag(picture, x, y, 30, 10);
        assertEquals(30, picture.getTranslationX(), 0.01);
        assertEquals(10, picture.getTranslationY(), 0.01);
        pinch(picture, x + 30, y + 10);
        assertEquals(2, picture.getScaleX(), 0.01);
        // The crown did not move by itself; it moved only with the picture.
        assertEquals(0, editor.crownImage.getTranslationX(), 0.01);
        // A tab gives the touches back to the items; the bars stay above the grown picture.
        TestSupport.tap(editor, R.id.stylesButton);
        drag(picture, x, y, 5, 0);
        // The picture stays at its zoomed place, while the 5-step drag now moves the crown.
        assertEquals(30, picture.getTranslationX(), 0.01);
        assertNotEquals(0, editor.crownImage.getTranslationX(), 0.01);
    }

    @Test
    public void heightStretchesTheBandBetweenTheHandlesAndDoneHandsItBack() throws Exception {
        openEditor(null);
        // Clear closes the tool and leaves the picture as it was.
        click(R.id.height_button);
        assertTrue(editor.getFragmentManager().findFragmentById(R.id.height_layout) instanceof AdjustHeightFragment);
        // Clear removes the height tool's fragment and leaves no picture in the slim layer.
        click(R.id.img_height_increment_clear);
        assertNull(editor.getFragmentManager().findFragmentById(R.id.height_layout));
        assertNull(ReflectionHelpers.getField(Edit_Image.slimView, "warpBitmap"));
        click(R.id.height_button);
        // The lower handle goes 40 rows down: the band runs from handle to handle, rows 157 to 264.
        View lower = ((ViewGroup) editor.findViewById(R.id.height_increment_window_overlay)).getChildAt(1);
        int[] at = new int[2];
        lower.getLocationOnScreen(at);
        // The handle's screen position is used because the event's raw coordinates equal the ones
        // given; this grabs the handle 100 across and 25 down.
        drag(lower, at[0] + 100, at[1] + 25, 0, 40);
        ((SeekBar) editor.findViewById(R.id.height_adjust_seekbar)).setProgress(100);
        // Rows above the band stay, the band's 107 rows fill 207, the rows below move 100 down.
        doneSaves(500, new int[][] {{100, 100}, {150, 150}, {260, 210}, {420, 319}});
        // The editor takes the saved picture into its picture and slim layer, its longer side made 400.
        Bitmap slim = ReflectionHelpers.getField(Edit_Image.slimView, "warpBitmap");
        // The 300x500 saved picture, scaled so its 500-row side becomes 400, is 300 * 400 / 500 =
        // 240 wide.
        assertEquals(240, slim.getWidth());
        assertEquals(400, slim.getHeight());
        assertEquals(240, shown(editor.mainImage).getWidth());
    }

    /**
     * Done on the height tool, then the saved picture's height, and for each row pair the row of
     * the photo's top-to-bottom red ramp that stands at the first row.
     */
    private void doneSaves(int height, int[][] rows) throws Exception {
        click(R.id.img_height_increment_done);
        // Done ends with the fragment's removal, which marks the save as finished.
        idleUntil(() -> editor.getFragmentManager().findFragmentById(R.id.height_layout) == null);
        Bitmap saved = BitmapFactory.decodeFile(android.os.Environment.getExternalStorageDirectory() + "/.Designer/height.png");
        assertEquals(height, saved.getHeight());
        for (int[] row : rows) {
            // A saved row holding source row r has red r * 255 / 399, within 3.
            assertEquals(row[1] * 255 / 399f, Color.red(saved.getPixel(150, row[0])), 3);
        }
    }

    /** A touch on the bar that lifts where it went down, at the given value. */
    private static void slide(SeekBar bar, int value) {
        // Maps a value to the track's x: with padding 10, width 220 and max 100, value 50 gives 10
        // + 200 * 50 / 100 = 110.
        float x = bar.getPaddingLeft() + (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight()) * value / (float) bar.getMax();
        touch(bar, MotionEvent.ACTION_DOWN, x, bar.getHeight() / 2f);
        // The lift is where the touch went down, so any change comes from the tap's position
        // alone.
        touch(bar, MotionEvent.ACTION_UP, x, bar.getHeight() / 2f);
    }

    @Test
    public void eachSlideOfTheHeightBarAddsToTheLastAndKeepsTheMarkedBandAndEveryRow() throws Exception {
        openEditor(null);
        // The tool stands 60 rows below the screen's top, as under a status bar or a cut-out.
        editor.findViewById(R.id.height_layout).setPadding(0, 60, 0, 0);
        click(R.id.height_button);
        SeekBar bar = editor.findViewById(R.id.height_adjust_seekbar);
        // A touch on the bar that moves nothing, and a touch of a handle, stretch nothing.
        slide(bar, 0);
        View lower = ((ViewGroup) editor.findViewById(R.id.height_increment_window_overlay)).getChildAt(1);
        int[] at = new int[2];
        lower.getLocationOnScreen(at);
        drag(lower, at[0] + 100, at[1] + 25, 0, 40);
        // The handle drag only marks the band; the stretch image still has the photo's 400 rows.
        assertEquals(400, shown(editor.findViewById(R.id.height_increment_stretch_img)).getHeight());
        // The band, rows 158 to 265, takes 50 rows and then 100 more.
        slide(bar, 50);
        slide(bar, 100);
        // The two slides add 50 + 100 = 150 rows, so the height is 550. The 107-row band then
        // fills 257 rows: saved row 300 holds source row 158 + 142 * 107 / 257, about 217. Rows
        // below it move down 150, so 500 holds 350, read as 351 within the spread.
        doneSaves(550, new int[][] {{150, 150}, {300, 217}, {500, 351}, {549, 399}});
    }

    @Test
    public void theSlimLayerShowsAWidePictureWhole() throws Exception {
        openEditor(null);
        Bitmap wide = Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888);
        wide.eraseColor(Color.BLUE);
        Paint red = new Paint();
        red.setColor(Color.RED);
        // Red ends: both must show, as on the photo below, which fits the view.
        Canvas canvas = new Canvas(wide);
        canvas.drawRect(0, 0, 8, 200, red);
        canvas.drawRect(392, 0, 400, 200, red);
        // A 400x200 picture is wider than it is tall, unlike the portrait photo.
        Edit_Image.setSlimBitmap(wide);
        Bitmap drawn = look(Edit_Image.slimView);
        // Pixels 1 and width - 2 sit inside the 8-pixel red ends, so red there shows the picture
        // was not cropped at the sides.
        assertEquals(Color.RED, drawn.getPixel(1, drawn.getHeight() / 2));
        assertEquals(Color.RED, drawn.getPixel(drawn.getWidth() - 2, drawn.getHeight() / 2));
    }

    @Test
    public void aNewListLeavesTheShownOneWholeUntilItTakesItsPlace() throws Exception {
        openEditor(null);
        click(R.id.stylesButton);
        click(R.id.jewwelrybtn);
        // The crowns load while the jewelry shows.
        editor.findViewById(R.id.crownbtn).performClick();
        // Without an idle, the crowns' adapter has not yet replaced the 9 jewelry items.
        assertEquals(9, editor.category1Gallery.getAdapter().getItemCount());
        idle();
        assertEquals(10, editor.category1Gallery.getAdapter().getItemCount());
        // The swatches load again while the first ones show.
        click(R.id.show_color_recyclerview);
        // The adapter's private bitmaps list is held directly, so the test can check whether a
        // reload empties it.
        java.util.List<?> swatches = ReflectionHelpers.getField(editor.colorGallery.getAdapter(), "bitmaps");
        Object none = swatches.get(0);
        click(R.id.hide_category_recyclerview2);
        editor.findViewById(R.id.show_color_recyclerview).performClick();
        // Swatch 0 is the same object after the reload began, so the list on screen was never
        // cleared.
        assertSame(none, swatches.get(0));
    }

    /** Beauty, then its save, whose result comes back to the editor. */
    private void beautyRoundTrip() {
        click(R.id.beautyButton);
        IntentForResult beauty = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(Butify_Activity.class.getName(), beauty.intent.getComponent().getClassName());
        // Request code 1005 is what the editor's result handler is given back below.
        assertEquals(1005, beauty.requestCode);
        Butify_Activity butify = Robolectric.buildActivity(Butify_Activity.class, beauty.intent).setup().get();
        idle();
        butify.findViewById(R.id.save).performClick();
        // The beauty screen's own result code and intent are handed to the editor, as the system
        // would do.
        shadowOf(editor).receiveResult(beauty.intent, shadowOf(butify).getResultCode(), shadowOf(butify).getResultIntent());
    }

    @Test
    public void beautyRoundTripBringsTheMadeUpPictureBack() throws Exception {
        openEditor(null);
        click(R.id.stylesButton);
        place(R.id.crownbtn, 10, 0);
        beautyRoundTrip();
        // The picture went there with the crown on it, and comes back as the new photo.
        Bitmap result = Butify_Activity.resultBitmap;
        // The pixel just below the centre has the crown's colour, so the crown went out with the
        // picture.
        assertEquals(0xFFFFF28C, result.getPixel(result.getWidth() / 2, result.getHeight() / 2 + 16));
        assertSame(result, shown(editor.mainImage));
        // The crown layer is emptied, since the crown is now part of the returned picture.
        assertEquals(0, editor.crownLayout.getChildCount());
        // The slim layer is refreshed with the new picture's full height.
        assertEquals(result.getHeight(), ReflectionHelpers.<Bitmap>getField(Edit_Image.slimView, "warpBitmap").getHeight());
        // A sticker goes there in the picture too, so it does not stay over the one that comes back.
        Bitmap sticker = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        sticker.eraseColor(Color.GREEN);
        editor.addStickerView(sticker);
        beautyRoundTrip();
        ViewGroup container = editor.findViewById(R.id.container);
        for (int i = 0; i < container.getChildCount(); i++) {
            // No StickerView remains over the returned picture.
            assertFalse(container.getChildAt(i) instanceof com.telrania.womenDesigner.view.StickerView);
        }
    }

    @Test
    public void nextHandsThePictureToTheFiltersScreen() throws Exception {
        openEditor(null);
        click(R.id.share);
        IntentForResult filters = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(FiltersActivity.class.getName(), filters.intent.getComponent().getClassName());
        // The editor finishes as soon as it starts the filters screen for request 1000.
        assertEquals(1000, filters.requestCode);
        assertTrue(editor.isFinishing());
        ConfigurationInfo gl = new ConfigurationInfo();
        // 0x20000 reports OpenGL ES 2.0 support, which the filters screen needs before it sets up
        // gpuImage.
        gl.reqGlEsVersion = 0x20000;
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(gl);
        FiltersActivity screen = Robolectric.buildActivity(FiltersActivity.class, filters.intent).setup().get();
        // The filters screen works on the very bitmap the editor left in capturedBitmap.
        assertSame(Edit_Image.capturedBitmap, ReflectionHelpers.getField(screen.gpuImage, "currentBitmap"));
    }

    @Test
    public void backAndTheExitButtonAskBeforeLeaving() throws Exception {
        openEditor(null);
        editor.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The negative button only closes the dialog.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertFalse(editor.isFinishing());
        click(R.id.go_back);
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertFalse(editor.isFinishing());
        // The positive button finishes the editor.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(editor.isFinishing());
    }
}
