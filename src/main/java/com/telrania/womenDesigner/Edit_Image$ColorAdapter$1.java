package com.telrania.womenDesigner;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.View;

/**
 * Click handler for one swatch in the colour list. It captures the adapter position it was bound
 * with. It moves the selection highlight to that swatch, hides the category list, and tints every
 * accessory image whose flag is set.
 */
final class Edit_Image$ColorAdapter$1 implements View.OnClickListener {
   // $FF: synthetic field
   final Edit_Image.ColorAdapter this$1;
   // $FF: synthetic field
   final int val$position;
   
   /**
    * The position is fixed when the listener is created, so the row must be rebound
    * (notifyItemChanged) whenever its position should change.
    */
   Edit_Image$ColorAdapter$1(final Edit_Image.ColorAdapter this$1, final int val$position) {
      this.this$1 = this$1;
      this.val$position = val$position;
   }
   
   @Override
   public final void onClick(final View view) {
      // -1 matches RecyclerView.NO_POSITION. A row in that state has no swatch to map to, so
      // nothing is changed, not even the selection.
      if (this.val$position == -1) {
         return;
      }
      // Refresh the previously selected row before overwriting selectedPosition. Otherwise the old
      // row keeps drawing its highlight, because the adapter no longer knows which row it was.
      this.this$1.notifyItemChanged(this.this$1.selectedPosition);
      this.this$1.selectedPosition = this.val$position;
      // Refresh the newly selected row so it redraws with the highlight. If the same swatch is
      // tapped twice, both calls refresh that one row.
      this.this$1.notifyItemChanged(this.this$1.selectedPosition);
      // Picking a colour always closes the category list, even for positions past 30 that apply no
      // tint.
      this.this$1.this$0.categoryRecyclerLayout.setVisibility(View.GONE);
      // Each case maps one list position to one fixed colour. Cases 0 to 30 must stay in the same
      // order as the swatches shown by the adapter, or a tap applies a different colour than the
      // one displayed.
      switch (this.val$position) {
         // Position 0 uses DST_IN, unlike every other case. With an opaque colour as the source,
         // DST_IN keeps the image's own colour and scales its alpha by the source alpha of 255.
         // The result matches the untinted image, so this entry acts as "no colour" rather than
         // orange.
         case 0:
            // The flags are checked one by one, not as else-if. If several accessories are active,
            // all of them receive the same colour in one tap.
            if (this.this$1.this$0.sunglassActive) {
               // The image tinted here is mustacheImage, under the sunglassActive flag. Keep this
               // pairing in mind when changing either the flag or the view.
               this.this$1.this$0.mustacheImage.setColorFilter(Color.parseColor("#FF8000"), PorterDuff.Mode.DST_IN);
            }
            if (this.this$1.this$0.crownActive) {
               this.this$1.this$0.crownImage.setColorFilter(Color.parseColor("#FF8000"), PorterDuff.Mode.DST_IN);
            }
            if (this.this$1.this$0.scarfActive) {
               this.this$1.this$0.scarfImage.setColorFilter(Color.parseColor("#FF8000"), PorterDuff.Mode.DST_IN);
            }
            // The image tinted here is capsImage, under the jewelryActive flag.
            if (this.this$1.this$0.jewelryActive) {
               this.this$1.this$0.capsImage.setColorFilter(Color.parseColor("#FF8000"), PorterDuff.Mode.DST_IN);
            }
            if (this.this$1.this$0.glassActive) {
               this.this$1.this$0.glassImage.setColorFilter(Color.parseColor("#FF8000"), PorterDuff.Mode.DST_IN);
            }
            if (this.this$1.this$0.tieActive) {
               this.this$1.this$0.tieImage.setColorFilter(Color.parseColor("#FF8000"), PorterDuff.Mode.DST_IN);
            }
            // The dress check is last in every case. Its return ends the method exactly as the
            // break would, so reordering the checks is fine as long as the return stays on the
            // final one.
            if (this.this$1.this$0.dressActive) {
               this.this$1.this$0.suitImage.setColorFilter(Color.parseColor("#FF8000"), PorterDuff.Mode.DST_IN);
               return;
            }
            break;
         // From position 1 onward, MULTIPLY multiplies each channel of the image by the colour,
         // channel by channel, divided by 255. For example, #FF8000 over a white pixel gives
         // #FF8000. Over a mid grey #808080 it gives about #804000 (0x80*0x80/255 ≈ 0x40 for
         // green, 0 for blue). White areas take the full colour, dark areas stay dark, and
         // transparent pixels stay transparent.
         case 1:
            // This uses the same colour as position 0 but blends with MULTIPLY, so here the orange
            // is actually visible.
            if (this.this$1.this$0.sunglassActive) {
               this.this$1.this$0.mustacheImage.setColorFilter(Color.parseColor("#FF8000"), PorterDuff.Mode.MULTIPLY);
            }
            if (this.this$1.this$0.crownActive) {
               this.this$1.this$0.crownImage.setColorFilter(Color.parseColor("#FF8000"), PorterDuff.Mode.MULTIPLY);
            }
            if (this.this$1.this$0.scarfActive) {
               this.this$1.this$0.scarfImage.setColorFilter(Color.parseColor("#FF8000"), PorterDuff.Mode.MULTIPLY);
            }
            if (this.this$1.this$0.jewelryActive) {
               this.this$1.this$0.capsImage.setColorFilter(Color.parseColor("#FF8000"), PorterDuff.Mode.MULTIPLY);
            }
            if (this.this$1.this$0.glassActive) {
               this.this$1.this$0.glassImage.setColorFilter(Color.parseColor("#FF8000"), PorterDuff.Mode.MULTIPLY);
            }
            if (this.this$1.this$0.tieActive) {
               this.this$1.this$0.tieImage.setColorFilter(Color.parseColor("#FF8000"), PorterDuff.Mode.MULTIPLY);
            }
            if (this.this$1.this$0.dressActive) {
               this.this$1.this$0.suitImage.setColorFilter(Color.parseColor("#FF8000"), PorterDuff.Mode.MULTIPLY);
               return;
            }
            break;
         // Cases 2 to 30 repeat the same seven flag checks and differ only in the colour string. A
         // new colour needs a new case with all seven checks. Otherwise some active accessories
         // will keep their previous tint.
         case 2:
            if (this.this$1.this$0.sunglassActive) {
               // Color.parseColor accepts "#RRGGBB" and treats it as fully opaque. A malformed
               // string throws IllegalArgumentException on tap, so every literal here must stay a
               // valid hex colour.
               this.this$1.this$0.mustacheImage.setColorFilter(Color.parseColor("#F0E68C"), PorterDuff.Mode.MULTIPLY);
            }
            if (this.this$1.this$0.crownActive) {
               this.this$1.this$0.crownImage.setColorFilter(Color.parseColor("#F0E68C"), PorterDuff.Mode.MULTIPLY);
            }
            if (this.this$1.this$0.scarfActive) {
               this.this$1.this$0.scarfImage.setColorFilter(Color.parseColor("#F0E68C"), PorterDuff.Mode.MULTIPLY);
            }
            if (this.this$1.this$0.jewelryActive) {
               this.this$1.this$0.capsImage.setColorFilter(Color.parseColor("#F0E68C"), PorterDuff.Mode.MULTIPLY);
            }
            if (this.this$1.this$0.glassActive) {
               this.this$1.this$0.glassImage.setColorFilter(Color.parseColor("#F0E68C"), PorterDuff.Mode.MULTIPLY);
            }
            if (this.this$1.this$0.tieActive) {
               this.this$1.this$0.tieImage.setColorFilter(Color.parseColor("#F0E68C"), PorterDuff.Mode.MULTIPLY);
            }
            if (this.this$1.this$0.dressActive) {
               this.this$1.this$0.suitImage.setColorFilter(Color.parseColor("#F0E68C"), PorterDuff.Mode.MULTIPLY);
               return;
            }
            break;
         case 3:
            if (this.this$1.this$0.sunglassActive) {
               this.this$1.this$0.mustacheImage.setColorFilter(Color.parseColor("#00EEEE"), PorterDuff.Mode.MULTIPLY);
            }
            if (this.this$1.this$0.crownActive) {
               this.this$1.this$0.crownImage.setColorFilter(Color.parseColor("#00EEEE"), PorterDuff.Mode.MULTIPLY);
            }
            if (this.this$1.this$0.scarfActive) {
               this.this$1.this$0.scarfImage.setColorFilter(Color.parseColor("#00EEEE"), PorterDuff.Mode.MULTIPLY);
            }
            if (this.this$1.this$0.jewelryActive) {
               this.this$1.this$0.capsImage.setColorFilter(Color.parseColor("#00EEEE"), PorterDuff.Mode.MULTIPLY);
            }
            if (this.this$1.this$0.glassActive) {
               this.this$1.this$0.glassImage.setColorFilter(Color.parseColor("#00EEEE"), PorterDuff.Mode.MULTIPLY);
            }
            if (this.this$1.this$0.tieActive) {
               this.this$1.this$0.tieImage.setColorFilter(Color.parseColor("#00EEEE"), PorterDuff.Mode.MULTIPLY);
            }
            if (this.this$1.this$0.dressActive) {
               this.this$1.this$0.suitImage.setColorFilter(Color.parseColor("#00EEEE"), PorterDuff.Mode.MULTIPLY);
               return;
            }
            break;
         case 4:
            if (this.this$1.this$0.sunglassActive) {
               this.this$1.this$0.mustacheImage.setColorFilter(Color.parseColor("#FF83FA"), PorterDuff.Mode.MULTIPLY);
            }
            if (this.this$1.this$0.crownActive) {
               this.this$1.this$0.crownImage.setColorFilter(Color.parseColor("#FF83FA"), PorterDuff.Mode.MULTIPLY);
            }
            if (this.this$1.this$0.scarfActive) {
               this.this$1.this$0.scarfImage.setColorFilter(Color.parseColor("#FF83FA"), PorterDuff.Mode.MULTIPLY);
            }
            if (this.this$1.this$0.jewelryActive) {
               this.this$1.this$0.capsImage.setColorFilter(Color.parseColor("#FF83FA"), PorterDuff.Mode.MULTIPLY);
            }
            if (this.this$1.this$0.glassActive) {
               this.this$1.this$0.glassImage.setColorFilter(Color.parseColor("#FF83FA"), PorterDuff.Mode.MULTIPLY);
            }
            if (this.this$1.this$0.tieActive) {
               this.this$1.this$0.tieImage.setColorFilter(Color.parseColor("#FF83FA"), PorterDuff.Mode.MULTIPLY);
            }
            if (this.this$1.this$0.dressActive) {
               this.this$1.this$0.suitImage.setColorFilter(Color.parseColor("#FF83FA"), PorterDuff.Mode.MULTIPLY);
               return;
            }
            break;
         case 5:
            if (this.this$1.this$0.sunglassActive) {
               this.this$1.this$0.mustacheImage.setColorFilter(Color.parseColor("#E6CEA8"), PorterDuff.Mode.MULTIPLY);
            }
            if (this.this$1.this$0.crownActive) {
               this.this$1.this$0.crownImage.setColorFilter(Color.parseColor("#E6CEA8"), PorterDuff.Mode.MULTIPLY);
            }
            if (this.this$1.this$0.scarfActive) {
               this.this$1.this$0.scarfImage.setColorFilter(Color.parseColor("#E6CEA8"), PorterDuff.Mode.MULTIPLY);
            }
            if (this.this$1.this$0.jewelryActive) {
               this.this$1.this$0.capsImage.setColorFilter(Color.parseColor("#E6CEA8"), PorterDuff.Mode.MULTIPLY);
            }
            if (this.this$1.this$0.glassActive) {
               this.this$1.this$0.glassImage.setColorFilter(Color.parseColor("#E6CEA8"), PorterDuff.Mode.MULTIPLY);
            }
            if (this.this$1.this$0.tieActive) {
               this.this$1.this$0.tieImage.setColorFilter(Color.parseColor("#E6CEA8"), PorterDuff.Mode.MULTIPLY);
            }
            if (this.this$1.this$0.dressActive) {
               this.this$1.this$0.suitImage.setColorFilter(Color.parseColor("#E6CEA8"), PorterDuff.Mode.MULTIPLY);
               return;
            }
            break;
         case 6:
            if (this.this$1.this$0.sunglassActive) {
               this.this$1.this$0.mustacheImage.setColorFilter(Color.parseColor("#A56B46"), PorterDuff.Mode.MULTIPLY);
            }
            if (this.this$1.this$0.crownActive) {
               this.this$1.this$0.crownImage.setColorFilter(Color.parseColor("#A56B46"), PorterDuff.Mode.MULTIPLY);
            }
            if (this.this$1.this$0.scarfActive) {
               this.this$1.this$0.scarfImage.setColorFilter(Color.parseColor("#A56B46"), PorterDuff.Mode.MULTIPLY);
            }
            if (this.this$1.this$0.jewelryActive) {
               this.this$1.this$0.capsImage.setColorFilter(Color.parseColor("#A56B46"), PorterDuff.Mode.MULTIPLY);
            }
            if (this.this$1.this$0.glassActive) {
               this.this$1.this$0.glassImage.setColorFilter(Color.parseColor("#A56B46"), PorterDuff.Mode.MULTIPLY);
            }
            if (this.this$1.this$0.tieActive) {
               this.this$1.this$0.tieImage.setColorFilter(Color.parseColor("#A56B46"), PorterDuff.Mode.MULTIPLY);
            }
            if (this.this$1.this$0.dressActive) {
               this.this$1.this$0.suitImage.setColorFilter(Color.parseColor("#A56B46"), PorterDuff.Mode.MULTIPLY);
               return;
            }
            break;
         case 7:
            if (this.this$1.this$0.sunglassActive) {
               this.this$1.this$0.mustacheImage.setColorFilter(Color.parseColor("#B55239"), PorterDuff.Mode.MULTIPLY);
            }
            if (this.this$1.this$0.crownActive) {
               this.this$1.this$0.crownImage.setColorFilter(Color.parseColor("#B55239"), PorterDuff.Mode.MULTIPLY);
            }
            if (this.this$1.this$0.scarfActive) {
               this.this$1.this$0.scarfImage.setColorFilter(Color.parseColor("#B55239"), PorterDuff.Mode.MULTIPLY);
            }
            if (this.this$1.this$0.jewelryActive) {
               this.this$1.this$0.capsImage.setColorFilter(Color.parseColor("#B55239"), PorterDuff.Mode.MULTIPLY);
            }
            if (this.this$1.this$0.glassActive) {
               this.this$1.this$0.glassImage.setColorFilter(Color.parseColor("#B55239"), PorterDuff.Mode.MULTIPLY);
            }
            if (this.this$1.this$0.tieActive) {
               this.this$1.this$0.tieImage.setColorFilter(Color.parseColor("#B55239"), PorterDuff.Mode.MULTIPLY);
            }
            if (this.this$1.this$0.dressActive) {
               this.this$1.this$0.suitImage.setColorFilter(Color.parseColor("#B55239"), PorterDuff.Mode.MULTIPLY);
               return;
            }
            break;
         case 8:
            if (this.this$1.this$0.sunglassActive) {
               this.this$1.this$0.mustacheImage.setColorFilter(Color.parseColor("#FFAEB9"), PorterDuff.Mode.MULTIPLY);
            }
            if (this.this$1.this$0.crownActive) {
               this.this$1.this$0.crownImage.setColorFilter(Color.parseColor("#FFAEB9"), PorterDuff.Mode.MULTIPLY);
            }
            if (this.this$1.this$0.scarfActive) {
               this.this$1.this$0.scarfImage.setColorFilter(Color.parseColor("#FFAEB9"), PorterDuff.Mode.MULTIPLY);
            }
            if (this.this$1.this$0.jewelryActive) {
               this.this$1.this$0.capsImage.setColorFilter(Color.parseColor("#FFAEB9"), PorterDuff.Mode.MULTIPLY);
            }
            if (this.this$1.this$0.glassActive) {
               this.this$1.this$0.glassImage.setColorFilter(Color.parseColor("#FFAEB9"), PorterDuff.Mode.MULTIPLY);
            }
            if (this.this$1.this$0.tieActive) {
               this.this$1.this$0.tieImage.setColorFilter(Color.parseColor("#FFAEB9"), PorterDuff.Mode.MULTIPLY);
            }
            if (this.this$1.this$0.dressActive) {
               this.this$1.this$0.suitImage.setColorFilter(Color.parseColor("#FFAEB9"), PorterDuff.Mode.MULTIPLY);
               return;
            }
            break;
         // Darker colours such as this one darken the whole accessory under MULTIPLY. Light
         // colours like #EEE9E9 in case 10 barely change it, because each channel is scaled by
         // roughly 0.9 or more.
         case 9:
            if (this.this$1.this$0.sunglassActive) {
               this.this$1.this$0.mustacheImage.setColorFilter(Color.parseColor("#8D4A43"), PorterDuff.Mode.MULTIPLY);
            }
            if (this.this$1.this$0.crownActive) {
               this.this$1.this$0.crownImage.setColorFilter(Color.parseColor("#8D4A43"), PorterDuff.Mode.MULTIPLY);
            }
            if (this.this$1.this$0.scarfActive) {
               this.this$1.this$0.scarfImage.setColorFilter(Color.parseColor("#8D4A43"), PorterDuff.Mode.MULTIPLY);
            }
            if (this.this$1.this$0.jewelryActive) {
               this.this$1.this$0.capsImage.setColorFilter(Color.parseColor("#8D4A43"), PorterDuff.Mode.MULTIPLY);
            }
            if (this.this$1.this$0.glassActive) {
               this.this$1.this$0.glassImage.setColorFilter(Color.parseColor("#8D4A43"), PorterDuff.Mode.MULTIPLY);
            }
            if (this.this$1.this$0.tieActive) {
               this.this$1.this$0.tieImage.setColorFilter(Color.parseColor("#8D4A43"), PorterDuff.Mode.MULTIPLY);
            }
            if (this.this$1.this$0.dressActive) {
               this.this$1.this$0.suitImage.setColorFilter(Color.parseColor("#8D4A43"), PorterDuff.Mode.MULTIPLY);
               return;
            }
            break;
         // With MULTIPLY, a near-white colour leaves the image almost as it was. Unlike position
         // 0, though, it is still a tint and not a reset.
         case 10:
            if (this.this$1.this$0.sunglassActive) {
               this.this$1.this$0.mustacheImage.setColorFilter(Color.parseColor("#EEE9E9"), PorterDuff.Mode.MULTIPLY);
            }
            if (this.this$1.this$0.crownActive) {
               this.this$1.this$0.crownImage.setColorFilter(Color.parseColor("#EEE9E9"), PorterDuff.Mode.MULTIPLY);
            }
            if (this.this$1.this$0.scarfActive) {
               this.this$1.this$0.scarfImage.setColorFilter(Color.parseColor("#EEE9E9"), PorterDuff.Mode.MULTIPLY);
            }
            if (this.this$1.this$0.jewelryActive) {
               this.this$1.this$0.capsImage.setColorFilter(Color.parseColor("#EEE9E9"), PorterDuff.Mode.MULTIPLY);
            }
            if (this.this$1.this$0.glassActive) {
               this.this$1.this$0.glassImage.setColorFilter(Color.parseColor("#EEE9E9"), PorterDuff.Mode.MULTIPLY);
            }
            if (this.this$1.this$0.tieActive) {
               this.this$1.this$0.tieImage.setColorFilter(Color.parseColor("#EEE9E9"), PorterDuff.Mode.MULTIPLY);
            }
            if (this.this$1.this$0.dressActive) {
               this.this$1.this$0.suitImage.setColorFilter(Color.parseColor("#EEE9E9"), PorterDuff.Mode.MULTIPLY);
               return;
            }
            break;
         case 11:
            if (this.this$1.this$0.sunglassActive) {
               this.this$1.this$0.mustacheImage.setColorFilter(Color.parseColor("#91553D"), PorterDuff.Mode.MULTIPLY);
            }
            if (this.this$1.this$0.crownActive) {
               this.this$1.this$0.crownImage.setColorFilter(Color.parseColor("#91553D"), PorterDuff.Mode.MULTIPLY);
            }
            if (this.this$1.this$0.scarfActive) {
               this.this$1.this$0.scarfImage.setColorFilter(Color.parseColor("#91553D"), PorterDuff.Mode.MULTIPLY);
            }
            if (this.this$1.this$0.jewelryActive) {
               this.this$1.this$0.capsImage.setColorFilter(Color.parseColor("#91553D"), PorterDuff.Mode.MULTIPLY);
            }
            if (this.this$1.this$0.glassActive) {
               this.this$1.this$0.glassImage.setColorFilter(Color.parseColor("#91553D"), PorterDuff.Mode.MULTIPLY);
            }
            if (this.this$1.this$0.tieActive) {
               this.this$1.this$0.tieImage.setColorFilter(Color.parseColor("#91553D"), PorterDuff.Mode.MULTIPLY);
            }
            if (this.this$1.this$0.dressActive) {
               this.this$1.this$0.suitImage.setColorFilter(Color.parseColor("#91553D"), PorterDuff.Mode.MULTIPLY);
               return;
            }
            break;
         case 12:
            if (this.this$1.this$0.sunglassActive) {
               this.this$1.this$0.mustacheImage.setColorFilter(Color.parseColor("#EEE0E5"), PorterDuff.Mode.MULTIPLY);
            }
            if (this.this$1.this$0.crownActive) {
               this.this$1.this$0.crownImage.setColorFilter(Color.parseColor("#EEE0E5"), PorterDuff.Mode.MULTIPLY);
            }
            if (this.this$1.this$0.scarfActive) {
               this.this$1.this$0.scarfImage.setColorFilter(Color.parseColor("#EEE0E5"), PorterDuff.Mode.MULTIPLY);
            }
            if (this.this$1.this$0.jewelryActive) {
               this.this$1.this$0.capsImage.setColorFilter(Color.parseColor("#EEE0E5"), PorterDuff.Mode.MULTIPLY);
            }
            if (this.this$1.this$0.glassActive) {
               this.this$1.this$0.glassImage.setColorFilter(Color.parseColor("#EEE0E5"), PorterDuff.Mode.MULTIPLY);
            }
            if (this.this$1.this$0.tieActive) {
               this.this$1.this$0.tieImage.setColorFilter(Color.parseColor("#EEE0E5"), PorterDuff.Mode.MULTIPLY);
            }
            if (this.this$1.this$0.dressActive) {
               this.this$1.this$0.suitImage.setColorFilter(Color.parseColor("#EEE0E5"), PorterDuff.Mode.MULTIPLY);
               return;
            }
            break;
         case 13:
            if (this.this$1.this$0.sunglassActive) {
               this.this$1.this$0.mustacheImage.setColorFilter(Color.parseColor("#FF4040"), PorterDuff.Mode.MULTIPLY);
            }
            if (this.this$1.this$0.crownActive) {
               this.this$1.this$0.crownImage.setColorFilter(Color.parseColor("#FF4040"), PorterDuff.Mode.MULTIPLY);
            }
            if (this.this$1.this$0.scarfActive) {
               this.this$1.this$0.scarfImage.setColorFilter(Color.parseColor("#FF4040"), PorterDuff.Mode.MULTIPLY);
            }
            if (this.this$1.this$0.jewelryActive) {
               this.this$1.this$0.capsImage.setColorFilter(Color.parseColor("#FF4040"), PorterDuff.Mode.MULTIPLY);
            }
            if (this.this$1.this$0.glassActive) {
               this.this$1.this$0.glassImage.setColorFilter(Color.parseColor("#FF4040"), PorterDuff.Mode.MULTIPLY);
            }
            if (this.this$1.this$0.tieActive) {
               this.this$1.this$0.tieImage.setColorFilter(Color.parseColor("#FF4040"), PorterDuff.Mode.MULTIPLY);
            }
            if (this.this$1.this$0.dressActive) {
               this.this$1.this$0.suitImage.setColorFilter(Color.parseColor("#FF4040"), PorterDuff.Mode.MULTIPLY);
               return;
            }
            break;
         case 14:
            if (this.this$1.this$0.sunglassActive) {
               this.this$1.this$0.mustacheImage.setColorFilter(Color.parseColor("#D02090"), PorterDuff.Mode.MULTIPLY);
            }
            if (this.this$1.this$0.crownActive) {
               this.this$1.this$0.crownImage.setColorFilter(Color.parseColor("#D02090"), PorterDuff.Mode.MULTIPLY);
            }
            if (this.this$1.this$0.scarfActive) {
               this.this$1.this$0.scarfImage.setColorFilter(Color.parseColor("#D02090"), PorterDuff.Mode.MULTIPLY);
            }
            if (this.this$1.this$0.jewelryActive) {
               this.this$1.this$0.capsImage.setColorFilter(Color.parseColor("#D02090"), PorterDuff.Mode.MULTIPLY);
            }
            if (this.this$1.this$0.glassActive) {
               this.this$1.this$0.glassImage.setColorFilter(Color.parseColor("#D02090"), PorterDuff.Mode.MULTIPLY);
            }
            if (this.this$1.this$0.tieActive) {
               this.this$1.this$0.tieImage.setColorFilter(Color.parseColor("#D02090"), PorterDuff.Mode.MULTIPLY);
            }
            if (this.this$1.this$0.dressActive) {
               this.this$1.this$0.suitImage.setColorFilter(Color.parseColor("#D02090"), PorterDuff.Mode.MULTIPLY);
               return;
            }
            break;
         case 15:
            if (this.this$1.this$0.sunglassActive) {
               this.this$1.this$0.mustacheImage.setColorFilter(Color.parseColor("#8E8E38"), PorterDuff.Mode.MULTIPLY);
            }
            if (this.this$1.this$0.crownActive) {
               this.this$1.this$0.crownImage.setColorFilter(Color.parseColor("#8E8E38"), PorterDuff.Mode.MULTIPLY);
            }
            if (this.this$1.this$0.scarfActive) {
               this.this$1.this$0.scarfImage.setColorFilter(Color.parseColor("#8E8E38"), PorterDuff.Mode.MULTIPLY);
            }
            if (this.this$1.this$0.jewelryActive) {
               this.this$1.this$0.capsImage.setColorFilter(Color.parseColor("#8E8E38"), PorterDuff.Mode.MULTIPLY);
            }
            if (this.this$1.this$0.glassActive) {
               this.this$1.this$0.glassImage.setColorFilter(Color.parseColor("#8E8E38"), PorterDuff.Mode.MULTIPLY);
            }
            if (this.this$1.this$0.tieActive) {
               this.this$1.this$0.tieImage.setColorFilter(Color.parseColor("#8E8E38"), PorterDuff.Mode.MULTIPLY);
            }
            if (this.this$1.this$0.dressActive) {
               this.this$1.this$0.suitImage.setColorFilter(Color.parseColor("#8E8E38"), PorterDuff.Mode.MULTIPLY);
               return;
            }
            break;
         case 16:
            if (this.this$1.this$0.sunglassActive) {
               this.this$1.this$0.mustacheImage.setColorFilter(Color.parseColor("#71635A"), PorterDuff.Mode.MULTIPLY);
            }
            if (this.this$1.this$0.crownActive) {
               this.this$1.this$0.crownImage.setColorFilter(Color.parseColor("#71635A"), PorterDuff.Mode.MULTIPLY);
            }
            if (this.this$1.this$0.scarfActive) {
               this.this$1.this$0.scarfImage.setColorFilter(Color.parseColor("#71635A"), PorterDuff.Mode.MULTIPLY);
            }
            if (this.this$1.this$0.jewelryActive) {
               this.this$1.this$0.capsImage.setColorFilter(Color.parseColor("#71635A"), PorterDuff.Mode.MULTIPLY);
            }
            if (this.this$1.this$0.glassActive) {
               this.this$1.this$0.glassImage.setColorFilter(Color.parseColor("#71635A"), PorterDuff.Mode.MULTIPLY);
            }
            if (this.this$1.this$0.tieActive) {
               this.this$1.this$0.tieImage.setColorFilter(Color.parseColor("#71635A"), PorterDuff.Mode.MULTIPLY);
            }
            if (this.this$1.this$0.dressActive) {
               this.this$1.this$0.suitImage.setColorFilter(Color.parseColor("#71635A"), PorterDuff.Mode.MULTIPLY);
               return;
            }
            break;
         case 17:
            if (this.this$1.this$0.sunglassActive) {
               this.this$1.this$0.mustacheImage.setColorFilter(Color.parseColor("#D8BFD8"), PorterDuff.Mode.MULTIPLY);
            }
            if (this.this$1.this$0.crownActive) {
               this.this$1.this$0.crownImage.setColorFilter(Color.parseColor("#D8BFD8"), PorterDuff.Mode.MULTIPLY);
            }
            if (this.this$1.this$0.scarfActive) {
               this.this$1.this$0.scarfImage.setColorFilter(Color.parseColor("#D8BFD8"), PorterDuff.Mode.MULTIPLY);
            }
            if (this.this$1.this$0.jewelryActive) {
               this.this$1.this$0.capsImage.setColorFilter(Color.parseColor("#D8BFD8"), PorterDuff.Mode.MULTIPLY);
            }
            if (this.this$1.this$0.glassActive) {
               this.this$1.this$0.glassImage.setColorFilter(Color.parseColor("#D8BFD8"), PorterDuff.Mode.MULTIPLY);
            }
            if (this.this$1.this$0.tieActive) {
               this.this$1.this$0.tieImage.setColorFilter(Color.parseColor("#D8BFD8"), PorterDuff.Mode.MULTIPLY);
            }
            if (this.this$1.this$0.dressActive) {
               this.this$1.this$0.suitImage.setColorFilter(Color.parseColor("#D8BFD8"), PorterDuff.Mode.MULTIPLY);
               return;
            }
            break;
         case 18:
            if (this.this$1.this$0.sunglassActive) {
               this.this$1.this$0.mustacheImage.setColorFilter(Color.parseColor("#71C671"), PorterDuff.Mode.MULTIPLY);
            }
            if (this.this$1.this$0.crownActive) {
               this.this$1.this$0.crownImage.setColorFilter(Color.parseColor("#71C671"), PorterDuff.Mode.MULTIPLY);
            }
            if (this.this$1.this$0.scarfActive) {
               this.this$1.this$0.scarfImage.setColorFilter(Color.parseColor("#71C671"), PorterDuff.Mode.MULTIPLY);
            }
            if (this.this$1.this$0.jewelryActive) {
               this.this$1.this$0.capsImage.setColorFilter(Color.parseColor("#71C671"), PorterDuff.Mode.MULTIPLY);
            }
            if (this.this$1.this$0.glassActive) {
               this.this$1.this$0.glassImage.setColorFilter(Color.parseColor("#71C671"), PorterDuff.Mode.MULTIPLY);
            }
            if (this.this$1.this$0.tieActive) {
               this.this$1.this$0.tieImage.setColorFilter(Color.parseColor("#71C671"), PorterDuff.Mode.MULTIPLY);
            }
            if (this.this$1.this$0.dressActive) {
               this.this$1.this$0.suitImage.setColorFilter(Color.parseColor("#71C671"), PorterDuff.Mode.MULTIPLY);
               return;
            }
            break;
         case 19:
            if (this.this$1.this$0.sunglassActive) {
               this.this$1.this$0.mustacheImage.setColorFilter(Color.parseColor("#977961"), PorterDuff.Mode.MULTIPLY);
            }
            if (this.this$1.this$0.crownActive) {
               this.this$1.this$0.crownImage.setColorFilter(Color.parseColor("#977961"), PorterDuff.Mode.MULTIPLY);
            }
            if (this.this$1.this$0.scarfActive) {
               this.this$1.this$0.scarfImage.setColorFilter(Color.parseColor("#977961"), PorterDuff.Mode.MULTIPLY);
            }
            if (this.this$1.this$0.jewelryActive) {
               this.this$1.this$0.capsImage.setColorFilter(Color.parseColor("#977961"), PorterDuff.Mode.MULTIPLY);
            }
            if (this.this$1.this$0.glassActive) {
               this.this$1.this$0.glassImage.setColorFilter(Color.parseColor("#977961"), PorterDuff.Mode.MULTIPLY);
            }
            if (this.this$1.this$0.tieActive) {
               this.this$1.this$0.tieImage.setColorFilter(Color.parseColor("#977961"), PorterDuff.Mode.MULTIPLY);
            }
            if (this.this$1.this$0.dressActive) {
               this.this$1.this$0.suitImage.setColorFilter(Color.parseColor("#977961"), PorterDuff.Mode.MULTIPLY);
               return;
            }
            break;
         case 20:
            if (this.this$1.this$0.sunglassActive) {
               this.this$1.this$0.mustacheImage.setColorFilter(Color.parseColor("#7D9EC0"), PorterDuff.Mode.MULTIPLY);
            }
            if (this.this$1.this$0.crownActive) {
               this.this$1.this$0.crownImage.setColorFilter(Color.parseColor("#7D9EC0"), PorterDuff.Mode.MULTIPLY);
            }
            if (this.this$1.this$0.scarfActive) {
               this.this$1.this$0.scarfImage.setColorFilter(Color.parseColor("#7D9EC0"), PorterDuff.Mode.MULTIPLY);
            }
            if (this.this$1.this$0.jewelryActive) {
               this.this$1.this$0.capsImage.setColorFilter(Color.parseColor("#7D9EC0"), PorterDuff.Mode.MULTIPLY);
            }
            if (this.this$1.this$0.glassActive) {
               this.this$1.this$0.glassImage.setColorFilter(Color.parseColor("#7D9EC0"), PorterDuff.Mode.MULTIPLY);
            }
            if (this.this$1.this$0.tieActive) {
               this.this$1.this$0.tieImage.setColorFilter(Color.parseColor("#7D9EC0"), PorterDuff.Mode.MULTIPLY);
            }
            if (this.this$1.this$0.dressActive) {
               this.this$1.this$0.suitImage.setColorFilter(Color.parseColor("#7D9EC0"), PorterDuff.Mode.MULTIPLY);
               return;
            }
            break;
         case 21:
            if (this.this$1.this$0.sunglassActive) {
               this.this$1.this$0.mustacheImage.setColorFilter(Color.parseColor("#AB82FF"), PorterDuff.Mode.MULTIPLY);
            }
            if (this.this$1.this$0.crownActive) {
               this.this$1.this$0.crownImage.setColorFilter(Color.parseColor("#AB82FF"), PorterDuff.Mode.MULTIPLY);
            }
            if (this.this$1.this$0.scarfActive) {
               this.this$1.this$0.scarfImage.setColorFilter(Color.parseColor("#AB82FF"), PorterDuff.Mode.MULTIPLY);
            }
            if (this.this$1.this$0.jewelryActive) {
               this.this$1.this$0.capsImage.setColorFilter(Color.parseColor("#AB82FF"), PorterDuff.Mode.MULTIPLY);
            }
            if (this.this$1.this$0.glassActive) {
               this.this$1.this$0.glassImage.setColorFilter(Color.parseColor("#AB82FF"), PorterDuff.Mode.MULTIPLY);
            }
            if (this.this$1.this$0.tieActive) {
               this.this$1.this$0.tieImage.setColorFilter(Color.parseColor("#AB82FF"), PorterDuff.Mode.MULTIPLY);
            }
            if (this.this$1.this$0.dressActive) {
               this.this$1.this$0.suitImage.setColorFilter(Color.parseColor("#AB82FF"), PorterDuff.Mode.MULTIPLY);
               return;
            }
            break;
         case 22:
            if (this.this$1.this$0.sunglassActive) {
               this.this$1.this$0.mustacheImage.setColorFilter(Color.parseColor("#FFB90F"), PorterDuff.Mode.MULTIPLY);
            }
            if (this.this$1.this$0.crownActive) {
               this.this$1.this$0.crownImage.setColorFilter(Color.parseColor("#FFB90F"), PorterDuff.Mode.MULTIPLY);
            }
            if (this.this$1.this$0.scarfActive) {
               this.this$1.this$0.scarfImage.setColorFilter(Color.parseColor("#FFB90F"), PorterDuff.Mode.MULTIPLY);
            }
            if (this.this$1.this$0.jewelryActive) {
               this.this$1.this$0.capsImage.setColorFilter(Color.parseColor("#FFB90F"), PorterDuff.Mode.MULTIPLY);
            }
            if (this.this$1.this$0.glassActive) {
               this.this$1.this$0.glassImage.setColorFilter(Color.parseColor("#FFB90F"), PorterDuff.Mode.MULTIPLY);
            }
            if (this.this$1.this$0.tieActive) {
               this.this$1.this$0.tieImage.setColorFilter(Color.parseColor("#FFB90F"), PorterDuff.Mode.MULTIPLY);
            }
            if (this.this$1.this$0.dressActive) {
               this.this$1.this$0.suitImage.setColorFilter(Color.parseColor("#FFB90F"), PorterDuff.Mode.MULTIPLY);
               return;
            }
            break;
         // #FFF5E1 keeps red at full strength and only slightly lowers green and blue. The visible
         // change is a faint warm cast.
         case 23:
            if (this.this$1.this$0.sunglassActive) {
               this.this$1.this$0.mustacheImage.setColorFilter(Color.parseColor("#FFF5E1"), PorterDuff.Mode.MULTIPLY);
            }
            if (this.this$1.this$0.crownActive) {
               this.this$1.this$0.crownImage.setColorFilter(Color.parseColor("#FFF5E1"), PorterDuff.Mode.MULTIPLY);
            }
            if (this.this$1.this$0.scarfActive) {
               this.this$1.this$0.scarfImage.setColorFilter(Color.parseColor("#FFF5E1"), PorterDuff.Mode.MULTIPLY);
            }
            if (this.this$1.this$0.jewelryActive) {
               this.this$1.this$0.capsImage.setColorFilter(Color.parseColor("#FFF5E1"), PorterDuff.Mode.MULTIPLY);
            }
            if (this.this$1.this$0.glassActive) {
               this.this$1.this$0.glassImage.setColorFilter(Color.parseColor("#FFF5E1"), PorterDuff.Mode.MULTIPLY);
            }
            if (this.this$1.this$0.tieActive) {
               this.this$1.this$0.tieImage.setColorFilter(Color.parseColor("#FFF5E1"), PorterDuff.Mode.MULTIPLY);
            }
            if (this.this$1.this$0.dressActive) {
               this.this$1.this$0.suitImage.setColorFilter(Color.parseColor("#FFF5E1"), PorterDuff.Mode.MULTIPLY);
               return;
            }
            break;
         case 24:
            if (this.this$1.this$0.sunglassActive) {
               this.this$1.this$0.mustacheImage.setColorFilter(Color.parseColor("#7171C6"), PorterDuff.Mode.MULTIPLY);
            }
            if (this.this$1.this$0.crownActive) {
               this.this$1.this$0.crownImage.setColorFilter(Color.parseColor("#7171C6"), PorterDuff.Mode.MULTIPLY);
            }
            if (this.this$1.this$0.scarfActive) {
               this.this$1.this$0.scarfImage.setColorFilter(Color.parseColor("#7171C6"), PorterDuff.Mode.MULTIPLY);
            }
            if (this.this$1.this$0.jewelryActive) {
               this.this$1.this$0.capsImage.setColorFilter(Color.parseColor("#7171C6"), PorterDuff.Mode.MULTIPLY);
            }
            if (this.this$1.this$0.glassActive) {
               this.this$1.this$0.glassImage.setColorFilter(Color.parseColor("#7171C6"), PorterDuff.Mode.MULTIPLY);
            }
            if (this.this$1.this$0.tieActive) {
               this.this$1.this$0.tieImage.setColorFilter(Color.parseColor("#7171C6"), PorterDuff.Mode.MULTIPLY);
            }
            if (this.this$1.this$0.dressActive) {
               this.this$1.this$0.suitImage.setColorFilter(Color.parseColor("#7171C6"), PorterDuff.Mode.MULTIPLY);
               return;
            }
            break;
         case 25:
            if (this.this$1.this$0.sunglassActive) {
               this.this$1.this$0.mustacheImage.setColorFilter(Color.parseColor("#FFA07A"), PorterDuff.Mode.MULTIPLY);
            }
            if (this.this$1.this$0.crownActive) {
               this.this$1.this$0.crownImage.setColorFilter(Color.parseColor("#FFA07A"), PorterDuff.Mode.MULTIPLY);
            }
            if (this.this$1.this$0.scarfActive) {
               this.this$1.this$0.scarfImage.setColorFilter(Color.parseColor("#FFA07A"), PorterDuff.Mode.MULTIPLY);
            }
            if (this.this$1.this$0.jewelryActive) {
               this.this$1.this$0.capsImage.setColorFilter(Color.parseColor("#FFA07A"), PorterDuff.Mode.MULTIPLY);
            }
            if (this.this$1.this$0.glassActive) {
               this.this$1.this$0.glassImage.setColorFilter(Color.parseColor("#FFA07A"), PorterDuff.Mode.MULTIPLY);
            }
            if (this.this$1.this$0.tieActive) {
               this.this$1.this$0.tieImage.setColorFilter(Color.parseColor("#FFA07A"), PorterDuff.Mode.MULTIPLY);
            }
            if (this.this$1.this$0.dressActive) {
               this.this$1.this$0.suitImage.setColorFilter(Color.parseColor("#FFA07A"), PorterDuff.Mode.MULTIPLY);
               return;
            }
            break;
         case 26:
            if (this.this$1.this$0.sunglassActive) {
               this.this$1.this$0.mustacheImage.setColorFilter(Color.parseColor("#BCD2EE"), PorterDuff.Mode.MULTIPLY);
            }
            if (this.this$1.this$0.crownActive) {
               this.this$1.this$0.crownImage.setColorFilter(Color.parseColor("#BCD2EE"), PorterDuff.Mode.MULTIPLY);
            }
            if (this.this$1.this$0.scarfActive) {
               this.this$1.this$0.scarfImage.setColorFilter(Color.parseColor("#BCD2EE"), PorterDuff.Mode.MULTIPLY);
            }
            if (this.this$1.this$0.jewelryActive) {
               this.this$1.this$0.capsImage.setColorFilter(Color.parseColor("#BCD2EE"), PorterDuff.Mode.MULTIPLY);
            }
            if (this.this$1.this$0.glassActive) {
               this.this$1.this$0.glassImage.setColorFilter(Color.parseColor("#BCD2EE"), PorterDuff.Mode.MULTIPLY);
            }
            if (this.this$1.this$0.tieActive) {
               this.this$1.this$0.tieImage.setColorFilter(Color.parseColor("#BCD2EE"), PorterDuff.Mode.MULTIPLY);
            }
            if (this.this$1.this$0.dressActive) {
               this.this$1.this$0.suitImage.setColorFilter(Color.parseColor("#BCD2EE"), PorterDuff.Mode.MULTIPLY);
               return;
            }
            break;
         case 27:
            if (this.this$1.this$0.sunglassActive) {
               this.this$1.this$0.mustacheImage.setColorFilter(Color.parseColor("#4876FF"), PorterDuff.Mode.MULTIPLY);
            }
            if (this.this$1.this$0.crownActive) {
               this.this$1.this$0.crownImage.setColorFilter(Color.parseColor("#4876FF"), PorterDuff.Mode.MULTIPLY);
            }
            if (this.this$1.this$0.scarfActive) {
               this.this$1.this$0.scarfImage.setColorFilter(Color.parseColor("#4876FF"), PorterDuff.Mode.MULTIPLY);
            }
            if (this.this$1.this$0.jewelryActive) {
               this.this$1.this$0.capsImage.setColorFilter(Color.parseColor("#4876FF"), PorterDuff.Mode.MULTIPLY);
            }
            if (this.this$1.this$0.glassActive) {
               this.this$1.this$0.glassImage.setColorFilter(Color.parseColor("#4876FF"), PorterDuff.Mode.MULTIPLY);
            }
            if (this.this$1.this$0.tieActive) {
               this.this$1.this$0.tieImage.setColorFilter(Color.parseColor("#4876FF"), PorterDuff.Mode.MULTIPLY);
            }
            if (this.this$1.this$0.dressActive) {
               this.this$1.this$0.suitImage.setColorFilter(Color.parseColor("#4876FF"), PorterDuff.Mode.MULTIPLY);
               return;
            }
            break;
         case 28:
            if (this.this$1.this$0.sunglassActive) {
               this.this$1.this$0.mustacheImage.setColorFilter(Color.parseColor("#C1FFC1"), PorterDuff.Mode.MULTIPLY);
            }
            if (this.this$1.this$0.crownActive) {
               this.this$1.this$0.crownImage.setColorFilter(Color.parseColor("#C1FFC1"), PorterDuff.Mode.MULTIPLY);
            }
            if (this.this$1.this$0.scarfActive) {
               this.this$1.this$0.scarfImage.setColorFilter(Color.parseColor("#C1FFC1"), PorterDuff.Mode.MULTIPLY);
            }
            if (this.this$1.this$0.jewelryActive) {
               this.this$1.this$0.capsImage.setColorFilter(Color.parseColor("#C1FFC1"), PorterDuff.Mode.MULTIPLY);
            }
            if (this.this$1.this$0.glassActive) {
               this.this$1.this$0.glassImage.setColorFilter(Color.parseColor("#C1FFC1"), PorterDuff.Mode.MULTIPLY);
            }
            if (this.this$1.this$0.tieActive) {
               this.this$1.this$0.tieImage.setColorFilter(Color.parseColor("#C1FFC1"), PorterDuff.Mode.MULTIPLY);
            }
            if (this.this$1.this$0.dressActive) {
               this.this$1.this$0.suitImage.setColorFilter(Color.parseColor("#C1FFC1"), PorterDuff.Mode.MULTIPLY);
               return;
            }
            break;
         case 29:
            if (this.this$1.this$0.sunglassActive) {
               this.this$1.this$0.mustacheImage.setColorFilter(Color.parseColor("#B7A69E"), PorterDuff.Mode.MULTIPLY);
            }
            if (this.this$1.this$0.crownActive) {
               this.this$1.this$0.crownImage.setColorFilter(Color.parseColor("#B7A69E"), PorterDuff.Mode.MULTIPLY);
            }
            if (this.this$1.this$0.scarfActive) {
               this.this$1.this$0.scarfImage.setColorFilter(Color.parseColor("#B7A69E"), PorterDuff.Mode.MULTIPLY);
            }
            if (this.this$1.this$0.jewelryActive) {
               this.this$1.this$0.capsImage.setColorFilter(Color.parseColor("#B7A69E"), PorterDuff.Mode.MULTIPLY);
            }
            if (this.this$1.this$0.glassActive) {
               this.this$1.this$0.glassImage.setColorFilter(Color.parseColor("#B7A69E"), PorterDuff.Mode.MULTIPLY);
            }
            if (this.this$1.this$0.tieActive) {
               this.this$1.this$0.tieImage.setColorFilter(Color.parseColor("#B7A69E"), PorterDuff.Mode.MULTIPLY);
            }
            if (this.this$1.this$0.dressActive) {
               this.this$1.this$0.suitImage.setColorFilter(Color.parseColor("#B7A69E"), PorterDuff.Mode.MULTIPLY);
               return;
            }
            break;
         case 30:
            if (this.this$1.this$0.sunglassActive) {
               this.this$1.this$0.mustacheImage.setColorFilter(Color.parseColor("#BCEE68"), PorterDuff.Mode.MULTIPLY);
            }
            if (this.this$1.this$0.crownActive) {
               this.this$1.this$0.crownImage.setColorFilter(Color.parseColor("#BCEE68"), PorterDuff.Mode.MULTIPLY);
            }
            if (this.this$1.this$0.scarfActive) {
               this.this$1.this$0.scarfImage.setColorFilter(Color.parseColor("#BCEE68"), PorterDuff.Mode.MULTIPLY);
            }
            if (this.this$1.this$0.jewelryActive) {
               this.this$1.this$0.capsImage.setColorFilter(Color.parseColor("#BCEE68"), PorterDuff.Mode.MULTIPLY);
            }
            if (this.this$1.this$0.glassActive) {
               this.this$1.this$0.glassImage.setColorFilter(Color.parseColor("#BCEE68"), PorterDuff.Mode.MULTIPLY);
            }
            if (this.this$1.this$0.tieActive) {
               this.this$1.this$0.tieImage.setColorFilter(Color.parseColor("#BCEE68"), PorterDuff.Mode.MULTIPLY);
            }
            if (this.this$1.this$0.dressActive) {
               this.this$1.this$0.suitImage.setColorFilter(Color.parseColor("#BCEE68"), PorterDuff.Mode.MULTIPLY);
               return;
            }
            break;
         // Any position above 30 updates the selection and hides the category list, but leaves
         // every image's filter unchanged. The adapter must not offer more swatches than there are
         // cases, or those extra swatches will do nothing visible to the images.
         default:
            // Breaking here leaves any earlier filter in place. setColorFilter replaces a view's
            // filter rather than stacking, so the last colour tapped is what shows.
            break;
      }
   }
}
