package com.facebook.ads;

import android.content.Context;

/** Stand-in for the ad SDK: no ad is ever loaded or shown. */
public class InterstitialAd {
	public InterstitialAd(Context context, String placementId) {
	}

	public void setAdListener(InterstitialAdListener listener) {
	}

	public void loadAd() {
	}

	public boolean isAdLoaded() {
		return false;
	}

	public void show() {
	}
}
