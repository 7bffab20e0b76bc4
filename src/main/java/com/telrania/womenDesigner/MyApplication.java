/*
 * Application class that installs MultiDex before other code runs and sets up Parse and the
 * Facebook SDK at startup. It also keeps one Volley request queue, created lazily, that screens
 * reach through getInstance.
 */
package com.telrania.womenDesigner;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.parse.Parse;

public class MyApplication extends Application {
    public static final String TAG = MyApplication.class.getSimpleName();
    private static MyApplication mInstance;
    private RequestQueue mRequestQueue;

    /**
     * Returns the instance stored in onCreate; it is null before the application has been created.
     */
    public static synchronized MyApplication getInstance() {
        return mInstance;
    }

    /**
     * Every request gets the same tag, so all of them can be cancelled together by tag. The queue
     * is created on first use.
     */
    public final <T> void addToRequestQueue(Request<T> req) {
        req.setTag(TAG);
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        mRequestQueue.add(req);
    }

    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed while the base context is attached, so the extra dex files are available
        // before onCreate runs.
        MultiDex.install(base);

    }

    public void onCreate() {
        super.onCreate();
        mInstance = this;
        // Parse is initialized here, before any activity runs a query, with its server URL taken
        // from string resources.
        Parse.initialize(new Parse.Configuration.Builder(this)
                .applicationId("YOUR_PARSE_APP_ID")
                .server(getString(R.string.parse_server_url))
                .build());
        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);

    }
}
