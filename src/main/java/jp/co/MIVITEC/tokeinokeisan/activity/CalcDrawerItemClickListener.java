/*
 * Click handler for the calculation screen's navigation drawer. It turns a list position into an
 * action on CalcActivity, either showing one of that activity's dialogs or opening
 * SettingActivity, and then always closes the drawer. It reads the dialogs straight from the
 * activity's fields, so they must be created before the drawer can be clicked.
 */
package jp.co.MIVITEC.tokeinokeisan.activity;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;

/**
 * メニューアイテムの選択リスナー.
 */
class CalcDrawerItemClickListener implements AdapterView.OnItemClickListener {

    /** CalcActivity */
    final CalcActivity activity;

    /**
     * コンストラクタ
     * 
     * @param activity CalcActivity
     */
    CalcDrawerItemClickListener(final CalcActivity activity) {
        this.activity = activity;
    }

    /*
     * (非 Javadoc)
     * @see
     * android.widget.AdapterView.OnItemClickListener#onItemClick(android
     * .widget.AdapterView, android.view.View, int, long)
     */
    @Override
    public void onItemClick(final AdapterView parent, final View view,
            final int position, final long id) {
        // position is the index in the drawer's adapter, so these cases must follow the item order
        // of the list this listener is attached to; a position above 10 only closes the drawer.
        switch (position) {
        case 0:
            activity.questionLevelDialog.show();
            break;

        case 1:
            activity.startClockLevelDialog.show();
            break;

        case 2:
            activity.additionSubtractionDialog.show();
            break;

        case 3:
            activity.difficultyDialog.show();
            break;

        case 4:
            // 設定ボタン
            Intent intent = new Intent(
                    activity.getApplicationContext(),
                    SettingActivity.class);
            activity.startActivity(intent);
            break;

        case 5:
            // Entries 5 to 10 are null-checked, so a dialog that was never built makes the click
            // only close the drawer; entries 0 to 3 are shown without a check.
            if (activity.infoDialog != null) {
                activity.infoDialog.show();
            }
            break;
        case 6:
            if (activity.keisanGanbareDialog != null) {
                activity.keisanGanbareDialog.show();
            }
            break;

        case 7:
            if (activity.okaneNoKeisanDialog != null) {
                activity.okaneNoKeisanDialog.show();
            }
            break;
        case 8:
            if (activity.calcDollarDialog != null) {
                activity.calcDollarDialog.show();
            }
            break;

        case 9:
            if (activity.calcYuanDialog != null) {
                activity.calcYuanDialog.show();
            }
            break;
        case 10:
            if (activity.calcRupeeDialog != null) {
                activity.calcRupeeDialog.show();
            }
            break;
        default:
            break;
        }
        // ドロワーを閉じる
        activity.drawerLayout.closeDrawer(Gravity.START);
    }
}
