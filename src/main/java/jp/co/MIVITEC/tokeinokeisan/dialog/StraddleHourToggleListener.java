/*
 * Copies the straddle hour toggle state into AppSettings.calcStraddleHourFlag and marks the
 * difficulty dialog changed. Unlike the hour and minute toggles, this one is not tied to any other
 * flag.
 */
package jp.co.MIVITEC.tokeinokeisan.dialog;

import android.widget.CompoundButton;

import jp.co.MIVITEC.tokeinokeisan.config.AppSettings;

class StraddleHourToggleListener implements CompoundButton.OnCheckedChangeListener {
	
	final DifficultyDialog dialog;

	StraddleHourToggleListener(DifficultyDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		
		AppSettings.calcStraddleHourFlag = isChecked;
		dialog.changed = true;
		
	}
	
}
