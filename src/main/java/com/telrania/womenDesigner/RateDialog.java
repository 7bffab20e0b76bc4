/*
 * Shows a two-button dialog that either opens a send intent for suggestions or opens this app's
 * store page. onCreate inflates rating_dialog, wires both buttons to this listener, opens
 * RateMeDatabaseHelper and reads row 1's name into recordName. After a network check, each click
 * writes a fixed name into row 1 and then closes the dialog; without a network, a toast is shown
 * instead.
 */
package com.telrania.womenDesigner;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.telrania.womenDesigner.utils.BitmapSaver;

public final class RateDialog extends Dialog implements android.view.View.OnClickListener {

    public Activity activity;


    String recordName;
    private RateEntry rateRecord;
    private RateMeDatabaseHelper databaseHelper;

    public RateDialog(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Both buttons share this handler; any other id only reaches the dismiss call.
        switch (v.getId()) {
            case R.id.suggestions:
                // The action needs a network; without one, a short toast is shown and nothing is
                // saved.
                if (BitmapSaver.isNetworkAvailable(activity)) {
                    Intent i = new Intent(Intent.ACTION_SEND);
                    i.setType("text/plain");
                    i.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@mail.example"});
                    i.putExtra(Intent.EXTRA_SUBJECT, "Designer Suggestions");
                    activity.startActivity(i);
                    Log.d("Insert: ", "Inserting ..");
                    // Updates the row with id 1, which the table gets when it is created.
                    databaseHelper.saveRating(new RateEntry(1, "Avery"));
                    System.out.println("CheckNMAAAAUPDATE" + recordName);
                } else
                    Toast.makeText(activity, "Check your internet connection", Toast.LENGTH_SHORT).show();
                break;
            case R.id.rate_me:
                if (BitmapSaver.isNetworkAvailable(activity)) {
                    final String appPackageName = activity.getPackageName();
                    try {
                        // The market: link opens the store app; if no app handles it,
                        // ActivityNotFoundException falls back to the same page over https.
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                    } catch (ActivityNotFoundException anfe) {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                    }
                    Log.d("Insert: ", "Inserting ..");
                    // Makes the same write as the suggestions branch, replacing row 1's name; the
                    // count that saveRating returns is ignored.
                    databaseHelper.saveRating(new RateEntry(1, "Avery"));
                    System.out.println("CheckNMAAAAUPDATE" + recordName);
                } else
                    Toast.makeText(activity, "Check your internet connection", Toast.LENGTH_SHORT).show();
                break;
        }
        // The dialog closes after every click, whether or not an action was started.
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        setContentView(R.layout.rating_dialog);
        Button suggest_button = (Button) findViewById(R.id.suggestions);
        Button rate_button = (Button) findViewById(R.id.rate_me);

        suggest_button.setOnClickListener(this);
        rate_button.setOnClickListener(this);
        // onClick uses the helper created here, and the buttons get this listener on the same
        // path, so clicks find it already set.
        databaseHelper = new RateMeDatabaseHelper(activity);
        // Reads row 1, which the helper inserts when it creates the table, and keeps its name in
        // recordName for the printouts in onClick.
        rateRecord = databaseHelper.loadRating();
        recordName = rateRecord.name;
    }
}
