/*
 * Closes the difficulty dialog on OK. If any toggle moved, it first saves the calc settings into
 * the private CALC_SETTING_PREFS store.
 */
package jp.co.MIVITEC.tokeinokeisan.dialog;

import android.content.Context;
import android.view.View;

import jp.co.MIVITEC.tokeinokeisan.config.PreferenceStore;

class DifficultyOkListener implements View.OnClickListener {
	
	final DifficultyDialog dialog;
	private final Context context;

	DifficultyOkListener(DifficultyDialog dialog, Context context) {
		this.dialog = dialog;
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		
		// The flag is reset after saving, so a second OK with no new change does not write again.
		if(dialog.changed) {
			PreferenceStore.saveCalcSettings(context.getSharedPreferences(
					"CALC_SETTING_PREFS", Context.MODE_PRIVATE));
			dialog.changed = false;
		}
		dialog.dismiss();
		
	}
	
}
