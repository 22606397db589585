/*
 * Stand-in for the Facebook SDK's FacebookError: a request or sign-in that the stand-in refuses.
 */
package com.facebook.android;

public class FacebookError extends RuntimeException {
	public FacebookError(String message) {
		super(message);
	}
}
