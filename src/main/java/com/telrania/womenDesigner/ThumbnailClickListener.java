/*
 * Handles taps on thumbnails in the activity's horizontal list and installs a full-size pattern on
 * the DrawView overlay. The adapter creates one instance per bind, holding that adapter and the
 * bound position. On a tap it reads the activity's mode flags as they are at that moment. In blush
 * mode, positions 0 to 37 each decode one blushfull drawable; in glitter mode, positions 0 to 28
 * each decode one glitter pattern, in the same order as the activity's hairIds. After the pattern
 * is set, the thumbnail panel is collapsed so the overlay can be seen. A position with no matching
 * case leaves the pattern unchanged, but the panel still collapses.
 */
package com.telrania.womenDesigner;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

/**
 * Each instance is bound to one adapter and one position, and it keeps no other state.
 */
final class ThumbnailClickListener implements View.OnClickListener
{
    /**
     * Used only to reach the owning activity through adapter.activity; nothing in the adapter
     * itself is read.
     */
    final Butify_Activity.ThumbnailAdapter adapter;
    /**
     * Fixed when the item is bound. The adapter builds a new listener on each bind, so the value
     * always matches the item now on screen.
     */
    final int position;

    ThumbnailClickListener(Butify_Activity.ThumbnailAdapter adapter, int position)
    {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v)
    {
        // Blush branch. Position p decodes blushfull(p+1), replaces the overlay pattern and
        // applies alpha 100 in each case. Decoding happens on the UI thread at tap time, one
        // full-size bitmap per tap.
        if (adapter.activity.blushMode)
        {
            Butify_Activity activity = adapter.activity;
            switch (position)
            {
                // For example, the first thumbnail (blush1 in the activity's list) maps to
                // blushfull1.
                case 0:
                    Bitmap pattern = BitmapFactory.decodeResource(activity.context.getResources(), R.drawable.blushfull1);
                    activity.drawView.setPatern(pattern);
                    activity.drawView.setAlpha(100);
                    break;
                case 1:
                    pattern = BitmapFactory.decodeResource(activity.context.getResources(), R.drawable.blushfull2);
                    activity.drawView.setPatern(pattern);
                    activity.drawView.setAlpha(100);
                    break;
                case 2:
                    pattern = BitmapFactory.decodeResource(activity.context.getResources(), R.drawable.blushfull3);
                    activity.drawView.setPatern(pattern);
                    activity.drawView.setAlpha(100);
                    break;
                case 3:
                    pattern = BitmapFactory.decodeResource(activity.context.getResources(), R.drawable.blushfull4);
                    activity.drawView.setPatern(pattern);
                    activity.drawView.setAlpha(100);
                    break;
                // Position 4, the fifth thumbnail, gives blushfull5, so the index and the drawable
                // number always differ by one.
                case 4:
                    pattern = BitmapFactory.decodeResource(activity.context.getResources(), R.drawable.blushfull5);
                    activity.drawView.setPatern(pattern);
                    activity.drawView.setAlpha(100);
                    break;
                case 5:
                    pattern = BitmapFactory.decodeResource(activity.context.getResources(), R.drawable.blushfull6);
                    activity.drawView.setPatern(pattern);
                    activity.drawView.setAlpha(100);
                    break;
                case 6:
                    pattern = BitmapFactory.decodeResource(activity.context.getResources(), R.drawable.blushfull7);
                    activity.drawView.setPatern(pattern);
                    activity.drawView.setAlpha(100);
                    break;
                case 7:
                    pattern = BitmapFactory.decodeResource(activity.context.getResources(), R.drawable.blushfull8);
                    activity.drawView.setPatern(pattern);
                    activity.drawView.setAlpha(100);
                    break;
                case 8:
                    pattern = BitmapFactory.decodeResource(activity.context.getResources(), R.drawable.blushfull9);
                    activity.drawView.setPatern(pattern);
                    activity.drawView.setAlpha(100);
                    break;
                case 9:
                    pattern = BitmapFactory.decodeResource(activity.context.getResources(), R.drawable.blushfull10);
                    activity.drawView.setPatern(pattern);
                    activity.drawView.setAlpha(100);
                    break;
                case 10:
                    pattern = BitmapFactory.decodeResource(activity.context.getResources(), R.drawable.blushfull11);
                    activity.drawView.setPatern(pattern);
                    activity.drawView.setAlpha(100);
                    break;
                case 11:
                    pattern = BitmapFactory.decodeResource(activity.context.getResources(), R.drawable.blushfull12);
                    activity.drawView.setPatern(pattern);
                    activity.drawView.setAlpha(100);
                    break;
                // Position 12 loads blushfull13; the same offset of one holds through every case
                // of this switch.
                case 12:
                    pattern = BitmapFactory.decodeResource(activity.context.getResources(), R.drawable.blushfull13);
                    activity.drawView.setPatern(pattern);
                    activity.drawView.setAlpha(100);
                    break;
                case 13:
                    pattern = BitmapFactory.decodeResource(activity.context.getResources(), R.drawable.blushfull14);
                    activity.drawView.setPatern(pattern);
                    activity.drawView.setAlpha(100);
                    break;
                case 14:
                    pattern = BitmapFactory.decodeResource(activity.context.getResources(), R.drawable.blushfull15);
                    activity.drawView.setPatern(pattern);
                    activity.drawView.setAlpha(100);
                    break;
                case 15:
                    pattern = BitmapFactory.decodeResource(activity.context.getResources(), R.drawable.blushfull16);
                    activity.drawView.setPatern(pattern);
                    activity.drawView.setAlpha(100);
                    break;
                case 16:
                    pattern = BitmapFactory.decodeResource(activity.context.getResources(), R.drawable.blushfull17);
                    activity.drawView.setPatern(pattern);
                    activity.drawView.setAlpha(100);
                    break;
                // Position 17 loads blushfull18.
                case 17:
                    pattern = BitmapFactory.decodeResource(activity.context.getResources(), R.drawable.blushfull18);
                    activity.drawView.setPatern(pattern);
                    activity.drawView.setAlpha(100);
                    break;
                case 18:
                    pattern = BitmapFactory.decodeResource(activity.context.getResources(), R.drawable.blushfull19);
                    activity.drawView.setPatern(pattern);
                    activity.drawView.setAlpha(100);
                    break;
                case 19:
                    pattern = BitmapFactory.decodeResource(activity.context.getResources(), R.drawable.blushfull20);
                    activity.drawView.setPatern(pattern);
                    activity.drawView.setAlpha(100);
                    break;
                case 20:
                    pattern = BitmapFactory.decodeResource(activity.context.getResources(), R.drawable.blushfull21);
                    activity.drawView.setPatern(pattern);
                    activity.drawView.setAlpha(100);
                    break;
                case 21:
                    pattern = BitmapFactory.decodeResource(activity.context.getResources(), R.drawable.blushfull22);
                    activity.drawView.setPatern(pattern);
                    activity.drawView.setAlpha(100);
                    break;
                case 22:
                    pattern = BitmapFactory.decodeResource(activity.context.getResources(), R.drawable.blushfull23);
                    activity.drawView.setPatern(pattern);
                    activity.drawView.setAlpha(100);
                    break;
                case 23:
                    pattern = BitmapFactory.decodeResource(activity.context.getResources(), R.drawable.blushfull24);
                    activity.drawView.setPatern(pattern);
                    activity.drawView.setAlpha(100);
                    break;
                case 24:
                    pattern = BitmapFactory.decodeResource(activity.context.getResources(), R.drawable.blushfull25);
                    activity.drawView.setPatern(pattern);
                    activity.drawView.setAlpha(100);
                    break;
                case 25:
                    pattern = BitmapFactory.decodeResource(activity.context.getResources(), R.drawable.blushfull26);
                    activity.drawView.setPatern(pattern);
                    activity.drawView.setAlpha(100);
                    break;
                case 26:
                    pattern = BitmapFactory.decodeResource(activity.context.getResources(), R.drawable.blushfull27);
                    activity.drawView.setPatern(pattern);
                    activity.drawView.setAlpha(100);
                    break;
                // Position 27 loads blushfull28.
                case 27:
                    pattern = BitmapFactory.decodeResource(activity.context.getResources(), R.drawable.blushfull28);
                    activity.drawView.setPatern(pattern);
                    activity.drawView.setAlpha(100);
                    break;
                case 28:
                    pattern = BitmapFactory.decodeResource(activity.context.getResources(), R.drawable.blushfull29);
                    activity.drawView.setPatern(pattern);
                    activity.drawView.setAlpha(100);
                    break;
                case 29:
                    pattern = BitmapFactory.decodeResource(activity.context.getResources(), R.drawable.blushfull30);
                    activity.drawView.setPatern(pattern);
                    activity.drawView.setAlpha(100);
                    break;
                case 30:
                    pattern = BitmapFactory.decodeResource(activity.context.getResources(), R.drawable.blushfull31);
                    activity.drawView.setPatern(pattern);
                    activity.drawView.setAlpha(100);
                    break;
                case 31:
                    pattern = BitmapFactory.decodeResource(activity.context.getResources(), R.drawable.blushfull32);
                    activity.drawView.setPatern(pattern);
                    activity.drawView.setAlpha(100);
                    break;
                // Position 32 loads blushfull33, the same pattern the blush tool button installs
                // as its default.
                case 32:
                    pattern = BitmapFactory.decodeResource(activity.context.getResources(), R.drawable.blushfull33);
                    activity.drawView.setPatern(pattern);
                    activity.drawView.setAlpha(100);
                    break;
                case 33:
                    pattern = BitmapFactory.decodeResource(activity.context.getResources(), R.drawable.blushfull34);
                    activity.drawView.setPatern(pattern);
                    activity.drawView.setAlpha(100);
                    break;
                case 34:
                    pattern = BitmapFactory.decodeResource(activity.context.getResources(), R.drawable.blushfull35);
                    activity.drawView.setPatern(pattern);
                    activity.drawView.setAlpha(100);
                    break;
                case 35:
                    pattern = BitmapFactory.decodeResource(activity.context.getResources(), R.drawable.blushfull36);
                    activity.drawView.setPatern(pattern);
                    activity.drawView.setAlpha(100);
                    break;
                case 36:
                    pattern = BitmapFactory.decodeResource(activity.context.getResources(), R.drawable.blushfull37);
                    activity.drawView.setPatern(pattern);
                    activity.drawView.setAlpha(100);
                    break;
                // The last case, 37, matches the last of the activity's 38 blushIds. Adding a
                // thumbnail there needs a new case here, or taps on it will change nothing.
                case 37:
                    pattern = BitmapFactory.decodeResource(activity.context.getResources(), R.drawable.blushfull38);
                    activity.drawView.setPatern(pattern);
                    activity.drawView.setAlpha(100);
                    break;
            }


            // After any blush tap, including a position with no case, the line and category layers
            // are hidden, along with the panel and the hide button. The top bar is left visible.
            adapter.activity.lineLayer.setVisibility(View.GONE);
            adapter.activity.categoryLayer.setVisibility(View.GONE);
            if (adapter.activity.categoryPanel.getVisibility()==View.VISIBLE)
                adapter.activity.categoryPanel.setVisibility(View.GONE);

            if (adapter.activity.hideButton.getVisibility()==View.VISIBLE)
                adapter.activity.hideButton.setVisibility(View.GONE);
        }

        // Glitter branch. The layers are hidden and alpha is set once before the switch, so each
        // case only decodes and installs its pattern.
        if (adapter.activity.glitterMode)
        {
            adapter.activity.lineLayer.setVisibility(View.GONE);
            adapter.activity.categoryLayer.setVisibility(View.GONE);
            Butify_Activity activity = adapter.activity;
            activity.drawView.setAlpha(100);
            switch (position)
            {
                // Position 0 pairs with hairIds[0] (hair1_00eeee); both names share the suffix
                // 00eeee.
                case 0:
                    Bitmap pattern2 = BitmapFactory.decodeResource(activity.context.getResources(), R.drawable.h00eeee);
                    activity.drawView.setPatern(pattern2);
                    break;
                case 1:
                    pattern2 = BitmapFactory.decodeResource(activity.context.getResources(), R.drawable.h7d9ec0);
                    activity.drawView.setPatern(pattern2);
                    break;
                case 2:
                    pattern2 = BitmapFactory.decodeResource(activity.context.getResources(), R.drawable.h8d4a43);
                    activity.drawView.setPatern(pattern2);
                    break;
                case 3:
                    pattern2 = BitmapFactory.decodeResource(activity.context.getResources(), R.drawable.h8e8e38);
                    activity.drawView.setPatern(pattern2);
                    break;
                // Position 4 pairs with hair5_4876ff through the shared suffix 4876ff, following
                // the same rule as case 0.
                case 4:
                    pattern2 = BitmapFactory.decodeResource(activity.context.getResources(), R.drawable.h4876ff);
                    activity.drawView.setPatern(pattern2);
                    break;
                case 5:
                    pattern2 = BitmapFactory.decodeResource(activity.context.getResources(), R.drawable.h7171c6);
                    activity.drawView.setPatern(pattern2);
                    break;
                case 6:
                    pattern2 = BitmapFactory.decodeResource(activity.context.getResources(), R.drawable.h71635a);
                    activity.drawView.setPatern(pattern2);
                    break;
                case 7:
                    pattern2 = BitmapFactory.decodeResource(activity.context.getResources(), R.drawable.h91553d);
                    activity.drawView.setPatern(pattern2);
                    break;
                case 8:
                    pattern2 = BitmapFactory.decodeResource(activity.context.getResources(), R.drawable.h977961);
                    activity.drawView.setPatern(pattern2);
                    break;
                // Position 9 pairs with hair10_a56b46; the drawable name is "h" followed by that
                // suffix.
                case 9:
                    pattern2 = BitmapFactory.decodeResource(activity.context.getResources(), R.drawable.ha56b46);
                    activity.drawView.setPatern(pattern2);
                    break;
                case 10:
                    pattern2 = BitmapFactory.decodeResource(activity.context.getResources(), R.drawable.hab82ff);
                    activity.drawView.setPatern(pattern2);
                    break;
                case 11:
                    pattern2 = BitmapFactory.decodeResource(activity.context.getResources(), R.drawable.hb7a69e);
                    activity.drawView.setPatern(pattern2);
                    break;
                case 12:
                    pattern2 = BitmapFactory.decodeResource(activity.context.getResources(), R.drawable.hb55239);
                    activity.drawView.setPatern(pattern2);
                    break;
                case 13:
                    pattern2 = BitmapFactory.decodeResource(activity.context.getResources(), R.drawable.hbcd2ee);
                    activity.drawView.setPatern(pattern2);
                    break;
                // Position 14 pairs with hair15_bcee68.
                case 14:
                    pattern2 = BitmapFactory.decodeResource(activity.context.getResources(), R.drawable.hbcee68);
                    activity.drawView.setPatern(pattern2);
                    break;
                case 15:
                    pattern2 = BitmapFactory.decodeResource(activity.context.getResources(), R.drawable.hc1ffc1);
                    activity.drawView.setPatern(pattern2);
                    break;
                case 16:
                    pattern2 = BitmapFactory.decodeResource(activity.context.getResources(), R.drawable.hd8bfd8);
                    activity.drawView.setPatern(pattern2);
                    break;
                case 17:
                    pattern2 = BitmapFactory.decodeResource(activity.context.getResources(), R.drawable.hd02090);
                    activity.drawView.setPatern(pattern2);
                    break;
                case 18:
                    pattern2 = BitmapFactory.decodeResource(activity.context.getResources(), R.drawable.he6cea8);
                    activity.drawView.setPatern(pattern2);
                    break;
                case 19:
                    pattern2 = BitmapFactory.decodeResource(activity.context.getResources(), R.drawable.heee0e5);
                    activity.drawView.setPatern(pattern2);
                    break;
                // Position 20 pairs with hair21_eee9e9.
                case 20:
                    pattern2 = BitmapFactory.decodeResource(activity.context.getResources(), R.drawable.heee9e9);
                    activity.drawView.setPatern(pattern2);
                    break;
                case 21:
                    pattern2 = BitmapFactory.decodeResource(activity.context.getResources(), R.drawable.hf0e68c);
                    activity.drawView.setPatern(pattern2);
                    break;
                case 22:
                    pattern2 = BitmapFactory.decodeResource(activity.context.getResources(), R.drawable.hff83fa);
                    activity.drawView.setPatern(pattern2);
                    break;
                case 23:
                    pattern2 = BitmapFactory.decodeResource(activity.context.getResources(), R.drawable.hff4040);
                    activity.drawView.setPatern(pattern2);
                    break;
                // Position 24 pairs with hair25_ff8000.
                case 24:
                    pattern2 = BitmapFactory.decodeResource(activity.context.getResources(), R.drawable.hff8000);
                    activity.drawView.setPatern(pattern2);
                    break;
                case 25:
                    pattern2 = BitmapFactory.decodeResource(activity.context.getResources(), R.drawable.hffa07a);
                    activity.drawView.setPatern(pattern2);
                    break;
                case 26:
                    pattern2 = BitmapFactory.decodeResource(activity.context.getResources(), R.drawable.hffaeb9);
                    activity.drawView.setPatern(pattern2);
                    break;
                case 27:
                    pattern2 = BitmapFactory.decodeResource(activity.context.getResources(), R.drawable.hffb90f);
                    activity.drawView.setPatern(pattern2);
                    break;
                // The last case, 28, matches the last of the activity's 29 hairIds. A position
                // past it leaves the pattern unchanged, but the panel is still hidden below.
                case 28:
                    pattern2 = BitmapFactory.decodeResource(activity.context.getResources(), R.drawable.hfff5e1);
                    activity.drawView.setPatern(pattern2);
                    break;
            }


            // Unlike the blush branch, the layers were already hidden before the switch. Here only
            // the panel and the hide button are hidden, and the top bar stays visible.
            if (adapter.activity.categoryPanel.getVisibility()==View.VISIBLE)
                adapter.activity.categoryPanel.setVisibility(View.GONE);

            if (adapter.activity.hideButton.getVisibility()==View.VISIBLE)
                adapter.activity.hideButton.setVisibility(View.GONE);
        }

    }
}
