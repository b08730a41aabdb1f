/*
 * Dismisses the result dialog and has the activity draw a new question when the next-question
 * button is tapped. Clicks from any other view id are ignored.
 */
package jp.co.MIVITEC.tokeinokeisan.activity.swipe;

import android.app.Dialog;
import android.view.View;

import jp.co.MIVITEC.tokeinokeisan.R;

class NextQuestionClickListener implements View.OnClickListener {
	final ClockActivity activity;
	private final Dialog dialog;
	NextQuestionClickListener(ClockActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.next_question_btn:
			dialog.dismiss();
			activity.refreshDisplay();
			break;
		}
	}
}
