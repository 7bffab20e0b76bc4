package com.telrania.womenDesigner;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * An {@link ArrayAdapter} that creates Views for a List of font names
 */
 public final class FontAdapter extends ArrayAdapter<String> {
	/**
	 * The {@link LayoutInflater} used for inflating Views
	 */
 	private final LayoutInflater inflater;

	/**
	 * The {@link FontList} to load specific fonts
	 */
 	private final FontList fontManager;

	/**
	 * Constructs a new {@link FontAdapter}
	 *
	 * @param context     The {@link Context} used for inflating Views
	 * @param fonts       The font names
	 * @param fontManager The {@link FontList} to load specific fonts
	 */
 	public FontAdapter(Context context, List<String> fonts,
						 FontList fontManager) {
		// Resource id 0 is passed because getView always inflates simple_list_item_1 itself.
		super(context, 0, fonts);
		this.inflater = LayoutInflater.from(context);
		this.fontManager = fontManager;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A ViewHolder keeps references to children views to avoid unneccessary calls
		// to findViewById() on each row.
		final FontViewHolder holder;

		// When convertView is not null, we can reuse it directly, there is no need
		// to reinflate it. We only inflate a new View when the convertView supplied
		// by ListView is null.
		if (convertView == null) {
			convertView = inflater.inflate(android.R.layout.simple_list_item_1, parent, false);

			// Creates a ViewHolder and stores a reference to the child view
			// we want to bind data to.
			holder = new FontViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			// Get the ViewHolder back to get fast access to the TextView.
			holder = (FontViewHolder) convertView.getTag();
		}

		// Bind the data efficiently with the holder.
		final String fontName = getItem(position);
		Typeface typeface;
		// A null or empty name falls back to the default typeface and never touches the cache.
		if (TextUtils.isEmpty(fontName)) {
			typeface = Typeface.DEFAULT;
		} else {
			// Load the typeface from assets once and cache it
			if (fontManager.typefaceCache.get(fontName) == null) {
				// Only the first display of a font reads its asset; later rows reuse the cached
				// Typeface. The name must be a key of fontFileNames.
				fontManager.typefaceCache.put(fontName, Typeface.createFromAsset(
						fontManager.resources.getAssets(), fontManager.fontFileNames.get(fontName)));
			}
			typeface = fontManager.typefaceCache.get(fontName);
		}
		holder.textView.setTypeface(typeface);
		// Typeface and text are set on every bind, so a recycled row never keeps the previous
		// font.
		holder.textView.setText(fontName);

		return convertView;
	}

	/**
	 * Stores references to all the Views we're going to bind our data to
	 */
 	private static final class FontViewHolder {
		/**
		 * The {@link TextView} to show the name of the font.
		 */
 		TextView textView;

		/**
		 * Constructs a new holder to cache the given View to avoid fetching the {@link TextView}
		 * repeatedly.
		 *
		 * @param view The {@link View} to cache
		 */
 		FontViewHolder(View view) {
			// android.R.id.text1 is the TextView inside simple_list_item_1.
			textView = (TextView) view.findViewById(android.R.id.text1);
		}
	}
}
