package com.telrania.womenDesigner;

import android.content.res.Resources;
import android.graphics.Typeface;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Manages in-application fonts
 *
 */
 public final class FontList {
	/**
	 * The {@link Resources} instance used to load fonts from assets
	 */
 	final Resources resources;

	 /* Using HashMap because we're only concerned with keys and values, not the order */
	 /**
	  * The typefaceCache
	  */
 	final Map<String, Typeface> typefaceCache;
	 /* Using HashMap because we're only concerned with keys and values, not the order */
	 /**
	  * The fontFileNames
	  */
 	final Map<String, String> fontFileNames;
	 /**
	  * The stock fonts names
	  */
 	final List<String> fontNames;
	
	/**
	 *
	 * @param res The {@link Resources} used to load fonts from assets
	 */
 	public FontList(Resources res) {
		// resources is kept so FontAdapter can open font assets lazily. No font file is read in
		// this constructor.
		resources = res;
		// Filled by FontAdapter the first time each name is shown. After that, every row for a
		// name shares one Typeface.
		typefaceCache = new HashMap<>();
		fontFileNames = new HashMap<>();
		// Keys are display names and values are asset file names. Each file must exist in assets
		// with that exact name, or createFromAsset throws when that font is first shown.
		fontFileNames.put("Arial","Arial.ttf");
		fontFileNames.put("Eutemia","Eutemia.ttf");
		fontFileNames.put("GREENPIL","GREENPIL.ttf");
		fontFileNames.put("Grinched","Grinched.ttf");
		fontFileNames.put("Helvetica","Helvetica.ttf");
		fontFileNames.put("Libertango","Libertango.ttf");
		fontFileNames.put("MetalMacabre","MetalMacabre.ttf");
		fontFileNames.put("ParryHotter","ParryHotter.ttf");
		fontFileNames.put("SCRIPTIN","SCRIPTIN.ttf");
		fontFileNames.put("TheGodfather_v2","TheGodfather_v2.ttf");
		fontFileNames.put("akaDora","akaDora.ttf");
		fontFileNames.put("AcmeRegular","AcmeRegular.ttf");
		fontFileNames.put("AdineKirnberg","AdineKirnberg.ttf");

		// Names may contain spaces. The value must match the asset file name exactly, including
		// spaces and case.
		fontFileNames.put("Android Insomnia Regular","Android Insomnia Regular.ttf");
		fontFileNames.put("Brewsky","Brewsky.ttf");
		fontFileNames.put("Cheri","Cheri.ttf");
		fontFileNames.put("doridrobot","doridrobot.ttf");
		fontFileNames.put("FerroRosso","FerroRosso.ttf");
		fontFileNames.put("FunBear","FunBear.ttf");
		fontFileNames.put("Gabriola","Gabriola.ttf");
		fontFileNames.put("Hursheys","Hursheys.ttf");
		fontFileNames.put("Insanibc","Insanibc.ttf");
		fontFileNames.put("Justus-Bold","Justus-Bold.ttf");
		fontFileNames.put("KoolBean","KoolBean.ttf");
		fontFileNames.put("LucidaCalligraphy-Italic","LucidaCalligraphy-Italic.ttf");
		fontFileNames.put("mexcellent 3d","mexcellent 3d.ttf");
		fontFileNames.put("Montserrat-Bold","Montserrat-Bold.ttf");
		fontFileNames.put("Mouser","Mouser.ttf");
		fontFileNames.put("Neon","Neon.ttf");
		fontFileNames.put("Oranienbaum","Oranienbaum.ttf");
		fontFileNames.put("Outwrite","Outwrite.ttf");
		fontFileNames.put("Ruthie","Ruthie.ttf");
		fontFileNames.put("walshes","walshes.ttf");
		fontFileNames.put("waltograph42","waltograph42.ttf");
		fontFileNames.put("Water Park","Water Park.ttf");
		fontFileNames.put("Zabars","Zabars.ttf");
		fontFileNames.put("Oswald-Bold","Oswald-Bold.ttf");
		fontFileNames.put("Pacifico","Pacifico.ttf");
		fontFileNames.put("CaviarDreams","CaviarDreams.ttf");
		fontFileNames.put("AmaticSC-Regular","AmaticSC-Regular.ttf");

		// The order comes from HashMap iteration, so the list is neither in insertion nor
		// alphabetical order. Adding a key twice keeps one entry with the later file name.
		fontNames = new ArrayList<>(fontFileNames.keySet());
	}


}
