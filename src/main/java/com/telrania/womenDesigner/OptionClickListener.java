/*
 * Handles a click on one option slot by adding that slot's rose drawable from rosesDrawables to
 * the Stickerandtext activity as a sticker and switching the panels: layout_Sticker_Data and
 * sticker_Scroll_Layout are set GONE and lynr_Icons is shown. The slot is set once at
 * construction, so a listener serves a single slot. Any hide button left VISIBLE is cleared first,
 * even for a slot the switch does not handle.
 */
package com.telrania.womenDesigner;

import android.view.View;

/**
 * opens the sub panel for the selected option
 */
final class OptionClickListener implements View.OnClickListener {
	/**
	 * Each listener is bound to one option slot; the index picks both the switch case and the
	 * entry in rosesDrawables.
	 */
	final Stickerandtext stickerandtext;
	/**
	 * Never changed after construction. For index 7 a click adds rosesDrawables[7], the eighth
	 * entry; index also picks the case, so both must follow the same slot numbering.
	 */
	final int index;

	/**
	 * No range check is made here: any int is accepted, and a value below 0 or above 21 shows up
	 * only at click time, where it falls to the default case.
	 */
	OptionClickListener(Stickerandtext stickerandtext,final int index) {
		this.stickerandtext = stickerandtext;
		this.index = index;
	}

	/**
	 * Reads no state from v; the outcome depends only on index and on the activity's views, so the
	 * same listener behaves the same whichever view it is attached to.
	 */
	@Override
	public final void onClick(View v) {
		
		
		// The panels' hide button is hidden first so it never stays over the button bar that this
		// click brings up.
		if (stickerandtext.hideStickerScrollButton.getVisibility() == View.VISIBLE) {
			// Only a VISIBLE button is changed; one that is already INVISIBLE stays INVISIBLE and
			// keeps its layout space, because GONE is set just in this branch.
			stickerandtext.hideStickerScrollButton.setVisibility(View.GONE);
		}
		
			// Every case from 0 to 21 does the same thing: add the rose sticker for this slot,
			// hide the two sticker panels, and show the button bar. Only the order of the visibility
			// calls differs, and that has no visible effect because all three run before the next
			// frame. Adding an option means adding a case here and an entry in rosesDrawables at the
			// same position.
			switch (index) {
			
				// Each case passes rosesDrawables[index], and index equals the case value here, so
				// case 0 reads entry 0 and case 21 reads entry 21.
				case 0 :
					// rosesDrawables must hold at least index + 1 entries, or this throws
					// ArrayIndexOutOfBoundsException before any panel changes.
					stickerandtext.addResourceSticker(stickerandtext.rosesDrawables[index]);
					
					// GONE rather than INVISIBLE, so the sticker data panel also stops taking
					// space in the layout.
					stickerandtext.layout_Sticker_Data.setVisibility(View.GONE);
					// Set VISIBLE whatever its current state; when the icon bar is already showing
					// this call changes nothing.
					stickerandtext.lynr_Icons.setVisibility(View.VISIBLE);
					// The scroll panel is closed as well, so after any handled click neither of
					// the two sticker panels remains on screen.
					stickerandtext.sticker_Scroll_Layout.setVisibility(View.GONE);
					// Without this break control would fall into case 1, which again calls
					// addResourceSticker(rosesDrawables[0]) because index is still 0, adding the
					// same sticker twice and repeating the panel changes.
					break;
			
				case 1 :
					stickerandtext.addResourceSticker(stickerandtext.rosesDrawables[index]);
					stickerandtext.layout_Sticker_Data.setVisibility(View.GONE);
					stickerandtext.lynr_Icons.setVisibility(View.VISIBLE);
					stickerandtext.sticker_Scroll_Layout.setVisibility(View.GONE);
					break;
					
				case 2 :
					stickerandtext.addResourceSticker(stickerandtext.rosesDrawables[index]);
					stickerandtext.layout_Sticker_Data.setVisibility(View.GONE);
					stickerandtext.lynr_Icons.setVisibility(View.VISIBLE);
					stickerandtext.sticker_Scroll_Layout.setVisibility(View.GONE);
					break;
					
				case 3 :
					stickerandtext.addResourceSticker(stickerandtext.rosesDrawables[index]);
					stickerandtext.layout_Sticker_Data.setVisibility(View.GONE);
					stickerandtext.lynr_Icons.setVisibility(View.VISIBLE);
					stickerandtext.sticker_Scroll_Layout.setVisibility(View.GONE);
					break;
					
				case 4 :
					stickerandtext.addResourceSticker(stickerandtext.rosesDrawables[index]);
					stickerandtext.layout_Sticker_Data.setVisibility(View.GONE);
					stickerandtext.lynr_Icons.setVisibility(View.VISIBLE);
					stickerandtext.sticker_Scroll_Layout.setVisibility(View.GONE);
					break;
				
				// Case 5 reads rosesDrawables[5], so this slot needs an array of at least six
				// entries; for the full range 0 to 21 that rises to twenty-two.
				case 5 :
					stickerandtext.addResourceSticker(stickerandtext.rosesDrawables[index]);
					stickerandtext.lynr_Icons.setVisibility(View.VISIBLE);
					stickerandtext.layout_Sticker_Data.setVisibility(View.GONE);
					stickerandtext.sticker_Scroll_Layout.setVisibility(View.GONE);
					break;
					
				case 6 :
					stickerandtext.addResourceSticker(stickerandtext.rosesDrawables[index]);
					stickerandtext.lynr_Icons.setVisibility(View.VISIBLE);
					stickerandtext.layout_Sticker_Data.setVisibility(View.GONE);
					stickerandtext.sticker_Scroll_Layout.setVisibility(View.GONE);
					break;
					
				case 7 :
					stickerandtext.addResourceSticker(stickerandtext.rosesDrawables[index]);
					stickerandtext.lynr_Icons.setVisibility(View.VISIBLE);
					stickerandtext.layout_Sticker_Data.setVisibility(View.GONE);
					stickerandtext.sticker_Scroll_Layout.setVisibility(View.GONE);
					break;
				
				case 8 :
					stickerandtext.addResourceSticker(stickerandtext.rosesDrawables[index]);
					stickerandtext.layout_Sticker_Data.setVisibility(View.GONE);
					stickerandtext.lynr_Icons.setVisibility(View.VISIBLE);
					stickerandtext.sticker_Scroll_Layout.setVisibility(View.GONE);
					
					break;
				
				case 9 :
					stickerandtext.addResourceSticker(stickerandtext.rosesDrawables[index]);
					stickerandtext.lynr_Icons.setVisibility(View.VISIBLE);
					stickerandtext.layout_Sticker_Data.setVisibility(View.GONE);
					stickerandtext.sticker_Scroll_Layout.setVisibility(View.GONE);
					break;
					
				case 10 :
					stickerandtext.addResourceSticker(stickerandtext.rosesDrawables[index]);
					stickerandtext.layout_Sticker_Data.setVisibility(View.GONE);
					stickerandtext.lynr_Icons.setVisibility(View.VISIBLE);
					stickerandtext.sticker_Scroll_Layout.setVisibility(View.GONE);
					break;
				
				case 11 :
					stickerandtext.addResourceSticker(stickerandtext.rosesDrawables[index]);
					stickerandtext.layout_Sticker_Data.setVisibility(View.GONE);
					stickerandtext.lynr_Icons.setVisibility(View.VISIBLE);
					stickerandtext.sticker_Scroll_Layout.setVisibility(View.GONE);
					break;
					
				case 12 :
					stickerandtext.addResourceSticker(stickerandtext.rosesDrawables[index]);
					stickerandtext.layout_Sticker_Data.setVisibility(View.GONE);
					stickerandtext.lynr_Icons.setVisibility(View.VISIBLE);
					stickerandtext.sticker_Scroll_Layout.setVisibility(View.GONE);
					break;
				
				case 13 :
					stickerandtext.addResourceSticker(stickerandtext.rosesDrawables[index]);
					stickerandtext.layout_Sticker_Data.setVisibility(View.GONE);
					stickerandtext.lynr_Icons.setVisibility(View.VISIBLE);
					stickerandtext.sticker_Scroll_Layout.setVisibility(View.GONE);
					break;
				
				case 14 :
					stickerandtext.addResourceSticker(stickerandtext.rosesDrawables[index]);
					stickerandtext.layout_Sticker_Data.setVisibility(View.GONE);
					stickerandtext.lynr_Icons.setVisibility(View.VISIBLE);
					stickerandtext.sticker_Scroll_Layout.setVisibility(View.GONE);
					break;
				
				case 15 :
					stickerandtext.addResourceSticker(stickerandtext.rosesDrawables[index]);
					stickerandtext.lynr_Icons.setVisibility(View.VISIBLE);
					stickerandtext.layout_Sticker_Data.setVisibility(View.GONE);
					stickerandtext.sticker_Scroll_Layout.setVisibility(View.GONE);
					break;
				
				case 16 :
					stickerandtext.addResourceSticker(stickerandtext.rosesDrawables[index]);
					stickerandtext.lynr_Icons.setVisibility(View.VISIBLE);
					stickerandtext.layout_Sticker_Data.setVisibility(View.GONE);
					stickerandtext.sticker_Scroll_Layout.setVisibility(View.GONE);
					break;
					
				case 17 :
					stickerandtext.addResourceSticker(stickerandtext.rosesDrawables[index]);
					stickerandtext.lynr_Icons.setVisibility(View.VISIBLE);
					stickerandtext.layout_Sticker_Data.setVisibility(View.GONE);
					stickerandtext.sticker_Scroll_Layout.setVisibility(View.GONE);
					break;
					
				case 18 :
					stickerandtext.addResourceSticker(stickerandtext.rosesDrawables[index]);
					stickerandtext.layout_Sticker_Data.setVisibility(View.GONE);
					stickerandtext.lynr_Icons.setVisibility(View.VISIBLE);
					stickerandtext.sticker_Scroll_Layout.setVisibility(View.GONE);
					break;
				
				case 19 :
					stickerandtext.addResourceSticker(stickerandtext.rosesDrawables[index]);
					stickerandtext.lynr_Icons.setVisibility(View.VISIBLE);
					stickerandtext.layout_Sticker_Data.setVisibility(View.GONE);
					stickerandtext.sticker_Scroll_Layout.setVisibility(View.GONE);
					break;
					
				case 20 :
					stickerandtext.addResourceSticker(stickerandtext.rosesDrawables[index]);
					stickerandtext.lynr_Icons.setVisibility(View.VISIBLE);
					stickerandtext.layout_Sticker_Data.setVisibility(View.GONE);
					stickerandtext.sticker_Scroll_Layout.setVisibility(View.GONE);
					break;
					
				// The last handled slot; a listener built with 22 or more never reaches any
				// addResourceSticker call.
				case 21 :
					stickerandtext.addResourceSticker(stickerandtext.rosesDrawables[index]);
					stickerandtext.layout_Sticker_Data.setVisibility(View.GONE);
					stickerandtext.lynr_Icons.setVisibility(View.VISIBLE);
					stickerandtext.sticker_Scroll_Layout.setVisibility(View.GONE);
					
					// Breaking here or falling into default gives the same result, since default
					// does nothing but break.
					break;
					
				// Indexes outside 0 to 21 do nothing at all, not even add a sticker, but the
				// hide button has already been hidden above.
				default :
					break;
			
			}
			
		
		
	}
}
