package com.facebook.ads;

import android.content.Context;
import android.view.View;

/** Stand-in for the ad SDK: no ad is ever loaded or shown. */
public class AdView extends View {
	public AdView(Context context, String placementId, AdSize adSize) {
		super(context);
	}

	public void loadAd() {
	}
}
