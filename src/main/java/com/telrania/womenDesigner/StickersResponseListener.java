/*
 * Parses a Volley JSON response into StickerItem objects appended to stickerCatStickers, then
 * posts a StickerAdapterUpdater to the UI thread. The response needs a string imageUrl and an
 * array stickers; name, changeTag, image and productId are copied per entry only when present. On
 * JSONException parsing stops and the grid is not updated, while items already appended remain.
 */
package com.telrania.womenDesigner;

import android.util.Log;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * handles response listener for stickers response
 *
 */
final class StickersResponseListener implements Response.Listener<JSONObject> {
	final Stickerandtext stickerandtext;

	StickersResponseListener(Stickerandtext stickerandtext) {
		this.stickerandtext = stickerandtext;

	}

	@Override
	public final void onResponse(JSONObject response) {
		Log.d(stickerandtext.logTag, response.toString());
		StickerItem itemNew;
		try {
			String iconUrl=response.getString("imageUrl");
			String stickersJson=response.getString("stickers");
			System.out.println("ICONURLLLL"+iconUrl);
			System.out.println("APPURLLLL"+stickersJson);
			JSONArray entries=response.getJSONArray("stickers");
		
			// The list is not cleared first, so repeated responses accumulate items.
			for (int i = 0; i < entries.length(); i++) {
				itemNew = new StickerItem();
				final JSONObject entry = entries.getJSONObject(i);
				if (entry.has("name")) {
					itemNew.name = entry.getString("name");

				}
				if (entry.has("changeTag")) {
					itemNew.changeTag = entry.getString("changeTag");
				}
				
				if (entry.has("image")) {
					// Prefix and file name are joined as is: an imageUrl of "img/" plus an image
					// of "a.png" gives "img/a.png".
					itemNew.imageUrl = iconUrl + entry.getString("image");
				}
				
				if (entry.has("productId")) {
					itemNew.productId = entry.getString("productId");
				}
				
				stickerandtext.stickerCatStickers.add(itemNew);
				System.out.println("LISTTTTAPPSETTING"+(stickerandtext.stickerCatStickers));
				
			}
			
			
			stickerandtext.runOnUiThread(new StickerAdapterUpdater(this));

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
