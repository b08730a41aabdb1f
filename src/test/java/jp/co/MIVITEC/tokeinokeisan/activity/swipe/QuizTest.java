/*
 * Base for the app's Robolectric tests. It drives screens as a user would: launch through the
 * splash, build each started activity with next, tap answer buttons and keypad keys, and leave
 * screens. Activities built by next are kept with their controllers so that leave can run their
 * lifecycle. Because the settings and badge state are static, firstStart rewrites them all before
 * every test.
 */
package jp.co.MIVITEC.tokeinokeisan.activity.swipe;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import jp.co.MIVITEC.tokeinokeisan.R;
import jp.co.MIVITEC.tokeinokeisan.activity.SplashActivity;
import jp.co.MIVITEC.tokeinokeisan.config.AppSettings;
import jp.co.MIVITEC.tokeinokeisan.config.BadgeData;
import jp.co.MIVITEC.tokeinokeisan.config.ClockDialImages;

/**
 * Starts the app from its launcher activity as a user would. Before each test the static settings
 * go back to their first values, past the first explanation and the first calc info (Robolectric
 * keeps static state between tests).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class QuizTest {

	/**
	 * Keyed by activity so that leave can find the controller that built it. Only activities built
	 * through next are present.
	 */
	private static final Map<Activity, ActivityController<? extends Activity>> controllers = new HashMap<>();

	@Before
	public void firstStart() {
		AppSettings.resultSoundOn = false;
		AppSettings.readCalcMode = 0;
		AppSettings.vibratorOn = false;
		AppSettings.clockHandAnim = true;
		AppSettings.readFirstLaunch = false;
		AppSettings.readQuestionLevel = R.id.read_question_level_1;
		AppSettings.readClockDialImage = true;
		AppSettings.calcFirstLaunch = false;
		AppSettings.calcStartClockLevel = R.id.start_clock_level_2;
		AppSettings.calcQuestionLevel = R.id.calc_question_level_2;
		AppSettings.calcAdditionFlag = true;
		AppSettings.calcSubtractionFlag = true;
		AppSettings.calcStraddleHourFlag = false;
		AppSettings.calcHourFlag = false;
		AppSettings.calcMinuteFlag = true;
		// Mirrors BadgeData's static fill, because earnedBadges is final and can only be reset in
		// place.
		Arrays.fill(BadgeData.earnedBadges, R.drawable.badge_dummy);
		BadgeData.earnedCount = 0;
		ClockDialImages.index = 0;
		// Clearing the map drops the controllers of the last test, so a stale activity cannot be
		// left by mistake.
		controllers.clear();
	}

	/** Opens the launcher activity, lets the splash's delay pass and returns the screen it opens. */
	@SuppressWarnings("unchecked")
	protected static <T extends Activity> T launch() {
		// The splash is built but not kept in controllers, so it cannot be passed to leave.
		Robolectric.buildActivity(SplashActivity.class).setup();
		// 1.5 seconds of main-looper time lets the splash's delayed start of the next screen fire.
		ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
		// The cast is unchecked. A caller that expects the wrong screen type gets a
		// ClassCastException at its assignment.
		return (T) next();
	}

	/** Builds the activity that was started first and not yet built, or returns null. */
	static Activity next() {
		// This takes the intent off the queue, so each started activity is built only once.
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		if (intent == null) return null;
		try {
			ActivityController<? extends Activity> controller = Robolectric.buildActivity(
					Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
			Activity activity = controller.setup().get();
			controllers.put(activity, controller);
			return activity;
		} catch (ClassNotFoundException e) {
			// A started class that cannot be found fails the test instead of being skipped.
			throw new AssertionError(e);
		}
	}

	/** Leaves the screen: pauses, stops and destroys it. */
	static void leave(Activity activity) {
		// The controller must have come from next. Any other activity gets null here and throws a
		// NullPointerException.
		controllers.get(activity).pause().stop().destroy();
	}

	static void idle() {
		// Runs only tasks that are already due, without moving the clock forward.
		ShadowLooper.idleMainLooper();
	}

	/** Lets a second pass frame by frame, drawing the window as the device would, so that animations end. */
	protected static void settle(Activity activity) {
		// Drawing into an off-screen bitmap lets view animations move on, because they advance
		// while views are drawn.
		Canvas canvas = new Canvas(Bitmap.createBitmap(320, 480, Bitmap.Config.ARGB_8888));
		// Sixty steps of 16 ms, about 960 ms in all, cover drawer and similar animations.
		for (int i = 0; i < 60; i++) {
			ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
			activity.getWindow().getDecorView().draw(canvas);
		}
	}

	static Dialog dialog() {
		// This is the last dialog created and not necessarily one that is showing. It is null when
		// no dialog has been created yet.
		return ShadowDialog.getLatestDialog();
	}

	static String text(Dialog dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}

	/** Finds the shown view with this text under root. */
	static View find(View root, String text) {
		// Returns the first match in depth-first order. Views that are hidden, or that sit under a
		// hidden parent, never match.
		if (root instanceof TextView && root.isShown() && text.equals(((TextView) root).getText().toString())) {
			return root;
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				View found = find(((ViewGroup) root).getChildAt(i), text);
				if (found != null) return found;
			}
		}
		return null;
	}

	static void drawerRow(ClockActivity activity, int position) {
		// With a null row view, the position is also passed as the item id.
		activity.drawerList.performItemClick(null, position, position);
	}

	/** Lets MediaPlayer play the app's sounds, and returns the players that the app creates. */
	static List<ShadowMediaPlayer> players() {
		List<ShadowMediaPlayer> players = new ArrayList<>();
		// Every source is given a 100 ms duration and no preparation delay, so that players
		// created from resources can prepare and start.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
		// Shadows are added in creation order, so index 0 is the first player the app makes.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
		return players;
	}

	/** Taps an answer button and the key with this label on the keypad it opens. */
	static void enter(Activity activity, int buttonId, Object label) {
		activity.findViewById(buttonId).performClick();
		// String.valueOf lets callers pass int labels. If no shown key has that label, find
		// returns null and this line throws.
		find(dialog().getWindow().getDecorView(), String.valueOf(label)).performClick();
	}
}
