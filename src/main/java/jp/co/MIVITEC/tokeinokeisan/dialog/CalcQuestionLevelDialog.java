/*
 * Builds the calc question level dialog. Its radio group shows the level held in
 * AppSettings.calcQuestionLevel, a change listener writes new selections back, and the OK listener
 * saves to preferences if anything changed before dismissing.
 */
package jp.co.MIVITEC.tokeinokeisan.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.RadioGroup;

import jp.co.MIVITEC.tokeinokeisan.R;
import jp.co.MIVITEC.tokeinokeisan.config.AppSettings;

public class CalcQuestionLevelDialog extends Dialog {
	
	RadioGroup levelGroup;
	Button okButton;
    boolean changed = false;

	public CalcQuestionLevelDialog(Context context) {
		super(context, R.style.Theme_CustomDialog);
		setContentView(R.layout.dialog_calc_question_level);
		
		levelGroup = (RadioGroup)findViewById(R.id.calc_question_level_radiogroup);
		// This check happens before the listener is attached, so restoring the stored selection
		// does not set changed.
		levelGroup.check(AppSettings.calcQuestionLevel);
		
    	levelGroup.setOnCheckedChangeListener(new CalcQuestionLevelChangeListener(this));
		
        okButton = (Button)findViewById(R.id.calc_question_level_ok_button);
        okButton.setOnClickListener(new CalcQuestionLevelOkListener(this, context));
        
	}
	
}
