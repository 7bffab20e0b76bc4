/*
 * Shows the fullscreen start screen: it asks for storage and camera permissions, fills a grid of
 * promotion banners, shows a native ad and wires two buttons. The banner list comes in two steps:
 * a Parse query returns a file whose URL is fetched as JSON with Volley, and the parsed items feed
 * BannerAdapter on the UI thread. The Google interstitial is created and loaded in onCreate. The
 * start button calls showAdThenLaunch, which stores the pending target in static fields so the
 * interstitial's close listener can start it later. Without a network, the native ad area shows a
 * splash background instead.
 */
package com.telrania.womenDesigner;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.view.animation.RotateAnimation;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonObjectRequest;
import com.telrania.womenDesigner.utils.BitmapSaver;
import com.facebook.CallbackManager;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;
import com.mopub.mobileads.dfp.adapters.MoPubAdapter;
import com.parse.GetCallback;
import com.parse.ParseException;
import com.parse.ParseFile;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.squareup.picasso.Picasso;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import android.util.Log;

/**
 * Also acts as the Facebook interstitial listener: it shows that ad as soon as it loads and prints
 * error codes, and its other callbacks do nothing.
 */
public class MainActivity extends Activity implements InterstitialAdListener {


	Button startButton, promoButton;
	/**
	 * One animation instance is loaded in onCreate and started on both buttons.
	 */
	Animation scaleAnimation;

	CallbackManager callbackManager;
	LinearLayout webLayout;
	LayoutInflater inflater;
	RelativeLayout adLayout;
	GridView iconGridView;
	/**
	 * Assigned on the UI thread, and only when a response produced at least one item.
	 */
	public ArrayList<PromoItem> promoList;

	/**
	 * Holds the URL of the Parse "jsonFile" file, which is then fetched as JSON.
	 */
	String xmlUrl;
	/**
	 * Rebuilt from scratch on each successful JSON response.
	 */
	ArrayList<PromoItem> parsedPromos;

	/**
	 * Request code passed along with the permission request in onCreate.
	 */
	int permissionRequestCode = 1;
	/**
	 * Checked only on API 23 and above, where these permissions are granted at runtime.
	 */
	String[] requiredPermissions = {
			Manifest.permission.WRITE_EXTERNAL_STORAGE,
			Manifest.permission.CAMERA,
			Manifest.permission.READ_EXTERNAL_STORAGE
	};

	/**
	 * Pending-launch state: written by showAdThenLaunch and read later by the interstitial's
	 * onAdClosed. Because the fields are static, each call overwrites the previous pending target.
	 */
	public static Context launchContext;
	public static String extraValue;
	public static Class<?> launchTarget;
	public static int requestCode;



	/**
	 * Created in onCreate, so it is null until then. A showAdThenLaunch call made earlier ends in
	 * the NullPointerException catch, and nothing is launched.
	 */
	static com.google.android.gms.ads.InterstitialAd admobInterstitial;
	/**
	 * Shown from onAdLoaded as soon as the Facebook SDK reports it loaded.
	 */
	public static com.facebook.ads.InterstitialAd interstitialAd;


	/**
	 * Records the target, then shows the interstitial if one is loaded; in that case the launch
	 * waits for onAdClosed. Otherwise it starts the target at once. The context must be an
	 * Activity because of the cast. The string is kept in extraValue but is not put into the
	 * intent here.
	 */
	public static void showAdThenLaunch(Context context, Class<?> targetClass, String some) {

		launchContext = context;
		launchTarget = targetClass;
		// The same code 10 is reused when onAdClosed starts the target.
		requestCode = 10; // Set the request code here
		extraValue = some;

		try {
			// If a loaded ad is shown, nothing is launched here; the launch happens only when the
			// ad is closed.
			if (admobInterstitial.isLoaded()) {
				admobInterstitial.show();
			} else {

				// Used when no ad is ready: the target starts immediately with request code 10.
				Intent intent = new Intent(launchContext, launchTarget);
				((Activity) launchContext).startActivityForResult(intent, requestCode);
			}
		}
		catch (final NullPointerException e){
			// Any null along the way is only printed, so a failed launch is silent to the user.
			e.printStackTrace();
		}



	}

	/**
	 * Returns true only when there is an active network and it reports connected. No active
	 * network (null) gives false.
	 */
	final boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager
				= (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}

	/**
	 * Finishes this screen only when a result arrives for request code 5. Other codes, including
	 * the 10 used by showAdThenLaunch, leave it open.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Handle the result of the target class activity here
		// This method will be called when the target activity returns a result

		if (requestCode == 5) {
			finish();
		}

	}




	/**
	 * Shows the Facebook interstitial as soon as it is ready, without waiting for a user action.
	 */
	@Override
	public void onAdLoaded(Ad ad) {
		// Interstitial ad is loaded and ready to be displayed
		// Show the ad
		interstitialAd.show();

	}

	@Override
	public void onAdClicked(Ad ad) {

	}

	@Override
	public void onLoggingImpression(Ad ad) {

	}

	@Override
	public void onInterstitialDisplayed(Ad ad) {

	}

	@Override
	public void onInterstitialDismissed(Ad ad) {

	}

	@Override
	public void onError(Ad ad, AdError adError) {
		// Only prints the numeric error code; no retry is made.
		System.out.println("Errrorrr" + adError.getErrorCode());
	}

	/**
	 * Grid adapter for promotion items. Each row shows the item's call-to-action text, its
	 * description, a banner image and an icon. It is an inner class so that its click handlers can
	 * call the activity's startActivity.
	 */
	public final class BannerAdapter extends ArrayAdapter<PromoItem> {

		private Context context;
		private int layoutResId;
		/**
		 * The constructor replaces this default list with the caller's list, the same reference
		 * that is also handed to super.
		 */
		ArrayList<PromoItem> items = new ArrayList<PromoItem>();

		public BannerAdapter(Context context, ArrayList<PromoItem> items) {
			super(context, R.layout.ad_banner_layout, items);
			this.context = context;
			this.layoutResId = R.layout.ad_banner_layout;
			this.items = items;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Rows are recycled: a new row is inflated only when convertView is null, and its
			// child views are cached in a holder.
			View row = convertView;
			BannerViewHolder holder;

			if (row == null) {
				// The context must be an Activity, because its layout inflater is used.
				Activity activity = (Activity) context;
				LayoutInflater inflater = activity.getLayoutInflater();
				row = inflater.inflate(layoutResId, parent, false);

				holder = new BannerViewHolder();
				holder.bannerLayout = (LinearLayout) row.findViewById(R.id.banner_layout);
				holder.bannerIcon = (ImageView) row.findViewById(R.id.banner_icon_imageview);
				holder.icon = (ImageView) row.findViewById(R.id.icon);
				holder.ctaButton = (Button) row.findViewById(R.id.cta);
				holder.descText = (TextView) row.findViewById(R.id.packageDesc);

				// The holder is stored as the tag so that recycled rows skip the findViewById
				// lookups.
				row.setTag(holder);
			} else {
				holder = (BannerViewHolder) row.getTag();
			}

			// Declared final so the click listeners below capture the item for this position.
			final PromoItem promo = items.get(position);


			holder.ctaButton.setText(promo.cta);
			holder.descText.setText(promo.packageDesc);
			// Picasso loads both images asynchronously into the row's views, so a recycled row is
			// refilled with the new item's images.
			Picasso.with(context).load(promo.imageNewUrl).into(holder.bannerIcon);
			Picasso.with(context).load(promo.iconUrl).into(holder.icon);




			// Listeners are set again on every bind so that a recycled row acts on its current
			// item.
			holder.bannerIcon.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {


					// A promoApp of exactly "1" opens the Play Store page built from packageId;
					// for example, packageId "a.b" gives "...details?id=a.b&hl=en". Any other
					// value opens the pack screen.
					if (promo.promoApp.equals("1")) {

						String packageId =  promo.packageId;
						Intent intent = new Intent(Intent.ACTION_VIEW);
						intent.setData(Uri.parse("https://play.google.com/store/apps/details?id="+packageId+"&hl=en"));
						startActivity(intent);
					} else {
						openPack(promo);
					}

				}


			});
			// Same action as the banner image, so a tap anywhere on the row layout behaves the
			// same way.
			holder.bannerLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {


					if (promo.promoApp.equals("1")) {

						String packageId =  promo.packageId;
						Intent intent = new Intent(Intent.ACTION_VIEW);
						intent.setData(Uri.parse("https://play.google.com/store/apps/details?id="+packageId+"&hl=en"));
						startActivity(intent);
					} else {
						openPack(promo);
					}
				}


			});
			// The call-to-action button repeats the same choice between the store page and the
			// pack screen.
			holder.ctaButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					if (promo.promoApp.equals("1")) {

						String packageId =  promo.packageId;
						Intent intent = new Intent(Intent.ACTION_VIEW);
						intent.setData(Uri.parse("https://play.google.com/store/apps/details?id="+packageId+"&hl=en"));
						startActivity(intent);
					} else {
						openPack(promo);
					}
				}



			});

			return row;
		}

		/**
		 * A pack item opens its pack screen: frames when its framesType is "1", else stickers.
		 */
		void openPack(PromoItem promo) {
			// Using "1".equals means a null framesType selects the sticker screen instead of
			// throwing.
			Intent intent = new Intent(context, "1".equals(promo.framesType)
					? SubCategoryBannerFrameActivity.class : SubCategoryBannerActivity.class);
			// The item's packageId travels as "filename" and its packageName as "category".
			intent.putExtra("refCode", promo.refCode);
			intent.putExtra("filename", promo.packageId);
			intent.putExtra("category", promo.packageName);
			intent.putExtra("framesType", promo.framesType);
			startActivity(intent);
		}

		/**
		 * Caches one row's child views for reuse.
		 */
		final class BannerViewHolder {
			LinearLayout bannerLayout;
			ImageView bannerIcon;
			ImageView icon;
			Button ctaButton;
			TextView descText;
		}
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// Must run before setContentView, or the window feature cannot be requested.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);

		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_main);


		// Stays true below API 23, where permissions are granted at install time.
		boolean hasAllPermissions = true;
		if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M && requiredPermissions != null) {
			for (String perm : requiredPermissions) {
				// Stops at the first permission that is not granted; one missing permission is
				// enough to ask again.
				if (ActivityCompat.checkSelfPermission(this, perm) != PackageManager.PERMISSION_GRANTED) {
					hasAllPermissions = false;
					break;
				}
			}
		}

		if (!hasAllPermissions) {
			// Asks for all three permissions together. The request is asynchronous, so onCreate
			// carries on without waiting for the answer.
			ActivityCompat.requestPermissions(this, requiredPermissions, permissionRequestCode);
		}




		startButton = (Button) findViewById(R.id.start);
		promoButton = (Button) findViewById(R.id.permotion_button2);
		iconGridView = (GridView) findViewById(R.id.iconGridView);

		GridView gridview = iconGridView;
		// Layout animation for the grid: each cell rotates from -180 to 0 degrees over 500 ms. A
		// delay of 0.1 is a fraction of that duration, so each following cell starts 50 ms after
		// the previous one, in normal order.
		AnimationSet set = new AnimationSet(true);

		Animation animation = new RotateAnimation(-180,0);
		animation.setDuration(500);
		set.addAnimation(animation);

		LayoutAnimationController controller = new LayoutAnimationController(set, 0);
		controller.setOrder(LayoutAnimationController.ORDER_NORMAL);
		controller.setDelay(0.1f);
		controller.willOverlap();

		gridview.setLayoutAnimation(controller);




		// Facebook callback manager; it is created here but not used further in this class.
		callbackManager = CallbackManager.Factory.create();


		webLayout = (LinearLayout) findViewById(R.id.web_layout);
		adLayout = (RelativeLayout) findViewById(R.id.adLayout);
		inflater = LayoutInflater.from(this);


		/***********************************Code for retrieving Ad Data From Parse*************************************************************/

		try {
			// Looks in the "AppXML" class for the first row with refCode 539 and fetches only the
			// "jsonFile" and "jsonChangeTag" fields.
			ParseQuery<ParseObject> query = ParseQuery.getQuery("AppXML");
			// Configure Query
			query.selectKeys(Arrays.asList("jsonFile", "jsonChangeTag")); // Specifies that only certain fields of the data should be retrieved
			query.whereEqualTo("refCode", 539);


			// Execute Query
			query.getFirstInBackground(new GetCallback<ParseObject>() {


				@Override
				public void done(ParseObject object, ParseException e) {
					try {
						// When e is not null, for example when no row matches, nothing happens and
						// the grid stays empty.
						if (e == null) {
							System.out.println("XML FILE:" + object.get("jsonFile"));
							System.out.println("changeTag:" + object.get("jsonChangeTag"));


							try {
								// A missing or non-file "jsonFile" throws here. The handler then
								// shows a toast and returns before any network request is made.
								ParseFile jsonFile = (ParseFile) object.get("jsonFile");
								xmlUrl = jsonFile.getUrl();
							} catch (Exception ex) {
								Toast.makeText(MainActivity.this, "No File Avail", Toast.LENGTH_SHORT).show();
								return;


							}
							System.out.println("PARSEOBJECTURLLL" + xmlUrl);


							// Connectivity is checked again before the JSON request; when offline,
							// the request is skipped without a message.
							if (isNetworkAvailable()) {

								// This constructor takes only a URL and the two listeners, so it
								// makes a GET request whose body is parsed as a JSONObject.
								JsonObjectRequest jsonObjReq = new JsonObjectRequest(xmlUrl,
										new Response.Listener<JSONObject>() {
											@Override
											public void onResponse(JSONObject response) {

												Log.d("StartActivity", response.toString());

												try {

													// The list starts empty for each response, so
													// earlier results are not merged in.
													parsedPromos = new ArrayList<PromoItem>();

													// imageUrl is a prefix joined to each item's file
													// names; for example, "base/" plus icon "a.png"
													// gives "base/a.png". If "imageUrl", "changeTag" or
													// "promoPackages.packages" is missing, a
													// JSONException aborts the whole list.
													String imageUrl = response.getString("imageUrl");
													String changeTag = response.getString("changeTag");
													JSONObject promoPackages = response.getJSONObject("promoPackages");
													JSONArray itemsArray = promoPackages.getJSONArray("packages");
													System.out.println("LLLLLLL" + itemsArray.length());

													for (int b = 0; b < itemsArray.length(); b++) {
														PromoItem newItem = new PromoItem();
														JSONObject itemObj = itemsArray.getJSONObject(b);


														// Skip this app's own entry
														if (itemObj.has("packageId") && !itemObj.getString("packageId").equals("com.telrania.womenDesigner")) {


															// Every field is optional: a missing key leaves that
															// PromoItem field at its default.
															if (itemObj.has("imageNew")) {
																newItem.imageNewUrl = imageUrl + itemObj.getString("imageNew");
															}

															if (itemObj.has("promoApp")) {
																newItem.promoApp = itemObj.getString("promoApp");
															}
															if (itemObj.has("refCode")) {
																newItem.refCode = itemObj.getString("refCode");
															}

															if (itemObj.has("icon")) {
																newItem.iconUrl = imageUrl + itemObj.getString("icon");
															}
															if (itemObj.has("cta")) {
																newItem.cta = itemObj.getString("cta");
															}
															if (itemObj.has("version")) {
																newItem.version = itemObj.getString("version");
															}
															if (itemObj.has("packageDesc")) {
																newItem.packageDesc = itemObj.getString("packageDesc");
															}
															if (itemObj.has("packageId")) {
																newItem.packageId = itemObj.getString("packageId");
															}
															if (itemObj.has("packageName")) {
																newItem.packageName = itemObj.getString("packageName");
															}
															if (itemObj.has("framesType")) {
																newItem.framesType = itemObj.getString("framesType");
															}


															// Only items that passed the packageId filter reach
															// the list.
															parsedPromos.add(newItem);
															System.out.println("IMG LIST" + String.valueOf(parsedPromos));
														}
													}

													// The adapter is built on the UI thread. An empty
													// result leaves the grid as it was.
													runOnUiThread(new Runnable() {
														@Override
														public void run() {

															if(parsedPromos.size()!=0){
																promoList = parsedPromos;

																BannerAdapter ba = new BannerAdapter(MainActivity.this, promoList);
																ba.items = promoList;
																ba.notifyDataSetChanged();

																// Each response that has items gets a new adapter,
																// which replaces the previous one.
																iconGridView.setAdapter(ba);


															}
														}
													});

												} catch (JSONException e) {
													// A malformed response is only printed, and the grid
													// keeps its earlier contents.
													e.printStackTrace();

												}


											}
										}, new Response.ErrorListener() {
									@Override
									public void onErrorResponse(VolleyError error) {
										// The error is logged and also shown to the user as a
										// toast.
										VolleyLog.d("StartActivity", "Error: " + error.getMessage());
										Toast.makeText(getApplicationContext(),
												error.getMessage(), Toast.LENGTH_SHORT).show();
									}
								}

								);
								// Adding request to request queue
								MyApplication.getInstance().addToRequestQueue(jsonObjReq);
							}
						}
					} catch (IllegalStateException exception) {

						// Reached for an IllegalStateException thrown while reading the object,
						// and shown with the same toast as a missing file.
						Toast.makeText(MainActivity.this, "No File Avail", Toast.LENGTH_SHORT).show();

					}
				}
			});
		} catch (Exception e) {

			// Covers failures while building or starting the query, not errors reported later in
			// the callback.
			Toast.makeText(MainActivity.this, "No Internet Connection", Toast.LENGTH_SHORT).show();


		}

		/*****************************************Code for Retrieving Ad Data From Parse ends here***********************************************/



		/*											Animations															*/
		scaleAnimation = AnimationUtils.loadAnimation(this, R.anim.scale);
		// Both buttons share the same scale animation instance, so they animate together.
		startButton.startAnimation(scaleAnimation);
		promoButton.startAnimation(scaleAnimation);
		/*											Animations															*/




		/********************************************Admob Interstitial ad Starts here**************************************************************/

		admobInterstitial = new com.google.android.gms.ads.InterstitialAd(this);
		// The ad unit id comes from string resources.
		admobInterstitial.setAdUnitId(getString(R.string.admobfullid));

		// The first load starts here. Until it completes, showAdThenLaunch falls through to a
		// direct launch.
		admobInterstitial.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
		admobInterstitial.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {

			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
			}

			@Override
			public void onAdOpened() {

			}

			@Override
			public void onAdLeftApplication() {

			}

			// After the ad closes, this starts the target that showAdThenLaunch stored in the
			// static fields, using this activity. It then loads a fresh ad so the next click can
			// show one.
			@Override
			public void onAdClosed() {
				// Ad closed, launch the pending target activity and load the next ad
				Intent intent = new Intent(launchContext, launchTarget);
				startActivityForResult(intent, requestCode);
				admobInterstitial.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
			}
		});
		/********************************************Admob Interstitial ad Ends here**************************************************************/


		/********************************************Admob Native Ad code starts here**************************************************************/

		if (isNetworkAvailable()) {
			// Native ads are requested only when connected; otherwise the else branch shows the
			// splash background.
			AdLoader.Builder builder = new AdLoader.Builder(this, getString(R.string.admobfirstnative));
			builder.forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
				@Override
				public void onAppInstallAdLoaded(NativeAppInstallAd nAppInstallAd) {

					// Builds an app-install ad view: it registers the asset views, fills in their
					// content, and hides price, store and rating when the ad does not provide
					// them.
					RelativeLayout rLayout = (RelativeLayout) findViewById(R.id.adLayout);
					NativeAppInstallAdView nAppInstallAdView = (NativeAppInstallAdView) getLayoutInflater().inflate(R.layout.ad_app_install, null);
					VideoController vc = nAppInstallAd.getVideoController();

					// Create a new VideoLifecycleCallbacks object
					vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
						@Override
						public void onVideoEnd() {
							super.onVideoEnd();
						}
					});

					// Asset views are registered before setNativeAd so the SDK can link each view
					// to its asset.
					nAppInstallAdView.setHeadlineView(nAppInstallAdView.findViewById(R.id.appinstall_headline));
					nAppInstallAdView.setBodyView(nAppInstallAdView.findViewById(R.id.appinstall_body));
					nAppInstallAdView.setCallToActionView(nAppInstallAdView.findViewById(R.id.appinstall_call_to_action));
					nAppInstallAdView.setIconView(nAppInstallAdView.findViewById(R.id.appinstall_app_icon));
					nAppInstallAdView.setPriceView(nAppInstallAdView.findViewById(R.id.appinstall_price));
					nAppInstallAdView.setStarRatingView(nAppInstallAdView.findViewById(R.id.appinstall_stars));
					nAppInstallAdView.setStoreView(nAppInstallAdView.findViewById(R.id.appinstall_store));

					((TextView) nAppInstallAdView.getHeadlineView()).setText(nAppInstallAd.getHeadline());
					((TextView) nAppInstallAdView.getBodyView()).setText(nAppInstallAd.getBody());
					((Button) nAppInstallAdView.getCallToActionView()).setText(nAppInstallAd.getCallToAction());
					((ImageView) nAppInstallAdView.getIconView()).setImageDrawable(nAppInstallAd.getIcon().getDrawable());

					MediaView mediaView = (MediaView) nAppInstallAdView.findViewById(R.id.appinstall_media);
					ImageView mainImageView = (ImageView) nAppInstallAdView.findViewById(R.id.appinstall_image);

					// Apps can check the VideoController's hasVideoContent property to determine
					// if the NativeAppInstallAd has a video asset.
					if (vc.hasVideoContent()) {
						nAppInstallAdView.setMediaView(mediaView);
						mainImageView.setVisibility(View.GONE);
						float aspectRatio = vc.getAspectRatio();

					} else {
						nAppInstallAdView.setImageView(mainImageView);
						mediaView.setVisibility(View.GONE);

						List<NativeAd.Image> images = nAppInstallAd.getImages();
						mainImageView.setImageDrawable(images.get(0).getDrawable());
					}

					// INVISIBLE, not GONE, so hidden fields keep their space in the layout.
					if (nAppInstallAd.getPrice() == null) {
						nAppInstallAdView.getPriceView().setVisibility(View.INVISIBLE);
					} else {
						nAppInstallAdView.getPriceView().setVisibility(View.VISIBLE);
						((TextView) nAppInstallAdView.getPriceView()).setText(nAppInstallAd.getPrice());
					}

					if (nAppInstallAd.getStore() == null) {
						nAppInstallAdView.getStoreView().setVisibility(View.INVISIBLE);
					} else {
						nAppInstallAdView.getStoreView().setVisibility(View.VISIBLE);
						((TextView) nAppInstallAdView.getStoreView()).setText(nAppInstallAd.getStore());
					}

					if (nAppInstallAd.getStarRating() == null) {
						nAppInstallAdView.getStarRatingView().setVisibility(View.INVISIBLE);
					} else {
						((RatingBar) nAppInstallAdView.getStarRatingView()).setRating(nAppInstallAd.getStarRating().floatValue());
						nAppInstallAdView.getStarRatingView().setVisibility(View.VISIBLE);
					}

					// Binds the ad to the view after the view has been filled in.
					nAppInstallAdView.setNativeAd(nAppInstallAd);

					// Clears the container so only the newest ad is shown.
					rLayout.removeAllViews();
					rLayout.addView(nAppInstallAdView);


				}
			});

			// Builds a content ad view. The image is set only when the ad has at least one, and
			// the logo is hidden when it has none.
			builder.forContentAd(new NativeContentAd.OnContentAdLoadedListener() {
				@Override
				public void onContentAdLoaded(NativeContentAd nContentAd) {
					RelativeLayout rLayout = (RelativeLayout) findViewById(R.id.adLayout);
					NativeContentAdView nContentAdView = (NativeContentAdView) getLayoutInflater().inflate(R.layout.ad_content, null);

					// Populate the Native Content Ad View
					nContentAdView.setHeadlineView(nContentAdView.findViewById(R.id.contentad_headline));
					nContentAdView.setImageView(nContentAdView.findViewById(R.id.contentad_image));
					nContentAdView.setBodyView(nContentAdView.findViewById(R.id.contentad_body));
					nContentAdView.setCallToActionView(nContentAdView.findViewById(R.id.contentad_call_to_action));
					nContentAdView.setLogoView(nContentAdView.findViewById(R.id.contentad_logo));
					nContentAdView.setAdvertiserView(nContentAdView.findViewById(R.id.contentad_advertiser));

					// Set the native content asset view with the native content ad's assets
					((TextView) nContentAdView.getHeadlineView()).setText(nContentAd.getHeadline());
					((TextView) nContentAdView.getBodyView()).setText(nContentAd.getBody());
					((TextView) nContentAdView.getCallToActionView()).setText(nContentAd.getCallToAction());
					((TextView) nContentAdView.getAdvertiserView()).setText(nContentAd.getAdvertiser());

					List<NativeAd.Image> images = nContentAd.getImages();
					if (images.size() > 0) {
						((ImageView) nContentAdView.getImageView()).setImageDrawable(images.get(0).getDrawable());
					}

					// Use the nContentAdView's logo view to display the ad's logo image
					NativeAd.Image logoImage = nContentAd.getLogo();
					// A missing logo is hidden but keeps its space.
					if (logoImage == null) {
						nContentAdView.getLogoView().setVisibility(View.INVISIBLE);
					} else {
						((ImageView) nContentAdView.getLogoView()).setImageDrawable(logoImage.getDrawable());
						nContentAdView.getLogoView().setVisibility(View.VISIBLE);
					}

					// Set the Native Content Ad view with the corresponding
					// NativeContentAd object
					nContentAdView.setNativeAd(nContentAd);

					// Removes previously shown ad views from the container.
					rLayout.removeAllViews();

					rLayout.addView(nContentAdView);
				}
			});
			// Extras for the MoPub mediation adapter: the privacy icon size is set to 15.
			MoPubAdapter.BundleBuilder bundleBuilder = new MoPubAdapter.BundleBuilder();

			// Set options for the privacy icon, if you desire.
			bundleBuilder.setPrivacyIconSize(15);
			Bundle mopubNetworkExtras = bundleBuilder.build();

			// The native ads load with this request, which carries the MoPub extras.
			AdRequest mopubRequest = new AdRequest.Builder().addNetworkExtrasBundle(MoPubAdapter.class, mopubNetworkExtras).build();

			// If loading fails, the error code is shown in a toast and the ad area keeps whatever
			// it had.
			AdLoader adLoader = builder.withAdListener(new AdListener() {
				@Override
				public void onAdFailedToLoad(int errorCode) {
					// Code to be executed when an ad request fails.
					Toast.makeText(MainActivity.this, "Failed to load native ad: "
							+ errorCode, Toast.LENGTH_SHORT).show();
				}
			}).build();
			// One request loads whichever format arrives, app-install or content, and that
			// format's listener fills the ad area.
			adLoader.loadAd(mopubRequest);

		} else {
			// When offline, the ad area shows the splash drawable instead.
			adLayout.setBackgroundResource(R.drawable.splashscreen);
		}
		/********************************************Admob Native Ad code ends here**************************************************************/





		/********************************************Start Button OnClickListner**************************************************************/
		startButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {


				// Opens Preview_Activity through the interstitial path, so an ad may appear first.
				showAdThenLaunch(MainActivity.this,Preview_Activity.class,"some");
			}
		});

		/********************************************Start Button OnClickListner**************************************************************/



		/********************************************Promo Button OnClickListner**************************************************************/
		promoButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opens the fixed package if it is installed, which is when a launch intent
				// exists. Otherwise it opens that package's store page, or shows a toast when
				// there is no network.
				String packageName = "com.telrania.macho";
				PackageManager manager = getPackageManager();
				Intent myIntent = manager.getLaunchIntentForPackage(packageName);
				if(myIntent == null)
				{
					// Connectivity here is checked with BitmapSaver's helper rather than this
					// class's isNetworkAvailable.
					if(BitmapSaver.isNetworkAvailable(MainActivity.this))
					{
						startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id="+packageName+"&hl=en")));
					}
					else
					{
						Toast.makeText(MainActivity.this, "Please Enable Internet",Toast.LENGTH_SHORT).show();
					}

				}
				else
				{
					startActivity(myIntent);
				}
			}
		});



	}




	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();

	}

	/**
	 * onPause, onResume and onDestroy only call the superclass and add no behaviour of their own.
	 */
	@Override
	protected void onDestroy() {

		super.onDestroy();



	}

}
