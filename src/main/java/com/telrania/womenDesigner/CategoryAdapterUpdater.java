package com.telrania.womenDesigner;

/**
 * sets the categories adapter
 *
 */
final class CategoryAdapterUpdater implements Runnable {
	/**
	 * Holds the listener only to reach its activity.
	 */
	final CategoriesResponseListener listener;

	CategoryAdapterUpdater(CategoriesResponseListener listener) {
		this.listener = listener;
	}

	@Override
	public final void run() {
		// An empty category list leaves whatever adapter was there before in place.
		if (listener.stickerandtext.categories.size() != 0) {
			Stickerandtext stickerandtext = listener.stickerandtext;
			stickerandtext.categories = listener.stickerandtext.categories;
			// Each run builds a fresh adapter over the same list and then attaches it to
			// categoryGrid.
			Stickerandtext.CategoryAdapter categoryAdapter = stickerandtext.new CategoryAdapter(stickerandtext, stickerandtext.categories);
			categoryAdapter.categories = stickerandtext.categories;
			categoryAdapter.notifyDataSetChanged();
			stickerandtext.categoryGrid.setAdapter(categoryAdapter);
			
		}
	}
}
