/*
 * Offers twenty frame thumbnails and opens EditActivity with the number of the one tapped.
 * onCreate adds a Facebook banner when a network is up and hides its container otherwise. Each tap
 * in onclick_img requests a new interstitial, then maps the view id to an integer from 1 to 20 in
 * the "data" extra and starts the editor with a custom transition. Back broadcasts "ACTION_CLOSE"
 * and finishes this activity.
 */
package topphoto.cityhoardingphotoframe;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import unnamed.AppGlobals;

public class MainActivity extends Activity
{
	/**
	 * Same check as in the other screens: an active network that is connected or connecting.
	 */
	public boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
	}
	@Override
	public void onBackPressed() {
		// Sends a plain action-string broadcast, received by anything registered for
		// "ACTION_CLOSE", before this screen closes.
		Intent intent = new Intent ("ACTION_CLOSE"); 
		sendBroadcast(intent); 
		finish();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// Container for the banner; its visibility follows the network check below.
		RelativeLayout adContainer = (RelativeLayout) findViewById(R.id.adView);

		if (isNetworkAvailable()) {
			adContainer.setVisibility(View.VISIBLE);
			// The banner is built in code from the placement id in AppGlobals at 320x50, then
			// added to the container before loading.
			AdView adView = new AdView(this, AppGlobals.facebookBannerPlacementId, AdSize.BANNER_320_50);
			adContainer.addView(adView);
			adView.loadAd();

		} else {
			adContainer.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onResume()
	{
		super.onResume();
	}



	/**
	 * ActivityOptions.makeCustomAnimation and startActivity with an options Bundle need API 16,
	 * hence the lint suppression.
	 */
	@SuppressLint("NewApi")
	public void onclick_img(View image)
	{
		Intent i = new Intent(this, EditActivity.class);


		// A fresh interstitial on each tap; the local is final so the anonymous listener below can
		// show it.
		final InterstitialAd interstitialAd = new InterstitialAd(this);


		interstitialAd.setAdUnitId(AppGlobals.interstitialAdUnitId);


		interstitialAd.loadAd(new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).addTestDevice("INSERT_YOUR_HASHED_DEVICE_ID_HERE").build());

		// loadAd works asynchronously, so right after the request isLoaded is normally false and
		// this branch is skipped; the listener's onAdLoaded shows the ad once it arrives, by which
		// time the editor may already be open.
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

			// A failed load is ignored; navigation below does not wait on the ad either way.
			@Override
			public void onAdFailedToLoad(int errorCode) {
			}
		});







		// The tapped view's id picks the frame number. For example, a tap on iv7 puts data=7 and
		// opens EditActivity with animation1 as the enter and animation2 as the exit transition.
		switch (image.getId())
		{
		case R.id.iv1:

			i.putExtra("data", 1);
			startActivity(i,ActivityOptions.makeCustomAnimation(getApplicationContext(),R.anim.animation1, R.anim.animation2).toBundle());

			break;
		case R.id.iv2:
			i.putExtra("data", 2);

			startActivity(i,ActivityOptions.makeCustomAnimation(getApplicationContext(),R.anim.animation1, R.anim.animation2).toBundle());

			break;

		case R.id.iv3:
			i.putExtra("data", 3);
			startActivity(i,ActivityOptions.makeCustomAnimation(getApplicationContext(),R.anim.animation1, R.anim.animation2).toBundle());
			break;


		case R.id.iv4:
			i.putExtra("data", 4);
			startActivity(i,ActivityOptions.makeCustomAnimation(getApplicationContext(),R.anim.animation1, R.anim.animation2).toBundle());
			break;


		case R.id.iv5:
			i.putExtra("data", 5);
			startActivity(i,ActivityOptions.makeCustomAnimation(getApplicationContext(),R.anim.animation1, R.anim.animation2).toBundle());
			break;

		case R.id.iv6:
			i.putExtra("data", 6);
			startActivity(i,ActivityOptions.makeCustomAnimation(getApplicationContext(),R.anim.animation1, R.anim.animation2).toBundle());
			break;

		case R.id.iv7:
			i.putExtra("data", 7);
			startActivity(i,ActivityOptions.makeCustomAnimation(getApplicationContext(),R.anim.animation1, R.anim.animation2).toBundle());
			break;

		case R.id.iv8:
			i.putExtra("data", 8);
			startActivity(i,ActivityOptions.makeCustomAnimation(getApplicationContext(),R.anim.animation1, R.anim.animation2).toBundle());
			break;

		case R.id.iv9:
			i.putExtra("data", 9);
			startActivity(i,ActivityOptions.makeCustomAnimation(getApplicationContext(),R.anim.animation1, R.anim.animation2).toBundle());
			break;

		case R.id.iv10:
			i.putExtra("data", 10);
			startActivity(i,ActivityOptions.makeCustomAnimation(getApplicationContext(),R.anim.animation1, R.anim.animation2).toBundle());
			break;

		case R.id.iv11:
			i.putExtra("data", 11);
			startActivity(i,ActivityOptions.makeCustomAnimation(getApplicationContext(),R.anim.animation1, R.anim.animation2).toBundle());
			break;

		case R.id.iv12:
			i.putExtra("data", 12);
			startActivity(i,ActivityOptions.makeCustomAnimation(getApplicationContext(),R.anim.animation1, R.anim.animation2).toBundle());

			break;


		case R.id.iv13:
			i.putExtra("data", 13);
			startActivity(i,ActivityOptions.makeCustomAnimation(getApplicationContext(),R.anim.animation1, R.anim.animation2).toBundle());
			break;


		case R.id.iv14:
			i.putExtra("data", 14);
			startActivity(i,ActivityOptions.makeCustomAnimation(getApplicationContext(),R.anim.animation1, R.anim.animation2).toBundle());
			break;

		case R.id.iv15:
			i.putExtra("data", 15);
			startActivity(i,ActivityOptions.makeCustomAnimation(getApplicationContext(),R.anim.animation1, R.anim.animation2).toBundle());
			break;

		case R.id.iv16:
			i.putExtra("data", 16);
			startActivity(i,ActivityOptions.makeCustomAnimation(getApplicationContext(),R.anim.animation1, R.anim.animation2).toBundle());
			break;

		case R.id.iv17:
			i.putExtra("data", 17);
			startActivity(i,ActivityOptions.makeCustomAnimation(getApplicationContext(),R.anim.animation1, R.anim.animation2).toBundle());
			break;

		case R.id.iv18:
			i.putExtra("data", 18);
			startActivity(i,ActivityOptions.makeCustomAnimation(getApplicationContext(),R.anim.animation1, R.anim.animation2).toBundle());
			break;

		case R.id.iv19:
			i.putExtra("data", 19);
			startActivity(i,ActivityOptions.makeCustomAnimation(getApplicationContext(),R.anim.animation1, R.anim.animation2).toBundle());
			break;

		case R.id.iv20:
			i.putExtra("data", 20);
			startActivity(i,ActivityOptions.makeCustomAnimation(getApplicationContext(),R.anim.animation1, R.anim.animation2).toBundle());
			break;






		// Any other view id starts nothing, though the interstitial above was still requested.
		default:
			break;
		}

	}
}
