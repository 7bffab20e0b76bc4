package com.telrania.womenDesigner;

import android.content.Intent;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

final class Edit_Image$23 extends AdListener
{

    Edit_Image$23(Edit_Image edit_image)
    {
        super();
        editImageInst = edit_image;
    }

    @Override
    public final void onAdClosed()
    {
        // The next screen opens only after the ad is dismissed, and a fresh ad is then loaded so
        // the next show has one ready.
        editImageInst.startActivityForResult(new Intent(Edit_Image.launchContext, Edit_Image.launchTarget), Edit_Image.requestCode);
        Edit_Image.adMobInterstitial.loadAd((new AdRequest.Builder()).build());
    }

    /**
     * A failed load does nothing, so no ad or activity follows from it.
     */
    @Override
    public final void onAdFailedToLoad(int i)
    {
    }

    @Override
    public final void onAdLoaded()
    {
    }

    @Override
    public final void onAdOpened()
    {
    }

    @Override
    public final void onAdLeftApplication()
    {
    }

    final Edit_Image editImageInst;
}
