/*
 * Runs a full-screen editor that lays image and text stickers over a background bitmap, then saves
 * the result as a watermarked JPEG and passes it to the next screen. Three bottom tabs drive it.
 * The sticker tab either asks Parse for an online category feed or, when offline, shows rows of
 * bundled drawables; an online category's images are downloaded into a folder on external storage
 * and listed from that folder. The text tab opens tools that restyle whichever text sticker the
 * canvas has selected, and the save tab captures the canvas from its drawing cache. A category
 * folder that exists marks the category as downloaded, and the category tap, the unlock dialog and
 * the download task each check for it. State is shared through fields: cat_folder names the
 * current category folder, imageUrls and refCodes hold parallel download lists, and static fields
 * carry the background, the navigation target and the ads between calls.
 */
package com.telrania.womenDesigner;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.Layout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.TextSticker.DeleteIconEvent;
import com.TextSticker.FlipIconEvent;
import com.TextSticker.FlipNewIconEvent;
import com.TextSticker.ResizeIconEvent;
import com.TextSticker.StickerIcon;
import com.TextSticker.TextSticker;
import com.telrania.womenDesigner.view.StickerView;
import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.android.volley.toolbox.JsonObjectRequest;
import com.squareup.picasso.Picasso;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

/**
 * The static setBackgroundBitmap must be called before this activity is created, because onCreate
 * turns backgroundBitmap into the canvas background only once.
 */
public class Stickerandtext extends Activity {


    /**
     * Read once in onCreate as the canvas background. Because it is static, it must be set before
     * the activity starts, and it stays referenced after the activity finishes.
     */
    public static Bitmap backgroundBitmap;
    /**
     * Set to 10 by openTargetActivity and passed as the request code to its startActivityForResult
     * call.
     */
    public static int requestCode ;

    /**
     * The canvas. It draws the background, holds the drawable-based StickerView children and the
     * TextSticker objects, and tracks selectedSticker; every text tool checks that selection with
     * instanceof before acting on it.
     */
    com.TextSticker.StickerView stickerView;
    /**
     * Built in onCreate and replaced by the text edit dialog, but no code in this class adds it to
     * the canvas. The font dialog's instanceof test on it passes whenever it is non-null.
     */
    private TextSticker textSticker;


    /**
     * Shown together with the category grid or the sticker grid; clicking it hides both grids and
     * then the button itself.
     */
    public ImageButton hideViewButton;
    public RelativeLayout topBarLayout;

    /**
     * Panels toggled by the tab handlers: layout_Sticker_Data hosts the offline folder strip, the
     * three tab buttons, and the shadow, opacity and size slider panels that hideAllPanels closes.
     */
    LinearLayout layout_Sticker_Data, stickebtn, textbtn, savebtn, shadowlayout, opacitylayout, sizelayout;

    private ImageButton hideCategoryButton;
    ImageButton hideStickerScrollButton,hideTextScrollButton;

    HorizontalScrollView textbuttonsscroll;

    /**
     * Sliders for the selected text sticker's alpha, shadow radius and text size; their listeners
     * in onCreate map progress to paint values.
     */
    SeekBar opacitybar, shadowbar, sizebar;
    Button shadowok, opacityok, sizeok;
    Button addbutton, italicbutton, underlinebutton, boldbutton, textopacity, textshadow,
            textcolorbutton, textfont, textsize;

    /**
     * Bold face loaded from assets in onCreate and applied to the tab labels and to each category
     * name in the grid.
     */
    Typeface montserratfont;
    /**
     * Static so that the static openTargetActivity can reach it. Each onCreate replaces it, and
     * when loaded it is shown instead of the next activity being started directly.
     */
    static InterstitialAd interstitialAd;
    /**
     * Second interstitial with its own unit id, loaded in onCreate and shown from the category
     * grid only if it has finished loading.
     */
    private static InterstitialAd stickerInterstitialAd;
    LayoutInflater inflater;
    /**
     * Tab tint colours read from resources in onCreate; highlightTab paints the chosen tab with
     * selectedColor and the other tabs with normalColor.
     */
    private int selectedColor, normalColor;
    //-----------------------------------------------
    ImageView stickerbtnimg, textbtnimg, savebtnimg;
    TextView stickertext, texttext, savetext;

    /**
     * Side results of the most recent save. Both save methods overwrite imageFile and imagePath,
     * and the PNG save also sets imageUri and saveImagePath, so these fields describe only the
     * last file written.
     */
    File imageFile;
    Uri imageUri;
    String imagePath,saveImagePath;
    /**
     * Type string stored by openTargetActivity along with the target; the save handler passes
     * "some".
     */
    public static String my_Type;


    /**
     * Navigation target kept in static fields by openTargetActivity, so the target is still
     * recorded after the call returns, including when an ad is shown instead of the activity being
     * started.
     */
    public static Context fromContext;
    public static Class<?> toClass;
    /**
     * lynr_Icons is the bottom button bar, made visible after an image sticker is placed.
     * sticker_Scroll_Layout holds one inflated category row at a time.
     */
    LinearLayout lynr_Icons,sticker_Scroll_Layout;

    /**
     * Provides the font names for the font dialog; each name plus ".ttf" must be the name of an
     * asset file.
     */
    private FontList fontProvider;

    /**
     * Text of the double-tapped sticker, copied into the edit dialog's field.
     */
    private String textContent;

    //---------------------------------------------------------------------------

    StickerView currentSticker;
    /**
     * Each StickerView added through addResourceSticker or addBitmapSticker, in the order it was
     * added; the code here only adds to this list.
     */
    ArrayList<StickerView> stickerViews;
    /**
     * Names from the latest loadFolderStickers listing, in whatever order File.list returns them,
     * which is not sorted.
     */
    String[] folderFiles;

    /**
     * Bitmaps decoded from the current category folder. The grid adapter holds this same list
     * instance.
     */
    public ArrayList<Bitmap> stickerBitmaps;

    LinearLayout folderLayout,heartLayout,insectLayout,roseLayout,bowLayout,sunglassLayout;

    /**
     * Folder name of the tapped category, taken from its packageId. The download task, the PNG
     * saver and the folder reload all build their paths from it, so it must be set before any of
     * them runs.
     */
    private String cat_folder;
    String cat_refCode;
    String jsonUrl;

    /**
     * Reset to a new empty list each time the sticker tab is opened while online, before the Parse
     * query starts.
     */
    public ArrayList<StickerCategory> categories;

    /**
     * Items of the tapped online category, reset before that category's query runs. The unlock
     * dialog reads its download lists from stickerAdapter's items.
     */
    public ArrayList<StickerItem> stickerCatStickers;
    PremiumStickerAdapter stickerAdapter;

    GridView stickerGrid,categoryGrid;

    /**
     * File name of the latest saved design. It is a random UUID, so each save writes a new file
     * under /Designer instead of replacing an earlier one.
     */
    private static String stickerUuid;

    /**
     * Tag used by every log call in the canvas callbacks.
     */
    String logTag = "BackGround Activity";

    /*
     *
     * Sticker Arraylist
     *
     */

    ArrayList<String> imageUrls = new ArrayList<String>();
    /**
     * Parallel to imageUrls: the entry at each index is the file name for the image at the same
     * index. The unlock dialog replaces both lists before the download task reads them.
     */
    ArrayList<String> refCodes = new ArrayList<String>();


    //-------------------------------------------------------------------------------------

    boolean isEditingExt = false;

    boolean isEdit = false;

    //--------------------------------------------------------------------------------------
    public static Bitmap addWatermark(Resources res, Bitmap source) {
        // Returns null on OutOfMemoryError; the save handler then reports that the design could
        // not be saved.
        Bitmap yourImage = null;
        try {
            // The result is a new ARGB_8888 bitmap the size of the source. The source is drawn at
            // the origin and is not modified.
            int w = source.getWidth();
            int h = source.getHeight();
            Bitmap.Config config = Bitmap.Config.ARGB_8888;
            yourImage = Bitmap.createBitmap(w, h, config);

            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG |
                    Paint.FILTER_BITMAP_FLAG);

            Canvas canvas = new Canvas(yourImage);
            canvas.drawBitmap(source, 0, 0, paint);

            // watermark scaled to 3.5% of the image height, placed at the bottom left
            Bitmap watermark = BitmapFactory.decodeResource(res, R.drawable.watermark);
            // Example: a design 1000 pixels high with a watermark 70 pixels high gives 1000 *
            // 0.035 / 70 = 0.5, so the mark is drawn 35 pixels high.
            float scale = (float) (h * 0.035 / watermark.getHeight());
            Matrix matrix = new Matrix();
            matrix.postScale(scale, scale);
            RectF rectf = new RectF(0, 0, watermark.getWidth(), watermark.getHeight());
            // mapRect turns the rectangle into its scaled size, which supplies the height used to
            // move the mark down.
            matrix.mapRect(rectf);
            // Continuing the example, the translation is 1000 - 35 = 965, so the mark's bottom
            // edge meets the bottom edge of the image; x stays at 0.
            matrix.postTranslate(0, (h) - rectf.height());
            canvas.drawBitmap(watermark, matrix, paint);

            // Only the composite is returned, so the decoded watermark is recycled as soon as it
            // has been drawn.
            watermark.recycle();
        } catch (OutOfMemoryError e){
            e.printStackTrace();
            yourImage = null;
        }
        return yourImage;
    }


    /**
     * Stores the target, request code and type in static fields, then either shows the
     * interstitial or starts the target for a result. When the ad is loaded, this call starts no
     * activity itself. The context must be an Activity, because the start goes through
     * startActivityForResult on it.
     */
    public static void openTargetActivity(Context context, Class<?> toClass, String type) {
        fromContext = context;
        Stickerandtext.toClass = toClass;
        requestCode = 10;
        my_Type = type;
        try {
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            } else {
                Intent i = new Intent(fromContext, toClass);
                ((Activity) fromContext).startActivityForResult(i, requestCode);
            }
        }catch (NullPointerException e){
            // A null interstitialAd, which happens before any onCreate has created one, ends up
            // here: the stack trace is printed and nothing is started.
            e.printStackTrace();
        }
    }
    /**
     * Must be called before the activity is created; onCreate reads the field only once.
     */
    public static void setBackgroundBitmap(Bitmap bitmap) {
        backgroundBitmap = bitmap;
    }

    /**
     * Places a bundled drawable as a new image sticker. The sticker gets a StickerEditListener for
     * its operations, is added to the canvas and to stickerViews, and becomes the current sticker.
     */
    void addResourceSticker(int resId) {
        StickerView sticker = new StickerView(this);
        sticker.setImageResource(resId);
        sticker.setOperationListener(new StickerEditListener(this, sticker));
        // Both dimensions match the parent, so every image sticker child spans the whole canvas.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        stickerView.addView(sticker, params);
        stickerViews.add(sticker);
        // Called last, so the sticker is already on the canvas and in stickerViews when it becomes
        // the one in edit mode.
        setCurrentSticker(sticker);
    }

    /**
     * Same as addResourceSticker, but for a decoded bitmap and with a StickerEventListener.
     */
    void addBitmapSticker(Bitmap bitmap) {
        StickerView sticker = new StickerView(this);
        sticker.setImageBitmap(bitmap);
        // Unlike addResourceSticker, this attaches a StickerEventListener, so stickers from
        // downloaded bitmaps report their operations to a different listener class.
        sticker.setOperationListener(new StickerEventListener(this, sticker));
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        stickerView.addView(sticker, params);
        stickerViews.add(sticker);
        setCurrentSticker(sticker);
    }

    /**
     * Keeps one sticker from stickerViews in edit mode: the previous current sticker is switched
     * off before the new one is switched on. On the first call currentSticker is null, and only
     * the new sticker changes.
     */
    private void setCurrentSticker(StickerView stickerView) {
        if (currentSticker != null) currentSticker.setInEdit(false);
        currentSticker = stickerView;
        currentSticker.setInEdit(true);
    }

    /**
     * Returns true only when there is an active network and it reports itself connected. With no
     * active network, getActiveNetworkInfo gives null and the method returns false.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connMgr = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnected())
            return true;
        else
            return false;
    }

    /**
     * Returns null on any IOException or when the stream does not decode. It blocks, so call it
     * only off the UI thread, as StickerDownloadTask does.
     */
    public static Bitmap downloadBitmap(String url) {
        // Opens a connection to the URL, decodes the bitmap straight from the response stream, and
        // closes the stream and the connection once decoding finishes.
        Bitmap result = null;
        try {
            URL server = new URL(url);
            HttpURLConnection connection=(HttpURLConnection)server.openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input=connection.getInputStream();
            // decodeStream returns null for a body that is not an image, such as an error page,
            // and that null is returned to the caller.
            result = BitmapFactory.decodeStream(input);
            input.close();
            connection.disconnect();

        } catch (IOException ignored) {}
        return result;
    }



    /**
     * Asks the VM to run pending finalizers and to collect garbage; these are only requests. The
     * folder taps call it after removing the previous category row and before decoding the new
     * row's thumbnails.
     */
    public static void runGarbageCollection() {
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
    }

    /**
     * Queues a GET for the category JSON on the app-wide Volley queue. Volley delivers the
     * response to CategoriesResponseListener, or the failure to CategoryErrorListener, on the main
     * thread.
     */
    void requestXml(String url) {
        JsonObjectRequest request = new JsonObjectRequest(url, new CategoriesResponseListener(this),
                new CategoryErrorListener(this));
        MyApplication.getInstance().addToRequestQueue(request);
    }

    /**
     * Uses the same request path as requestXml, but the response goes to the sticker listeners,
     * which handle the items of one category.
     */
    void requestXmlReload(String url) {
        JsonObjectRequest request = new JsonObjectRequest(url, new StickersResponseListener(this),
                new StickerErrorListener(this));
        MyApplication.getInstance().addToRequestQueue(request);
    }

    /**
     * Closes the text tool strip, its hide button and the three slider panels. Sticker rows and
     * the grids are left alone, so callers hide those themselves.
     */
    public final void hideAllPanels() {
        textbuttonsscroll.setVisibility(View.GONE);
        hideTextScrollButton.setVisibility(View.GONE);
        opacitylayout.setVisibility(View.GONE);
        sizelayout.setVisibility(View.GONE);
        shadowlayout.setVisibility(View.GONE);
    }

    /**
     * Resets all three tabs to normalColor, then tints the one given by tabNumber: 1 is sticker, 2
     * is text, 3 is save. Any other number leaves every tab in normalColor.
     */
    public final void highlightTab(int tabNumber) {
        stickerbtnimg.setColorFilter(normalColor);
        textbtnimg.setColorFilter(normalColor);
        savebtnimg.setColorFilter(normalColor);
        stickertext.setTextColor(normalColor);
        texttext.setTextColor(normalColor);
        savetext.setTextColor(normalColor);
        switch (tabNumber) {
            case 1:
                stickerbtnimg.setColorFilter(selectedColor);
                stickertext.setTextColor(selectedColor);
                break;
            case 2:
                textbtnimg.setColorFilter(selectedColor);
                texttext.setTextColor(selectedColor);
                break;
            case 3:
                savebtnimg.setColorFilter(selectedColor);
                savetext.setTextColor(selectedColor);
                break;
        }
    }

    /**
     * Lists the category folder on external storage, decodes each file into a bitmap and puts a
     * new BitmapStickerAdapter on stickerGrid. A folder that is missing or cannot be listed gives
     * an empty grid, and the grid is still made visible.
     */
    public final void loadFolderStickers(String folderName) {
        ArrayList<Bitmap> bitmaps = new ArrayList<>();
        if (!bitmaps.isEmpty()) {
            bitmaps.clear();
        }
        // Example: folderName "hearts" gives the storage root plus /.PixelDesignerStickers/hearts.
        // The leading dot marks the folder as hidden on Unix-like file systems.
        File folder = new File(Environment.getExternalStorageDirectory().toString() + "/.PixelDesignerStickers/" + folderName);
        if (folder.exists()) {
            folderFiles = folder.list();
            if (folderFiles != null) {
                // Each file is decoded at full size in listing order, so the grid follows the
                // order File.list returns rather than any name order.
                for (int i = 0; i <= folderFiles.length - 1; i++) {
                    bitmaps.add(BitmapFactory.decodeFile(folder.getPath() + "/"
                            + folderFiles[i]));
                }
            }
        }
        stickerGrid.setVisibility(View.VISIBLE);
        stickerBitmaps = bitmaps;
        // The adapter receives the same list as stickerBitmaps, so both fields refer to one list
        // instance.
        BitmapStickerAdapter bitmapAdapter = new BitmapStickerAdapter(Stickerandtext.this, stickerBitmaps);
        bitmapAdapter.bitmaps = stickerBitmaps;
        bitmapAdapter.notifyDataSetChanged();
        stickerGrid.setAdapter(bitmapAdapter);
    }

    /**
     * Downloads every URL in imageUrls, saves each as a PNG named by the product id in refCodes at
     * the same index, then reloads the category grid on the UI thread.
     */
    final class StickerDownloadTask extends AsyncTask {
        /**
         * Created together with the task, tied to the activity that was showing when the task was
         * made.
         */
        LoadingDialog loadingDialog = new LoadingDialog(Stickerandtext.this);
        Bitmap myBitmap;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // onPreExecute runs on the UI thread before the download starts. The dialog cannot be
            // cancelled, so the user waits until onPostExecute dismisses it.
            loadingDialog.show();
            loadingDialog.setCancelable(false);

        }
        @Override
        protected Object doInBackground(Object[] params) {
            return downloadStickers();
        }

        /**
         * Runs on the worker thread. It downloads the URLs one at a time, counts those that both
         * decode and save, and returns the last bitmap it tried, which may be null.
         */
        private Bitmap downloadStickers(){
            Bitmap temp = null;
            int saved = 0;
            try {
                for (int i = 0; i < imageUrls.size(); i++) {
                    temp = downloadBitmap(imageUrls.get(i));
                    // The && skips saving when the download returned null, so a failed image does
                    // not add to saved. Example: five URLs where the third fails leave saved at 4.
                    if (temp != null && savePngToStickers(refCodes.get(i), temp)) {
                        saved++;
                    }
                    myBitmap = temp;
                    System.out.println("BITMAP ="+myBitmap);
                }
            } catch (Exception e){
                e.printStackTrace();
            }
            // The folder marks a downloaded category, so a set that did not fully save is removed
            // and the next tap of its category fetches it again.
            File folder = new File(Environment.getExternalStorageDirectory().toString() + "/.PixelDesignerStickers/" + cat_folder);
            // Continuing the example, 4 < 5 deletes the four saved files and then the folder. The
            // files go first because File.delete cannot remove a folder that still has files in
            // it. An empty imageUrls gives 0 < 0, so nothing is deleted. A folder that was never
            // created lists as null, so there is nothing to clear.
            if (saved < imageUrls.size() && folder.list() != null) {
                for (String name : folder.list()) {
                    new File(folder, name).delete();
                }
                folder.delete();
            }
            return temp;
        }

        @Override
        protected void onPostExecute(Object myBitmap) {
            super.onPostExecute(myBitmap);
            // onPostExecute runs on the UI thread, where the grid can be updated. It sets the
            // activity's result to RESULT_OK before reloading the folder.
            setResult(RESULT_OK);
            loadingDialog.dismiss();
            // Reads the folder again from disk, so a set that did not fully save shows nothing.
            loadFolderStickers(cat_folder);
        }
    }

    /**
     * Writes a lossless PNG into the category folder and asks the media scanner to index it. It
     * returns false when the write fails.
     */
    public final boolean savePngToStickers(String fileName, Bitmap bitmap) {
        // This path has no trailing separator; the File constructor below adds one between the
        // folder and the file name.
        String fullPath = Environment.getExternalStorageDirectory().toString() + "/.PixelDesignerStickers/" + cat_folder;
        // mkdirs creates the category folder on the first save. From then on the folder's
        // existence marks the category as downloaded.
        new File(fullPath).mkdirs();
        FileOutputStream outStream = null;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 5;
            imagePath = fullPath + fileName + ".png";
            // Example: fileName "p1" writes p1.png inside the category folder, overwriting any
            // existing file with that name.
            imageFile = new File(fullPath, fileName + ".png");
            imageUri = Uri.fromFile(imageFile);
            outStream = new FileOutputStream(imageFile);
            BufferedOutputStream bos = new BufferedOutputStream(outStream);
            try {
                // PNG is lossless, so the quality value of 100 has no effect on the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
                bos.flush();
            } catch (NullPointerException ignored) {
            } finally {
                bos.close();
            }
            // Set only after the stream has been closed, so the field names a file that has been
            // fully written.
            saveImagePath = imageFile.getPath();
            // The scan runs asynchronously and its callback is empty, so the method returns true
            // without waiting for indexing to finish.
            MediaScannerConnection.scanFile(this, new String[]{imageFile.toString()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                public void onScanCompleted(String path, Uri uri) {
                }
            });
        } catch (FileNotFoundException e) {
            // A folder that could not be created, or a file that cannot be opened, ends up here;
            // the false return keeps the download task from counting the save.
            return false;
        } catch (IOException e) {
            return false;
        }
        return true;
    }

    /**
     * Writes the design as a JPEG at quality 100 under /Designer and indexes it. Like the PNG
     * saver, it returns false when writing fails.
     */
    public final boolean saveJpgToDesigner(String fileName, Bitmap bitmap) {
        // All designs go to one shared Designer folder at the storage root. Unlike the sticker
        // path, this path ends in a separator.
        String fullPath = Environment.getExternalStorageDirectory().toString() + "/Designer"+"/";
        new File(fullPath).mkdirs();
        FileOutputStream outStream = null;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 5;
            imagePath = fullPath + fileName + ".jpg";
            imageFile = new File(fullPath, fileName + ".jpg");
            outStream = new FileOutputStream(imageFile);
            BufferedOutputStream bos = new BufferedOutputStream(outStream);
            try {
                // JPEG has no alpha channel, so any transparent pixels in the design lose their
                // transparency in the file.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                bos.flush();
            } catch (NullPointerException ignored) {
            } finally {
                bos.close();
            }
            // Indexing makes the new design visible to gallery apps. The callback is empty, so the
            // method returns without waiting for the scan.
            MediaScannerConnection.scanFile(this, new String[]{imageFile.toString()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                public void onScanCompleted(String path, Uri uri) {
                }
            });
        } catch (FileNotFoundException e) {
            return false;
        } catch (IOException e) {
            return false;
        }
        return true;
    }

    // --------------------- SHOW HEART STICKER BEGIN -----------------
    int[] heartDrawables = new int[]{R.drawable.heart1, R.drawable.heart2, R.drawable.heart3, R.drawable.heart4, R.drawable.heart5, R.drawable.heart6, R.drawable.heart7, R.drawable.heart8, R.drawable.heart9, R.drawable.heart10};

    /**
     * Fills the heart row with a 100 by 100 thumbnail for each entry of heartDrawables and gives
     * each one a tap handler that places that drawable as a sticker. The row is found by id, so
     * its layout must already be in the view tree, as the folder tap arranges before calling this.
     */
    public final void showHeartStickers() {
        // Records that image stickers may be in edit mode, so the save handler takes the current
        // one out of edit mode before capturing the canvas.
        isEditingExt = true;
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.heart_pattern_layout);
        for (int i = 0; i < heartDrawables.length; ++i) {
            ImageView img = new ImageView(this);
            img.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            Bitmap sourceBitmap = BitmapFactory.decodeResource(getResources(), heartDrawables[i]);
            // Thumbnails are scaled to a fixed 100 by 100 pixels whatever their aspect ratio; the
            // placed sticker is built from the resource id, not from this thumbnail.
            Bitmap resizedBitmap = Bitmap.createScaledBitmap(sourceBitmap, 100, 100, true);
            img.setImageBitmap(resizedBitmap);
            img.setBackground(getResources().getDrawable(R.drawable.colorframe));
            linearLayout.addView(img);
            // Copied into a final local so each click handler keeps its own index; an anonymous
            // class cannot capture the changing loop variable.
            final int index = i;
            img.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // The hide button is removed because this tap closes the panels it would
                    // otherwise hide.
                    if (hideStickerScrollButton.getVisibility() == View.VISIBLE) {
                        hideStickerScrollButton.setVisibility(View.GONE);
                    }
                    // Every case places the drawable at the tapped index, hides both sticker
                    // panels and shows the button bar, so the index only chooses which drawable is
                    // placed.
                    switch (index){
                        case 0:
                            addResourceSticker(heartDrawables[index]);
                            layout_Sticker_Data.setVisibility(View.GONE);
                            lynr_Icons.setVisibility(View.VISIBLE);
                            sticker_Scroll_Layout.setVisibility(View.GONE);
                            break;

                        case 1:
                            addResourceSticker(heartDrawables[index]);
                            layout_Sticker_Data.setVisibility(View.GONE);
                            lynr_Icons.setVisibility(View.VISIBLE);
                            sticker_Scroll_Layout.setVisibility(View.GONE);
                            break;

                        case 2:
                            addResourceSticker(heartDrawables[index]);
                            layout_Sticker_Data.setVisibility(View.GONE);
                            lynr_Icons.setVisibility(View.VISIBLE);
                            sticker_Scroll_Layout.setVisibility(View.GONE);
                            break;

                        case 3:
                            addResourceSticker(heartDrawables[index]);
                            layout_Sticker_Data.setVisibility(View.GONE);
                            lynr_Icons.setVisibility(View.VISIBLE);
                            sticker_Scroll_Layout.setVisibility(View.GONE);
                            break;

                        case 4:
                            addResourceSticker(heartDrawables[index]);
                            layout_Sticker_Data.setVisibility(View.GONE);
                            lynr_Icons.setVisibility(View.VISIBLE);
                            sticker_Scroll_Layout.setVisibility(View.GONE);
                            break;

                        case 5:
                            addResourceSticker(heartDrawables[index]);
                            layout_Sticker_Data.setVisibility(View.GONE);
                            lynr_Icons.setVisibility(View.VISIBLE);
                            sticker_Scroll_Layout.setVisibility(View.GONE);
                            break;

                        case 6:
                            addResourceSticker(heartDrawables[index]);
                            layout_Sticker_Data.setVisibility(View.GONE);
                            lynr_Icons.setVisibility(View.VISIBLE);
                            sticker_Scroll_Layout.setVisibility(View.GONE);
                            break;

                        case 7:
                            addResourceSticker(heartDrawables[index]);
                            layout_Sticker_Data.setVisibility(View.GONE);
                            lynr_Icons.setVisibility(View.VISIBLE);
                            sticker_Scroll_Layout.setVisibility(View.GONE);
                            break;

                        case 8:
                            addResourceSticker(heartDrawables[index]);
                            layout_Sticker_Data.setVisibility(View.GONE);
                            lynr_Icons.setVisibility(View.VISIBLE);
                            sticker_Scroll_Layout.setVisibility(View.GONE);
                            break;

                        case 9:
                            addResourceSticker(heartDrawables[index]);
                            layout_Sticker_Data.setVisibility(View.GONE);
                            lynr_Icons.setVisibility(View.VISIBLE);
                            sticker_Scroll_Layout.setVisibility(View.GONE);
                            break;

                    }
                }
            });

        }
    }
    //-------------------- Insects Stickers ------------------------------------
    int[] insectDrawables = new int[]{R.drawable.insects1, R.drawable.insects2, R.drawable.insects3, R.drawable.insects4, R.drawable.insects5, R.drawable.insects6, R.drawable.insects7, R.drawable.insects8, R.drawable.insects9, R.drawable.insects10
            , R.drawable.insects11, R.drawable.insects12, R.drawable.insects13, R.drawable.insects14,R.drawable.insects15,R.drawable.insects16,R.drawable.insects17,R.drawable.insects18,R.drawable.insects19};

    /**
     * Builds the insect row in the same way as showHeartStickers, from insectDrawables. The row
     * must already be in the tree under insect_layout.
     */
    public final void showInsectStickers() {
        isEditingExt = true;
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.insect_layout);
        for (int i = 0; i < insectDrawables.length; ++i) {
            ImageView img = new ImageView(this);
            img.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            Bitmap sourceBitmap = BitmapFactory.decodeResource(getResources(), insectDrawables[i]);
            Bitmap resizedBitmap = Bitmap.createScaledBitmap(sourceBitmap, 100, 100, true);
            img.setImageBitmap(resizedBitmap);
            img.setBackground(getResources().getDrawable(R.drawable.colorframe));
            linearLayout.addView(img);
            final int index = i;
            img.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (hideStickerScrollButton.getVisibility()==View.VISIBLE)
                    {
                        hideStickerScrollButton.setVisibility(View.GONE);
                    }
                    // As in the heart row, every case runs the same steps, and only the drawable
                    // index differs.
                    switch (index) {
                        case 0:
                            addResourceSticker(insectDrawables[index]);
                            layout_Sticker_Data.setVisibility(View.GONE);
                            lynr_Icons.setVisibility(View.VISIBLE);
                            sticker_Scroll_Layout.setVisibility(View.GONE);
                            break;

                        case 1:
                            addResourceSticker(insectDrawables[index]);
                            layout_Sticker_Data.setVisibility(View.GONE);
                            lynr_Icons.setVisibility(View.VISIBLE);
                            sticker_Scroll_Layout.setVisibility(View.GONE);
                            break;

                        case 2:
                            addResourceSticker(insectDrawables[index]);
                            layout_Sticker_Data.setVisibility(View.GONE);
                            lynr_Icons.setVisibility(View.VISIBLE);
                            sticker_Scroll_Layout.setVisibility(View.GONE);
                            break;

                        case 3:
                            addResourceSticker(insectDrawables[index]);
                            layout_Sticker_Data.setVisibility(View.GONE);
                            lynr_Icons.setVisibility(View.VISIBLE);
                            sticker_Scroll_Layout.setVisibility(View.GONE);
                            break;

                        case 4:
                            addResourceSticker(insectDrawables[index]);
                            layout_Sticker_Data.setVisibility(View.GONE);
                            lynr_Icons.setVisibility(View.VISIBLE);
                            sticker_Scroll_Layout.setVisibility(View.GONE);
                            break;

                        case 5:
                            addResourceSticker(insectDrawables[index]);
                            layout_Sticker_Data.setVisibility(View.GONE);
                            lynr_Icons.setVisibility(View.VISIBLE);
                            sticker_Scroll_Layout.setVisibility(View.GONE);
                            break;

                        case 6:
                            addResourceSticker(insectDrawables[index]);
                            layout_Sticker_Data.setVisibility(View.GONE);
                            lynr_Icons.setVisibility(View.VISIBLE);
                            sticker_Scroll_Layout.setVisibility(View.GONE);
                            break;

                        case 7:
                            addResourceSticker(insectDrawables[index]);
                            layout_Sticker_Data.setVisibility(View.GONE);
                            lynr_Icons.setVisibility(View.VISIBLE);
                            sticker_Scroll_Layout.setVisibility(View.GONE);
                            break;

                        case 8:
                            addResourceSticker(insectDrawables[index]);
                            layout_Sticker_Data.setVisibility(View.GONE);
                            lynr_Icons.setVisibility(View.VISIBLE);
                            sticker_Scroll_Layout.setVisibility(View.GONE);
                            break;

                        case 9:
                            addResourceSticker(insectDrawables[index]);
                            layout_Sticker_Data.setVisibility(View.GONE);
                            lynr_Icons.setVisibility(View.VISIBLE);
                            sticker_Scroll_Layout.setVisibility(View.GONE);
                            break;

                        case 10:
                            addResourceSticker(insectDrawables[index]);
                            layout_Sticker_Data.setVisibility(View.GONE);
                            lynr_Icons.setVisibility(View.VISIBLE);
                            sticker_Scroll_Layout.setVisibility(View.GONE);
                            break;

                        case 11:
                            addResourceSticker(insectDrawables[index]);
                            layout_Sticker_Data.setVisibility(View.GONE);
                            lynr_Icons.setVisibility(View.VISIBLE);
                            sticker_Scroll_Layout.setVisibility(View.GONE);
                            break;

                        case 12:
                            addResourceSticker(insectDrawables[index]);
                            layout_Sticker_Data.setVisibility(View.GONE);
                            lynr_Icons.setVisibility(View.VISIBLE);
                            sticker_Scroll_Layout.setVisibility(View.GONE);
                            break;

                        case 13:
                            addResourceSticker(insectDrawables[index]);
                            layout_Sticker_Data.setVisibility(View.GONE);
                            lynr_Icons.setVisibility(View.VISIBLE);
                            sticker_Scroll_Layout.setVisibility(View.GONE);
                            break;

                        case 14:
                            addResourceSticker(insectDrawables[index]);
                            layout_Sticker_Data.setVisibility(View.GONE);
                            lynr_Icons.setVisibility(View.VISIBLE);
                            sticker_Scroll_Layout.setVisibility(View.GONE);
                            break;

                        case 15:
                            addResourceSticker(insectDrawables[index]);
                            layout_Sticker_Data.setVisibility(View.GONE);
                            lynr_Icons.setVisibility(View.VISIBLE);
                            sticker_Scroll_Layout.setVisibility(View.GONE);
                            break;

                        case 16:
                            addResourceSticker(insectDrawables[index]);
                            layout_Sticker_Data.setVisibility(View.GONE);
                            lynr_Icons.setVisibility(View.VISIBLE);
                            sticker_Scroll_Layout.setVisibility(View.GONE);
                            break;

                        case 17:
                            addResourceSticker(insectDrawables[index]);
                            layout_Sticker_Data.setVisibility(View.GONE);
                            lynr_Icons.setVisibility(View.VISIBLE);
                            sticker_Scroll_Layout.setVisibility(View.GONE);
                            break;

                        case 18:
                            addResourceSticker(insectDrawables[index]);
                            layout_Sticker_Data.setVisibility(View.GONE);
                            lynr_Icons.setVisibility(View.VISIBLE);
                            sticker_Scroll_Layout.setVisibility(View.GONE);
                            break;

                    }

                }
            });

        }
    }

    /**
     * Builds the sunglass row in the same way as the heart row. It reads sunglassDrawables, a
     * field declared further down.
     */
    public final void showSunglassStickers() {
        isEditingExt = true;
        LinearLayout linearLayout = (LinearLayout)findViewById(R.id.sunglass_layout);
        for (int i = 0; i < sunglassDrawables.length; i++) {
            ImageView img = new ImageView(this);
            img.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            Bitmap sourceBitmap = BitmapFactory.decodeResource(getResources(), sunglassDrawables[i]);
            Bitmap resizedBitmap = Bitmap.createScaledBitmap(sourceBitmap, 100, 100, true);
            img.setImageBitmap(resizedBitmap);
            img.setBackground(getResources().getDrawable(R.drawable.colorframe));
            linearLayout.addView(img);
            final int index = i;
            img.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (hideStickerScrollButton.getVisibility() == View.VISIBLE) {
                        hideStickerScrollButton.setVisibility(View.GONE);
                    }
                    // Some cases show lynr_Icons before hiding the data panel, but after the tap
                    // every case leaves the same panels visible.
                    switch (index) {
                        case 0:
                            addResourceSticker(sunglassDrawables[index]);
                            layout_Sticker_Data.setVisibility(View.GONE);
                            lynr_Icons.setVisibility(View.VISIBLE);
                            sticker_Scroll_Layout.setVisibility(View.GONE);
                            break;

                        case 1:
                            addResourceSticker(sunglassDrawables[index]);
                            layout_Sticker_Data.setVisibility(View.GONE);
                            lynr_Icons.setVisibility(View.VISIBLE);
                            sticker_Scroll_Layout.setVisibility(View.GONE);
                            break;

                        case 2:
                            addResourceSticker(sunglassDrawables[index]);
                            layout_Sticker_Data.setVisibility(View.GONE);
                            lynr_Icons.setVisibility(View.VISIBLE);
                            sticker_Scroll_Layout.setVisibility(View.GONE);
                            break;

                        case 3:
                            addResourceSticker(sunglassDrawables[index]);
                            layout_Sticker_Data.setVisibility(View.GONE);
                            lynr_Icons.setVisibility(View.VISIBLE);
                            sticker_Scroll_Layout.setVisibility(View.GONE);
                            break;

                        case 4:
                            addResourceSticker(sunglassDrawables[index]);
                            layout_Sticker_Data.setVisibility(View.GONE);
                            lynr_Icons.setVisibility(View.VISIBLE);
                            sticker_Scroll_Layout.setVisibility(View.GONE);
                            break;

                        case 5:
                            addResourceSticker(sunglassDrawables[index]);
                            lynr_Icons.setVisibility(View.VISIBLE);
                            layout_Sticker_Data.setVisibility(View.GONE);
                            sticker_Scroll_Layout.setVisibility(View.GONE);
                            break;

                        case 6:
                            addResourceSticker(sunglassDrawables[index]);
                            lynr_Icons.setVisibility(View.VISIBLE);
                            layout_Sticker_Data.setVisibility(View.GONE);
                            sticker_Scroll_Layout.setVisibility(View.GONE);
                            break;

                        case 7:
                            addResourceSticker(sunglassDrawables[index]);
                            lynr_Icons.setVisibility(View.VISIBLE);
                            layout_Sticker_Data.setVisibility(View.GONE);
                            sticker_Scroll_Layout.setVisibility(View.GONE);
                            break;

                        case 8:
                            addResourceSticker(sunglassDrawables[index]);
                            layout_Sticker_Data.setVisibility(View.GONE);
                            lynr_Icons.setVisibility(View.VISIBLE);
                            sticker_Scroll_Layout.setVisibility(View.GONE);
                            break;

                    }
                }
            });
        }
    }



    // ---------------Rose Arraylist------------------------------------------
    int[] rosesDrawables = new int[]{R.drawable.rose1, R.drawable.rose2, R.drawable.rose3, R.drawable.rose4, R.drawable.rose5,
            R.drawable.rose6, R.drawable.rose7, R.drawable.rose8, R.drawable.rose9, R.drawable.rose10};


    /**
     * Instance field initialisers run when the object is constructed, so this array is ready even
     * though it is declared after the method that reads it.
     */
    int[] sunglassDrawables = new int[]{R.drawable.sunglass10, R.drawable.sunglass11, R.drawable.sunglass12,
            R.drawable.sunglass13, R.drawable.sunglass14, R.drawable.sunglass15, R.drawable.sunglass16, R.drawable.sunglass17, R.drawable.sunglass18};



    // ---------------Bow Arraylist------------------------------------------

    int[] bowDrawables = new int[]{R.drawable.bow1,R.drawable.bow2,R.drawable.bow3,R.drawable.bow4,R.drawable.bow5,R.drawable.bow6,R.drawable.bow7,R.drawable.bow8,R.drawable.bow9,R.drawable.bow10
            ,R.drawable.bow11,R.drawable.bow12,R.drawable.bow13,R.drawable.bow14,R.drawable.bow15,R.drawable.bow16,R.drawable.bow17,R.drawable.bow18};



    /**
     * Builds the offline category strip of five fixed thumbnails; each one opens a bundled
     * category row (rose, sunglass, heart, insect or bow) in sticker_Scroll_Layout. The taps use
     * the inflater field, which the offline branch of the sticker tab sets just before calling
     * this method.
     */
    public final void populateFolderThumbnails(){
        LinearLayout folderLayout = (LinearLayout)findViewById(R.id.folder_layout);
        findViewById(R.id.scroll_me);
        // Each thumbnail is one drawable from the category that the switch case with the same
        // index opens.
        Integer folderDrawables[] = new Integer[]{R.drawable.rose1, R.drawable.sunglass10, R.drawable.heart7, R.drawable.insects7, R.drawable.bow1};
        // The bound of 5 matches the length of folderDrawables and the five switch cases.
        for (int i = 0; i < 5; ++i) {
            ImageView img = new ImageView(this);
            img.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            Bitmap sourceBitmap = BitmapFactory.decodeResource(getResources(), folderDrawables[i]);
            Bitmap resizedBitmap = Bitmap.createScaledBitmap(sourceBitmap, 100, 100, true);
            img.setImageBitmap(resizedBitmap);
            img.setBackground(getResources().getDrawable(R.drawable.colorframe));
            folderLayout.addView(img);
            final int index = i;
            img.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    switch (index) {
                        case 0:
                            sticker_Scroll_Layout.setVisibility(View.VISIBLE);
                            // Clearing the scroll area first keeps a single category row in it, so
                            // repeated taps do not stack rows.
                            sticker_Scroll_Layout.removeAllViews();
                            // Inflated with attachToRoot set to false and then added explicitly,
                            // so the row gets layout params from the scroll layout without being
                            // attached twice.
                            roseLayout = (LinearLayout)inflater.inflate(R.layout.rose,sticker_Scroll_Layout,false);
                            sticker_Scroll_Layout.addView(roseLayout);
                            // Collection is requested after the previous row and its thumbnails
                            // have been removed, and before the new thumbnails are decoded.
                            runGarbageCollection();
                            isEditingExt = true;
                            // Looked up after addView, because findViewById only finds the rose
                            // row once it is in the activity's view tree.
                            final LinearLayout linearLayout = (LinearLayout)findViewById(R.id.rose_layout);
                            for (int r = 0; r < rosesDrawables.length; ++r) {
                                ImageView img2 = new ImageView(Stickerandtext.this);
                                img2.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                                Bitmap sourceBitmap = BitmapFactory.decodeResource(getResources(), rosesDrawables[r]);
                                Bitmap resizedBitmap = Bitmap.createScaledBitmap(sourceBitmap, 100, 100, true);
                                img2.setImageBitmap(resizedBitmap);
                                img2.setBackground(getResources().getDrawable(R.drawable.colorframe));
                                linearLayout.addView(img2);
                                // Rose taps go to an OptionClickListener built with the
                                // thumbnail's index, whereas the other rows use anonymous
                                // handlers.
                                img2.setOnClickListener(new OptionClickListener(Stickerandtext.this, r));
                            }
                            break;

                        case 1:
                            sticker_Scroll_Layout.setVisibility(View.VISIBLE);
                            sticker_Scroll_Layout.removeAllViews();
                            sunglassLayout = (LinearLayout)inflater.inflate(R.layout.sunglass,sticker_Scroll_Layout,false);
                            sticker_Scroll_Layout.addView(sunglassLayout);
                            runGarbageCollection();
                            showSunglassStickers();
                            break;

                        case 2:
                            sticker_Scroll_Layout.setVisibility(View.VISIBLE);
                            sticker_Scroll_Layout.removeAllViews();
                            heartLayout = (LinearLayout)inflater.inflate(R.layout.heart,sticker_Scroll_Layout,false);
                            sticker_Scroll_Layout.addView(heartLayout);
                            runGarbageCollection();
                            showHeartStickers();
                            break;

                        case 3:
                            sticker_Scroll_Layout.setVisibility(View.VISIBLE);
                            sticker_Scroll_Layout.removeAllViews();
                            insectLayout = (LinearLayout)inflater.inflate(R.layout.insects,sticker_Scroll_Layout,false);
                            sticker_Scroll_Layout.addView(insectLayout);
                            runGarbageCollection();
                            showInsectStickers();
                            break;

                        case 4:
                            sticker_Scroll_Layout.setVisibility(View.VISIBLE);
                            sticker_Scroll_Layout.removeAllViews();
                            bowLayout = (LinearLayout)inflater.inflate(R.layout.bow,sticker_Scroll_Layout,false);
                            sticker_Scroll_Layout.addView(bowLayout);
                            runGarbageCollection();
                            showBowStickers();
                            break;
                    }
                }
            });
        }
    }

    // --------------------- SHOW BOW STICKER BEGIN -----------------

    public final void showBowStickers() {
        // Builds the bow row in the same way as the heart row; a tap places the entry of
        // bowDrawables at the tapped index.
        isEditingExt = true;
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.bow_layout);
        for (int i = 0; i < bowDrawables.length; ++i) {
            ImageView img = new ImageView(this);
            img.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            Bitmap sourceBitmap = BitmapFactory.decodeResource(getResources(), bowDrawables[i]);
            Bitmap resizedBitmap = Bitmap.createScaledBitmap(sourceBitmap, 100, 100, true);
            img.setImageBitmap(resizedBitmap);
            img.setBackground(getResources().getDrawable(R.drawable.colorframe));
            linearLayout.addView(img);
            final int index = i;
            img.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (hideStickerScrollButton.getVisibility()==View.VISIBLE)
                    {
                        hideStickerScrollButton.setVisibility(View.GONE);
                    }
                    // Each case places the drawable and then makes the same three visibility
                    // changes.
                    switch (index){
                        case 0:
                            addResourceSticker(bowDrawables[index]);
                            lynr_Icons.setVisibility(View.VISIBLE);
                            layout_Sticker_Data.setVisibility(View.GONE);
                            sticker_Scroll_Layout.setVisibility(View.GONE);
                            break;

                        case 1:
                            addResourceSticker(bowDrawables[index]);
                            lynr_Icons.setVisibility(View.VISIBLE);
                            layout_Sticker_Data.setVisibility(View.GONE);
                            sticker_Scroll_Layout.setVisibility(View.GONE);
                            break;

                        case 2:
                            addResourceSticker(bowDrawables[index]);
                            layout_Sticker_Data.setVisibility(View.GONE);
                            lynr_Icons.setVisibility(View.VISIBLE);
                            sticker_Scroll_Layout.setVisibility(View.GONE);
                            break;

                        case 3:
                            addResourceSticker(bowDrawables[index]);
                            layout_Sticker_Data.setVisibility(View.GONE);
                            lynr_Icons.setVisibility(View.VISIBLE);
                            sticker_Scroll_Layout.setVisibility(View.GONE);
                            break;

                        case 4:
                            addResourceSticker(bowDrawables[index]);
                            lynr_Icons.setVisibility(View.VISIBLE);
                            layout_Sticker_Data.setVisibility(View.GONE);
                            sticker_Scroll_Layout.setVisibility(View.GONE);
                            break;

                        case 5:
                            addResourceSticker(bowDrawables[index]);
                            lynr_Icons.setVisibility(View.VISIBLE);
                            layout_Sticker_Data.setVisibility(View.GONE);
                            sticker_Scroll_Layout.setVisibility(View.GONE);
                            break;

                        case 6:
                            addResourceSticker(bowDrawables[index]);
                            lynr_Icons.setVisibility(View.VISIBLE);
                            layout_Sticker_Data.setVisibility(View.GONE);
                            sticker_Scroll_Layout.setVisibility(View.GONE);
                            break;

                        case 7:
                            addResourceSticker(bowDrawables[index]);
                            lynr_Icons.setVisibility(View.VISIBLE);
                            layout_Sticker_Data.setVisibility(View.GONE);
                            sticker_Scroll_Layout.setVisibility(View.GONE);
                            break;

                        case 8:
                            addResourceSticker(bowDrawables[index]);
                            lynr_Icons.setVisibility(View.VISIBLE);
                            layout_Sticker_Data.setVisibility(View.GONE);
                            sticker_Scroll_Layout.setVisibility(View.GONE);
                            break;

                        case 9:
                            addResourceSticker(bowDrawables[index]);
                            lynr_Icons.setVisibility(View.VISIBLE);
                            layout_Sticker_Data.setVisibility(View.GONE);
                            sticker_Scroll_Layout.setVisibility(View.GONE);
                            break;

                        case 10:
                            addResourceSticker(bowDrawables[index]);
                            lynr_Icons.setVisibility(View.VISIBLE);
                            layout_Sticker_Data.setVisibility(View.GONE);
                            sticker_Scroll_Layout.setVisibility(View.GONE);
                            break;

                        case 11:
                            addResourceSticker(bowDrawables[index]);
                            lynr_Icons.setVisibility(View.VISIBLE);
                            layout_Sticker_Data.setVisibility(View.GONE);
                            sticker_Scroll_Layout.setVisibility(View.GONE);
                            break;

                        case 12:
                            addResourceSticker(bowDrawables[index]);
                            lynr_Icons.setVisibility(View.VISIBLE);
                            layout_Sticker_Data.setVisibility(View.GONE);
                            sticker_Scroll_Layout.setVisibility(View.GONE);
                            break;

                        case 13:
                            addResourceSticker(bowDrawables[index]);
                            lynr_Icons.setVisibility(View.VISIBLE);
                            layout_Sticker_Data.setVisibility(View.GONE);
                            sticker_Scroll_Layout.setVisibility(View.GONE);
                            break;

                        case 14:
                            addResourceSticker(bowDrawables[index]);
                            layout_Sticker_Data.setVisibility(View.GONE);
                            lynr_Icons.setVisibility(View.VISIBLE);
                            sticker_Scroll_Layout.setVisibility(View.GONE);
                            break;

                        case 15:
                            addResourceSticker(bowDrawables[index]);
                            lynr_Icons.setVisibility(View.VISIBLE);
                            layout_Sticker_Data.setVisibility(View.GONE);
                            sticker_Scroll_Layout.setVisibility(View.GONE);
                            break;

                        case 16:
                            addResourceSticker(bowDrawables[index]);
                            lynr_Icons.setVisibility(View.VISIBLE);
                            layout_Sticker_Data.setVisibility(View.GONE);
                            sticker_Scroll_Layout.setVisibility(View.GONE);
                            break;

                        case 17:
                            addResourceSticker(bowDrawables[index]);
                            lynr_Icons.setVisibility(View.VISIBLE);
                            layout_Sticker_Data.setVisibility(View.GONE);
                            sticker_Scroll_Layout.setVisibility(View.GONE);
                            break;

                        case 18:
                            addResourceSticker(bowDrawables[index]);
                            lynr_Icons.setVisibility(View.VISIBLE);
                            layout_Sticker_Data.setVisibility(View.GONE);
                            sticker_Scroll_Layout.setVisibility(View.GONE);
                            break;

                        case 19:
                            addResourceSticker(bowDrawables[index]);
                            lynr_Icons.setVisibility(View.VISIBLE);
                            layout_Sticker_Data.setVisibility(View.GONE);
                            sticker_Scroll_Layout.setVisibility(View.GONE);
                            break;

                        case 20:
                            addResourceSticker(bowDrawables[index]);
                            lynr_Icons.setVisibility(View.VISIBLE);
                            layout_Sticker_Data.setVisibility(View.GONE);
                            sticker_Scroll_Layout.setVisibility(View.GONE);
                            break;

                        case 21:
                            addResourceSticker(bowDrawables[index]);
                            lynr_Icons.setVisibility(View.VISIBLE);
                            layout_Sticker_Data.setVisibility(View.GONE);
                            sticker_Scroll_Layout.setVisibility(View.GONE);
                            break;

                        case 22:
                            addResourceSticker(bowDrawables[index]);
                            lynr_Icons.setVisibility(View.VISIBLE);
                            layout_Sticker_Data.setVisibility(View.GONE);
                            sticker_Scroll_Layout.setVisibility(View.GONE);
                            break;

                        case 23:
                            addResourceSticker(bowDrawables[index]);
                            lynr_Icons.setVisibility(View.VISIBLE);
                            layout_Sticker_Data.setVisibility(View.GONE);
                            sticker_Scroll_Layout.setVisibility(View.GONE);
                            break;

                        case 24:
                            addResourceSticker(bowDrawables[index]);
                            lynr_Icons.setVisibility(View.VISIBLE);
                            layout_Sticker_Data.setVisibility(View.GONE);
                            sticker_Scroll_Layout.setVisibility(View.GONE);
                            break;

                        case 25:
                            addResourceSticker(bowDrawables[index]);
                            lynr_Icons.setVisibility(View.VISIBLE);
                            layout_Sticker_Data.setVisibility(View.GONE);
                            sticker_Scroll_Layout.setVisibility(View.GONE);
                            break;

                        case 26:
                            addResourceSticker(bowDrawables[index]);
                            lynr_Icons.setVisibility(View.VISIBLE);
                            layout_Sticker_Data.setVisibility(View.GONE);
                            sticker_Scroll_Layout.setVisibility(View.GONE);
                            break;

                        case 27:
                            addResourceSticker(bowDrawables[index]);
                            lynr_Icons.setVisibility(View.VISIBLE);
                            layout_Sticker_Data.setVisibility(View.GONE);
                            sticker_Scroll_Layout.setVisibility(View.GONE);
                            break;

                        case 28:
                            addResourceSticker(bowDrawables[index]);
                            lynr_Icons.setVisibility(View.VISIBLE);
                            layout_Sticker_Data.setVisibility(View.GONE);
                            sticker_Scroll_Layout.setVisibility(View.GONE);
                            break;

                        case 29:
                            addResourceSticker(bowDrawables[index]);
                            lynr_Icons.setVisibility(View.VISIBLE);
                            layout_Sticker_Data.setVisibility(View.GONE);
                            sticker_Scroll_Layout.setVisibility(View.GONE);
                            break;

                        case 30:
                            addResourceSticker(bowDrawables[index]);
                            lynr_Icons.setVisibility(View.VISIBLE);
                            layout_Sticker_Data.setVisibility(View.GONE);
                            sticker_Scroll_Layout.setVisibility(View.GONE);
                            break;

                        case 31:
                            addResourceSticker(bowDrawables[index]);
                            lynr_Icons.setVisibility(View.VISIBLE);
                            layout_Sticker_Data.setVisibility(View.GONE);
                            sticker_Scroll_Layout.setVisibility(View.GONE);
                            break;

                        case 32:
                            addResourceSticker(bowDrawables[index]);
                            lynr_Icons.setVisibility(View.VISIBLE);
                            layout_Sticker_Data.setVisibility(View.GONE);
                            sticker_Scroll_Layout.setVisibility(View.GONE);
                            break;

                        case 33:
                            addResourceSticker(bowDrawables[index]);
                            lynr_Icons.setVisibility(View.VISIBLE);
                            layout_Sticker_Data.setVisibility(View.GONE);
                            sticker_Scroll_Layout.setVisibility(View.GONE);
                            break;

                        case 34:
                            addResourceSticker(bowDrawables[index]);
                            lynr_Icons.setVisibility(View.VISIBLE);
                            layout_Sticker_Data.setVisibility(View.GONE);
                            sticker_Scroll_Layout.setVisibility(View.GONE);
                            break;

                        case 35:
                            addResourceSticker(bowDrawables[index]);
                            lynr_Icons.setVisibility(View.VISIBLE);
                            layout_Sticker_Data.setVisibility(View.GONE);
                            sticker_Scroll_Layout.setVisibility(View.GONE);
                            break;

                        case 36:
                            addResourceSticker(bowDrawables[index]);
                            lynr_Icons.setVisibility(View.VISIBLE);
                            layout_Sticker_Data.setVisibility(View.GONE);
                            sticker_Scroll_Layout.setVisibility(View.GONE);
                            break;
                    }
                }
            });
        }
    }

    //--------------------- SHOW BOW STICKER END ---------------------


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Sets up the editor: finds the views, loads two interstitial ads, configures the
        // text-sticker canvas and its icons, applies the background bitmap, and attaches every
        // tab, tool and slider handler. No sticker data is fetched until a tab is tapped.
        super.onCreate(savedInstanceState);
        // The title feature must be requested before setContentView, otherwise the framework
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_stickerandtext);

        hideStickerScrollButton=(ImageButton)findViewById(R.id.hide_stickerscroll_part);

        new ImageTouchListener();

        // ---- button colors
        selectedColor = getResources().getColor(R.color.darkblue);
        // Both colours are resolved once here and do not change while the activity runs.
        normalColor = getResources().getColor(R.color.grey_color);

        //--------------------------------------------------------------------------------

        stickerGrid = (GridView) findViewById(R.id.stickerGridView);
        // Starts empty, so stickerBitmaps is not null before a category folder has been loaded.
        stickerBitmaps = new ArrayList<>();


        // -----Sticker_View Set

        layout_Sticker_Data = (LinearLayout) findViewById(R.id.sticker_data);

        sticker_Scroll_Layout = (LinearLayout) findViewById(R.id.sticker_scroll);

        // Created before any handler that adds stickers is attached.
        stickerViews = new ArrayList<>();

        lynr_Icons = (LinearLayout) findViewById(R.id.buttonbar);



        // ------ Category Grid Set

        categoryGrid = (GridView)findViewById(R.id.stickerGridViewCategory);

        // ---TopBarView Set

        hideViewButton = (ImageButton) findViewById(R.id.hide_view);
        topBarLayout = (RelativeLayout) findViewById(R.id.topbarfor_recyclerview);
        hideCategoryButton = (ImageButton) findViewById(R.id.hide_category_recyclerview);
        hideTextScrollButton=(ImageButton)findViewById(R.id.hidetextscroll);

        //------------font face-----------------------------------------------------------
        montserratfont = Typeface.createFromAsset(getAssets(), "Montserrat-Bold.ttf");

        stickerbtnimg = (ImageView) findViewById(R.id.stickerbtnimg);
        textbtnimg = (ImageView) findViewById(R.id.textbtnimg);
        savebtnimg = (ImageView) findViewById(R.id.savebtnimg);

        stickebtn = (LinearLayout) findViewById(R.id.stickebtn);
        textbtn = (LinearLayout) findViewById(R.id.textbtn);
        savebtn = (LinearLayout) findViewById(R.id.savebtn);


        stickertext = (TextView) findViewById(R.id.stickertext);
        texttext = (TextView) findViewById(R.id.texttext);
        savetext = (TextView) findViewById(R.id.savetext);

        stickertext.setTypeface(montserratfont);
        texttext.setTypeface(montserratfont);
        savetext.setTypeface(montserratfont);
        //-------------------interstitial------------------------------
        interstitialAd = new InterstitialAd(this);
        // Loading starts at once, so the ad may be ready by the time the user saves;
        // openTargetActivity shows it only if loading has finished.
        interstitialAd.setAdUnitId(getString(R.string.admobfullid));
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
        interstitialAd.setAdListener(new InterstitialNavigateListener(Stickerandtext.this));
        // Loaded separately from the first ad with its own unit id, and shown from the category
        // grid.
        stickerInterstitialAd = new InterstitialAd(this);
        stickerInterstitialAd.setAdUnitId(getString(R.string.admobstickerfullid));
        AdRequest adRequest2 = new AdRequest.Builder().build();
        stickerInterstitialAd.loadAd(adRequest2);
        stickerInterstitialAd.setAdListener(new NoOpAdListener(this));




        //--------------------------------------------------------------------------------

        stickerView = (com.TextSticker.StickerView) findViewById(R.id.mainview);

        textbuttonsscroll = (HorizontalScrollView) findViewById(R.id.textbuttonsscroll);
        opacitybar = (SeekBar) findViewById(R.id.opacitybar);
        shadowbar = (SeekBar) findViewById(R.id.shadowbar);
        sizebar = (SeekBar) findViewById(R.id.sizebar);

        italicbutton = (Button) findViewById(R.id.italicbutton);
        underlinebutton = (Button) findViewById(R.id.underlinebutton);
        boldbutton = (Button) findViewById(R.id.boldbutton);
        textopacity = (Button) findViewById(R.id.textopacity);
        textshadow = (Button) findViewById(R.id.textshadow);
        textcolorbutton = (Button) findViewById(R.id.textcolorbutton);
        textfont = (Button) findViewById(R.id.textfont);
        textsize = (Button) findViewById(R.id.textsize);
        addbutton = (Button) findViewById(R.id.addbutton);


        shadowlayout = (LinearLayout) findViewById(R.id.shadowlayout);
        shadowok = (Button) findViewById(R.id.shadowok);


        opacitylayout = (LinearLayout) findViewById(R.id.opacitylayout);
        opacityok = (Button) findViewById(R.id.opacityok);


        sizelayout = (LinearLayout) findViewById(R.id.sizelayout);
        sizeok = (Button) findViewById(R.id.sizeok);

        // Built from the app resources once; the font dialog reads its fontNames list.
        fontProvider = new FontList(getResources());

        // sticker corner icons: delete, resize, flip and second flip
        StickerIcon deleteIcon = new StickerIcon(ContextCompat.getDrawable(this, R.mipmap.icon_delete), 1);
        // Each icon pairs a drawable with the event that runs when the icon is touched. The number
        // given to each StickerIcon is passed through unchanged.
        deleteIcon.iconEvent = new DeleteIconEvent();
        StickerIcon resizeIcon = new StickerIcon(ContextCompat.getDrawable(this, R.mipmap.icon_resize), 3);
        resizeIcon.iconEvent = new ResizeIconEvent();
        StickerIcon flipIcon = new StickerIcon(ContextCompat.getDrawable(this, R.mipmap.icon_flip), 0);
        flipIcon.iconEvent = new FlipIconEvent();
        StickerIcon flipNewIcon = new StickerIcon(ContextCompat.getDrawable(this, R.drawable.flipnew), 2);
        flipNewIcon.iconEvent = new FlipNewIconEvent();
        // setIcons receives the four icons in this order: delete, resize, flip, second flip.
        stickerView.setIcons(Arrays.asList(deleteIcon, resizeIcon, flipIcon, flipNewIcon));
        stickerView.setLocked(false);
        // constrained is a field of the canvas view and is set directly, before the first redraw
        // is requested.
        stickerView.constrained = true;
        stickerView.postInvalidate();

        // Set up as black, centred text on a transparent drawable. resizeText is called after the
        // text is set, so the sticker's size matches its text.
        textSticker = new TextSticker(this);
        textSticker.setDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.sticker_transparent_background));
        textSticker.text = "Write Text!";
        textSticker.setTextColor(Color.BLACK);
        textSticker.alignment = Layout.Alignment.ALIGN_CENTER;
        textSticker.resizeText();


        // Callbacks from the canvas. Most of them only log; a double tap opens the text edit
        // dialog, and a tap on empty space redraws the canvas when a text sticker is selected.
        com.TextSticker.StickerView.OnStickerOperationListener operationListener = new com.TextSticker.StickerView.OnStickerOperationListener() {

            @Override
            public void onStickerClicked() {

                Log.d(logTag, "onStickerClicked");
            }

            @Override
            public void onStickerDeleted() {
                Log.d(logTag, "onStickerDeleted");
            }

            @Override
            public void onStickerDragFinished() {
                Log.d(logTag, "onStickerDragFinished");
            }

            @Override
            public void onStickerTouchedDown() {
                Log.d(logTag, "onStickerTouchedDown");
            }

            @Override
            public void onStickerZoomFinished() {
                Log.d(logTag, "onStickerZoomFinished");
            }

            @Override
            public void onStickerFlipped() {
                Log.d(logTag, "onStickerFlipped");
            }

            @Override
            public void onDoubleTapped() {
                // Only text stickers can be edited this way; a double tap on an image sticker only
                // logs.
                if (stickerView.selectedSticker instanceof TextSticker) {

                    View dialogView = LayoutInflater.from(Stickerandtext.this).inflate(R.layout.custom_dailog, null);
                    // The dialog opens with the sticker's current text, so Cancel leaves the text
                    // unchanged.
                    textContent = ((TextSticker) stickerView.selectedSticker).text;
                    AlertDialog.Builder builder = new AlertDialog.Builder(Stickerandtext.this);
                    builder.setView(dialogView);
                    final EditText editText = (EditText) dialogView.findViewById(R.id.dialogEditText);
                    editText.setText(textContent);
                    editText.requestFocus();
                    // The dialog cannot be cancelled, so it closes only through Update Text or
                    // Cancel.
                    builder.setCancelable(false).setPositiveButton("Update Text", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // Replacing the field does not change the canvas. The edit below goes
                            // to whichever sticker is selected when the button is pressed.
                            textSticker = new TextSticker(getApplicationContext());
                            String myString = editText.getText().toString();
                            if (myString != null) {
                                ((TextSticker) stickerView.selectedSticker).text = myString;
                                ((TextSticker) stickerView.selectedSticker).resizeText();
                                // resizeText has already recalculated the sticker for its new
                                // text, so the redraw shows the updated size.
                                stickerView.invalidate();
                            }
                        }
                    }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                            dialog.cancel();
                        }
                    });
                    builder.create().show();

                }
                Log.d(logTag, "onDoubleTapped: double tap will be with two click");
            }

            @Override
            public void onStickerNotClicked() {
                // Redraws only when a text sticker is selected; any other selection leaves the
                // canvas as it is.
                if (stickerView.selectedSticker instanceof TextSticker) {
                    stickerView.invalidate();
                    Log.d(logTag, "onStickerNotClicked");
                }
            }

        };
        // Assigned directly as a field of the canvas rather than through a setter.
        stickerView.operationListener = operationListener;



        //---------------------------------------------------------------------------------

        BitmapDrawable background = new BitmapDrawable(getResources(),backgroundBitmap);
        // If backgroundBitmap is null, the drawable has no bitmap and nothing is drawn behind the
        // stickers.
        stickerView.setBackground(background);



        // Sticker tab. When online, it shows the category grid and asks Parse for the feed
        // location; when offline, it shows the bundled folder strip.
        stickebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                highlightTab(1);

                hideAllPanels();

                if (isNetworkAvailable(Stickerandtext.this)){
                    // A new list on each visit, so categories from an earlier visit are not listed
                    // twice.
                    categories = new ArrayList<>();
                    categoryGrid.setVisibility(View.VISIBLE);
                    stickerGrid.setVisibility(View.GONE);
                    hideViewButton.setVisibility(View.VISIBLE);
                    try {
                        ParseQuery<ParseObject> query = ParseQuery.getQuery("AppXML");
                        // Only the JSON location and its change tag are fetched, from the AppXML
                        // row whose refCode is 201.
                        query.selectKeys(Arrays.asList("jsonFile", "jsonChangeTag"));
                        query.whereEqualTo("refCode", 201);
                        // The callback fills categories and goes on to the XML request.
                        // Exceptions thrown while building the query are dropped.
                        query.getFirstInBackground(new ParseXmlUrlCallback(Stickerandtext.this));
                    } catch (Exception ignored){}
                }else{
                    layout_Sticker_Data.setVisibility(View.VISIBLE);
                    layout_Sticker_Data.removeAllViews();
                    // inflater must be set here, before populateFolderThumbnails runs, because the
                    // folder taps inflate the category rows with it.
                    inflater = LayoutInflater.from(Stickerandtext.this);
                    folderLayout = (LinearLayout)inflater.inflate(R.layout.folder,layout_Sticker_Data,false);
                    layout_Sticker_Data.addView(folderLayout);

                    populateFolderThumbnails();
                    hideStickerScrollButton.setVisibility(View.VISIBLE);

                }


            }
        });

        // Closes every sticker panel and the text tools, then hides the button itself.
        hideStickerScrollButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                hideAllPanels();
                layout_Sticker_Data.setVisibility(View.GONE);
                sticker_Scroll_Layout.setVisibility(View.GONE);
                hideStickerScrollButton.setVisibility(View.GONE);

            }
        });

        // Text tab: closes the sticker panels and opens the text tool strip together with its hide
        // button.
        textbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                highlightTab(2);
                layout_Sticker_Data.setVisibility(View.GONE);
                sticker_Scroll_Layout.setVisibility(View.GONE);
                hideStickerScrollButton.setVisibility(View.GONE);

                hideTextScrollButton.setVisibility(View.VISIBLE);
                textbuttonsscroll.setVisibility(View.VISIBLE);
            }
        });

        hideTextScrollButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                hideAllPanels();
            }
        });


        // Save tab: captures the canvas, watermarks the capture and writes it to storage, then
        // hands the image to Final_View and closes the editor.
        savebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                highlightTab(3);
                hideAllPanels();
                categoryGrid.setVisibility(View.GONE);
                stickerGrid.setVisibility(View.GONE);
                hideViewButton.setVisibility(View.GONE);

                // isEditingExt becomes true once an image-sticker row has been shown or a
                // downloaded sticker placed. In that case the current sticker leaves edit mode
                // first, so its edit frame is not part of the capture.
                if (isEditingExt) {
                    if (currentSticker != null) {
                        currentSticker.setInEdit(false);
                    }
                }

                // The canvas is locked before capture and unlocked again only if saving fails,
                // because the editor stays open in that case.
                stickerView.setLocked(true);

                // The drawing cache holds the canvas as it is currently drawn, background and
                // stickers included.
                stickerView.setDrawingCacheEnabled(true);
                Bitmap bitmap = stickerView.getDrawingCache();
                // addWatermark returns a new bitmap separate from the view's cache, or null when
                // it runs out of memory.
                Bitmap watermarked = addWatermark(getResources(),bitmap);
                Bitmap waterMarkImage = watermarked == null ? null : Bitmap.createBitmap(watermarked);
                // A random UUID gives every save a new file name.
                stickerUuid = UUID.randomUUID().toString();

                // Out of memory for the watermark, or a failed write, keeps the editor open with
                // the design.
                if (waterMarkImage == null || !saveJpgToDesigner(stickerUuid,waterMarkImage)) {
                    stickerView.setLocked(false);
                    Toast.makeText(Stickerandtext.this, "The design could not be saved", Toast.LENGTH_SHORT).show();
                    return;
                }

                // The image and the label "Designer" are handed to Final_View before navigation,
                // so they are already set when that screen opens.
                Final_View.setShareData(waterMarkImage,"Designer");
                openTargetActivity(Stickerandtext.this, Final_View.class, "some");

                // The editor finishes straight away; the next screen is started through
                // openTargetActivity or through its ad.
                finish();
            }
        });




        // Adds a new text sticker with placeholder text. It goes onto the canvas through
        // addSticker and is not added to stickerViews.
        addbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                TextSticker newSticker = new TextSticker(Stickerandtext.this);
                newSticker.text = "Hello, world!";
                newSticker.setDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.sticker_transparent_background));
                newSticker.alignment = Layout.Alignment.ALIGN_CENTER;
                newSticker.resizeText();

                stickerView.addSticker(newSticker);
                Toast.makeText(Stickerandtext.this, "Double tap sticker to edit text", Toast.LENGTH_LONG).show();
            }
        });


        italicbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (stickerView.selectedSticker instanceof TextSticker) {
                    TextSticker stickerText = (TextSticker) stickerView.selectedSticker;
                    // A negative skew slants the glyphs to the right, imitating italic. Each tap
                    // sets the same value, and no handler here clears it.
                    stickerText.textPaint.setTextSkewX(-0.25f);
                    stickerView.invalidate();
                } else {
                    Toast.makeText(Stickerandtext.this, "please add text sticker", Toast.LENGTH_SHORT).show();
                }
            }
        });

        underlinebutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (stickerView.selectedSticker instanceof TextSticker) {
                    TextSticker stickerText = (TextSticker) stickerView.selectedSticker;
                    // Turns underlining on; no handler here turns it off.
                    stickerText.textPaint.setUnderlineText(true);
                    stickerView.invalidate();
                } else {
                    Toast.makeText(Stickerandtext.this, "please add text sticker", Toast.LENGTH_SHORT).show();
                }
            }
        });

        boldbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (stickerView.selectedSticker instanceof TextSticker) {
                    TextSticker stickerText = (TextSticker) stickerView.selectedSticker;
                    // Fake bold thickens the strokes of the current face; once set, it stays on.
                    stickerText.textPaint.setFakeBoldText(true);
                    stickerView.invalidate();
                } else {
                    Toast.makeText(Stickerandtext.this, "please add text sticker", Toast.LENGTH_SHORT).show();
                }
            }
        });


        //***add dialog

        textfont.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (stickerView.selectedSticker instanceof TextSticker) {
                    // The dialog lists these names, and the tapped position indexes the same list.
                    final List<String> fonts = fontProvider.fontNames;
                    FontAdapter fontAdapter = new FontAdapter(Stickerandtext.this, fonts, fontProvider);
                    new AlertDialog.Builder(Stickerandtext.this).setTitle("SELECT FONT").setAdapter(fontAdapter, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            if (textSticker instanceof TextSticker) {
                                // Example: the name "Sample" loads the asset Sample.ttf. A name
                                // with no matching asset makes createFromAsset throw.
                                String currentFontName = fonts.get(which) + ".ttf";
                                Typeface myfont = Typeface.createFromAsset(getAssets(), currentFontName);
                                ((TextSticker) stickerView.selectedSticker).textPaint.setTypeface(myfont);
                                ((TextSticker) stickerView.selectedSticker).resizeText();
                                stickerView.invalidate();
                            }
                        }
                    }).show();
                } else {
                    Toast.makeText(Stickerandtext.this, "please add text sticker", Toast.LENGTH_SHORT).show();
                }
            }
        });


        // Opens the shadow panel in place of the strip's hide button and closes the other two
        // slider panels.
        textshadow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (stickerView.selectedSticker instanceof TextSticker) {
                    hideTextScrollButton.setVisibility(View.GONE);
                    shadowlayout.setVisibility(View.VISIBLE);
                    opacitylayout.setVisibility(View.GONE);
                    sizelayout.setVisibility(View.GONE);
                } else {
                    Toast.makeText(Stickerandtext.this, "please add text sticker", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Closes the shadow panel and shows the strip's hide button again.
        shadowok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (stickerView.selectedSticker instanceof TextSticker) {
                    shadowlayout.setVisibility(View.GONE);
                    hideTextScrollButton.setVisibility(View.VISIBLE);

                } else {
                    Toast.makeText(Stickerandtext.this, "please add text sticker", Toast.LENGTH_SHORT).show();
                }

            }
        });

        // Opens the opacity panel in place of the strip's hide button and closes the size and
        // shadow panels.
        textopacity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (stickerView.selectedSticker instanceof TextSticker) {
                    hideTextScrollButton.setVisibility(View.GONE);
                    opacitylayout.setVisibility(View.VISIBLE);
                    sizelayout.setVisibility(View.GONE);
                    shadowlayout.setVisibility(View.GONE);

                } else {
                    Toast.makeText(Stickerandtext.this, "please add text sticker", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Closes the opacity panel and shows the strip's hide button again.
        opacityok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (stickerView.selectedSticker instanceof TextSticker) {
                    opacitylayout.setVisibility(View.GONE);
                    hideTextScrollButton.setVisibility(View.VISIBLE);

                } else {
                    Toast.makeText(Stickerandtext.this, "please add text sticker", Toast.LENGTH_SHORT).show();
                }

            }
        });

        // Opens the size panel in place of the strip's hide button and closes the shadow and
        // opacity panels.
        textsize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (stickerView.selectedSticker instanceof TextSticker) {
                    hideTextScrollButton.setVisibility(View.GONE);
                    sizelayout.setVisibility(View.VISIBLE);
                    shadowlayout.setVisibility(View.GONE);
                    opacitylayout.setVisibility(View.GONE);

                } else {
                    Toast.makeText(Stickerandtext.this, "please add text sticker", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Closes the size panel and shows the strip's hide button again.
        sizeok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (stickerView.selectedSticker instanceof TextSticker) {
                    sizelayout.setVisibility(View.GONE);
                    hideTextScrollButton.setVisibility(View.VISIBLE);

                } else {
                    Toast.makeText(Stickerandtext.this, "please add text sticker", Toast.LENGTH_SHORT).show();
                }

            }
        });

        textcolorbutton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (stickerView.selectedSticker instanceof TextSticker) {

                    // Opens a colour wheel that starts at white. Ok applies the chosen colour;
                    // cancel changes nothing.
                    ColorPickerDialogBuilder
                            .with(Stickerandtext.this)
                            .setTitle("select color")
                            .initialColor(Color.WHITE)
                            .wheelType(ColorPickerView.WHEEL_TYPE.CIRCLE)
                            .density(8)
                            .setPositiveButton("ok", new ColorPickerClickListener() {
                                @Override
                                public void onClick(int selectedColor) {

                                    // Checked again because the selection can change while the
                                    // dialog is open.
                                    if (stickerView.selectedSticker instanceof TextSticker) {
                                        ((TextSticker) stickerView.selectedSticker).setTextColor(selectedColor);
                                        stickerView.invalidate();
                                    }

                                }
                            })
                            .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            })
                            .build()
                            .show();

                } else {
                    Toast.makeText(Stickerandtext.this, "please add text sticker", Toast.LENGTH_SHORT).show();
                }

            }
        });


        // Set before the listener is attached, so this starting value changes no sticker.
        opacitybar.setProgress(255);
        opacitybar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                // Alpha is progress / 1.2, truncated: 255 gives 212 and 120 gives 100.
                if (stickerView.selectedSticker instanceof TextSticker) {
                    ((TextSticker) stickerView.selectedSticker).textPaint.setAlpha((int) (progress / 1.2));
                    stickerView.invalidate();
                }

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        shadowbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                if (stickerView.selectedSticker instanceof TextSticker) {
                    TextSticker stickerText = (TextSticker) stickerView.selectedSticker;
                    // Integer division: progress 40 gives a radius of 5, and any progress below 8
                    // gives 0, which removes the shadow layer.
                    int shadowvalue = progress / 8;
                    stickerText.textPaint.setShadowLayer(shadowvalue, 0, 0, Color.BLACK);
                    stickerView.invalidate();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });


        sizebar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                if (stickerView.selectedSticker instanceof TextSticker) {

                    int sizevalue = progress;
                    // Sizes outside 20 to 90 are ignored and the text keeps its last size, so
                    // progress 95 changes nothing. The value is given to the paint directly, in
                    // pixels.
                    if (sizevalue >= 20 && sizevalue <= 90) {
                        TextSticker stickerText = (TextSticker) stickerView.selectedSticker;
                        stickerText.textPaint.setTextSize(sizevalue);
                        stickerView.invalidate();
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Hides whichever grids are open, then hides the button itself.
        hideViewButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (stickerGrid.getVisibility()==View.VISIBLE)
                {
                    stickerGrid.setVisibility(View.GONE);
                }
                if (categoryGrid.getVisibility()==View.VISIBLE)
                {
                    categoryGrid.setVisibility(View.GONE);
                }

                hideViewButton.setVisibility(View.GONE);
            }
        });

    }

    //----------------------------Category Stickers Adapter------------------------------------------------

    public final class CategoryAdapter extends ArrayAdapter<StickerCategory> {
        /**
         * This list shadows the activity's categories field; getView reads the list passed to the
         * constructor.
         */
        ArrayList<StickerCategory> categories = new ArrayList<>();
        private Context context;
        private int layoutResourceId;

        /**
         * Every row uses the category cell layout. The context must be an Activity, because
         * getView casts it to get an inflater.
         */
        public CategoryAdapter(Context context, ArrayList<StickerCategory> banner_data) {
            super(context, R.layout.category_sticker_layout, banner_data);
            this.context = context;
            this.layoutResourceId = R.layout.category_sticker_layout;
            this.categories = banner_data;

        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            CategoryViewHolder holder = null;
            // Row views are reused: a new view is inflated and tagged with its holder only when
            // there is none to recycle.
            if (convertView == null) {
                LayoutInflater inflater = ((Activity) context).getLayoutInflater();
                convertView = inflater.inflate(layoutResourceId, parent, false);
                holder = new CategoryViewHolder();
                holder.stickerImage = (ImageView) convertView.findViewById(R.id.sticker_image);
                holder.stickerName = (TextView) convertView.findViewById(R.id.sticker_image_text);
                convertView.setTag(holder);
            } else {
                holder = (CategoryViewHolder) convertView.getTag();
            }
            final StickerCategory category = categories.get(position);
            // Picasso loads the cover image from its URL asynchronously into the reused ImageView.
            Picasso.with(context)
                    .load(category.imageUrl)
                    .into(holder.stickerImage);
            holder.stickerName.setText(category.name);
            holder.stickerName.setTypeface(montserratfont);
            // A new click handler is attached on every bind and replaces the previous one, so a
            // recycled row acts for the category it now shows.
            holder.stickerImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An id that is not numeric makes the parse below throw NumberFormatException,
                    // and nothing here catches it.
                    String refCode = category.id;
                    System.out.println("REFFFFFCODEEEE"+refCode);
                    // The category's id is its numeric AppXML refCode.
                    final int num = Integer.parseInt(refCode);
                    // cat_folder is shared with the download and reload code, so the tapped
                    // category decides where stickers are later read and written.
                    cat_folder = category.packageId;
                    File folder = new File(Environment.getExternalStorageDirectory().toString() + "/.PixelDesignerStickers/" + cat_folder);
                    // An existing folder means the set is already on disk, so the grid is filled
                    // from it without a network call.
                    if (folder.exists()) {
                        if (stickerInterstitialAd.isLoaded()) {
                            stickerInterstitialAd.show();
                        }
                        categoryGrid.setVisibility(View.GONE);
                        stickerGrid.setVisibility(View.VISIBLE);
                        loadFolderStickers(cat_folder);
                    } else {
                        if (stickerInterstitialAd.isLoaded()) {
                        stickerInterstitialAd.show();
                        }
                        categoryGrid.setVisibility(View.GONE);
                        stickerGrid.setVisibility(View.VISIBLE);

                        // Reset before the query so that items from another category are not kept.
                        stickerCatStickers = new ArrayList<>();

                        try {
                            ParseQuery<ParseObject> query = ParseQuery.getQuery("AppXML");
                            query.selectKeys(Arrays.asList("jsonFile", "jsonChangeTag"));
                            // Looks up the AppXML row whose refCode is this category's number and
                            // passes the result to ParseXmlUrlReloadCallback.
                            query.whereEqualTo("refCode", num);
                            query.getFirstInBackground(new ParseXmlUrlReloadCallback(Stickerandtext.this));
                        } catch (Exception ignored){}
                    }
                }
            });
            return convertView;
        }

        /**
         * Holds the views looked up once for each inflated row.
         */
        final class CategoryViewHolder {
            ImageView stickerImage;
            TextView stickerName;
        }
    }

    /**
     * Grid adapter for the online items of one category. Tapping any item offers to unlock the
     * whole set, and accepting downloads every item.
     */
    public final class PremiumStickerAdapter extends ArrayAdapter<StickerItem> {
        ArrayList<StickerItem> stickers = new ArrayList<>();
        private Context context;
        private int layoutResourceId;

        public PremiumStickerAdapter(Context context, ArrayList<StickerItem> banner_data) {
            super(context, R.layout.sub_banner_row_layout, banner_data);
            this.context = context;
            this.layoutResourceId = R.layout.sub_banner_row_layout;
            this.stickers = banner_data;

        }
        /**
         * Collects the image URL of each item in list order, for the download task.
         */
        public final ArrayList<String> getUrls(){
            ArrayList <String> tempUrl = new ArrayList<>();
            for (int i = 0; i < stickers.size(); i++) {
                tempUrl.add(stickers.get(i).imageUrl);
            }
            return tempUrl;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            StickerViewHolder holder = null;
            if (convertView == null) {
                LayoutInflater inflater = ((Activity) context).getLayoutInflater();
                convertView = inflater.inflate(layoutResourceId, parent, false);
                holder = new StickerViewHolder();
                holder.stickerImage = (ImageView) convertView.findViewById(R.id.sticker_image);
                convertView.setTag(holder);
            } else {
                holder = (StickerViewHolder) convertView.getTag();
            }
            // Each bind loads this item's image with Picasso and attaches a new handler, so
            // recycled rows show their current item.
            final StickerItem sticker = stickers.get(position);
            Picasso.with(context)
                    .load(sticker.imageUrl)
                    .into(holder.stickerImage);
            holder.stickerImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is the same for every item, because the whole set is fetched
                    // whichever position was tapped.
                    AlertDialog.Builder builder = new AlertDialog.Builder(
                            Stickerandtext.this);
                    builder.setTitle("Free Sticker!");
                    builder.setIcon(R.mipmap.ic_launcher);
                    builder.setMessage(
                            "Do you want to Unlock these Sticker Free?")
                            .setCancelable(false)
                            .setPositiveButton("Yes",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog,
                                                            int which) {
                                            try {
                                                stickerAdapter.getUrls();
                                                // Both lists are built from stickerAdapter in the
                                                // same order, so imageUrls and refCodes stay aligned
                                                // by index.
                                                imageUrls = stickerAdapter.getUrls();
                                                ArrayList<String> codes = new ArrayList<>();
                                                for (int i = 0; i < stickerAdapter.stickers.size(); i++) {
                                                    // Each product id becomes the file name of the image
                                                    // at the same index.
                                                    codes.add(stickerAdapter.stickers.get(i).productId);
                                                }
                                                refCodes = codes;
                                                File folder = new File(Environment.getExternalStorageDirectory().toString() + "/.PixelDesignerStickers/" + cat_folder);
                                                // An existing folder means the set was downloaded
                                                // before, so no download starts.
                                                if (folder.exists()) {
                                                    runOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {

                                                        }
                                                    });

                                                } else {
                                                    // A new task each time, because an AsyncTask
                                                    // instance can run only once.
                                                    StickerDownloadTask downloadTask = new StickerDownloadTask();
                                                    downloadTask.execute();
                                                }
                                            } catch (NullPointerException ignored) {
                                            }
                                            // Runs whether or not the lists were built; a null
                                            // stickerAdapter ends in the catch above, and then
                                            // only the grid is hidden.
                                            categoryGrid.setVisibility(View.GONE);
                                        }
                                    })
                            .setNegativeButton("No",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog,
                                                            int which) {
                                            // No closes the grid and its hide button without
                                            // downloading anything.
                                            stickerGrid.setVisibility(View.GONE);
                                            hideViewButton.setVisibility(View.GONE);
                                            dialog.cancel();
                                        }
                                    });
                    builder.create().show();
                }
            });
            return convertView;
        }

        final class StickerViewHolder {
            ImageView stickerImage;
        }
    }

    //---------------------------------BITMAPSTICKER ARRAYLIST FOR DOWNLOADED IMAGES ----------------------------

    public final class BitmapStickerAdapter extends ArrayAdapter<Bitmap> {
        ArrayList<Bitmap> bitmaps = new ArrayList<>();
        private Context context;
        private int layoutResourceId;

        /**
         * Shows the bitmaps from a category folder; tapping one places that bitmap on the canvas
         * as a sticker.
         */
        public BitmapStickerAdapter(Context context, ArrayList<Bitmap> banner_data) {
            super(context, R.layout.sub_banner_row_layout, banner_data);
            this.context = context;
            this.layoutResourceId = R.layout.sub_banner_row_layout;
            this.bitmaps = banner_data;

        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            BitmapViewHolder holder = null;
            if (convertView == null) {
                LayoutInflater inflater = ((Activity) context).getLayoutInflater();
                convertView = inflater.inflate(layoutResourceId, parent, false);
                holder = new BitmapViewHolder();
                holder.stickerImage = (ImageView) convertView.findViewById(R.id.sticker_image);
                convertView.setTag(holder);
            } else {
                holder = (BitmapViewHolder) convertView.getTag();
            }
            // The bitmap is shown as decoded, with no scaling here.
            holder.stickerImage.setImageBitmap(bitmaps.get(position));
            holder.stickerImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Set so that the save handler takes the placed sticker out of edit mode
                    // before capturing the canvas.
                    isEditingExt = true;
                    // position is final and captured by the handler attached during this bind, so
                    // it matches the row's current item.
                    addBitmapSticker(bitmaps.get(position));
                    stickerGrid.setVisibility(View.GONE);
                    hideViewButton.setVisibility(View.GONE);
                }
            });
            return convertView;
        }

        final class BitmapViewHolder {
            ImageView stickerImage;
        }
    }

}
