package com.telrania.womenDesigner;

import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.view.View;

import java.io.IOException;

final class Edit_Image$StickerAdapter$1
    implements View.OnClickListener
{

    /**
     * Captures the row position so each click applies the image at that index of uris.
     */
    Edit_Image$StickerAdapter$1(Edit_Image.StickerAdapter stickeradapter, int i)
    {
        stickerAdapter = stickeradapter;
        position = i;
    }

    @Override
    public final void onClick(View view)
    {
        if(stickerAdapter.editImage.sunglassActive)
        {
            // Clears the old overlay before adding; adding an ImageView that still has a parent
            // throws, so removeAllViews must come first.
            if(stickerAdapter.editImage.mustacheLayout != null)
                stickerAdapter.editImage.mustacheLayout.removeAllViews();
            // Only the image being placed gets touchHandler, so only that one can be dragged; all
            // the others are set to null.
            stickerAdapter.editImage.crownImage.setOnTouchListener(null);
            stickerAdapter.editImage.mustacheImage.setOnTouchListener(stickerAdapter.editImage.touchHandler);
            stickerAdapter.editImage.scarfImage.setOnTouchListener(null);
            stickerAdapter.editImage.capsImage.setOnTouchListener(null);
            stickerAdapter.editImage.glassImage.setOnTouchListener(null);
            stickerAdapter.editImage.tieImage.setOnTouchListener(null);
            stickerAdapter.editImage.mustacheImage.setImageURI(stickerAdapter.uris.get(position));
            stickerAdapter.editImage.mustacheLayout.addView(stickerAdapter.editImage.mustacheImage);
            stickerAdapter.editImage.hideCategoryLayouts();
        }
        if(stickerAdapter.editImage.scarfActive)
        {
            if(stickerAdapter.editImage.scarfLayout != null)
                stickerAdapter.editImage.scarfLayout.removeAllViews();
            stickerAdapter.editImage.crownImage.setOnTouchListener(null);
            stickerAdapter.editImage.mustacheImage.setOnTouchListener(null);
            stickerAdapter.editImage.scarfImage.setOnTouchListener(stickerAdapter.editImage.touchHandler);
            stickerAdapter.editImage.capsImage.setOnTouchListener(null);
            stickerAdapter.editImage.glassImage.setOnTouchListener(null);
            stickerAdapter.editImage.tieImage.setOnTouchListener(null);
            stickerAdapter.editImage.scarfImage.setImageURI(stickerAdapter.uris.get(position));
            stickerAdapter.editImage.scarfLayout.addView(stickerAdapter.editImage.scarfImage);
            stickerAdapter.editImage.hideCategoryLayouts();
        }
        if(stickerAdapter.editImage.jewelryActive)
        {
            if(stickerAdapter.editImage.tieLayout != null)
                stickerAdapter.editImage.tieLayout.removeAllViews();
            stickerAdapter.editImage.crownImage.setOnTouchListener(null);
            stickerAdapter.editImage.mustacheImage.setOnTouchListener(null);
            stickerAdapter.editImage.scarfImage.setOnTouchListener(null);
            stickerAdapter.editImage.capsImage.setOnTouchListener(stickerAdapter.editImage.touchHandler);
            stickerAdapter.editImage.glassImage.setOnTouchListener(null);
            stickerAdapter.editImage.tieImage.setOnTouchListener(null);
            stickerAdapter.editImage.capsImage.setImageURI(stickerAdapter.uris.get(position));
            stickerAdapter.editImage.tieLayout.addView(stickerAdapter.editImage.capsImage);
            stickerAdapter.editImage.hideCategoryLayouts();
        }
        if(stickerAdapter.editImage.crownActive)
        {
            if(stickerAdapter.editImage.crownLayout != null)
                stickerAdapter.editImage.crownLayout.removeAllViews();
            stickerAdapter.editImage.crownImage.setOnTouchListener(stickerAdapter.editImage.touchHandler);
            stickerAdapter.editImage.mustacheImage.setOnTouchListener(null);
            stickerAdapter.editImage.scarfImage.setOnTouchListener(null);
            stickerAdapter.editImage.capsImage.setOnTouchListener(null);
            stickerAdapter.editImage.glassImage.setOnTouchListener(null);
            stickerAdapter.editImage.tieImage.setOnTouchListener(null);
            stickerAdapter.editImage.crownImage.setImageURI(stickerAdapter.uris.get(position));
            stickerAdapter.editImage.crownLayout.addView(stickerAdapter.editImage.crownImage);
            stickerAdapter.editImage.hideCategoryLayouts();
        }
        if(stickerAdapter.editImage.tattooActive)
        {
            // A tattoo replaces the slim bitmap instead of adding an overlay view, so no layout or
            // touch listener changes here.
            try
            {
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(stickerAdapter.editImage.getContentResolver(), stickerAdapter.uris.get(position));
                stickerAdapter.editImage.setSlimBitmap(bitmap);
            }
            catch(IOException ioexception)
            {
                // On a read failure the bitmap stays as it was, but the category panels are still
                // hidden.
                ioexception.printStackTrace();
            }
            stickerAdapter.editImage.hideCategoryLayouts();
        }
        if(stickerAdapter.editImage.glassActive)
        {
            if(stickerAdapter.editImage.glassLayout != null)
                stickerAdapter.editImage.glassLayout.removeAllViews();
            stickerAdapter.editImage.crownImage.setOnTouchListener(null);
            stickerAdapter.editImage.mustacheImage.setOnTouchListener(null);
            stickerAdapter.editImage.scarfImage.setOnTouchListener(null);
            stickerAdapter.editImage.capsImage.setOnTouchListener(null);
            stickerAdapter.editImage.glassImage.setOnTouchListener(stickerAdapter.editImage.touchHandler);
            stickerAdapter.editImage.tieImage.setOnTouchListener(null);
            stickerAdapter.editImage.glassImage.setImageURI(stickerAdapter.uris.get(position));
            stickerAdapter.editImage.glassLayout.addView(stickerAdapter.editImage.glassImage);
            stickerAdapter.editImage.hideCategoryLayouts();
        }
        if(stickerAdapter.editImage.dressActive)
        {
            // Here the image is set before the layout is cleared; the view is added only after
            // removeAllViews, so the order still avoids the parent conflict.
            stickerAdapter.editImage.crownImage.setOnTouchListener(null);
            stickerAdapter.editImage.mustacheImage.setOnTouchListener(null);
            stickerAdapter.editImage.scarfImage.setOnTouchListener(null);
            stickerAdapter.editImage.capsImage.setOnTouchListener(null);
            stickerAdapter.editImage.glassImage.setOnTouchListener(null);
            stickerAdapter.editImage.tieImage.setOnTouchListener(null);
            stickerAdapter.editImage.suitImage.setOnTouchListener(stickerAdapter.editImage.touchHandler);
            stickerAdapter.editImage.suitImage.setImageURI(stickerAdapter.uris.get(position));
            if(stickerAdapter.editImage.suitLayout != null)
                stickerAdapter.editImage.suitLayout.removeAllViews();
            stickerAdapter.editImage.suitLayout.addView(stickerAdapter.editImage.suitImage);
            stickerAdapter.editImage.hideCategoryLayouts();
        }
    }

    final Edit_Image.StickerAdapter stickerAdapter;
    final int position;
}
