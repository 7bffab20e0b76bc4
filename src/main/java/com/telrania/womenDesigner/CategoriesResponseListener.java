/*
 * Parses a Volley JSON response into StickerCategory objects appended to the activity's categories
 * list, then posts a CategoryAdapterUpdater to the UI thread to rebind categoryGrid. The response
 * needs a string imageUrl and an array categories, and each known field of an entry is copied only
 * when present. A JSONException stops parsing with no UI update, though categories already
 * appended stay in the list.
 */
package com.telrania.womenDesigner;

import android.util.Log;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * Handles the categories response listener
 *
 */
final class CategoriesResponseListener implements Response.Listener<JSONObject> {
	final Stickerandtext stickerandtext;

	CategoriesResponseListener(final Stickerandtext stickerandtext) {
		this.stickerandtext = stickerandtext;
	}

	/**
	 * dump categories into the list
	 */
	
	@Override
	public final void onResponse(JSONObject response) {
		Log.d(stickerandtext.logTag, response.toString());
		StickerCategory category;
		try {
			String iconUrl=response.getString("imageUrl");
			String categoriesJson=response.getString("categories");
			System.out.println("ICONURLLLL"+iconUrl);
			System.out.println("APPURLLLL"+categoriesJson);
			JSONArray entries=response.getJSONArray("categories");
		
			// The list is appended to without being cleared, so a second response adds its
			// categories after those from the first.
			for (int i = 0; i < entries.length(); i++) {
				category = new StickerCategory();
				final JSONObject entry = entries.getJSONObject(i);
				if (entry.has("name")) {
					category.name = entry.getString("name");
				}
				if (entry.has("version")) {
					category.version = entry.getString("version");
				}
				
				if (entry.has("image")) {
					// Plain concatenation with no separator added: an imageUrl of "icons/" and an
					// image of "rose.png" give "icons/rose.png".
					category.imageUrl = iconUrl +entry.getString("image");
				}
				
				if (entry.has("packageId")) {
					category.packageId = entry.getString("packageId");
				}
				if (entry.has("id")) {
					category.id = entry.getString("id");
				}
				
				stickerandtext.categories.add(category);
				System.out.println("LISTTTTAPPSETTING"+(stickerandtext.categories));
				
			}
			
			
			stickerandtext.runOnUiThread(new CategoryAdapterUpdater(this));

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
