/*
 * Ad listener with empty bodies for all five callbacks it overrides; the stored activity reference
 * is never read, so attaching it makes ad events change nothing in the app.
 */
package com.telrania.womenDesigner;

import com.google.android.gms.ads.AdListener;

final class NoOpAdListener extends AdListener {
	
	final Stickerandtext stickerandtext;
	
	NoOpAdListener(final Stickerandtext stickerandtext) {
		this.stickerandtext = stickerandtext;
	}
		
	
	@Override
    public final void onAdClosed() {
        
    }

    @Override
    public final void onAdFailedToLoad(int errorCode) {
    }

    @Override
    public final void onAdLeftApplication() {
    }

    @Override
    public final void onAdLoaded() {
    }

    @Override
    public final void onAdOpened() {
    }
}
