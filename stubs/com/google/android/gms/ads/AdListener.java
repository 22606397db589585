/*
 * Stand-in for AdMob's AdListener: the callbacks through which an ad reports its load.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdLoaded() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}
}
