/*
 * Builds the difficulty dialog with three toggles for straddle hour, calc hour and calc minute,
 * each mirroring a static AppSettings flag. The toggles are first set from the flags. Listeners
 * are then attached that write each change back and set changed; the hour and minute listeners
 * also keep at least one of the two on. The OK listener saves the calc settings only when changed
 * is true, then dismisses the dialog.
 */
package jp.co.MIVITEC.tokeinokeisan.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.ToggleButton;

import jp.co.MIVITEC.tokeinokeisan.R;
import jp.co.MIVITEC.tokeinokeisan.config.AppSettings;

public class DifficultyDialog extends Dialog {
	
	Button okButton;

    /**
     * Shared by all three toggle listeners and read, then cleared, by the OK listener.
     */
    boolean changed = false;

	public DifficultyDialog(Context context) {
		super(context, R.style.Theme_CustomDialog);
		setContentView(R.layout.dialog_difficulty);
		
        final ToggleButton straddleHourToggle = (ToggleButton)findViewById(R.id.straddle_hour_toggle);
        final ToggleButton calcHourToggle = (ToggleButton)findViewById(R.id.calc_hour_toggle);
        final ToggleButton calcMinuteToggle = (ToggleButton)findViewById(R.id.calc_minute_toggle);
        
        // The toggles are set before any listener is attached, so showing the current values does
        // not mark the dialog changed.
        straddleHourToggle.setChecked(AppSettings.calcStraddleHourFlag);
        calcHourToggle.setChecked(AppSettings.calcHourFlag);
        calcMinuteToggle.setChecked(AppSettings.calcMinuteFlag);
        
        straddleHourToggle.setOnCheckedChangeListener(new StraddleHourToggleListener(this));
        calcHourToggle.setOnCheckedChangeListener(new CalcHourToggleListener(this, calcHourToggle));
        calcMinuteToggle.setOnCheckedChangeListener(new CalcMinuteToggleListener(this, calcMinuteToggle));
        
        okButton = (Button)findViewById(R.id.difficulty_ok_button);
        okButton.setOnClickListener(new DifficultyOkListener(this, context));
        
	}
	
}
