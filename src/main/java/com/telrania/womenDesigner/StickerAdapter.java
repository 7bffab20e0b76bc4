package com.telrania.womenDesigner;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * The grid of a sticker or frame pack. Its URLs and names are parallel lists in adapter order,
 * so the download pairs each image with the name it is saved under.
 */
public final class StickerAdapter extends ArrayAdapter<StickerItem> {
	private final Context context;
	/**
	 * Not final, because setStickers swaps the list that getView and both URL and name lists read.
	 */
	private ArrayList<StickerItem> stickers;

	public StickerAdapter(Context context, ArrayList<StickerItem> stickers) {
		super(context, R.layout.sub_banner_row_layout, stickers);
		this.context = context;
		this.stickers = stickers;
	}

	public void setStickers(ArrayList<StickerItem> stickers) {
		this.stickers = stickers;
		notifyDataSetChanged();
	}

	public ArrayList<String> getStickerUrls() {
		ArrayList<String> urls = new ArrayList<String>();
		// The order matches getStickerNames, so index i of both lists is the same sticker.
		for (StickerItem sticker : stickers) {
			urls.add(sticker.imageUrl);
		}
		return urls;
	}

	public ArrayList<String> getStickerNames() {
		ArrayList<String> names = new ArrayList<String>();
		for (StickerItem sticker : stickers) {
			names.add(sticker.name);
		}
		return names;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// The context must be an Activity to supply the inflater; a recycled row is reused as
			// it comes in.
			convertView = ((Activity) context).getLayoutInflater().inflate(R.layout.sub_banner_row_layout, parent, false);
		}
		// Loading into the ImageView of a reused row replaces the request that row held before.
		Picasso.with(context).load(stickers.get(position).imageUrl).into((ImageView) convertView.findViewById(R.id.sticker_image));
		return convertView;
	}
}
