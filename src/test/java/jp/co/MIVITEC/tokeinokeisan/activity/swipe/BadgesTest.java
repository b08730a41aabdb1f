/*
 * Tests how badges are won and lost. A right answer earns a badge and a wrong one takes the last
 * one away. Each change is written to the BADGE_PREFS preferences only when the started writer
 * service runs, so every step that checks preferences first calls runStartedService. It also tests
 * the badge screen's display, spin and delete-all menu, and the trophy given for all 20 badges.
 */
package jp.co.MIVITEC.tokeinokeisan.activity.swipe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import jp.co.MIVITEC.tokeinokeisan.R;
import jp.co.MIVITEC.tokeinokeisan.activity.BadgeActivity;
import jp.co.MIVITEC.tokeinokeisan.activity.ReadActivity;
import jp.co.MIVITEC.tokeinokeisan.config.BadgeData;
import jp.co.MIVITEC.tokeinokeisan.config.PreferenceStore;
import jp.co.MIVITEC.tokeinokeisan.service.BadgeSharedPreferencesWriterService;

public class BadgesTest extends QuizTest {

	/**
	 * Mode 0 (MODE_PRIVATE) opens the same preference file that the app and PreferenceStore use.
	 */
	private static SharedPreferences badgePrefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("BADGE_PREFS", 0);
	}

	/** Runs the service that the app started last, as the system would. */
	private static void runStartedService() {
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		// handleIntent runs onHandleIntent synchronously on the test thread, so the preferences
		// are written once this line returns.
		Robolectric.buildIntentService(BadgeSharedPreferencesWriterService.class, intent).create().handleIntent();
	}

	/**
	 * Enters only the hour. That is a whole answer at read level 1, because firstStart sets that
	 * level and its minute is always 0. The wrong hour hour % 12 + 1 always differs from the right
	 * one: 12 gives 1 and 5 gives 6.
	 */
	private static void answer(ReadActivity read, boolean right) {
		enter(read, R.id.hour_btn, right ? read.question.hour : read.question.hour % 12 + 1);
		read.findViewById(R.id.ok_btn).performClick();
	}

	@Test
	public void badgesAreWonAndLost() {
		ReadActivity read = launch();
		answer(read, true);
		// Until the service runs, BADGE_00_SPK is not in the preferences, even though earnedCount
		// has already changed.
		runStartedService();
		assertEquals(1, BadgeData.earnedCount);
		assertEquals(BadgeData.earnedBadges[0], badgePrefs().getInt("BADGE_00_SPK", 0));
		assertEquals(BadgeData.earnedBadges[0],
				shadowOf(((ImageView) dialog().findViewById(R.id.badge_earn_image)).getDrawable()).getCreatedFromResId());
		assertEquals("You won a badge!", text(dialog(), R.id.badge_earn_massage));

		// The result dialog already shows the loss before the service runs. Only the preferences
		// wait for it.
		answer(read, false);
		assertEquals("Mistake", text(dialog(), R.id.result_message));
		assertEquals("You lost a badge.", text(dialog(), R.id.badge_earn_massage));
		runStartedService();
		assertEquals(0, BadgeData.earnedCount);
		assertEquals(R.drawable.badge_dummy, BadgeData.earnedBadges[0]);
		// Losing the only badge removes its key rather than writing the dummy id, so the file ends
		// up empty.
		assertTrue(badgePrefs().getAll().isEmpty());

		// With no badges held, a wrong answer takes nothing away and leaves the badge message
		// empty.
		answer(read, false);
		assertEquals(0, BadgeData.earnedCount);
		assertEquals("", text(dialog(), R.id.badge_earn_massage));
	}

	/** Earning fills the first empty slot with an unowned badge; losing clears the last one. */
	@Test
	public void badgeSlotsAndPrefsFollowEachOther() {
		ReadActivity read = launch();
		// Calls earnBadge directly 20 times. The count rises by exactly 1 per call, and the
		// service runs after each one so that every slot's key is written.
		for (int i = 0; i < 20; i++) {
			assertEquals(i, BadgeData.earnedCount);
			read.earnBadge();
			runStartedService();
		}
		assertEquals(20, badgePrefs().getAll().size());
		for (int i = 0; i < 20; i++) {
			// Each pair of slots is compared, which checks that no badge is handed out twice
			// across the 20 slots.
			for (int j = 0; j < i; j++) assertFalse(BadgeData.earnedBadges[i] == BadgeData.earnedBadges[j]);
		}
		// With every slot full, earnBadge is expected to return this fixed value. The next right
		// answer then shows the all-won message instead of a new badge.
		assertEquals(-16645663, read.earnBadge());
		answer(read, true);
		assertEquals("You have won every badge!", text(dialog(), R.id.badge_earn_massage));

		// A copy of the slots, taken before any are lost, so they can be compared after the reload
		// below.
		int[] earned = BadgeData.earnedBadges.clone();
		read.loseBadge();
		runStartedService();
		read.loseBadge();
		runStartedService();
		assertEquals(18, BadgeData.earnedCount);
		assertEquals(R.drawable.badge_dummy, BadgeData.earnedBadges[18]);
		assertEquals(R.drawable.badge_dummy, BadgeData.earnedBadges[19]);
		assertEquals(18, badgePrefs().getAll().size());
		// Losing a badge deletes the key of the slot it cleared, so keys 18 and 19 are both gone
		// after two losses.
		assertFalse(badgePrefs().contains("BADGE_18_SPK"));

		// Reloading from the preferences rebuilds the same 18 slots, in the same order and with
		// the dummy after them. This shows that the file and the static arrays agree.
		PreferenceStore.loadBadges(badgePrefs());
		assertEquals(18, BadgeData.earnedCount);
		assertEquals(earned[17], BadgeData.earnedBadges[17]);
		assertEquals(R.drawable.badge_dummy, BadgeData.earnedBadges[18]);
	}

	@Test
	public void badgeScreenShowsSpinsAndDeletes() {
		// The preferences are seeded before launch, so the splash loads two badges into slots 0
		// and 1 in key order. commit writes them synchronously.
		badgePrefs().edit().putInt("BADGE_00_SPK", R.drawable.badge_07).putInt("BADGE_01_SPK", R.drawable.badge_03).commit();
		ReadActivity read = launch();
		read.findViewById(R.id.view_badges_btn).performClick();
		BadgeActivity badges = (BadgeActivity) next();
		assertEquals("2 badges", ((TextView) badges.findViewById(R.id.number_earned_badges)).getText().toString());
		ImageView second = (ImageView) badges.findViewById(BadgeData.badgeViewIds[1]);
		assertEquals(R.drawable.badge_03, shadowOf(second.getDrawable()).getCreatedFromResId());
		// A single ACTION_DOWN on a badge is enough to start its spin animation.
		second.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
		assertNotNull(second.getAnimation());

		shadowOf(badges).clickMenuItem(R.id.delete_all_badge_menu);
		Dialog ask = dialog();
		// Answering No keeps every badge and leaves the screen open.
		ask.findViewById(R.id.delete_all_badge_no_btn).performClick();
		assertEquals(2, BadgeData.earnedCount);
		assertFalse(badges.isFinishing());

		shadowOf(badges).clickMenuItem(R.id.delete_all_badge_menu);
		// The Yes button is taken from the dialog fetched before, so this relies on the menu
		// showing that same Dialog object again.
		ask.findViewById(R.id.delete_all_badge_yes_btn).performClick();
		assertEquals(0, BadgeData.earnedCount);
		assertEquals(R.drawable.badge_dummy, BadgeData.earnedBadges[0]);
		assertTrue(badgePrefs().getAll().isEmpty());
		assertNotNull(ShadowToast.getLatestToast());
		// After deleting everything, the screen shows a toast and finishes itself.
		assertTrue(badges.isFinishing());
	}

	@Test
	public void allBadgesGiveTheTrophy() {
		// The listener is set before launch so that it catches the player the badge screen
		// creates.
		List<ShadowMediaPlayer> players = players();
		SharedPreferences.Editor editor = badgePrefs().edit();
		// All 20 keys are filled with the 20 badge ids, which the badge screen treats as a full
		// set.
		for (int i = 0; i < 20; i++) editor.putInt(BadgeData.badgeKeys[i], BadgeData.badgeDrawables[i]);
		editor.commit();
		ReadActivity read = launch();
		read.findViewById(R.id.view_badges_btn).performClick();
		next();
		assertNotNull(ShadowToast.getLatestToast());
		assertEquals(R.raw.sound_trophy, players.get(0).getSourceResId());
		assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
	}
}
