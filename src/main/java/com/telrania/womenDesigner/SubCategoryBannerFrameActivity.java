/*
 * Shows one frame category's items in a grid and lets the user either download them to external
 * storage or, once they are there, open Preview_Activity. onCreate reads the intent extras, looks
 * up an "AppXML" Parse row by refCode, and fetches that row's JSON file with Volley. Each entry of
 * the JSON "Tradition" array becomes a StickerItem, and the list goes into a StickerAdapter. A tap
 * on the apply button copies URLs and names from the adapter, then isStickerDownloaded chooses
 * between the preview (request code 100) and StickerDownloadTask. That task saves each image
 * through downloadBitmap and saveBitmap in the background behind a ProgressDialog.
 */
package com.telrania.womenDesigner;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonObjectRequest;
import com.telrania.womenDesigner.utils.BitmapSaver;
import com.parse.GetCallback;
import com.parse.ParseException;
import com.parse.ParseFile;
import com.parse.ParseObject;
import com.parse.ParseQuery;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;

public class SubCategoryBannerFrameActivity extends Activity {
	/**
	 * Describe the last file saveBitmap wrote; every call overwrites them.
	 */
	File savedFile;
	Uri savedUri;
	String savedPath;

	String savedImagePath;
	/**
	 * Filled by the JSON response listener; its size is the file count isStickerDownloaded
	 * requires.
	 */
	public ArrayList<StickerItem> stickers;
	TextView categoryReference;

	/**
	 * Replaced from the adapter on each apply tap; the download task pairs both lists by index, so
	 * entry i of each must match.
	 */
	ArrayList<String> stickerUrls = new ArrayList<String>();
	ArrayList<String> stickerNames = new ArrayList<String>();

	Button applyButton;
	GridView gridView;

	StickerAdapter adapter;

	/**
	 * Folder name under .PixelDesignerStickers, taken from the "filename" extra.
	 */
	public String fileName;
	public String categoryName;
	public String frameType;

	ImageView backButton;

	String logTag = "Sub cAtegory Activity";

	SharedPreferences preferences;

	private String xmlFileUrl;
	/**
	 * Created in onPreExecute and dismissed in onPostExecute of the download task.
	 */
	private ProgressDialog progressDialog;

	/**
	 * Decodes an HTTP response body into a Bitmap; an IOException gives null, as does a body that
	 * is not an image.
	 */
	public static Bitmap downloadBitmap(String linkUrl) {
		try {
			URL url = new URL(linkUrl);
			HttpURLConnection connection = (HttpURLConnection) url
					.openConnection();
			connection.setDoInput(true);
			connection.connect();
			InputStream is = connection.getInputStream();
			Bitmap _bitmap = BitmapFactory.decodeStream(is);
			is.close();
			connection.disconnect();
			return _bitmap;
		} catch (IOException e) {
			return null;
		}
	}

	/**
	 * The set counts as downloaded when its folder holds at least as many files as the loaded list
	 * has stickers; before the list has loaded, the folder's existence is enough.
	 */
	public final boolean isStickerDownloaded() {
		String path = Environment.getExternalStorageDirectory().toString()
				+ "/.PixelDesignerStickers" + "/" + fileName;
		File f = new File(path);
		// With 8 loaded items, 8 or more files pass and 7 fail; an empty list needs 0, so an
		// existing folder alone passes.
		if (f.exists() && f.list().length >= stickers.size()) {
			return true;
		}
		return false;
	}

	/**
	 * Saves one PNG under the fileName folder and triggers a media scan. It returns false when the
	 * write fails.
	 */
	public final boolean saveBitmap(String bitmapName, Bitmap bitmap, String fName) {
		OutputStream fOut;
		String path = Environment.getExternalStorageDirectory().toString()
				+ "/.PixelDesignerStickers" + "/" + fName;
		// Creates the folder on the first save; isStickerDownloaded later counts its files.
		new File(path).mkdirs();
		try {

			BitmapFactory.Options sizeoptions = new BitmapFactory.Options();
			sizeoptions.inSampleSize = 5;
			savedImagePath = path + bitmapName + ".png";

			// The file lands inside the folder as "<name>.png"; a repeated name overwrites the
			// earlier file.
			savedFile = new File(path, bitmapName + ".png");

			savedUri = Uri.fromFile(savedFile);

			fOut = new FileOutputStream(savedFile);
			BufferedOutputStream bos = new BufferedOutputStream(fOut);
			try {

				// PNG is lossless, so the quality value 100 is ignored.
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
				bos.flush();
			} catch (NullPointerException e) {
			} finally {
				// Closing in finally releases the file even when compress throws.
				bos.close();
			}
			savedPath = savedFile.getPath();

			// With null MIME types the scanner infers the type; the completion callback is empty.
			MediaScannerConnection.scanFile(this,
					new String[] { savedFile.toString() }, null,
					new MediaScannerConnection.OnScanCompletedListener() {
						public void onScanCompleted(String path, Uri uri) {
						}
					});
		} catch (FileNotFoundException e) {
			// Reached when the file cannot be opened for writing; nothing exists to delete.
			return false;
		} catch (IOException e) {
			// A file that was not fully written is removed, so isStickerDownloaded does not count it.
			savedFile.delete();
			return false;
		}
		return true;

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The preview started with code 100 closes this screen on return, whatever its result.
		if (requestCode == 100) {
			finish();
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must precede setContentView for the window feature to take effect.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_sub_category_frame_banner);
		applyButton = (Button) findViewById(R.id.action_button);
		backButton = (ImageView) findViewById(R.id.back_button);
		categoryReference = (TextView) findViewById(R.id.category_refrence);

		preferences = getSharedPreferences("PREFERENCE_NAME", 0);

		String ref = getIntent().getStringExtra("refCode");
		// The refCode extra must be a decimal integer string; parseInt throws
		// NumberFormatException otherwise, and nothing here catches it.
		int refCode = Integer.parseInt(ref);

		fileName = getIntent().getStringExtra("filename");
		categoryName = getIntent().getStringExtra("category");
		frameType = getIntent().getStringExtra("framesType");

		System.out.println("REFFF" + refCode);

		System.out.println("FILEENAMEE" + fileName);
		System.out.println("CATEGORYNAME" + categoryName);
		System.out.println("FRAMETYPEE" + frameType);
		categoryReference.setText(categoryName);

		gridView = (GridView) findViewById(R.id.sub_banner_grid_view);

		// Created before isStickerDownloaded, which reads stickers.size().
		stickers = new ArrayList<StickerItem>();

		if (isStickerDownloaded()) {
			applyButton.setText(R.string.apply);
		}

		try {
			ParseQuery query = ParseQuery.getQuery("AppXML");

			String[] columnName = { "jsonFile", "jsonChangeTag" };
			query.selectKeys(Arrays.asList(columnName));
			query.whereEqualTo("refCode", refCode);
			// Only the two listed columns of the first matching row are fetched; done() receives
			// the row or the error.
			query.getFirstInBackground(new GetCallback<ParseObject>() {
				@Override
				public void done(ParseObject row, ParseException e) {

					// When the row has no jsonFile, a toast says so and nothing is requested.
					if (e == null) {
						try {
							System.out.println("XML FILE:"
									+ row.get("jsonFile"));
							System.out.println("changeTag:"
									+ row.get("jsonChangeTag"));
							try {

								ParseFile jsonFile = (ParseFile) row

								.get("jsonFile");

								// A null or wrongly typed jsonFile column ends in the catch below.
								xmlFileUrl = jsonFile.getUrl();

							} catch (Exception ex) {
								Toast.makeText(SubCategoryBannerFrameActivity.this,
										"No File Avail", Toast.LENGTH_SHORT)
										.show();
								return;
							}
							System.out.println("PARSEOBJECTURLLL" + xmlFileUrl);
							// Without a network connection, nothing further happens and no message
							// is shown.
							if (BitmapSaver
									.isNetworkAvailable(SubCategoryBannerFrameActivity.this)) {

								JsonObjectRequest jsObjRequest = new JsonObjectRequest(xmlFileUrl,

					                new Response.Listener<JSONObject>() {

					                	@Override
					                	public void onResponse(JSONObject object) {

					                	Log.d(logTag, object.toString());

					                	try {
					                		String icon = object.getString("imageUrl");
											// A missing "imageUrl" or "Tradition" key throws
											// JSONException, which the catch below shows as a
											// toast.
											String app = object.getString("Tradition");

											System.out
													.println("ICONURLLLL" + icon);
											System.out
													.println("APPURLLLL" + app);

					                	JSONArray stickerArray = object.getJSONArray("Tradition");

					                	for (int m = 0; m < stickerArray.length(); m++) {
					                	StickerItem sticker = new StickerItem();
					                	JSONObject iconObj = stickerArray.getJSONObject(m);

					                	if (iconObj.has("name")) {
					                		sticker.name = iconObj.getString("name");
					                	}

					                	if (iconObj.has("changeTag")) {
					                		sticker.changeTag = iconObj.getString("changeTag");
					                	}
					                	if (iconObj.has("image")) {
					                		// No separator is added, so a prefix "P/" and an image
					                		// "f.png" give "P/f.png".
					                		sticker.imageUrl = icon + iconObj.getString("image");
					                	}
					                	if (iconObj.has("productId")) {
					                		sticker.productId = iconObj.getString("productId");
					                	}

					                	// Added even when the entry has none of the four keys.
					                	stickers.add(sticker);
					                	System.out
												.println("LISTTTTAPPSETTING" + stickers);

					                }

					                	runOnUiThread(new Runnable() {

											@Override
											public void run() {

													// The adapter is set even for an empty list, so a
													// tap after an empty response gets past the adapter
													// calls; with zero items, isStickerDownloaded needs
													// only the folder to exist.
													adapter = new StickerAdapter(SubCategoryBannerFrameActivity.this,
															stickers);
													adapter.setStickers(stickers);
													gridView.setAdapter(adapter);
											}

										});

					                	} catch (JSONException e) {
					    					e.printStackTrace();
					    					Toast.makeText(getApplicationContext(),
					    							"Error: " + e.getMessage(),
					    							Toast.LENGTH_LONG).show();
					    				}
					                	}

					                },

					                new Response.ErrorListener() {

					                    @Override
					                    public void onErrorResponse(VolleyError error) {
					                        VolleyLog.d(logTag, "Error: " + error.getMessage());
					                        Toast.makeText(getApplicationContext(),
					                                error.getMessage(), Toast.LENGTH_SHORT).show();

					                    }
					                }
					                );

								// The request goes onto the application-wide Volley queue.
								MyApplication.getInstance().addToRequestQueue(
										jsObjRequest);

							}
						} catch (IllegalStateException ex) {
							Toast.makeText(SubCategoryBannerFrameActivity.this,
									"No File Avail", Toast.LENGTH_SHORT).show();
						}
					} else {
						Toast.makeText(SubCategoryBannerFrameActivity.this,
								"Exception in Connection", Toast.LENGTH_SHORT)
								.show();

					}
				}

			});
		} catch (Exception e) {
			// Covers failures while the query is being set up.
			Toast.makeText(this, "No Internet Connection", Toast.LENGTH_SHORT)
					.show();
		}

		applyButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				try {
					// While no response has set the adapter, it is null and this call throws the
					// NullPointerException caught below.
					adapter.getStickerUrls();
					stickerUrls = adapter.getStickerUrls();
					stickerNames = adapter.getStickerNames();

					// Checked again against the loaded list, which now sets how many files are
					// needed.
					if (isStickerDownloaded()) {
						runOnUiThread(new Runnable() {

							@Override
							public void run() {

								Intent i = new Intent(
										SubCategoryBannerFrameActivity.this,
										Preview_Activity.class);
								startActivityForResult(i, 100);
							}
						});
					} else {
						// The button text stays unchanged until the task finishes.
						new StickerDownloadTask().execute();

					}
				} catch (NullPointerException e) {
					Toast.makeText(SubCategoryBannerFrameActivity.this,
							"Sticker are not loaded ", Toast.LENGTH_SHORT)
							.show();
				}
			}
		});

		backButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});

	}

	final class StickerDownloadTask extends
			AsyncTask<Object, Object, Bitmap> {

		Bitmap currentBitmap;

		@Override
		protected Bitmap doInBackground(Object[] params) {
			return downloadStickers();
		}

		private Bitmap downloadStickers() {
			try {
				// Images that fail to decode are skipped and save results are ignored; an
				// exception ends the loop, leaving the rest unsaved. The method returns the last
				// bitmap tried, possibly null.
				for (int i = 0; i < stickerUrls.size(); i++) {
					currentBitmap = downloadBitmap(stickerUrls.get(i));

					if (currentBitmap != null) {
						saveBitmap(stickerNames.get(i), currentBitmap, fileName);
					}
					System.out.println("BITMAP =" + currentBitmap);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return currentBitmap;

		}

		@Override
		protected void onPreExecute() {

			super.onPreExecute();
			// The four-argument show makes an indeterminate dialog that cannot be cancelled, so it
			// blocks until onPostExecute.
			progressDialog = ProgressDialog.show(SubCategoryBannerFrameActivity.this, "",
					"Downloading Image...", true);

		}

		@Override
		protected void onPostExecute(Bitmap result) {

			super.onPostExecute(result);
			progressDialog.dismiss();
			// RESULT_OK and the switch to "apply" follow only a complete set; otherwise the button
			// still offers the download.
			if (isStickerDownloaded()) {
				// The caller receives this result once this activity finishes.
				setResult(Activity.RESULT_OK);
				applyButton.setText(R.string.apply);
			}

		}

	}

}
