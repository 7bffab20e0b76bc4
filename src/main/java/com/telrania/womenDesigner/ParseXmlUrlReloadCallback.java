/*
 * Same flow as ParseXmlUrlCallback, ending in requestXmlReload instead of requestXml: on a
 * successful fetch the jsonFile URL goes into the activity's jsonUrl field and is requested only
 * when the network is available. A fetch error or a missing or mistyped jsonFile ends it without a
 * request.
 */
package com.telrania.womenDesigner;

import com.telrania.womenDesigner.utils.BitmapSaver;
import com.parse.GetCallback;
import com.parse.ParseException;
import com.parse.ParseFile;
import com.parse.ParseObject;

final class ParseXmlUrlReloadCallback implements GetCallback<ParseObject> {

	final Stickerandtext stickerandtext;

	ParseXmlUrlReloadCallback(final Stickerandtext stickerandtext) {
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
				
				// If the file field is absent or has the wrong type, no stickers are requested.
				try {
					final ParseFile file = (ParseFile) object.get("jsonFile");
					// Both callbacks write the same jsonUrl field, so whichever finishes last
					// leaves its URL there; here it is set even if the network check below fails.
					stickerandtext.jsonUrl = file.getUrl();
				}catch (Exception ignored) {
					return;
				}
				

				System.out.println("PARSEOBJECTURLLL"+stickerandtext.jsonUrl);
				// Stickers load only while the network is available.
				if(BitmapSaver.isNetworkAvailable(stickerandtext)){
					stickerandtext.requestXmlReload(stickerandtext.jsonUrl);
				}
				
			} catch (IllegalStateException ex) {
			}
		
		}

	}

}
