/*
 * Moves the info dialog forward one page and redraws it.
 */
package jp.co.MIVITEC.tokeinokeisan.dialog;

import android.view.View;

class InfoNextListener implements View.OnClickListener {
	
	final InfoDialog dialog;
	private final CalcInfoItem[] infos;

	InfoNextListener(InfoDialog dialog, CalcInfoItem[] infos) {
		this.dialog = dialog;
		this.infos = infos;
	}

	@Override
	public void onClick(View v) {
		
		// wraps around to the first page
		dialog.index = (dialog.index+1) == infos.length ? 0 : ++dialog.index;
		// Example: with 3 pages, index 2 gives 3, which equals the length, so index becomes 0.
		// Index 0 becomes 1.
		dialog.updateContent();
		
	}

}
