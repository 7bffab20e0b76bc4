// Stand-in for the Facebook SDK, a sign-in and analytics service that is not rebuilt here.
package com.facebook.appevents;

import android.app.Application;

public final class AppEventsLogger {
    private AppEventsLogger() {
    }

    /**
     * Empty here; the SDK logs an app activation.
     */
    public static void activateApp(Application application) {
    }
}
