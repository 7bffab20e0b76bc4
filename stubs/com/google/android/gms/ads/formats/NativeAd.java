// Stand-in for the Google Mobile Ads SDK, which no registry here serves: no native ad ever loads.
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

public abstract class NativeAd {
    public abstract static class Image {
        /**
         * The SDK's Image also gives a URI and a scale.
         */
        public abstract Drawable getDrawable();
    }
}
