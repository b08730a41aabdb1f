/*
 * Records which read question level radio button is chosen. The choice goes into
 * AppSettings.readQuestionLevel, and the dialog is flagged changed so OK persists it.
 */
package jp.co.MIVITEC.tokeinokeisan.dialog;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import jp.co.MIVITEC.tokeinokeisan.config.AppSettings;

class ReadQuestionLevelChangeListener implements RadioGroup.OnCheckedChangeListener {

	final ReadQuestionLevelDialog dialog;

	ReadQuestionLevelChangeListener(ReadQuestionLevelDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {

		RadioButton checkedButton = (RadioButton)dialog.findViewById(checkedId);
		// The stored level is the chosen button's view id, equal to checkedId. The dialog passes
		// this id to RadioGroup.check to restore the selection.
		AppSettings.readQuestionLevel = checkedButton.getId();
		dialog.changed = true;

	}
	
}
