/*
 * Closes the start clock level dialog on OK. If a level was picked, it first saves the calc
 * settings to the private CALC_SETTING_PREFS store.
 */
package jp.co.MIVITEC.tokeinokeisan.dialog;

import android.content.Context;
import android.view.View;

import jp.co.MIVITEC.tokeinokeisan.config.PreferenceStore;

class StartClockLevelOkListener implements View.OnClickListener {

	final StartClockLevelDialog dialog;
	private final Context context;

	StartClockLevelOkListener(StartClockLevelDialog dialog, Context context) {
		this.dialog = dialog;
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		
		// The flag is reset after saving, so repeated OK presses do not write again without a new
		// pick.
		if(dialog.changed) {
			PreferenceStore.saveCalcSettings(context.getSharedPreferences(
					"CALC_SETTING_PREFS", Context.MODE_PRIVATE));
			dialog.changed = false;
		}
		dialog.dismiss();
		
	}

}
