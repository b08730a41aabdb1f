/*
 * Closes the addition/subtraction dialog when OK is pressed. If a check box was clicked, it first
 * writes the calc settings into the private CALC_SETTING_PREFS store.
 */
package jp.co.MIVITEC.tokeinokeisan.dialog;

import android.content.Context;
import android.util.Log;
import android.view.View;

import jp.co.MIVITEC.tokeinokeisan.config.PreferenceStore;

class AdditionSubtractionOkListener implements View.OnClickListener {

	final AdditionSubtractionDialog dialog;
	private final Context context;

	AdditionSubtractionOkListener(AdditionSubtractionDialog dialog, Context context) {
		this.dialog = dialog;
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		
		// When changed is false, no preferences write happens. The flag is cleared after saving,
		// so a second OK on the same dialog would not save again.
		if(dialog.changed) {
			PreferenceStore.saveCalcSettings(context.getSharedPreferences(
					"CALC_SETTING_PREFS", Context.MODE_PRIVATE));
			dialog.changed = false;
		}
		Log.v(getClass().getSimpleName(), "足し算引き算選択ダイアログ（【計算モード】のみ）【OK】ボタン押下");
		dialog.dismiss();
		
	}
	
}
