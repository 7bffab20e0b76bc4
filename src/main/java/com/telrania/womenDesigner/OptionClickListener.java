package com.telrania.womenDesigner;

import android.view.View;

/**
 * opens the sub panel for the selected option
 */
final class OptionClickListener implements View.OnClickListener {
	/**
	 * Each listener is bound to one option slot; the index picks both the switch case and the
	 * entry in roseResIds.
	 */
	final Stickerandtext stickerandtext;
	final int index;

	/**
	 * The index is fixed at construction, so one instance must be created per option button.
	 */
	OptionClickListener(Stickerandtext stickerandtext,final int index) {
		this.stickerandtext = stickerandtext;
		this.index = index;
	}

	@Override
	public final void onClick(View v) {
		
		
		// The popup is hidden first so it never stays open over the sub panel that this click
		// brings up.
		if (stickerandtext.popupView.getVisibility() == View.VISIBLE) {
			stickerandtext.popupView.setVisibility(View.GONE);
		}
		
			// Every case from 0 to 21 does the same thing: select the panel for this slot, hide
			// the main and tool panels, and show the sub panel. Only the order of the visibility
			// calls differs, and that has no visible effect because all three run before the next
			// frame. Adding an option means adding a case here and an entry in roseResIds at the
			// same position.
			switch (index) {
			
				case 0 :
					// roseResIds must hold at least index + 1 entries, or this throws
					// ArrayIndexOutOfBoundsException before any panel changes.
					stickerandtext.setSelectedPanel(stickerandtext.roseResIds[index]);
					
					stickerandtext.mainPanel.setVisibility(View.GONE);
					stickerandtext.subPanel.setVisibility(View.VISIBLE);
					stickerandtext.toolPanel.setVisibility(View.GONE);
					break;
			
				case 1 :
					stickerandtext.setSelectedPanel(stickerandtext.roseResIds[index]);
					stickerandtext.mainPanel.setVisibility(View.GONE);
					stickerandtext.subPanel.setVisibility(View.VISIBLE);
					stickerandtext.toolPanel.setVisibility(View.GONE);
					break;
					
				case 2 :
					stickerandtext.setSelectedPanel(stickerandtext.roseResIds[index]);
					stickerandtext.mainPanel.setVisibility(View.GONE);
					stickerandtext.subPanel.setVisibility(View.VISIBLE);
					stickerandtext.toolPanel.setVisibility(View.GONE);
					break;
					
				case 3 :
					stickerandtext.setSelectedPanel(stickerandtext.roseResIds[index]);
					stickerandtext.mainPanel.setVisibility(View.GONE);
					stickerandtext.subPanel.setVisibility(View.VISIBLE);
					stickerandtext.toolPanel.setVisibility(View.GONE);
					break;
					
				case 4 :
					stickerandtext.setSelectedPanel(stickerandtext.roseResIds[index]);
					stickerandtext.mainPanel.setVisibility(View.GONE);
					stickerandtext.subPanel.setVisibility(View.VISIBLE);
					stickerandtext.toolPanel.setVisibility(View.GONE);
					break;
				
				case 5 :
					stickerandtext.setSelectedPanel(stickerandtext.roseResIds[index]);
					stickerandtext.subPanel.setVisibility(View.VISIBLE);
					stickerandtext.mainPanel.setVisibility(View.GONE);
					stickerandtext.toolPanel.setVisibility(View.GONE);
					break;
					
				case 6 :
					stickerandtext.setSelectedPanel(stickerandtext.roseResIds[index]);
					stickerandtext.subPanel.setVisibility(View.VISIBLE);
					stickerandtext.mainPanel.setVisibility(View.GONE);
					stickerandtext.toolPanel.setVisibility(View.GONE);
					break;
					
				case 7 :
					stickerandtext.setSelectedPanel(stickerandtext.roseResIds[index]);
					stickerandtext.subPanel.setVisibility(View.VISIBLE);
					stickerandtext.mainPanel.setVisibility(View.GONE);
					stickerandtext.toolPanel.setVisibility(View.GONE);
					break;
				
				case 8 :
					stickerandtext.setSelectedPanel(stickerandtext.roseResIds[index]);
					stickerandtext.mainPanel.setVisibility(View.GONE);
					stickerandtext.subPanel.setVisibility(View.VISIBLE);
					stickerandtext.toolPanel.setVisibility(View.GONE);
					
					break;
				
				case 9 :
					stickerandtext.setSelectedPanel(stickerandtext.roseResIds[index]);
					stickerandtext.subPanel.setVisibility(View.VISIBLE);
					stickerandtext.mainPanel.setVisibility(View.GONE);
					stickerandtext.toolPanel.setVisibility(View.GONE);
					break;
					
				case 10 :
					stickerandtext.setSelectedPanel(stickerandtext.roseResIds[index]);
					stickerandtext.mainPanel.setVisibility(View.GONE);
					stickerandtext.subPanel.setVisibility(View.VISIBLE);
					stickerandtext.toolPanel.setVisibility(View.GONE);
					break;
				
				case 11 :
					stickerandtext.setSelectedPanel(stickerandtext.roseResIds[index]);
					stickerandtext.mainPanel.setVisibility(View.GONE);
					stickerandtext.subPanel.setVisibility(View.VISIBLE);
					stickerandtext.toolPanel.setVisibility(View.GONE);
					break;
					
				case 12 :
					stickerandtext.setSelectedPanel(stickerandtext.roseResIds[index]);
					stickerandtext.mainPanel.setVisibility(View.GONE);
					stickerandtext.subPanel.setVisibility(View.VISIBLE);
					stickerandtext.toolPanel.setVisibility(View.GONE);
					break;
				
				case 13 :
					stickerandtext.setSelectedPanel(stickerandtext.roseResIds[index]);
					stickerandtext.mainPanel.setVisibility(View.GONE);
					stickerandtext.subPanel.setVisibility(View.VISIBLE);
					stickerandtext.toolPanel.setVisibility(View.GONE);
					break;
				
				case 14 :
					stickerandtext.setSelectedPanel(stickerandtext.roseResIds[index]);
					stickerandtext.mainPanel.setVisibility(View.GONE);
					stickerandtext.subPanel.setVisibility(View.VISIBLE);
					stickerandtext.toolPanel.setVisibility(View.GONE);
					break;
				
				case 15 :
					stickerandtext.setSelectedPanel(stickerandtext.roseResIds[index]);
					stickerandtext.subPanel.setVisibility(View.VISIBLE);
					stickerandtext.mainPanel.setVisibility(View.GONE);
					stickerandtext.toolPanel.setVisibility(View.GONE);
					break;
				
				case 16 :
					stickerandtext.setSelectedPanel(stickerandtext.roseResIds[index]);
					stickerandtext.subPanel.setVisibility(View.VISIBLE);
					stickerandtext.mainPanel.setVisibility(View.GONE);
					stickerandtext.toolPanel.setVisibility(View.GONE);
					break;
					
				case 17 :
					stickerandtext.setSelectedPanel(stickerandtext.roseResIds[index]);
					stickerandtext.subPanel.setVisibility(View.VISIBLE);
					stickerandtext.mainPanel.setVisibility(View.GONE);
					stickerandtext.toolPanel.setVisibility(View.GONE);
					break;
					
				case 18 :
					stickerandtext.setSelectedPanel(stickerandtext.roseResIds[index]);
					stickerandtext.mainPanel.setVisibility(View.GONE);
					stickerandtext.subPanel.setVisibility(View.VISIBLE);
					stickerandtext.toolPanel.setVisibility(View.GONE);
					break;
				
				case 19 :
					stickerandtext.setSelectedPanel(stickerandtext.roseResIds[index]);
					stickerandtext.subPanel.setVisibility(View.VISIBLE);
					stickerandtext.mainPanel.setVisibility(View.GONE);
					stickerandtext.toolPanel.setVisibility(View.GONE);
					break;
					
				case 20 :
					stickerandtext.setSelectedPanel(stickerandtext.roseResIds[index]);
					stickerandtext.subPanel.setVisibility(View.VISIBLE);
					stickerandtext.mainPanel.setVisibility(View.GONE);
					stickerandtext.toolPanel.setVisibility(View.GONE);
					break;
					
				case 21 :
					stickerandtext.setSelectedPanel(stickerandtext.roseResIds[index]);
					stickerandtext.mainPanel.setVisibility(View.GONE);
					stickerandtext.subPanel.setVisibility(View.VISIBLE);
					stickerandtext.toolPanel.setVisibility(View.GONE);
					
					break;
					
				// Indexes outside 0 to 21 do nothing at all, not even select a panel, but the
				// popup has already been hidden above.
				default :
					break;
			
			}
			
		
		
	}
}
