/*
 * Holds the badge state as static tables that the app shares. earnedBadges and earnedCount are the
 * live progress. badgeKeys, badgeDrawables and badgeViewIds are parallel tables of 20 entries,
 * indexed 0 to 19. Code that earns or loses a badge must update both the array and the count, so
 * that slots below earnedCount hold real ids and slots above it hold badge_dummy.
 */
package jp.co.MIVITEC.tokeinokeisan.config;

import java.util.Arrays;

import jp.co.MIVITEC.tokeinokeisan.R;

/**
 * The badges: every badge there is, and the ones earned, one slot each. PreferenceStore copies the
 * earned slots to and from BADGE_PREFS.
 */
public final class BadgeData {

	/**
	 * One slot per badge: the drawable id earned there, or badge_dummy when empty. Earned badges
	 * are packed at the front in the order they were earned.
	 */
	public static final int[] earnedBadges = new int[20];

	/**
	 * The number of filled slots, from 0 to 20. It is also the index of the next empty slot, so
	 * with 3 badges earned the next one goes into earnedBadges[3].
	 */
	public static int earnedCount = 0;

	/**
	 * The BADGE_PREFS key of each slot. The keys sort in slot order, so the greatest one is the
	 * last earned badge.
	 */
	public static final String[] badgeKeys = {
		"BADGE_00_SPK", "BADGE_01_SPK", "BADGE_02_SPK", "BADGE_03_SPK", "BADGE_04_SPK",
		"BADGE_05_SPK", "BADGE_06_SPK", "BADGE_07_SPK", "BADGE_08_SPK", "BADGE_09_SPK",
		"BADGE_10_SPK", "BADGE_11_SPK", "BADGE_12_SPK", "BADGE_13_SPK", "BADGE_14_SPK",
		"BADGE_15_SPK", "BADGE_16_SPK", "BADGE_17_SPK", "BADGE_18_SPK", "BADGE_19_SPK"
	};

	/**
	 * The full set of badges in fixed order. Index i is badge i and not slot i, because
	 * earnedBadges stores these ids in the order they were earned.
	 */
	public static final int[] badgeDrawables = {
		R.drawable.badge_00, R.drawable.badge_01, R.drawable.badge_02, R.drawable.badge_03,
		R.drawable.badge_04, R.drawable.badge_05, R.drawable.badge_06, R.drawable.badge_07,
		R.drawable.badge_08, R.drawable.badge_09, R.drawable.badge_10, R.drawable.badge_11,
		R.drawable.badge_12, R.drawable.badge_13, R.drawable.badge_14, R.drawable.badge_15,
		R.drawable.badge_16, R.drawable.badge_17, R.drawable.badge_18, R.drawable.badge_19
	};

	/**
	 * The ImageView of each slot in activity_badge.
	 */
	public static final int[] badgeViewIds = {
		R.id.badge_view_00, R.id.badge_view_01, R.id.badge_view_02, R.id.badge_view_03,
		R.id.badge_view_04, R.id.badge_view_05, R.id.badge_view_06, R.id.badge_view_07,
		R.id.badge_view_08, R.id.badge_view_09, R.id.badge_view_10, R.id.badge_view_11,
		R.id.badge_view_12, R.id.badge_view_13, R.id.badge_view_14, R.id.badge_view_15,
		R.id.badge_view_16, R.id.badge_view_17, R.id.badge_view_18, R.id.badge_view_19
	};

	static {
		// Without this fill, empty slots would hold 0 instead of the dummy drawable id. The tests
		// reset the array the same way between runs.
		Arrays.fill(earnedBadges, R.drawable.badge_dummy);
	}
}
