package com.telrania.womenDesigner;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.ImageView;

import com.telrania.womenDesigner.utils.BitmapSaver;

import java.io.File;

/**
 * Last screen: shows the finished design handed in by setShareData and shares it as an image.
 */
public class Final_View extends Activity {
    /**
     * Static, so it outlives the screen that set it; left unset, the screen shows no image and
     * shares nothing.
     */
    private static Bitmap shareBitmap;
    private static String shareName;

    /**
     * The design and the name its shared copy is saved under; set before this screen opens.
     */
    public static void setShareData(Bitmap bitmap, String name) {
        shareBitmap = bitmap;
        shareName = name;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_final_view);
        ((ImageView) findViewById(R.id.final_image)).setImageBitmap(shareBitmap);
        findViewById(R.id.share_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The file is expected as shareName.png inside the folder named by saveBitmap's
                // result.
                File image = new File(BitmapSaver.saveBitmap(Final_View.this, shareName, shareBitmap), shareName + ".png");
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("image/png");
                // Shared through the app's FileProvider: a file:// Uri may not leave the app.
                share.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(Final_View.this, getPackageName() + ".fileprovider", image));
                // Lets the receiving app read the content Uri it is handed.
                share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(Intent.createChooser(share, getString(R.string.share)));
            }
        });
    }
}
