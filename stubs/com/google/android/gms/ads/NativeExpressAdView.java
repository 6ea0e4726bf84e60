package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** Stand-in for the ad SDK: no ad is ever loaded or shown. */
public class NativeExpressAdView extends View {
	public NativeExpressAdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Loads an ad for the request. */
	public void loadAd(AdRequest request) {
	}
}
