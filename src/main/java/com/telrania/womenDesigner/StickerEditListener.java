/*
 * StickerView action listener bound to one sticker: delete removes it from both stickerViews and
 * the stickerView container, edit moves the in-edit flag from currentSticker to the given sticker,
 * and onTop moves the given sticker to the end of stickerViews without changing the container's
 * child order.
 */
package com.telrania.womenDesigner;

import com.telrania.womenDesigner.view.StickerView;

final class StickerEditListener implements StickerView.StickerActionListener {
	final Stickerandtext stickerandtext;
	final StickerView sticker;

	StickerEditListener(final Stickerandtext stickerandtext, final StickerView sticker) {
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
		
		stickerandtext.currentSticker.setInEdit(false);
		stickerandtext.currentSticker = newSticker;
		stickerandtext.currentSticker.setInEdit(true);
	}

	@Override
	public final void onTop(StickerView sticker) {
		int stickerPos = stickerandtext.stickerViews.indexOf(sticker);
		if (stickerPos != stickerandtext.stickerViews.size() - 1) {
			// Example: with three stickers and the given one at 0, it is removed and re-added at
			// index 2, the end; one already last is left alone.
			StickerView stickerView = stickerandtext.stickerViews.remove(stickerPos);
			stickerandtext.stickerViews.add(stickerandtext.stickerViews.size(), stickerView);
		}

	}


}
