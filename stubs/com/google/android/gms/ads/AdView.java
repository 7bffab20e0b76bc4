// Stand-in for the Google Mobile Ads SDK, which no registry here serves: a plain, empty banner
// view, so that layouts holding it inflate; no ad fills it.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Nothing happens here, not even a failure callback.
     */
    public void loadAd(AdRequest request) {
    }
}
