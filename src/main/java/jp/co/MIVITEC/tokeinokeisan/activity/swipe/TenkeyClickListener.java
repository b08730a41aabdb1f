/*
 * One instance serves each keypad key. A tap vibrates for 30 ms when enabled, copies that key's
 * label onto the answer button the keypad was opened for, and closes the keypad.
 */
package jp.co.MIVITEC.tokeinokeisan.activity.swipe;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;

import jp.co.MIVITEC.tokeinokeisan.config.AppSettings;

class TenkeyClickListener implements View.OnClickListener {
	final ClockActivity activity;
	private final Button targetButton;
	private final Button option;
	private final Dialog dialog;
	TenkeyClickListener(ClockActivity activity, Button targetButton, Button option, Dialog dialog) {
		this.activity = activity;
		this.targetButton = targetButton;
		this.option = option;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		if (AppSettings.vibratorOn)   activity.vibrator.vibrate(30);
		// The key's label text itself becomes the entered digit, with no parsing here.
		targetButton.setText(option.getText());
		dialog.dismiss();
	}
}
