package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Settings and the state shared between screens. appListUrl is read from the system property
 * "appListUrl"; by default it names the stubs/applist server on this machine.
 */
public class AppGlobals {
	public static String appListUrl = System.getProperty("appListUrl", "http://127.0.0.1:8000/apps.json");
	public static String marketUrl = "market://details?id=topphoto.cityhoardingphotoframe";
	public static String saveFolderName = "CityHoardingPhotoFrame";
	public static String facebookBannerPlacementId = "YOUR_BANNER_PLACEMENT_ID";
	public static String facebookInterstitialPlacementId = "YOUR_INTERSTITIAL_PLACEMENT_ID";
	public static String interstitialAdUnitId = "YOUR_INTERSTITIAL_AD_UNIT_ID";
	/** Set by the album before it opens Fullview_Activity. */
	public static Bitmap selectedBitmap;
	public static String selectedImagePath;

	public static boolean isOnline(Context context) {
		ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
	}
}
