package com.telrania.womenDesigner;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;

/**
 * handles error listener call back
 *
 */
final class StickerErrorListener implements Response.ErrorListener {
	/**
	 * Holds the activity only for its log tag.
	 */
	final Stickerandtext stickerandtext;

	StickerErrorListener(final Stickerandtext stickerandtext) {
		this.stickerandtext = stickerandtext;
	}

	/**
	 * logs an error on response error
	 */
	
	@Override
	public final void onErrorResponse(VolleyError error) {
		// Sticker load failures are logged only, with no retry, and the sticker list keeps its
		// previous state.
		VolleyLog.d(stickerandtext.logTag, "Error: " + error.getMessage());
	}
}
