/*
 * Handles the dialog's button. It first dismisses the dialog. It then launches the sister app or
 * opens its store page, depending on the isInstalled flag the dialog set while building its views.
 */
package jp.co.MIVITEC.tokeinokeisan.sisterapp;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

class SisterAppClickListener implements View.OnClickListener {

	final SisterAppDialog dialog;
	private final SisterApp sisterApp;
	private final Context context;

	SisterAppClickListener(final  SisterAppDialog dialog, final SisterApp sisterApp, final Context context) {
		this.dialog = dialog;
		this.sisterApp = sisterApp;
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		if (dialog.isInstalled) {
			Intent launchIntent = new Intent();
			// Launches an activity named packageName + ".activity.SplashActivity", for example
			// jp.co.MIVITEC.chy.activity.SplashActivity.
			launchIntent.setClassName(sisterApp.packageName, sisterApp.packageName
					+ ".activity.SplashActivity");
			context.startActivity(launchIntent);
		} else {
			// Otherwise, a VIEW intent on the store details page lets the system choose which app
			// handles it.
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse("http://play.google.com/store/apps/details?id="
					+ sisterApp.packageName));
			context.startActivity(intent);
		}
	}
}
