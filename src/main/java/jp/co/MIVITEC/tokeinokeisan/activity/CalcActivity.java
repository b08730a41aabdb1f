/*
 * Runs the calculation mode: the clock shows a start time and the child enters the time a given
 * number of hours and minutes after (addition) or before (subtraction) it. refreshDisplay draws
 * questions from questionGenerator until one fits the static AppSettings, then picks which minute
 * digit buttons are shown. checkAnswer undoes the operation on the entered time and passes the
 * result to showResultDialog. onCreate sets readCalcMode to 1, builds the settings and info
 * dialogs, then the drawer. Closing any settings dialog regenerates the question through
 * onDismiss. onPause saves the settings and onResume shows a new question.
 */
package jp.co.MIVITEC.tokeinokeisan.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnDismissListener;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import jp.co.MIVITEC.tokeinokeisan.R;
import jp.co.MIVITEC.tokeinokeisan.activity.swipe.ClockActivity;
import jp.co.MIVITEC.tokeinokeisan.config.AppSettings;
import jp.co.MIVITEC.tokeinokeisan.config.PreferenceStore;
import jp.co.MIVITEC.tokeinokeisan.dialog.AdditionSubtractionDialog;
import jp.co.MIVITEC.tokeinokeisan.dialog.CalcInfoItem;
import jp.co.MIVITEC.tokeinokeisan.dialog.CalcQuestionLevelDialog;
import jp.co.MIVITEC.tokeinokeisan.dialog.DifficultyDialog;
import jp.co.MIVITEC.tokeinokeisan.dialog.InfoDialog;
import jp.co.MIVITEC.tokeinokeisan.dialog.StartClockLevelDialog;
import jp.co.MIVITEC.tokeinokeisan.adapter.NaviAdapter;
import jp.co.MIVITEC.tokeinokeisan.adapter.NaviItem;

/**
 * 計算モードのアクティビティ
 *
 */
public class CalcActivity extends ClockActivity implements OnDismissListener {

	/**
	 * Like the next three dialogs, it has this activity as its dismiss listener, so closing it
	 * makes a new question.
	 */
	Dialog startClockLevelDialog;		// 開始時刻レベルをセットするダイアログ
	Dialog questionLevelDialog;			// 問題レベルをセットするダイアログ
	Dialog additionSubtractionDialog;	// たし算・ひき算の時間をセットするダイアログ
	Dialog difficultyDialog;			// 時刻の難易度をセットするダイアログ
	/**
	 * Built with five CalcInfoItem pages; it has no dismiss listener, so closing it keeps the
	 * current question.
	 */
	Dialog infoDialog;					// 情報ダイアログ

	/**
	 * Read once from resources in onCreate, then placed by refreshDisplay for subtraction
	 * questions.
	 */
	String beforeText;					// 「まえ」を表すテキスト
	String afterText;					// 「あと」を表すテキスト

	/* (非 Javadoc)
	 * 計算モード専用ドロワーのセットアップ
	 */
	private void initDrawer() {
		// ドロワーレイアウトやリストを取得
		drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		// drawerLayout, drawerList and drawerToggle are not declared in this class; they are
		// assigned here.
		drawerList = (ListView) findViewById(R.id.left_drawer);

		// ドロワーリストに表示するためのオブジェクトを生成
		NaviItem[] naviItems = new NaviItem[] {
				new NaviItem(BitmapFactory.decodeResource(resources, android.R.drawable.ic_menu_agenda),
						resources.getString(R.string.menu_question_level_label)),
				new NaviItem(BitmapFactory.decodeResource(resources, android.R.drawable.ic_menu_recent_history),
						resources.getString(R.string.menu_start_clock_level_label)),
				new NaviItem(BitmapFactory.decodeResource(resources, android.R.drawable.ic_menu_add),
						resources.getString(R.string.menu_calc_addition_subtraction_label)),
				new NaviItem(BitmapFactory.decodeResource(resources, android.R.drawable.ic_menu_help),
						resources.getString(R.string.menu_difficulty_label)),
				new NaviItem(BitmapFactory.decodeResource(resources, android.R.drawable.ic_menu_preferences),
						resources.getString(R.string.menu_setting_label)),
				new NaviItem(BitmapFactory.decodeResource(resources, android.R.drawable.ic_menu_info_details),
						resources.getString(R.string.menu_calc_info_label)),
				new NaviItem(BitmapFactory.decodeResource(resources, R.drawable.keisanganbare),
						resources.getString(R.string.menu_sisterapp_keisanganbare_label)),
				new NaviItem(BitmapFactory.decodeResource(resources, R.drawable.okanenokeisan),
						resources.getString(R.string.menu_sisterapp_okanenokeisan_label)),
				new NaviItem(BitmapFactory.decodeResource(resources, R.drawable.calcdollar),
						resources.getString(R.string.menu_sisterapp_calcdollar_label)),
				new NaviItem(BitmapFactory.decodeResource(resources, R.drawable.calcyuan),
						resources.getString(R.string.menu_sisterapp_calcyuan_label)),
				new NaviItem(BitmapFactory.decodeResource(resources, R.drawable.calcrupee),
						resources.getString(R.string.menu_sisterapp_calcrupee_label))
		};
		// 言語に応じて表示メニューを決定する（英語の場合は末尾5項目を除く）
		List<NaviItem> naviItemList = new ArrayList<NaviItem>(Arrays.asList(naviItems));
		// Trimming applies to Locale.US and to any locale whose language is "en", such as en_GB.
		Locale locale = Locale.getDefault();
		if(Locale.US.equals(locale) || locale.getLanguage().equals((new Locale("en")).getLanguage())) {
			// remove(int) removes by index and runs from the end, so earlier indexes stay valid:
			// with 11 items it removes 10, 9, 8, 7 and 6, leaving the first six.
			naviItemList.remove(naviItems.length-1);
			naviItemList.remove(naviItems.length-2);
			naviItemList.remove(naviItems.length-3);
			naviItemList.remove(naviItems.length-4);
			naviItemList.remove(naviItems.length-5);
		}
		// ドロワーリスト側にアダプタを登録
		NaviAdapter naviAdapter = new NaviAdapter(this, R.layout.navi_list_item, naviItemList);
		// Only the tail is trimmed, so positions 0 to 5 point to the same entries in every
		// language.
		drawerList.setAdapter(naviAdapter);
		// ドロワーリストのクリックリスナを登録
		drawerList.setOnItemClickListener(new CalcDrawerItemClickListener(this));

		// ドロワートグルの設定
		drawerToggle = new CalcDrawerToggle(this, this, drawerLayout, R.string.drawer_open, R.string.drawer_close);
		// The toggle is registered as the drawer listener so it follows open and close events.
		drawerLayout.setDrawerListener(drawerToggle);
	}

	/* (非 Javadoc)
	 * 問題を新しく生成し表示をリフレッシュする
	 */
	@Override
	protected void refreshDisplay() {
		// 問題を生成
		do {
			// The previous question, or a rejected one, is passed back to the generator; the loop
			// has no retry limit.
			question = questionGenerator.nextCalcQuestion(question);
			// 設定で許可している場合、またはたし算で時刻が変わらない場合はそのまま採用する
			if(AppSettings.calcStraddleHourFlag
					|| (question.operatorLabel == R.string.addition_label && question.minute + question.minuteDelta < 60)) {
				// Accepted at once when hour crossing is allowed, or for an addition that stays in
				// the hour: 3:40 plus 15 gives 55 and passes, while 3:50 plus 15 gives 65 and
				// falls through.
				break;
			}
			// たし算で時刻が変わる場合は問題を再生成する
			if(question.operatorLabel != R.string.subtraction_label) {
				// Only additions that cross the hour reach this point, so they are redrawn.
				continue;
			}
			// 開始時刻level=1の場合は、ひき算の分を0にする
			if(AppSettings.calcStartClockLevel == R.id.start_clock_level_1) {
				// At start level 1 the subtraction keeps only its hour part, and the question is
				// changed in place before it is accepted.
				question.minuteDelta = 0;
				break;
			}
			// ひき算は負の時刻にならない場合のみ採用する
			if(question.minute - question.minuteDelta >= 0) {
				// 3:20 minus 15 gives 5 and is accepted; 3:10 minus 15 gives -5 and the loop draws
				// again.
				break;
			}
		} while(true);

		// テキストをクリア
		hourButton.setText(R.string.digit_btn_question_label);
		// checkAnswer compares button text with "?" to detect digits not yet entered, so this
		// reset is what marks every digit as blank.
		minuteP10Button.setText(R.string.digit_btn_question_label);
		minuteP1Button.setText(R.string.digit_btn_question_label);

		// --- 入力する時や分のボタン配置を決める ---
		if(AppSettings.calcStartClockLevel == R.id.start_clock_level_4
				|| AppSettings.calcQuestionLevel == R.id.calc_question_level_4)
		{
			// [分] 10,1
			minuteP10Button.setVisibility(View.VISIBLE);
			// Level 4 in either setting asks for both minute digits.
			minuteP1Button.setVisibility(View.VISIBLE);
			minuteLetterText.setVisibility(View.VISIBLE);
			just00MinuteText.setVisibility(View.INVISIBLE);
		} else if(AppSettings.calcStartClockLevel == R.id.start_clock_level_1
				&& AppSettings.calcQuestionLevel == R.id.calc_question_level_1) {
			// [分] 1 (十の位は不要で1つ分のセルにまとめる)
			minuteP10Button.setVisibility(View.INVISIBLE);
			// Both level 1: all minute inputs are hidden, so checkAnswer reads both hidden "?"
			// digits as 0 and the minute is always 0.
			minuteP1Button.setVisibility(View.INVISIBLE);
			minuteLetterText.setVisibility(View.INVISIBLE);
			just00MinuteText.setVisibility(View.VISIBLE);
		} else {
			// [分] 1
			minuteP10Button.setVisibility(View.INVISIBLE);
			// Only the ones digit is shown; the hidden tens digit is read as 0, so the entered
			// minute equals the ones digit.
			minuteP1Button.setVisibility(View.VISIBLE);
			minuteLetterText.setVisibility(View.VISIBLE);
			just00MinuteText.setVisibility(View.INVISIBLE);
		}

		// 時計・問題を設定
		analogClock.setTime(question.hour, question.minute);

		// たし算は「あと」、ひき算は「まえ」
		String answerString = (question.operatorLabel == R.string.addition_label ?
				afterText : beforeText);
		// 言語に応じて、表示するビューを切り替える
		if(Locale.JAPAN.equals(Locale.getDefault())) {
			// 言語が日本語の場合
			calcSuffixText.setText(answerString);
			// Exact match with Locale.JAPAN (ja_JP): the word goes after the numbers. Any other
			// locale, plain "ja" included, uses the prefix view. Only one of the two views gets
			// text here.
			calcSuffixText.setTextColor(Color.BLUE);
		} else {
			// 言語が日本語でない場合
			calcPrefixText.setText(answerString);
			calcPrefixText.setTextColor(Color.BLUE);
		}

		// 設定に応じて、たし算・ひき算の時・分を表示する
		if(AppSettings.calcHourFlag) {
			// The plural form is picked by hourDelta, which is also the number formatted into it.
			calcHourText.setText(String.format(resources.getQuantityString(R.plurals.calc_hour_letter_label,
					question.hourDelta), question.hourDelta));
			calcHourText.setVisibility(View.VISIBLE);
		} else {
			// Hidden labels are also cleared, so no old delta stays behind.
			calcHourText.setText("");
			calcHourText.setVisibility(View.INVISIBLE);
		}
		// Same handling as the hour label, keyed on minuteDelta.
		if(AppSettings.calcMinuteFlag) {
			calcMinuteText.setText(String.format(resources.getQuantityString(R.plurals.calc_minute_letter_label,
					question.minuteDelta), question.minuteDelta));
			calcMinuteText.setVisibility(View.VISIBLE);
		} else {
			calcMinuteText.setText("");
			calcMinuteText.setVisibility(View.INVISIBLE);
		}

		// 時計表示を更新
		analogClock.invalidate();
	}

	/* (非 Javadoc)
	 * 時や分の入力フィールドから解答を読み取り、答え合わせをする
	 */
	@Override
	protected void checkAnswer() {
		// The button texts are cast straight to String.
		String hourText = (String) hourButton.getText();
		String minuteTensText = (String) minuteP10Button.getText();
		String minuteOnesText = (String) minuteP1Button.getText();
		// どれかの部分が未入力の場合は、即座に終了する
		if(hourText.equals("?") || (minuteP10Button.isShown() && minuteTensText.equals("?"))) return;
		// 見た目は表示されていないが、テキストは「？」の場合は、０として入力されたものとみなす（十の位のみを想定）
		if(!minuteP10Button.isShown() && minuteTensText.equals("?")) minuteTensText = "0";
		// The ones digit is required only while its button is shown.
		if(minuteP1Button.isShown() && minuteOnesText.equals("?")) return;
		// 見た目は表示されていないが、テキストは「？」の場合は、０として入力されたものとみなす
		if(!minuteP1Button.isShown() && minuteOnesText.equals("?")) minuteOnesText = "0";

		int setHour = Integer.parseInt(hourText);
		// Tens "2" and ones "5" give 25.
		int setMinute = Integer.parseInt(minuteTensText) * 10 + Integer.parseInt(minuteOnesText);

		// たし算の場合は入力した時刻から時・分を引き、ひき算の場合は足して、時計の時刻に戻す
		if(question.operatorLabel == R.string.addition_label) {
			// 分を引く。0未満になった場合は、時を-1する
			setMinute -= question.minuteDelta;
			// Addition undone: entering 4:10 for "1 hour 20 minutes after" gives 10-20=-10, then
			// hour 3 and minute 50, then hour 2, so 2:50.
			if(setMinute < 0) {
				setHour--;
				setMinute += 60;
			}
			setHour -= question.hourDelta;
		} else if(question.operatorLabel == R.string.subtraction_label) {
			// 分を足す。60以上になった場合は、時を+1する
			setMinute += question.minuteDelta;
			// Subtraction undone: entering 2:50 for "1 hour 20 minutes before" gives 50+20=70,
			// then hour 3 and minute 10, then hour 4, so 4:10.
			if(setMinute >= 60) {
				setHour++;
				setMinute -= 60;
			}
			setHour += question.hourDelta;
		}
		// 時が12時より大きい場合は-12、または0以下の場合は+12してから答え合わせを行う
		if(setHour > 12) setHour -= 12;
		// Keeps the hour in 1 to 12 with one step each way: 13 becomes 1, 0 becomes 12, -1 becomes
		// 11.
		if(setHour <= 0) setHour += 12;

		// Hands over the back-computed start time, not the time that was typed.
		super.showResultDialog(setHour, setMinute);
	}

	/* (非 Javadoc)
	 * READボタン押下に呼び出される読み取りモードへのモードチェンジの処理をオーバーライド、別の処理を追加
	 */
	@Override
	public void onClick(View v) {
		// The parent's click handling runs first; this adds the switch to read mode.
		super.onClick(v);
		if(v.getId() == R.id.read_btn || v.getId() == R.id.read_text) {
			// 読み取りモードへ遷移する
			if(AppSettings.vibratorOn) vibrator.vibrate(60);
			// Start, transition, then finish: overridePendingTransition has to follow
			// startActivity, and finish keeps calc mode off the back stack.
			startActivity(new Intent(getApplicationContext(), ReadActivity.class));
			// アクティビティ切替時のアニメーション設定(fade_in/fade_out)
			overridePendingTransition(R.anim.activity_fade_in, R.anim.activity_fade_out);
			finish();
		}
	}

	/* (非 Javadoc)
	 * @see android.support.v7.app.AppCompatActivity#onCreate(android.os.Bundle)
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Runs first; the view fields used below, such as contentFrame and calcHintView, are not
		// assigned anywhere in this class.
		super.onCreate(savedInstanceState);

		// 読み取り・計算モードの判別フラグを計算モードに変更
		AppSettings.readCalcMode = 1;

		// 背景色を計算モード用に変更
		contentFrame.setBackgroundResource(R.drawable.background_gradation_white_yellow);

		// モードスイッチのチェックボタンの状態を変更
		calcHintView.setVisibility(View.VISIBLE);
		// Shows the mode switch with read unchecked and calc checked.
		readText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.mode_checkbox_no, 0, 0, 0);
		readModeHint.setVisibility(View.INVISIBLE);
		calcText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.mode_checkbox_yes, 0, 0, 0);

		// 時・分のラベルを表示
		calcHourText.setVisibility(View.VISIBLE);
		calcMinuteText.setVisibility(View.VISIBLE);

		// 「まえ」「あと」を表示するビューを表示
		calcPrefixText.setVisibility(View.VISIBLE);
		calcSuffixText.setVisibility(View.VISIBLE);

		// 各ダイアログを生成
		startClockLevelDialog = new StartClockLevelDialog(this);
		// This activity is the dismiss listener of all four settings dialogs, so onDismiss calls
		// refreshDisplay whenever one closes.
		startClockLevelDialog.setOnDismissListener(this);
		questionLevelDialog = new CalcQuestionLevelDialog(this);
		questionLevelDialog.setOnDismissListener(this);
		additionSubtractionDialog = new AdditionSubtractionDialog(this);
		additionSubtractionDialog.setOnDismissListener(this);
		difficultyDialog = new DifficultyDialog(this);
		difficultyDialog.setOnDismissListener(this);

		// 情報ダイアログを生成
		CalcInfoItem[] items = {
				new CalcInfoItem(
						resources.getString(R.string.calc_info_1_title),
						resources.getString(R.string.calc_info_1_text1),
						R.drawable.ic_launcher,
						resources.getString(R.string.calc_info_1_text2)),
				new CalcInfoItem(
						resources.getString(R.string.calc_info_2_title),
						resources.getString(R.string.calc_info_2_text1),
						android.R.drawable.ic_menu_recent_history,
						resources.getString(R.string.calc_info_2_text2)),
				new CalcInfoItem(
						resources.getString(R.string.calc_info_3_title),
						resources.getString(R.string.calc_info_3_text1),
						android.R.drawable.ic_menu_agenda,
						resources.getString(R.string.calc_info_3_text2)),
				new CalcInfoItem(
						resources.getString(R.string.calc_info_4_title),
						resources.getString(R.string.calc_info_4_text1),
						android.R.drawable.ic_menu_add,
						resources.getString(R.string.calc_info_4_text2)),
				new CalcInfoItem(
						resources.getString(R.string.calc_info_5_title),
						resources.getString(R.string.calc_info_5_text1),
						android.R.drawable.ic_menu_help,
						resources.getString(R.string.calc_info_5_text2)),
		};
		// Five pages, each with a title, two texts and an icon.
		infoDialog = new InfoDialog(this, items);

		// 「まえ」「あと」の文字を取得しておく
		beforeText = resources.getString(R.string.before_label);
		// Cached before onResume's first refreshDisplay, which uses both strings.
		afterText = resources.getString(R.string.after_label);

		// Runs last, once resources and the dialogs exist.
		initDrawer();
	}

	/* (非 Javadoc)
	 * @see android.app.Activity#onCreateOptionsMenu(android.view.Menu)
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// actionbarメニューを割り当て
		getMenuInflater().inflate(R.menu.calc_actionbar_menu, menu);
		return true;
	}

	/* (非 Javadoc)
	 * 各ダイアログを閉じたときのイベント処理
	 */
	@Override
	public void onDismiss(DialogInterface dialog) {
		// 問題を再度生成する
		refreshDisplay();
	}

	/* (非 Javadoc)
	 * actionbarメニューがクリックされたときの処理
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The parent's handler runs first and its return value is ignored.
		super.onOptionsItemSelected(item);
		boolean ret;
		// A null item returns false; every non-null item returns true, unknown ids included.
		if(item == null) {
			ret = false;
		} else {
			switch(item.getItemId()) {
			// In this mode the home button opens or closes the drawer instead of closing the
			// screen.
			case android.R.id.home:
				// 戻るボタン..ドロワーを開いたり閉じたりする
				if(drawerLayout.isDrawerOpen(Gravity.START)) {
					drawerLayout.closeDrawer(Gravity.START);
				} else {
					drawerLayout.openDrawer(Gravity.START);
				}
				break;
			case R.id.question_level_menu:
				questionLevelDialog.show();
				break;
			case R.id.setting_menu:
				// 設定画面を開く
				startActivity(new Intent(getApplicationContext(), SettingActivity.class));
				break;
			case R.id.calc_info_menu:
				infoDialog.show();
				break;
			default:
				break;
			}
			ret = true;
		}
		return ret;
	}

	/* (非 Javadoc)
	 * @see android.app.Activity#onPause()
	 */
	@Override
	protected void onPause() {
		// Settings are written to the private "CALC_SETTING_PREFS" store on every pause, so
		// changes made in the dialogs survive a restart.
		super.onPause();

		// 各設定値を端末の永続ストレージに保存
		PreferenceStore.saveCalcSettings(getSharedPreferences("CALC_SETTING_PREFS", Context.MODE_PRIVATE));
	}

	/* (非 Javadoc)
	 * @see android.app.Activity#onResume()
	 */
	@Override
	protected void onResume() {
		super.onResume();

		// 初回起動時は情報ダイアログを開く
		if(AppSettings.calcFirstLaunch) {
			infoDialog.show();
			// Cleared right after showing, so later resumes skip the info dialog.
			AppSettings.calcFirstLaunch = false;
		}

		// A new question is made on every resume, including after coming back from the settings
		// screen.
		refreshDisplay();
	}
}
