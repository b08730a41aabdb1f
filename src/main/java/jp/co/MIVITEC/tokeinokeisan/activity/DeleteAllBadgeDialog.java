/*
 * Confirmation dialog for erasing every earned badge, built entirely in its constructor. It
 * applies the custom dialog theme and layout, then hooks its yes button to DeleteAllYesListener
 * and its no button to DeleteAllNoListener.
 */
package jp.co.MIVITEC.tokeinokeisan.activity;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;

import jp.co.MIVITEC.tokeinokeisan.R;

/**
 * バッジの全消去ダイアログ.<br>
 */
class DeleteAllBadgeDialog extends Dialog {

    /** BadgeActivity */
    final BadgeActivity activity;

    /** はい */
    private Button yesButton;
    /** いいえ */
    private Button noButton;

    /**
     * コンストラクタ
     * 
     * @param activity BadgeActivity
     * @param context コンテキスト
     */
    DeleteAllBadgeDialog(final BadgeActivity activity,
            final Context context) {
        super(context, R.style.Theme_CustomDialog);
        // Kept so the yes listener can reach BadgeActivity's preferences and finish it.
        this.activity = activity;

        setContentView(R.layout.dialog_delete_all_badge);

        yesButton = (Button) findViewById(
                R.id.delete_all_badge_yes_btn);
        noButton = (Button) findViewById(R.id.delete_all_badge_no_btn);

        yesButton
                .setOnClickListener(new DeleteAllYesListener(this, context));
        noButton.setOnClickListener(new DeleteAllNoListener(this));
    }
}
