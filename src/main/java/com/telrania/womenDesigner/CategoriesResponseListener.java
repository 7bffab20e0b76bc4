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
	/**
	 * Fills the activity's categories list from the response and then refreshes the adapter on the
	 * UI thread.
	 */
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
		StickerCategory name1;
		try {
			// Both imageUrl and categories are required; if either is missing, getString throws
			// and no category is added.
			String iconUrl=response.getString("imageUrl");
			String appUrl=response.getString("categories");
			System.out.println("ICONURLLLL"+iconUrl);
			System.out.println("APPURLLLL"+appUrl);
			JSONArray list1=response.getJSONArray("categories");
		
			// Parsed entries are appended, not swapped in, so calling this twice duplicates
			// categories. Each field is optional and stays at its default when absent.
			for (int i = 0; i < list1.length(); i++) {
				name1 = new StickerCategory();
				final JSONObject categories = list1.getJSONObject(i);
				if (categories.has("name")) {
					name1.name = categories.getString("name");
				}
				if (categories.has("version")) {
					name1.version = categories.getString("version");
				}
				
				if (categories.has("image")) {
					name1.imageUrl = iconUrl +categories.getString("image");
				}
				
				if (categories.has("packageId")) {
					name1.packageId = categories.getString("packageId");
				}
				if (categories.has("id")) {
					name1.id = categories.getString("id");
				}
				
				stickerandtext.categories1.add(name1);
				System.out.println("LISTTTTAPPSETTING"+(stickerandtext.categories1));
				
			}
			
			
			// The adapter has to be attached on the UI thread, because this callback may run
			// elsewhere.
			stickerandtext.runOnUiThread(new CategoryAdapterUpdater(this));

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
