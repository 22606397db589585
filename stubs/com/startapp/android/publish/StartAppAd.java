/*
 * Stand-in for StartApp's StartAppAd: no ad server can be reached here, so no ad loads or shows.
 * It takes the context before the activity is set up, so it keeps nothing of it.
 */
package com.startapp.android.publish;

import android.content.Context;

public class StartAppAd {
	public StartAppAd(Context context) {
	}

	public void showAd() {
	}

	public void loadAd() {
	}

	public void onBackPressed() {
	}
}
