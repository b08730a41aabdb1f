/*
 * Moves the info dialog back one page and redraws it.
 */
package jp.co.MIVITEC.tokeinokeisan.dialog;

import android.view.View;

class InfoPrevListener implements View.OnClickListener {
	
	final InfoDialog dialog;
	private final CalcInfoItem[] infos;

	InfoPrevListener(InfoDialog dialog, CalcInfoItem[] infos) {
		this.dialog = dialog;
		this.infos = infos;
	}

	@Override
	public void onClick(View v) {
		
		// wraps around to the last page
		dialog.index = (dialog.index-1) < 0 ? infos.length-1 : --dialog.index;
		// Example: with 3 pages, index 0 gives -1, so index becomes 2. Index 2 becomes 1.
		dialog.updateContent();
		
	}

}
