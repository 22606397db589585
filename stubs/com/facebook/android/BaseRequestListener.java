/*
 * Stand-in for the base request listener of the Facebook SDK's sample code: failures are logged,
 * and subclasses take the answer in onComplete.
 */
package com.facebook.android;

import android.util.Log;

public abstract class BaseRequestListener implements AsyncFacebookRunner.RequestListener {
	@Override
	public void onError(Exception e) {
		Log.e("Facebook", "Request failed", e);
	}
}
