package jp.co.MIVITEC.tokeinokeisan.activity;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

/**
 * 左ドロワーの表示/非表示.<br>
 */
class CalcDrawerToggle extends android.support.v7.app.ActionBarDrawerToggle {

    /** {@link CalcActivity} */
    final CalcActivity activity;

    /**
     * コンストラクタ.
     * 
     * @param activity
     *            {@link CalcActivity}
     * @param context
     * @param drawerLayout
     * @param open
     * @param close
     */
    CalcDrawerToggle(final CalcActivity activity,
            final Activity context,
            final DrawerLayout drawerLayout, final int open,
            final int close) {
        // context goes to the superclass; activity is kept for this class.
        super(context, drawerLayout, open, close);
        this.activity = activity;
    }

    // ドロワーのイベント (処理なし)
    @Override
    public void onDrawerClosed(final View drawerView) {

    }

    // ドロワーのイベント (処理なし)
    @Override
    public void onDrawerOpened(final View drawerView) {

    }

    // ドロワーのスライド (親クラスの処理のみ)
    @Override
    public void onDrawerSlide(final View drawerView, final float slideOffset) {
        // This only forwards to the superclass. The empty overrides above keep the superclass
        // versions of those callbacks from running.
        super.onDrawerSlide(drawerView, slideOffset);
    }

    // ドロワーの状態変化 (処理なし)
    @Override
    public void onDrawerStateChanged(final int newState) {
       
    }

}
