/*
 * Clock-reading training screen built on ClockActivity. Each question sets the analog clock to a
 * time from questionGenerator, and the user enters the hour and minute digits on buttons.
 * AppSettings.readQuestionLevel decides which minute digits are asked for, both when
 * refreshDisplay draws the question and when checkAnswer rebuilds the entered time before passing
 * it to showResultDialog. The activity listens for dismissal of its question-level dialog, so a
 * new level takes effect at once with a fresh question. onResume also handles the one-time
 * explanation screen and picks a random dial image, and onPause stores the first-launch state.
 */
package jp.co.MIVITEC.tokeinokeisan.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.DialogInterface.OnDismissListener;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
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
import java.util.Random;

import jp.co.MIVITEC.tokeinokeisan.R;
import jp.co.MIVITEC.tokeinokeisan.activity.swipe.ClockActivity;
import jp.co.MIVITEC.tokeinokeisan.config.AppSettings;
import jp.co.MIVITEC.tokeinokeisan.config.ClockDialImages;
import jp.co.MIVITEC.tokeinokeisan.config.PreferenceStore;
import jp.co.MIVITEC.tokeinokeisan.dialog.CalcInfoItem;
import jp.co.MIVITEC.tokeinokeisan.dialog.InfoDialog;
import jp.co.MIVITEC.tokeinokeisan.dialog.ReadQuestionLevelDialog;
import jp.co.MIVITEC.tokeinokeisan.adapter.NaviAdapter;
import jp.co.MIVITEC.tokeinokeisan.adapter.NaviItem;

/**
 * 「時計の読みトレーニング」画面.
 */
public class ReadActivity extends ClockActivity implements
        OnDismissListener {

    /** 問題レベルダイアログ */
    Dialog questionLevelDialog;
    /** インフォメーションダイアログ */
    Dialog readInfoDialog;

    /** 乱数ジェネレータ */
    Random random = new Random();

    /**
     * メニューのドロワーを初期化します.
     */
    private void initDrawer() {
        // Find the drawer items.
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawerList = (ListView) findViewById(R.id.left_drawer);

        // Set the adapter for the list view.
        NaviItem[] naviItems = new NaviItem[] {
                new NaviItem(BitmapFactory.decodeResource(resources,
                        android.R.drawable.ic_menu_agenda),
                        resources.getString(R.string.menu_question_level_label)),
                new NaviItem(BitmapFactory.decodeResource(resources,
                        android.R.drawable.ic_menu_preferences),
                        resources.getString(R.string.menu_setting_label)),
                new NaviItem(BitmapFactory.decodeResource(resources,
                        android.R.drawable.ic_menu_info_details),
                        resources.getString(R.string.menu_read_info_label)),
                new NaviItem(BitmapFactory.decodeResource(resources,
                        R.drawable.keisanganbare),
                        resources.getString(R.string.menu_sisterapp_keisanganbare_label)),
                new NaviItem(BitmapFactory.decodeResource(resources,
                        R.drawable.okanenokeisan),
                        resources.getString(R.string.menu_sisterapp_okanenokeisan_label)),
                new NaviItem(BitmapFactory.decodeResource(resources,
                        R.drawable.calcdollar),
                        resources.getString(R.string.menu_sisterapp_calcdollar_label)),
                new NaviItem(BitmapFactory.decodeResource(resources,
                        R.drawable.calcyuan),
                        resources.getString(R.string.menu_sisterapp_calcyuan_label)),
                new NaviItem(BitmapFactory.decodeResource(resources,
                        R.drawable.calcrupee),
                        resources.getString(R.string.menu_sisterapp_calcrupee_label)) };

        // The items are copied into an ArrayList because the list from Arrays.asList has a fixed
        // size, and remove would throw UnsupportedOperationException on it.
        List<NaviItem> sourceList =
                new ArrayList<NaviItem>(Arrays.asList(naviItems));
        Locale locale = Locale.getDefault();

        // Matches a default locale of en_US or any locale whose language is English; every other
        // language keeps all eight entries.
        if (Locale.US.equals(locale)
                || locale.getLanguage().equals(
                        new Locale("en").getLanguage())) {
            // Removing from index 7 down to 3 keeps each remaining index valid, since removing
            // from the front would shift the later items. Three entries remain: question level,
            // settings and info.
            sourceList.remove(7);
            sourceList.remove(6);
            sourceList.remove(5);
            sourceList.remove(4);
            sourceList.remove(3);
        }

        // Drawer click positions are indexes into this list, so the click listener sees positions
        // 0 to 2 in English and 0 to 7 otherwise.
        NaviAdapter adapter = new NaviAdapter(this,
                R.layout.navi_list_item, sourceList);

        drawerList.setAdapter(adapter);

        // Set the list's click listener.
        drawerList.setOnItemClickListener(new DrawerItemClickListener(this));

        // Set the drawer toggle.
        drawerToggle = new ReadDrawerToggle(this,
                this, drawerLayout,
                R.string.drawer_open,
                R.string.drawer_close);
        drawerLayout.setDrawerListener(drawerToggle);
    }

    /*
     * (非 Javadoc)
     * @see
     * jp.co.MIVITEC.tokeinokeisan.activity.swipe.ClockActivity#refreshDisplay()
     */
    @Override
    protected void refreshDisplay() {
        // Every call draws a new question, including the calls from onResume and onDismiss, so
        // reopening the screen or closing the level dialog also changes the time shown.
        question = questionGenerator.nextReadQuestion(question);

        // All three digit buttons are reset to the question label; checkAnswer treats a button
        // whose text is "?" as not yet filled.
        hourButton.setText(R.string.digit_btn_question_label);
        minuteP10Button.setText(R.string.digit_btn_question_label);
        minuteP1Button.setText(R.string.digit_btn_question_label);

        // 設定に従って表示状態を反映
        switch (AppSettings.readQuestionLevel) {
        // Level 1 asks only for the hour: both minute buttons and the minute letter are hidden,
        // and just00MinuteText is shown instead.
        case R.id.read_question_level_1:

            minuteP10Button.setVisibility(View.INVISIBLE);
            minuteP1Button.setVisibility(View.INVISIBLE);

            minuteLetterText.setVisibility(View.INVISIBLE);
            just00MinuteText.setVisibility(View.VISIBLE);

            break;
        // Levels 2 and 3 ask for the hour and the ones digit of the minute only; the tens button
        // stays hidden.
        case R.id.read_question_level_2:

            minuteP10Button.setVisibility(View.INVISIBLE);
            minuteP1Button.setVisibility(View.VISIBLE);

            minuteLetterText.setVisibility(View.VISIBLE);
            just00MinuteText.setVisibility(View.INVISIBLE);

            break;
        case R.id.read_question_level_3:

            minuteP10Button.setVisibility(View.INVISIBLE);
            minuteP1Button.setVisibility(View.VISIBLE);

            minuteLetterText.setVisibility(View.VISIBLE);
            just00MinuteText.setVisibility(View.INVISIBLE);

            break;
        // Level 4 asks for the full time, with both minute digit buttons shown.
        case R.id.read_question_level_4:

            minuteP10Button.setVisibility(View.VISIBLE);
            minuteP1Button.setVisibility(View.VISIBLE);

            minuteLetterText.setVisibility(View.VISIBLE);
            just00MinuteText.setVisibility(View.INVISIBLE);

            break;

        // An unknown level leaves every visibility as it was after the previous call.
        default:
            break;
        }

        // The hands are set from the new question, and invalidate() asks the clock view to redraw
        // with them.
        analogClock.setTime(question.hour, question.minute);

        analogClock.invalidate();
    }

    /*
     * (非 Javadoc)
     * @see
     * jp.co.MIVITEC.tokeinokeisan.activity.swipe.ClockActivity#checkAnswer
     * ()
     */
    @Override
    protected void checkAnswer() {

        String hour = (String) hourButton.getText();
        String ten = (String) minuteP10Button.getText();
        String one = (String) minuteP1Button.getText();

        // The hour must be filled at every level, so it is checked before the level switch; an
        // early return simply waits for more input.
        if (hour.equals("?")) {
            // return when not all digit filled.
            return;
        }

        // 設定に従って入力値が埋まっているかをチェック
        switch (AppSettings.readQuestionLevel) {
        case R.id.read_question_level_1:

            // Hidden minute digits are taken as zero, so at level 1 an entered hour of 3 becomes
            // the answer 3:00.
            ten = "0";
            one = "0";

            break;

        case R.id.read_question_level_2:

            if (one.equals("?")) {
                // return when not all digit filled.
                return;
            }

            // Only the tens digit is forced to zero here: with hour 7 and ones 5, the answer is
            // 7:05.
            ten = "0";

            break;
        case R.id.read_question_level_3:

            if (one.equals("?")) {
                // return when not all digit filled.
                return;
            }

            ten = "0";

            break;
        case R.id.read_question_level_4:

            // Both minute digits are required at level 4: hour 10, tens 4 and ones 5 give
            // answerMinute 4*10+5=45.
            if (ten.equals("?")
                    || one.equals("?")) {
                // return when not all digit filled.
                return;
            }

            break;

        default:
            break;
        }

        int answerHour = Integer.parseInt(hour);
        int answerMinute = Integer.parseInt(ten) * 10 + Integer.parseInt(one);

        super.showResultDialog(answerHour, answerMinute);
    }

    /*
     * (非 Javadoc)
     * @see
     * jp.co.MIVITEC.tokeinokeisan.activity.swipe.ClockActivity#onClick(
     * android.view.View)
     */
    @Override
    public void onClick(View v) {
        // ClockActivity's own click handling runs first for every view; only the calc button and
        // its label add the mode switch below.
        super.onClick(v);

        //☆レイアウトの「計算」ボタン＋テキストがクリックされた場合。
        if (v.getId() == R.id.calc_btn
                || v.getId() == R.id.calc_text) {
            // Vibrates for 60 ms, and only when vibration is enabled in the settings.
            if (AppSettings.vibratorOn) {
                // バイブレーション
                vibrator.vibrate(60);
            }

            Intent intent = new Intent(getApplicationContext(),
                    CalcActivity.class);
            startActivity(intent);

            // This is called right after startActivity so the fade animations apply to this
            // switch; finish() then closes the read screen, so back does not return to it.
            overridePendingTransition(R.anim.activity_fade_in,
                    R.anim.activity_fade_out);

            finish();
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // ClockActivity.onCreate runs first; the views used below, such as contentFrame and
        // readText, are inherited fields that this class never looks up itself.
        super.onCreate(savedInstanceState);

        //読みトレーニングの計算モードは0で固定。
        AppSettings.readCalcMode = 0;

        contentFrame.setBackgroundResource(
                R.drawable.background_gradation_white_green);
        readTitleView.setVisibility(View.INVISIBLE);

        // The mode selector shows read as checked and calc as unchecked through the left compound
        // drawables.
        readText.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.mode_checkbox_yes, 0, 0, 0);
        readModeHint.setVisibility(View.VISIBLE);
        calcText.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.mode_checkbox_no, 0, 0, 0);

        // The question and answer headers and answerText are hidden; this screen shows only the
        // fixed question asking what time the clock shows.
        questionHeader.setVisibility(View.INVISIBLE);
        answerHeader.setVisibility(View.INVISIBLE);

        questionText.setVisibility(View.VISIBLE);
        questionText.setText(R.string.what_time_is_this_clock);
        answerText.setVisibility(View.INVISIBLE);

        initDrawer();

        // ダイアログのセットアップ
        questionLevelDialog = new ReadQuestionLevelDialog(this);
        // Dismissing the level dialog calls onDismiss, which redraws the screen with a fresh
        // question at the chosen level.
        questionLevelDialog.setOnDismissListener(
                this);

        // There are seven pages, each built from a title, a first text, an image resource and a
        // second text, and shown by InfoDialog from the info menu item.
        CalcInfoItem[] infoItems = new CalcInfoItem[] {
                new CalcInfoItem(resources
                        .getString(R.string.read_info_1_title),
                        resources.getString(R.string.read_info_1_text1),
                        R.drawable.ic_launcher,
                        resources.getString(R.string.read_info_1_text2)),
                new CalcInfoItem(resources
                        .getString(R.string.read_info_2_title),
                        resources.getString(R.string.read_info_2_text1),
                        R.drawable.info_read_0_image,
                        resources.getString(R.string.read_info_2_text2)),
                new CalcInfoItem(resources
                        .getString(R.string.read_info_3_title),
                        resources.getString(R.string.read_info_3_text1),
                        R.drawable.view_badges,
                        resources.getString(R.string.read_info_3_text2)),
                new CalcInfoItem(resources
                        .getString(R.string.read_info_4_title),
                        resources.getString(R.string.read_info_4_text1),
                        R.drawable.skip,
                        resources.getString(R.string.read_info_4_text2)),
                new CalcInfoItem(resources
                        .getString(R.string.read_info_5_title),
                        resources.getString(R.string.read_info_5_text1),
                        android.R.drawable.ic_menu_agenda,
                        resources.getString(R.string.read_info_5_text2)),
                new CalcInfoItem(resources
                        .getString(R.string.read_info_6_title),
                        resources.getString(R.string.read_info_6_text1),
                        android.R.drawable.ic_menu_preferences,
                        resources.getString(R.string.read_info_6_text2)),
                new CalcInfoItem(resources
                        .getString(R.string.read_info_7_title),
                        resources.getString(R.string.read_info_7_text1),
                        R.drawable.info_read_1_image,
                        resources.getString(R.string.read_info_7_text2)) };

        readInfoDialog = new InfoDialog(this, infoItems);
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is
        // present.
        getMenuInflater().inflate(R.menu.read_actionbar_menu, menu);

        return true;
    }

    /**
     * Called for the question-level dialog, which is the only dialog given this listener here.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        // ダイアログの設定反映
        refreshDisplay();
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        super.onOptionsItemSelected(item);

        if (item == null) {
            return false;
        }

        switch (item.getItemId()) {

        // The home button toggles the drawer at the start edge instead of navigating up.
        case android.R.id.home:

            // ドロワーが開いていれば閉じ、閉じていれば開く
            if (drawerLayout.isDrawerOpen(Gravity.START)) {
                drawerLayout.closeDrawer(Gravity.START);
            } else {
                drawerLayout.openDrawer(Gravity.START);
            }
            break;

        // 設定ボタン
        case R.id.setting_menu:
            Intent intent = new Intent(getApplicationContext(),
                    SettingActivity.class);
            startActivity(intent);
            break;

        case R.id.question_level_menu:
            // 問題レベルダイアログの呼び出し
            questionLevelDialog.show();
            break;

        case R.id.read_info_menu:
            readInfoDialog.show();
            break;

        default:

        }

        // Every non-null item, including ids not matched above, is reported as handled.
        return true;
    }

    /*
     * (非 Javadoc)
     * @see android.app.Activity#onPause()
     */
    @Override
    protected void onPause() {
        super.onPause();

        // READ_SETTING_PREFS is the file SplashActivity passes to PreferenceStore.loadFirstLaunch,
        // so the first-launch state is saved here on every pause and loaded there at startup.
        SharedPreferences settings = getSharedPreferences(
                "READ_SETTING_PREFS",
                Activity.MODE_PRIVATE);
        PreferenceStore.saveFirstLaunch(settings);
    }

    /*
     * (非 Javadoc)
     * @see android.app.Activity#onResume()
     */
    @Override
    protected void onResume() {
        super.onResume();
        
        // The explanation screen opens only while the flag is set. Clearing the flag right away
        // keeps later resumes, including the one after that screen closes, from opening it again.
        if (AppSettings.readFirstLaunch) {
            Intent intent = new Intent(this,
                    FirstExplanationActivity.class);
            startActivity(intent);

            AppSettings.readFirstLaunch = false;
        }

        // With dial images turned off, the clock background falls back to the badge placeholder
        // drawable.
        if (!AppSettings.readClockDialImage) {
            // 時計のダイアルの画像を設定しない場合、
            // 背景はダミー画像にする。
            analogClock.setBackgroundResource(
                    R.drawable.badge_dummy);
        } else {
            // 時計のダイアルの背景画像は乱数で決める。
            int index = random
                    .nextInt(ClockDialImages.dialImagesExtended.length);
            // nextInt returns an index from 0 to length-1, so each resume may show a different
            // dial; the array must not be empty, since nextInt needs a positive bound.
            analogClock.setBackgroundResource(
                    ClockDialImages.dialImagesExtended[index]);
        }

        // This runs on every resume, so returning from settings or from the explanation screen
        // draws a new question.
        refreshDisplay();
    }
}
