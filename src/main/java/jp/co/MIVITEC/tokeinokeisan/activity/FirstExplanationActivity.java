/*
 * Shows a one-time explanation screen, with the read-mode checkbox drawn checked and calc-mode
 * unchecked as a sample of the mode switch. The action bar shows a title and the up arrow, and the
 * read-mode menu is inflated. onClickFinishButton takes a View, the signature a layout onClick
 * attribute needs, and closes the screen.
 */
package jp.co.MIVITEC.tokeinokeisan.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import jp.co.MIVITEC.tokeinokeisan.R;

/**
 * 説明を表示するアクティビティ
 *
 */
public class FirstExplanationActivity extends AppCompatActivity {

	public void onClickFinishButton(View v) {
		finish();
	}

	/* (非 Javadoc)
	 * @see android.support.v7.app.AppCompatActivity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_first_explanation);

		TextView t;

		// 振り分け用のボタンにドローアブルを設定
		t = (TextView) findViewById(R.id.fe_read_text);
		// Read checked, calc unchecked: the opposite of the states CalcActivity sets.
		t.setCompoundDrawablesWithIntrinsicBounds(R.drawable.mode_checkbox_yes, 0, 0, 0);
		t = (TextView) findViewById(R.id.fe_calc_text);
		t.setCompoundDrawablesWithIntrinsicBounds(R.drawable.mode_checkbox_no, 0, 0, 0);

		// アクションバーの設定
		android.support.v7.app.ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setDisplayShowTitleEnabled(true);
	}

	/* (非 Javadoc)
	 * @see android.app.Activity#onCreateOptionsMenu(android.view.Menu)
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// actionbarメニューを割り当て
		getMenuInflater().inflate(R.menu.read_actionbar_menu, menu);
		// The menu comes from the read-mode resource, but this class does not override
		// onOptionsItemSelected.
		return true;
	}
}
