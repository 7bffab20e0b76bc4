/*
 * Lets the user rotate and flip the captured image, then cut out or erase a region traced on
 * CropTraceView. The static currentBitmap holds the working image. Each rotate or flip, and each
 * CropTask run, replaces it with a new bitmap. A crop runs only when the static imageSelected flag
 * is true, and reset, rotate and flip clear any trace and that flag. CropTask shows a progress
 * dialog, masks and saves the image off the UI thread, then starts Erase2Activity with request
 * 101. It finally calls onBackPressed, which returns the saved path. onActivityResult closes this
 * screen with RESULT_OK when that child, or one started with 1001, returns RESULT_OK.
 */
package com.telrania.womenDesigner;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.telrania.womenDesigner.utils.BitmapSaver;

/**
 * Lets the user rotate or flip the captured image and trace a region on CropTraceView. The traced
 * region is cut out or erased into a PNG whose path is returned in the result.
 */
public class CropActivity extends Activity {

    RelativeLayout scaleLayout;
    ImageView  cropButton, resetButton,  rotateButton, flipButton, helpView;
    public static Bitmap cropBitmap = null;
    int screenWidth, screenHeight;
    BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
    CropTraceView cropView;
    /**
     * Working image, starting as Edit_Image.capturedBitmap. Transforms never edit it in place;
     * they reassign it.
     */
    public static Bitmap currentBitmap;
    Bitmap resultBitmap;
    /**
     * Counts rotate taps and wraps from case 5 back to 1.
     */
    int rotationStep;
    /**
     * Kept across taps, so its rotations accumulate. The first tap adds 180 degrees, and later
     * taps add 360, so the matrix always holds a net half turn. Each tap therefore turns the
     * current image another 180 degrees.
     */
    Matrix rotationMatrix;
    /**
     * Toggled by rotate taps and read by flip. When true, flip mirrors top to bottom; when false,
     * it mirrors left to right.
     */
    boolean flipVertical;
    /**
     * Static gate for cropping. Crop, reset, rotate and flip clear it here.
     */
    static boolean imageSelected;
    /**
     * Dimensions of the captured image, recorded in onCreate. Rotate and flip here do not update
     * them.
     */
    static int imageWidth, imageHeight;
    int offsetX=0, offsetY=0;
    TextView cropText, resetText, rotateText, flipText;
    int activeColor, inactiveColor;
    private ProgressDialog progressDialog;
    public boolean cropMode;
    /**
     * Full path of the last saved PNG. It is static, so it keeps an earlier path until a new crop
     * overwrites it.
     */
    static String erasedImagePath;
    /**
     * Built by the crop button with the extra crop=true, and started by CropTask.onPostExecute.
     */
    Intent resultIntent;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A RESULT_OK from either child closes this screen with RESULT_OK too, so the chain of
        // screens unwinds together.
        if(requestCode==1001 && resultCode==RESULT_OK){
            setResult(RESULT_OK);
            finish();
        }
        if(requestCode==101 && resultCode==RESULT_OK){
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Always reports RESULT_OK with the current erasedImagePath under the key "Bitmap",
        // whether or not a crop ran.
        Intent resultIntent = new Intent();
        resultIntent.putExtra("Bitmap", erasedImagePath);
        setResult(RESULT_OK, resultIntent);
        finish();
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Locked to portrait for the whole crop session.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_crop);
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        screenWidth = size.x;
        screenHeight = size.y;
        ImageTouchListener touchListener = new ImageTouchListener();
        helpView = (ImageView) findViewById(R.id.help);
        scaleLayout = (RelativeLayout)findViewById(R.id.scaleLayot);
        cropButton = (ImageView)findViewById(R.id.cropButton);
        resetButton = (ImageView)findViewById(R.id.resetbtn);
        rotateButton = (ImageView)findViewById(R.id.rotatebtn);
        flipButton = (ImageView)findViewById(R.id.flipbtn);
        activeColor = getResources().getColor(R.color.darkblue);
        inactiveColor = getResources().getColor(R.color.colorSecondaryText);
        resetText = (TextView)findViewById(R.id.resettxt);
        rotateText = (TextView)findViewById(R.id.rotatetxt);
        flipText = (TextView)findViewById(R.id.fliptxt);
        cropText = (TextView)findViewById(R.id.croptxt);
        rotationMatrix = new Matrix();
        cropView = (CropTraceView) findViewById(R.id.imagecrop);
        // Edit_Image.capturedBitmap must be set before this screen opens, since its size is read
        // here.
        currentBitmap = Edit_Image.capturedBitmap;
        imageWidth = currentBitmap.getWidth();
        imageHeight = currentBitmap.getHeight();
        cropView.setImageBitmap(currentBitmap);

       cropButton.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               // Without a traced selection no task starts, and only a toast is shown.
               // cropMode=true makes CropTask keep the inside of the trace.
               if(imageSelected){
                   resultIntent = new Intent(CropActivity.this,Erase2Activity.class);
                   resultIntent.putExtra("crop", true);
                   cropMode = true;
                   imageSelected =false;
                   new CropTask().execute();
               }else {
                   Toast.makeText(CropActivity.this,"Plz select the image to crop",Toast.LENGTH_SHORT).show();
               }
               resetButton.setColorFilter(inactiveColor);
               cropButton.setColorFilter(activeColor);
               flipButton.setColorFilter(inactiveColor);
               rotateButton.setColorFilter(inactiveColor);
               resetText.setTextColor(inactiveColor);
               cropText.setTextColor(activeColor);
               flipText.setTextColor(inactiveColor);
               rotateText.setTextColor(inactiveColor);
           }
       });


        resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Drops the trace and the selection flag but leaves any rotation or flip in place.
                cropView.clearDrawing();
                imageSelected =false;
                resetButton.setColorFilter(activeColor);
                cropButton.setColorFilter(inactiveColor);
                flipButton.setColorFilter(inactiveColor);
                rotateButton.setColorFilter(inactiveColor);
                resetText.setTextColor(activeColor);
                cropText.setTextColor(inactiveColor);
                flipText.setTextColor(inactiveColor);
                rotateText.setTextColor(inactiveColor);
            }
        });
        rotateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rotationStep++;
                // A trace drawn on the old orientation would no longer match the image, so it is
                // discarded.
                if(imageSelected){
                    cropView.clearDrawing();
                    imageSelected = false;
                }
                // Every case builds a new bitmap from the accumulated matrix. For example, a first
                // tap gives a 180 degree turn and sets flipVertical=true. A second tap turns it
                // back and sets flipVertical=false.
                switch (rotationStep) {
                    case 1:
                        rotationMatrix.postRotate(180);
                        flipVertical = true;
                        currentBitmap = Bitmap.createBitmap(currentBitmap, 0, 0, currentBitmap.getWidth(), currentBitmap.getHeight(), rotationMatrix, true);
                        cropView.setImageBitmap(currentBitmap);
                        break;
                    case 2:
                        rotationMatrix.postRotate(360);
                        flipVertical = false;
                        currentBitmap = Bitmap.createBitmap(currentBitmap, 0, 0, currentBitmap.getWidth(), currentBitmap.getHeight(), rotationMatrix, true);
                        cropView.setImageBitmap(currentBitmap);
                        break;
                    case 3 :
                        rotationMatrix.postRotate(360);
                        flipVertical = true;
                        currentBitmap = Bitmap.createBitmap(currentBitmap, 0, 0, currentBitmap.getWidth(), currentBitmap.getHeight(), rotationMatrix, true);
                        cropView.setImageBitmap(currentBitmap);
                        break;
                    case 4 :
                        rotationMatrix.postRotate(360);
                        flipVertical = false;
                        currentBitmap = Bitmap.createBitmap(currentBitmap, 0, 0, currentBitmap.getWidth(), currentBitmap.getHeight(), rotationMatrix, true);
                        cropView.setImageBitmap(currentBitmap);
                        break;
                    case 5 :
                        rotationMatrix.postRotate(360);
                        flipVertical = true;
                        rotationStep = 1;
                        currentBitmap = Bitmap.createBitmap(currentBitmap, 0, 0, currentBitmap.getWidth(), currentBitmap.getHeight(), rotationMatrix, true);
                        cropView.setImageBitmap(currentBitmap);
                        break;
                }
                resetButton.setColorFilter(inactiveColor);
                cropButton.setColorFilter(inactiveColor);
                flipButton.setColorFilter(inactiveColor);
                rotateButton.setColorFilter(activeColor);
                resetText.setTextColor(inactiveColor);
                cropText.setTextColor(inactiveColor);
                flipText.setTextColor(inactiveColor);
                rotateText.setTextColor(activeColor);
            }

        }); flipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The trace is discarded for the same reason as in rotate. The flip keeps width
                // and height, so a 400x300 image stays 400x300.
                if(imageSelected){
                    cropView.clearDrawing();
                    imageSelected = false;
                }
                Bitmap source = currentBitmap;
                int w = source.getWidth();
                int h = source.getHeight();
                Matrix matrix = new Matrix();
                if(flipVertical) {
                    matrix.preScale(1.0f, -1.0f);
                }
                else {
                    matrix.preScale(-1.0f, 1.0f);
                }
                currentBitmap = Bitmap.createBitmap(source, 0, 0, w, h, matrix, true);
                cropView.setImageBitmap(currentBitmap);
                resetButton.setColorFilter(inactiveColor);
                cropButton.setColorFilter(inactiveColor);
                flipButton.setColorFilter(activeColor);
                rotateButton.setColorFilter(inactiveColor);
                resetText.setTextColor(inactiveColor);
                cropText.setTextColor(inactiveColor);
                flipText.setTextColor(activeColor);
                rotateText.setTextColor(inactiveColor);
            }
        });

        helpView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                helpView.setVisibility(View.GONE);
            }
        });

    }

    @Override
    protected void onRestart() {
        // Coming back to this screen shows the help overlay again and clears any leftover trace.
        helpView.setVisibility(View.VISIBLE);
        cropView.clearDrawing();
        super.onRestart();
    }

    /**
     * Builds the masked image and saves it off the UI thread, then hands control to
     * Erase2Activity.
     */
    public final class CropTask  extends AsyncTask {
        private Paint fillPaint,strokePaint;
        Canvas canvas;
        Path path;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog is shown on the UI thread before the work starts and is dismissed in
            // onPostExecute.
            progressDialog = ProgressDialog.show(CropActivity.this, "", "Loading...", true);
            resultBitmap = Bitmap.createBitmap(currentBitmap.getWidth(), currentBitmap.getHeight(), currentBitmap.getConfig());
            canvas = new Canvas(resultBitmap);
            path = new Path();
            fillPaint = new Paint();
            strokePaint = new Paint();
            strokePaint.setColor(getResources().getColor(R.color.colorSecondaryText));
            strokePaint.setStrokeWidth(3);
            strokePaint.setStyle(Paint.Style.STROKE);
            fillPaint.setAntiAlias(true);
        }
        @Override
        protected Object doInBackground(Object... params) {
            // cropMode is read once, so the mode cannot change partway through the drawing.
            boolean crop = cropMode;
            System.out.println("ImageCrop=-=-=-=-=-");
            // A fresh bitmap of the same size and config starts fully transparent, so only the
            // masked pixels will end up visible.
            resultBitmap = Bitmap.createBitmap(currentBitmap.getWidth(), currentBitmap.getHeight(), currentBitmap.getConfig());
            Canvas resultCanvas = new Canvas(resultBitmap);
            Paint painter = new Paint();
            // The 40 pixel blur feathers the mask edge, so the cut-out fades out instead of ending
            // sharply.
            painter.setMaskFilter(new BlurMaskFilter(40, BlurMaskFilter.Blur.NORMAL));
            painter.setAntiAlias(true);
            Path path = new Path();
            // The path starts at the first traced point, so the mask polygon is the trace alone.
            path.moveTo(CropTraceView.points.get(0).x, CropTraceView.points.get(0).y);
            // CropTraceView.points must hold at least one point, or get(0) throws. The points are
            // used directly as pixel coordinates on a bitmap the size of currentBitmap.
            for (int i = 0; i < CropTraceView.points.size(); i++) {
                path.lineTo(CropTraceView.points.get(i).x, CropTraceView.points.get(i).y);
            }
            System.out.println("points"+ CropTraceView.points.size());
            // The default FILL style fills the traced polygon, which becomes the alpha mask.
            resultCanvas.drawPath(path, painter);
            // SRC_IN keeps image pixels only where the mask was drawn, inside the trace. SRC_OUT
            // keeps them only where it was not, outside the trace. For example, a pixel deep
            // inside the trace is kept when cropping and cleared when erasing, while pixels on the
            // blurred edge are partly kept in both modes.
            if (crop) {
                painter.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            } else {
                painter.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
            }
            resultCanvas.drawBitmap(currentBitmap, 0, 0, painter);
            // The result becomes the working image, so the saved file and any later step use the
            // masked version.
            currentBitmap = resultBitmap;

            // The value returned by BitmapSaver is treated as a folder, and the file name plus
            // ".png" is appended to form the full path.
            erasedImagePath = BitmapSaver.saveBitmap(CropActivity.this, "Erased resized image", currentBitmap);
            erasedImagePath = erasedImagePath + "/" + "Erased resized image" + ".png";
            return null;
        }

        @Override
        protected void onPostExecute(Object result) {
            super.onPostExecute((Void) result);
            // Erase2Activity is started first; onBackPressed then sets the result with the saved
            // path and finishes this screen before the dialog is dismissed.
            startActivityForResult(resultIntent,101);
            onBackPressed();
            progressDialog.dismiss();
        }
    }
}
