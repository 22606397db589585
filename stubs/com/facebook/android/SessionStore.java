/*
 * Stand-in for the SessionStore of the Facebook SDK's sample code: keeps the session's token, its
 * expiry and the user's name in SharedPreferences.
 */
package com.facebook.android;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * restore answers whether the token it reads back is set and not yet expired, and clear wipes the
 * stored name together with the session.
 */
public class SessionStore {
	private static final String PREFS = "facebook-session";
	private static final String TOKEN = "access_token";
	private static final String EXPIRES = "expires_in";
	private static final String NAME = "name";

	public static boolean save(Facebook session, Context context) {
		return prefs(context).edit().putString(TOKEN, session.getAccessToken())
				.putLong(EXPIRES, session.getAccessExpires()).commit();
	}

	public static boolean restore(Facebook session, Context context) {
		SharedPreferences prefs = prefs(context);
		session.setAccessToken(prefs.getString(TOKEN, null));
		session.setAccessExpires(prefs.getLong(EXPIRES, 0));
		return session.isSessionValid();
	}

	public static void clear(Context context) {
		prefs(context).edit().clear().commit();
	}

	public static boolean saveName(String name, Context context) {
		return prefs(context).edit().putString(NAME, name).commit();
	}

	public static String getName(Context context) {
		return prefs(context).getString(NAME, "");
	}

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}
}
