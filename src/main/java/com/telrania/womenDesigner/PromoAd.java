/*
 * Holds one promoted app's name, icon URL and link, mapped to the Parse class AppSettings.
 */
package com.telrania.womenDesigner;

import com.parse.ParseClassName;

@ParseClassName("AppSettings")
public final class PromoAd{
	String appName;
	String iconUrl;
	String appUrl;
}
