/*
 * Settings screen that shows and edits the shared AppSettings values. It offers music-stream
 * volume through a seek bar, plus check boxes for result sound, clock dial image, vibration and
 * clock hand animation. Each control starts from the current value and hands changes to its own
 * listener class. Every pause shows a completion toast and writes the settings to
 * COMMON_SETTING_PREFS, the file SplashActivity loads them from.
 */
package jp.co.MIVITEC.tokeinokeisan.activity;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.Toast;

import jp.co.MIVITEC.tokeinokeisan.R;
import jp.co.MIVITEC.tokeinokeisan.activity.swipe.ClockActivity;
import jp.co.MIVITEC.tokeinokeisan.config.AppSettings;
import jp.co.MIVITEC.tokeinokeisan.config.PreferenceStore;

/**
 * 「設定」画面.<br>
 */
public class SettingActivity extends ClockActivity {

    /** オーディオマネージャ */
    AudioManager audioManager = null;

    SeekBar volumeSeekBar;
    CompoundButton resultSoundCheck;
    CompoundButton clockDialImageCheck;
    CompoundButton vibrateCheck;
    CompoundButton clockHandAnimCheck;

    /**
     * Both ClockActivity question hooks are overridden with empty bodies, so nothing is drawn or
     * checked on this screen.
     */
    @Override
    protected void refreshDisplay() {
        // 空実装
    }

    /*
     * (非 Javadoc)
     * @see
     * jp.co.MIVITEC.tokeinokeisan.activity.swipe.ClockActivity#checkAnswer
     * ()
     */
    @Override
    protected void checkAnswer() {
        // 空実装
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set after ClockActivity.onCreate, so this layout is the one shown, and the
        // lookups below find their views in it.
        setContentView(R.layout.activity_setting);

        audioManager =
                (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        // ボリューム操作UI を設定のボリュームに設定する。
        volumeSeekBar =
                (SeekBar) findViewById(R.id.volume_seek_bar);
        // The seek bar range matches the music stream's own steps, so progress can serve as a
        // volume index without scaling: if the stream has 15 steps, progress runs from 0 to 15.
        volumeSeekBar.setMax(audioManager
                .getStreamMaxVolume(AudioManager.STREAM_MUSIC));
        int volumeNow = audioManager
                .getStreamVolume(AudioManager.STREAM_MUSIC);
        volumeSeekBar.setProgress(volumeNow);
        volumeSeekBar
                .setOnSeekBarChangeListener(
                        new VolumeSeekBarListener(this));

        resultSoundCheck = (CompoundButton) findViewById(
                R.id.result_sound_on_check);
        // The check boxes use click listeners, so only user taps reach them; the setChecked calls
        // made here do not.
        resultSoundCheck.setChecked(AppSettings.resultSoundOn);
        resultSoundCheck
                .setOnClickListener(
                        new ResultSoundCheckListener(this));

        clockDialImageCheck = (CompoundButton) findViewById(
                R.id.clock_dial_image_on_check);
        clockDialImageCheck.setChecked(
                AppSettings.readClockDialImage);
        clockDialImageCheck.setOnClickListener(
                new ClockDialImageCheckListener(this));

        vibrateCheck =
                (CompoundButton) findViewById(R.id.vibrate_on_check);
        vibrateCheck.setChecked(AppSettings.vibratorOn);
        vibrateCheck.setOnClickListener(
                new VibrateCheckListener(this));

        //時計の針アニメーションのチェック
        clockHandAnimCheck =
                (CompoundButton) findViewById(R.id.clockhand_anim_on_check);
        clockHandAnimCheck.setChecked(AppSettings.clockHandAnim);
        clockHandAnimCheck.setOnClickListener(
                new ClockHandAnimCheckListener(this));
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is
        // present.
        getMenuInflater().inflate(R.menu.setting_actionbar_menu,
                menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // 画面を閉じる
        switch (item.getItemId()) {
        // Home and the OK item both just finish the screen; saving happens in onPause, which runs
        // on the way out.
        case android.R.id.home:
        case R.id.setting_ok:
            finish();
            break;
        }

        // Every item, including unmatched ones, is reported as handled.
        return true;
    }

    @Override
    protected void onPause() {
        // The toast and the save run on every pause, not only when the user leaves with OK or
        // home.
        super.onPause();

        // トースト表示
        Toast toast = new Toast(getApplicationContext());
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(getLayoutInflater().inflate(
                R.layout.toast_settings_complete,
                (ViewGroup) findViewById(
                        R.id.setting_complete_toast_layout)));
        toast.show();

        // 設定をプリファレンスに保存
        SharedPreferences settings = getSharedPreferences(
                "COMMON_SETTING_PREFS",
                Activity.MODE_PRIVATE);
        // COMMON_SETTING_PREFS is the file SplashActivity passes to PreferenceStore.loadSettings
        // at startup.
        PreferenceStore.saveSettings(settings);
    }
}
