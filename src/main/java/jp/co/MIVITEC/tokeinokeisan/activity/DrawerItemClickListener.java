/*
 * Maps a tap on a navigation drawer row to an action on the owning ReadActivity, either showing
 * one of its dialogs or opening SettingActivity, and then closes the drawer. Only the activity
 * reference is kept, and the dialog fields are read at click time, so dialogs assigned after this
 * listener is built are still used.
 */
package jp.co.MIVITEC.tokeinokeisan.activity;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;

/**
 * Position 0 is the only drawer dialog shown without a null check, so questionLevelDialog must be set
 * before any click. Items 2 to 7 do nothing if their dialog is null.
 */
class DrawerItemClickListener implements AdapterView.OnItemClickListener {

	final ReadActivity activity;

	DrawerItemClickListener(final ReadActivity context) {

		activity = context;

	}

	@Override
	public void onItemClick(final AdapterView parent, final View view,
			final int position, final long id) {

		// A position outside 0 to 7 matches no case, so the tap only closes the drawer.
		switch (position) {

			case 0:
				activity.questionLevelDialog.show();
				break;
			case 1:
				/* 設定画面へ遷移 */
				Intent intent = new Intent(activity.getApplicationContext(),
				                           SettingActivity.class);
				activity.startActivity(intent);
				break;
			case 2:
				if (null != activity.readInfoDialog) {activity.readInfoDialog.show();}
				break;
			case 3:
				if (null != activity.keisanGanbareDialog) {activity.keisanGanbareDialog.show();}
				break;
			case 4:
				if (null != activity.okaneNoKeisanDialog) {activity.okaneNoKeisanDialog.show();}
				break;
			case 5:
				if (null != activity.calcDollarDialog) {activity.calcDollarDialog.show();}
				break;
			case 6:
				if (null != activity.calcYuanDialog) {activity.calcYuanDialog.show();}
				break;
			case 7:
				if (null != activity.calcRupeeDialog) {activity.calcRupeeDialog.show();}
				break;
		}

		// Reached after every position, including the settings launch and unmatched rows, so the
		// drawer never stays open after a tap.
		activity.drawerLayout.closeDrawer(Gravity.START);

	}

}
