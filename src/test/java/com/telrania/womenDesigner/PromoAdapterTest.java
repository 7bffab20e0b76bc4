package com.telrania.womenDesigner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.parse.ParseReset;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class PromoAdapterTest {

    @After
    public void resetParse() {
        ParseReset.reset();
    }

    @Test
    public void rowShowsNameAndIconAndOpensTheAppUrl() throws Exception {
        Activity activity = Robolectric.setupActivity(Activity.class);
        File icon = new File(activity.getCacheDir(), "icon.png");
        try (FileOutputStream out = new FileOutputStream(icon)) {
            Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.RED);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        PromoAd ad = new PromoAd();
        ad.appName = "Frames";
        ad.iconUrl = "file://" + icon.getAbsolutePath();
        ad.appUrl = "https://example.com/frames";
        ArrayList<PromoAd> ads = new ArrayList<>();
        ads.add(ad);

        // The FrameLayout only serves as the parent to inflate against, and a null convertView
        // forces a fresh row.
        View row = new PromoAdapter(activity, ads).getView(0, null, new FrameLayout(activity));

        assertEquals("Frames", ((Button) row.findViewById(R.id.appname_textView)).getText().toString());
        ImageView iconView = row.findViewById(R.id.app_icon_imageview);
        // The icon loads asynchronously; clicking before a drawable appears would test an
        // unfinished row.
        TestSupport.waitFor(() -> iconView.getDrawable() != null);
        iconView.performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://example.com/frames", opened.getDataString());
    }
}
