/*
 * Handler for the badge-erase dialog's no button that closes the dialog without touching any badge
 * data.
 */
package jp.co.MIVITEC.tokeinokeisan.activity;

import android.view.View;

/**
 * バッジの全消去ダイアログのNOボタン.<br>
 */
class DeleteAllNoListener implements View.OnClickListener {

    /** DeleteAllBadgeDialog */
    final DeleteAllBadgeDialog dialog;

    /**
     * コンストラクタ
     * 
     * @param dialog DeleteAllBadgeDialog
     */
    DeleteAllNoListener(final DeleteAllBadgeDialog dialog) {
        this.dialog = dialog;
    }

    /*
     * (非 Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(final View v) {
        // cancel() is used rather than dismiss(), so a cancel listener on the dialog, if one is
        // set, is also notified.
        dialog.cancel();
    }
}
