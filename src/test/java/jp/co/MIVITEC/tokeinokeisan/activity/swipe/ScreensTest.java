/*
 * Tests screen-level behaviour: the splash's version text, delay and saved mode; the drawer, with
 * its rows and dialogs in the English and Japanese locales; the sister-app button; the settings
 * screen, whose values survive a restart through the preferences; the result sounds and vibration;
 * and the ad banner's lifecycle. Preferences are written before a launch to seed its state.
 * Activities are built through QuizTest's helpers so that they can be left later.
 */
package jp.co.MIVITEC.tokeinokeisan.activity.swipe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.media.AudioManager;
import android.os.Vibrator;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import jp.co.MIVITEC.tokeinokeisan.R;
import jp.co.MIVITEC.tokeinokeisan.activity.BadgeActivity;
import jp.co.MIVITEC.tokeinokeisan.activity.CalcActivity;
import jp.co.MIVITEC.tokeinokeisan.activity.ReadActivity;
import jp.co.MIVITEC.tokeinokeisan.activity.SettingActivity;
import jp.co.MIVITEC.tokeinokeisan.activity.SplashActivity;
import jp.co.MIVITEC.tokeinokeisan.config.AppSettings;

public class ScreensTest extends QuizTest {

	@Test
	public void startShowsTheVersionAndOpensTheSavedMode() {
		// The keys are written as they appear, since the splash reads these exact names, and
		// commit writes them before the splash is built.
		RuntimeEnvironment.getApplication().getSharedPreferences("COMMON_SETTING_PREFS", 0).edit()
				.putInt("READ_CALC_MODE_SPK", 1).putBoolean("VIBRATOR_FALG_SPK", true).commit();
		Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		assertEquals("version 1.0", ((TextView) splash.findViewById(R.id.splash_version_name)).getText().toString());
		assertTrue(AppSettings.vibratorOn);
		// Nothing is started until the splash's delay passes.
		assertNull(next());
		ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
		assertTrue(next() instanceof CalcActivity);
		assertTrue(splash.isFinishing());
	}

	@Test
	public void homeButtonOpensAndClosesTheDrawer() {
		ReadActivity read = launch();
		DrawerLayout drawer = (DrawerLayout) read.findViewById(R.id.drawer_layout);
		// The home button toggles the drawer. settle lets the slide animation finish before the
		// state is read.
		shadowOf(read).clickMenuItem(android.R.id.home);
		settle(read);
		assertTrue(drawer.isDrawerOpen(Gravity.START));
		shadowOf(read).clickMenuItem(android.R.id.home);
		settle(read);
		assertFalse(drawer.isDrawerOpen(Gravity.START));
		// In the default locale the drawer has 3 rows in read mode and 6 in calc mode. The
		// Japanese test below expects 8 and 11.
		assertEquals(3, read.drawerList.getAdapter().getCount());
		assertEquals(6, launchCalcScreen().drawerList.getAdapter().getCount());
	}

	private static ClockActivity launchCalcScreen() {
		AppSettings.readCalcMode = 1;
		return launch();
	}

	/** Outside English every row shows; each opens its dialog or the settings, then the drawer closes. */
	@Config(qualifiers = "ja")
	@Test
	public void drawerRowsOpenTheirDialogs() {
		// Each entry is a text that row's dialog must contain. SettingActivity marks the row that
		// opens the settings screen instead of a dialog.
		String[] read = { "Level 1", "SettingActivity", "Read the clock", "Arithmetic practice",
				"Money arithmetic", "Dollar arithmetic", "Yuan arithmetic", "Rupee arithmetic" };
		String[] calc = { "Level 1", "Level 1", "Addition", "Cross the hour", "SettingActivity", "Clock arithmetic",
				"Arithmetic practice", "Money arithmetic", "Dollar arithmetic", "Yuan arithmetic", "Rupee arithmetic" };
		checkRows(launch(), read);
		checkRows(launchCalcScreen(), calc);
	}

	private static void checkRows(ClockActivity activity, String[] rows) {
		assertEquals(rows.length, activity.drawerList.getAdapter().getCount());
		for (int i = 0; i < rows.length; i++) {
			// The drawer is opened before every row, because each row closes it.
			shadowOf(activity).clickMenuItem(android.R.id.home);
			settle(activity);
			assertTrue(activity.drawerLayout.isDrawerOpen(Gravity.START));
			drawerRow(activity, i);
			settle(activity);
			if (rows[i].equals("SettingActivity")) {
				assertTrue(next() instanceof SettingActivity);
			} else {
				Dialog dialog = dialog();
				assertTrue(rows[i], dialog.isShowing());
				assertNotNull(rows[i], find(dialog.getWindow().getDecorView(), rows[i]));
				// Dismissing the dialog returns the screen to its normal state before the next
				// row.
				dialog.dismiss();
			}
			assertFalse(activity.drawerLayout.isDrawerOpen(Gravity.START));
		}
	}

	@Config(qualifiers = "ja")
	@Test
	public void sisterAppButtonLaunchesOrOpensTheStore() {
		// A fake installed package, so that the row for that app shows Open instead of a store
		// link.
		PackageInfo dollar = new PackageInfo();
		dollar.packageName = "jp.co.MIVITEC.calcdollar";
		dollar.applicationInfo = new ApplicationInfo();
		dollar.applicationInfo.packageName = dollar.packageName;
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(dollar);
		ReadActivity read = launch();

		// Row 3's app is not installed, so the button opens a store page whose URI carries the
		// app's package as the id parameter.
		drawerRow(read, 3);
		dialog().findViewById(R.id.sisterapp_download_button).performClick();
		Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("jp.co.MIVITEC.keisanganbare", store.getData().getQueryParameter("id"));

		// Row 5's app is installed, so the button launches that app's SplashActivity directly.
		drawerRow(read, 5);
		TextView button = (TextView) dialog().findViewById(R.id.sisterapp_download_button);
		assertEquals("Open", button.getText().toString());
		button.performClick();
		Intent launch = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals("jp.co.MIVITEC.calcdollar.activity.SplashActivity", launch.getComponent().getClassName());
	}

	@Test
	public void settingsAreChangedSavedAndLoaded() {
		ReadActivity read = launch();
		shadowOf(read).clickMenuItem(R.id.setting_menu);
		SettingActivity settings = (SettingActivity) next();
		assertNotNull(((AdView) settings.findViewById(R.id.adView)).request);
		((SeekBar) settings.findViewById(R.id.volume_seek_bar)).setProgress(3);
		AudioManager audio = (AudioManager) settings.getSystemService(Context.AUDIO_SERVICE);
		assertEquals(3, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		int[] checks = { R.id.result_sound_on_check, R.id.clock_dial_image_on_check, R.id.vibrate_on_check,
				R.id.clockhand_anim_on_check };
		// One click on each box flips it away from the value firstStart set.
		for (int id : checks) ((CompoundButton) settings.findViewById(id)).performClick();
		assertTrue(AppSettings.resultSoundOn);
		assertFalse(AppSettings.readClockDialImage);
		assertTrue(AppSettings.vibratorOn);
		assertFalse(AppSettings.clockHandAnim);

		shadowOf(settings).clickMenuItem(R.id.setting_ok);
		assertTrue(settings.isFinishing());
		leave(settings);
		assertNotNull(ShadowToast.getLatestToast());

		// firstStart resets the static flags, so the values after the launch can only come from
		// what OK saved to the preferences.
		firstStart();
		launch();
		assertTrue(AppSettings.resultSoundOn);
		assertFalse(AppSettings.readClockDialImage);
		assertTrue(AppSettings.vibratorOn);
		assertFalse(AppSettings.clockHandAnim);
	}

	@Test
	public void resultSoundAndVibration() {
		List<ShadowMediaPlayer> players = players();
		AppSettings.resultSoundOn = true;
		AppSettings.vibratorOn = true;
		ReadActivity read = launch();
		// With vibration on, tapping an answer button vibrates for 30 ms.
		read.findViewById(R.id.hour_btn).performClick();
		Vibrator vibrator = (Vibrator) read.getSystemService(Context.VIBRATOR_SERVICE);
		assertEquals(30, shadowOf(vibrator).getMilliseconds());
		dialog().dismiss();

		// A right answer plays the correct sound and a wrong one the incorrect sound, each on a
		// new player. By the time the second starts, the first has ended.
		read.showResultDialog(read.question.hour, read.question.minute);
		assertEquals(R.raw.sound_correct, players.get(0).getSourceResId());
		read.showResultDialog(0, 0);
		assertEquals(R.raw.sound_incorrect, players.get(1).getSourceResId());
		assertEquals(ShadowMediaPlayer.State.STARTED, players.get(1).getState());
		assertEquals(ShadowMediaPlayer.State.END, players.get(0).getState());
	}

	@Test
	public void adBannerFollowsTheScreen() {
		ReadActivity read = launch();
		AdView ad = (AdView) read.findViewById(R.id.adView);
		// The banner's ad request is marked as child-directed on every screen that shows one.
		assertTrue(ad.request.childDirected);
		assertFalse(ad.paused);
		read.findViewById(R.id.view_badges_btn).performClick();
		BadgeActivity badges = (BadgeActivity) next();
		assertTrue(((AdView) badges.findViewById(R.id.adView)).request.childDirected);
		// Leaving the read screen pauses its banner and then destroys it.
		leave(read);
		assertTrue(ad.paused);
		assertTrue(ad.destroyed);
	}
}
