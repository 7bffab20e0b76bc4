// Stand-in for the Facebook SDK, a sign-in and analytics service that is not rebuilt here.
package com.facebook;

import android.content.Context;

public final class FacebookSdk {
    private FacebookSdk() {
    }

    /**
     * Does nothing here; the SDK sets itself up.
     */
    public static void sdkInitialize(Context context) {
    }
}
