package unnamed;

import android.content.Context;

/** Stand-in for the ad SDK: no ad is ever loaded or shown. */
public class FullScreenAd {
	public FullScreenAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(FullScreenAdListener listener) {
	}

	public void loadAd(AdRequestData request) {
	}

	public boolean isLoaded() {
		return false;
	}

	public void show() {
	}
}
