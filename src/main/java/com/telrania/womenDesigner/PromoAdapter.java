package com.telrania.womenDesigner;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * An {@link ArrayAdapter} that creates Views for {@link PromoAd} List
 */
public final class PromoAdapter extends ArrayAdapter<PromoAd> {
	/**
	 * The {@link Context} used for context-specific resources.
	 */
	private Context context;

	/**
	 * The id of the layout resource to inflate for each View
	 */
	private int layoutResId;

	ArrayList<PromoAd> items = new ArrayList<>();

	/**
	 * The list passed in is kept as items, so getView reads the same list the ArrayAdapter base
	 * holds. Every row uses R.layout.app_row_layout.
	 */
	public PromoAdapter(Context context, ArrayList<PromoAd> promoAds) {
		super(context, R.layout.app_row_layout, promoAds);
		this.context = context;
		this.layoutResId = R.layout.app_row_layout;
		this.items = promoAds;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		/*
		 * Reuses convertView and only calls findViewById() when a new row is inflated.
		 */
		final AppViewHolder viewHolder;
		if (convertView == null) {
			// The context must be an Activity because the inflater is taken from the cast. Any
			// other Context throws ClassCastException here.
			convertView = ((Activity) this.context).getLayoutInflater().inflate(
					layoutResId, parent, false);
			viewHolder = new AppViewHolder();
			viewHolder.nameView = (Button) convertView
					.findViewById(R.id.appname_textView);
			viewHolder.iconView = (ImageView) convertView
					.findViewById(R.id.app_icon_imageview);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (AppViewHolder) convertView.getTag();
		}
		final PromoAd promoAd = this.items.get(position);
		viewHolder.nameView.setText(promoAd.appName);
		Picasso.with(context).load(promoAd.iconUrl).into(viewHolder.iconView);
		// A new listener is set on every bind, so a recycled row opens the URL of the ad it shows
		// now, not the one it first held.
		viewHolder.iconView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String appUrl = promoAd.appUrl;
				// appUrl is parsed as given, and whichever app handles ACTION_VIEW for that URI is
				// started.
				Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(appUrl));
				context.startActivity(browserIntent);
			}
		});
		return convertView;
	}

	/**
	 * Cache of the child views of each {@link PromoAd} row
	 */
	static final class AppViewHolder {
		Button nameView;
		ImageView iconView;
	}
}
