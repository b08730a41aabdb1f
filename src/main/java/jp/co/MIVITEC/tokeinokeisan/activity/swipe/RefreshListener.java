/*
 * Handles pull-to-refresh: it vibrates for 30 ms when enabled, has the activity draw a new
 * question, then calls setRefreshing(false), because the layout keeps showing its spinner until
 * told to stop.
 */
package jp.co.MIVITEC.tokeinokeisan.activity.swipe;

import android.support.v4.widget.SwipeRefreshLayout;

import jp.co.MIVITEC.tokeinokeisan.config.AppSettings;

// スワイプして更新
class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
	final ClockActivity activity;
	private final SwipeRefreshLayout swipeRefreshLayout;

	RefreshListener(ClockActivity activity, SwipeRefreshLayout swipeRefreshLayout) {
		this.activity = activity;
		this.swipeRefreshLayout = swipeRefreshLayout;
	}

	@Override
	public void onRefresh() {
		if (AppSettings.vibratorOn) {
			activity.vibrator.vibrate(30);
		}
		activity.refreshDisplay();
		swipeRefreshLayout.setRefreshing(false);
	}
}
