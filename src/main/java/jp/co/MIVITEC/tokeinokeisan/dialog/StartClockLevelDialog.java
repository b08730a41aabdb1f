/*
 * Builds the start clock level dialog. Its radio group starts on AppSettings.calcStartClockLevel,
 * a change listener stores new picks, and the OK listener saves the calc settings if changed
 * before dismissing.
 */
package jp.co.MIVITEC.tokeinokeisan.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.RadioGroup;

import jp.co.MIVITEC.tokeinokeisan.R;
import jp.co.MIVITEC.tokeinokeisan.config.AppSettings;

public class StartClockLevelDialog extends Dialog {
	
	Button okButton;

    boolean changed = false;

	public StartClockLevelDialog(Context context) {
		super(context, R.style.Theme_CustomDialog);
		setContentView(R.layout.dialog_start_clock_level);

		final RadioGroup group = (RadioGroup)findViewById(R.id.start_clock_level_radiogroup);
		// This check comes before the listener is attached, so the initial selection does not set
		// changed.
		group.check(AppSettings.calcStartClockLevel);

    	group.setOnCheckedChangeListener(new StartClockLevelChangeListener(this));
		
        okButton = (Button)findViewById(R.id.start_clock_level_ok_button);
        okButton.setOnClickListener(new StartClockLevelOkListener(this, context));
        
	}
	
}
