/*
 * Handles clicks on the addition check box in the addition/subtraction dialog. It copies the box's
 * new state into the shared AppSettings.calcAdditionFlag and then marks the dialog changed, so its
 * OK listener saves the settings.
 */
package jp.co.MIVITEC.tokeinokeisan.dialog;

import android.util.Log;
import android.view.View;
import android.widget.CheckBox;

import jp.co.MIVITEC.tokeinokeisan.config.AppSettings;

class AdditionCheckListener implements View.OnClickListener {
	
	final AdditionSubtractionDialog dialog;
	private final CheckBox checkBox;

	AdditionCheckListener(AdditionSubtractionDialog dialog, CheckBox checkBox) {
		this.dialog = dialog;
		this.checkBox = checkBox;
	}

	@Override
	public void onClick(View v) {
		
		AppSettings.calcAdditionFlag = ((CheckBox)v).isChecked();
		Log.v(getClass().getSimpleName(), "$CALC_ADDITION_FLAG = " + AppSettings.calcAdditionFlag);
        // addition or subtraction must stay selected
        if(! AppSettings.calcAdditionFlag && ! AppSettings.calcSubtractionFlag) {
        	// Example: subtraction is already off and the user unticks addition, so both flags are
        	// false. Addition is forced back to true and the box is ticked again.
        	AppSettings.calcAdditionFlag = true;
        	checkBox.setChecked(AppSettings.calcAdditionFlag);
        }
        // This is set even when the untick was undone above.
        dialog.changed = true;
        
	}

}
