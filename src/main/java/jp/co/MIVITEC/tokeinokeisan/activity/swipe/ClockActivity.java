/*
 * Runs the shared part of a clock-reading quiz screen, leaving question drawing (refreshDisplay)
 * and answer checking (checkAnswer) to subclasses. onCreate binds the layout's views and routes
 * their clicks to onClick. onClick opens keypad dialogs whose keys write the chosen digit into the
 * hour and minute buttons, calls checkAnswer on OK, and calls refreshDisplay on skip.
 * showResultDialog compares an answer with question, then gains or loses a badge in the static
 * BadgeData arrays and has a service persist the change. Settings come from static AppSettings and
 * are saved on every pause, and the ad is loaded in onStart and paused and resumed with the
 * activity.
 */
package jp.co.MIVITEC.tokeinokeisan.activity.swipe;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.Arrays;
import java.util.Random;

import jp.co.MIVITEC.tokeinokeisan.R;
import jp.co.MIVITEC.tokeinokeisan.activity.BadgeActivity;
import jp.co.MIVITEC.tokeinokeisan.config.AppSettings;
import jp.co.MIVITEC.tokeinokeisan.config.BadgeData;
import jp.co.MIVITEC.tokeinokeisan.config.ButtonIds;
import jp.co.MIVITEC.tokeinokeisan.config.PreferenceStore;
import jp.co.MIVITEC.tokeinokeisan.sisterapp.SisterApp;
import jp.co.MIVITEC.tokeinokeisan.sisterapp.SisterAppDialog;
import jp.co.MIVITEC.tokeinokeisan.question.Question;
import jp.co.MIVITEC.tokeinokeisan.question.QuestionGenerator;
import jp.co.MIVITEC.tokeinokeisan.service.BadgeSharedPreferencesWriterService;
import jp.co.MIVITEC.tokeinokeisan.view.AnalogClock;

/**
 * Base screen for the clock quiz. Subclasses supply refreshDisplay and checkAnswer, and this class
 * wires the shared buttons, keypad dialogs, badges, result sounds and the ad.
 */
public abstract class ClockActivity extends AppCompatActivity implements View.OnClickListener {

	/**
	 * Both are filled in onCreate. The listener classes in this package read vibrator directly, so
	 * it must be set before any click or refresh can arrive.
	 */
	protected Resources resources;
	protected Vibrator vibrator;

	/**
	 * None of the drawer fields is assigned here. onConfigurationChanged and onPostCreate
	 * null-check drawerToggle, so a subclass may leave it unset.
	 */
	public android.support.v4.widget.DrawerLayout drawerLayout;
	protected ListView drawerList;
	protected android.support.v7.app.ActionBarDrawerToggle drawerToggle;

	protected FrameLayout contentFrame;
	protected AnalogClock    analogClock;
	protected ImageView      readButton;
	protected TextView       readText;
	protected ImageView      calcButton;
	protected TextView       calcText;

	protected TextView       minuteLetterText;
	protected TextView       just00MinuteText;
	protected TextView       calcHourText;
	protected TextView       calcMinuteText;
	protected TextView       calcPrefixText;
	protected TextView       calcSuffixText;
	protected TextView       readModeHint;
	protected TextView       calcHintView;
	protected TextView       readTitleView;
	protected TextView       questionHeader;
	protected TextView       answerHeader;
	protected TextView       questionText;
	protected TextView       answerText;

	/**
	 * The text of hourButton, minuteP10Button and minuteP1Button holds the answer being entered:
	 * TenkeyClickListener copies the tapped key's label onto whichever of them opened the keypad.
	 */
	protected Button         hourButton;
	protected Button         minuteP10Button;
	protected Button         minuteP1Button;
	protected Button         okButton;
	protected ImageView      skipButton;
	protected ImageView      viewBadgesButton;

	/**
	 * Holds the result sound that is playing or was last played. showResultDialog stops and
	 * releases it before making a new one, and onDestroy releases it.
	 */
	protected MediaPlayer mediaPlayer;

	public SisterAppDialog keisanGanbareDialog;
	public SisterAppDialog okaneNoKeisanDialog;
	public SisterAppDialog calcDollarDialog;
	public SisterAppDialog calcRupeeDialog;
	public SisterAppDialog calcYuanDialog;

	// ランダム
	protected Random random = new Random();

	// 問題
	protected QuestionGenerator questionGenerator = QuestionGenerator.getInstance();
	/**
	 * showResultDialog reads hour and minute from this, so it must be set before an answer is
	 * judged.
	 */
	protected Question question;

	// Swipe
	protected float startX;
	protected float touchUpX;
	protected float startY;
	protected final float swipeThreshold = 100;

	// AdView
	AdView adView;

	/**
	 * Looks up the banner and asks it for an ad tagged for child-directed treatment. It is called
	 * from onStart, and from onResume when the banner is still unset.
	 */
	private void loadAd() {
	    adView = (AdView) findViewById(R.id.adView);
	    Bundle extras = new Bundle();
	    extras.putBoolean("is_designed_for_families", true);
	    AdRequest request = new AdRequest.Builder()
	        .tagForChildDirectedTreatment(true)
	        .build();
	    adView.loadAd(request);
	}

	/**
	 * Shows the verdict for an entered hour and minute. The answer is right only when both match
	 * question: with question 3:15, (3, 15) is right, while (3, 10) and (4, 15) are wrong. A right
	 * answer earns a badge. A wrong one loses the newest badge if one is held, and it vibrates
	 * with the configured pattern.
	 */
	protected void showResultDialog(int hour, int minute) {

		boolean isRight = (hour == question.hour) && (minute == question.minute);

		final Dialog dialog = new Dialog(this,
			isRight ? R.style.result_correct_dialog_theme : R.style.result_incorrect_dialog_theme);
		dialog.setContentView(R.layout.dialog_result);

		TextView tv = (TextView)dialog.findViewById(R.id.badge_earn_massage);
		Resources res = getResources();
		ImageView imageView = (ImageView)dialog.findViewById(R.id.badge_earn_image);
		if (isRight) {
			int drawableId = earnBadge();
			// earnBadge returns this value instead of a drawable when every badge is already held,
			// so the message changes and no badge image is set.
			if (drawableId == -16645663) {
				tv.setText(res.getString(R.string.all_earn_badge_message));
			}else {
				imageView.setImageResource(drawableId);
				tv.setText(res.getString(R.string.earn_badge_message));
			}
		}else {
			// loseBadge decrements earnedCount, so it is only called while a badge is held, which
			// keeps the count from dropping below zero.
			if (BadgeData.earnedCount != 0) {
				imageView.setImageResource(R.drawable.lost_badge);
				tv.setText(res.getString(R.string.lost_badge_message));
				loseBadge();
			}
			if (AppSettings.vibratorOn)   vibrator.vibrate(AppSettings.vibratePattern, -1);
		}

		ImageView result_face = (ImageView)dialog.findViewById(R.id.result_face);
		result_face.setImageResource(isRight ? R.drawable.correct_icon : R.drawable.incorrect_icon);

		TextView result_message = (TextView)dialog.findViewById(R.id.result_message);
		result_message.setText(isRight ? R.string.result_right : R.string.result_mistake);

		Button btn = (Button)dialog.findViewById(R.id.next_question_btn);
		btn.setOnClickListener(new NextQuestionClickListener(this, dialog));

		dialog.findViewById(R.id.result_dialog).setOnClickListener(
				new ResultDialogClickListener(this, dialog));

		// With cancel disabled, the back key cannot close the dialog. Only the two click listeners
		// dismiss it, and both also call refreshDisplay, so closing it draws the next question.
		dialog.setCancelable(false);

		dialog.show();

		// Stops and frees the previous result sound first, so clips from consecutive answers do
		// not overlap and the old player's resources are returned before a new one is created.
		if (mediaPlayer != null) {
			if (mediaPlayer.isPlaying()) {
				mediaPlayer.stop();
			}
			mediaPlayer.release();
			mediaPlayer = null;
		}

		// A player is created only when result sounds are on, so mediaPlayer stays null otherwise.
		if (AppSettings.resultSoundOn) {
			mediaPlayer = MediaPlayer.create(getApplicationContext(),
					isRight ? R.raw.sound_correct : R.raw.sound_incorrect);
			mediaPlayer.start();
		}
	}

	/**
	 * Opens the keypad layout resId full-width at the bottom of the screen and wires every id in
	 * btnIds to a TenkeyClickListener aimed at targetButton. Each id must exist in that layout:
	 * findViewById returns null for a missing one, and the setOnClickListener call would then
	 * throw. The dialog stays up until a key is tapped.
	 */
	protected void showTenkeyDialog(final Button targetButton, final int resId, final int[] btnIds) {
		final Dialog dialog = new Dialog(this, R.style.tenkey_dialog_theme);
		dialog.setContentView(resId);

		// ボタンにイベントハンドラをセットする
		Button[] btns = new Button[btnIds.length];
		for (int i = 0; i < btns.length; i++) {
			btns[i] = (Button)dialog.findViewById(btnIds[i]);
		}
		for (int i = 0; i < btns.length; i++) {
			final Button option = btns[i];
			option.setOnClickListener(
					new TenkeyClickListener(this, targetButton, option, dialog));
		}
		// ダイアログの幅を調整
		WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
		// 画面下部に表示する。
		params.gravity = Gravity.BOTTOM;
		// 横幅は画面幅いっぱいにする。
		Resources res = getResources();
		DisplayMetrics metrics = res.getDisplayMetrics();
		// 幅を設定する
		params.width = metrics.widthPixels;
		// The changed gravity and width only take effect once the attributes are set back on the
		// window.
		dialog.getWindow().setAttributes(params);

		// キャンセルで閉じないようにし、背後を暗くしない
		dialog.setCancelable(false);
		// setFlags writes the value only under the mask, so passing 0 with FLAG_DIM_BEHIND as the
		// mask turns off just that flag and leaves the other window flags as they were.
		dialog.getWindow().setFlags(0, WindowManager.LayoutParams.FLAG_DIM_BEHIND);

		dialog.show();
	}

	/**
	 * Draws a new question. It is called on skip, on pull-to-refresh and when the result dialog is
	 * closed.
	 */
	protected abstract void refreshDisplay();

	/**
	 * Called from onClick when OK is tapped, after the optional 30 ms vibration.
	 */
	protected abstract void checkAnswer();

	// ランダムにバッジを１つ獲得する。
	// すべてのバッジを獲得し終えていたら、-16645663を返す。
	protected int earnBadge() {
		// Otherwise it keeps drawing a random index until it hits a drawable not in earnedBadges.
		// It then stores that drawable in the first badge_dummy slot, tells the writer service
		// about a gain and increments earnedCount. With 10 badges and 3 held, each draw is
		// accepted with a chance of 7 in 10.
		if (BadgeData.earnedCount == BadgeData.badgeDrawables.length)   return -16645663;

		int[] clonedArray = new int[BadgeData.earnedBadges.length];
		System.arraycopy(BadgeData.earnedBadges, 0, clonedArray, 0, BadgeData.earnedBadges.length);
		// binarySearch needs a sorted array. Sorting a copy keeps earnedBadges in earning order,
		// which loseBadge relies on to find the newest badge.
		Arrays.sort(clonedArray);

		boolean doContinue;
		int index;
		do {
			doContinue = false;
			index = random.nextInt(BadgeData.badgeDrawables.length);
			if (Arrays.binarySearch(clonedArray, BadgeData.badgeDrawables[index]) >= 0) {
				doContinue = true;
			}
		} while (doContinue);

		// Held badges sit packed at the front of earnedBadges, with badge_dummy filling the rest,
		// so the first dummy slot is just after the most recent badge.
		for (int i = 0; i < BadgeData.earnedBadges.length; i++) {
			if (BadgeData.earnedBadges[i] == R.drawable.badge_dummy) {
				BadgeData.earnedBadges[i] = BadgeData.badgeDrawables[index];
				break;
			}
		}

		Context context = getApplicationContext();
		Intent intent = new Intent(context, BadgeSharedPreferencesWriterService.class);
		intent.putExtra("EARN_OR_LOST_KEY", true);
		// true marks a gain for BadgeSharedPreferencesWriterService, and loseBadge sends false.
		startService(intent);

		BadgeData.earnedCount++;

		return BadgeData.badgeDrawables[index];
	}

	// 最後に獲得したバッジを１つ失う。
	protected int loseBadge() {

		// Only the general branch below replaces this with the removed drawable. The other paths
		// return badge_dummy.
		int lostBadge = R.drawable.badge_dummy;

		SharedPreferences prefs = getSharedPreferences("BADGE_PREFS", Context.MODE_PRIVATE);
		// When BADGE_PREFS holds as many entries as there are badge keys, the array is treated as
		// full and its last slot is cleared.
		if (prefs.getAll().size() == BadgeData.badgeKeys.length) {
			BadgeData.earnedBadges[BadgeData.earnedBadges.length-1] = R.drawable.badge_dummy;

		} else if (BadgeData.earnedCount == BadgeData.badgeDrawables.length) {

		}else {
			// Finds the first empty slot and clears the one before it, which holds the most
			// recently earned badge. With slots [A, B, dummy, ...], B is cleared and returned.
			for (int i = 0; i < BadgeData.earnedBadges.length; i++) {

				if (BadgeData.earnedBadges[i] == R.drawable.badge_dummy) {
					// An empty first slot means nothing is held, so the method returns without
					// calling the service or changing earnedCount.
					if (i == 0)   return lostBadge;

					lostBadge = BadgeData.earnedBadges[i-1];
					BadgeData.earnedBadges[i-1] = R.drawable.badge_dummy;

					break;
				}
			}
		}

		Context context = getApplicationContext();
		Intent intent = new Intent(context, BadgeSharedPreferencesWriterService.class);
		intent.putExtra("EARN_OR_LOST_KEY", false);
		startService(intent);

		BadgeData.earnedCount--;

		return lostBadge;
	}

	@Override
	public void onClick(View v) {
		// Each handled button first vibrates for 30 ms when vibration is on. The switch covers
		// hour, tens of minutes, OK, badges and skip. The ones-of-minutes button is handled below
		// because its keypad depends on the quiz mode and level. read_btn, read_text, calc_btn and
		// calc_text are registered in onCreate but match neither check in this method.
		int buttonId = v.getId();
		switch (buttonId) {
		case R.id.hour_btn:
			if (AppSettings.vibratorOn)   vibrator.vibrate(30);
			showTenkeyDialog(hourButton, R.layout.dialog_hour_tenkey, ButtonIds.hourButtonIds);
			break;

		case R.id.minute_p10_btn:
			if (AppSettings.vibratorOn)   vibrator.vibrate(30);
			showTenkeyDialog(minuteP10Button, R.layout.dialog_minute_p10_tenkey, ButtonIds.minuteP10ButtonIds);
			break;

		case R.id.ok_btn:
			if (AppSettings.vibratorOn)   vibrator.vibrate(30);
			checkAnswer();
			break;

		case R.id.view_badges_btn:
			if (AppSettings.vibratorOn)   vibrator.vibrate(30);
			startActivity(new Intent(getApplicationContext(), BadgeActivity.class));
			break;

		case R.id.skip_btn:
			if (AppSettings.vibratorOn)   vibrator.vibrate(30);
			refreshDisplay();
			break;
		}

		if (buttonId == R.id.minute_p1_btn) {
			if (AppSettings.vibratorOn)   vibrator.vibrate(30);
			// Read mode (0) picks the keypad from readQuestionLevel: level 1 opens nothing, level
			// 2 opens the m10 keypad, level 3 opens m5 and level 4 opens p1.
			if (AppSettings.readCalcMode == 0) {
				// 読み方問題のモード
				int[] btnIds = null;
				int layoutId = -1;
				switch (AppSettings.readQuestionLevel) {
				case R.id.read_question_level_1:
					return;
				case R.id.read_question_level_2:
					layoutId = R.layout.dialog_minute_m10_tenkey;
					btnIds = ButtonIds.minuteM10ButtonIds;
					break;
				case R.id.read_question_level_3:
					layoutId = R.layout.dialog_minute_m5_tenkey;
					btnIds = ButtonIds.minuteM5ButtonIds;
					break;
				case R.id.read_question_level_4:
					layoutId = R.layout.dialog_minute_p1_tenkey;
					btnIds = ButtonIds.minuteP1ButtonIds;
					break;
				}
				showTenkeyDialog(minuteP1Button, layoutId, btnIds);

			}else if (AppSettings.readCalcMode == 1) {
				// 計算問題のモード
				if (AppSettings.calcStartClockLevel == R.id.start_clock_level_4
						|| AppSettings.calcQuestionLevel == R.id.calc_question_level_4) {
					// Calc mode (1) tests the finest level first, so either setting asking for
					// level 4 wins. For example, start clock level 2 with question level 4 opens
					// the p1 keypad. If neither setting is level 2, 3 or 4, no keypad opens.
					showTenkeyDialog(minuteP1Button,
							R.layout.dialog_minute_p1_tenkey, ButtonIds.minuteP1ButtonIds);

				}else if (AppSettings.calcStartClockLevel == R.id.start_clock_level_3
						|| AppSettings.calcQuestionLevel == R.id.calc_question_level_3) {
					showTenkeyDialog(minuteP1Button,
							R.layout.dialog_minute_m5_tenkey, ButtonIds.minuteM5ButtonIds);

				}else if (AppSettings.calcStartClockLevel == R.id.start_clock_level_2
						|| AppSettings.calcQuestionLevel == R.id.calc_question_level_2) {
					showTenkeyDialog(minuteP1Button,
							R.layout.dialog_minute_m10_tenkey, ButtonIds.minuteM10ButtonIds);

				}
			}
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Forwarded so the drawer toggle can update itself, and skipped when no drawer is set up.
		if (drawerToggle != null)   drawerToggle.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Each view given a listener below is dereferenced without a null check, so activity_main
		// must contain it. Only swipelayout is optional.
		setContentView(R.layout.activity_main);

		resources = getResources();
		vibrator = (Vibrator)getSystemService(VIBRATOR_SERVICE);

		contentFrame = (FrameLayout)findViewById(R.id.content_frame);
		readButton = (ImageView)findViewById(R.id.read_btn);
		readButton.setOnClickListener(this);
		readText = (TextView)findViewById(R.id.read_text);
		readText.setOnClickListener(this);
		calcButton = (ImageView)findViewById(R.id.calc_btn);
		calcButton.setOnClickListener(this);
		calcText = (TextView)findViewById(R.id.calc_text);
		calcText.setOnClickListener(this);

		minuteLetterText = (TextView)findViewById(R.id.minute_letter);
		just00MinuteText = (TextView)findViewById(R.id.just_00_minute);
		calcHourText = (TextView)findViewById(R.id.calc_hour);
		calcMinuteText = (TextView)findViewById(R.id.calc_minute);
		calcPrefixText = (TextView)findViewById(R.id.calc_prefix);
		calcSuffixText = (TextView)findViewById(R.id.calc_suffix);
		readModeHint = (TextView)findViewById(R.id.read_mode_hint);
		calcHintView = (TextView)findViewById(R.id.calc_hint);
		readTitleView = (TextView)findViewById(R.id.read_title);
		questionHeader = (TextView)findViewById(R.id.question_header);
		answerHeader = (TextView)findViewById(R.id.answer_header);
		questionText = (TextView)findViewById(R.id.question_text);
		answerText = (TextView)findViewById(R.id.answer_text);

		hourButton = (Button)findViewById(R.id.hour_btn);
		hourButton.setOnClickListener(this);
		minuteP10Button = (Button)findViewById(R.id.minute_p10_btn);
		minuteP10Button.setOnClickListener(this);
		minuteP1Button = (Button)findViewById(R.id.minute_p1_btn);
		minuteP1Button.setOnClickListener(this);
		okButton = (Button)findViewById(R.id.ok_btn);
		okButton.setOnClickListener(this);

		skipButton = (ImageView)findViewById(R.id.skip_btn);
		skipButton.setOnClickListener(this);
		viewBadgesButton = (ImageView)findViewById(R.id.view_badges_btn);
		viewBadgesButton.setOnClickListener(this);

		analogClock = (AnalogClock)findViewById(R.id.analogClock);
		analogClock.setOnTouchListener(new SwipeListener(this));

		keisanGanbareDialog = new SisterAppDialog(this, SisterApp.KEISANGANBARE);
		okaneNoKeisanDialog = new SisterAppDialog(this, SisterApp.OKANENOKEISAN);
		calcDollarDialog = new SisterAppDialog(this, SisterApp.CALC_DOLLAR);
		calcYuanDialog = new SisterAppDialog(this, SisterApp.CALC_YUAN);
		calcRupeeDialog = new SisterAppDialog(this, SisterApp.CALC_RUPEE);

		android.support.v7.app.ActionBar actionBar = getSupportActionBar();
		// getSupportActionBar is used without a null check, so the activity's theme must supply an
		// action bar.
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setHomeButtonEnabled(true);
		actionBar.setDisplayShowHomeEnabled(true);
		// The theme-aware getDrawable overload exists only from Lollipop (API 21), so older
		// devices use the single-argument form.
		actionBar.setBackgroundDrawable(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
				? resources.getDrawable(R.drawable.background_actionbar, getTheme())
				: resources.getDrawable(R.drawable.background_actionbar));

		// When the pull-to-refresh layout is present, its spinner cycles through four colours, and
		// a pull draws a new question.
		SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout)findViewById(R.id.swipelayout);
		if (swipeRefreshLayout != null) {
			swipeRefreshLayout.setColorSchemeResources(
					android.R.color.holo_red_light,
					android.R.color.holo_green_light,
					android.R.color.holo_blue_light,
					android.R.color.holo_orange_light);

			// スワイプして更新
			swipeRefreshLayout.setOnRefreshListener(new RefreshListener(this, swipeRefreshLayout));
		}
	}

	/** Called before the activity is destroyed */
	@Override
	public void onDestroy() {
	  // Frees the ad and the result sound's player before the activity is torn down.
	  if (adView != null) {
	    adView.destroy();
	  }
	  if (mediaPlayer != null) {
	    mediaPlayer.release();
	  }
	  super.onDestroy();
	}

	/** Called when leaving the activity */
	  @Override
	  protected void onPause() {
	    if (adView != null) {
	      adView.pause();
	    }
	    super.onPause();

	    // Settings are written to COMMON_SETTING_PREFS on every pause, so changes made on this
	    // screen survive the process being killed while in the background.
	    SharedPreferences prefs = getSharedPreferences("COMMON_SETTING_PREFS", Context.MODE_PRIVATE);
	    PreferenceStore.saveSettings(prefs);
	  }

	/** Called when activity start-up is complete */
	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		if (drawerToggle != null)   drawerToggle.syncState();
	}

	/** Called when returning to the activity */
	@Override
	protected void onResume() {
		super.onResume();
		// loadAd runs here only if the banner is still unset, so adView is non-null before resume
		// is called.
		if (adView == null) {
		      loadAd();
		    }
		    adView.resume();
	}

	/** Called when the activity becomes visible */
	@Override
		  protected void onStart() {
		    super.onStart();
		    // onStart runs before onResume, so the banner is normally set by the time onResume
		    // checks it. A fresh ad is requested on each start.
		    loadAd();
		  }
}
