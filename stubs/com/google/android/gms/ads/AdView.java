/*
 * Stand-in for the Google Mobile Ads banner view: an ad service, not rebuilt here. It shows no ad;
 * it keeps the last request and whether the banner is paused or destroyed, so the screens that
 * drive it can run.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

	public AdRequest request;
	public boolean paused;
	public boolean destroyed;

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Only stores the request, unlike the real AdView, which fetches and shows an ad.
	 */
	public void loadAd(AdRequest request) {
		this.request = request;
	}

	public void pause() {
		paused = true;
	}

	public void resume() {
		paused = false;
	}

	public void destroy() {
		destroyed = true;
	}
}
