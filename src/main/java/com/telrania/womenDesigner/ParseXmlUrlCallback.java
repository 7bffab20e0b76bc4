/*
 * Parse GetCallback that, when the fetch succeeds, reads the URL of the object's jsonFile
 * ParseFile into the activity's jsonUrl and, if BitmapSaver reports a network, passes it to
 * requestXml. A fetch error, a missing or non-ParseFile jsonFile, or an IllegalStateException ends
 * the callback without a request.
 */
package com.telrania.womenDesigner;

import com.telrania.womenDesigner.utils.BitmapSaver;
import com.parse.GetCallback;
import com.parse.ParseException;
import com.parse.ParseFile;
import com.parse.ParseObject;

final class ParseXmlUrlCallback implements GetCallback<ParseObject> {

	final Stickerandtext stickerandtext;

	ParseXmlUrlCallback(final Stickerandtext stickerandtext) {
		this.stickerandtext = stickerandtext;
	}

	@Override
	public final void done(ParseObject object, ParseException e) {

		if (e == null) {
			
			try {
				
				Object xmlFile = object.get("jsonFile");
				System.out.println("XML FILE:" + xmlFile);
				Object changeTag = object.get("jsonChangeTag");
				System.out.println("changeTag:" + changeTag);
				
				// If jsonFile is missing or not a ParseFile, no categories are requested.
				try {
					final ParseFile file = (ParseFile) object.get("jsonFile");
					// jsonUrl is written before the network check, so it keeps the new URL even
					// when no request follows.
					stickerandtext.jsonUrl = file.getUrl();
				}catch (Exception ignored) {
					return;
				}
				
				
				
				System.out.println("PARSEOBJECTURLLL"+stickerandtext.jsonUrl);
				// Categories load only while the network is available.
				if(BitmapSaver.isNetworkAvailable(stickerandtext)){
					stickerandtext.requestXml(stickerandtext.jsonUrl);
				}
				
			} catch (IllegalStateException ex) {
			}
		
		}

	}

}
