package unnamed;

/** Stand-in for the ad SDK: no ad is ever loaded or shown. */
public abstract class FullScreenAdListener {
	public abstract void onAdLoaded();

	public abstract void onAdFailedToLoad(int errorCode);
}
