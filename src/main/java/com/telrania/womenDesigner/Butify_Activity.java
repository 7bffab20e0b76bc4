/*
 * Runs a makeup editor screen. It shows a photo handed in through setSourceBitmap under a DrawView
 * overlay, and a five-button tool bar picks the overlay pattern or the editing mode. The blush and
 * glitter buttons set a default pattern, set the two mode flags and start a load task. That task
 * decodes every resource in blushIds or hairIds off the UI thread, builds a fresh
 * ThumbnailAdapter, and swaps it into the horizontal thumbnail list in onPostExecute. Thumbnail
 * taps go to ThumbnailClickListener, which reads the mode flags and the package-visible views.
 * Save copies the container's drawing into the static resultBitmap and finishes with RESULT_OK.
 */
package com.telrania.womenDesigner;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telrania.womenDesigner.view.ContainerLayout;
import com.telrania.womenDesigner.view.DrawView;

import java.util.ArrayList;
import java.util.List;

public class Butify_Activity extends Activity
{
    /**
     * Filled in onCreate from the display metrics. Both ContainerLayouts start at the full screen
     * width and five sixths of the height; for example, a 1920 px tall screen gives 1920 - 1920/6
     * = 1600 px.
     */
    private int screenWidth, screenHeight;
    private int blushIndex  = 0;
    private int glitterIndex = 0;
    private int removeIndex = 0;
    private int zoomIndex  = 1;
    /**
     * Read by ThumbnailClickListener at tap time to choose which pattern table a tapped position
     * maps to. The blush handler and onCreate set blushMode true and glitterMode false, and the
     * glitter handler does the reverse, so the two are never both true. Remove, zoom, save and
     * hide leave both flags unchanged.
     */
    boolean blushMode =false;
    boolean glitterMode=false;
    /**
     * Tints for the tool bar. The active tool's icon and label get selectedColor and the other
     * four get normalColor.
     */
    private int selectedColor;
    private int normalColor;
    private  Typeface typeface;

    /**
     * These views are package-visible because ThumbnailClickListener hides them after a pattern is
     * picked.
     */
    RelativeLayout lineLayer;
    RelativeLayout categoryLayer;
    LinearLayout blushButton;
    LinearLayout glitterButton;
    LinearLayout removeButton;
    LinearLayout zoomButton;
    LinearLayout saveButton;
    Context context;
    ImageView blushIcon;
    ImageView glitterIcon;
    ImageView removeIcon;
    ImageView zoomIcon;
    ImageView saveIcon;
    TextView zoomLabel;
    TextView saveLabel;
    TextView removeLabel;
    TextView glitterLabel;
    TextView blushLabel;

    ContainerLayout editView;
    ImageTouchListener touchListener;

    /**
     * Overlay whose pattern bitmap is replaced by the tool buttons and by thumbnail taps; remove
     * also clears its offscreenCanvas directly.
     */
    DrawView drawView;
    LinearLayout categoryPanel;
    RecyclerView thumbnailList;
    ImageButton hideButton;
    /**
     * Replaced on a worker thread by each load task, but handed to thumbnailList only in that
     * task's onPostExecute on the UI thread.
     */
    public ThumbnailAdapter adapter;
    private ArrayList<Bitmap> thumbnails;
    ImageView backImage;
    RelativeLayout topBar;

    ContainerLayout containerView;
    /**
     * Static, so a caller must set it through setSourceBitmap before this activity starts.
     * onCreate reads its width and height, so null there throws.
     */
    private static Bitmap sourceBitmap;

    /**
     * Thirty-eight blush thumbnails. Index i here must stay in step with case i of the blush
     * switch in ThumbnailClickListener, which loads blushfull(i+1); for example, blush5 at index 4
     * pairs with blushfull5.
     */
    int blushIds[]=
            {
                    R.drawable.blush1,
                    R.drawable.blush2,
                    R.drawable.blush3,
                    R.drawable.blush4,
                    R.drawable.blush5,
                    R.drawable.blush6,
                    R.drawable.blush7,
                    R.drawable.blush8,
                    R.drawable.blush9,
                    R.drawable.blush10,
                    R.drawable.blush11,
                    R.drawable.blush12,
                    R.drawable.blush13,
                    R.drawable.blush14,
                    R.drawable.blush15,
                    R.drawable.blush16,
                    R.drawable.blush17,
                    R.drawable.blush18,
                    R.drawable.blush19,
                    R.drawable.blush20,
                    R.drawable.blush21,
                    R.drawable.blush22,
                    R.drawable.blush23,
                    R.drawable.blush24,
                    R.drawable.blush25,
                    R.drawable.blush26,
                    R.drawable.blush27,
                    R.drawable.blush28,
                    R.drawable.blush29,
                    R.drawable.blush30,
                    R.drawable.blush31,
                    R.drawable.blush32,
                    R.drawable.blush33,
                    R.drawable.blush34,
                    R.drawable.blush35,
                    R.drawable.blush36,
                    R.drawable.blush37,
                    R.drawable.blush38

            };

    /**
     * Twenty-nine glitter thumbnails, in the same order as the glitter switch in
     * ThumbnailClickListener. Each name's suffix matches the pattern drawable of the same index,
     * for example hair1_00eeee at index 0 pairs with h00eeee in case 0.
     */
    int hairIds[]=
            {
                    R.drawable.hair1_00eeee,
                    R.drawable.hair2_7d9ec0,
                    R.drawable.hair3_8d4a43,
                    R.drawable.hair4_8e8e38,
                    R.drawable.hair5_4876ff,
                    R.drawable.hair6_7171c6,
                    R.drawable.hair7_71635a,
                    R.drawable.hair8_91553d,
                    R.drawable.hair9_977961,
                    R.drawable.hair10_a56b46,
                    R.drawable.hair11_ab82ff,
                    R.drawable.hair12_b7a69e,
                    R.drawable.hair13_b55239,
                    R.drawable.hair14_bcd2ee,
                    R.drawable.hair15_bcee68,
                    R.drawable.hair16_c1ffc1,
                    R.drawable.hair17_d8bfd8,
                    R.drawable.hair18_d02090,
                    R.drawable.hair19_e6cea8,
                    R.drawable.hair20_eee0e5,
                    R.drawable.hair21_eee9e9,
                    R.drawable.hair22_f0e68c,
                    R.drawable.hair23_ff83fa,
                    R.drawable.hair24_ff4040,
                    R.drawable.hair25_ff8000,
                    R.drawable.hair26_ffa07a,
                    R.drawable.hair27_ffaeb9,
                    R.drawable.hair28_ffb90f,
                    R.drawable.hair29_fff5e1
            };

    /**
     * Runs pending finalizers and then asks the runtime twice for a collection. Both calls are
     * only requests. Both load tasks call this right after swapping adapters, so the bitmaps of
     * the old list have no remaining reference from this activity.
     */
    public static void collectGarbage()
    {
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
    }

    /**
     * The caller must call this before starting the activity, because onCreate sizes containerView
     * from this bitmap's dimensions.
     */
    public static void setSourceBitmap(Bitmap bitmap)
    {
        sourceBitmap = bitmap;
    }

    /**
     * Written only by the save handler. A caller that gets RESULT_OK reads the edited image from
     * here.
     */
    public static Bitmap resultBitmap;

    /**
     * A result for request code 1001 closes this screen too, whatever its result code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001)
            finish();
    }

    /**
     * super is not called, so back only closes the screen through the dialog. Touch interception
     * is switched off first so that zoom mode does not stay active behind the dialog. The dialog
     * cannot be dismissed by tapping outside it. "Yes" finishes without setting a result, so the
     * caller sees the default RESULT_CANCELED and resultBitmap keeps whatever it held before.
     */
    @Override
    public void onBackPressed()
    {
        ContainerLayout.setInterceptTouch(false);
        //display a dialogue box
        AlertDialog.Builder adb = new AlertDialog.Builder(this);
        adb.setTitle("Exit");
        adb.setIcon(R.mipmap.ic_launcher);
        adb.setMessage("Do you really want to exit?").setCancelable(false).setPositiveButton("Yes", new DialogInterface.OnClickListener()
        {
            @Override
            public final void onClick(DialogInterface dialog, int which)
            {
                finish();
            }
        }).setNegativeButton("No", new DialogInterface.OnClickListener()
        {
            @Override
            public final void onClick(DialogInterface dialog, int which)
            {
                dialog.cancel();
            }
        });
        AlertDialog alert = adb.create();
        alert.show();
    }

    /**
     * The window feature is requested before setContentView, as Android requires. The initial
     * state matches the blush button's handler, except that the starting pattern is
     * R.drawable.shades instead of blushfull33.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_butify);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;

        context = Butify_Activity.this;
        blushButton=(LinearLayout) findViewById(R.id.blush);
        glitterButton=(LinearLayout) findViewById(R.id.glitter);
        removeButton=(LinearLayout) findViewById(R.id.remove);
        zoomButton=(LinearLayout) findViewById(R.id.zoom);
        saveButton=(LinearLayout) findViewById(R.id.save);

        backImage=(ImageView) findViewById(R.id.back_image);
        blushIcon=(ImageView) findViewById(R.id.blush_imageV);
        glitterIcon=(ImageView) findViewById(R.id.glitter_imageV);
        removeIcon=(ImageView) findViewById(R.id.remove_imageV);
        zoomIcon=(ImageView) findViewById(R.id.zoom_imageV);
        saveIcon=(ImageView) findViewById(R.id.save_imageV);

        blushLabel =(TextView) findViewById(R.id.blush_textV);
        glitterLabel =(TextView) findViewById(R.id.glitter_textV);
        removeLabel =(TextView) findViewById(R.id.remove_textV);
        zoomLabel =(TextView) findViewById(R.id.zoom_textV);
        saveLabel =(TextView) findViewById(R.id.save_textV);

        selectedColor=getResources().getColor(R.color.darkblue);
        normalColor=getResources().getColor(R.color.grey_color);
        typeface= Typeface.createFromAsset(context.getAssets(), "Montserrat-Bold.ttf");

        blushLabel.setTypeface(typeface);
        glitterLabel.setTypeface(typeface);
        removeLabel.setTypeface(typeface);
        zoomLabel.setTypeface(typeface);
        saveLabel.setTypeface(typeface);

        topBar =(RelativeLayout) findViewById(R.id.topbarfor_recyclerview);
        hideButton=(ImageButton) findViewById(R.id.hide_category_recyclerview);
        thumbnails =new ArrayList<>();
        touchListener =new ImageTouchListener();

        editView=(ContainerLayout) findViewById(R.id.edit_view);
        // The edit view keeps the screen-based size; only containerView is resized to the photo
        // below.
        editView.getLayoutParams().width=screenWidth;
        editView.getLayoutParams().height=screenHeight-screenHeight/6;
        editView.setOnTouchListener(touchListener);

        drawView=(DrawView) findViewById(R.id.drawingView);
        categoryPanel =(LinearLayout) findViewById(R.id.categoryfourlayout);
        thumbnailList =(RecyclerView) findViewById(R.id.category4_gallery_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        thumbnailList.setLayoutManager(layoutManager);
        thumbnailList.setItemAnimator(new DefaultItemAnimator());

        containerView =(ContainerLayout) findViewById(R.id.containerlayout);
        containerView.getLayoutParams().width=screenWidth;
        containerView.getLayoutParams().height=screenHeight-screenHeight/6;
        containerView.setOnTouchListener(touchListener);
        ContainerLayout.setInterceptTouch(false);

        lineLayer =(RelativeLayout) findViewById(R.id.showline);
        categoryLayer =(RelativeLayout) findViewById(R.id.recyclerview_for_cateogery_layout);
        backImage.setImageBitmap(sourceBitmap);

        // Overrides the screen-based size set above with the photo's pixel size. A 720x960 bitmap,
        // for example, gives a 720x960 px container whatever the screen size.
        ViewGroup.LayoutParams containerviewparams = containerView.getLayoutParams();
        containerviewparams.width=sourceBitmap.getWidth();
        containerviewparams.height=sourceBitmap.getHeight();
        containerView.setLayoutParams(containerviewparams);

        lineLayer.setVisibility(View.VISIBLE);
        categoryLayer.setVisibility(View.VISIBLE);
        blushIcon.setColorFilter(selectedColor);
        glitterIcon.setColorFilter(normalColor);
        removeIcon.setColorFilter(normalColor);
        zoomIcon.setColorFilter(normalColor);
        saveIcon.setColorFilter(normalColor);
        blushLabel.setTextColor(selectedColor);
        glitterLabel.setTextColor(normalColor);
        removeLabel.setTextColor(normalColor);
        zoomLabel.setTextColor(normalColor);
        saveLabel.setTextColor(normalColor);
        ContainerLayout.setInterceptTouch(false);
        Bitmap patern= BitmapFactory.decodeResource(context.getResources(), R.drawable.shades);
        drawView.setPatern(patern);
        // The same alpha value 100 is used by every pattern change in both files.
        drawView.setAlpha(100);
        blushMode =true;
        glitterMode=false;

        if (categoryPanel.getVisibility()==View.GONE)
            categoryPanel.setVisibility(View.VISIBLE);
        if (topBar.getVisibility()==View.GONE)
            topBar.setVisibility(View.VISIBLE);
        if (hideButton.getVisibility()==View.GONE)
            hideButton.setVisibility(View.VISIBLE);
        // Each run of this task fills a new thumbnails list for a new adapter; the loads run one
        // after another on AsyncTask's serial executor.
        BlushLoadTask blush=new BlushLoadTask();
        // The progress dialog opens at once, and the thumbnail list stays empty until this task's
        // onPostExecute sets the adapter.
        blush.execute();

        // Shows the category panel, highlights blush, installs blushfull33 as the default pattern,
        // switches the mode flags and reloads the 38 blush thumbnails. The mode flags change at
        // once, while the old thumbnail list stays on screen until the new adapter arrives.
        blushButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                lineLayer.setVisibility(View.VISIBLE);
                categoryLayer.setVisibility(View.VISIBLE);
                blushIcon.setColorFilter(selectedColor);
                glitterIcon.setColorFilter(normalColor);
                removeIcon.setColorFilter(normalColor);
                zoomIcon.setColorFilter(normalColor);
                saveIcon.setColorFilter(normalColor);
                blushLabel.setTextColor(selectedColor);
                glitterLabel.setTextColor(normalColor);
                removeLabel.setTextColor(normalColor);
                zoomLabel.setTextColor(normalColor);
                saveLabel.setTextColor(normalColor);
                ContainerLayout.setInterceptTouch(false);
                Bitmap pattern= BitmapFactory.decodeResource(context.getResources(), R.drawable.blushfull33);
                drawView.setPatern(pattern);
                drawView.setAlpha(100);
                blushMode =true;
                glitterMode=false;

                if (categoryPanel.getVisibility()==View.GONE)
                    categoryPanel.setVisibility(View.VISIBLE);
                if (topBar.getVisibility()==View.GONE)
                    topBar.setVisibility(View.VISIBLE);
                if (hideButton.getVisibility()==View.GONE)
                    hideButton.setVisibility(View.VISIBLE);
                BlushLoadTask blush=new BlushLoadTask();
                blush.execute();

            }
        });

        // Same steps as blush, but with the glitter highlight, the h0c5f06 default pattern,
        // glitterMode set true, and a reload of the 29 hair thumbnails.
        glitterButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                lineLayer.setVisibility(View.VISIBLE);
                categoryLayer.setVisibility(View.VISIBLE);
                blushIcon.setColorFilter(normalColor);
                glitterIcon.setColorFilter(selectedColor);
                removeIcon.setColorFilter(normalColor);
                zoomIcon.setColorFilter(normalColor);
                saveIcon.setColorFilter(normalColor);
                blushLabel.setTextColor(normalColor);
                glitterLabel.setTextColor(selectedColor);
                removeLabel.setTextColor(normalColor);
                zoomLabel.setTextColor(normalColor);
                saveLabel.setTextColor(normalColor);
                ContainerLayout.setInterceptTouch(false);
                Bitmap pattern1= BitmapFactory.decodeResource(context.getResources(), R.drawable.h0c5f06);
                drawView.setPatern(pattern1);
                drawView.setAlpha(100);
                glitterMode=true;
                blushMode =false;

                if (categoryPanel.getVisibility()==View.GONE)
                    categoryPanel.setVisibility(View.VISIBLE);
                if (topBar.getVisibility()==View.GONE)
                    topBar.setVisibility(View.VISIBLE);
                if (hideButton.getVisibility()==View.GONE)
                    hideButton.setVisibility(View.VISIBLE);
                HairLoadTask hair=new HairLoadTask();
                hair.execute();
            }
        });

        // Hides the panels and the top bar but not hideButton. It installs the transparent pattern
        // and then erases every pixel already painted on the DrawView's offscreen canvas.
        // PorterDuff CLEAR ignores the color and zeroes the destination, and invalidate makes the
        // view redraw the now-empty canvas. The mode flags stay as they were.
        removeButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {

                lineLayer.setVisibility(View.GONE);
                categoryLayer.setVisibility(View.GONE);
                blushIcon.setColorFilter(normalColor);
                glitterIcon.setColorFilter(normalColor);
                removeIcon.setColorFilter(selectedColor);
                zoomIcon.setColorFilter(normalColor);
                saveIcon.setColorFilter(normalColor);
                blushLabel.setTextColor(normalColor);
                glitterLabel.setTextColor(normalColor);
                removeLabel.setTextColor(selectedColor);
                zoomLabel.setTextColor(normalColor);
                saveLabel.setTextColor(normalColor);

                if (categoryPanel.getVisibility()==View.VISIBLE)
                    categoryPanel.setVisibility(View.GONE);
                if (topBar.getVisibility()==View.VISIBLE)
                {
                    topBar.setVisibility(View.GONE);
                }

                Bitmap pattern2= BitmapFactory.decodeResource(context.getResources(), R.drawable.transparent);
                drawView.setPatern(pattern2);
                ContainerLayout.setInterceptTouch(false);
                drawView.offscreenCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                drawView.invalidate();
            }
        });

        // This is the only place where touch interception is turned on; every other tool handler
        // and back press turn it off again. The panels and top bar are hidden so that they do not
        // cover the container.
        zoomButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                lineLayer.setVisibility(View.GONE);
                categoryLayer.setVisibility(View.GONE);
                blushIcon.setColorFilter(normalColor);
                glitterIcon.setColorFilter(normalColor);
                removeIcon.setColorFilter(normalColor);
                zoomIcon.setColorFilter(selectedColor);
                saveIcon.setColorFilter(normalColor);
                blushLabel.setTextColor(normalColor);
                glitterLabel.setTextColor(normalColor);
                removeLabel.setTextColor(normalColor);
                zoomLabel.setTextColor(selectedColor);
                saveLabel.setTextColor(normalColor);

                if (categoryPanel.getVisibility()==View.VISIBLE)
                    categoryPanel.setVisibility(View.GONE);
                if (topBar.getVisibility()==View.VISIBLE)
                    topBar.setVisibility(View.GONE);

                ContainerLayout.setInterceptTouch(true);


            }
        });

        // Deselects every tool and turns interception off. It then captures containerView as
        // currently drawn into resultBitmap, returns RESULT_OK and closes the screen.
        saveButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                blushIcon.setColorFilter(normalColor);
                glitterIcon.setColorFilter(normalColor);
                removeIcon.setColorFilter(normalColor);
                zoomIcon.setColorFilter(normalColor);
                saveIcon.setColorFilter(normalColor);
                blushLabel.setTextColor(normalColor);
                glitterLabel.setTextColor(normalColor);
                removeLabel.setTextColor(normalColor);
                zoomLabel.setTextColor(normalColor);
                saveLabel.setTextColor(normalColor);
                ContainerLayout.setInterceptTouch(false);

                containerView.setDrawingCacheEnabled(true);
                // The bitmap is taken from the drawing cache before destroyDrawingCache releases
                // that cache on the next line, so this order must be kept.
                resultBitmap= Bitmap.createBitmap(containerView.getDrawingCache());
                containerView.destroyDrawingCache();

                try
                {
                    // The result must be set before finish() for the caller to receive RESULT_OK.
                    setResult(RESULT_OK);
                    finish();
                } catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        });

        // Collapses the thumbnail panel and hides this button itself, while the top bar stays
        // visible. Tapping blush or glitter shows everything again.
        hideButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                lineLayer.setVisibility(View.GONE);
                categoryLayer.setVisibility(View.GONE);
                if (categoryPanel.getVisibility()==View.VISIBLE)
                    categoryPanel.setVisibility(View.GONE);
                if (hideButton.getVisibility()==View.VISIBLE)
                    hideButton.setVisibility(View.GONE);
            }
        });

    }

    /**
     * Shows a list of full-size bitmaps as 50x50 thumbnails. Each bound item gets a
     * ThumbnailClickListener built from this adapter and the item's position.
     */
    final class ThumbnailAdapter extends RecyclerView.Adapter
    {
        public int selectedPosition=-1;
        public ImageView selectedView = null;
        /**
         * Kept as passed in. Each load task gives a new adapter its own new list.
         */
        private List<Bitmap> bitmaps;
        // owning activity, used by the item click listener
        final Butify_Activity activity = Butify_Activity.this;
        public final class ThumbnailHolder extends RecyclerView.ViewHolder
        {
            public ImageView thumbnail;

            public ThumbnailHolder(View itemView)
            {
                super(itemView);
                thumbnail=(ImageView) itemView.findViewById(R.id.imageStickers);
            }
        }
        public ThumbnailAdapter(List<Bitmap> bitmaps)
        {
            this.bitmaps = bitmaps;
        }

        @Override
        public int getItemCount() {
            return bitmaps.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position)
        {
            // This cast holds because onCreateViewHolder only ever creates ThumbnailHolder
            // instances.
            ThumbnailHolder holder=(ThumbnailHolder)viewHolder;
            try
            {

                int size=50;
                // Each bind creates a new 50x50 bitmap, stretched to that size whatever the
                // source's aspect ratio. The full-size source stays in the list.
                Bitmap bitmap=Bitmap.createScaledBitmap(bitmaps.get(position), size, size, true);
                holder.thumbnail.setImageBitmap(bitmap);
                holder.thumbnail.setTag(new Integer(position));
                // A new listener is created on every bind, so a recycled holder always reports its
                // current position.
                holder.thumbnail.setOnClickListener(new ThumbnailClickListener(this, position));
            } catch (Exception e)
            {
                e.printStackTrace();
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
        {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.blush_adapter_view, parent, false);

            return new ThumbnailHolder(itemView);
        }
    }

    /**
     * Shows a progress dialog on the UI thread, then decodes all 38 blush resources on a worker
     * thread. Back on the UI thread it attaches the new adapter, dismisses the dialog and requests
     * a collection.
     */
    private final class BlushLoadTask extends AsyncTask<Void, Void,Void>
    {
        /**
         * Created when the task is constructed, so the task must be built on the UI thread while
         * the activity is alive.
         */
        ProgressDialog progressDialog = new ProgressDialog(Butify_Activity.this);

        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
            progressDialog.setMessage("\tLoading...");
            progressDialog.show();
        }


        @Override
        protected Void doInBackground(Void... params)
        {

            //do background work
            // A new list, so the adapter still shown keeps its own until onPostExecute swaps in
            // the new adapter.
            thumbnails = new ArrayList<>();

            for (int i=0;i<blushIds.length;i++)
            {
                // Each decode is full size; the ThumbnailAdapter shrinks them only when it binds
                // an item.
                Bitmap bitmap= BitmapFactory.decodeResource(getResources(),blushIds[i]);
                thumbnails.add(bitmap);
            }

            adapter=new ThumbnailAdapter(thumbnails);

            return null;
        }

        @Override
        protected void onPostExecute(Void result)
        {
            super.onPostExecute(result);
            // Replacing the adapter drops the previous list from the RecyclerView, and
            // collectGarbage then runs after the dialog closes.
            thumbnailList.setAdapter(adapter);
            progressDialog.dismiss();
            collectGarbage();
        }
    }


    /**
     * Same flow as BlushLoadTask, but it decodes the 29 hairIds resources for glitter mode.
     */
    private final class HairLoadTask extends AsyncTask<Void, Void,Void>
    {
        ProgressDialog progressDialog = new ProgressDialog(Butify_Activity.this);

        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
            progressDialog.setMessage("\tLoading...");
            progressDialog.show();
        }


        @Override
        protected Void doInBackground(Void... params)
        {
            //do background work
            thumbnails = new ArrayList<>();

            for (int i = 0; i< hairIds.length; i++)
            {
                Bitmap bitmap= BitmapFactory.decodeResource(getResources(), hairIds[i]);
                thumbnails.add(bitmap);
            }

            adapter=new ThumbnailAdapter(thumbnails);

            return null;
        }

        @Override
        protected void onPostExecute(Void result)
        {
            super.onPostExecute(result);
            // Attaches the adapter built in doInBackground. That field is overwritten by every
            // load task, so with two tasks queued each attaches whatever adapter was written last.
            thumbnailList.setAdapter(adapter);
            progressDialog.dismiss();
            collectGarbage();
        }
    }

}
