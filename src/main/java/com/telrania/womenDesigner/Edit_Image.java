/*
 * Runs the photo editing screen: it loads the chosen photo, normally scaled so its longer side is
 * 400 pixels, lets the user put accessory and dress images on fixed layers, tint them with colour
 * swatches and add free stickers, and hands snapshots of the composed container to other screens.
 * Each category button sets one of a group of boolean flags and starts an AsyncTask that builds a
 * new stickerUris list and swaps a new StickerAdapter into the grid. A tap in that grid or in the
 * colour gallery then reads the same flags to decide which layer ImageView to replace or tint.
 * computeImageSize must run before decodeScaledBitmap, because it sets the static targetWidth and
 * targetHeight, and the EXIF rotation must be read before both. Several statics hold views and ads
 * bound in onCreate, so the static helpers work only after an instance has been created, and
 * results come back through onActivityResult and onImageSaved, which replace the shown picture.
 */
package com.telrania.womenDesigner;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.telrania.womenDesigner.view.ContainerLayout;
import com.telrania.womenDesigner.view.SlimView;
import com.telrania.womenDesigner.view.StickerView;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.squareup.picasso.Picasso;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements ImageSavedListener so the height fragment opened from the height button can hand back
 * a new image path through onImageSaved, and InterstitialAdListener for the com.facebook.ads
 * interstitial callbacks, of which only onAdLoaded does anything here.
 */
public class Edit_Image extends Activity implements AdjustHeightFragment.ImageSavedListener, InterstitialAdListener {
    /**
     * launchContext, launchTarget and requestCode are written by launchActivity and read again by
     * the interstitial close listener set up in onCreate, so a launch that waits behind an ad
     * still reaches the screen and request code chosen when the ad was shown.
     */
    public static Context launchContext;
    public static Class<?> launchTarget;
    /**
     * Set to 1000 by launchActivity before any launch. onActivityResult has a parameter with the
     * same name that hides this field inside that method.
     */
    public static int requestCode;
    public static String launchTag;
    public static InterstitialAd facebookInterstitial;
    /**
     * Latest snapshot of containerLayout, taken by the beauty, background and share buttons. It is
     * public and static, so it stays reachable after this screen finishes, until the next capture
     * replaces it.
     */
    public static Bitmap capturedBitmap;
    public static boolean adDismissed;
    /**
     * EXIF turn in degrees, one of 0, 90, 180 or 270, written before each decode and read by
     * decodeScaledBitmap, which applies it after scaling in the same matrix.
     */
    public static float rotation;
    /**
     * Set in onCreate to 620 minus 4 dp expressed in pixels, with the dp part truncated to int. At
     * density 2 that is 620 - 8 = 612; at density 2.625 the product 10.5 truncates to 10, giving
     * 610.
     */
    public static int displayWidth;
    /**
     * Static so setSlimBitmap can reach it without an instance; it holds the view bound by the
     * most recently created Edit_Image, so setSlimBitmap needs onCreate to have run.
     */
    static SlimView slimView;
    static NewStickerImageView4 stickerView4;
    /**
     * Output size for decodeScaledBitmap, written only by computeImageSize. The longer side is 400
     * and the shorter side follows the aspect ratio, truncated to int: a 3000 by 4000 photo gives
     * 300 by 400, and a 1920 by 1080 photo gives 400 by 225.
     */
    static int targetWidth;
    static int targetHeight;
    /**
     * Picture placed in mainImage after a decode. onImageSaved sets it to null when anything it
     * calls throws, and the Picasso branch of LoadImageTask leaves it as it was.
     */
    static Bitmap sourceBitmap = null;
    /**
     * Holds the same bitmap that decodeScaledBitmap returns, written on each successful call.
     */
    static Bitmap scaledBitmap = null;
    /**
     * Created and given its first load request in onCreate, then reloaded after each close. Until
     * an Edit_Image has run onCreate it is null, which launchActivity's NullPointerException catch
     * handles.
     */
    static com.google.android.gms.ads.InterstitialAd adMobInterstitial;
    /**
     * Static together with packsBlendSeekBar so the static showPacksSlider and hidePacksLayout can
     * reach them; both are bound in onCreate, so those methods need an instance to exist first.
     */
    static LinearLayout packsAlphaLayout;
    private static SeekBar packsBlendSeekBar;
    TextView sunglassText, crownText, teenDressText, designerDressText, scarfText, traditionalDressText, tattooText, jewelleryText, dressStylesText, beautyStylesText, stylesStylesText, backgroundStylesText, bridalDressText, partyDressText;
    RelativeLayout containerLayout, capsLayout, crownLayout, mustacheLayout, glassLayout, tattooLayout;
    NewStickerImageView stickerView1;
    ImageButton cancelItemButton, hideCategoryButton;
    LayoutInflater layoutInflater;
    ImageTouchListener touchHandler;
    /**
     * Layer flags. Each accessory or dress button sets its own flag to true and the others in this
     * group to false, and StickerAdapter and ColorAdapter read them to choose which layer
     * ImageView a tap replaces or tints. The cancel and delete buttons read them to choose which
     * layout to empty.
     */
    boolean sunglassActive, crownActive, jewelryActive, scarfActive, dressActive, glassActive, tieActive;
    boolean tattooActive;
    /**
     * Dress sub-flags read by LoadCategoryTask to pick the name list. Each dress button sets
     * exactly one of them to true along with dressActive; accessory buttons do not touch them, but
     * they are only read when a dress button starts the task.
     */
    private boolean traditionalActive, designerActive, teenActive, bridalActive, partyActive;
    RelativeLayout scarfLayout;
    RelativeLayout suitLayout;
    RelativeLayout tieLayout;
    RelativeLayout categoryRecyclerLayout;
    LinearLayout categoryOneLayout, stickerScroll, stickerData;
    RelativeLayout topBarLayout;
    RecyclerView category1Gallery, colorGallery;
    /**
     * Replaced, not updated in place, by every load task; the grid is pointed at the new one in
     * the task's onPostExecute.
     */
    public StickerAdapter stickerAdapter;
    public ColorAdapter colorAdapter;
    /**
     * Photo path taken from Preview_Activity in onCreate. Sizing and pixel decoding always read
     * from this path, even when imageUri supplies the EXIF orientation, so both must refer to the
     * same image.
     */
    public String imagePath;
    int sdkVersion = Build.VERSION.SDK_INT;
    boolean stickerMode = false;
    boolean isRotated = false;
    /**
     * Drawable names for the sunglass grid. LoadSunglassTask turns each into an android.resource
     * URI by name, so every entry must match a drawable resource. The 18 names fill 9 rows of the
     * two-column grid.
     */
    String[] sunglassNames = {"sunglass01", "sunglass02", "sunglass03", "sunglass04", "sunglass05", "sunglass06", "sunglass07", "sunglass08", "sunglass09", "sunglass10", "sunglass11", "sunglass12", "sunglass13", "sunglass14", "sunglass15", "sunglass16", "sunglass17", "sunglass18"};
    /**
     * Crown drawables for LoadCrownTask; 10 names make 5 full rows in the two-column grid.
     */
    String[] crownNames = {"crown01", "crown02", "crown03", "crown04", "crown05", "crown06", "crown07", "crown08", "crown09", "crown10"};
    /**
     * Tattoo drawables for LoadTattooTask. 30 names make 15 rows, and a tapped tattoo replaces the
     * slim view's bitmap instead of going onto a layer.
     */
    String[] tattooNames = {"tattoos01", "tattoos02", "tattoos03", "tattoos04", "tattoos05", "tattoos06", "tattoos07", "tattoos08", "tattoos09", "tattoos10", "tattoos11", "tattoos12", "tattoos13", "tattoos14", "tattoos15", "tattoos16", "tattoos17", "tattoos18", "tattoos19", "tattoos20", "tattoos21", "tattoos22", "tattoos23", "tattoos24", "tattoos25", "tattoos26", "tattoos27", "tattoos28", "tattoos29", "tattoos30"};
    String[] suitNames = {"suit01", "suit02", "suit03", "suit04", "suit05", "suit06", "suit07", "suit08", "suit09", "suit10"};
    /**
     * Scarf drawables for LoadScarfTask; a pick goes into scarfImage on scarfLayout.
     */
    String[] scarfNames = {"mscarf1", "mscarf2", "mscarf3", "mscarf4", "mscarf5", "mscarf6", "mscarf7", "mscarf8", "mscarf9", "mscarf10"};
    /**
     * Traditional dress drawables, read by LoadCategoryTask when traditionalActive is set. 13
     * names give 7 grid rows, the last holding a single item.
     */
    String[] traditionalNames = {"traditional01", "traditional02", "traditional03", "traditional04", "traditional05", "traditional06", "traditional07", "traditional08", "traditional09", "traditional10", "traditional11", "traditional12", "traditional13"};
    /**
     * Teen dress drawables, read by LoadCategoryTask when teenActive is set; 11 names give 6 rows.
     */
    String[] teenNames = {"teen01", "teen02", "teen03", "teen04", "teen05", "teen06", "teen07", "teen08", "teen09", "teen10", "teen11"};
    /**
     * Bridal dress drawables, read by LoadCategoryTask when bridalActive is set; 7 names give 4
     * rows.
     */
    String[] bridalNames = {"bridal01", "bridal02", "bridal03", "bridal04", "bridal05", "bridal06", "bridal07"};
    /**
     * Designer dress drawables, read by LoadCategoryTask when designerActive is set.
     */
    String[] designerNames = {"designer01", "designer02", "designer03", "designer04", "designer05", "designer06", "designer07", "designer08", "designer09", "designer10"};
    /**
     * Party dress drawables, read by LoadCategoryTask when partyActive is set; 9 names give 5
     * rows.
     */
    String[] partyNames = {"party01", "party02", "party03", "party04", "party05", "party06", "party07", "party08", "party09"};
    /**
     * Jewelry drawables for LoadJewelryTask. A pick goes into capsImage, which is added to
     * tieLayout.
     */
    String[] jewelryNames = {"jewelry01", "jewelry02", "jewelry03", "jewelry04", "jewelry05", "jewelry06", "jewelry07", "jewelry08", "jewelry09"};
    /**
     * Swatches for the colour gallery, decoded by LoadColorsTask in this order. The index is the
     * adapter position that ColorAdapter's switch maps to a tint, so the 31 entries line up with
     * cases 0 to 30. Entry 0 is the none drawable and maps to the one case that uses DST_IN
     * instead of MULTIPLY.
     */
    int[] hairColorIds = new int[]{
            R.drawable.none,
            R.drawable.hair_color1,
            R.drawable.hair_color2,
            R.drawable.hair_color3,
            R.drawable.hair_color4,
            R.drawable.hair_color5,
            R.drawable.hair_color6,
            R.drawable.hair_color7,
            R.drawable.hair_color8,
            R.drawable.hair_color9,
            R.drawable.hair_color10,
            R.drawable.hair_color11,
            R.drawable.hair_color12,
            R.drawable.hair_color13,
            R.drawable.hair_color14,
            R.drawable.hair_color15,
            R.drawable.hair_color16,
            R.drawable.hair_color17,
            R.drawable.hair_color18,
            R.drawable.hair_color19,
            R.drawable.hair_color20,
            R.drawable.hair_color21,
            R.drawable.hair_color22,
            R.drawable.hair_color23,
            R.drawable.hair_color24,
            R.drawable.hair_color25,
            R.drawable.hair_color26,
            R.drawable.hair_color27,
            R.drawable.hair_color28,
            R.drawable.hair_color29,
            R.drawable.hair_color30
    };
    RelativeLayout categoryLayout2, topBarLayout2;
    RelativeLayout colorTopBarLayout;
    ImageButton showColorButton, hideColorButton, deleteItemButton;
    /**
     * Shows the decoded photo. Its bitmap is replaced by LoadImageTask, onImageSaved and request
     * 1005, while snapshots are taken from containerLayout.
     */
    ImageView mainImage;
    ImageView goBackButton;
    ImageView zoomImage, shareButton;
    /**
     * One reusable ImageView per layer. A grid pick sets its image and adds it to its layout after
     * emptying that layout, and request 1005 replaces each with a fresh view, which starts with no
     * image, tint or touch listener.
     */
    ImageView tieImage, scarfImage, glassImage, mustacheImage, crownImage, suitImage, capsImage;
    private Typeface montserratBold;
    /**
     * Read from colour resources in onCreate; the highlight methods paint the chosen icon and
     * label with highlightColor and every other one in the group with dimColor.
     */
    private int highlightColor, dimColor;
    /**
     * Set to 1 by computeImageSize for the matching shape. Nothing in this class sets them back to
     * 0, so after one landscape and one portrait load both read 1.
     */
    int landscapeMode, portraitMode;
    private int landscapeSet, portraitSet;
    private ImageButton cancelPacksButton;
    private ArrayList<Bitmap> colorBitmaps;
    private ArrayList<Bitmap> spareBitmaps;
    /**
     * Shared by every sticker load task. Each task starts a new list when the current one is not
     * empty, so the adapter already on screen keeps the list it was built with.
     */
    private ArrayList<Uri> stickerUris;
    /**
     * Camera URI taken from Preview_Activity in onCreate. On Android N and later, when it is not
     * null, the EXIF orientation is read from it; it is also passed to the height fragment as
     * text.
     */
    private Uri imageUri;
    /**
     * A StickerView created in onCreate whose finger-up shows the packs slider; request 1005
     * removes it from containerLayout.
     */
    private StickerView overlayView;
    private ContainerLayout containerView;
    /**
     * Free stickers in drawing order, the last one on top. onTop and bringToFront keep this list
     * in the same order as the view stack.
     */
    ArrayList<View> stickerViews;
    /**
     * The free sticker now in edit mode. Before another sticker takes edit mode this one is
     * switched out of it, and the beauty and share buttons switch it off before a snapshot.
     */
    StickerView currentSticker;
    NewStickerImageView2 stickerView2;
    NewStickerImageView3 stickerView3;
    LinearLayout wrapBar1, wrapBar3;
    LinearLayout dressButton, beautyButton, stylesButton, backgroundButton;
    LinearLayout teenDressButton, designerDressButton, sunglassButton, crownButton, scarfButton, jewelryButton, traditionalDressButton, tattooButton;
    LinearLayout bridalDressButton, partyDressButton;
    ImageView teenDressIcon, designerDressIcon, sunglassIcon, crownIcon, scarfIcon, traditionalDressIcon, tattooIcon, jewelryIcon;
    ImageView dressStyleIcon, beautyStyleIcon, stylesIcon, backgroundIcon, bridalDressIcon, partyDressIcon;
    public boolean isEnabled = true;
    final long delayMillis = 1000;
    final int retryCount = 5;
    float scaleFactor = 0.0f;
    float imageWidthValue = 0.0f;
    float imageHeightValue = 0.0f;

    /**
     * Asks the runtime to run pending finalizers and then collect garbage. These are requests the
     * VM may act on later or not at all. The load tasks call it after dismissing their dialog, and
     * the share button calls it when the capture runs out of memory.
     */
    public static void freeMemory() {
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
    }

    /**
     * Opens cls for result with request code 1000 from context, showing the Google Mobile Ads
     * interstitial first when one has loaded. In that case the launch happens in onAdClosed, which
     * reads the statics written here, so they must be set before show is called. context must be
     * an Activity, because it is cast for startActivityForResult.
     */
    public static void launchActivity(Context context, Class<?> cls, String launchtag) {
        launchContext = context;
        launchTarget = cls;
        requestCode = 1000;
        launchTag = launchtag;
        // A NullPointerException, for example when adMobInterstitial has not been created by any
        // onCreate, is printed and the launch does not happen.
        try {
            if (adMobInterstitial.isLoaded()) {
                adMobInterstitial.show();
            } else {
                // No ad is ready, so the screen starts at once with the same request code the ad
                // path would use.
                Intent intent = new Intent(launchContext, launchTarget);
                ((Activity) launchContext).startActivityForResult(intent, requestCode);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Puts bitmap into the static slimView, sets its mode to 4 and redraws. Request 1005 runs the
     * same three calls on its result, and StickerAdapter uses this method for tattoo picks.
     */
    public static void setSlimBitmap(Bitmap bitmap) {
        slimView.setWarpBitmap(bitmap);
        slimView.setMode(4);
        slimView.invalidate();
    }

    /**
     * Wraps bitmap in a new StickerView that fills containerLayout, appends it to stickerViews so
     * it draws on top, and gives it edit mode. Its listener keeps stickerViews and the container
     * in step on delete and moves edit mode on edit.
     */
    void addStickerView(Bitmap bitmap) {
        final StickerView stickerView = new StickerView(this);
        stickerView.setImageBitmap(bitmap);
        stickerView.setOperationListener(new StickerView.StickerActionListener() {
            @Override
            public void onDelete() {
                // Removes the sticker from both the list and the container so the two stay in
                // step; currentSticker is not changed here.
                stickerViews.remove(stickerView);
                containerLayout.removeView(stickerView);
            }

            @Override
            public void onEdit(StickerView view) {
                // Edit mode moves to the touched sticker, switching it off on the previous one
                // first so only one is edited at a time.
                if (currentSticker != null) {
                    currentSticker.setInEdit(false);
                }
                currentSticker = view;
                currentSticker.setInEdit(true);
            }

            // Moves the touched sticker to the end of the list so it is drawn on top
            @Override
            public void onTop(StickerView view) {
                int i = stickerViews.indexOf(view);
                if (i != stickerViews.size() - 1) {
                    view = (StickerView) stickerViews.remove(i);
                    stickerViews.add(stickerViews.size(), view);
                }
                view.bringToFront();
            }
        });
        // MATCH_PARENT makes each sticker view cover the whole container.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        containerLayout.addView(stickerView, params);
        stickerViews.add(stickerView);
        // The new sticker takes edit mode, so the sticker that held it is switched off first.
        if (currentSticker != null) {
            currentSticker.setInEdit(false);
        }
        currentSticker = stickerView;
        stickerView.setInEdit(true);
    }

    /**
     * Returns 90, 180 or 270 for those orientations and 0 for everything else, including mirrored
     * orientations and unreadable files.
     */
    static float getExifRotation(String imgPath) {
        float angle = 0;
        try {
            // Reads from a file path, so it is used where imagePath is known: before Android N in
            // LoadImageTask and after the height tool saves.
            ExifInterface exif = new ExifInterface(imgPath);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                angle = 90;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                angle = 180;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                angle = 270;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return angle;
    }

    private ExifInterface readExif(Uri uri) {
        ExifInterface exif = null;
        try {
            String path = uri.toString();
            if (path.startsWith("file://")) {
                exif = new ExifInterface(uri.getPath());
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                if (path.startsWith("content://")) {
                    // try-with-resources closes the stream when the block ends, after the
                    // constructor has read the tags from it.
                    try (InputStream in = getContentResolver().openInputStream(uri)) {
                        exif = new ExifInterface(in);
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return exif;
    }

    /**
     * Shows the packs slider and installs a new change listener on each call, replacing the one
     * before. The listener sends the progress plus 50 to stickerView4.setPacksAlpha, so progress 0
     * sends 50 and progress 30 sends 80. overlayView's finger-up calls this.
     */
    public static void showPacksSlider() {
        if (packsAlphaLayout.getVisibility() == View.GONE) {
            packsAlphaLayout.setVisibility(View.VISIBLE);
        }
        packsBlendSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public final void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Reads getProgress instead of the callback's value; both hold the same number
                // while onProgressChanged runs.
                int progress = packsBlendSeekBar.getProgress() + 50;
                stickerView4.setPacksAlpha(progress);
            }

            @Override
            public final void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public final void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    /**
     * Hides the slider but leaves its listener in place; the next showPacksSlider replaces that
     * listener anyway.
     */
    public static void hidePacksLayout() {
        if (packsAlphaLayout.getVisibility() == View.VISIBLE) {
            packsAlphaLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Decodes path at about twice the target width using a power-of-two sample, then scales to
     * targetWidth by targetHeight and turns by rotation in one matrix pass. Example: 4000 by 3000
     * with a 400 by 300 target halves to 2000, 1000 and 500 with sample 8, stops because 250 is
     * not above 400, then scales 500 by 375 by 0.8 both ways. Only IOException is caught, and then
     * it returns null.
     */
    static Bitmap decodeScaledBitmap(String path) {
        Bitmap bitmap;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass reads only the size and allocates no pixels, so the sample size is
            // known before the full decode.
            options.inJustDecodeBounds = true;
            try (FileInputStream in = new FileInputStream(path)) {
                BitmapFactory.decodeStream(in, null, options);
            }
            int sampleSize = 1;
            int sampleWidth = options.outWidth;
            int sampleHeight = options.outHeight;
            // halve the sample until its width no longer exceeds twice the target width
            while (sampleWidth / 2 > targetWidth) {
                sampleWidth /= 2;
                sampleHeight /= 2;
                sampleSize *= 2;
            }
            // The second pass decodes pixels at the chosen sample, in ARGB_8888 and without
            // density scaling, so the decoded size stays the sampled one.
            options.inJustDecodeBounds = false;
            options.inDither = false;
            options.inSampleSize = sampleSize;
            options.inScaled = false;
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            Bitmap sampledBitmap;
            try (FileInputStream in = new FileInputStream(path)) {
                sampledBitmap = BitmapFactory.decodeStream(in, null, options);
            }
            Matrix matrix = new Matrix();
            // Each ratio maps the sampled size to the target: 400 / 500 = 0.8 and 300 / 375 = 0.8,
            // so the aspect ratio is kept.
            float ratioX = (float) targetWidth / sampleWidth;
            float ratioY = (float) targetHeight / sampleHeight;
            matrix.postScale(ratioX, ratioY);
            // The turn follows the scale in the same matrix, so for 90 or 270 the output's sides
            // swap: the 400 by 300 example comes out 300 by 400.
            matrix.postRotate(rotation);
            // filter true smooths the scaled pixels; the result is also stored in the static
            // scaledBitmap before being returned.
            bitmap = Bitmap.createBitmap(sampledBitmap, 0, 0, sampledBitmap.getWidth(), sampledBitmap.getHeight(), matrix, true);
            scaledBitmap = bitmap;
        } catch (IOException e) {
            bitmap = null;
        }
        return bitmap;
    }

    /**
     * Returns 0, 90, 180 or 270 for the matching EXIF tag. It returns 0 when there is no EXIF or
     * the orientation is missing or any other value, such as a flipped one: no tag means no turn.
     */
    public final float getUriRotation(Uri uri) {
        float angle = 0;
        try {
            // readExif returns null for unsupported schemes and failed reads; then the switch is
            // skipped and 0 is returned.
            ExifInterface exif = readExif(uri);
            if (exif != null) {
                int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
                switch (orientation) {
                    case ExifInterface.ORIENTATION_NORMAL:
                        angle = 0;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        angle = 90;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_180:
                        angle = 180;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_270:
                        angle = 270;
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return angle;
    }

    /**
     * Dims all four top category icons and labels, then lights the one for i: 1 dress, 2 styles, 3
     * beauty, 4 background. Any other value leaves all four dimmed.
     */
    public final void highlightTopCategory(int i) {
        dressStyleIcon.setColorFilter(dimColor);
        dressStylesText.setTextColor(dimColor);
        stylesIcon.setColorFilter(dimColor);
        stylesStylesText.setTextColor(dimColor);
        beautyStyleIcon.setColorFilter(dimColor);
        beautyStylesText.setTextColor(dimColor);
        backgroundIcon.setColorFilter(dimColor);
        backgroundStylesText.setTextColor(dimColor);
        switch (i) {
            case 1:
                dressStyleIcon.setColorFilter(highlightColor);
                dressStylesText.setTextColor(highlightColor);
                break;
            case 2:
                stylesIcon.setColorFilter(highlightColor);
                stylesStylesText.setTextColor(highlightColor);
                break;
            case 3:
                beautyStyleIcon.setColorFilter(highlightColor);
                beautyStylesText.setTextColor(highlightColor);
                break;
            case 4:
                backgroundIcon.setColorFilter(highlightColor);
                backgroundStylesText.setTextColor(highlightColor);
                break;
        }
    }

    /**
     * Receives a newly saved image path and rebuilds the picture and the warp bitmap with the same
     * order as the loader: rotation, size, then decode. Any Throwable, including OutOfMemoryError,
     * leaves sourceBitmap null and both views unchanged.
     */
    @Override
    public final void onImageSaved(String imgPath) {
        try {
            // The path-based EXIF reader is used on every Android version here, because the saved
            // image arrives as a path.
            rotation = getExifRotation(imgPath);
            computeImageSize(imgPath);
            sourceBitmap = decodeScaledBitmap(imgPath);
            mainImage.setImageBitmap(sourceBitmap);
            // The warp bitmap is set to the same bitmap as the picture, so both views show the
            // saved image.
            slimView.setWarpBitmap(sourceBitmap);
        } catch (Throwable t) {
            sourceBitmap = null;
        }
    }

    /**
     * Dims all five dress icons and labels, then lights the one for i: 1 traditional, 2 designer,
     * 3 teen, 4 bridal, 5 party. Any other value leaves all five dimmed.
     */
    public final void highlightDressCategory(int i) {
        traditionalDressIcon.setColorFilter(dimColor);
        traditionalDressText.setTextColor(dimColor);
        designerDressIcon.setColorFilter(dimColor);
        designerDressText.setTextColor(dimColor);
        teenDressIcon.setColorFilter(dimColor);
        teenDressText.setTextColor(dimColor);
        bridalDressIcon.setColorFilter(dimColor);
        bridalDressText.setTextColor(dimColor);
        partyDressIcon.setColorFilter(dimColor);
        partyDressText.setTextColor(dimColor);
        switch (i) {
            case 1:
                traditionalDressIcon.setColorFilter(highlightColor);
                traditionalDressText.setTextColor(highlightColor);
                break;
            case 2:
                designerDressIcon.setColorFilter(highlightColor);
                designerDressText.setTextColor(highlightColor);
                break;
            case 3:
                teenDressIcon.setColorFilter(highlightColor);
                teenDressText.setTextColor(highlightColor);
                break;
            case 4:
                bridalDressIcon.setColorFilter(highlightColor);
                bridalDressText.setTextColor(highlightColor);
                break;
            case 5:
                partyDressIcon.setColorFilter(highlightColor);
                partyDressText.setTextColor(highlightColor);
                break;
        }

    }

    /**
     * Dims all five accessory icons and labels, then lights the one for i: 1 jewelry, 2 crown, 3
     * sunglass, 4 scarf, 5 tattoo. Any other value leaves all five dimmed.
     */
    public final void highlightAccessory(int i) {
        jewelryIcon.setColorFilter(dimColor);
        jewelleryText.setTextColor(dimColor);
        crownIcon.setColorFilter(dimColor);
        crownText.setTextColor(dimColor);
        sunglassIcon.setColorFilter(dimColor);
        sunglassText.setTextColor(dimColor);
        scarfIcon.setColorFilter(dimColor);
        scarfText.setTextColor(dimColor);
        tattooIcon.setColorFilter(dimColor);
        tattooText.setTextColor(dimColor);
        switch (i) {
            case 1:
                jewelryIcon.setColorFilter(highlightColor);
                jewelleryText.setTextColor(highlightColor);
                break;
            case 2:
                crownIcon.setColorFilter(highlightColor);
                crownText.setTextColor(highlightColor);
                break;
            case 3:
                sunglassIcon.setColorFilter(highlightColor);
                sunglassText.setTextColor(highlightColor);
                break;
            case 4:
                scarfIcon.setColorFilter(highlightColor);
                scarfText.setTextColor(highlightColor);
                break;
            case 5:
                tattooIcon.setColorFilter(highlightColor);
                tattooText.setTextColor(highlightColor);
                break;
        }
    }

    /**
     * Reads only the image bounds and sets targetWidth and targetHeight so the longer side is 400.
     * A 4000 by 3000 image has aspect 1.333 and gets 400 by 300; 3000 by 4000 has 0.75 and gets
     * 300 by 400. A square has aspect exactly 1, which is not above 1, so it takes the portrait
     * branch and gets 400 by 400. The argument goes to decodeFile, so it must be a file path.
     */
    public final void computeImageSize(String uri) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(uri, options);
        // Float division matters here: integer division would turn 4000 / 3000 into 1 and send a
        // landscape image down the portrait branch.
        float aspectRatio = (float) options.outWidth / (float) options.outHeight;
        if (aspectRatio > 1) {
            landscapeMode = 1;
            imageWidthValue = 400;
            imageHeightValue = imageWidthValue / aspectRatio;
            System.out.println("Its landscape form");
            landscapeSet = 1;
        } else {
            portraitMode = 1;
            imageHeightValue = 400;
            imageWidthValue = imageHeightValue * aspectRatio;
            System.out.println("Its potrait form");
            portraitSet = 1;
        }
        // The casts truncate: 400 / 1.5 is 266.67 and becomes 266, while a 1920 by 1080 image
        // gives exactly 225.
        targetWidth = (int) imageWidthValue;
        targetHeight = (int) imageHeightValue;
    }

    /**
     * Hides the category strip and its top bar, leaving views that are already hidden alone. Grid
     * picks call it so the panel closes after a choice.
     */
    public final void hideCategoryLayouts() {
        if (categoryOneLayout.getVisibility() == View.VISIBLE) {
            categoryOneLayout.setVisibility(View.GONE);
        }
        if (topBarLayout.getVisibility() == View.VISIBLE) {
            topBarLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Request 1001 closes all bar and colour panels. Request 10001 ends this screen. Request 1005
     * with RESULT_OK replaces the picture with Butify_Activity.resultBitmap and clears every
     * overlay layer and sticker first, so no old accessory sits over the changed face.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent i) {
        super.onActivityResult(requestCode, resultCode, i);
        // The requestCode parameter hides the static field of the same name, so these checks
        // compare the code passed to startActivityForResult, not the one launchActivity stored.
        if (requestCode == 1001) {
            wrapBar1.setVisibility(View.GONE);
            wrapBar3.setVisibility(View.GONE);
            deleteItemButton.setVisibility(View.GONE);
            hideColorButton.setVisibility(View.GONE);
            categoryLayout2.setVisibility(View.GONE);
            showColorButton.setVisibility(View.GONE);
            hideColorButton.setVisibility(View.GONE);
            topBarLayout2.setVisibility(View.GONE);
            categoryRecyclerLayout.setVisibility(View.GONE);
        }
        // Any result for request 10001 closes this screen, whatever the result code.
        if (requestCode == 10001) {
            finish();
        }

        if (resultCode == RESULT_OK && requestCode == 1005) {
            // Sticker image views and overlayView are removed from containerLayout; removeView on
            // a view that is not a child does nothing.
            if (stickerView1 != null) {
                containerLayout.removeView(stickerView1);
            }
            if (stickerView4 != null) {
                containerLayout.removeView(stickerView4);
            }
            // Each layer is emptied and its ImageView replaced with a new one, so the next pick
            // starts with no tint and no touch listener.
            if (capsLayout != null) {
                capsLayout.removeAllViews();
                capsImage = new ImageView(this);
            }
            if (glassLayout != null) {
                glassLayout.removeAllViews();
                glassImage = new ImageView(this);
            }
            if (suitLayout != null) {
                suitLayout.removeAllViews();
                suitImage = new ImageView(this);
            }
            if (scarfLayout != null) {
                scarfLayout.removeAllViews();
                scarfImage = new ImageView(this);
            }
            if (mustacheLayout != null) {
                mustacheLayout.removeAllViews();
                mustacheImage = new ImageView(this);
            }
            if (crownLayout != null) {
                crownLayout.removeAllViews();
                crownImage = new ImageView(this);
            }
            if (tieLayout != null) {
                tieLayout.removeAllViews();
                tieImage = new ImageView(this);
            }
            if (stickerView3 != null) {
                containerLayout.removeView(stickerView3);
            }
            if (overlayView != null) {
                containerLayout.removeView(overlayView);
            }
            // The result already shows the stickers, as it was made from the captured container.
            for (View sticker : stickerViews) {
                containerLayout.removeView(sticker);
            }
            stickerViews.clear();
            // The result bitmap is shown as it is; it does not go through computeImageSize or
            // decodeScaledBitmap, so it keeps whatever size Butify_Activity gave it.
            mainImage.setImageBitmap(Butify_Activity.resultBitmap);
            slimView.setWarpBitmap(Butify_Activity.resultBitmap);
            slimView.setMode(4);
            slimView.invalidate();
        }
    }

    @Override
    public void onAdClicked(Ad arg0) {
    }

    @Override
    public void onAdLoaded(Ad arg0) {
        // Shows the com.facebook.ads interstitial as soon as it finishes loading, so loading alone
        // leads to display.
        facebookInterstitial.show();
    }


    @Override
    public void onBackPressed() {
        // Back asks before leaving. setCancelable(false) means the dialog can only be closed with
        // Yes or No, not by back or an outside tap.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Exit");
        builder.setIcon(R.mipmap.ic_launcher);
        builder.setMessage("Do you really want to exit?").setCancelable(false)
                .setPositiveButton("Yes",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                // Yes drops the references to the photo path and URI, then
                                // finishes this screen.
                                if (imagePath != null) {
                                    imagePath = null;
                                }
                                if (imageUri != null) {
                                    imageUri = null;
                                }
                                finish();
                            }
                        }).setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, otherwise the platform throws, so
        // the window flags come first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_edit_image);
        WindowManager wm = (WindowManager) getApplicationContext().getSystemService(WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);
        teenDressButton = (LinearLayout) findViewById(R.id.teendressbtn);
        designerDressButton = (LinearLayout) findViewById(R.id.designerdressbtn);
        traditionalDressButton = (LinearLayout) findViewById(R.id.traditionaldressbtn);
        bridalDressButton = (LinearLayout) findViewById(R.id.bridaldressbtn);
        partyDressButton = (LinearLayout) findViewById(R.id.partydressbtn);
        jewelryButton = (LinearLayout) findViewById(R.id.jewwelrybtn);
        tattooButton = (LinearLayout) findViewById(R.id.tattoobtn);
        scarfButton = (LinearLayout) findViewById(R.id.scarfbtn);
        sunglassButton = (LinearLayout) findViewById(R.id.sunglassbtn);
        crownButton = (LinearLayout) findViewById(R.id.crownbtn);
        containerLayout = (RelativeLayout) findViewById(R.id.container);
        mainImage = (ImageView) findViewById(R.id.myImage);
        goBackButton = (ImageView) findViewById(R.id.go_back);
        shareButton = (ImageView) findViewById(R.id.share);
        crownLayout = (RelativeLayout) findViewById(R.id.crown_layout);
        mustacheLayout = (RelativeLayout) findViewById(R.id.mustache_layout);
        glassLayout = (RelativeLayout) findViewById(R.id.glass_layout);
        tattooLayout = (RelativeLayout) findViewById(R.id.tattoo_layout);
        capsLayout = (RelativeLayout) findViewById(R.id.caps_layout);
        tieLayout = (RelativeLayout) findViewById(R.id.tie_layout);
        scarfLayout = (RelativeLayout) findViewById(R.id.scarf_layout);
        suitLayout = (RelativeLayout) findViewById(R.id.suit_layout);
        categoryRecyclerLayout = (RelativeLayout) findViewById(R.id.recyclerview_for_cateogery_layout);
        categoryOneLayout = (LinearLayout) findViewById(R.id.categoryonelayout);
        topBarLayout = (RelativeLayout) findViewById(R.id.topbarfor_recyclerview);
        category1Gallery = (RecyclerView) findViewById(R.id.category1_gallery_view);
        colorGallery = (RecyclerView) findViewById(R.id.categorycolor_gallery_view);
        // Colour swatches scroll in one horizontal row.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        colorGallery.setLayoutManager(linearLayoutManager);
        colorGallery.setItemAnimator(new DefaultItemAnimator());
        // Stickers use a two-column grid. GridSpacingDecoration also assumes two columns, so a
        // change to the span count must be made in both places.
        MyGridLayoutManager myGridLayoutManager = new MyGridLayoutManager(this, 2);
        category1Gallery.setLayoutManager(myGridLayoutManager);
        // 10 dp converted to pixels and rounded: at density 3 this is 30 pixels of spacing.
        category1Gallery.addItemDecoration(new GridSpacingDecoration(Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, this.getResources().getDisplayMetrics()))));
        category1Gallery.setItemAnimator(new DefaultItemAnimator());
        colorBitmaps = new ArrayList<>();
        spareBitmaps = new ArrayList<>();
        stickerUris = new ArrayList<>();
        // The photo source comes from Preview_Activity's statics; if imagePath is null no load
        // task starts and a toast is shown instead.
        imagePath = Preview_Activity.imagePath;
        imageUri = Preview_Activity.cameraImageUri;
        // stickerViews must exist before any grid tap or result, because addStickerView and
        // request 1005 both use it.
        stickerViews = new ArrayList<>();
        overlayView = new StickerView(Edit_Image.this);
        stickerData = (LinearLayout) findViewById(R.id.sticker_data);
        stickerScroll = (LinearLayout) findViewById(R.id.sticker_scroll);
        layoutInflater = LayoutInflater.from(this);
        dressStyleIcon = (ImageView) findViewById(R.id.dress_style_imagev);
        beautyStyleIcon = (ImageView) findViewById(R.id.beauty_styles_imageV);
        stylesIcon = (ImageView) findViewById(R.id.styles_styles_imageV);
        backgroundIcon = (ImageView) findViewById(R.id.background_styles_imageV);
        sunglassIcon = (ImageView) findViewById(R.id.sunglassimg);
        crownIcon = (ImageView) findViewById(R.id.crownimg);
        scarfIcon = (ImageView) findViewById(R.id.scarfimg);
        tattooIcon = (ImageView) findViewById(R.id.tattooimg);
        jewelryIcon = (ImageView) findViewById(R.id.jewwelryimg);
        bridalDressIcon = (ImageView) findViewById(R.id.bridaldressimg);
        partyDressIcon = (ImageView) findViewById(R.id.partydressimg);
        traditionalDressIcon = (ImageView) findViewById(R.id.traditionaldressimg);
        teenDressIcon = (ImageView) findViewById(R.id.teendressimg);
        designerDressIcon = (ImageView) findViewById(R.id.designerdressimg);
        dressStylesText = (TextView) findViewById(R.id.dress_styles_textV);
        beautyStylesText = (TextView) findViewById(R.id.beauty_styles_textV);
        stylesStylesText = (TextView) findViewById(R.id.styles_styles_textV);
        backgroundStylesText = (TextView) findViewById(R.id.background_styles_textV);
        sunglassText = (TextView) findViewById(R.id.sunglasstext);
        crownText = (TextView) findViewById(R.id.crowntext);
        scarfText = (TextView) findViewById(R.id.scarftext);
        jewelleryText = (TextView) findViewById(R.id.jewellrytext);
        tattooText = (TextView) findViewById(R.id.tattootext);
        teenDressText = (TextView) findViewById(R.id.teendresstext);
        designerDressText = (TextView) findViewById(R.id.designerdresstext);
        traditionalDressText = (TextView) findViewById(R.id.traditionaldresstext);
        bridalDressText = (TextView) findViewById(R.id.bridalrdresstext);
        partyDressText = (TextView) findViewById(R.id.partydresstext);
        highlightColor = getResources().getColor(R.color.darkblue);
        dimColor = getResources().getColor(R.color.grey_color);
        montserratBold = Typeface.createFromAsset(getAssets(), "Montserrat-Bold.ttf");
        sunglassText.setTypeface(montserratBold);
        crownText.setTypeface(montserratBold);
        teenDressText.setTypeface(montserratBold);
        designerDressText.setTypeface(montserratBold);
        scarfText.setTypeface(montserratBold);
        traditionalDressText.setTypeface(montserratBold);
        tattooText.setTypeface(montserratBold);
        jewelleryText.setTypeface(montserratBold);
        dressStylesText.setTypeface(montserratBold);
        beautyStylesText.setTypeface(montserratBold);
        stylesStylesText.setTypeface(montserratBold);
        backgroundStylesText.setTypeface(montserratBold);
        bridalDressText.setTypeface(montserratBold);
        partyDressText.setTypeface(montserratBold);
        cancelItemButton = (ImageButton) findViewById(R.id.cancel_item);
        hideCategoryButton = (ImageButton) findViewById(R.id.hide_category_recyclerview);
        packsAlphaLayout = (LinearLayout) findViewById(R.id.packsalphalayout);
        cancelPacksButton = (ImageButton) findViewById(R.id.cancel_packs_seekbar);
        packsBlendSeekBar = (SeekBar) findViewById(R.id.packsblend_seekbar);
        zoomImage = (ImageView) findViewById(R.id.zoomm_image);
        touchHandler = new ImageTouchListener();
        stickerView1 = new NewStickerImageView(Edit_Image.this);
        stickerView1.setOwnerId("1");
        stickerView2 = new NewStickerImageView2(Edit_Image.this);
        stickerView2.setOwnerId("1");
        stickerView3 = new NewStickerImageView3(Edit_Image.this);
        stickerView3.setOwnerId("1");
        stickerView4 = new NewStickerImageView4(Edit_Image.this);
        stickerView4.setOwnerId("1");
        wrapBar1 = (LinearLayout) findViewById(R.id.wrapbar1);
        wrapBar3 = (LinearLayout) findViewById(R.id.wrapbar3);
        dressButton = (LinearLayout) findViewById(R.id.dressButton);
        beautyButton = (LinearLayout) findViewById(R.id.beautyButton);
        stylesButton = (LinearLayout) findViewById(R.id.stylesButton);
        backgroundButton = (LinearLayout) findViewById(R.id.backgroundButton);
        // Container touches go to a single ImageTouchListener; the instance stored here is the one
        // later given to whichever layer image is active.
        containerView = (ContainerLayout) findViewById(R.id.con_lay);
        touchHandler = new ImageTouchListener();
        containerView.setOnTouchListener(touchHandler);
        slimView = (SlimView) findViewById(R.id.slimImage);
        // Layer ImageViews are made once and reused for every pick until request 1005 replaces
        // them with new ones.
        tieImage = new ImageView(this);
        scarfImage = new ImageView(this);
        glassImage = new ImageView(this);
        mustacheImage = new ImageView(this);
        crownImage = new ImageView(this);
        suitImage = new ImageView(this);
        capsImage = new ImageView(this);
        categoryLayout2 = (RelativeLayout) findViewById(R.id.recyclerview_for_cateogery_layout1);
        topBarLayout2 = (RelativeLayout) findViewById(R.id.topbarfor_recyclerview2);
        showColorButton = (ImageButton) findViewById(R.id.show_color_recyclerview);
        hideColorButton = (ImageButton) findViewById(R.id.hide_category_recyclerview2);
        colorTopBarLayout = (RelativeLayout) findViewById(R.id.topbarfor_recyclerviewcolor);
        deleteItemButton = (ImageButton) findViewById(R.id.delete_item);

        // The interstitial is asked to load now so launchActivity can show it later. onAdClosed
        // starts the waiting screen and requests the next ad, so each loaded ad is shown once.
        adMobInterstitial = new com.google.android.gms.ads.InterstitialAd(this);
        adMobInterstitial.setAdUnitId(getString(R.string.admobfullid));
        AdRequest adIRequest = new AdRequest.Builder().build();
        adMobInterstitial.loadAd(adIRequest);
        adMobInterstitial.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdClosed() {
                // Starts the screen stored by launchActivity, with the same request code the no-ad
                // path uses.
                Intent intent = new Intent(launchContext, launchTarget);
                ((Activity) launchContext).startActivityForResult(intent, requestCode);
                Edit_Image.adMobInterstitial.loadAd((new AdRequest.Builder()).build());
            }

            @Override
            public void onAdFailedToLoad(int i) {
            }

            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdLeftApplication() {
            }
        });

        // The show-colour, delete and hide-colour buttons stay hidden until the dress or styles
        // button reveals the colour controls.
        showColorButton.setVisibility(View.GONE);
        deleteItemButton.setVisibility(View.GONE);
        hideColorButton.setVisibility(View.GONE);
        displayWidth = 620 - (int) (4 * Resources.getSystem().getDisplayMetrics().density);
        System.out.println("width" + displayWidth);
        if (imagePath != null) {
            // LoadImageTask decodes and shows the photo; see its onPreExecute for the order of
            // steps.
            new LoadImageTask().execute();
        } else {
            Toast.makeText(this, "Image recycled", Toast.LENGTH_SHORT).show();
        }
        // Container touch interception starts off. The zoom button turns it on, and every category
        // button turns it off again.
        ContainerLayout.setInterceptTouch(false);

        // Opens the dress bar, wrapBar1, with the category gallery and the show-colour button, and
        // closes the colour panel, the category strip and the packs slider. hideColorButton is set
        // visible and then gone, so it ends hidden.
        dressButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                highlightTopCategory(1);
                deleteItemButton.setVisibility(View.VISIBLE);
                hideColorButton.setVisibility(View.VISIBLE);
                categoryLayout2.setVisibility(View.GONE);
                showColorButton.setVisibility(View.VISIBLE);
                hideColorButton.setVisibility(View.GONE);
                topBarLayout2.setVisibility(View.GONE);
                categoryRecyclerLayout.setVisibility(View.VISIBLE);
                slimView.setMode(4);
                ContainerLayout.setInterceptTouch(false);
                hideCategoryLayouts();
                hidePacksLayout();
                wrapBar1.setVisibility(View.VISIBLE);
                wrapBar3.setVisibility(View.GONE);
            }
        });

        // Same as the dress button but opens wrapBar3 and closes wrapBar1.
        stylesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                highlightTopCategory(2);
                showColorButton.setVisibility(View.VISIBLE);
                deleteItemButton.setVisibility(View.VISIBLE);
                hideColorButton.setVisibility(View.VISIBLE);
                categoryLayout2.setVisibility(View.GONE);
                showColorButton.setVisibility(View.VISIBLE);
                hideColorButton.setVisibility(View.GONE);
                topBarLayout2.setVisibility(View.GONE);
                categoryRecyclerLayout.setVisibility(View.VISIBLE);
                ContainerLayout.setInterceptTouch(false);
                hideCategoryLayouts();
                slimView.setMode(4);
                hidePacksLayout();
                wrapBar1.setVisibility(View.GONE);
                wrapBar3.setVisibility(View.VISIBLE);
            }
        });
        // Snapshots the whole container and sends it to Butify_Activity as request 1005.
        // onActivityResult then replaces the picture with the result and clears every layer and
        // free sticker.
        beautyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                highlightTopCategory(3);
                ContainerLayout.setInterceptTouch(false);
                categoryLayout2.setVisibility(View.GONE);
                showColorButton.setVisibility(View.GONE);
                hideColorButton.setVisibility(View.GONE);
                topBarLayout2.setVisibility(View.GONE);
                deleteItemButton.setVisibility(View.GONE);
                categoryRecyclerLayout.setVisibility(View.VISIBLE);
                // Edit mode and all control items are turned off before the drawing cache is read,
                // so the snapshot is taken in that state.
                if (currentSticker != null)
                    currentSticker.setInEdit(false);
                NewStickerView.setControlItemsHidden1(true);
                NewStickerView2.setControlItemsHidden2(true);
                NewStickerView3.setControlItemsHidden3(true);
                NewStickerView4.setControlItemsHidden4(true);
                hideCategoryLayouts();
                slimView.setMode(4);
                hidePacksLayout();
                wrapBar1.setVisibility(View.GONE);
                wrapBar3.setVisibility(View.GONE);
                // The drawing cache is enabled, copied with createBitmap, then destroyed; the copy
                // has to be made before destroyDrawingCache releases the cache.
                containerLayout.setDrawingCacheEnabled(true);
                capturedBitmap = Bitmap.createBitmap(containerLayout.getDrawingCache());
                containerLayout.destroyDrawingCache();
                Butify_Activity.setSourceBitmap(capturedBitmap);
                Intent i = new Intent(Edit_Image.this, Butify_Activity.class);
                startActivityForResult(i, 1005);
                System.gc();

            }

        });
        // Takes the same kind of snapshot into capturedBitmap, starts CropActivity with request
        // 1001 and then finishes this screen. The snapshot is held only by the static
        // capturedBitmap; it is not put in the intent.
        backgroundButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                highlightTopCategory(4);
                ContainerLayout.setInterceptTouch(false);
                hideCategoryLayouts();
                hidePacksLayout();
                if (stickerMode) {
                    if (currentSticker != null)
                        currentSticker.setInEdit(false);
                }
                if (currentSticker != null)
                    currentSticker.setInEdit(false);
                containerLayout.setDrawingCacheEnabled(true);
                capturedBitmap = Bitmap.createBitmap(containerLayout.getDrawingCache());
                containerLayout.destroyDrawingCache();
                Intent i = new Intent(Edit_Image.this, CropActivity.class);
                startActivityForResult(i, 1001);
                Edit_Image.this.finish();
                System.gc();
            }
        });

        // Makes jewelry the active layer: only its flag is true, only capsImage gets the touch
        // handler, and LoadJewelryTask fills the grid. A later pick puts capsImage into tieLayout.
        jewelryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                highlightAccessory(1);
                glassActive = false;
                sunglassActive = false;
                crownActive = false;
                tattooActive = false;
                dressActive = false;
                tieActive = false;
                scarfActive = false;
                jewelryActive = true;
                ContainerLayout.setInterceptTouch(false);
                slimView.setMode(4);
                mainImage.setOnTouchListener(null);
                cancelItemButton.setVisibility(View.GONE);
                if (topBarLayout.getVisibility() == View.GONE)
                    topBarLayout.setVisibility(View.VISIBLE);
                if (categoryOneLayout.getVisibility() == View.GONE)
                    categoryOneLayout.setVisibility(View.VISIBLE);
                if (packsAlphaLayout.getVisibility() == View.VISIBLE)
                    packsAlphaLayout.setVisibility(View.GONE);
                crownImage.setOnTouchListener(null);
                mustacheImage.setOnTouchListener(null);
                scarfImage.setOnTouchListener(null);
                capsImage.setOnTouchListener(touchHandler);
                glassImage.setOnTouchListener(null);
                tieImage.setOnTouchListener(null);
                suitImage.setOnTouchListener(null);
                new LoadJewelryTask().execute();
            }
        });
        // Makes crown the active layer: only crownImage gets the touch handler, stickerView1 is
        // enabled while stickerView2 and stickerView3 are disabled, and LoadCrownTask fills the
        // grid.
        crownButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                highlightAccessory(2);
                ContainerLayout.setInterceptTouch(false);
                slimView.setMode(4);
                glassActive = false;
                crownActive = true;
                sunglassActive = false;
                tattooActive = false;
                dressActive = false;
                tieActive = false;
                scarfActive = false;
                jewelryActive = false;
                mainImage.setOnTouchListener(null);
                stickerView1.setEnableSticker(true);
                stickerView2.setEnableSticker(false);
                stickerView3.setEnableSticker(false);
                stickerView2.setEnableSticker(false);
                stickerView3.setEnableSticker(false);
                if (topBarLayout.getVisibility() == View.GONE)
                    topBarLayout.setVisibility(View.VISIBLE);
                if (categoryOneLayout.getVisibility() == View.GONE)
                    categoryOneLayout.setVisibility(View.VISIBLE);
                if (packsAlphaLayout.getVisibility() == View.VISIBLE)
                    packsAlphaLayout.setVisibility(View.GONE);
                crownImage.setOnTouchListener(touchHandler);
                mustacheImage.setOnTouchListener(null);
                scarfImage.setOnTouchListener(null);
                capsImage.setOnTouchListener(null);
                glassImage.setOnTouchListener(null);
                tieImage.setOnTouchListener(null);
                suitImage.setOnTouchListener(null);
                new LoadCrownTask().execute();
            }
        });
        // Makes sunglass the active layer: mustacheImage gets the touch handler, and a pick goes
        // into mustacheLayout. LoadSunglassTask fills the grid.
        sunglassButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                highlightAccessory(3);
                ContainerLayout.setInterceptTouch(false);
                slimView.setMode(4);
                glassActive = false;
                sunglassActive = true;
                crownActive = false;
                tattooActive = false;
                dressActive = false;
                tieActive = false;
                scarfActive = false;
                jewelryActive = false;
                mainImage.setOnTouchListener(null);
                stickerView1.setEnableSticker(true);
                stickerView2.setEnableSticker(false);
                stickerView3.setEnableSticker(false);
                stickerView2.setEnableSticker(false);
                stickerView3.setEnableSticker(false);
                if (topBarLayout.getVisibility() == View.GONE)
                    topBarLayout.setVisibility(View.VISIBLE);
                if (categoryOneLayout.getVisibility() == View.GONE)
                    categoryOneLayout.setVisibility(View.VISIBLE);
                if (packsAlphaLayout.getVisibility() == View.VISIBLE)
                    packsAlphaLayout.setVisibility(View.GONE);
                crownImage.setOnTouchListener(null);
                mustacheImage.setOnTouchListener(touchHandler);
                scarfImage.setOnTouchListener(null);
                capsImage.setOnTouchListener(null);
                glassImage.setOnTouchListener(null);
                tieImage.setOnTouchListener(null);
                suitImage.setOnTouchListener(null);
                new LoadSunglassTask().execute();
            }
        });
        // Makes scarf the active layer: scarfImage gets the touch handler, the panel opens, and
        // LoadScarfTask fills the grid.
        scarfButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                highlightAccessory(4);
                mainImage.setOnTouchListener(null);
                if (categoryOneLayout.getVisibility() == View.GONE)
                    categoryOneLayout.setVisibility(View.VISIBLE);
                if (packsAlphaLayout.getVisibility() == View.VISIBLE)
                    packsAlphaLayout.setVisibility(View.GONE);
                crownImage.setOnTouchListener(null);
                mustacheImage.setOnTouchListener(null);
                scarfImage.setOnTouchListener(touchHandler);
                capsImage.setOnTouchListener(null);
                glassImage.setOnTouchListener(null);
                tieImage.setOnTouchListener(null);
                suitImage.setOnTouchListener(null);
                if (topBarLayout.getVisibility() == View.GONE)
                    topBarLayout.setVisibility(View.VISIBLE);
                glassActive = false;
                sunglassActive = false;
                crownActive = false;
                tattooActive = false;
                dressActive = false;
                tieActive = false;
                scarfActive = true;
                jewelryActive = false;
                ContainerLayout.setInterceptTouch(false);
                slimView.setMode(4);
                new LoadScarfTask().execute();
            }
        });
        // Makes tattoo the active flag. No layer image gets the touch handler, because a tattoo
        // pick replaces the slim view's bitmap instead of adding a layer view.
        tattooButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ContainerLayout.setInterceptTouch(false);
                slimView.setMode(4);
                highlightAccessory(5);
                mainImage.setOnTouchListener(null);
                cancelItemButton.setVisibility(View.GONE);
                glassActive = false;
                sunglassActive = false;
                crownActive = false;
                tattooActive = true;
                dressActive = false;
                tieActive = false;
                scarfActive = false;
                jewelryActive = false;
                if (topBarLayout.getVisibility() == View.GONE)
                    topBarLayout.setVisibility(View.VISIBLE);
                if (categoryOneLayout.getVisibility() == View.GONE)
                    categoryOneLayout.setVisibility(View.VISIBLE);
                if (packsAlphaLayout.getVisibility() == View.VISIBLE)
                    packsAlphaLayout.setVisibility(View.GONE);
                crownImage.setOnTouchListener(null);
                mustacheImage.setOnTouchListener(null);
                scarfImage.setOnTouchListener(null);
                capsImage.setOnTouchListener(null);
                glassImage.setOnTouchListener(null);
                tieImage.setOnTouchListener(null);
                suitImage.setOnTouchListener(null);
                new LoadTattooTask().execute();
            }
        });
        // Each dress button sets dressActive plus exactly one dress sub-flag, which
        // LoadCategoryTask reads to choose its list; that task's onPreExecute gives the touch
        // handler to suitImage.
        traditionalDressButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                highlightDressCategory(1);
                ContainerLayout.setInterceptTouch(false);
                slimView.setMode(4);
                mainImage.setOnTouchListener(null);
                glassActive = false;
                sunglassActive = false;
                crownActive = false;
                tattooActive = false;
                dressActive = true;
                tieActive = false;
                scarfActive = false;
                jewelryActive = false;
                traditionalActive = true;
                designerActive = false;
                teenActive = false;
                bridalActive = false;
                partyActive = false;
                if (topBarLayout.getVisibility() == View.GONE)
                    topBarLayout.setVisibility(View.VISIBLE);
                if (categoryOneLayout.getVisibility() == View.GONE)
                    categoryOneLayout.setVisibility(View.VISIBLE);
                new LoadCategoryTask().execute();
            }
        });
        // Designer dresses: enables stickerView3 only, then loads the designer list through
        // LoadCategoryTask.
        designerDressButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                highlightDressCategory(2);
                ContainerLayout.setInterceptTouch(false);
                slimView.setMode(4);
                glassActive = false;
                sunglassActive = false;
                crownActive = false;
                tattooActive = false;
                dressActive = true;
                tieActive = false;
                scarfActive = false;
                jewelryActive = false;
                traditionalActive = false;
                designerActive = true;
                teenActive = false;
                bridalActive = false;
                partyActive = false;
                mainImage.setOnTouchListener(null);
                stickerView1.setEnableSticker(false);
                stickerView2.setEnableSticker(false);
                stickerView3.setEnableSticker(true);
                if (topBarLayout.getVisibility() == View.GONE)
                    topBarLayout.setVisibility(View.VISIBLE);
                if (categoryOneLayout.getVisibility() == View.GONE)
                    categoryOneLayout.setVisibility(View.VISIBLE);
                if (packsAlphaLayout.getVisibility() == View.VISIBLE)
                    packsAlphaLayout.setVisibility(View.GONE);
                new LoadCategoryTask().execute();
            }
        });
        // Teen dresses: enables stickerView2 only, then loads the teen list through
        // LoadCategoryTask.
        teenDressButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                highlightDressCategory(3);
                ContainerLayout.setInterceptTouch(false);
                slimView.setMode(4);
                mainImage.setOnTouchListener(null);
                glassActive = false;
                sunglassActive = false;
                crownActive = false;
                tattooActive = false;
                dressActive = true;
                tieActive = false;
                scarfActive = false;
                jewelryActive = false;
                traditionalActive = false;
                designerActive = false;
                teenActive = true;
                bridalActive = false;
                partyActive = false;
                stickerView1.setEnableSticker(false);
                stickerView2.setEnableSticker(true);
                stickerView3.setEnableSticker(false);
                if (topBarLayout.getVisibility() == View.GONE)
                    topBarLayout.setVisibility(View.VISIBLE);
                if (categoryOneLayout.getVisibility() == View.GONE)
                    categoryOneLayout.setVisibility(View.VISIBLE);
                if (packsAlphaLayout.getVisibility() == View.VISIBLE)
                    packsAlphaLayout.setVisibility(View.GONE);
                new LoadCategoryTask().execute();
            }
        });
        // Bridal dresses: same sticker enabling as the teen button, then loads the bridal list.
        bridalDressButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                highlightDressCategory(4);
                ContainerLayout.setInterceptTouch(false);
                slimView.setMode(4);
                mainImage.setOnTouchListener(null);
                glassActive = false;
                sunglassActive = false;
                crownActive = false;
                tattooActive = false;
                dressActive = true;
                tieActive = false;
                scarfActive = false;
                jewelryActive = false;
                traditionalActive = false;
                designerActive = false;
                teenActive = false;
                bridalActive = true;
                partyActive = false;
                stickerView1.setEnableSticker(false);
                stickerView2.setEnableSticker(true);
                stickerView3.setEnableSticker(false);
                if (topBarLayout.getVisibility() == View.GONE)
                    topBarLayout.setVisibility(View.VISIBLE);
                if (categoryOneLayout.getVisibility() == View.GONE)
                    categoryOneLayout.setVisibility(View.VISIBLE);
                if (packsAlphaLayout.getVisibility() == View.VISIBLE)
                    packsAlphaLayout.setVisibility(View.GONE);
                new LoadCategoryTask().execute();
            }
        });
        // Party dresses: same sticker enabling as the teen button, then loads the party list.
        partyDressButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                highlightDressCategory(5);
                ContainerLayout.setInterceptTouch(false);
                slimView.setMode(4);
                mainImage.setOnTouchListener(null);
                glassActive = false;
                sunglassActive = false;
                crownActive = false;
                tattooActive = false;
                dressActive = true;
                tieActive = false;
                scarfActive = false;
                jewelryActive = false;
                traditionalActive = false;
                designerActive = false;
                teenActive = false;
                bridalActive = false;
                partyActive = true;
                stickerView1.setEnableSticker(false);
                stickerView2.setEnableSticker(true);
                stickerView3.setEnableSticker(false);
                if (topBarLayout.getVisibility() == View.GONE)
                    topBarLayout.setVisibility(View.VISIBLE);
                if (categoryOneLayout.getVisibility() == View.GONE)
                    categoryOneLayout.setVisibility(View.VISIBLE);
                if (packsAlphaLayout.getVisibility() == View.VISIBLE)
                    packsAlphaLayout.setVisibility(View.GONE);
                new LoadCategoryTask().execute();
            }
        });
        // The on-screen back arrow leads to the same exit dialog as the system back button.
        goBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                onBackPressed();
            }
        });
        // Clears edit state, dims several category icons, snapshots the container for
        // FiltersActivity and opens it through launchActivity, so an interstitial may come first,
        // then finishes this screen. An OutOfMemoryError during capture is caught, memory is
        // requested back, and the screen stays open.
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {

                try {
                    if (currentSticker != null)
                        currentSticker.setInEdit(false);
                    NewStickerView.setControlItemsHidden1(true);
                    NewStickerView2.setControlItemsHidden2(true);
                    NewStickerView3.setControlItemsHidden3(true);
                    NewStickerView4.setControlItemsHidden4(true);
                    sunglassIcon.setColorFilter(dimColor);
                    crownIcon.setColorFilter(dimColor);
                    teenDressIcon.setColorFilter(dimColor);
                    designerDressIcon.setColorFilter(dimColor);
                    scarfIcon.setColorFilter(dimColor);
                    traditionalDressIcon.setColorFilter(dimColor);
                    tattooIcon.setColorFilter(dimColor);
                    sunglassText.setTextColor(dimColor);
                    crownText.setTextColor(dimColor);
                    teenDressText.setTextColor(dimColor);
                    designerDressText.setTextColor(dimColor);
                    scarfText.setTextColor(dimColor);
                    traditionalDressText.setTextColor(dimColor);
                    tattooText.setTextColor(dimColor);
                    containerLayout.setDrawingCacheEnabled(true);
                    capturedBitmap = Bitmap.createBitmap(containerLayout.getDrawingCache());
                    FiltersActivity.setSourceBitmap(capturedBitmap);
                    System.out.println("mmmm" + capturedBitmap);
                    containerLayout.destroyDrawingCache();
                    launchActivity(Edit_Image.this, FiltersActivity.class, "sommjyje");
                    Edit_Image.this.finish();
                }
                catch (OutOfMemoryError e) {
                    freeMemory();

                }
            }
        });
        // Empties the layer tied to the active flag. Jewelry maps to tieLayout, where it is placed,
        // and tattoo and dress clear nothing.
        cancelItemButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View arg0) {
                if (sunglassActive) {
                    mustacheLayout.removeAllViews();
                }
                if (crownActive) {
                    crownLayout.removeAllViews();
                }
                if (glassActive) {
                    glassLayout.removeAllViews();
                }
                if (scarfActive) {
                    scarfLayout.removeAllViews();
                }
                if (jewelryActive) {
                    tieLayout.removeAllViews();
                }
                if (tieActive) {
                    tieLayout.removeAllViews();
                }
            }
        });

        // Same idea as cancel, but dress clears suitLayout.
        deleteItemButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View arg0) {
                if (sunglassActive) {
                    mustacheLayout.removeAllViews();
                }
                if (crownActive) {
                    crownLayout.removeAllViews();
                }
                if (glassActive) {
                    glassLayout.removeAllViews();
                }
                if (scarfActive) {
                    scarfLayout.removeAllViews();
                }
                if (jewelryActive) {
                    tieLayout.removeAllViews();
                }
                if (dressActive) {
                    suitLayout.removeAllViews();
                }
            }
        });
        hideCategoryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                hideCategoryLayouts();
            }
        });
        // Hides the packs slider; its listener stays set until the next showPacksSlider replaces
        // it.
        cancelPacksButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                if (packsAlphaLayout.getVisibility() == View.VISIBLE)
                    packsAlphaLayout.setVisibility(View.GONE);
            }
        });
        // Finger-up on overlayView shows the packs slider. Returning false does not consume the
        // event, so the view's own onTouchEvent still runs, and that handler must keep the gesture
        // for ACTION_UP to reach this listener.
        overlayView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public final boolean onTouch(View v, MotionEvent me) {
                switch (me.getActionMasked()) {
                    case MotionEvent.ACTION_UP:
                        showPacksSlider();
                        break;
                }
                return false;
            }
        });

        // Hands pinch gestures to the container; interception stays on until any category button
        // turns it off.
        zoomImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                ContainerLayout.setInterceptTouch(true);
                Toast.makeText(Edit_Image.this, "Pinch your finger for Zoomin And Zoomout", Toast.LENGTH_SHORT).show();
            }
        });
        // The height tool opens over the editor on the photo; its Done hands the stretched
        // picture back through onImageSaved.
        findViewById(R.id.height_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // add, not replace, so each tap puts another fragment into height_layout. The
                // fragment reports back through onImageSaved on this activity.
                AdjustHeightFragment heightFragment = new AdjustHeightFragment();
                Bundle args = new Bundle();
                args.putString("srcPath", imagePath);
                // srcUri is null when no camera URI was passed in; srcPath is always imagePath.
                args.putString("srcUri", imageUri == null ? null : imageUri.toString());
                args.putString("bodyType", "Height");
                heightFragment.setArguments(args);
                heightFragment.setImageSavedListener(Edit_Image.this);
                getFragmentManager().beginTransaction().add(R.id.height_layout, heightFragment).commit();
            }
        });
        // Swaps the category gallery for the colour panel and starts LoadColorsTask, which decodes
        // all 31 swatches again on every tap.
        showColorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                categoryLayout2.setVisibility(View.VISIBLE);
                showColorButton.setVisibility(View.GONE);
                hideColorButton.setVisibility(View.VISIBLE);
                topBarLayout2.setVisibility(View.VISIBLE);
                categoryRecyclerLayout.setVisibility(View.GONE);
                new LoadColorsTask().execute();

            }
        });

        // Reverses the show-colour button: the colour panel closes and the category gallery
        // returns.
        hideColorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                categoryLayout2.setVisibility(View.GONE);
                showColorButton.setVisibility(View.VISIBLE);
                hideColorButton.setVisibility(View.GONE);
                topBarLayout2.setVisibility(View.GONE);
                categoryRecyclerLayout.setVisibility(View.VISIBLE);

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onError(Ad arg0, AdError arg1) {
    }

    @Override
    public void onInterstitialDismissed(Ad arg0) {
    }

    @Override
    public void onInterstitialDisplayed(Ad arg0) {
    }

    @Override
    public void onLoggingImpression(Ad arg0) {
    }

    /**
     * A GridLayoutManager that catches an IndexOutOfBoundsException thrown during a layout pass,
     * logs it and returns, so the pass ends where the exception stopped it instead of ending the
     * app.
     */
    public class MyGridLayoutManager extends GridLayoutManager {

        public MyGridLayoutManager(Context context, int spanCount) {
            super(context, spanCount);
        }

        @Override
        public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
            try {
                super.onLayoutChildren(recycler, state);
            } catch (IndexOutOfBoundsException e) {
                Log.e("Error", "IndexOutOfBoundsException in RecyclerView happens");
            }
        }


    }

    /**
     * Adds equal gaps around a two-column grid: with includeEdge, each column gets left and right
     * insets that add up to spacing plus half of it, so the outer edges and the middle gap are all
     * spacing wide.
     */
    public final class GridSpacingDecoration extends RecyclerView.ItemDecoration {
        /**
         * Fixed at 2 to match the two-span grid set up in onCreate.
         */
        private int spanCount = 2;
        private int spacing;
        private boolean includeEdge;

        public GridSpacingDecoration(int spacing) {
            this.spacing = spacing;
            // This constructor always sets includeEdge to true.
            this.includeEdge = true;
        }

        @Override
        public final void getItemOffsets(Rect rect, View view, RecyclerView parent, RecyclerView.State state) {
            // Example with spacing 20: column 0 gets left 20 and right 1 × 20 / 2 = 10; column 1
            // gets left 20 - 20 / 2 = 10 and right 2 × 20 / 2 = 20, so the middle gap is 10 + 10 =
            // 20. A view with no adapter position gives -1, and -1 % 2 is -1 in Java, so its left
            // becomes 30 and its right 0.
            int position = parent.getChildAdapterPosition(view);
            int column = position % spanCount;

            if (includeEdge) {
                rect.left = spacing - column * spacing / spanCount;
                rect.right = (column + 1) * spacing / spanCount;

                // Only the first row, positions 0 and 1, gets top space, while every item gets
                // bottom space, so rows sit spacing apart with spacing at both ends.
                if (position < spanCount) {
                    rect.top = spacing;
                }
                rect.bottom = spacing;
            } else {
                rect.left = column * spacing / spanCount;
                rect.right = spacing - (column + 1) * spacing / spanCount;
                if (position >= spanCount) {
                    rect.top = spacing;
                }
            }
        }
    }

    /**
     * Shows a progress dialog and loads the photo in onPreExecute, which runs on the main thread;
     * doInBackground returns null at once, and onPostExecute dismisses the dialog and requests
     * garbage collection.
     */
    private final class LoadImageTask extends AsyncTask {
        ProgressDialog progressDialog = new ProgressDialog(Edit_Image.this);

        @Override
        protected final Object doInBackground(Object[] params) {

            return null;
        }

        @Override
        protected final void onPostExecute(Object o) {
            super.onPostExecute(o);
            progressDialog.dismiss();
            freeMemory();
        }

        @Override
        protected final void onPreExecute() {
            super.onPreExecute();
            progressDialog.setMessage("\tLoading Image...");
            progressDialog.show();
            String imgPath = imagePath;
            Uri uri = imageUri;
            // Below N the EXIF turn comes from the path. From N on, a null URI loads the file
            // through Picasso without this class's rotation and sizing steps, leaving sourceBitmap
            // as it was; with a URI, the turn comes from the URI while size and pixels still come
            // from imgPath.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                rotation = getExifRotation(imgPath);
                computeImageSize(imgPath);
                // Order matters: decodeScaledBitmap reads the rotation and target size that the
                // two calls before it store in statics.
                sourceBitmap = decodeScaledBitmap(imgPath);
                mainImage.setImageBitmap(sourceBitmap);
            } else {
                if (uri == null) {
                    Picasso.with(Edit_Image.this).load("file:" + imgPath).into(mainImage);
                } else {
                    rotation = getUriRotation(uri);
                    computeImageSize(imgPath);
                    sourceBitmap = decodeScaledBitmap(imgPath);
                    mainImage.setImageBitmap(sourceBitmap);
                }
            }
        }
    }

    /**
     * Decodes every swatch in the background into a list and builds a new ColorAdapter, then
     * attaches that adapter in onPostExecute on the main thread, where RecyclerView may be
     * changed.
     */
    private final class LoadColorsTask extends AsyncTask {
        ProgressDialog progressDialog = new ProgressDialog(Edit_Image.this);

        @Override
        protected final Object doInBackground(Object[] objects) {
            // A non-empty list is replaced rather than cleared, so the adapter already on screen
            // keeps its own list while this one fills; the first run fills the empty list made in
            // onCreate.
            if (!colorBitmaps.isEmpty()) {
                colorBitmaps = new ArrayList<>();
            }
            for (int i = 0; i < hairColorIds.length; i++) {
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), hairColorIds[i]);
                colorBitmaps.add(bitmap);
            }
            colorAdapter = new ColorAdapter(colorBitmaps);
            return null;
        }

        @Override
        protected final void onPostExecute(Object o) {
            super.onPostExecute(o);
            colorGallery.setAdapter(colorAdapter);
            progressDialog.dismiss();
            freeMemory();
        }

        @Override
        protected final void onPreExecute() {
            super.onPreExecute();
            progressDialog.setMessage("\tLoading...");
            progressDialog.show();
        }
    }

    private final class LoadJewelryTask extends AsyncTask {
        ProgressDialog progressDialog = new ProgressDialog(Edit_Image.this);

        @Override
        protected final Object doInBackground(Object[] params) {
            // stickerUris is shared by all loaders. Each fills a new list with its own names,
            // leaving the shown adapter's list alone, so the gallery always shows the last
            // category picked.
            if (!stickerUris.isEmpty()) {
                stickerUris = new ArrayList<>();
            }
            for (int i = 0; i < jewelryNames.length; i++) {
                // Resource URIs name a drawable by type and entry name, so ContentResolver and
                // Picasso can open it without a numeric id; a name with no matching drawable fails
                // when it is opened.
                Uri uri = Uri.parse("android.resource://" + Edit_Image.this.getPackageName() + "/drawable/" + jewelryNames[i]);
                stickerUris.add(uri);
            }
            stickerAdapter = new StickerAdapter(stickerUris);
            return null;
        }

        @Override
        protected final void onPostExecute(Object o) {
            super.onPostExecute(o);
            // The adapter is only built in the background; attaching it happens here on the main
            // thread.
            category1Gallery.setAdapter(stickerAdapter);
            progressDialog.dismiss();
            freeMemory();
        }

        @Override
        protected final void onPreExecute() {
            super.onPreExecute();
            progressDialog.setMessage("\tLoading...");
            progressDialog.show();
        }
    }

    /**
     * Same steps for the 30 tattoo names; a pick from this list replaces the slim view's bitmap
     * rather than adding a layer view.
     */
    private final class LoadTattooTask extends AsyncTask {
        ProgressDialog progressDialog = new ProgressDialog(Edit_Image.this);

        @Override
        protected final Object doInBackground(Object[] params) {
            if (!stickerUris.isEmpty()) {
                stickerUris = new ArrayList<>();
            }
            for (int i = 0; i < tattooNames.length; i++) {
                Uri uri = Uri.parse("android.resource://" + Edit_Image.this.getPackageName() + "/drawable/" + tattooNames[i]);
                stickerUris.add(uri);
            }
            stickerAdapter = new StickerAdapter(stickerUris);
            return null;
        }

        @Override
        protected final void onPostExecute(Object o) {
            super.onPostExecute(o);
            category1Gallery.setAdapter(stickerAdapter);
            progressDialog.dismiss();
            freeMemory();
        }

        @Override
        protected final void onPreExecute() {
            super.onPreExecute();
            progressDialog.setMessage("\tLoading...");
            progressDialog.show();
        }
    }

    /**
     * Builds the list for whichever dress sub-flags are set, in the fixed order traditional,
     * designer, teen, bridal, party. The dress buttons set exactly one, so one loop runs; with
     * none set the list stays empty and the grid shows nothing.
     */
    private final class LoadCategoryTask extends AsyncTask {
        ProgressDialog progressDialog = new ProgressDialog(Edit_Image.this);

        @Override
        protected final Object doInBackground(Object[] objects) {
            if (!stickerUris.isEmpty()) {
                stickerUris = new ArrayList<>();
            }
            if (traditionalActive) {
                for (int i = 0; i < traditionalNames.length; i++) {
                    Uri uri = Uri.parse("android.resource://" + Edit_Image.this.getPackageName() + "/drawable/" + traditionalNames[i]);
                    stickerUris.add(uri);
                }
            }
            if (designerActive) {
                for (int i = 0; i < designerNames.length; i++) {
                    Uri uri = Uri.parse("android.resource://" + Edit_Image.this.getPackageName() + "/drawable/" + designerNames[i]);
                    stickerUris.add(uri);
                }
            }
            if (teenActive) {
                for (int i = 0; i < teenNames.length; i++) {
                    Uri uri = Uri.parse("android.resource://" + Edit_Image.this.getPackageName() + "/drawable/" + teenNames[i]);
                    stickerUris.add(uri);
                }
            }
            if (bridalActive) {
                for (int i = 0; i < bridalNames.length; i++) {
                    Uri uri = Uri.parse("android.resource://" + Edit_Image.this.getPackageName() + "/drawable/" + bridalNames[i]);
                    stickerUris.add(uri);
                }
            }
            if (partyActive) {
                for (int i = 0; i < partyNames.length; i++) {
                    Uri uri = Uri.parse("android.resource://" + Edit_Image.this.getPackageName() + "/drawable/" + partyNames[i]);
                    stickerUris.add(uri);
                }
            }
            stickerAdapter = new StickerAdapter(stickerUris);
            return null;
        }

        @Override
        protected final void onPostExecute(Object o) {
            super.onPostExecute(o);
            category1Gallery.setAdapter(stickerAdapter);
            progressDialog.dismiss();
            freeMemory();
        }

        /**
         * Runs on the main thread before the list is built and gives the shared touch handler to
         * suitImage alone, since the dress layer is the one a pick from this list will change.
         */
        @Override
        protected final void onPreExecute() {
            super.onPreExecute();
            progressDialog.setMessage("\tLoading...");
            progressDialog.show();
            mustacheImage.setOnTouchListener(null);
            crownImage.setOnTouchListener(null);
            scarfImage.setOnTouchListener(null);
            capsImage.setOnTouchListener(null);
            glassImage.setOnTouchListener(null);
            tieImage.setOnTouchListener(null);
            suitImage.setOnTouchListener(touchHandler);
        }
    }

    /**
     * Same steps for the 10 scarf names.
     */
    private final class LoadScarfTask extends AsyncTask {
        ProgressDialog progressDialog = new ProgressDialog(Edit_Image.this);

        @Override
        protected final Object doInBackground(Object[] params) {
            if (!stickerUris.isEmpty()) {
                stickerUris = new ArrayList<>();
            }
            for (int i = 0; i < scarfNames.length; i++) {
                Uri uri = Uri.parse("android.resource://" + Edit_Image.this.getPackageName() + "/drawable/" + scarfNames[i]);
                stickerUris.add(uri);
            }
            stickerAdapter = new StickerAdapter(stickerUris);
            return null;
        }

        @Override
        protected final void onPostExecute(Object o) {
            super.onPostExecute(o);
            category1Gallery.setAdapter(stickerAdapter);
            progressDialog.dismiss();
            freeMemory();
        }

        @Override
        protected final void onPreExecute() {
            super.onPreExecute();
            progressDialog.setMessage("\tLoading...");
            progressDialog.show();
        }
    }

    /**
     * Same steps for the 18 sunglass names.
     */
    private final class LoadSunglassTask extends AsyncTask {
        ProgressDialog progressDialog = new ProgressDialog(Edit_Image.this);

        @Override
        protected final Object doInBackground(Object[] params) {
            if (!stickerUris.isEmpty()) {
                stickerUris = new ArrayList<>();
            }
            for (int i = 0; i < sunglassNames.length; i++) {
                Uri uri = Uri.parse("android.resource://" + Edit_Image.this.getPackageName() + "/drawable/" + sunglassNames[i]);
                stickerUris.add(uri);
            }
            stickerAdapter = new StickerAdapter(stickerUris);
            return null;
        }

        @Override
        protected final void onPostExecute(Object o) {
            super.onPostExecute(o);
            stickerAdapter.notifyDataSetChanged();
            category1Gallery.setAdapter(stickerAdapter);
            stickerAdapter.notifyDataSetChanged();
            progressDialog.dismiss();
            freeMemory();
        }

        @Override
        protected final void onPreExecute() {
            super.onPreExecute();
            progressDialog.setMessage("\tLoading...");
            progressDialog.show();
        }
    }

    /**
     * Same steps for the 10 crown names.
     */
    private final class LoadCrownTask extends AsyncTask {
        ProgressDialog progressDialog = new ProgressDialog(Edit_Image.this);

        @Override
        protected final Object doInBackground(Object[] params) {
            if (!stickerUris.isEmpty()) {
                stickerUris = new ArrayList<>();
            }
            for (int i = 0; i < crownNames.length; i++) {
                Uri uri = Uri.parse("android.resource://" + Edit_Image.this.getPackageName() + "/drawable/" + crownNames[i]);
                stickerUris.add(uri);
            }
            stickerAdapter = new StickerAdapter(stickerUris);
            return null;
        }

        @Override
        protected final void onPostExecute(Object o) {
            super.onPostExecute(o);
            stickerAdapter.notifyDataSetChanged();
            category1Gallery.setAdapter(stickerAdapter);
            stickerAdapter.notifyDataSetChanged();
            progressDialog.dismiss();
            freeMemory();
        }

        @Override
        protected final void onPreExecute() {
            super.onPreExecute();
            progressDialog.setMessage("\tLoading...");
            progressDialog.show();
        }
    }

    /**
     * Shows each swatch bitmap as a round 50 by 50 thumbnail, with the selected row showing a tick
     * instead. A tap moves the selection, hides the category gallery and tints the layer image of
     * every set flag with the colour for that position; tattoo has no layer here, so a tattoo
     * selection is not tinted.
     */
    final class ColorAdapter extends RecyclerView.Adapter {
        public int currentPosition = -1;
        public ImageView selectedImage = null;
        /**
         * Starts at 0, so the first swatch shows the tick before any tap.
         */
        int selectedPosition = 0;
        private List<Bitmap> bitmaps;

        public ColorAdapter(List<Bitmap> bitmaps) {
            this.bitmaps = bitmaps;
        }

        @Override
        public final int getItemCount() {
            return bitmaps.size();
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {
            ColorViewHolder colorViewHolder = (ColorViewHolder) viewHolder;
            try {
                // Scaled to 50 by 50 with corner radius max(50, 50) = 50, more than half the side,
                // so the corners meet and the swatch is drawn as a circle.
                Bitmap bmpPreScaled = Bitmap.createScaledBitmap(bitmaps.get(i), 50, 50, true);
                RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(Edit_Image.this.getResources(), bmpPreScaled);
                circularBitmapDrawable.setCornerRadius(Math.max(bmpPreScaled.getWidth(), bmpPreScaled.getHeight()));
                colorViewHolder.imageView.setImageDrawable(circularBitmapDrawable);
                colorViewHolder.imageView.setTag(new Integer(i));
                // The tick image is decoded again on every bind; its radius is 50 / 0.5 = 100,
                // which also rounds it fully.
                RoundedBitmapDrawable tickDrawable = RoundedBitmapDrawableFactory.create(Edit_Image.this.getResources(), BitmapFactory.decodeResource(Edit_Image.this.getResources(), R.drawable.ticky));
                tickDrawable.setCornerRadius((float) Math.max(bmpPreScaled.getWidth(), bmpPreScaled.getHeight()) / 0.5f);
                // Only the row at selectedPosition shows the tick; for that row the swatch
                // drawable set above is replaced.
                colorViewHolder.imageView.setImageDrawable((selectedPosition == i) ? tickDrawable : circularBitmapDrawable);
                colorViewHolder.imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View v) {
                        // A row at RecyclerView.NO_POSITION has no swatch to map to, so nothing is
                        // changed, not even the selection.
                        if (i == RecyclerView.NO_POSITION) {
                            return;
                        }
                        // Rebinds the old selected row and then the new one so the tick moves.
                        // selectedPosition must change between the two calls, or the same row
                        // would be refreshed twice.
                        notifyItemChanged(selectedPosition);
                        selectedPosition = i;
                        notifyItemChanged(selectedPosition);
                        categoryRecyclerLayout.setVisibility(View.GONE);
                        switch (i) {
                            // Position 0 is the none swatch. Its colour has no alpha digits, so it
                            // parses opaque, and DST_IN keeps each layer pixel times that alpha of
                            // 1: the layer looks untinted, and any earlier tint on it is replaced.
                            case 0:
                                if (sunglassActive) {
                                    mustacheImage.setColorFilter(Color.parseColor("#FF8000"), PorterDuff.Mode.DST_IN);
                                }
                                if (crownActive) {
                                    crownImage.setColorFilter(Color.parseColor("#FF8000"), PorterDuff.Mode.DST_IN);
                                }
                                if (scarfActive) {
                                    scarfImage.setColorFilter(Color.parseColor("#FF8000"), PorterDuff.Mode.DST_IN);
                                }
                                if (jewelryActive) {
                                    capsImage.setColorFilter(Color.parseColor("#FF8000"), PorterDuff.Mode.DST_IN);
                                }
                                if (glassActive) {
                                    glassImage.setColorFilter(Color.parseColor("#FF8000"), PorterDuff.Mode.DST_IN);
                                }
                                if (tieActive) {
                                    tieImage.setColorFilter(Color.parseColor("#FF8000"), PorterDuff.Mode.DST_IN);
                                }
                                if (dressActive) {
                                    suitImage.setColorFilter(Color.parseColor("#FF8000"), PorterDuff.Mode.DST_IN);
                                    return;
                                }
                                break;
                            // From this case on, MULTIPLY scales each layer channel by the
                            // colour's channel over 255: a channel of 200 in the layer and 100 in
                            // the colour gives 200 × 100 / 255, about 78. White areas take the
                            // colour and dark areas stay dark. Jewelry tints capsImage and dress
                            // tints suitImage.
                            case 1:
                                if (sunglassActive) {
                                    mustacheImage.setColorFilter(Color.parseColor("#FF8000"), PorterDuff.Mode.MULTIPLY);
                                }
                                if (crownActive) {
                                    crownImage.setColorFilter(Color.parseColor("#FF8000"), PorterDuff.Mode.MULTIPLY);
                                }
                                if (scarfActive) {
                                    scarfImage.setColorFilter(Color.parseColor("#FF8000"), PorterDuff.Mode.MULTIPLY);
                                }
                                if (jewelryActive) {
                                    capsImage.setColorFilter(Color.parseColor("#FF8000"), PorterDuff.Mode.MULTIPLY);
                                }
                                if (glassActive) {
                                    glassImage.setColorFilter(Color.parseColor("#FF8000"), PorterDuff.Mode.MULTIPLY);
                                }
                                if (tieActive) {
                                    tieImage.setColorFilter(Color.parseColor("#FF8000"), PorterDuff.Mode.MULTIPLY);
                                }
                                if (dressActive) {
                                    suitImage.setColorFilter(Color.parseColor("#FF8000"), PorterDuff.Mode.MULTIPLY);
                                    return;
                                }
                                break;
                            case 2:
                                if (sunglassActive) {
                                    mustacheImage.setColorFilter(Color.parseColor("#F0E68C"), PorterDuff.Mode.MULTIPLY);
                                }
                                if (crownActive) {
                                    crownImage.setColorFilter(Color.parseColor("#F0E68C"), PorterDuff.Mode.MULTIPLY);
                                }
                                if (scarfActive) {
                                    scarfImage.setColorFilter(Color.parseColor("#F0E68C"), PorterDuff.Mode.MULTIPLY);
                                }
                                if (jewelryActive) {
                                    capsImage.setColorFilter(Color.parseColor("#F0E68C"), PorterDuff.Mode.MULTIPLY);
                                }
                                if (glassActive) {
                                    glassImage.setColorFilter(Color.parseColor("#F0E68C"), PorterDuff.Mode.MULTIPLY);
                                }
                                if (tieActive) {
                                    tieImage.setColorFilter(Color.parseColor("#F0E68C"), PorterDuff.Mode.MULTIPLY);
                                }
                                if (dressActive) {
                                    suitImage.setColorFilter(Color.parseColor("#F0E68C"), PorterDuff.Mode.MULTIPLY);
                                    return;
                                }
                                break;
                            case 3:
                                if (sunglassActive) {
                                    mustacheImage.setColorFilter(Color.parseColor("#00EEEE"), PorterDuff.Mode.MULTIPLY);
                                }
                                if (crownActive) {
                                    crownImage.setColorFilter(Color.parseColor("#00EEEE"), PorterDuff.Mode.MULTIPLY);
                                }
                                if (scarfActive) {
                                    scarfImage.setColorFilter(Color.parseColor("#00EEEE"), PorterDuff.Mode.MULTIPLY);
                                }
                                if (jewelryActive) {
                                    capsImage.setColorFilter(Color.parseColor("#00EEEE"), PorterDuff.Mode.MULTIPLY);
                                }
                                if (glassActive) {
                                    glassImage.setColorFilter(Color.parseColor("#00EEEE"), PorterDuff.Mode.MULTIPLY);
                                }
                                if (tieActive) {
                                    tieImage.setColorFilter(Color.parseColor("#00EEEE"), PorterDuff.Mode.MULTIPLY);
                                }
                                if (dressActive) {
                                    suitImage.setColorFilter(Color.parseColor("#00EEEE"), PorterDuff.Mode.MULTIPLY);
                                    return;
                                }
                                break;
                            case 4:
                                if (sunglassActive) {
                                    mustacheImage.setColorFilter(Color.parseColor("#FF83FA"), PorterDuff.Mode.MULTIPLY);
                                }
                                if (crownActive) {
                                    crownImage.setColorFilter(Color.parseColor("#FF83FA"), PorterDuff.Mode.MULTIPLY);
                                }
                                if (scarfActive) {
                                    scarfImage.setColorFilter(Color.parseColor("#FF83FA"), PorterDuff.Mode.MULTIPLY);
                                }
                                if (jewelryActive) {
                                    capsImage.setColorFilter(Color.parseColor("#FF83FA"), PorterDuff.Mode.MULTIPLY);
                                }
                                if (glassActive) {
                                    glassImage.setColorFilter(Color.parseColor("#FF83FA"), PorterDuff.Mode.MULTIPLY);
                                }
                                if (tieActive) {
                                    tieImage.setColorFilter(Color.parseColor("#FF83FA"), PorterDuff.Mode.MULTIPLY);
                                }
                                if (dressActive) {
                                    suitImage.setColorFilter(Color.parseColor("#FF83FA"), PorterDuff.Mode.MULTIPLY);
                                    return;
                                }
                                break;
                            case 5:
                                if (sunglassActive) {
                                    mustacheImage.setColorFilter(Color.parseColor("#E6CEA8"), PorterDuff.Mode.MULTIPLY);
                                }
                                if (crownActive) {
                                    crownImage.setColorFilter(Color.parseColor("#E6CEA8"), PorterDuff.Mode.MULTIPLY);
                                }
                                if (scarfActive) {
                                    scarfImage.setColorFilter(Color.parseColor("#E6CEA8"), PorterDuff.Mode.MULTIPLY);
                                }
                                if (jewelryActive) {
                                    capsImage.setColorFilter(Color.parseColor("#E6CEA8"), PorterDuff.Mode.MULTIPLY);
                                }
                                if (glassActive) {
                                    glassImage.setColorFilter(Color.parseColor("#E6CEA8"), PorterDuff.Mode.MULTIPLY);
                                }
                                if (tieActive) {
                                    tieImage.setColorFilter(Color.parseColor("#E6CEA8"), PorterDuff.Mode.MULTIPLY);
                                }
                                if (dressActive) {
                                    suitImage.setColorFilter(Color.parseColor("#E6CEA8"), PorterDuff.Mode.MULTIPLY);
                                    return;
                                }
                                break;
                            case 6:
                                if (sunglassActive) {
                                    mustacheImage.setColorFilter(Color.parseColor("#A56B46"), PorterDuff.Mode.MULTIPLY);
                                }
                                if (crownActive) {
                                    crownImage.setColorFilter(Color.parseColor("#A56B46"), PorterDuff.Mode.MULTIPLY);
                                }
                                if (scarfActive) {
                                    scarfImage.setColorFilter(Color.parseColor("#A56B46"), PorterDuff.Mode.MULTIPLY);
                                }
                                if (jewelryActive) {
                                    capsImage.setColorFilter(Color.parseColor("#A56B46"), PorterDuff.Mode.MULTIPLY);
                                }
                                if (glassActive) {
                                    glassImage.setColorFilter(Color.parseColor("#A56B46"), PorterDuff.Mode.MULTIPLY);
                                }
                                if (tieActive) {
                                    tieImage.setColorFilter(Color.parseColor("#A56B46"), PorterDuff.Mode.MULTIPLY);
                                }
                                if (dressActive) {
                                    suitImage.setColorFilter(Color.parseColor("#A56B46"), PorterDuff.Mode.MULTIPLY);
                                    return;
                                }
                                break;
                            case 7:
                                if (sunglassActive) {
                                    mustacheImage.setColorFilter(Color.parseColor("#B55239"), PorterDuff.Mode.MULTIPLY);
                                }
                                if (crownActive) {
                                    crownImage.setColorFilter(Color.parseColor("#B55239"), PorterDuff.Mode.MULTIPLY);
                                }
                                if (scarfActive) {
                                    scarfImage.setColorFilter(Color.parseColor("#B55239"), PorterDuff.Mode.MULTIPLY);
                                }
                                if (jewelryActive) {
                                    capsImage.setColorFilter(Color.parseColor("#B55239"), PorterDuff.Mode.MULTIPLY);
                                }
                                if (glassActive) {
                                    glassImage.setColorFilter(Color.parseColor("#B55239"), PorterDuff.Mode.MULTIPLY);
                                }
                                if (tieActive) {
                                    tieImage.setColorFilter(Color.parseColor("#B55239"), PorterDuff.Mode.MULTIPLY);
                                }
                                if (dressActive) {
                                    suitImage.setColorFilter(Color.parseColor("#B55239"), PorterDuff.Mode.MULTIPLY);
                                    return;
                                }
                                break;
                            case 8:
                                if (sunglassActive) {
                                    mustacheImage.setColorFilter(Color.parseColor("#FFAEB9"), PorterDuff.Mode.MULTIPLY);
                                }
                                if (crownActive) {
                                    crownImage.setColorFilter(Color.parseColor("#FFAEB9"), PorterDuff.Mode.MULTIPLY);
                                }
                                if (scarfActive) {
                                    scarfImage.setColorFilter(Color.parseColor("#FFAEB9"), PorterDuff.Mode.MULTIPLY);
                                }
                                if (jewelryActive) {
                                    capsImage.setColorFilter(Color.parseColor("#FFAEB9"), PorterDuff.Mode.MULTIPLY);
                                }
                                if (glassActive) {
                                    glassImage.setColorFilter(Color.parseColor("#FFAEB9"), PorterDuff.Mode.MULTIPLY);
                                }
                                if (tieActive) {
                                    tieImage.setColorFilter(Color.parseColor("#FFAEB9"), PorterDuff.Mode.MULTIPLY);
                                }
                                if (dressActive) {
                                    suitImage.setColorFilter(Color.parseColor("#FFAEB9"), PorterDuff.Mode.MULTIPLY);
                                    return;
                                }
                                break;
                            case 9:
                                if (sunglassActive) {
                                    mustacheImage.setColorFilter(Color.parseColor("#8D4A43"), PorterDuff.Mode.MULTIPLY);
                                }
                                if (crownActive) {
                                    crownImage.setColorFilter(Color.parseColor("#8D4A43"), PorterDuff.Mode.MULTIPLY);
                                }
                                if (scarfActive) {
                                    scarfImage.setColorFilter(Color.parseColor("#8D4A43"), PorterDuff.Mode.MULTIPLY);
                                }
                                if (jewelryActive) {
                                    capsImage.setColorFilter(Color.parseColor("#8D4A43"), PorterDuff.Mode.MULTIPLY);
                                }
                                if (glassActive) {
                                    glassImage.setColorFilter(Color.parseColor("#8D4A43"), PorterDuff.Mode.MULTIPLY);
                                }
                                if (tieActive) {
                                    tieImage.setColorFilter(Color.parseColor("#8D4A43"), PorterDuff.Mode.MULTIPLY);
                                }
                                if (dressActive) {
                                    suitImage.setColorFilter(Color.parseColor("#8D4A43"), PorterDuff.Mode.MULTIPLY);
                                    return;
                                }
                                break;
                            case 10:
                                if (sunglassActive) {
                                    mustacheImage.setColorFilter(Color.parseColor("#EEE9E9"), PorterDuff.Mode.MULTIPLY);
                                }
                                if (crownActive) {
                                    crownImage.setColorFilter(Color.parseColor("#EEE9E9"), PorterDuff.Mode.MULTIPLY);
                                }
                                if (scarfActive) {
                                    scarfImage.setColorFilter(Color.parseColor("#EEE9E9"), PorterDuff.Mode.MULTIPLY);
                                }
                                if (jewelryActive) {
                                    capsImage.setColorFilter(Color.parseColor("#EEE9E9"), PorterDuff.Mode.MULTIPLY);
                                }
                                if (glassActive) {
                                    glassImage.setColorFilter(Color.parseColor("#EEE9E9"), PorterDuff.Mode.MULTIPLY);
                                }
                                if (tieActive) {
                                    tieImage.setColorFilter(Color.parseColor("#EEE9E9"), PorterDuff.Mode.MULTIPLY);
                                }
                                if (dressActive) {
                                    suitImage.setColorFilter(Color.parseColor("#EEE9E9"), PorterDuff.Mode.MULTIPLY);
                                    return;
                                }
                                break;
                            case 11:
                                if (sunglassActive) {
                                    mustacheImage.setColorFilter(Color.parseColor("#91553D"), PorterDuff.Mode.MULTIPLY);
                                }
                                if (crownActive) {
                                    crownImage.setColorFilter(Color.parseColor("#91553D"), PorterDuff.Mode.MULTIPLY);
                                }
                                if (scarfActive) {
                                    scarfImage.setColorFilter(Color.parseColor("#91553D"), PorterDuff.Mode.MULTIPLY);
                                }
                                if (jewelryActive) {
                                    capsImage.setColorFilter(Color.parseColor("#91553D"), PorterDuff.Mode.MULTIPLY);
                                }
                                if (glassActive) {
                                    glassImage.setColorFilter(Color.parseColor("#91553D"), PorterDuff.Mode.MULTIPLY);
                                }
                                if (tieActive) {
                                    tieImage.setColorFilter(Color.parseColor("#91553D"), PorterDuff.Mode.MULTIPLY);
                                }
                                if (dressActive) {
                                    suitImage.setColorFilter(Color.parseColor("#91553D"), PorterDuff.Mode.MULTIPLY);
                                    return;
                                }
                                break;
                            case 12:
                                if (sunglassActive) {
                                    mustacheImage.setColorFilter(Color.parseColor("#EEE0E5"), PorterDuff.Mode.MULTIPLY);
                                }
                                if (crownActive) {
                                    crownImage.setColorFilter(Color.parseColor("#EEE0E5"), PorterDuff.Mode.MULTIPLY);
                                }
                                if (scarfActive) {
                                    scarfImage.setColorFilter(Color.parseColor("#EEE0E5"), PorterDuff.Mode.MULTIPLY);
                                }
                                if (jewelryActive) {
                                    capsImage.setColorFilter(Color.parseColor("#EEE0E5"), PorterDuff.Mode.MULTIPLY);
                                }
                                if (glassActive) {
                                    glassImage.setColorFilter(Color.parseColor("#EEE0E5"), PorterDuff.Mode.MULTIPLY);
                                }
                                if (tieActive) {
                                    tieImage.setColorFilter(Color.parseColor("#EEE0E5"), PorterDuff.Mode.MULTIPLY);
                                }
                                if (dressActive) {
                                    suitImage.setColorFilter(Color.parseColor("#EEE0E5"), PorterDuff.Mode.MULTIPLY);
                                    return;
                                }
                                break;
                            case 13:
                                if (sunglassActive) {
                                    mustacheImage.setColorFilter(Color.parseColor("#FF4040"), PorterDuff.Mode.MULTIPLY);
                                }
                                if (crownActive) {
                                    crownImage.setColorFilter(Color.parseColor("#FF4040"), PorterDuff.Mode.MULTIPLY);
                                }
                                if (scarfActive) {
                                    scarfImage.setColorFilter(Color.parseColor("#FF4040"), PorterDuff.Mode.MULTIPLY);
                                }
                                if (jewelryActive) {
                                    capsImage.setColorFilter(Color.parseColor("#FF4040"), PorterDuff.Mode.MULTIPLY);
                                }
                                if (glassActive) {
                                    glassImage.setColorFilter(Color.parseColor("#FF4040"), PorterDuff.Mode.MULTIPLY);
                                }
                                if (tieActive) {
                                    tieImage.setColorFilter(Color.parseColor("#FF4040"), PorterDuff.Mode.MULTIPLY);
                                }
                                if (dressActive) {
                                    suitImage.setColorFilter(Color.parseColor("#FF4040"), PorterDuff.Mode.MULTIPLY);
                                    return;
                                }
                                break;
                            case 14:
                                if (sunglassActive) {
                                    mustacheImage.setColorFilter(Color.parseColor("#D02090"), PorterDuff.Mode.MULTIPLY);
                                }
                                if (crownActive) {
                                    crownImage.setColorFilter(Color.parseColor("#D02090"), PorterDuff.Mode.MULTIPLY);
                                }
                                if (scarfActive) {
                                    scarfImage.setColorFilter(Color.parseColor("#D02090"), PorterDuff.Mode.MULTIPLY);
                                }
                                if (jewelryActive) {
                                    capsImage.setColorFilter(Color.parseColor("#D02090"), PorterDuff.Mode.MULTIPLY);
                                }
                                if (glassActive) {
                                    glassImage.setColorFilter(Color.parseColor("#D02090"), PorterDuff.Mode.MULTIPLY);
                                }
                                if (tieActive) {
                                    tieImage.setColorFilter(Color.parseColor("#D02090"), PorterDuff.Mode.MULTIPLY);
                                }
                                if (dressActive) {
                                    suitImage.setColorFilter(Color.parseColor("#D02090"), PorterDuff.Mode.MULTIPLY);
                                    return;
                                }
                                break;
                            case 15:
                                if (sunglassActive) {
                                    mustacheImage.setColorFilter(Color.parseColor("#8E8E38"), PorterDuff.Mode.MULTIPLY);
                                }
                                if (crownActive) {
                                    crownImage.setColorFilter(Color.parseColor("#8E8E38"), PorterDuff.Mode.MULTIPLY);
                                }
                                if (scarfActive) {
                                    scarfImage.setColorFilter(Color.parseColor("#8E8E38"), PorterDuff.Mode.MULTIPLY);
                                }
                                if (jewelryActive) {
                                    capsImage.setColorFilter(Color.parseColor("#8E8E38"), PorterDuff.Mode.MULTIPLY);
                                }
                                if (glassActive) {
                                    glassImage.setColorFilter(Color.parseColor("#8E8E38"), PorterDuff.Mode.MULTIPLY);
                                }
                                if (tieActive) {
                                    tieImage.setColorFilter(Color.parseColor("#8E8E38"), PorterDuff.Mode.MULTIPLY);
                                }
                                if (dressActive) {
                                    suitImage.setColorFilter(Color.parseColor("#8E8E38"), PorterDuff.Mode.MULTIPLY);
                                    return;
                                }
                                break;
                            case 16:
                                if (sunglassActive) {
                                    mustacheImage.setColorFilter(Color.parseColor("#71635A"), PorterDuff.Mode.MULTIPLY);
                                }
                                if (crownActive) {
                                    crownImage.setColorFilter(Color.parseColor("#71635A"), PorterDuff.Mode.MULTIPLY);
                                }
                                if (scarfActive) {
                                    scarfImage.setColorFilter(Color.parseColor("#71635A"), PorterDuff.Mode.MULTIPLY);
                                }
                                if (jewelryActive) {
                                    capsImage.setColorFilter(Color.parseColor("#71635A"), PorterDuff.Mode.MULTIPLY);
                                }
                                if (glassActive) {
                                    glassImage.setColorFilter(Color.parseColor("#71635A"), PorterDuff.Mode.MULTIPLY);
                                }
                                if (tieActive) {
                                    tieImage.setColorFilter(Color.parseColor("#71635A"), PorterDuff.Mode.MULTIPLY);
                                }
                                if (dressActive) {
                                    suitImage.setColorFilter(Color.parseColor("#71635A"), PorterDuff.Mode.MULTIPLY);
                                    return;
                                }
                                break;
                            case 17:
                                if (sunglassActive) {
                                    mustacheImage.setColorFilter(Color.parseColor("#D8BFD8"), PorterDuff.Mode.MULTIPLY);
                                }
                                if (crownActive) {
                                    crownImage.setColorFilter(Color.parseColor("#D8BFD8"), PorterDuff.Mode.MULTIPLY);
                                }
                                if (scarfActive) {
                                    scarfImage.setColorFilter(Color.parseColor("#D8BFD8"), PorterDuff.Mode.MULTIPLY);
                                }
                                if (jewelryActive) {
                                    capsImage.setColorFilter(Color.parseColor("#D8BFD8"), PorterDuff.Mode.MULTIPLY);
                                }
                                if (glassActive) {
                                    glassImage.setColorFilter(Color.parseColor("#D8BFD8"), PorterDuff.Mode.MULTIPLY);
                                }
                                if (tieActive) {
                                    tieImage.setColorFilter(Color.parseColor("#D8BFD8"), PorterDuff.Mode.MULTIPLY);
                                }
                                if (dressActive) {
                                    suitImage.setColorFilter(Color.parseColor("#D8BFD8"), PorterDuff.Mode.MULTIPLY);
                                    return;
                                }
                                break;
                            case 18:
                                if (sunglassActive) {
                                    mustacheImage.setColorFilter(Color.parseColor("#71C671"), PorterDuff.Mode.MULTIPLY);
                                }
                                if (crownActive) {
                                    crownImage.setColorFilter(Color.parseColor("#71C671"), PorterDuff.Mode.MULTIPLY);
                                }
                                if (scarfActive) {
                                    scarfImage.setColorFilter(Color.parseColor("#71C671"), PorterDuff.Mode.MULTIPLY);
                                }
                                if (jewelryActive) {
                                    capsImage.setColorFilter(Color.parseColor("#71C671"), PorterDuff.Mode.MULTIPLY);
                                }
                                if (glassActive) {
                                    glassImage.setColorFilter(Color.parseColor("#71C671"), PorterDuff.Mode.MULTIPLY);
                                }
                                if (tieActive) {
                                    tieImage.setColorFilter(Color.parseColor("#71C671"), PorterDuff.Mode.MULTIPLY);
                                }
                                if (dressActive) {
                                    suitImage.setColorFilter(Color.parseColor("#71C671"), PorterDuff.Mode.MULTIPLY);
                                    return;
                                }
                                break;
                            case 19:
                                if (sunglassActive) {
                                    mustacheImage.setColorFilter(Color.parseColor("#977961"), PorterDuff.Mode.MULTIPLY);
                                }
                                if (crownActive) {
                                    crownImage.setColorFilter(Color.parseColor("#977961"), PorterDuff.Mode.MULTIPLY);
                                }
                                if (scarfActive) {
                                    scarfImage.setColorFilter(Color.parseColor("#977961"), PorterDuff.Mode.MULTIPLY);
                                }
                                if (jewelryActive) {
                                    capsImage.setColorFilter(Color.parseColor("#977961"), PorterDuff.Mode.MULTIPLY);
                                }
                                if (glassActive) {
                                    glassImage.setColorFilter(Color.parseColor("#977961"), PorterDuff.Mode.MULTIPLY);
                                }
                                if (tieActive) {
                                    tieImage.setColorFilter(Color.parseColor("#977961"), PorterDuff.Mode.MULTIPLY);
                                }
                                if (dressActive) {
                                    suitImage.setColorFilter(Color.parseColor("#977961"), PorterDuff.Mode.MULTIPLY);
                                    return;
                                }
                                break;
                            case 20:
                                if (sunglassActive) {
                                    mustacheImage.setColorFilter(Color.parseColor("#7D9EC0"), PorterDuff.Mode.MULTIPLY);
                                }
                                if (crownActive) {
                                    crownImage.setColorFilter(Color.parseColor("#7D9EC0"), PorterDuff.Mode.MULTIPLY);
                                }
                                if (scarfActive) {
                                    scarfImage.setColorFilter(Color.parseColor("#7D9EC0"), PorterDuff.Mode.MULTIPLY);
                                }
                                if (jewelryActive) {
                                    capsImage.setColorFilter(Color.parseColor("#7D9EC0"), PorterDuff.Mode.MULTIPLY);
                                }
                                if (glassActive) {
                                    glassImage.setColorFilter(Color.parseColor("#7D9EC0"), PorterDuff.Mode.MULTIPLY);
                                }
                                if (tieActive) {
                                    tieImage.setColorFilter(Color.parseColor("#7D9EC0"), PorterDuff.Mode.MULTIPLY);
                                }
                                if (dressActive) {
                                    suitImage.setColorFilter(Color.parseColor("#7D9EC0"), PorterDuff.Mode.MULTIPLY);
                                    return;
                                }
                                break;
                            case 21:
                                if (sunglassActive) {
                                    mustacheImage.setColorFilter(Color.parseColor("#AB82FF"), PorterDuff.Mode.MULTIPLY);
                                }
                                if (crownActive) {
                                    crownImage.setColorFilter(Color.parseColor("#AB82FF"), PorterDuff.Mode.MULTIPLY);
                                }
                                if (scarfActive) {
                                    scarfImage.setColorFilter(Color.parseColor("#AB82FF"), PorterDuff.Mode.MULTIPLY);
                                }
                                if (jewelryActive) {
                                    capsImage.setColorFilter(Color.parseColor("#AB82FF"), PorterDuff.Mode.MULTIPLY);
                                }
                                if (glassActive) {
                                    glassImage.setColorFilter(Color.parseColor("#AB82FF"), PorterDuff.Mode.MULTIPLY);
                                }
                                if (tieActive) {
                                    tieImage.setColorFilter(Color.parseColor("#AB82FF"), PorterDuff.Mode.MULTIPLY);
                                }
                                if (dressActive) {
                                    suitImage.setColorFilter(Color.parseColor("#AB82FF"), PorterDuff.Mode.MULTIPLY);
                                    return;
                                }
                                break;
                            case 22:
                                if (sunglassActive) {
                                    mustacheImage.setColorFilter(Color.parseColor("#FFB90F"), PorterDuff.Mode.MULTIPLY);
                                }
                                if (crownActive) {
                                    crownImage.setColorFilter(Color.parseColor("#FFB90F"), PorterDuff.Mode.MULTIPLY);
                                }
                                if (scarfActive) {
                                    scarfImage.setColorFilter(Color.parseColor("#FFB90F"), PorterDuff.Mode.MULTIPLY);
                                }
                                if (jewelryActive) {
                                    capsImage.setColorFilter(Color.parseColor("#FFB90F"), PorterDuff.Mode.MULTIPLY);
                                }
                                if (glassActive) {
                                    glassImage.setColorFilter(Color.parseColor("#FFB90F"), PorterDuff.Mode.MULTIPLY);
                                }
                                if (tieActive) {
                                    tieImage.setColorFilter(Color.parseColor("#FFB90F"), PorterDuff.Mode.MULTIPLY);
                                }
                                if (dressActive) {
                                    suitImage.setColorFilter(Color.parseColor("#FFB90F"), PorterDuff.Mode.MULTIPLY);
                                    return;
                                }
                                break;
                            case 23:
                                if (sunglassActive) {
                                    mustacheImage.setColorFilter(Color.parseColor("#FFF5E1"), PorterDuff.Mode.MULTIPLY);
                                }
                                if (crownActive) {
                                    crownImage.setColorFilter(Color.parseColor("#FFF5E1"), PorterDuff.Mode.MULTIPLY);
                                }
                                if (scarfActive) {
                                    scarfImage.setColorFilter(Color.parseColor("#FFF5E1"), PorterDuff.Mode.MULTIPLY);
                                }
                                if (jewelryActive) {
                                    capsImage.setColorFilter(Color.parseColor("#FFF5E1"), PorterDuff.Mode.MULTIPLY);
                                }
                                if (glassActive) {
                                    glassImage.setColorFilter(Color.parseColor("#FFF5E1"), PorterDuff.Mode.MULTIPLY);
                                }
                                if (tieActive) {
                                    tieImage.setColorFilter(Color.parseColor("#FFF5E1"), PorterDuff.Mode.MULTIPLY);
                                }
                                if (dressActive) {
                                    suitImage.setColorFilter(Color.parseColor("#FFF5E1"), PorterDuff.Mode.MULTIPLY);
                                    return;
                                }
                                break;
                            case 24:
                                if (sunglassActive) {
                                    mustacheImage.setColorFilter(Color.parseColor("#7171C6"), PorterDuff.Mode.MULTIPLY);
                                }
                                if (crownActive) {
                                    crownImage.setColorFilter(Color.parseColor("#7171C6"), PorterDuff.Mode.MULTIPLY);
                                }
                                if (scarfActive) {
                                    scarfImage.setColorFilter(Color.parseColor("#7171C6"), PorterDuff.Mode.MULTIPLY);
                                }
                                if (jewelryActive) {
                                    capsImage.setColorFilter(Color.parseColor("#7171C6"), PorterDuff.Mode.MULTIPLY);
                                }
                                if (glassActive) {
                                    glassImage.setColorFilter(Color.parseColor("#7171C6"), PorterDuff.Mode.MULTIPLY);
                                }
                                if (tieActive) {
                                    tieImage.setColorFilter(Color.parseColor("#7171C6"), PorterDuff.Mode.MULTIPLY);
                                }
                                if (dressActive) {
                                    suitImage.setColorFilter(Color.parseColor("#7171C6"), PorterDuff.Mode.MULTIPLY);
                                    return;
                                }
                                break;
                            case 25:
                                if (sunglassActive) {
                                    mustacheImage.setColorFilter(Color.parseColor("#FFA07A"), PorterDuff.Mode.MULTIPLY);
                                }
                                if (crownActive) {
                                    crownImage.setColorFilter(Color.parseColor("#FFA07A"), PorterDuff.Mode.MULTIPLY);
                                }
                                if (scarfActive) {
                                    scarfImage.setColorFilter(Color.parseColor("#FFA07A"), PorterDuff.Mode.MULTIPLY);
                                }
                                if (jewelryActive) {
                                    capsImage.setColorFilter(Color.parseColor("#FFA07A"), PorterDuff.Mode.MULTIPLY);
                                }
                                if (glassActive) {
                                    glassImage.setColorFilter(Color.parseColor("#FFA07A"), PorterDuff.Mode.MULTIPLY);
                                }
                                if (tieActive) {
                                    tieImage.setColorFilter(Color.parseColor("#FFA07A"), PorterDuff.Mode.MULTIPLY);
                                }
                                if (dressActive) {
                                    suitImage.setColorFilter(Color.parseColor("#FFA07A"), PorterDuff.Mode.MULTIPLY);
                                    return;
                                }
                                break;
                            case 26:
                                if (sunglassActive) {
                                    mustacheImage.setColorFilter(Color.parseColor("#BCD2EE"), PorterDuff.Mode.MULTIPLY);
                                }
                                if (crownActive) {
                                    crownImage.setColorFilter(Color.parseColor("#BCD2EE"), PorterDuff.Mode.MULTIPLY);
                                }
                                if (scarfActive) {
                                    scarfImage.setColorFilter(Color.parseColor("#BCD2EE"), PorterDuff.Mode.MULTIPLY);
                                }
                                if (jewelryActive) {
                                    capsImage.setColorFilter(Color.parseColor("#BCD2EE"), PorterDuff.Mode.MULTIPLY);
                                }
                                if (glassActive) {
                                    glassImage.setColorFilter(Color.parseColor("#BCD2EE"), PorterDuff.Mode.MULTIPLY);
                                }
                                if (tieActive) {
                                    tieImage.setColorFilter(Color.parseColor("#BCD2EE"), PorterDuff.Mode.MULTIPLY);
                                }
                                if (dressActive) {
                                    suitImage.setColorFilter(Color.parseColor("#BCD2EE"), PorterDuff.Mode.MULTIPLY);
                                    return;
                                }
                                break;
                            case 27:
                                if (sunglassActive) {
                                    mustacheImage.setColorFilter(Color.parseColor("#4876FF"), PorterDuff.Mode.MULTIPLY);
                                }
                                if (crownActive) {
                                    crownImage.setColorFilter(Color.parseColor("#4876FF"), PorterDuff.Mode.MULTIPLY);
                                }
                                if (scarfActive) {
                                    scarfImage.setColorFilter(Color.parseColor("#4876FF"), PorterDuff.Mode.MULTIPLY);
                                }
                                if (jewelryActive) {
                                    capsImage.setColorFilter(Color.parseColor("#4876FF"), PorterDuff.Mode.MULTIPLY);
                                }
                                if (glassActive) {
                                    glassImage.setColorFilter(Color.parseColor("#4876FF"), PorterDuff.Mode.MULTIPLY);
                                }
                                if (tieActive) {
                                    tieImage.setColorFilter(Color.parseColor("#4876FF"), PorterDuff.Mode.MULTIPLY);
                                }
                                if (dressActive) {
                                    suitImage.setColorFilter(Color.parseColor("#4876FF"), PorterDuff.Mode.MULTIPLY);
                                    return;
                                }
                                break;
                            case 28:
                                if (sunglassActive) {
                                    mustacheImage.setColorFilter(Color.parseColor("#C1FFC1"), PorterDuff.Mode.MULTIPLY);
                                }
                                if (crownActive) {
                                    crownImage.setColorFilter(Color.parseColor("#C1FFC1"), PorterDuff.Mode.MULTIPLY);
                                }
                                if (scarfActive) {
                                    scarfImage.setColorFilter(Color.parseColor("#C1FFC1"), PorterDuff.Mode.MULTIPLY);
                                }
                                if (jewelryActive) {
                                    capsImage.setColorFilter(Color.parseColor("#C1FFC1"), PorterDuff.Mode.MULTIPLY);
                                }
                                if (glassActive) {
                                    glassImage.setColorFilter(Color.parseColor("#C1FFC1"), PorterDuff.Mode.MULTIPLY);
                                }
                                if (tieActive) {
                                    tieImage.setColorFilter(Color.parseColor("#C1FFC1"), PorterDuff.Mode.MULTIPLY);
                                }
                                if (dressActive) {
                                    suitImage.setColorFilter(Color.parseColor("#C1FFC1"), PorterDuff.Mode.MULTIPLY);
                                    return;
                                }
                                break;
                            case 29:
                                if (sunglassActive) {
                                    mustacheImage.setColorFilter(Color.parseColor("#B7A69E"), PorterDuff.Mode.MULTIPLY);
                                }
                                if (crownActive) {
                                    crownImage.setColorFilter(Color.parseColor("#B7A69E"), PorterDuff.Mode.MULTIPLY);
                                }
                                if (scarfActive) {
                                    scarfImage.setColorFilter(Color.parseColor("#B7A69E"), PorterDuff.Mode.MULTIPLY);
                                }
                                if (jewelryActive) {
                                    capsImage.setColorFilter(Color.parseColor("#B7A69E"), PorterDuff.Mode.MULTIPLY);
                                }
                                if (glassActive) {
                                    glassImage.setColorFilter(Color.parseColor("#B7A69E"), PorterDuff.Mode.MULTIPLY);
                                }
                                if (tieActive) {
                                    tieImage.setColorFilter(Color.parseColor("#B7A69E"), PorterDuff.Mode.MULTIPLY);
                                }
                                if (dressActive) {
                                    suitImage.setColorFilter(Color.parseColor("#B7A69E"), PorterDuff.Mode.MULTIPLY);
                                    return;
                                }
                                break;
                            case 30:
                                if (sunglassActive) {
                                    mustacheImage.setColorFilter(Color.parseColor("#BCEE68"), PorterDuff.Mode.MULTIPLY);
                                }
                                if (crownActive) {
                                    crownImage.setColorFilter(Color.parseColor("#BCEE68"), PorterDuff.Mode.MULTIPLY);
                                }
                                if (scarfActive) {
                                    scarfImage.setColorFilter(Color.parseColor("#BCEE68"), PorterDuff.Mode.MULTIPLY);
                                }
                                if (jewelryActive) {
                                    capsImage.setColorFilter(Color.parseColor("#BCEE68"), PorterDuff.Mode.MULTIPLY);
                                }
                                if (glassActive) {
                                    glassImage.setColorFilter(Color.parseColor("#BCEE68"), PorterDuff.Mode.MULTIPLY);
                                }
                                if (tieActive) {
                                    tieImage.setColorFilter(Color.parseColor("#BCEE68"), PorterDuff.Mode.MULTIPLY);
                                }
                                if (dressActive) {
                                    suitImage.setColorFilter(Color.parseColor("#BCEE68"), PorterDuff.Mode.MULTIPLY);
                                    return;
                                }
                                break;
                            // Positions above 30 match no case, so a swatch added to hairColorIds
                            // without a case here only moves the tick.
                            default:
                                break;
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflates one swatch row; ColorViewHolder looks up its imageStickers view once.
            View oView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.blush_adapter_view2, parent, false);
            return new ColorViewHolder(oView);
        }

        public final class ColorViewHolder extends RecyclerView.ViewHolder {
            public ImageView imageView;


            public ColorViewHolder(View itemView) {
                super(itemView);
                imageView = (ImageView) itemView.findViewById(R.id.imageStickers);
            }
        }
    }

    /**
     * Shows drawable resource URIs. The list passed in is held by reference; the load tasks fill
     * a new stickerUris for each new adapter, so a shown list does not change.
     */
    final class StickerAdapter extends RecyclerView.Adapter {
        public int selectedPosition = -1;
        public ImageView selectedImage = null;
        List<Uri> uris;

        public StickerAdapter(List<Uri> uris) {
            this.uris = uris;
        }

        @Override
        public final int getItemCount() {
            return uris.size();
        }

        /**
         * Picasso loads the thumbnail from the resource URI. The tap listener captures this
         * position and applies the pick to each layer whose flag is set.
         */
        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
            StickerViewHolder stickerVH = (StickerViewHolder) viewHolder;
            try {
                Picasso.with(Edit_Image.this).load(uris.get(position)).into(stickerVH.imageView);
                stickerVH.imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View v) {
                        // Each layer branch empties its layout before adding its reused ImageView.
                        // A view can have only one parent, and removeAllViews detaches it from
                        // that layout, so the following addView does not throw.
                        if (sunglassActive) {
                            if (mustacheLayout != null)
                                mustacheLayout.removeAllViews();
                            crownImage.setOnTouchListener(null);
                            mustacheImage.setOnTouchListener(touchHandler);
                            scarfImage.setOnTouchListener(null);
                            capsImage.setOnTouchListener(null);
                            glassImage.setOnTouchListener(null);
                            tieImage.setOnTouchListener(null);
                            mustacheImage.setImageURI(uris.get(position));
                            mustacheLayout.addView(mustacheImage);
                            hideCategoryLayouts();
                        }
                        if (scarfActive) {
                            if (scarfLayout != null)
                                scarfLayout.removeAllViews();
                            crownImage.setOnTouchListener(null);
                            mustacheImage.setOnTouchListener(null);
                            scarfImage.setOnTouchListener(touchHandler);
                            capsImage.setOnTouchListener(null);
                            glassImage.setOnTouchListener(null);
                            tieImage.setOnTouchListener(null);
                            scarfImage.setImageURI(uris.get(position));
                            scarfLayout.addView(scarfImage);
                            hideCategoryLayouts();
                        }
                        // Jewelry uses capsImage but places it in tieLayout, which is why the
                        // cancel and delete buttons empty tieLayout for jewelry.
                        if (jewelryActive) {
                            if (tieLayout != null)
                                tieLayout.removeAllViews();
                            crownImage.setOnTouchListener(null);
                            mustacheImage.setOnTouchListener(null);
                            scarfImage.setOnTouchListener(null);
                            capsImage.setOnTouchListener(touchHandler);
                            glassImage.setOnTouchListener(null);
                            tieImage.setOnTouchListener(null);
                            capsImage.setImageURI(uris.get(position));
                            tieLayout.addView(capsImage);
                            hideCategoryLayouts();
                        }
                        if (crownActive) {
                            if (crownLayout != null)
                                crownLayout.removeAllViews();
                            crownImage.setOnTouchListener(touchHandler);
                            mustacheImage.setOnTouchListener(null);
                            scarfImage.setOnTouchListener(null);
                            capsImage.setOnTouchListener(null);
                            glassImage.setOnTouchListener(null);
                            tieImage.setOnTouchListener(null);
                            crownImage.setImageURI(uris.get(position));
                            crownLayout.addView(crownImage);
                            hideCategoryLayouts();
                        }
                        // A tattoo pick decodes the full drawable through MediaStore and replaces
                        // the slim view's bitmap with it; no layer view is added, and a failed
                        // read is printed and skipped.
                        if (tattooActive) {
                            try {
                                Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uris.get(position));
                                setSlimBitmap(bitmap);
                            } catch (IOException ioexception) {
                                ioexception.printStackTrace();
                            }
                            hideCategoryLayouts();
                        }
                        if (glassActive) {
                            if (glassLayout != null)
                                glassLayout.removeAllViews();
                            crownImage.setOnTouchListener(null);
                            mustacheImage.setOnTouchListener(null);
                            scarfImage.setOnTouchListener(null);
                            capsImage.setOnTouchListener(null);
                            glassImage.setOnTouchListener(touchHandler);
                            tieImage.setOnTouchListener(null);
                            glassImage.setImageURI(uris.get(position));
                            glassLayout.addView(glassImage);
                            hideCategoryLayouts();
                        }
                        // The dress branch sets the image before emptying suitLayout; suitImage is
                        // added back right after, so the order leaves it showing the new dress.
                        if (dressActive) {
                            crownImage.setOnTouchListener(null);
                            mustacheImage.setOnTouchListener(null);
                            scarfImage.setOnTouchListener(null);
                            capsImage.setOnTouchListener(null);
                            glassImage.setOnTouchListener(null);
                            tieImage.setOnTouchListener(null);
                            suitImage.setOnTouchListener(touchHandler);
                            suitImage.setImageURI(uris.get(position));
                            if (suitLayout != null)
                                suitLayout.removeAllViews();
                            suitLayout.addView(suitImage);
                            hideCategoryLayouts();
                        }
                        // With no layer's flag set, the tap places a free sticker instead.
                        if (!(sunglassActive || scarfActive || jewelryActive || crownActive || tattooActive || glassActive || dressActive)) {
                            try {
                                // The stream is closed after decoding; an IOException while
                                // opening it skips the sticker and is printed.
                                InputStream stream = getContentResolver().openInputStream(uris.get(position));
                                addStickerView(BitmapFactory.decodeStream(stream));
                                stream.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflates one grid cell; StickerViewHolder looks up its imageStickers view once.
            View oView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.adpater_view, parent, false);
            return new StickerViewHolder(oView);
        }

        public final class StickerViewHolder extends RecyclerView.ViewHolder {
            public ImageView imageView;


            public StickerViewHolder(View itemView) {
                super(itemView);
                imageView = (ImageView) itemView.findViewById(R.id.imageStickers);
            }
        }
    }

}
