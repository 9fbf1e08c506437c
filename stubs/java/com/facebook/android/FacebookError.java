/*
 * Stand-in for the Facebook SDK's error (see Facebook).
 */
package com.facebook.android;

public class FacebookError extends RuntimeException {
}
