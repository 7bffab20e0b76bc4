/*
 * Before each test, showDialog builds a plain activity and shows a RateDialog on it. The tests
 * click the dialog's buttons and check the intent started, the row a fresh RateMeDatabaseHelper
 * loads back, and whether the dialog closed. Online, the suggestions button sends an ACTION_SEND
 * mail and the rate button opens the market details page for this app's package, and both store a
 * named row. With no active network, the click shows a toast, starts nothing and leaves the stored
 * name null.
 */
package com.telrania.womenDesigner;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.parse.ParseReset;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RateDialogTest {
    private Activity activity;
    private RateDialog dialog;

    @Before
    public void showDialog() {
        activity = Robolectric.setupActivity(Activity.class);
        dialog = new RateDialog(activity);
        dialog.show();
    }

    @After
    public void resetParse() {
        ParseReset.reset();
    }

    @Test
    public void suggestionsOnlineSendsMailAndStoresRow() {
        dialog.findViewById(R.id.suggestions).performClick();

        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertArrayEquals(new String[]{"feedback@mail.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        // A new helper on the same context reads the row back from the database, so this proves
        // the click wrote it.
        assertEquals("Avery", new RateMeDatabaseHelper(activity).loadRating().name);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void rateMeOnlineOpensMarketAndStoresRow() {
        dialog.findViewById(R.id.rate_me).performClick();

        Intent market = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=com.telrania.womenDesigner", market.getDataString());
        assertEquals("Avery", new RateMeDatabaseHelper(activity).loadRating().name);
    }

    @Test
    public void offlineShowsToastAndStoresNothing() {
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is the offline case the dialog checks for.
        shadowOf(connectivity).setActiveNetworkInfo(null);

        dialog.findViewById(R.id.rate_me).performClick();

        assertEquals("Check your internet connection", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // loadRating still returns an object when nothing was stored; only its name is null.
        assertNull(new RateMeDatabaseHelper(activity).loadRating().name);
        // The dialog closes in the offline case too.
        assertFalse(dialog.isShowing());
    }
}
