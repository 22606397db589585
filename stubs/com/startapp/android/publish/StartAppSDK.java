/*
 * Stand-in for the StartApp SDK's set-up call: no ad server can be reached here.
 */
package com.startapp.android.publish;

import android.app.Activity;

public class StartAppSDK {
	public static void init(Activity activity, String developerId, String appId, boolean returnAds) {
	}
}
