/*
 * Lets the user lengthen a horizontal band of a photo. It loads the image at srcPath, rotates it
 * by its EXIF orientation and scales it so the longer side is 400 pixels, then lays two full-width
 * handles over it. The handles' touch listeners set the band (splitTop, stretchHeight), and the
 * seek bar's progress redraws a copy with that band grown by that many rows; releasing the bar
 * commits the copy as the new base. Handle drags and seek changes share the base bitmap, its
 * height and the anchor fields, so each handle touch first resets the bar to 0 and folds any
 * stretched copy into originalBitmap. Done passes the result to Edit_Image.setSlimBitmap and saves
 * it on a background task that reports the path to an ImageSavedListener; clear just removes the
 * fragment.
 */
package com.telrania.womenDesigner;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.media.ExifInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.AppCompatSeekBar;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.telrania.womenDesigner.utils.BitmapSaver;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class AdjustHeightFragment extends Fragment implements
        View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    /**
     * Added over the overlay once layout finishes; every field that reads it assumes
     * LayoutReadyListener has already run.
     */
    private View topHandle;
    /**
     * Y of the other (fixed) handle while the lower handle is dragged; the band runs between it
     * and the finger.
     */
    private float savedTopY;
    /**
     * EXIF rotation in degrees, read before decoding; decodeScaledBitmap applies it after scaling.
     */
    public float rotation;
    /**
     * Holds the previous stretched bitmap only long enough to recycle it before a new one is
     * drawn.
     */
    private Bitmap previousResult;
    /**
     * Half of the 50-row handle height, so the band's first top edge sits at the middle of the top
     * handle.
     */
    private int handleMargin = 25;
    private RelativeLayout overlayLayout;
    private ImageView stretchImageView;
    private AppCompatSeekBar heightSeekBar;
    private FrameLayout stretchArea;
    /**
     * Base image the seek bar stretches; replaced by a copy of the stretched result on each commit
     * and on each handle touch.
     */
    private Bitmap originalBitmap;
    /**
     * Y of whichever handle is lower, taken from updateHandleBounds; seek changes place that
     * handle at handleY plus the stretch.
     */
    private int handleY;
    private View bottomHandle;
    /**
     * Rows added to the band by the current seek position; 0 after each commit.
     */
    private int stretchDelta = 1;

    /**
     * Set on the first upper-handle touch after a commit so later touches keep the same anchor;
     * cleared only when the bar is released.
     */
    private boolean upperDragActive = false;
    private int overlayHeight;
    /**
     * Tracks the height of originalBitmap, the source rows the seek bar redraws from.
     */
    private int bitmapHeight;
    private int bitmapWidth;
    private int overlayWidth;
    /**
     * First row of the band in overlay coordinates; rows above it are copied unchanged.
     */
    private int splitTop;
    /**
     * Committed height of the base image; each handle touch copies it back into bitmapHeight.
     */
    private int stretchedHeight;
    /**
     * Screen row of the fixed handle while the upper handle is dragged; margins are measured from
     * it.
     */
    private float upperDragOffset;
    /**
     * Screen row of the fixed handle while the lower handle is dragged.
     */
    private float lowerDragOffset;
    private Bitmap stretchedBitmap;
    /**
     * True when topHandle is the lower of the two handles, so seek changes move topHandle instead
     * of bottomHandle.
     */
    private boolean topHandleBelow = false;
    private boolean lowerDragActive = false;
    /**
     * Y of the fixed handle while the upper handle is dragged, compared with the new Y to pick the
     * band's direction.
     */
    private float upperBound;
    /**
     * Number of source rows in the band that the seek bar stretches.
     */
    private int stretchHeight;
    private Bitmap compareBitmap;
    private ImageView compareImageView;

    /**
     * Receives the saved file's path on the main thread after a successful save, just before the
     * fragment is removed.
     */
    public interface ImageSavedListener {
        void onImageSaved(String savedImagePath);
    }

    private ImageSavedListener imageSavedListener;

    public void setImageSavedListener(ImageSavedListener listener) {
        imageSavedListener = listener;
    }

    /**
     * Maps the three rotated EXIF orientations to 90, 180 or 270 degrees; any other value,
     * including flipped orientations and a missing tag, gives 0, as does an IOException after its
     * stack trace is printed.
     */
    private static float readExifRotation(String imgPath) {
        float rotation = 0;
        try {
            ExifInterface exif = new ExifInterface(imgPath);
            int attrInt = exif.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            if (attrInt == ExifInterface.ORIENTATION_ROTATE_90) {
                rotation = 90;
            } else if (attrInt == ExifInterface.ORIENTATION_ROTATE_180) {
                rotation = 180;
            } else if (attrInt == ExifInterface.ORIENTATION_ROTATE_270) {
                rotation = 270;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return rotation;
    }

    /** The overlay's top edge in screen rows, the frame of getRawY(). */
    private int overlayScreenTop() {
        int[] location = new int[2];
        overlayLayout.getLocationOnScreen(location);
        return location[1];
    }

    /**
     * Records which handle is lower and its Y. Handles may cross during drags, so either one can
     * end up lower; equal Y counts the bottom handle as lower.
     */
    private void updateHandleBounds() {
        if (topHandle.getY() > bottomHandle.getY()) {
            topHandleBelow = true;
            handleY = (int) topHandle.getY();
        } else {
            topHandleBelow = false;
            handleY = (int) bottomHandle.getY();
        }
    }

    /**
     * Decodes in two passes: first bounds only, to choose a power-of-two sample size, then the
     * sampled pixels, which a matrix scales to targetWidth by targetHeight and rotates. It reads
     * targetWidth, targetHeight and rotation, so those must be set first. An IOException returns
     * null.
     */
    private Bitmap decodeScaledBitmap(String path) {
        try {
            BitmapFactory.Options boundsOptions = new BitmapFactory.Options();
            boundsOptions.inJustDecodeBounds = true;
            try (InputStream fis = new FileInputStream(path)) {
                BitmapFactory.decodeStream(fis, null, boundsOptions);
            }
            int scale = 1;
            int imgWid = boundsOptions.outWidth, imgHei = boundsOptions.outHeight;

            int reqWid = targetWidth, reqHei = targetHeight;
            // Halves while half the width is still above the target. For a 3000-wide image and
            // target 400: 1500 (scale 2), 750 (scale 4), then 375 is not above 400, so it stops
            // with scale 4 and an estimated width of 750.
            while (true) {
                if (imgWid / 2 <= reqWid) {
                    break;
                }
                imgWid /= 2;
                imgHei /= 2;

                scale *= 2;
            }
            BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
            decodeOptions.inJustDecodeBounds = false;
            decodeOptions.inDither = false;
            decodeOptions.inSampleSize = scale;
            decodeOptions.inScaled = false;
            decodeOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;

            Bitmap sampledSrcBitmap;
            try (InputStream fis2 = new FileInputStream(path)) {
                sampledSrcBitmap = BitmapFactory.decodeStream(fis2, null, decodeOptions);
            }
            Matrix m = new Matrix();

            // Scales from the estimated sampled size to the target; in the 750-wide example sx is
            // 400/750, about 0.533, bringing the width back to about 400.
            float sx = reqWid / (float) imgWid;
            float sy = reqHei / (float) imgHei;
            m.postScale(sx, sy);
            // Rotating after scaling means that for 90 or 270 degrees the result's width and
            // height are the target's, swapped.
            m.postRotate(rotation);
            Bitmap scaledBitmap = Bitmap.createBitmap(sampledSrcBitmap, 0, 0, sampledSrcBitmap.getWidth(), sampledSrcBitmap.getHeight(), m, true);
            // Also kept in scaledBmp, the same object that is returned.
            scaledBmp = scaledBitmap;
            return scaledBitmap;
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Removes this fragment through the activity's fragment manager; used on load failure, on
     * clear and after a save attempt.
     */
    private void closeFragment() {
        getActivity().getFragmentManager()
                .beginTransaction().remove(this).commit();
    }

    /**
     * Saves the chosen bitmap off the main thread and, back on it, notifies the listener or shows
     * a failure toast; every path ends by removing the fragment.
     */
    private final class SaveImageTask extends AsyncTask<Void, Void, String> {
        private Bitmap bitmapToSave;

        SaveImageTask(Bitmap result) {
            this.bitmapToSave = result;
        }

        /**
         * Returns null when there is nothing to save or saving throws; onPostExecute then closes
         * the fragment, saying so if saving threw.
         */
        private String saveBitmapToFile() {
            String savedImagePath = null;
            try {
                if (bitmapToSave != null) {
                    savedImagePath = BitmapSaver.saveBitmap(getActivity(), "height", bitmapToSave);
                    // The path handed to the listener is the string from BitmapSaver with
                    // "/height.png" added to it.
                    savedImagePath+="/height.png";
                }
            } catch (Throwable exception) {
            }

            return savedImagePath;
        }

        protected final String doInBackground(Void[] params) {

            return this.saveBitmapToFile();
        }

        protected void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * Runs on the main thread, so it may call the listener and touch the fragment manager.
         */
        protected final void onPostExecute(String result) {
            super.onPostExecute(result);
            if (result != null) {
                if (imageSavedListener != null) {
                    imageSavedListener.onImageSaved(result);
                }
                getActivity().getFragmentManager().beginTransaction().remove(AdjustHeightFragment.this).commit();
            } else {
                // A null bitmap means nothing was stretched, so the fragment closes without a
                // toast; a non-null one means saving threw.
                if (bitmapToSave != null) {
                    Toast.makeText(getActivity(), "The picture could not be saved", Toast.LENGTH_SHORT).show();
                }
                closeFragment();
            }
        }
    }

    /**
     * Each set to 1 by onCreateView according to the source image's aspect ratio.
     */
    int isLandscape;
    int isPortrait;
    /**
     * Size the decoded bitmap is scaled to, in pixels; set in onCreateView before
     * decodeScaledBitmap reads them.
     */
    int targetWidth;
    int targetHeight;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // With no stretch made yet, the original goes to Edit_Image and the task receives
            // null, so it only closes the fragment and the listener is not called.
            case R.id.img_height_increment_done:

                if (stretchedBitmap == null) {
                    Edit_Image.setSlimBitmap(originalBitmap);
                    new SaveImageTask(stretchedBitmap).execute();
                } else {
                    Edit_Image.setSlimBitmap(stretchedBitmap);
                    new SaveImageTask(stretchedBitmap).execute();
                }
                break;
            // Discards any stretch and closes without saving or calling the listener.
            case R.id.img_height_increment_clear:
                closeFragment();

                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay()
                .getMetrics(displaymetrics);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.adjust_hieght, container,
                false);
        stretchImageView = (ImageView) view
                .findViewById(R.id.height_increment_stretch_img);
        this.heightSeekBar = (AppCompatSeekBar) view
                .findViewById(R.id.height_adjust_seekbar);
        this.stretchArea = (FrameLayout) view
                .findViewById(R.id.height_increment_stretch_area);
        compareImageView = (ImageView) view.findViewById(R.id.height_increment_compare_img);
        View clear = view
                .findViewById(R.id.img_height_increment_clear);
        View ok = view
                .findViewById(R.id.img_height_increment_done);
        TextView label = (TextView) view
                .findViewById(R.id.img_height_increment_text);
        clear.setOnClickListener(this);
        ok.setOnClickListener(this);
        // Requires a file path under "srcPath"; "bodyType" fills the label.
        String imagePath = getArguments().getString("srcPath");
        getArguments().getString("srcUri");
        if (imagePath == null) {
            closeFragment();
        }
        label.setText(getArguments().getString("bodyType"));
        // Any Throwable from reading EXIF, the bounds or the pixels leaves originalBitmap null,
        // which closes the fragment below and returns the view with no overlay setup.
        try {
            rotation = readExifRotation(imagePath);
            BitmapFactory.Options options = new BitmapFactory.Options();

            // Bounds-only decode: only the size is read, to pick orientation and target size.
            options.inJustDecodeBounds = true;
            //--- Returns null, sizes are in the options variable -------//
            BitmapFactory.decodeFile(imagePath, options);
            float imageAspectRatio = (float) options.outWidth / (float) options.outHeight;
            // A 4000x3000 image has ratio 1.333 and gets 400x300; a 3000x4000 one has 0.75 and
            // gets 300x400. A square image takes the portrait branch and gets 400x400.
            if (imageAspectRatio > 1) {
                //Aspect ratio is greater than 1. Landscape mode
                isLandscape = 1;
                scaledWidth = 400;
                scaledHeight = scaledWidth / imageAspectRatio;
                System.out.println("Its landscape form");
            } else {
                //Aspect ratio is not greater than 1. Portrait mode
                isPortrait = 1;
                scaledHeight = 400;
                scaledWidth = scaledHeight * imageAspectRatio;
                System.out.println("Its potrait form");
            }
            // Truncated to whole pixels here; decodeScaledBitmap reads these, so this must come
            // before it.
            targetWidth = (int) scaledWidth;
            targetHeight = (int) scaledHeight;

            loadedBitmap = decodeScaledBitmap(imagePath);
            originalBitmap = loadedBitmap;
        } catch (Throwable thr) {
            originalBitmap = null;
        }
        if (originalBitmap == null) {
            closeFragment();
        }
        if (originalBitmap != null) {
            compareBitmap = originalBitmap;
            stretchImageView.setImageBitmap(originalBitmap);
            compareImageView.setImageBitmap(compareBitmap);

        } else {
            closeFragment();
            return view;
        }
        // Width and height come from the decoded bitmap, which for 90 or 270 degrees are the
        // target size swapped.
        bitmapWidth = originalBitmap.getWidth();
        bitmapHeight = originalBitmap.getHeight();
        // Provisional band size; LayoutReadyListener sets the real one from the handle positions.
        stretchHeight = bitmapHeight / 3;
        overlayLayout = (RelativeLayout) view
                .findViewById(R.id.height_increment_window_overlay);
        RelativeLayout.LayoutParams overlayParams = (RelativeLayout.LayoutParams) overlayLayout
                .getLayoutParams();
        // Sizes the overlay to the bitmap so handle Y values and bitmap rows line up.
        overlayParams.height = bitmapHeight;
        overlayParams.width = bitmapWidth;
        // The loaded image is the first committed base, so handle touches before any stretch keep
        // this height.
        stretchedHeight = bitmapHeight;
        overlayLayout.setLayoutParams(overlayParams);
        // Handles need the overlay's measured size, so they are created only after the next layout
        // pass.
        overlayLayout.getViewTreeObserver().addOnGlobalLayoutListener(
                new LayoutReadyListener());
        this.heightSeekBar.setOnSeekBarChangeListener(this);
        return view;
    }

    /**
     * One-shot setup after layout: adds the two handles and places the band between them.
     */
    final class LayoutReadyListener implements
            ViewTreeObserver.OnGlobalLayoutListener {

        @Override
        public final void onGlobalLayout() {
            // Removed first so the handles are added only once, though adding them causes more
            // layout passes.
            overlayLayout.getViewTreeObserver().removeOnGlobalLayoutListener(
                    this);
            overlayHeight = overlayLayout.getHeight();
            overlayWidth = overlayLayout.getWidth();
            // Each handle is a plain view 50 rows tall spanning the overlay's full width.
            topHandle = new View(getActivity());
            topHandle.setBackgroundResource(R.drawable.adjust_arrow);
            topHandle.setLayoutParams(new FrameLayout.LayoutParams(
                    overlayWidth, 50));
            overlayLayout.addView(topHandle);
            // The initial band runs from a third to half of the overlay height.
            topHandle.setY(overlayHeight / 3);
            topHandle
                    .setOnTouchListener(new UpperHandleTouchListener());
            bottomHandle = new View(getActivity());
            bottomHandle.setBackgroundResource(R.drawable.adjust_arrow);
            bottomHandle.setLayoutParams(new FrameLayout.LayoutParams(
                    overlayWidth, 50));
            overlayLayout.addView(bottomHandle);
            bottomHandle.setY(overlayHeight / 2);
            bottomHandle
                    .setOnTouchListener(new LowerHandleTouchListener());
            RelativeLayout.LayoutParams stretchParams = (RelativeLayout.LayoutParams) stretchArea
                    .getLayoutParams();
            // For a 300-row bitmap: handles at 100 and 150, band height 50, topMargin 125 and
            // bottomMargin 125.
            stretchParams.height = bitmapHeight / 2 - bitmapHeight
                    / 3;
            stretchParams.topMargin = bitmapHeight / 3 + handleMargin;
            stretchParams.bottomMargin = bitmapHeight / 2
                    - handleMargin;
            stretchArea.setLayoutParams(stretchParams);
            // Matches the handle positions: in the 300-row example splitTop is 100 and
            // stretchHeight 50.
            splitTop = bitmapHeight / 3;
            stretchHeight = (bitmapHeight / 2 - bitmapHeight / 3);
            // Without this, handleY and topHandleBelow keep their defaults and the first seek
            // change moves the handles from Y 0.
            updateHandleBounds();
        }
    }

    /**
     * Drags topHandle while bottomHandle stays fixed; the band covers the rows between the fixed
     * handle and the finger, whichever side it is on.
     */
    private final class UpperHandleTouchListener implements
            View.OnTouchListener {
        // Kept across events of one drag gesture
        float touchOffsetX;
        float touchOffsetY;
        float newX;
        float newY;

        @Override
        public final boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Offsets between the handle's position and the raw touch point keep the
                    // handle at the same spot under the finger while moving.
                    touchOffsetX = v.getX() - event.getRawX();
                    touchOffsetY = v.getY() - event.getRawY();

                    // Starts this drag from the committed base height, dropping any uncommitted
                    // stretch height.
                    bitmapHeight = stretchedHeight;
                    // setProgress may fire onProgressChanged at once, which redraws with the old
                    // band and no stretch; the copy below then makes that result the new base.
                    heightSeekBar.setProgress(0);
                    if (stretchedBitmap != null)
                        originalBitmap = stretchedBitmap.copy(
                                stretchedBitmap.getConfig(), true);
                    stretchArea.setVisibility(View.VISIBLE);
                    // Anchors are taken only on the first upper touch since the last commit; later
                    // touches reuse them or the values the lower handle's release wrote.
                    if (!upperDragActive) {
                        upperBound = bottomHandle.getY();
                        // Touch row plus the handle gap gives roughly the fixed bottom handle's
                        // screen row.
                        upperDragOffset = event.getRawY()
                                + (bottomHandle.getY() - topHandle.getY());
                        upperDragActive = true;
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    newX = event.getRawX() + touchOffsetX;
                    newY = event.getRawY() + touchOffsetY;
                    // The created handles are exactly as wide as the overlay, so this branch
                    // handles their vertical moves.
                    if (overlayWidth == (v.getWidth())) {
                        // Keeps the whole handle inside the overlay; a move outside is ignored and
                        // the handle stays put.
                        if (newY > 0
                                && newY < (overlayHeight - v.getHeight())) {
                            v.setY(newY);
                            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) stretchArea
                                    .getLayoutParams();
                            // Dragged below the fixed handle: the band runs from the fixed handle
                            // down to the finger. With upperBound 150 and newY 190, stretchHeight
                            // is 40.
                            if (newY >= upperBound) {
                                lp.height = (int) (newY - upperBound);
                                // Margins are raw screen rows less the overlay's top on the
                                // screen, so they count from the overlay's top edge.
                                lp.topMargin = (int) upperDragOffset
                                        - overlayScreenTop();
                                lp.bottomMargin = overlayScreenTop() + overlayLayout.getHeight()
                                        - (int) event.getRawY();
                                stretchArea.setLayoutParams(lp);
                                stretchHeight = (int) (newY - upperBound);
                                splitTop = (int) upperDragOffset
                                        - overlayScreenTop();
                            } else {
                                // Dragged above the fixed handle: the band runs from the finger
                                // down to the fixed handle, and splitTop follows the finger. With
                                // upperBound 150 and newY 120, stretchHeight is 30.
                                lp.height = (int) (upperBound - newY);
                                lp.topMargin = (int) event.getRawY()
                                        - overlayScreenTop();
                                lp.bottomMargin = overlayScreenTop() + overlayLayout.getHeight()
                                        - (int) upperDragOffset;
                                stretchArea.setLayoutParams(lp);
                                stretchHeight = (int) (upperBound - newY);
                                splitTop = (int) event.getRawY()
                                        - overlayScreenTop();
                            }
                        }
                    }
                    // A handle narrower than the overlay also moves in X, within the overlay's
                    // bounds on both axes.
                    if (
                            newX > 0
                                    && newX < (overlayWidth - v.getWidth())
                                    && newY > 0
                                    && newY < (overlayHeight - v.getHeight())) {

                        v.setX(newX);
                        v.setY(newY);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    // The moved handle becomes the lower-handle listener's anchor: its Y and its
                    // screen row.
                    savedTopY = newY;
                    lowerDragOffset = event.getRawY();
                    stretchArea.setVisibility(View.INVISIBLE);
                    // Hides the band and records which handle now sits lower, for the next seek
                    // change.
                    updateHandleBounds();
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:
                    break;
                case MotionEvent.ACTION_POINTER_UP:
                    break;
                case MotionEvent.ACTION_OUTSIDE:
                default:
                    break;
            }
            overlayLayout.invalidate();
            // Returning true keeps the following move and up events of the gesture coming to this
            // listener.
            return true;
        }
    }

    /**
     * Mirror of UpperHandleTouchListener for bottomHandle, with topHandle as the fixed anchor.
     */
    private final class LowerHandleTouchListener implements
            View.OnTouchListener {
        // Kept across events of one drag gesture
        float touchOffsetX;
        float touchOffsetY;
        float newX;
        float newY;

        @Override
        public final boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    touchOffsetX = v.getX() - event.getRawX();
                    touchOffsetY = v.getY() - event.getRawY();
                    // Same start as the upper listener: show the band, reset to the committed
                    // height and bar 0, and fold any stretch into the base.
                    stretchArea.setVisibility(View.VISIBLE);
                    bitmapHeight = stretchedHeight;
                    heightSeekBar.setProgress(0);
                    if (stretchedBitmap != null)
                        originalBitmap = stretchedBitmap.copy(
                                stretchedBitmap.getConfig(), true);
                    if (!lowerDragActive) {
                        // Anchors are taken only on the first lower touch since the last commit;
                        // otherwise the values from the upper handle's last release are used.
                        savedTopY = topHandle.getY();
                        // Touch row minus the handle gap gives roughly the fixed top handle's
                        // screen row.
                        lowerDragOffset = event.getRawY()
                                - (bottomHandle.getY() - topHandle.getY());
                        lowerDragActive = true;
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    newX = event.getRawX() + touchOffsetX;
                    newY = event.getRawY() + touchOffsetY;

                    if (overlayWidth == (v.getWidth())) {
                        if (
                                newY > 0
                                        && newY < (overlayHeight - v.getHeight())) {
                            v.setY(newY);
                            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) stretchArea
                                    .getLayoutParams();
                            // Dragged above the fixed handle: the band runs from the finger down
                            // to it, so splitTop follows the finger. With savedTopY 100 and newY
                            // 80 the band is 20 rows.
                            if (savedTopY >= newY) {
                                lp.height = (int) (savedTopY - newY);
                                lp.topMargin = (int) event.getRawY()
                                        - overlayScreenTop();
                                lp.bottomMargin = overlayScreenTop() + overlayLayout.getHeight()
                                        - (int) lowerDragOffset;
                                stretchArea.setLayoutParams(lp);
                                stretchHeight = (int) (savedTopY - newY);
                                splitTop = (int) event.getRawY()
                                        - overlayScreenTop();

                            } else {
                                // Dragged below the fixed handle: the band starts at the fixed
                                // handle and grows down to the finger. With savedTopY 100 and newY
                                // 160, stretchHeight is 60.
                                lp.height = (int) (newY - savedTopY);
                                lp.topMargin = (int) lowerDragOffset
                                        - overlayScreenTop();
                                lp.bottomMargin = overlayScreenTop() + overlayLayout.getHeight()
                                        - (int) event.getRawY();
                                stretchArea.setLayoutParams(lp);
                                stretchHeight = (int) (newY - savedTopY);
                                splitTop = (int) lowerDragOffset
                                        - overlayScreenTop();
                            }
                        }
                    }
                    if (newX > 0
                            && newX < (overlayWidth - v.getWidth())
                            && newY > 0
                            && newY < (overlayHeight - v.getHeight())) {
                        {
                            v.setX(newX);
                            v.setY(newY);
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    // The released lower handle becomes the upper listener's anchor, as its screen
                    // row and its Y.
                    upperDragOffset = event.getRawY();
                    upperBound = newY;
                    stretchArea.setVisibility(View.INVISIBLE);
                    updateHandleBounds();
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:
                    break;
                case MotionEvent.ACTION_POINTER_UP:
                    break;
                case MotionEvent.ACTION_OUTSIDE:
                default:
                    break;
            }
            overlayLayout.invalidate();
            return true;
        }
    }

    /**
     * loadedBitmap and scaledBmp both hold the decoded image; scaledWidth and scaledHeight are the
     * target size before truncation.
     */
    Bitmap loadedBitmap = null;
    Bitmap scaledBmp = null;
    float aspectRatio = 0;
    float scaledWidth = 0;
    float scaledHeight = 0;

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Called for user moves and for the setProgress(0) resets, so each redraw starts again
        // from originalBitmap and never builds on the previous result.
        stretchDelta = progress;
        // Recycles the bitmap shown so far before allocating the next; it is replaced in the image
        // view a few lines below.
        previousResult = stretchedBitmap;
        if (previousResult != null && !previousResult.isRecycled()) {
            previousResult.recycle();
            previousResult = null;
        }
        // The new bitmap is exactly stretchDelta rows taller than the base; zero progress gives a
        // same-size copy.
        stretchedBitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight
                + stretchDelta, Bitmap.Config.ARGB_8888);
        // Copy the part above the band, stretch the band by stretchDelta, shift the rest down
        Canvas canvas = new Canvas(stretchedBitmap);
        canvas.drawBitmap(originalBitmap, new Rect(0, 0, bitmapWidth,
                splitTop), new Rect(0, 0, bitmapWidth, splitTop), null);
        // For height 300, splitTop 100, stretchHeight 50 and delta 20: rows 0-100 stay, rows
        // 100-150 are scaled into 100-170, and rows 150-300 land at 170-320.
        canvas.drawBitmap(originalBitmap, new Rect(0, splitTop,
                bitmapWidth, splitTop + stretchHeight), new Rect(0, splitTop,
                bitmapWidth, splitTop + stretchHeight + stretchDelta), null);
        canvas.drawBitmap(originalBitmap, new Rect(0,
                        splitTop + stretchHeight, bitmapWidth, bitmapHeight),
                new Rect(0, splitTop + stretchHeight + stretchDelta,
                        bitmapWidth, bitmapHeight + stretchDelta), null);
        stretchImageView.setImageBitmap(stretchedBitmap);
        RelativeLayout.LayoutParams overlayParams = (RelativeLayout.LayoutParams) overlayLayout
                .getLayoutParams();
        // Grows the overlay with the image so the moved handle stays inside it.
        overlayParams.height = bitmapHeight + stretchDelta;
        overlayParams.width = bitmapWidth;
        overlayLayout.setLayoutParams(overlayParams);
        // handleY is the lower handle's Y from the end of the last drag or commit, so repeated seek
        // changes move it to an absolute offset and it does not drift.
        if (topHandleBelow) {
            topHandle.setY(handleY + stretchDelta);
        } else {
            bottomHandle.setY(handleY + stretchDelta);
        }

        // Shows the band while the bar moves; a handle release hides it again.
        stretchArea.setVisibility(View.VISIBLE);
    }

    @Override
    public void onStartTrackingTouch(SeekBar arg0) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar arg0) {
        // A touch that made no stretch yet has nothing to commit.
        if (stretchedBitmap == null) {
            return;
        }
        // Commits the stretch: later drags and seek moves start from this copy, and
        // stretchedHeight becomes the new base height, so the next gesture adds on top of this
        // one. The band keeps the rows it grew by, the lower handle stays at its end, and the bar
        // goes back to 0, which now stands for this copy as it is.
        originalBitmap = stretchedBitmap.copy(Bitmap.Config.ARGB_8888, true);
        // With a 300-row base and delta 20, the base and committed heights both become 320 and the
        // band grows from 50 to 70 rows.
        stretchedHeight = bitmapHeight + stretchDelta;
        bitmapHeight = stretchedHeight;
        stretchHeight += stretchDelta;
        // Re-reads the lower handle's Y after the seek change moved it, so the next seek change
        // adds on top of it.
        updateHandleBounds();
        // This redraws once at delta 0 from the new base, leaving a same-size stretchedBitmap for
        // the done button or the next touch.
        heightSeekBar.setProgress(0);
        // Cleared so the next drag takes fresh anchors from where the handles now are.
        lowerDragActive = false;
        upperDragActive = false;
    }

}
