/*
 * Handles the minute toggle in the difficulty dialog. It stores the toggle state in
 * AppSettings.calcMinuteFlag, does not let hour and minute both be off, and marks the dialog
 * changed.
 */
package jp.co.MIVITEC.tokeinokeisan.dialog;

import android.widget.CompoundButton;
import android.widget.ToggleButton;

import jp.co.MIVITEC.tokeinokeisan.config.AppSettings;

class CalcMinuteToggleListener implements CompoundButton.OnCheckedChangeListener {
	
	final DifficultyDialog dialog;
	private final ToggleButton toggle;

	CalcMinuteToggleListener(DifficultyDialog dialog, ToggleButton toggle) {
		this.dialog = dialog;
		this.toggle = toggle;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		
		AppSettings.calcMinuteFlag = isChecked;
        // hour or minute calculation must stay selected
        if(! AppSettings.calcHourFlag && ! AppSettings.calcMinuteFlag) {
        	// Example: hour is off and minute is switched off. Minute is restored to true and the
        	// toggle is re-checked. That setChecked fires this listener again with true, which
        	// simply stores true.
        	AppSettings.calcMinuteFlag = true;
        	toggle.setChecked(AppSettings.calcMinuteFlag);
        }
        dialog.changed = true;
        
	}
	
}
