/*
 * Builds the dialog that chooses addition, subtraction or both, using the custom dialog theme. The
 * two check boxes are ticked from the static AppSettings flags, and each gets a click listener
 * that writes back to its flag and keeps at least one flag on. The OK button gets a listener that
 * saves the calc settings to preferences and dismisses the dialog.
 */
package jp.co.MIVITEC.tokeinokeisan.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.CheckBox;

import jp.co.MIVITEC.tokeinokeisan.R;
import jp.co.MIVITEC.tokeinokeisan.config.AppSettings;

public class AdditionSubtractionDialog extends Dialog {
	
	Button okButton;

    /**
     * Set to true by either check box listener, then read and reset by the OK listener. While it
     * stays false, OK only dismisses without writing anything.
     */
    boolean changed = false;

	public AdditionSubtractionDialog(Context context) {
		super(context, R.style.Theme_CustomDialog);
		setContentView(R.layout.dialog_addition_subtraction);
		
        final CheckBox additionCheck = (CheckBox)findViewById(R.id.addition_check);
        final CheckBox subtractionCheck = (CheckBox)findViewById(R.id.subtraction_check);
        
        // The boxes are filled from the in-memory flags, so they show the current values, not
        // values read from storage.
        additionCheck.setChecked(AppSettings.calcAdditionFlag);
        subtractionCheck.setChecked(AppSettings.calcSubtractionFlag);
        
        additionCheck.setOnClickListener(new AdditionCheckListener(this, additionCheck));
        subtractionCheck.setOnClickListener(new SubtractionCheckListener(this, subtractionCheck));
        
        okButton = (Button)findViewById(R.id.addition_subtraction_ok_button);
        okButton.setOnClickListener(new AdditionSubtractionOkListener(this, context));
        
	}
	
}
