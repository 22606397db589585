/*
 * Stand-in for the Facebook SDK's Facebook class. No sign-in service or Graph server can be reached
 * here: authorize signs in locally with a token of its own, and Graph requests are answered from
 * memory, a POST keeping what was posted under its path.
 */
package com.facebook.android;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class Facebook {
	public static final int FORCE_DIALOG_AUTH = -1;
	private static final long SESSION_MILLIS = 60L * 24 * 60 * 60 * 1000;
	private String accessToken;
	private long accessExpires;
	private final Map<String, JSONArray> posts = new HashMap<String, JSONArray>();

	public interface DialogListener {
		void onComplete(Bundle values);

		void onFacebookError(FacebookError e);

		void onError(DialogError e);

		void onCancel();
	}

	public Facebook(String appId) {
	}

	/** The listener is answered outside the lock, as it goes on to make requests of its own. */
	public void authorize(Activity activity, String[] permissions, int activityCode,
			DialogListener listener) {
		Bundle values = new Bundle();
		synchronized (this) {
			accessToken = UUID.randomUUID().toString();
			accessExpires = System.currentTimeMillis() + SESSION_MILLIS;
			values.putString("access_token", accessToken);
		}
		listener.onComplete(values);
	}

	public synchronized boolean isSessionValid() {
		return accessToken != null && System.currentTimeMillis() < accessExpires;
	}

	public synchronized void logout(Context context) {
		accessToken = null;
		accessExpires = 0;
	}

	public String request(String graphPath) throws JSONException {
		return request(graphPath, new Bundle(), "GET");
	}

	/**
	 * "me" answers the user, whose name is empty as no account stands behind the local sign-in;
	 * a POST answers the new post's id; a GET of another path answers what was posted there.
	 */
	public synchronized String request(String graphPath, Bundle params, String httpMethod)
			throws JSONException {
		if (!isSessionValid()) {
			throw new FacebookError("No valid Facebook session");
		}
		if (!posts.containsKey(graphPath)) {
			posts.put(graphPath, new JSONArray());
		}
		if ("POST".equals(httpMethod)) {
			JSONObject post = new JSONObject().put("id", graphPath + "_" + posts.get(graphPath).length());
			for (String key : params.keySet()) {
				Object value = params.get(key);
				// A picture is kept as its size in bytes.
				post.put(key, value instanceof byte[] ? ((byte[]) value).length : value);
			}
			posts.get(graphPath).put(post);
			return new JSONObject().put("id", post.get("id")).toString();
		}
		if ("me".equals(graphPath)) {
			return new JSONObject().put("name", "").toString();
		}
		return new JSONObject().put("data", posts.get(graphPath)).toString();
	}

	public synchronized String getAccessToken() {
		return accessToken;
	}

	public synchronized void setAccessToken(String token) {
		accessToken = token;
	}

	public synchronized long getAccessExpires() {
		return accessExpires;
	}

	public synchronized void setAccessExpires(long time) {
		accessExpires = time;
	}
}
