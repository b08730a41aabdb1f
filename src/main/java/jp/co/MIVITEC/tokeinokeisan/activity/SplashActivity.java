/*
 * Startup screen that shows the installed version and passes the common, read, calc and badge
 * preference files to PreferenceStore to load. It then prepares the font helper and, after 1.5
 * seconds, runs SplashNavigator on the main thread.
 */
package jp.co.MIVITEC.tokeinokeisan.activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Window;
import android.widget.TextView;

import jp.co.MIVITEC.common.fontview.FontViewHelper;
import jp.co.MIVITEC.tokeinokeisan.R;
import jp.co.MIVITEC.tokeinokeisan.config.AppSettings;
import jp.co.MIVITEC.tokeinokeisan.config.PreferenceStore;

/**
 * スプラッシュ画面.<br>
 */
public class SplashActivity extends Activity {

    /** TAG/ロギング */
    private static final String TAG = SplashActivity.class
            .getSimpleName();

    /*
     * (non-Javadoc)
     * @see android.app.Activity#onCreate(android.os.Bundle)
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // タイトルバーなし
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // ビューをロード
        setContentView(R.layout.activity_splash);

        // app_version is used as a format string and receives the version name as its argument.
        String version =
                getResources().getString(R.string.app_version);

        PackageManager packageManager = getPackageManager();

        try {
            // Flags of 0 ask for the basic package info only; versionName comes from the installed
            // package.
            PackageInfo info =
                    packageManager.getPackageInfo(getPackageName(),
                            0);
            // If the lookup fails, AppSettings.versionName keeps its previous value and the label
            // shows that.
            AppSettings.versionName = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // バージョン情報の取得が失敗した場合、何もしない
        }

        TextView nameLabel = (TextView) findViewById(
                R.id.splash_version_name);
        nameLabel.setText(String.format(version,
                AppSettings.versionName));

        // プリファレンスから設定をロード
        SharedPreferences settings = getSharedPreferences(
                "COMMON_SETTING_PREFS",
                Activity.MODE_PRIVATE);
        // Each of the four preference files goes to its own PreferenceStore load method. These
        // file names must match the ones used where the files are written or cleared, such as
        // SettingActivity, ReadActivity and DeleteAllYesListener.
        PreferenceStore.loadSettings(settings);

        // プリファレンスから設定をロード
        SharedPreferences readSettings = getSharedPreferences(
                "READ_SETTING_PREFS",
                Activity.MODE_PRIVATE);
        PreferenceStore.loadFirstLaunch(readSettings);

        // プリファレンスから設定をロード
        SharedPreferences calcSettings = getSharedPreferences(
                "CALC_SETTING_PREFS",
                Activity.MODE_PRIVATE);
        PreferenceStore.loadCalcSettings(calcSettings);

        // バッジの情報を読みます。
        SharedPreferences badgeSettings = getSharedPreferences(
                "BADGE_PREFS",
                Activity.MODE_PRIVATE);
        PreferenceStore.loadBadges(badgeSettings);

        // These values are logged after the loads, so they show what was read from preferences.
        Log.v(TAG, "$QUESTION_LEVEL = "
                + AppSettings.readQuestionLevel);
        Log.v(TAG, "$READ_CALC_MODE = "
                + AppSettings.readCalcMode);

        // prepare() is called before init(), which receives the application context, and that
        // context outlives this activity.
        FontViewHelper.prepare();
        FontViewHelper.init(getApplication());

        // Attach navigation
        new Handler().postDelayed(new SplashNavigator(this), 1500);
    }
}
