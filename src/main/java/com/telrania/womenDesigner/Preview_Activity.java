package com.telrania.womenDesigner;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The photo source: a picture from the gallery or a new shot from the camera. Either way it
 * leaves a readable file path in imagePath, and the camera shot's Uri in cameraImageUri (null for
 * a gallery pick), which Edit_Image reads when it opens.
 */
public class Preview_Activity extends Activity {
    /**
     * Static and set just before Edit_Image starts, so each new pick or shot overwrites the last.
     */
    public static String imagePath;
    public static Uri cameraImageUri;
    static final int PICK_IMAGE = 1;
    static final int TAKE_PHOTO = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview);
        findViewById(R.id.gallery_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), PICK_IMAGE);
            }
        });
        findViewById(R.id.camera_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The camera writes the full-size shot into the file behind this Uri.
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri());
                // The camera app gets write access to the Uri from the app's file provider, which
                // it needs to save the shot there.
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                startActivityForResult(intent, TAKE_PHOTO);
            }
        });
    }

    private File cameraFile() {
        // A fixed name, so each new shot overwrites the file of the previous one.
        return new File(getCacheDir(), "camera.jpg");
    }

    private Uri cameraUri() {
        return FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", cameraFile());
    }

    /**
     * A file Uri is read where it lies; any other picked Uri is copied into a file of the app's
     * own, a new one each pick, so the editor always gets a path it can read and never a cached
     * earlier photo.
     */
    private String readablePath(Uri uri) throws IOException {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        File file = File.createTempFile("picked", ".jpg", getCacheDir());
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            // read returns -1 at the end of the stream, which ends the copy.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
        return file.getAbsolutePath();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or shot leaves imagePath and cameraImageUri as they were and opens
        // nothing.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == PICK_IMAGE) {
            try {
                imagePath = readablePath(data.getData());
            } catch (IOException e) {
                Toast.makeText(this, "The photo could not be read", Toast.LENGTH_SHORT).show();
                // When the copy fails, the earlier path stays and the editor does not open.
                return;
            }
            // Cleared so that the editor does not take a gallery pick for an earlier camera shot.
            cameraImageUri = null;
        } else if (requestCode == TAKE_PHOTO) {
            imagePath = cameraFile().getAbsolutePath();
            // The same Uri that was handed to the camera, since cameraFile always names the same
            // file.
            cameraImageUri = cameraUri();
        } else {
            // Any other request code opens nothing.
            return;
        }
        startActivity(new Intent(this, Edit_Image.class));
    }
}
