package com.facebook.ads;

/** Stand-in for the ad SDK: no ad is ever loaded or shown. */
public class AdSize {
	public static final AdSize BANNER_320_50 = new AdSize();
}
