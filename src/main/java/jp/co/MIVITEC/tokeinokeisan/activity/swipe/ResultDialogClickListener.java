/*
 * Lets a tap anywhere on the result dialog's root view close it and load the next question, just
 * as the next-question button does. Other ids are ignored.
 */
package jp.co.MIVITEC.tokeinokeisan.activity.swipe;

import android.app.Dialog;
import android.view.View;

import jp.co.MIVITEC.tokeinokeisan.R;

class ResultDialogClickListener implements View.OnClickListener {
	final ClockActivity activity;
	private final Dialog dialog;
	ResultDialogClickListener(ClockActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.result_dialog:
			dialog.dismiss();
			activity.refreshDisplay();
			break;
		}
	}
}
