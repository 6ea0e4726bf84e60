package com.facebook.ads;

/** Stand-in for the ad SDK: no ad is ever loaded or shown. */
public interface Ad {
}
