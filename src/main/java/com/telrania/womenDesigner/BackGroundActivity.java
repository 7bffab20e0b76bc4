/*
 * Lets the user place a traced image over one of several background drawables, then takes a
 * snapshot of the combined layout and hands it to FiltersActivity. onCreate picks the source
 * image, starts a banner ad, and loads a Facebook interstitial. If that interstitial reports an
 * error, onCreate builds a MoPub interstitial as a fallback. The static pending fields carry the
 * next screen across an interstitial. showAdThenStart fills them and either shows a ready ad,
 * whose dismiss listener launches the target and clears pendingContext, or starts the target at
 * once. Because the interstitials and pending fields are static, every caller of showAdThenStart
 * shares them, and onCreate must have run before they are used.
 */
package com.telrania.womenDesigner;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;

public class BackGroundActivity extends Activity implements View.OnClickListener{
    /**
     * backgroundImage is the backdrop that the thumbnail clicks swap. croppedImage shows
     * sourceBitmap and gets an ImageTouchListener in onCreate.
     */
    ImageView backgroundImage,croppedImage;
    LayoutInflater inflater;
    /**
     * Snapshot of mainContent taken by the save button and passed to FiltersActivity.
     */
    Bitmap savedBitmap;
    /**
     * Set in onCreate from Edit_Image.capturedBitmap when Edit_Image.adDismissed is true,
     * otherwise from Erase2Activity.currentBitmap.
     */
    public static Bitmap sourceBitmap;
    ImageButton saveButton;
    RelativeLayout mainContent;
    AdView adView;
    public static InterstitialAd facebookInterstitial;
    public static MoPubInterstitial mopubInterstitial;
    /**
     * Pending launch state written by showAdThenStart and read by both interstitial dismiss
     * listeners. pendingContext is nulled after each launch, and showAdThenStart always sets
     * requestCode to 10.
     */
    public static Context pendingContext;
    public static Class<?> pendingTarget;
    public static String pendingExtra;
    public static int requestCode;
    LinearLayout imageScroll, backgroundLayout;
    /**
     * Thumbnail drawables, where array index i selects the backdrop in the click switch. For
     * example, index 0 shows nonebtn and selects backgroundframe0, and index 3 shows bgt03 and
     * selects bg03.
     */
    int backgroundIds[] = {
            R.drawable.nonebtn,
            R.drawable.bgt01,
            R.drawable.bgt02,
            R.drawable.bgt03,
            R.drawable.bgt04,
            R.drawable.bgt05,
            R.drawable.bgt06,
            R.drawable.bgt07,
            R.drawable.bgt08,
            R.drawable.bgt09,
            R.drawable.bgt10,
            R.drawable.bgt11,
            R.drawable.bgt12,
            R.drawable.bgt13,
            R.drawable.bgt14,
    };
    /**
     * Requests the next Facebook ad so a later showAdThenStart can find one loaded. It needs
     * facebookInterstitial to have been created in onCreate.
     */
    public static void loadFacebookAd(){
        facebookInterstitial.loadAd();
    }

    // Shows an interstitial if one is ready; the target is started once it is dismissed.
    public static void showAdThenStart(Context context, Class<?> target, String extra) {
        // The targets are stored before any ad is shown, because the dismiss callbacks read them
        // afterwards instead of receiving them as arguments.
        pendingContext = context;
        pendingTarget = target;
        requestCode = 10;
        pendingExtra = extra;
        // Facebook is tried first. MoPub is only tried when it exists, which happens only after a
        // Facebook onError, and when it reports ready.
        if (facebookInterstitial.isAdLoaded()){
            facebookInterstitial.show();
        }
        else if (mopubInterstitial != null && mopubInterstitial.isReady()){
            mopubInterstitial.show();
        }
        else{
            // No ad is ready, so the target starts immediately. The cast requires the caller's
            // context to be an Activity.
            Intent intent = new Intent(pendingContext, pendingTarget);
            ((Activity) pendingContext).startActivityForResult(intent, requestCode);
            pendingContext = null;
        }
    }
    public static void loadMopubAd(){
        mopubInterstitial.load();
    }
    /**
     * Builds the intent from the given context but starts it from this activity, so the result
     * comes back here. The parameter requestCode shadows the static field of the same name.
     */
    public final void launchActivity(Context context, Class<?> target, int requestCode) {
        Intent intent = new Intent(context, target);
        startActivityForResult(intent, requestCode);
    }


    @Override
    public void onBackPressed() {
        // Asks for confirmation before leaving. setCancelable(false) means the dialog can only be
        // closed with its buttons.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Exit");
        builder.setIcon(R.mipmap.ic_launcher);
        builder.setMessage("Do you really want to exit?")
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        setResult(RESULT_OK);
                        // Clearing the flag makes the next onCreate take its image from
                        // Erase2Activity.currentBitmap instead of Edit_Image.capturedBitmap.
                        Edit_Image.adDismissed=false;
                        finish();
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }


    /**
     * Maps the fixed ids bgzero to bgfourteen to the same backdrops as the thumbnail strip, for
     * any view that uses this activity as its listener.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.bgzero:
                backgroundImage.setImageResource(R.drawable.backgroundframe0);
                break;
            case R.id.bgone:
                backgroundImage.setImageResource(R.drawable.bg01);
                break;
            case R.id.bgtwo:
                backgroundImage.setImageResource(R.drawable.bg02);
                break;
            case R.id.bgthree:
                backgroundImage.setImageResource(R.drawable.bg03);
                break;
            case R.id.bgfour:
                backgroundImage.setImageResource(R.drawable.bg04);
                break;
            case R.id.bgfive:
                backgroundImage.setImageResource(R.drawable.bg05);
                break;
            case R.id.bgsix:
                backgroundImage.setImageResource(R.drawable.bg06);
                break;
            case R.id.bgseven:
                backgroundImage.setImageResource(R.drawable.bg07);
                break;
            case R.id.bgeight:
                backgroundImage.setImageResource(R.drawable.bg08);
                break;
            case R.id.bgnine:
                backgroundImage.setImageResource(R.drawable.bg09);
                break;
            case R.id.bgten:
                backgroundImage.setImageResource(R.drawable.bg10);
                break;
            case R.id.bgeleven:
                backgroundImage.setImageResource(R.drawable.bg11);
                break;
            case R.id.bgtwelve:
                backgroundImage.setImageResource(R.drawable.bg12);
                break;
            case R.id.bgthirteen:
                backgroundImage.setImageResource(R.drawable.bg13);
                break;
            case R.id.bgfourteen:
                backgroundImage.setImageResource(R.drawable.bg14);
                break;
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_back_ground);
        backgroundImage = (ImageView)findViewById(R.id.backgroundimage);
        ImageTouchListener touchListener = new ImageTouchListener();
        croppedImage = (ImageView)findViewById(R.id.croppedimage);
        inflater = LayoutInflater.from(this);
        mainContent = (RelativeLayout)findViewById(R.id.maincontent);
        saveButton = (ImageButton)findViewById(R.id.savebg);
        imageScroll = (LinearLayout) findViewById(R.id.image_scroll);
        // The ads SDK is initialised before the banner request below is made.
        MobileAds.initialize(getApplicationContext(), "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        adView = (AdView) findViewById(R.id.adView2);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        adView.loadAd(adRequest);
        // Each onCreate replaces the static interstitial with one tied to this instance, so its
        // listener launches from this activity.
        facebookInterstitial = new InterstitialAd(this,getString(R.string.facebookfullid));
        facebookInterstitial.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                loadFacebookAd();
                launchActivity(pendingContext, pendingTarget, requestCode);
                pendingContext = null;
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Each Facebook error builds and loads a fresh MoPub interstitial, replacing any
                // earlier one. Its dismiss path mirrors the Facebook one: reload, launch, clear.
                mopubInterstitial = new MoPubInterstitial(BackGroundActivity.this,getString(R.string.fullmopubid));
                mopubInterstitial.setInterstitialAdListener(new MoPubInterstitial.InterstitialAdListener() {
                    @Override
                    public void onInterstitialLoaded(MoPubInterstitial mopubInterstitial) {

                    }

                    @Override
                    public void onInterstitialFailed(MoPubInterstitial mopubInterstitial, MoPubErrorCode moPubErrorCode) {

                    }

                    @Override
                    public void onInterstitialShown(MoPubInterstitial mopubInterstitial) {

                    }

                    @Override
                    public void onInterstitialClicked(MoPubInterstitial mopubInterstitial) {

                    }

                    @Override
                    public void onInterstitialDismissed(MoPubInterstitial mopubInterstitial) {
                        loadMopubAd();
                        launchActivity(pendingContext, pendingTarget, requestCode);
                        pendingContext = null;
                    }
                });
                mopubInterstitial.load();
            }

            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        facebookInterstitial.loadAd();
        // The flag is cleared after use, so only the first creation after Edit_Image sets it reads
        // capturedBitmap.
        if(Edit_Image.adDismissed) {
            sourceBitmap = Edit_Image.capturedBitmap;
            Edit_Image.adDismissed = false;
        }else{
            sourceBitmap = Erase2Activity.currentBitmap;
        }
        backgroundImage.setImageResource(R.drawable.backgroundframe0);
        croppedImage.setOnTouchListener(touchListener);
        croppedImage.setImageBitmap(sourceBitmap);
        imageScroll.setVisibility(View.VISIBLE);
        // Clears the strip so it holds just the one freshly inflated background layout.
        imageScroll.removeAllViews();
        backgroundLayout = (LinearLayout) inflater.inflate(R.layout.background_layout, imageScroll, false);
        imageScroll.addView(backgroundLayout);
        // This lookup runs after addView, so the activity's view tree already includes
        // backgroundLayout.
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.background_image_layout);
        // One thumbnail is created per backgroundIds entry. The final copy of the index lets each
        // listener remember its own position.
        for(int i=0 ;i< backgroundIds.length ; i ++){
            final ImageView imageView = new ImageView(this);
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            imageView.setMaxHeight(50);
            imageView.setMaxWidth(50);
            imageView.setImageResource(backgroundIds[i]);
            final int position = i;
            linearLayout.addView(imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Position 0 restores the default frame. Positions 1 to 14 pick bg01 to bg14
                    // in order.
                    switch (position){
                        case 0:
                            backgroundImage.setImageResource(R.drawable.backgroundframe0);
                            break;
                        case 1:
                            backgroundImage.setImageResource(R.drawable.bg01);
                            break;
                        case 2:
                            backgroundImage.setImageResource(R.drawable.bg02);
                            break;
                        case 3:
                            backgroundImage.setImageResource(R.drawable.bg03);
                            break;
                        case 4:
                            backgroundImage.setImageResource(R.drawable.bg04);
                            break;
                        case 5:
                            backgroundImage.setImageResource(R.drawable.bg05);
                            break;
                        case 6:
                            backgroundImage.setImageResource(R.drawable.bg06);
                            break;
                        case 7:
                            backgroundImage.setImageResource(R.drawable.bg07);
                            break;
                        case 8:
                            backgroundImage.setImageResource(R.drawable.bg08);
                            break;
                        case 9:
                            backgroundImage.setImageResource(R.drawable.bg09);
                            break;
                        case 10:
                            backgroundImage.setImageResource(R.drawable.bg10);
                            break;
                        case 11:
                            backgroundImage.setImageResource(R.drawable.bg11);
                            break;
                        case 12:
                            backgroundImage.setImageResource(R.drawable.bg12);
                            break;
                        case 13:
                            backgroundImage.setImageResource(R.drawable.bg13);
                            break;
                        case 14:
                            backgroundImage.setImageResource(R.drawable.bg14);
                            break;
                    }
                }
            });
        }

       saveButton.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               // Snapshots the whole layout, backdrop plus the positioned cut-out, as one bitmap.
               // The cache is then destroyed after the copy has been made and handed to
               // FiltersActivity.
               mainContent.setDrawingCacheEnabled(true);
               savedBitmap = Bitmap.createBitmap(mainContent.getDrawingCache());
               FiltersActivity.setSourceBitmap(savedBitmap);
               mainContent.destroyDrawingCache();
               // Opens FiltersActivity, possibly behind an interstitial. This screen is then
               // finished either way.
               showAdThenStart(BackGroundActivity.this,FiltersActivity.class,"some");
               finish();
           }
       });

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
}
