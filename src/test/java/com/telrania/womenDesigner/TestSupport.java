package com.telrania.womenDesigner;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import java.time.Duration;
import java.util.concurrent.Callable;

/** What the tests share: touch events of several fingers, and waiting for the main looper's work. */
final class TestSupport {
    private TestSupport() {
    }

    /** A touch event of up to several fingers, xy holding each pointer's x and y, all at full pressure. */
    static MotionEvent touch(long downTime, long eventTime, int action, float... xy) {
        // An odd last value in xy is dropped: five floats make two pointers.
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] ids = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            ids[i] = new MotionEvent.PointerProperties();
            ids[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
            coords[i].pressure = 1;
        }
        // The action goes in as given, so a pointer down or up for a later finger needs its index
        // already shifted in.
        return MotionEvent.obtain(downTime, eventTime, action, count, ids, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    /** A finger's tap on the middle of a view, given to the activity's window, which finds its target. */
    static void tap(Activity activity, int id) {
        View view = activity.findViewById(id);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // A view at (100, 200) in its window, 80 by 40, is tapped at (140, 220).
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        View window = activity.getWindow().getDecorView();
        window.dispatchTouchEvent(touch(0, 0, MotionEvent.ACTION_DOWN, x, y));
        window.dispatchTouchEvent(touch(0, 0, MotionEvent.ACTION_UP, x, y));
        // A view's click runs from a post, so the looper is idled to finish it before returning.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper, where Parse, Volley and Picasso post their results, until done. */
    static void waitFor(Callable<Boolean> done) throws Exception {
        // At most 300 rounds: about 15 s of real sleep for worker threads, and 75 s of looper
        // time.
        for (int i = 0; i < 300 && !done.call(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        }
        // Fails the test if the last round still left the work undone.
        assertTrue(done.call());
    }
}
