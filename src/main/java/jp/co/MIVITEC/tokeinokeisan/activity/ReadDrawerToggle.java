/*
 * Drawer toggle for ReadActivity that passes only slide events to ActionBarDrawerToggle, so the
 * toolbar icon still follows the drawer as it moves.
 */
package jp.co.MIVITEC.tokeinokeisan.activity;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.view.View;

/**
 * スライド以外のドロワー通知を何もしないトグル
 */
class ReadDrawerToggle extends ActionBarDrawerToggle {

	final ReadActivity activity;

	ReadDrawerToggle(final ReadActivity activity,
	                 final Activity context,
	                 final DrawerLayout drawerLayout,
	                 final int open,
	                 final int close) {

		super(context, drawerLayout, open, close);

		this.activity = activity;

	}

	/**
	 * These empty overrides do not call super, so the base class does none of its own work for
	 * state changes, opening or closing.
	 */
	@Override
	public void onDrawerStateChanged(final int newState) {
	}

	@Override
	public void onDrawerOpened(final View drawerView) {
	}

	@Override
	public void onDrawerSlide(final View drawerView,
	                          final float slideOffset) {

		super.onDrawerSlide(drawerView,
				slideOffset);

	}

	@Override
	public void onDrawerClosed(final View view) {
	}

}
