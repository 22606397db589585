/*
 * Stand-in for AdMob's InterstitialAd: no ad server can be reached here, so every load fails with
 * a network error, reported to the listener on the main thread, and no ad is ever shown.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;

public class InterstitialAd {
	private static final int ERROR_CODE_NETWORK_ERROR = 2;
	private final Handler mainHandler;
	private AdListener adListener;

	public InterstitialAd(Context context) {
		mainHandler = new Handler(context.getMainLooper());
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener listener) {
		adListener = listener;
	}

	public void loadAd(AdRequest request) {
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				adListener.onAdFailedToLoad(ERROR_CODE_NETWORK_ERROR);
			}
		});
	}

	public boolean isLoaded() {
		return false;
	}

	public void show() {
	}
}
