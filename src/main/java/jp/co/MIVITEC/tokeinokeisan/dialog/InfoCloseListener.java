/*
 * Dismisses the info dialog when its close button is clicked, and does nothing else.
 */
package jp.co.MIVITEC.tokeinokeisan.dialog;

import android.view.View;

class InfoCloseListener implements View.OnClickListener {
	
	final InfoDialog dialog;

	InfoCloseListener(InfoDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		
		dialog.dismiss();
		
	}

}
