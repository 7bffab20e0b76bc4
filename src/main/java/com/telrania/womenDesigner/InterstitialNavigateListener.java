/*
 * Interstitial ad listener that acts only on close: it starts the activity given by the static
 * Stickerandtext fields fromContext, toClass and requestCode for a result, then loads a fresh ad
 * request so another interstitial is ready. The other ad callbacks do nothing.
 */
package com.telrania.womenDesigner;

import android.content.Intent;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

final class InterstitialNavigateListener extends AdListener {
	final Stickerandtext stickerandtext;
	
	InterstitialNavigateListener(final Stickerandtext stickerandtext) {
		this.stickerandtext = stickerandtext;
	}

	@Override
	public final void onAdClosed() {
		stickerandtext.startActivityForResult(
				new Intent(Stickerandtext.fromContext, Stickerandtext.toClass),
				Stickerandtext.requestCode);

		Stickerandtext.interstitialAd.loadAd(
				new AdRequest.Builder().build());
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
