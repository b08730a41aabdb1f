/*
 * Stand-in for the Google Mobile Ads request: an ad service, not rebuilt here. It only carries the
 * child-directed tag that the app sets.
 */
package com.google.android.gms.ads;

public class AdRequest {

	/**
	 * Public here for tests, unlike the real AdRequest, which exposes no such field.
	 */
	public final boolean childDirected;

	AdRequest(boolean childDirected) {
		this.childDirected = childDirected;
	}

	public static class Builder {

		private boolean childDirected;

		public Builder tagForChildDirectedTreatment(boolean childDirected) {
			this.childDirected = childDirected;
			return this;
		}

		public AdRequest build() {
			return new AdRequest(childDirected);
		}
	}
}
