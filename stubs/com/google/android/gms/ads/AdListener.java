package com.google.android.gms.ads;

/** Stand-in for the ad SDK: no ad is ever loaded or shown. */
public abstract class AdListener {
	public abstract void onAdLoaded();

	public abstract void onAdFailedToLoad(int errorCode);
}
