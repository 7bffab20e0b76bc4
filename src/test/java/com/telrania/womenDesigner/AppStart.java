package com.telrania.womenDesigner;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Starts the app as the launcher does (MyApplication, then the manifest's launcher activity) on
 * Robolectric, waits until the home screen has loaded its promos and their images, and writes a
 * picture of the screen to the file named by -Dscreen (home.png by default). It is the README's
 * start command, not a test of the suite.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The home screen is found through the manifest, so renaming the launcher activity needs
        // no change here.
        Class<? extends Activity> home = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(home, launcher).setup().get();
        GridView promos = activity.findViewById(R.id.iconGridView);
        // At most 400 rounds of 50 ms of real sleep, about 20 seconds; the picture is written even
        // if the promos never load.
        for (int i = 0; i < 400 && !loaded(promos); i++) {
            // Real sleep lets loading threads run, and idling the main looper then delivers their
            // results.
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        View screen = activity.getWindow().getDecorView();
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        // A draw by hand doesn't set the window's drawing time, which the grid's layout animation
        // runs on: set it, draw to start the animation, then to end it, then the picture.
        Object attachInfo = ReflectionHelpers.getField(screen, "mAttachInfo");
        for (int draw = 0; draw < 3; draw++) {
            ReflectionHelpers.setField(attachInfo, "mDrawingTime", SystemClock.uptimeMillis());
            // A new canvas on each pass, and each pass paints over the last one in the same
            // bitmap.
            screen.draw(new Canvas(picture));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        String file = System.getProperty("screen", "home.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println((loaded(promos) ? "Home screen with its promos" : "Home screen, promos not loaded") + " written to " + file);
    }

    private static boolean loaded(GridView promos) {
        if (promos.getChildCount() == 0) {
            return false;
        }
        ImageView banner = promos.getChildAt(0).findViewById(R.id.banner_icon_imageview);
        // A drawable in the first cell's banner is taken to mean that the promos have loaded.
        return banner.getDrawable() != null;
    }
}
