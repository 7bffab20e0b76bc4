package com.telrania.womenDesigner.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The app's network check and its one way of writing a working picture to storage.
 */
public final class BitmapSaver {

    private BitmapSaver() {
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // No active network, or one that is not yet connected, counts as offline.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Writes the bitmap as <folder>/<name>.png in the app's hidden folder on external storage and
     * returns the folder, to which callers add the file name.
     */
    public static String saveBitmap(Context context, String name, Bitmap bitmap) {
        File folder = new File(Environment.getExternalStorageDirectory(), ".Designer");
        // mkdirs does nothing when the folder already exists, so every save can call it.
        folder.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(folder, name + ".png"))) {
            // PNG is lossless, so the quality of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            // A failed write is only logged, and the folder path is still returned.
            e.printStackTrace();
        }
        return folder.getAbsolutePath();
    }
}
