/*
 * Handler for the badge-erase dialog's yes button. It resets the in-memory badge table in
 * BadgeData, clears the BADGE_PREFS file that SplashActivity loads badges from, and shows a
 * completion toast. It then closes the dialog and finishes BadgeActivity.
 */
package jp.co.MIVITEC.tokeinokeisan.activity;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import jp.co.MIVITEC.tokeinokeisan.R;
import jp.co.MIVITEC.tokeinokeisan.config.BadgeData;

/**
 * バッジの全消去ダイアログのYESボタン.<br>
 */
class DeleteAllYesListener implements View.OnClickListener {

    /** DeleteAllBadgeDialog */
    final DeleteAllBadgeDialog dialog;
    /** コンテキスト */
    private final Context context;

    /**
     * コンストラクタ
     * 
     * @param dialog DeleteAllBadgeDialog
     * @param context コンテキスト
     */
    DeleteAllYesListener(final DeleteAllBadgeDialog dialog,
            final Context context) {
        this.dialog = dialog;
        this.context = context;
    }

    /*
     * (非 Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(final View v) {

        // すべてのバッジをダミー画像に戻します。
        for (int i = 0; i < BadgeData.earnedBadges.length; i++) {
            BadgeData.earnedBadges[i] = R.drawable.badge_dummy;
        }

        // 保存されている情報を消去します。
        SharedPreferences badgeSettings =
                dialog.activity.getSharedPreferences(
                        "BADGE_PREFS",
                        Activity.MODE_PRIVATE);
        SharedPreferences.Editor settingsEditor =
                badgeSettings.edit();
        settingsEditor.clear();
        // commit() writes synchronously, so the emptied file is stored before the activity
        // finishes below.
        settingsEditor.commit();

        // The count is reset together with the table, so it agrees with the now empty preferences.
        BadgeData.earnedCount = 0;

        // 削除 Toast の表示。
        Toast toast = new Toast(context);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(
                dialog.getLayoutInflater().inflate(
                        R.layout.toast_badge_all_delete_complete,
                        (ViewGroup) dialog
                                .findViewById(
                                        R.id.badge_all_delete_complete_toast_layout)));
        toast.show();

        // The dialog is dismissed before BadgeActivity finishes; the toast is already queued and
        // stays visible after the activity closes.
        dialog.dismiss();

        // Toast 表示後の直ちに Activity を終了します。
        dialog.activity.finish();
    }
}
