/*
 * Stand-in for the Facebook SDK's DialogError: the sign-in dialog's failure, which the local
 * sign-in of the stand-in never has.
 */
package com.facebook.android;

public class DialogError extends Exception {
}
