package jp.co.MIVITEC.tokeinokeisan.activity;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;

/**
 * Position 0 is the only drawer dialog shown without a null check, so firstItemDialog must be set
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

		switch (position) {

			case 0:
				activity.firstItemDialog.show();
				break;
			case 1:
				/* 設定画面へ遷移 */
				Intent intent = new Intent(activity.getApplicationContext(),
				                           SettingActivity.class);
				activity.startActivity(intent);
				break;
			case 2:
				if (null != activity.thirdItemDialog) {activity.thirdItemDialog.show();}
				break;
			case 3:
				if (null != activity.fourthItemDialog) {activity.fourthItemDialog.show();}
				break;
			case 4:
				if (null != activity.fifthItemDialog) {activity.fifthItemDialog.show();}
				break;
			case 5:
				if (null != activity.sixthItemDialog) {activity.sixthItemDialog.show();}
				break;
			case 6:
				if (null != activity.seventhItemDialog) {activity.seventhItemDialog.show();}
				break;
			case 7:
				if (null != activity.eighthItemDialog) {activity.eighthItemDialog.show();}
				break;
		}

		// This runs after every position, including positions that match no case.
		activity.drawerLayout.e(Gravity.START);

	}

}
