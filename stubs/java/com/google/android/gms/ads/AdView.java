/*
 * Stand-in for the mobile ads SDK (an ad service, not rebuilt here): a view that never loads an ad
 * and so stays as the layout sets it.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** No ad is ever loaded, so the listener is never told of one. */
	public void setAdListener(AdListener listener) {
	}

	public void loadAd(AdRequest request) {
	}

	public void pause() {
	}

	public void resume() {
	}

	public void destroy() {
	}
}
