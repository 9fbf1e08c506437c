/*
 * Stand-in for the Facebook SDK's dialog error (see Facebook).
 */
package com.facebook.android;

public class DialogError extends Throwable {
}
