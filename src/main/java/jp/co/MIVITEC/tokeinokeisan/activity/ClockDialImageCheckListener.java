/*
 * Copies the new checked state of the clock-dial check box on the settings screen into the static
 * flag AppSettings.readClockDialImage, which the rest of the app reads.
 */
package jp.co.MIVITEC.tokeinokeisan.activity;

import android.view.View;
import android.widget.CompoundButton;

import jp.co.MIVITEC.tokeinokeisan.config.AppSettings;

class ClockDialImageCheckListener implements View.OnClickListener {

	final SettingActivity activity;

	ClockDialImageCheckListener(final SettingActivity context) {

		activity = context;

	}

	/**
	 * CompoundButton toggles itself before it calls its click listener, so isChecked here already
	 * gives the state after this click.
	 */
	@Override
	public void onClick(final View view) {
		
		// The view must be a CompoundButton or the cast throws. The flag changes on every click.
		AppSettings.readClockDialImage = ((CompoundButton) view).isChecked();
		
	}

}
