/*
 * Volley error callback that only writes the error message to the Volley debug log under the
 * activity's logTag; it touches no list or view, so a failed request leaves the categories and
 * grid as they were.
 */
package com.telrania.womenDesigner;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;

/**
 * logs the error on failure
 *
 */
final class CategoryErrorListener implements Response.ErrorListener {
	final Stickerandtext stickerandtext;

	CategoryErrorListener(final Stickerandtext stickerandtext) {
		this.stickerandtext = stickerandtext;
	}

	/**
	 * logs the error
	 */
	
	@Override
	public final void onErrorResponse(VolleyError error) {
		VolleyLog.d(stickerandtext.logTag, "Error: " + error.getMessage());
	}
}
