/*
 * Listener for one sticker's actions, identical in behaviour to StickerEditListener: onDelete
 * drops the bound sticker from stickerViews and from the stickerView container, onEdit hands the
 * in-edit state from currentSticker to the new sticker, and onTop reorders only the stickerViews
 * list.
 */
package com.telrania.womenDesigner;

import com.telrania.womenDesigner.view.StickerView;

final class StickerEventListener implements StickerView.StickerActionListener {
	final Stickerandtext stickerandtext;

	final StickerView sticker;

	StickerEventListener(final Stickerandtext stickerandtext, final StickerView sticker) {
		this.stickerandtext = stickerandtext;
		this.sticker = sticker;
	}

	@Override
	public final void onDelete() {
		stickerandtext.stickerViews.remove(sticker);
		stickerandtext.stickerView.removeView(sticker);
	}

	@Override
	public final void onEdit(StickerView newSticker) {
		// currentSticker must already be non-null here, or this line throws NullPointerException.
		stickerandtext.currentSticker.setInEdit(false);
		stickerandtext.currentSticker = newSticker;
		stickerandtext.currentSticker.setInEdit(true);
	}

	@Override
	public final void onTop(StickerView sticker) {
		int stickerPos = stickerandtext.stickerViews.indexOf(sticker);
		if (stickerPos != stickerandtext.stickerViews.size() - 1) {
			StickerView stickerView = stickerandtext.stickerViews.remove(stickerPos);
			stickerandtext.stickerViews.add(stickerandtext.stickerViews.size(), stickerView);
		}

	}


}
