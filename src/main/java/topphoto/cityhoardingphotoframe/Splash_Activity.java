/*
 * Runs the home screen: start, album and rate buttons, a grid of promoted apps, and a runtime
 * permission request. The promoted list comes from a JSON feed fetched by AppListLoader. Its parse
 * fills the static featuredApps and gridApps lists and caches each in SharedPreferences as Gson
 * JSON, which onCreate shows when started offline. NetworkReceiver reacts to connectivity
 * broadcasts by scheduling loadAppsDelayed, and the appsLoading and appsFetched flags written by
 * the loader decide whether that delayed run fetches again. Because the lists are static, a
 * recreated activity with a non-empty featuredApps binds it without a new fetch.
 */
package topphoto.cityhoardingphotoframe;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.NativeExpressAdView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppItem;
import unnamed.AppGlobals;
import unnamed.JsonFetcher;
import unnamed.AppListAdapter;

public class Splash_Activity extends Activity implements InterstitialAdListener {
	ImageView startButton;
	ImageView albumButton;
	GridView featuredGrid;
	ImageView rateButton;
	/**
	 * Facebook interstitial created by the start button; this class's onAdLoaded callback shows it
	 * once loaded.
	 */
	private com.facebook.ads.InterstitialAd interstitialAd;

	BroadcastReceiver networkReceiver;
	boolean connectionLost = false;
	/**
	 * appsFetched turns true when a reply parses, and appsLoading spans onPreExecute to
	 * onPostExecute; loadAppsDelayed fetches only when both are false.
	 */
	boolean appsFetched = false;
	boolean appsLoading = false;

	/**
	 * Shared across instances; feed entries 0 to 5 land in featuredApps and the rest in gridApps,
	 * each list reshuffled on every add.
	 */
	public static ArrayList<AppItem> featuredApps = new ArrayList<>();
	public static ArrayList<AppItem> gridApps = new ArrayList<>();

	/**
	 * SharedPreferences keys for the cached featured and grid lists.
	 */
	public static String appListPrefKey = "applistmain";
	public static String gridListPrefKey = "appgridback";
	/**
	 * Field names read from the feed: a top-level array under dataKey whose objects carry the
	 * other four keys.
	 */
	static String dataKey = "data";
	static String nameKey = "app_name";
	static String linkKey = "app_link";
	static String iconKey = "app_icon";
	static String accountLinkKey = "account_link";
	private AppListAdapter appAdapter;


	/**
	 * Reads the cached JSON back into a list; with no saved entry the string is null and Gson
	 * returns null, so callers check before use.
	 */
	public static ArrayList<AppItem> loadAppList(Context context, String key) {
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
		Gson converter = new Gson();
		String json = settings.getString(key, null);
		return converter.fromJson(json, new TypeToken<ArrayList<AppItem>>() {}.getType());
	}

	/**
	 * Sets a listener that opens featuredApps[position] by its link when online; onCreate later
	 * replaces it with a listener that reads the item through the adapter.
	 */
	private void bindGridItemClick() {
		featuredGrid = (GridView) findViewById(R.id.gridView12);
		featuredGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (AppGlobals.isOnline(Splash_Activity.this)) {
					try {
						Uri uri = Uri.parse(featuredApps.get(position).getLink().toString());
						Intent appInfo = new Intent(Intent.ACTION_VIEW, uri);
						startActivity(appInfo);
					} catch (Exception e) {
					}
				} else {
					Toast.makeText(Splash_Activity.this, "Start Internet Connection", Toast.LENGTH_SHORT).show();
				}
			}
		});
	}

	private void checkPermissions()
	{
		// Runtime permissions exist only above Lollipop MR1 (API 22); older devices hold them from
		// install, so nothing is asked there.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1)
		{
			if(hasAllPermissions())
				Toast.makeText(this, "All Permissions Granted Successfully", Toast.LENGTH_LONG).show();
			else
				requestPermissions();

		}
	}
	private void requestPermissions() {

		// Request code 1 matches the case in onRequestPermissionsResult, and this array order
		// fixes the grantResults indices there.
		ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.CAMERA, android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
	}
	/**
	 * Binds the live featuredApps list; the field keeps this adapter, while showSavedAppList uses
	 * a local one.
	 */
	public void setFeaturedAdapter(Context context) {

		appAdapter = new AppListAdapter(context, featuredApps);
		featuredGrid.setAdapter(appAdapter);
	}
	/**
	 * Serialises the list with Gson and writes it under key; commit writes synchronously and
	 * blocks until stored.
	 */
	void saveAppList(Context context, ArrayList<AppItem> list, String key) {
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor editor = settings.edit();
		Gson converter = new Gson();
		String jsonVal = converter.toJson(list);
		editor.putString(key, jsonVal);
		editor.commit();
	}
	public boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
	}
	/**
	 * Shows the featured list cached by the last successful parse, for use while offline.
	 */
	public void showSavedAppList(Context context) {
		AppListAdapter appAdapter = new AppListAdapter(context, loadAppList(Splash_Activity.this, appListPrefKey));
		featuredGrid.setAdapter(appAdapter);
	}
	public boolean hasAllPermissions() {

		int permissionCamera = ContextCompat.checkSelfPermission(getApplicationContext() , android.Manifest.permission.CAMERA);
		int permissionStorageRead = ContextCompat.checkSelfPermission(getApplicationContext() , android.Manifest.permission.READ_EXTERNAL_STORAGE);
		int permissionStorageWrite = ContextCompat.checkSelfPermission(getApplicationContext() , android.Manifest.permission.WRITE_EXTERNAL_STORAGE);

		// All three must be granted; a single denial makes checkPermissions ask again.
		if(   permissionCamera == PackageManager.PERMISSION_GRANTED &&
				permissionStorageRead == PackageManager.PERMISSION_GRANTED &&
				permissionStorageWrite == PackageManager.PERMISSION_GRANTED) {
			return true;
		}
		return false;
	}
	/**
	 * The 4000 ms delay lets a new connection settle. appsFetched is read when the delay ends, so
	 * a reply parsed in the meantime prevents a second fetch, and so does a fetch still running.
	 */
	public void loadAppsDelayed(final Context context) {
		System.out.println("DD" + "-okok");
		new Handler().postDelayed(new Runnable() {
			public void run() {
				if (!appsFetched && !appsLoading) {
					if (AppGlobals.isOnline(Splash_Activity.this)) {
						try {
							// An empty featuredApps means nothing has been parsed in this process,
							// so a fetch starts; otherwise the list already held is rebound.
							if (featuredApps.size() == 0) {
								new AppListLoader(AppGlobals.appListUrl, context).execute(new String[0]);
							} else {
								setFeaturedAdapter(context);
							}
						} catch (Exception e) {
						}
					}
				}
			}
		}, 4000);
	}

	@Override
	public void onAdClicked(Ad ad) {

	}

	@Override
	public void onAdLoaded(Ad ad) {
		// Fires for the ad requested by the start button, usually after startActivity for
		// MainActivity has already run.
		if (interstitialAd != null && interstitialAd.isAdLoaded()) {
			interstitialAd.show();
		}
	}
	@SuppressLint("NewApi")
	@Override
	public void onBackPressed() {
		// Back opens Exit with CLEAR_TOP instead of finishing this screen.
		Intent intent = new Intent(getApplicationContext(),Exit.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);
		LinearLayout adContainer = (LinearLayout)findViewById(R.id.adviewer);

		if (AppGlobals.isOnline(this)) {
			adContainer.setVisibility(View.VISIBLE);
			NativeExpressAdView adView1 = (NativeExpressAdView) findViewById(R.id.adView1);
			AdRequest adRequest = new AdRequest.Builder().build();
			adView1.loadAd(adRequest);

		}


		startButton = (ImageView) findViewById(R.id.ivstart);
		albumButton = (ImageView) findViewById(R.id.ivalbum);
		rateButton = (ImageView)findViewById(R.id.ivrate);
		featuredGrid = (GridView) findViewById(R.id.gridView12);

		// Asks for camera and storage on first run; the result arrives in
		// onRequestPermissionsResult.
		checkPermissions();


		connectionLost = true;
		bindGridItemClick();
		// Three cases: a list already in memory is rebound; online with none, a fetch starts;
		// offline with none, the cached list is shown if one was saved.
		if (featuredApps.size() == 0) {
			if (AppGlobals.isOnline(Splash_Activity.this)) {
				new AppListLoader(AppGlobals.appListUrl, this).execute(new String[0]);
			} else {
				appsFetched = false;
				if (loadAppList(Splash_Activity.this, appListPrefKey) != null) {
					System.out.println("DD" + "-" + loadAppList(Splash_Activity.this, appListPrefKey));
					showSavedAppList(this);
				}
			}
		} else {
			setFeaturedAdapter(this);
		}
		// Listens for Wi-Fi state and connectivity changes; unregistered in onDestroy.
		networkReceiver = new NetworkReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
		filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
		// Both actions are sticky broadcasts, so onReceive runs right after registering. Online,
		// that schedules loadAppsDelayed, which fetches again after 4 s unless the loader started
		// above is still running or has parsed a reply by then.
		registerReceiver(networkReceiver, filter);

		albumButton.setOnClickListener(new View.OnClickListener(){

			public void onClick(View view) {
				// The album screen is started right after the interstitial request, so the ad, if
				// it loads, is shown later by onAdLoaded, after the album screen has been started.
				Intent intent = new Intent(Splash_Activity.this,Gridview_Folder_Activity.class); 
				final InterstitialAd interstitialAd = new InterstitialAd(Splash_Activity.this);
				// Insert the ad unit ID
				interstitialAd.setAdUnitId(AppGlobals.interstitialAdUnitId);

				// Request ad
				interstitialAd.loadAd(new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).addTestDevice("INSERT_YOUR_HASHED_DEVICE_ID_HERE").build());

				if (interstitialAd.isLoaded()) {
					interstitialAd.show();
				}

				interstitialAd.setAdListener(new AdListener() {
					@Override
					public void onAdLoaded() {

						if (interstitialAd.isLoaded()) {
							interstitialAd.show();
						}
					}

					@Override
					public void onAdFailedToLoad(int errorCode) {
					}
				});
				startActivity(intent);

			}
		});


		rateButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// ACTION_VIEW on the store URL from AppGlobals; when no app can open it,
				// startActivity throws ActivityNotFoundException and a toast is shown instead.
				Uri uri = Uri.parse(AppGlobals.marketUrl);
				Intent appInfo = new Intent(Intent.ACTION_VIEW, uri);
				try {
					startActivity(appInfo);
				} catch (ActivityNotFoundException anf) {
					Toast.makeText(getApplicationContext(), " unable to find market app", Toast.LENGTH_SHORT).show();
				}
			}
		});



		startButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					Intent myIntent = new Intent(Splash_Activity.this, MainActivity.class);
					// The ad is only requested online; MainActivity starts either way, and the ad,
					// once loaded, is shown by this class's onAdLoaded.
					if (isNetworkAvailable()) {
						interstitialAd = new com.facebook.ads.InterstitialAd(Splash_Activity.this, AppGlobals.facebookInterstitialPlacementId);
						interstitialAd.setAdListener(Splash_Activity.this);
						interstitialAd.loadAd();
						if (interstitialAd != null && interstitialAd.isAdLoaded()) {
							interstitialAd.show();
						}
					}
					startActivity(myIntent);
				} catch (Exception e) {
				}
			}
		});




		// Replaces the listener set by bindGridItemClick; reading the item through the adapter
		// gives the link from whichever list the grid shows, including the cached one from
		// showSavedAppList.
		featuredGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (AppGlobals.isOnline(Splash_Activity.this)) {
					try {
						Uri uri = Uri.parse(((AppItem) parent.getItemAtPosition(position)).getLink().toString());
						Intent appInfo = new Intent(Intent.ACTION_VIEW, uri);
						startActivity(appInfo);
					} catch (Exception e) {
					}
				} else {
					Toast.makeText(Splash_Activity.this, "Start Internet Connection", Toast.LENGTH_SHORT).show();
				}
			}
		});


	}
	public class NetworkReceiver extends BroadcastReceiver {
		/**
		 * Only the first delivery, normally the sticky one right after registering, takes this
		 * branch.
		 */
		boolean firstCallback = true;

		@Override
		public void onReceive(Context context, Intent intent) {
			Log.d("Network Available ", "Flag No 11");
			if (firstCallback) {
				firstCallback = false;
				connectionLost = true;
				Log.d("Network Available ", "Flag No 22");
			}
			ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			NetworkInfo mobileInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
			// Needs an available Wi-Fi or mobile network, and then AppGlobals.isOnline, before a
			// reload is scheduled.
			if ((wifiInfo != null && wifiInfo.isAvailable()) || (mobileInfo != null && mobileInfo.isAvailable())) {
				Log.d("Network Available ", "Flag No 1");
				if (AppGlobals.isOnline(Splash_Activity.this)) {
					Log.d("Network Available ", "Flag No 2");
					loadAppsDelayed(context);
					// appsFetched is cleared after scheduling, so only a reply parsed during the
					// next 4 s stops the delayed fetch; a reply parsed earlier does not.
					connectionLost = false;
					appsFetched = false;
				}
			}
		}

	}

	/**
	 * Raw AsyncTask: fetchJson runs on a worker thread, while onPreExecute and onPostExecute run
	 * on the UI thread, so the flags and lists change only on the UI thread.
	 */
	class AppListLoader extends AsyncTask {

		String url;
		JSONArray appsJson = new JSONArray();
		Context context;

		AppListLoader(String url, Context context) {
			this.url = url;
			this.context = context;
		}

		@Override
		protected Object doInBackground(Object[] params) {
			// execute is called with a String[], so the cast holds; fetchJson ignores the params
			// and uses url.
			return fetchJson((String[]) params);
		}

		@Override
		protected void onPostExecute(Object jobj) {
			// Cleared before parsing, so a null reply also ends the loading state.
			appsLoading = false;
			parseApps((JSONObject) jobj);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			appsLoading = true;
			// Both lists are emptied before the request, so a fetch that returns nothing leaves
			// them empty and the grid bound afterwards shows nothing.
			featuredApps.clear();
			gridApps.clear();
		}

		protected JSONObject fetchJson(String... params) {
			return new JsonFetcher().fetch(url);
		}

		protected void parseApps(JSONObject jo) {
			// A null reply leaves appsFetched false, so a later connectivity change can try again.
			if (jo != null) {
				appsFetched = true;
				try {
					appsJson = jo.getJSONArray(dataKey);
					for (int i = 0; i < appsJson.length(); i++) {
						AppItem app = new AppItem();
						JSONObject tempJson = appsJson.getJSONObject(i);
						String appName = tempJson.getString(nameKey);
						String appLink = tempJson.getString(linkKey);
						String accountLink = tempJson.getString(accountLinkKey);
						String appIcon = tempJson.getString(iconKey);
						app.setName(appName);
						app.setLink(appLink);
						app.setAccountLink(accountLink);
						app.setIcon(appIcon);
						// The first six entries are featured; the rest go to the grid list.
						if (i < 6) {
							featuredApps.add(app);
							// Shuffled and saved after every add: with eight entries the featured
							// cache is written six times and the grid cache twice, and the last
							// write holds the final order.
							Collections.shuffle(featuredApps);
							saveAppList(context, featuredApps, appListPrefKey);
						}
						else if (i > 5) {
							gridApps.add(app);
							Collections.shuffle(gridApps);
							saveAppList(context, gridApps, gridListPrefKey);
						}
					}
				} catch (JSONException e) {
					// A missing key stops parsing at that entry; entries added before it stay in
					// the lists and the cache.
					e.printStackTrace();
				}
			}
			// Runs for a null reply too, binding whatever featuredApps then holds.
			setFeaturedAdapter(context);
		}
	}

	@Override
	protected void onDestroy() {
		// Pairs with registerReceiver in onCreate.
		unregisterReceiver(networkReceiver);
		super.onDestroy();
	}

	@Override
	public void onError(Ad ad, AdError error) {

	}

	@Override
	public void onInterstitialDismissed(Ad ad) {

	}

	@Override
	public void onInterstitialDisplayed(Ad ad) {

	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
	{
		switch (requestCode) {
		case 1:
		{
			// grantResults follows the request order of camera, read storage, write storage; an
			// empty array, as when the dialog is interrupted, shows no toast.
			if (grantResults.length > 0)
			{
				boolean cameraAccepted = grantResults[0]==PackageManager.PERMISSION_GRANTED;
				boolean storageReadAccepted = grantResults[1]== PackageManager.PERMISSION_GRANTED;
				boolean storageWriteAccepted = grantResults[2]== PackageManager.PERMISSION_GRANTED;
				if(cameraAccepted && storageReadAccepted && storageWriteAccepted)
					Toast.makeText(this, "Permission Granted", Toast.LENGTH_LONG).show();
				else {
					Toast.makeText(this, "Permission Denied", Toast.LENGTH_LONG).show();

				}

			}



		}
		break;
	}

}}
