/*
 * Records which start clock level radio button is chosen. The choice goes into
 * AppSettings.calcStartClockLevel, and the dialog is flagged changed for its OK listener.
 */
package jp.co.MIVITEC.tokeinokeisan.dialog;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import jp.co.MIVITEC.tokeinokeisan.config.AppSettings;

class StartClockLevelChangeListener implements RadioGroup.OnCheckedChangeListener {
	
	final StartClockLevelDialog dialog;

	StartClockLevelChangeListener(StartClockLevelDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {

		RadioButton checkedButton = (RadioButton)dialog.findViewById(checkedId);
		// The level is stored as the button's view id, which equals checkedId. The dialog restores
		// it with RadioGroup.check.
		AppSettings.calcStartClockLevel = checkedButton.getId();
		dialog.changed = true;

	}

}
