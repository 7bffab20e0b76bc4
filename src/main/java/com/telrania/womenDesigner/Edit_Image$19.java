package com.telrania.womenDesigner;

import com.telrania.womenDesigner.view.StickerView;

final class Edit_Image$19
    implements StickerView.StickerActionListener
{

    Edit_Image$19(Edit_Image edit_image, StickerView stickerview)
    {
        editImageInst = edit_image;
        sticker = stickerview;
    }

    // Moves the touched sticker to the end of the list so it is drawn on top
    @Override
    public final void onTop(StickerView stickerview)
    {
        // indexOf returns -1 for a view not in the list; then the size check passes and remove(-1)
        // throws.
        int i = editImageInst.stickerViews.indexOf(stickerview);
        if(i != editImageInst.stickerViews.size() - 1)
        {
            stickerview = (StickerView)editImageInst.stickerViews.remove(i);
            editImageInst.stickerViews.add(editImageInst.stickerViews.size(), stickerview);
        }
    }

    @Override
    public final void onDelete()
    {
        // Drops this listener's own sticker from the list first, then detaches it from the
        // container so it is no longer drawn.
        editImageInst.stickerViews.remove(sticker);
        editImageInst.containerLayout.removeView(sticker);
    }

    @Override
    public final void onEdit(StickerView stickerview)
    {
        // Assumes currentSticker is never null; the old sticker leaves edit mode before the new
        // one enters it, so only one is in edit at a time.
        editImageInst.currentSticker.setInEdit(false);
        editImageInst.currentSticker = stickerview;
        editImageInst.currentSticker.setInEdit(true);
    }

    final Edit_Image editImageInst;
    final StickerView sticker;
}
