/*
 * Lets the user edit a bitmap handed over through CropActivity.currentBitmap, shown in a
 * ScaleImageView placed inside a ContainerLayout. Four tool buttons switch among size, erase, zoom
 * and offset modes by setting shared flags and telling the container whether to intercept touches.
 * The seek bar then sets either brush size or offset distance. Undo and redo either move path and
 * paint pairs between the view's lists and its backup lists, or, when useTempFiles is set, reload
 * numbered PNGs from a .Temp folder. OK saves the result in the background and opens
 * BackGroundActivity for request 101, and that result closes this screen.
 */
package com.telrania.womenDesigner;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Toast;

import com.telrania.womenDesigner.utils.BitmapSaver;
import com.telrania.womenDesigner.view.ContainerLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class Erase2Activity extends Activity
{

    @Override
    @SuppressLint("ResourceAsColor")
    protected void onCreate(Bundle bundle)
    {
        // The window flags must be set before setContentView, since the no-title feature can only
        // be requested before content is added.
        super.onCreate(bundle);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_erase);
        okView = (ImageView)findViewById(R.id.ok_erase);
        goBackView = (ImageView)findViewById(R.id.go_back);
        undoView = (ImageView)findViewById(R.id.undo);
        redoView = (ImageView)findViewById(R.id.redo);
        ImageTouchListener imagetouchlistener = new ImageTouchListener();
        containerLayout = (ContainerLayout)findViewById(R.id.linearlayout);
        strokeSeekBar = (SeekBar)findViewById(R.id.seekBarStroke);
        // The bitmap is read from a static field on CropActivity, so that activity must have
        // filled it before this one starts; the same object is passed to the view and kept as
        // currentBitmap.
        sourceBitmap = CropActivity.currentBitmap;
        sizeButton = (Button)findViewById(R.id.sunglassbtn);
        eraseButton = (Button)findViewById(R.id.teendressbtn);
        zoomButton = (Button)findViewById(R.id.designerdressbtn);
        offsetButton = (Button)findViewById(R.id.scarfbtn);
        sizeButton.setBackgroundColor(Color.TRANSPARENT);
        eraseButton.setBackgroundColor(Color.TRANSPARENT);
        // Zoom is the starting mode, so its button is highlighted here and setInterceptTouch(true)
        // below matches what the zoom handler sets.
        zoomButton.setBackgroundColor(Color.CYAN);
        offsetButton.setBackgroundColor(Color.TRANSPARENT);
        restoreFlag = false;
        eraseFlag = false;
        useTempFiles = false;
        // The view is created from the source bitmap, and the container's touch listener is
        // attached before the view is added as its child.
        editView = new ScaleImageView(this, sourceBitmap);
        containerLayout.setOnTouchListener(imagetouchlistener);
        containerLayout.addView(editView);
        editView.hideCursor();
        ContainerLayout.setInterceptTouch(true);
        // Fifty null slots are created up front because ArrayList.set needs an existing element;
        // the erased-image task can then store a path at any index from 0 to 49 without an
        // IndexOutOfBoundsException.
        erasedImagePaths = new ArrayList<>(Collections.nCopies(50, null));
        // currentBitmap must be assigned before the task below starts, because its background
        // thread saves whatever currentBitmap holds at that moment.
        currentBitmap = sourceBitmap;
        (new SaveErasedImageTask()).execute(new Void[0]);
        sizeButton.setOnClickListener(new android.view.View.OnClickListener() {

            @Override
            public final void onClick(View view)
            {
                highlightButton(1);
                // The mode flags are set before setProgress so that, if the progress actually
                // changes, the listener takes the brush branch: 40 + 10 gives a brush size of 50.
                isBrushMode = true;
                isOffsetMode = false;
                restoreFlag = false;
                eraseFlag = false;
                useTempFiles = false;
                strokeSeekBar.setVisibility(View.VISIBLE);
                strokeSeekBar.setProgress(40);
                // Turning interception off lets touches reach the edit view for drawing instead of
                // being handled by the container.
                ContainerLayout.setInterceptTouch(false);
                editView.showCursor();
            }

        });
        eraseButton.setOnClickListener(new android.view.View.OnClickListener() {

            @Override
            public final void onClick(View view)
            {
                highlightButton(2);
                restoreFlag = false;
                eraseFlag = true;
                useTempFiles = false;
                ContainerLayout.setInterceptTouch(false);
                // Only the erase flag is handed to the view; isBrushMode and isOffsetMode keep
                // whatever the last size or offset click set.
                editView.setbooleanflag_erase(eraseFlag);
                editView.drawBrushPreview();
                editView.drawOffsetCircle();
                editView.showCursor();
                // The seek bar is hidden in erase mode, so stroke size stays at its last value.
                if(strokeSeekBar.getVisibility() == View.VISIBLE)
                    strokeSeekBar.setVisibility(View.GONE);
            }

        });
        zoomButton.setOnClickListener(new android.view.View.OnClickListener() {

            @Override
            public final void onClick(View view)
            {
                highlightButton(3);
                if(strokeSeekBar.getVisibility() == View.VISIBLE)
                    strokeSeekBar.setVisibility(View.GONE);
                editView.hideCursor();
                // Zoom mode hides the cursor and gives touches back to the container, the same
                // state that onCreate sets up.
                ContainerLayout.setInterceptTouch(true);
                restoreFlag = false;
                eraseFlag = false;
                useTempFiles = false;
            }

        });
        offsetButton.setOnClickListener(new android.view.View.OnClickListener() {

            @Override
            public final void onClick(View view)
            {
                restoreFlag = false;
                eraseFlag = false;
                useTempFiles = false;
                highlightButton(4);
                isBrushMode = false;
                // With offset mode set first, a progress change to 40 maps to an offset distance
                // of 40 + 50 = 90.
                isOffsetMode = true;
                strokeSeekBar.setVisibility(View.VISIBLE);
                strokeSeekBar.setProgress(40);
                ContainerLayout.setInterceptTouch(false);
                editView.showCursor();
            }

        });
        okView.setOnClickListener(new android.view.View.OnClickListener() {

            @Override
            public final void onClick(View view)
            {
                strokeSeekBar.setVisibility(View.GONE);
                (new SaveImageTask()).execute(new Void[0]);
            }

        });
        undoView.setOnClickListener(new android.view.View.OnClickListener() {

            @Override
            public final void onClick(View view)
            {
                ScaleImageView scaleimageview = editView;
                System.out.println("paths.size" + scaleimageview.paths.size());
                // File-based undo is chosen only while the static useTempFiles is true; every tool
                // handler in this activity resets it to false, which selects the in-memory path
                // history.
                if(Erase2Activity.useTempFiles)
                {
                    File afile[] = (new File(Environment.getExternalStorageDirectory() + "/.Temp")).listFiles();
                    // File.listFiles returns null when the folder is missing or cannot be read.
                    // That case only shows a toast and continues, while an empty folder shows a
                    // toast and returns.
                    if(afile == null)
                    {
                        Toast.makeText(scaleimageview.getContext(), "content nuu", Toast.LENGTH_LONG).show();
                    } else
                    if(afile.length == 0)
                    {
                        Toast.makeText(scaleimageview.getContext(), "content length " + afile.length, Toast.LENGTH_LONG).show();
                        return;
                    }
                    // The counter is stepped back and the matching file is decoded. For example, a
                    // counter of 3 becomes 2 and loads cut_out_temp_2.png, which is then drawn at
                    // the canvas origin with the view's stroke paint.
                    if(scaleimageview.cutoutCounter > 1)
                    {
                        File file = new File(Environment.getExternalStorageDirectory() + "/.Temp");
                        Bitmap bitmap;
                        if(file.exists() && scaleimageview.cutoutCounter > 0)
                        {
                            scaleimageview.cutoutCounter--;
                            bitmap = BitmapFactory.decodeFile((new File(file, String.format("%s_%d.png", "cut_out_temp", Integer.valueOf(scaleimageview.cutoutCounter)))).getAbsolutePath());
                        } else
                        {
                            Toast.makeText(scaleimageview.getContext(), "Its Original Image No need Undo", Toast.LENGTH_LONG).show();
                            bitmap = null;
                        }
                        scaleimageview.sourceBitmap = bitmap;
                        scaleimageview.drawCanvas.drawBitmap(scaleimageview.sourceBitmap, 0.0F, 0.0F, scaleimageview.strokePaint);
                    }
                } else
                if(scaleimageview.paths.size() > 0)
                {
                    // The last path and its paint are moved together so that the paths and paints
                    // lists, and their backups, stay index-aligned; invalidate then redraws
                    // without the removed stroke.
                    scaleimageview.pathBackup.add(scaleimageview.paths.remove(scaleimageview.paths.size() - 1));
                    scaleimageview.paintBackup.add(scaleimageview.paints.remove(scaleimageview.paints.size() - 1));
                    scaleimageview.invalidate();
                }
            }

        });
        redoView.setOnClickListener(new android.view.View.OnClickListener() {

            @Override
            public final void onClick(View view)
            {
                ScaleImageView scaleimageview = editView;
                if(Erase2Activity.useTempFiles)
                {
                    File afile[] = (new File(Environment.getExternalStorageDirectory() + "/.Temp")).listFiles();
                    if(afile == null)
                    {
                        Toast.makeText(scaleimageview.getContext(), "content nuu", Toast.LENGTH_LONG).show();
                    } else
                    if(afile.length == 0)
                    {
                        Toast.makeText(scaleimageview.getContext(), "content length " + afile.length, Toast.LENGTH_LONG).show();
                        return;
                    }
                    // Redo moves forward only while the counter is below lastCutoutIndex. For
                    // example, a counter of 2 becomes 3 and loads cut_out_temp_3.png.
                    if(scaleimageview.cutoutCounter < scaleimageview.lastCutoutIndex)
                    {
                        File file = new File(Environment.getExternalStorageDirectory() + "/.Temp");
                        Bitmap bitmap;
                        if(file.exists() && scaleimageview.cutoutCounter > 0)
                        {
                            scaleimageview.cutoutCounter++;
                            bitmap = BitmapFactory.decodeFile((new File(file, String.format("%s_%d.png", "cut_out_temp", Integer.valueOf(scaleimageview.cutoutCounter)))).getAbsolutePath());
                        } else
                        {
                            Toast.makeText(scaleimageview.getContext(), "Its Original Image No need Undo", Toast.LENGTH_LONG).show();
                            bitmap = null;
                        }
                        scaleimageview.sourceBitmap = bitmap;
                        scaleimageview.drawCanvas.drawBitmap(scaleimageview.sourceBitmap, 0.0F, 0.0F, scaleimageview.strokePaint);
                    }
                } else
                if(scaleimageview.pathBackup.size() > 0)
                {
                    // This reverses undo by taking the newest entries from both backup lists
                    // together and appending them to the live lists.
                    scaleimageview.paths.add(scaleimageview.pathBackup.remove(scaleimageview.pathBackup.size() - 1));
                    scaleimageview.paints.add(scaleimageview.paintBackup.remove(scaleimageview.paintBackup.size() - 1));
                    scaleimageview.invalidate();
                }
            }

        });
        goBackView.setOnClickListener(new android.view.View.OnClickListener() {

            @Override
            public final void onClick(View view)
            {
                onBackPressed();
            }

        });
        strokeSeekBar.setOnSeekBarChangeListener(new android.widget.SeekBar.OnSeekBarChangeListener() {

            @Override
            public final void onProgressChanged(SeekBar seekbar, int progress, boolean fromUser)
            {
                // The two flags are checked separately, so the progress value plus 10 becomes the
                // brush size in brush mode, and plus 50 becomes the offset distance in offset
                // mode.
                if(isBrushMode)
                    editView.setBrushSize(progress + 10);
                if(isOffsetMode)
                    editView.setOffsetDistanceSize(progress + 50);
            }

            @Override
            public final void onStartTrackingTouch(SeekBar seekbar)
            {
            }

            @Override
            public final void onStopTrackingTouch(SeekBar seekbar)
            {
            }

        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent)
    {
        super.onActivityResult(requestCode, resultCode, intent);
        // Request code 101 is the one used when SaveImageTask starts BackGroundActivity. Any
        // result code from it closes this activity, so the user does not come back to the editor.
        if(requestCode == 101)
            finish();
    }

    @Override
    public void onBackPressed()
    {
        // Back always goes through a confirmation dialog that cannot be dismissed by tapping
        // outside it.
        strokeSeekBar.setVisibility(View.GONE);
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
        builder.setTitle("Exit");
        builder.setIcon(R.mipmap.ic_launcher);
        builder.setMessage("You may loss the change u have done").setCancelable(false).setPositiveButton("Yes", new android.content.DialogInterface.OnClickListener() {

            @Override
            public final void onClick(DialogInterface dialoginterface, int k)
            {
                // Confirming reports RESULT_CANCELED to the caller, so no edit result is passed
                // back this way.
                setResult(RESULT_CANCELED);
                finish();
            }

        }).setNegativeButton("No", new android.content.DialogInterface.OnClickListener() {

            @Override
            public final void onClick(DialogInterface dialoginterface, int k)
            {
                dialoginterface.cancel();
            }

        });
        builder.create().show();
    }

    /**
     * Numbers 1 to 4 stand for size, erase, zoom and offset in that order; any other value leaves
     * every button unchanged.
     */
    @SuppressLint("ResourceAsColor")
    public final void highlightButton(int i)
    {
        switch(i)
        {
        case 1:
            // Only the chosen button is highlighted and all others are cleared.
            sizeButton.setBackgroundColor(Color.CYAN);
            eraseButton.setBackgroundColor(Color.TRANSPARENT);
            zoomButton.setBackgroundColor(Color.TRANSPARENT);
            offsetButton.setBackgroundColor(Color.TRANSPARENT);
            break;

        case 2:
            sizeButton.setBackgroundColor(Color.TRANSPARENT);
            eraseButton.setBackgroundColor(Color.CYAN);
            zoomButton.setBackgroundColor(Color.TRANSPARENT);
            offsetButton.setBackgroundColor(Color.TRANSPARENT);
            break;

        case 3:
            sizeButton.setBackgroundColor(Color.TRANSPARENT);
            eraseButton.setBackgroundColor(Color.TRANSPARENT);
            zoomButton.setBackgroundColor(Color.CYAN);
            offsetButton.setBackgroundColor(Color.TRANSPARENT);
            break;

        case 4:
            sizeButton.setBackgroundColor(Color.TRANSPARENT);
            eraseButton.setBackgroundColor(Color.TRANSPARENT);
            zoomButton.setBackgroundColor(Color.TRANSPARENT);
            offsetButton.setBackgroundColor(Color.CYAN);
            break;

        default:
            break;
        }
    }

    /**
     * Saves the final edited image and then moves on to the next screen. onPreExecute and
     * onPostExecute run on the UI thread, and only the file write runs in the background.
     */
    public final class SaveImageTask extends AsyncTask
    {

        @Override
        protected final Object doInBackground(Object[] params)
        {
            // The string returned by BitmapSaver is treated as a folder and the file name is
            // appended to it, so savedImagePath ends in "/image.png".
            Erase2Activity.savedImagePath = BitmapSaver.saveBitmap(Erase2Activity.this, "image", Erase2Activity.currentBitmap);
            Erase2Activity.savedImagePath = Erase2Activity.savedImagePath + "/image.png";
            return null;
        }

        @Override
        protected final void onPostExecute(Object result)
        {
            super.onPostExecute((Void)result);
            // The progress dialog shown in onPreExecute is dismissed before the next activity
            // starts, using request code 101 so onActivityResult can finish this one.
            progressDialog.dismiss();
            Intent intent = new Intent(Erase2Activity.this, BackGroundActivity.class);
            startActivityForResult(intent, 101);
        }

        @Override
        protected final void onPreExecute()
        {
            // The dialog is indeterminate and is shown before the bitmap is captured. The capture
            // happens here on the UI thread because it reads view state.
            progressDialog = ProgressDialog.show(Erase2Activity.this, "", "Saving Image...", true);
            // Fall back to the container's drawing cache when the view has no result bitmap
            if((Erase2Activity.currentBitmap = editView.saveCroppedImage()) == null)
            {
                View childAt = containerLayout.getChildAt(0);
                // The drawing cache is enabled first so that getDrawingCache builds a bitmap of
                // the container's first child, which is the edit view added in onCreate.
                childAt.setDrawingCacheEnabled(true);
                Erase2Activity.currentBitmap = childAt.getDrawingCache();
            }
        }
    }

    /**
     * Writes currentBitmap to storage under a name built from erasedImageIndex and records the
     * path in erasedImagePaths.
     */
    public final class SaveErasedImageTask extends AsyncTask
    {

        @Override
        protected final Object doInBackground(Object[] params)
        {
            erasedImagePath = BitmapSaver.saveBitmap(Erase2Activity.this, "erasedimage" + erasedImageIndex, Erase2Activity.currentBitmap);
            // With an index of 0, the file name is "erasedimage0" and the stored path ends in
            // "/erasedimage0.png".
            erasedImagePath = erasedImagePath + "/erasedimage" + erasedImageIndex + ".png";
            return null;
        }

        @Override
        protected final void onPostExecute(Object result)
        {
            super.onPostExecute((Void)result);
            // The bound check keeps the index within the 50 slots created in onCreate; paths for
            // indexes of 50 or more are not recorded.
            if(erasedImageIndex < 50)
                erasedImagePaths.set(erasedImageIndex, erasedImagePath);
            System.out.println("SIZEEEEEEE" + erasedImagePaths.size());
            for(int i = 0; i < erasedImagePaths.size(); i++)
                System.out.println(erasedImagePaths.get(i));
        }
    }

    /**
     * Static, so the value is shared across every instance and stays after this activity finishes.
     */
    public static Bitmap sourceBitmap;
    /**
     * Written by SaveImageTask.onPreExecute and read by both tasks' background threads; it starts
     * out as the same object as sourceBitmap.
     */
    public static Bitmap currentBitmap;
    /**
     * Full path of the last image written by SaveImageTask, including the "/image.png" suffix.
     */
    static String savedImagePath;
    ContainerLayout containerLayout;
    ScaleImageView editView;
    /**
     * Fixed-length list of saved erased-image paths indexed by erasedImageIndex; slots not yet
     * written stay null.
     */
    ArrayList<String> erasedImagePaths;
    String erasedImagePath;
    int erasedImageIndex = 0;
    ImageView goBackView;
    public static boolean initialFlagB = true;
    /**
     * Chosen by the size and offset buttons; the seek bar listener reads these two to decide what
     * the progress value controls.
     */
    boolean isBrushMode;
    boolean isOffsetMode;
    Button zoomButton;
    Button sizeButton;
    Button eraseButton;
    Button offsetButton;
    private ProgressDialog progressDialog;
    ImageView okView;
    ImageView redoView;
    int stepCount = 1;
    ImageView undoView;
    /**
     * Both static flags start true but are cleared in onCreate and again by every tool button;
     * only the erase button sets eraseFlag back to true.
     */
    public static boolean eraseFlag = true;
    public static boolean restoreFlag = true;
    SeekBar strokeSeekBar;
    /**
     * Static switch between file-based undo and redo from the .Temp folder and the in-memory path
     * and paint history.
     */
    public static boolean useTempFiles = false;
}
