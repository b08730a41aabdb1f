/*
 * Handles the hour toggle in the difficulty dialog. It stores the toggle state in
 * AppSettings.calcHourFlag, does not let hour and minute both be off, and marks the dialog
 * changed.
 */
package jp.co.MIVITEC.tokeinokeisan.dialog;

import android.widget.CompoundButton;
import android.widget.ToggleButton;

import jp.co.MIVITEC.tokeinokeisan.config.AppSettings;

class CalcHourToggleListener implements CompoundButton.OnCheckedChangeListener {
	
	final DifficultyDialog dialog;
	private final ToggleButton toggle;

	CalcHourToggleListener(DifficultyDialog dialog, ToggleButton toggle) {
		this.dialog = dialog;
		this.toggle = toggle;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		
		AppSettings.calcHourFlag = isChecked;
        // hour or minute calculation must stay selected
        if(! AppSettings.calcHourFlag && ! AppSettings.calcMinuteFlag) {
        	// Example: minute is off and hour is switched off. Hour is restored to true and the
        	// toggle is re-checked. That setChecked fires this listener again with true, which
        	// simply stores true.
        	AppSettings.calcHourFlag = true;
        	toggle.setChecked(AppSettings.calcHourFlag);
        }
        dialog.changed = true;
        
	}
	
}
