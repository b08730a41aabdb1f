/*
 * Records which calc question level radio button is chosen. The choice goes into
 * AppSettings.calcQuestionLevel, and the dialog is flagged changed so OK persists it.
 */
package jp.co.MIVITEC.tokeinokeisan.dialog;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import jp.co.MIVITEC.tokeinokeisan.config.AppSettings;

class CalcQuestionLevelChangeListener implements RadioGroup.OnCheckedChangeListener {
	
	final CalcQuestionLevelDialog dialog;
	
	CalcQuestionLevelChangeListener(CalcQuestionLevelDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		
		RadioButton checkedButton = (RadioButton)dialog.findViewById(checkedId);
		// The stored level is the radio button's view id, which equals checkedId. The dialog later
		// restores the selection by passing this id to RadioGroup.check.
		AppSettings.calcQuestionLevel = checkedButton.getId();
		dialog.changed = true;
		
	}
	
}
