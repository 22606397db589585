/*
 * Stand-in for the Facebook SDK's AsyncFacebookRunner: runs a request of the stand-in Facebook on
 * a thread of its own and hands the answer, or the failure, to a listener.
 */
package com.facebook.android;

import android.os.Bundle;

public class AsyncFacebookRunner {
	private final Facebook facebook;

	public interface RequestListener {
		void onComplete(String response);

		void onError(Exception e);
	}

	public AsyncFacebookRunner(Facebook facebook) {
		this.facebook = facebook;
	}

	public void request(final String graphPath, final Bundle parameters, final String httpMethod,
			final RequestListener listener) {
		new Thread() {
			@Override
			public void run() {
				String response;
				try {
					response = facebook.request(graphPath, parameters, httpMethod);
				} catch (Exception e) {
					listener.onError(e);
					return;
				}
				listener.onComplete(response);
			}
		}.start();
	}
}
