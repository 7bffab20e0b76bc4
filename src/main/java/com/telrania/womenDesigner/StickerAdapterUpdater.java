/*
 * Runnable posted by StickersResponseListener that builds a new PremiumStickerAdapter over
 * stickerCatStickers, stores it in stickerAdapter and sets it on stickerGrid. Unlike the category
 * updater it has no empty check, so an empty list still replaces the grid's adapter.
 */
package com.telrania.womenDesigner;

/**
 * sets the adapter to the list view
 *
 */
final class StickerAdapterUpdater implements Runnable {
	final StickersResponseListener listener;

	StickerAdapterUpdater(StickersResponseListener listener) {
		this.listener = listener;
	}

	@Override
	public final void run() {
		Stickerandtext stickerandtext = listener.stickerandtext;
		stickerandtext.stickerCatStickers = listener.stickerandtext.stickerCatStickers;
		stickerandtext.stickerAdapter = stickerandtext.new PremiumStickerAdapter(stickerandtext, stickerandtext.stickerCatStickers);

		stickerandtext.stickerAdapter.stickers = stickerandtext.stickerCatStickers;
		stickerandtext.stickerAdapter.notifyDataSetChanged();
		stickerandtext.stickerGrid.setAdapter(stickerandtext.stickerAdapter);

		

	}

}
