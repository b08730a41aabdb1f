/*
 * Touch handler that plays BadgeActivity's shared turnAnimation on whichever ImageView is touched,
 * and lets touches on any other view pass through.
 */
package jp.co.MIVITEC.tokeinokeisan.activity;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * バッジをタッチしたときのリスナー.<br>
 * ImageView をタッチしたときだけアニメーションさせます。
 */
class BadgeTouchListener implements View.OnTouchListener {

    /** BadgeActivity */
    final BadgeActivity badgeActivity;

    /**
     * @param badgeActivity BadgeActivity
     */
    BadgeTouchListener(final BadgeActivity badgeActivity) {
        this.badgeActivity = badgeActivity;
    }

    /*
     * (非 Javadoc)
     * @see android.view.View.OnTouchListener#onTouch(android.view.View,
     * android.view.MotionEvent)
     */
    @Override
    public boolean onTouch(final View v, final MotionEvent event) {
        // This runs for every MotionEvent of a gesture, not only the first press, so each move or
        // release restarts the animation from its start.
        if (v instanceof ImageView) {
            v.setAnimation(badgeActivity.turnAnimation);
            v.startAnimation(badgeActivity.turnAnimation);

            return true;
        }
        // 変更なし
        return false;
    }
}
