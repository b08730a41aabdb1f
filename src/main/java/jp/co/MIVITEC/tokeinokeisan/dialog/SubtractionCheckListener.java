/*
 * Handles clicks on the subtraction check box. It copies the box state into
 * AppSettings.calcSubtractionFlag, keeps addition or subtraction selected, and marks the dialog
 * changed for its OK listener.
 */
package jp.co.MIVITEC.tokeinokeisan.dialog;

import android.view.View;
import android.widget.CheckBox;

import jp.co.MIVITEC.tokeinokeisan.config.AppSettings;

class SubtractionCheckListener implements View.OnClickListener {
	
	final AdditionSubtractionDialog dialog;
	private final CheckBox checkBox;

	SubtractionCheckListener(AdditionSubtractionDialog dialog , CheckBox checkBox) {
		this.dialog = dialog;
		this.checkBox = checkBox;
	}

	@Override
	public void onClick(View v) {
		
		AppSettings.calcSubtractionFlag = ((CheckBox)v).isChecked();
        // addition or subtraction must stay selected
        if(! AppSettings.calcAdditionFlag && ! AppSettings.calcSubtractionFlag) {
        	// Example: addition is off and the user unticks subtraction, so both flags are false.
        	// Subtraction is forced back to true and the box is ticked again.
        	AppSettings.calcSubtractionFlag = true;
        	checkBox.setChecked(AppSettings.calcSubtractionFlag);
        }
        // This is set even when the untick was undone above, so OK still writes the settings.
        dialog.changed = true;
        
	}

}
