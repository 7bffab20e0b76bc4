package com.telrania.womenDesigner;

/**
 * One entry of the home screen's promo grid, as read from the promos JSON. Image fields hold full
 * URLs; a pack item carries the refCode, packageId and packageName its pack screen is opened with.
 */
final class PromoItem {
	/**
	 * All fields are strings as read, version included, and nothing here parses or checks them.
	 */
	String imageNewUrl;
	String promoApp;
	String refCode;
	String iconUrl;
	String cta;
	String version;
	String packageDesc;
	String packageId;
	String packageName;
	String framesType;
}
