/*
 * Chooses the first real screen after the splash: ReadActivity when AppSettings.readCalcMode is 0
 * and CalcActivity for any other value. It then starts that screen with a fade and finishes the
 * splash.
 */
package jp.co.MIVITEC.tokeinokeisan.activity;

import android.content.Intent;

import jp.co.MIVITEC.tokeinokeisan.R;
import jp.co.MIVITEC.tokeinokeisan.config.AppSettings;

/**
 *  遷移先選定 Runnable
 */
class SplashNavigator implements Runnable {

	final SplashActivity activity;

	SplashNavigator(final SplashActivity context) {

		activity = context;

	}

	@Override
	public void run() {

		/* 遷移先選定 */

		Intent intent = new Intent(activity.getApplication(),
		                           AppSettings.readCalcMode == 0 ?
		                           ReadActivity.class : CalcActivity.class);

		/* 遷移実行 */
		activity.startActivity(intent);

		/* フェードイン・アウトアニメ */
		activity.overridePendingTransition(R.anim.activity_fade_in,
		                                   R.anim.activity_fade_out);

		// Finishing removes the splash from the back stack, so Back does not return to it.
		activity.finish();

	}

}
