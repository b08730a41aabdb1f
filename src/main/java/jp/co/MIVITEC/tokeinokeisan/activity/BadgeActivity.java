/*
 * Shows the trophy screen, with its count of earned badges, their images and a turn animation, and
 * a touch listener on each badge view. Everything comes from the static BadgeData. Counts and
 * images are read again in onResume. When every badge is earned, each resume shows a custom toast
 * and plays a sound. The MediaPlayer made for that sound lives until the next onPause releases it.
 * The question hooks of ClockActivity are left empty.
 */
package jp.co.MIVITEC.tokeinokeisan.activity;

import android.app.Dialog;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import jp.co.MIVITEC.tokeinokeisan.R;
import jp.co.MIVITEC.tokeinokeisan.activity.swipe.ClockActivity;
import jp.co.MIVITEC.tokeinokeisan.config.BadgeData;

public class BadgeActivity extends ClockActivity {

	TextView badgeCountView;	// トロフィ数を表示するビュー
	Dialog deleteAllDialog;		// 全削除ダイアログ

	Animation turnAnimation;	// トロフィの回転アニメーション
	/**
	 * Created only in onResume when every badge is earned, and released and set to null in
	 * onPause, so it is null at all other times.
	 */
	MediaPlayer mediaPlayer;

	/* (非 Javadoc)
	 * 親クラスのメソッドをオーバーライド
	 * このアクティビティでは問題の表示・答え合わせは行わないため、何もしない
	 */
	@Override protected void refreshDisplay() {}
	@Override protected void checkAnswer() {}

	/* (非 Javadoc)
	 * @see android.support.v7.app.AppCompatActivity#onCreate(android.os.Bundle)
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_badge);

		// 獲得したバッジの数を表示するビューを取得
		badgeCountView = (TextView) findViewById(R.id.number_earned_badges);
		// 全削除ダイアログ
		deleteAllDialog = new DeleteAllBadgeDialog(this, this);

		// トロフィ画像のタッチリスナを設置
		turnAnimation = AnimationUtils.loadAnimation(this, R.anim.turn);
		// One slot per id in BadgeData.badgeViewIds; each id must be present in activity_badge, or
		// findViewById returns null and setOnTouchListener throws.
		ImageView[] badges = new ImageView[BadgeData.badgeViewIds.length];
		for(int i=0; i<badges.length; i++) {
			badges[i] = (ImageView) findViewById(BadgeData.badgeViewIds[i]);
			// Each badge gets its own listener instance, built with this activity.
			badges[i].setOnTouchListener(new BadgeTouchListener(this));
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// actionbarメニューを割り当て
		getMenuInflater().inflate(R.menu.badge_actionbar_menu, menu);
		return true;
	}

	/* (非 Javadoc)
	 * メニューのクリックに応じた処理
	 */
	@Override public boolean onOptionsItemSelected(MenuItem item) {
		switch(item.getItemId()) {
		case R.id.delete_all_badge_menu:
			deleteAllDialog.show();
			break;
		// Here the home button closes the screen, while CalcActivity uses it to toggle a drawer.
		case android.R.id.home:
			finish();
			break;
		}
		// Returns true for every item, including ids that neither case handles.
		return true;
	}

	/* (非 Javadoc)
	 * @see android.app.Activity#onPause()
	 */
	@Override
	protected void onPause() {
		super.onPause();
		// MediaPlayerの解放
		if(mediaPlayer != null) {
			// Stop is called only while playing; after release the field is set to null so a
			// second onPause skips this block.
			if(mediaPlayer.isPlaying()) mediaPlayer.stop();
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}

	/* (非 Javadoc)
	 * @see android.app.Activity#onResume()
	 */
	@Override
	protected void onResume() {
		// Counts and images are refreshed on every resume, not in onCreate. The image loop stops
		// at the first badge_dummy entry, so earned images must fill the front of earnedBadges.
		super.onResume();

		// 獲得したトロフィの数を表示
		badgeCountView.setText(
				String.format(getResources().getQuantityString(
						R.plurals.number_earned_badges_label, BadgeData.earnedCount), BadgeData.earnedCount));

		// For example, with 10 drawables and earnedCount 10, the toast and sound run on every
		// resume, not just the first time the last badge is earned.
		if(BadgeData.earnedCount >= BadgeData.badgeDrawables.length) {
			// 全トロフィ獲得記念Toastmessage
			View toastView = getLayoutInflater().inflate(R.layout.toast_trophy, null);
			Toast toast = new Toast(this);
			toast.setDuration(Toast.LENGTH_LONG);
			toast.setView(toastView);
			toast.show();

			// 獲得報酬音を再生
			mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.sound_trophy);
			mediaPlayer.start();
		}

		// 取得済みトロフィ画像を設定
		for(int i=0; i<BadgeData.earnedBadges.length && BadgeData.earnedBadges[i] != R.drawable.badge_dummy; i++) {
			((ImageView) findViewById(BadgeData.badgeViewIds[i]))
				.setImageResource(BadgeData.earnedBadges[i]);
		}
	}
}
