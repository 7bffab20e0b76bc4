/*
 * Exercises the home screen and the pack screens it opens. launch resolves the app's launcher
 * intent, checks that it names MainActivity, builds the activity from it, and polls with
 * TestSupport.waitFor until the grid has an adapter, because the content is loaded asynchronously.
 * row asks that adapter for a fresh row view, so clicks go to the listeners the adapter sets. The
 * tests check the three grid rows, where the start button and the store and promo buttons lead,
 * and that each pack screen downloads its stickers to external storage before it opens
 * Preview_Activity, including when an earlier download was left incomplete.
 */
package com.telrania.womenDesigner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.parse.ParseReset;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** The home screen and the pack screens it opens, on the server's sample content. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity home;
    private GridView grid;

    @Before
    public void launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Fails at once if the manifest's launcher entry points at another activity.
        assertEquals(MainActivity.class.getName(), launcher.getComponent().getClassName());
        home = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
        grid = home.findViewById(R.id.iconGridView);
        TestSupport.waitFor(() -> grid.getAdapter() != null);
    }

    @After
    public void resetParse() {
        ParseReset.reset();
    }

    private View row(int position) {
        // A null convertView makes the adapter build a new row on every call instead of reusing
        // one.
        return grid.getAdapter().getView(position, null, grid);
    }

    @Test
    public void promoGridShowsEachItemButTheAppItself() throws Exception {
        ListAdapter promos = grid.getAdapter();
        // Three rows: the store item at 0 and the two pack items at 1 and 2, which the pack tests
        // open through row(i + 1).
        assertEquals(3, promos.getCount());
        View store = row(0);
        assertEquals("Install", ((Button) store.findViewById(R.id.cta)).getText().toString());
        assertEquals("Beautiful photo frames for every occasion.",
                ((TextView) store.findViewById(R.id.packageDesc)).getText().toString());
        ImageView banner = store.findViewById(R.id.banner_icon_imageview);
        ImageView icon = store.findViewById(R.id.icon);
        // The banner and the icon arrive asynchronously, so the test waits until both views hold a
        // drawable.
        TestSupport.waitFor(() -> banner.getDrawable() != null && icon.getDrawable() != null);
    }

    @Test
    public void startOpensThePhotoSource() {
        home.findViewById(R.id.start).performClick();
        assertEquals(Preview_Activity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void storeItemAndPromoButtonOpenStorePagesOrTheOtherApp() {
        // The store row's button opens a store web page for the promoted app's package id.
        row(0).findViewById(R.id.cta).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.example.photoframes&hl=en",
                shadowOf(home).getNextStartedActivity().getDataString());

        View promoButton = home.findViewById(R.id.permotion_button2);
        promoButton.performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.telrania.macho&hl=en",
                shadowOf(home).getNextStartedActivity().getDataString());

        // With no active network, the promo button shows a toast instead of starting anything.
        shadowOf((ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        promoButton.performClick();
        assertEquals("Please Enable Internet", ShadowToast.getTextOfLatestToast());

        // Once an activity of the other package answers MAIN with the LAUNCHER category, the same
        // button starts that activity directly. The network is still off at this point, so an
        // installed app is opened without the connectivity check stopping it.
        ComponentName other = new ComponentName("com.telrania.macho", "com.telrania.macho.Start");
        shadowOf(home.getPackageManager()).addActivityIfNotPresent(other);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(home.getPackageManager()).addIntentFilterForActivity(other, launcher);
        promoButton.performClick();
        assertEquals(other, shadowOf(home).getNextStartedActivity().getComponent());
    }

    @Test
    public void packItemsDownloadTheirPackThenOpenThePhotoSource() throws Exception {
        // Parallel arrays: row i + 1 opens screens[i] and passes folders[i] in the "filename"
        // extra.
        String[] folders = {"flowerpack", "framepack"};
        Class<?>[] screens = {SubCategoryBannerActivity.class, SubCategoryBannerFrameActivity.class};
        for (int i = 0; i < 2; i++) {
            row(i + 1).findViewById(R.id.banner_layout).performClick();
            Intent opened = shadowOf(home).getNextStartedActivity();
            assertEquals(screens[i].getName(), opened.getComponent().getClassName());
            assertEquals(folders[i], opened.getStringExtra("filename"));
            // asSubclass narrows Class<?> to an Activity type for buildActivity, and the pack
            // screen is built from the exact intent MainActivity started.
            Activity pack = Robolectric.buildActivity(screens[i].asSubclass(Activity.class), opened).setup().get();
            GridView stickers = pack.findViewById(R.id.sub_banner_grid_view);
            TestSupport.waitFor(() -> stickers.getAdapter() != null);
            assertEquals(3, stickers.getAdapter().getCount());
            // The pack screen shows the "category" extra it was opened with as its title text.
            assertEquals(opened.getStringExtra("category"),
                    ((TextView) pack.findViewById(R.id.category_refrence)).getText().toString());

            Button action = pack.findViewById(R.id.action_button);
            // The first click starts the download. The button text changing to the apply string
            // marks that every sticker has been written.
            action.performClick();
            TestSupport.waitFor(() -> action.getText().toString().equals(pack.getString(R.string.apply)));
            // Stickers go to .PixelDesignerStickers/<folder> on external storage as <name>.png,
            // one per adapter name, and each file must be non-empty.
            File folder = new File(Environment.getExternalStorageDirectory(), ".PixelDesignerStickers/" + folders[i]);
            StickerAdapter adapter = (StickerAdapter) stickers.getAdapter();
            for (String name : adapter.getStickerNames()) {
                assertTrue(name, new File(folder, name + ".png").length() > 0);
            }
            // With the whole pack on storage, the second click opens Preview_Activity.
            action.performClick();
            Intent preview = shadowOf(pack).getNextStartedActivity();
            assertNotNull(preview);
            assertEquals(Preview_Activity.class.getName(), preview.getComponent().getClassName());
        }
    }

    @Test
    public void aPartlyDownloadedPackFetchesTheRestBeforeThePreview() throws Exception {
        String[] folders = {"flowerpack", "framepack"};
        String[] firsts = {"flower_orange", "frame_brown"};
        Class<?>[] screens = {SubCategoryBannerActivity.class, SubCategoryBannerFrameActivity.class};
        for (int i = 0; i < 2; i++) {
            // An earlier download stopped after the first sticker.
            File folder = new File(Environment.getExternalStorageDirectory(), ".PixelDesignerStickers/" + folders[i]);
            // The folder exists and the first sticker's file is present but empty, matching a
            // download that stopped after creating it.
            folder.mkdirs();
            new File(folder, firsts[i] + ".png").createNewFile();
            row(i + 1).findViewById(R.id.banner_layout).performClick();
            Activity pack = Robolectric.buildActivity(screens[i].asSubclass(Activity.class), shadowOf(home).getNextStartedActivity()).setup().get();
            GridView stickers = pack.findViewById(R.id.sub_banner_grid_view);
            TestSupport.waitFor(() -> stickers.getAdapter() != null);
            // Clears anything started during setup, so the null check below sees only what the
            // click did.
            shadowOf(pack).clearNextStartedActivities();
            pack.findViewById(R.id.action_button).performClick();
            // A partly present pack does not open the preview; the click starts fetching instead.
            assertNull(shadowOf(pack).getNextStartedActivity());
            // Done only when every sticker file has content, which includes the empty first file
            // being rewritten.
            TestSupport.waitFor(() -> {
                for (String name : ((StickerAdapter) stickers.getAdapter()).getStickerNames()) {
                    if (new File(folder, name + ".png").length() == 0) return false;
                }
                return true;
            });
            // The now complete pack opens the preview on the next click.
            pack.findViewById(R.id.action_button).performClick();
            assertEquals(Preview_Activity.class.getName(), shadowOf(pack).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
