/*
 * Drives FiltersActivity under Robolectric. start fakes an OpenGL ES 2 device configuration, hands
 * a 40×30 bitmap to the static setSourceBitmap, and only then builds the activity. shownFilter and
 * setting read, by reflection, the private filter held by the activity's gpuImage and a named
 * float field on it, which is how the tests observe what the tool bars and effect thumbnails
 * changed. The tests cover the picture shown, the four tool bars, the 25 effect thumbnails with
 * their tick drawables, and the confirm dialog on back.
 */
package com.telrania.womenDesigner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ConfigurationInfo;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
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
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVignetteFilter;

@RunWith(RobolectricTestRunner.class)
public class FiltersActivityTest {
    private final Bitmap source = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
    private FiltersActivity activity;

    @Before
    public void start() {
        // GPUImage asks the device for OpenGL ES 2.
        ConfigurationInfo gl = new ConfigurationInfo();
        // reqGlEsVersion keeps the major version in its upper 16 bits and the minor version in the
        // lower 16, so 0x20000 reads as 2.0.
        gl.reqGlEsVersion = 0x20000;
        Context context = RuntimeEnvironment.getApplication();
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(gl);
        // Set before setupActivity runs the activity's creation; showsThePictureHandedIn then
        // expects this exact object as the shown bitmap.
        FiltersActivity.setSourceBitmap(source);
        activity = Robolectric.setupActivity(FiltersActivity.class);
    }

    @After
    public void resetParse() {
        ParseReset.reset();
    }

    private GPUImageFilter shownFilter() {
        return ReflectionHelpers.getField(activity.gpuImage, "filter");
    }

    private float setting(String name) {
        // The field is read as a Float and unboxed, so a missing field or one of another type
        // fails the test at this point.
        return ReflectionHelpers.<Float>getField(shownFilter(), name);
    }

    @Test
    public void showsThePictureHandedIn() {
        assertSame(source, ReflectionHelpers.getField(activity.gpuImage, "currentBitmap"));
    }

    @Test
    public void eachToolSelectsItsFilterAndShowsItsBar() {
        // Parallel arrays: the tool at index i should show bar i, install filter class i, and keep
        // its value in the field settings[i], which equals atFifty[i] at progress 50.
        int[] tools = {R.id.brightness, R.id.contrast, R.id.saturation, R.id.vignette};
        int[] bars = {R.id.brightbar, R.id.contrastbar, R.id.saturationbar, R.id.vignetterbar};
        Class<?>[] filters = {GPUImageBrightnessFilter.class, GPUImageContrastFilter.class,
                GPUImageSaturationFilter.class, GPUImageVignetteFilter.class};
        String[] settings = {"brightness", "contrast", "saturation", "vignetteStart"};
        // The vignette's start value is expected to be 0.5 at the midpoint.
        float[] atFifty = {0f, 1f, 1f, 0.5f};
        for (int i = 0; i < tools.length; i++) {
            activity.findViewById(tools[i]).performClick();
            assertEquals(filters[i], shownFilter().getClass());
            // After each click exactly one bar is visible, the one matching the clicked tool;
            // every other bar must be hidden.
            for (int bar : bars) {
                assertEquals(bar == bars[i], activity.findViewById(bar).getVisibility() == View.VISIBLE);
            }
            SeekBar seekBar = activity.findViewById(bars[i]);
            // Moving to 100 first proves the bar changes the setting at all. It also makes the
            // later move to 50 a real change, so the midpoint check reads a value the listener
            // wrote.
            seekBar.setProgress(100);
            assertNotEquals(atFifty[i], setting(settings[i]), 1e-6f);
            seekBar.setProgress(50);
            assertEquals(settings[i], atFifty[i], setting(settings[i]), 1e-6f);
        }
    }

    @Test
    public void effectsSetTheirFiltersAndMoveTheTick() {
        activity.findViewById(R.id.effects).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.effectslayout).getVisibility());
        LinearLayout thumbnails = activity.findViewById(R.id.filterscroll);
        // Thumbnail 0 is the no-effect entry, leaving 24 entries that match the 24 effect filters.
        assertEquals(25, thumbnails.getChildCount());
        GPUImageFilter previous = shownFilter();
        // Each click from index 1 onward must install a filter class different from the one shown
        // before it. The tick checks below require the clicked thumbnail to show tickhighlight,
        // while thumbnail 0 shows none.
        for (int i = 1; i < 25; i++) {
            thumbnails.getChildAt(i).performClick();
            assertNotSame(previous.getClass(), shownFilter().getClass());
            previous = shownFilter();
            assertEquals(R.drawable.tickhighlight, shadowOf(((ImageView) thumbnails.getChildAt(i)).getDrawable()).getCreatedFromResId());
            assertEquals(R.drawable.none, shadowOf(((ImageView) thumbnails.getChildAt(0)).getDrawable()).getCreatedFromResId());
        }
        // Going back to thumbnail 0 restores the plain GPUImageFilter and marks it with
        // tickhighlight2. Thumbnail 24, the one selected last, shows its own effect24 picture
        // again instead of the tick.
        thumbnails.getChildAt(0).performClick();
        assertEquals(GPUImageFilter.class, shownFilter().getClass());
        assertEquals(R.drawable.tickhighlight2, shadowOf(((ImageView) thumbnails.getChildAt(0)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.effect24, shadowOf(((ImageView) thumbnails.getChildAt(24)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void backAsksBeforeLeaving() {
        // Back only opens the dialog. The activity finishes after the positive button is clicked
        // and the main looper is idled, so any work the click posted has run.
        activity.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertFalse(activity.isFinishing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
