/*
 * Closes the read question level dialog on OK. If a level was picked, it first calls
 * PreferenceStore.saveFirstLaunch on the private READ_SETTING_PREFS store.
 */
package jp.co.MIVITEC.tokeinokeisan.dialog;

import android.content.Context;
import android.view.View;

import jp.co.MIVITEC.tokeinokeisan.config.PreferenceStore;

class ReadQuestionLevelOkListener implements View.OnClickListener {

	final ReadQuestionLevelDialog dialog;
	private final Context context;

	ReadQuestionLevelOkListener(ReadQuestionLevelDialog dialog, Context context) {
		this.dialog = dialog;
		this.context = context;
	}

	@Override
	public void onClick(View v) {

		// The flag is cleared after saving, so a later OK with no new pick skips the write.
		if(dialog.changed) {
			PreferenceStore.saveFirstLaunch(context.getSharedPreferences(
					"READ_SETTING_PREFS", Context.MODE_PRIVATE));
			dialog.changed = false;
		}
		dialog.dismiss();

	}

}
