/*
 * Shows one category's stickers in a grid and lets the user either download the set to external
 * storage or, once it is there, open Preview_Activity. onCreate reads the intent extras, looks up
 * an "AppXML" Parse row by refCode, and fetches that row's JSON file with Volley. Each entry of
 * the JSON "stickers" array becomes a StickerItem, and the list feeds the StickerAdapter. A tap on
 * the apply button copies URLs and names from the adapter, then isStickerDownloaded decides
 * between starting the preview (request code 100) and running StickerDownloadTask. That task saves
 * each image through downloadBitmap and saveBitmap off the UI thread.
 */
package com.telrania.womenDesigner;

import android.app.Activity;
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

public class SubCategoryBannerActivity extends Activity {
	/**
	 * Describe the last file written by saveBitmap; every call overwrites all three, so after a
	 * download they point at the final sticker saved.
	 */
	File savedFile;
	Uri savedUri;
	String savedPath;

	/**
	 * Static, so the value outlives this activity instance; it is set to 1 right after the preview
	 * activity is started.
	 */
	public static int previewMode = 0;
	String savedImagePath;
	/**
	 * Filled by the JSON response listener; its size is the count isStickerDownloaded compares the
	 * folder against.
	 */
	public ArrayList<StickerItem> stickers;
	TextView categoryReference;
	/**
	 * Replaced from the adapter on every apply tap; the download task pairs the two lists by
	 * index, so entry i of each must describe the same sticker.
	 */
	ArrayList<String> stickerUrls = new ArrayList<String>();
	ArrayList<String> stickerNames = new ArrayList<String>();

	Button applyButton;
	GridView gridView;

	StickerAdapter adapter;

	/**
	 * Folder name under .PixelDesignerStickers, taken from the "filename" extra; both the
	 * downloaded check and every save use it.
	 */
	public String fileName;
	public String categoryName;
	public String frameType;

	ImageView backButton;

	String logTag = "Sub cAtegory Activity";

	SharedPreferences preferences;

	private String xmlFileUrl;

	/**
	 * Opens a plain HTTP connection and decodes the response body straight into a Bitmap; an
	 * IOException yields null, and decodeStream also yields null when the bytes are not an image.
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
	 * The sticker set counts as downloaded once the folder named by fileName holds at least as many
	 * files as the loaded list has stickers; before the list has loaded, its existence is enough.
	 */
	public final boolean isStickerDownloaded() {
		// For example, fileName "flowers" gives "<external
		// storage>/.PixelDesignerStickers/flowers".
		String path = Environment.getExternalStorageDirectory().toString()
				+ "/.PixelDesignerStickers" + "/" + fileName;
		File f = new File(path);
		// With 12 loaded stickers, a folder of 12 files passes and one of 11 fails; an empty list
		// needs 0 files, so any existing folder passes.
		if (f.exists() && f.list().length >= stickers.size()) {
			return true;
		}
		return false;
	}

	/**
	 * Writes one PNG into the fileName folder and asks the media scanner to index it. It returns
	 * false when the write fails.
	 */
	public final boolean saveBitmap(String bitmapName, Bitmap bitmap, String fName) {
		OutputStream fOut;
		String path = Environment.getExternalStorageDirectory().toString()
				+ "/.PixelDesignerStickers" + "/" + fName;
		// mkdirs creates the sticker folder on the first save; isStickerDownloaded then counts its
		// files.
		new File(path).mkdirs();
		try {

			BitmapFactory.Options sizeoptions = new BitmapFactory.Options();
			sizeoptions.inSampleSize = 5;
			savedImagePath = path + bitmapName + ".png";

			// The two-argument File constructor puts the file inside the folder, e.g.
			// "<folder>/rose.png"; a second save under the same name overwrites it.
			savedFile = new File(path, bitmapName + ".png");

			savedUri = Uri.fromFile(savedFile);

			fOut = new FileOutputStream(savedFile);
			BufferedOutputStream bos = new BufferedOutputStream(fOut);
			try {

				// PNG is lossless, so the quality value 100 has no effect on the output.
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
				bos.flush();
			} catch (NullPointerException e) {
			} finally {
				// Closing in finally releases the file even when compress throws.
				bos.close();
			}
			savedPath = savedFile.getPath();

			// A null MIME-type array lets the scanner infer the type from the file; the completion
			// callback does nothing.
			MediaScannerConnection.scanFile(this,
					new String[] { savedFile.toString() }, null,
					new MediaScannerConnection.OnScanCompletedListener() {
						public void onScanCompleted(String path, Uri uri) {
						}
					});
		} catch (FileNotFoundException e) {
			// Reached when the stream cannot be opened, for example because the folder could not
			// be created; no file exists, so there is nothing to delete.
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
		// Only the preview started with code 100 returns here, and this screen closes whatever its
		// result.
		if (requestCode == 100) {
			finish();
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must run before setContentView, or the window feature cannot be
		// applied.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_sub_category_banner);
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

		// The list must exist before isStickerDownloaded runs just below, since that method calls
		// stickers.size().
		stickers = new ArrayList<StickerItem>();

		// If the folder exists from an earlier run, the button reads "apply" straight away; the
		// tap checks the folder again against the loaded list.
		if (isStickerDownloaded()) {
			applyButton.setText(R.string.apply);
		}

		try {
			// Asks for only the two listed columns of the first "AppXML" row whose refCode
			// matches; the result arrives later in done().
			ParseQuery query = ParseQuery.getQuery("AppXML");

			String[] columnName = { "jsonFile", "jsonChangeTag" };
			query.selectKeys(Arrays.asList(columnName));
			query.whereEqualTo("refCode", refCode);
			query.getFirstInBackground(new GetCallback<ParseObject>() {
				@Override
				public void done(ParseObject row, ParseException e) {

					// On success the row holds a JSON file whose URL feeds the request below. If
					// the file is missing, a toast says so and nothing is requested.
					if (e == null) {
						try {
							System.out.println("XML FILE:"
									+ row.get("jsonFile"));
							System.out.println("changeTag:"
									+ row.get("jsonChangeTag"));
							try {

								ParseFile jsonFile = (ParseFile) row

								.get("jsonFile");

								// A null jsonFile column or a value of another type both land in
								// the catch below.
								xmlFileUrl = jsonFile.getUrl();

							} catch (Exception ex) {
								Toast.makeText(SubCategoryBannerActivity.this,
										"No File Avail", Toast.LENGTH_SHORT)
										.show();
								return;
							}
							System.out.println("PARSEOBJECTURLLL" + xmlFileUrl);
							// Without a network connection the callback ends here with no request
							// and no message.
							if (BitmapSaver
									.isNetworkAvailable(SubCategoryBannerActivity.this)) {

								// This constructor takes only a URL and issues a GET; exactly one
								// of the two listeners below runs.
								JsonObjectRequest jsObjRequest = new JsonObjectRequest(xmlFileUrl,

					                new Response.Listener<JSONObject>() {

					                	@Override
					                	public void onResponse(JSONObject object) {

					                	Log.d(logTag, object.toString());

					                	try {
					                		// A missing "imageUrl" or "stickers" key throws
					                		// JSONException, which the catch below turns into a
					                		// toast, and no list is shown.
					                		String icon = object.getString("imageUrl");
											String app = object.getString("stickers");

											System.out
													.println("ICONURLLLL" + icon);
											System.out
													.println("APPURLLLL" + app);

					                	JSONArray stickerArray = object.getJSONArray("stickers");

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
					                		// The prefix and the entry are joined with no
					                		// separator, so a prefix "P/" and an image "a.png"
					                		// give "P/a.png".
					                		sticker.imageUrl = icon + iconObj.getString("image");
					                	}
					                	if (iconObj.has("productId")) {
					                		sticker.productId = iconObj.getString("productId");
					                	}

					                	// Each entry is appended even when it has none of the four
					                	// keys, leaving those fields at their defaults.
					                	stickers.add(sticker);
					                	System.out
												.println("LISTTTTAPPSETTING" + stickers);

					                }

					                	runOnUiThread(new Runnable() {

											@Override
											public void run() {
												// With an empty array no adapter is set and it stays
												// null, so a later tap goes to the "Sticker are not
												// loaded" toast.
												if (stickers.size() != 0) {
													adapter = new StickerAdapter(SubCategoryBannerActivity.this,
															stickers);
													adapter.setStickers(stickers);
													gridView.setAdapter(adapter);
												}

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

								// The request runs on the application-wide Volley queue.
								MyApplication.getInstance().addToRequestQueue(
										jsObjRequest);

							}
						} catch (IllegalStateException ex) {
							Toast.makeText(SubCategoryBannerActivity.this,
									"No File Avail", Toast.LENGTH_SHORT).show();
						}
					} else {
						Toast.makeText(SubCategoryBannerActivity.this,
								"Exception in Connection", Toast.LENGTH_SHORT)
								.show();

					}
				}

			});
		} catch (Exception e) {
			// Covers failures while setting up the query.
			Toast.makeText(this, "No Internet Connection", Toast.LENGTH_SHORT)
					.show();
		}

		applyButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				try {
					// Before the list has loaded, the adapter is null and this call throws the
					// NullPointerException caught below.
					adapter.getStickerUrls();
					stickerUrls = adapter.getStickerUrls();
					stickerNames = adapter.getStickerNames();

					// Checked again now that the loaded list sets how many files are needed.
					if (isStickerDownloaded()) {
						runOnUiThread(new Runnable() {

							@Override
							public void run() {

								Intent i = new Intent(
										SubCategoryBannerActivity.this,
										Preview_Activity.class);

								startActivityForResult(i, 100);
								previewMode = 1;

							}
						});
					} else {
						// The button text stays unchanged until the task finishes.
						new StickerDownloadTask().execute();

					}
				} catch (NullPointerException e) {
					Toast.makeText(SubCategoryBannerActivity.this,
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

	/**
	 * Runs the downloads off the UI thread and shows a blocking dialog for their duration.
	 */
	final class StickerDownloadTask extends
			AsyncTask<Object, Object, Bitmap> {

		Bitmap currentBitmap;
		/**
		 * Created along with the task and shown in onPreExecute; setCancelable(false) there keeps
		 * the user waiting until onPostExecute dismisses it.
		 */
		LoadingDialog loadingDialog = new LoadingDialog(
				SubCategoryBannerActivity.this);

		@Override
		protected Bitmap doInBackground(Object[] params) {
			return downloadStickers();
		}

		/**
		 * Images that fail to decode are skipped, and the result of saveBitmap is ignored. Any
		 * exception ends the loop early, so the stickers after it are not saved. The return value
		 * is the last bitmap tried, which may be null.
		 */
		private Bitmap downloadStickers() {
			try {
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
		protected void onPostExecute(Bitmap result) {

			super.onPostExecute(result);
			loadingDialog.dismiss();
			// RESULT_OK and the switch to "apply" follow only a complete set, so the next tap opens
			// the preview; otherwise the button still offers the download.
			if (isStickerDownloaded()) {
				// The caller receives this result once this activity finishes.
				setResult(Activity.RESULT_OK);
				applyButton.setText(R.string.apply);
			}

		}

		@Override
		protected void onPreExecute() {

			super.onPreExecute();
			loadingDialog.show();
			loadingDialog.setCancelable(false);

		}

	}

}
