/*
 * Builds the read question level dialog. Its radio group starts on AppSettings.readQuestionLevel,
 * a change listener stores new picks, and the OK listener saves them if changed before dismissing.
 */
package jp.co.MIVITEC.tokeinokeisan.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.RadioGroup;

import jp.co.MIVITEC.tokeinokeisan.R;
import jp.co.MIVITEC.tokeinokeisan.config.AppSettings;

public class ReadQuestionLevelDialog extends Dialog {

	RadioGroup levelGroup;
	Button okButton;
	
    boolean changed = false;

	public ReadQuestionLevelDialog(Context context) {
		super(context, R.style.Theme_CustomDialog);
		setContentView(R.layout.dialog_read_question_level);

		levelGroup = (RadioGroup)findViewById(R.id.read_question_level_radiogroup);
		// The selection is restored before the listener is attached, so showing it does not mark
		// the dialog changed.
		levelGroup.check(AppSettings.readQuestionLevel);

    	levelGroup.setOnCheckedChangeListener(new ReadQuestionLevelChangeListener(this));

        okButton = (Button)findViewById(R.id.read_question_level_ok_button);
        okButton.setOnClickListener(new ReadQuestionLevelOkListener(this, context));
		
	}
	
}
