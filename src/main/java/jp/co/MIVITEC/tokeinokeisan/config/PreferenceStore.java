/*
 * Copies settings and badge state between SharedPreferences and the static fields of AppSettings,
 * ClockDialImages and BadgeData. Each load method passes the field's current value as the default,
 * so a missing key leaves that value in place. Each save method writes the same keys and commits
 * synchronously. Keys must stay identical between a paired load and save method, or saved values
 * are ignored on the next load.
 */
package jp.co.MIVITEC.tokeinokeisan.config;

import android.content.SharedPreferences;

import java.util.Set;
import java.util.TreeSet;

import jp.co.MIVITEC.tokeinokeisan.R;

public class PreferenceStore {

	public static void loadSettings(SharedPreferences pref) {
		AppSettings.resultSoundOn = pref.getBoolean("FLAG_RESULT_SOUND_ON_SPK", AppSettings.resultSoundOn);
		AppSettings.readClockDialImage = pref.getBoolean("READ_CLOCK_DIAL_IMAGE_ON_SPK", AppSettings.readClockDialImage);
		AppSettings.vibratorOn = pref.getBoolean("VIBRATOR_FALG_SPK",
				AppSettings.vibratorOn);
		AppSettings.clockHandAnim = pref.getBoolean("CLOCKHAND_ANIM_FALG_SPK", AppSettings.clockHandAnim);

		// Only the default is range-checked here; a stored value is taken as it is. saveSettings
		// writes 0 in place of an index at or past dialImages.length.
		ClockDialImages.index = pref
				.getInt("CURRENT_CLOCK_DIAL_ARRAY_INDEX_SPK",
						ClockDialImages.index < ClockDialImages.dialImages.length ? ClockDialImages.index : 0);

		AppSettings.readCalcMode = pref
				.getInt("READ_CALC_MODE_SPK", AppSettings.readCalcMode);
	}

	public static void updateBadges(SharedPreferences pref, boolean earn) {
		SharedPreferences.Editor editor = pref.edit();
		// true ならバッジを書き込み、false なら最後のキーを削除する
		if (earn) {
			// badgeKeys and earnedBadges are parallel arrays. The first dummy ends the run, and later
			// slots are not written.
			for (int i = 0; i < BadgeData.earnedBadges.length; i++) {
				if (BadgeData.earnedBadges[i] == R.drawable.badge_dummy) {
					break;
				}
				editor.putInt(BadgeData.badgeKeys[i], BadgeData.earnedBadges[i]);
			}
		} else {
			int prefCount = pref.getAll().size();
			if (prefCount != 0) {
				Set<String> keys = pref.getAll().keySet();
				// String order is not numeric: of keys b1, b2 and b10, b2 sorts last, because b10
				// sorts before it.
				TreeSet<String> sortedKeys = new TreeSet<>(keys);
				// 辞書順で deleteKey を選出
				String deleteKey = sortedKeys.last();
				// 削除
				editor.remove(deleteKey);
			}
		}
		// Runs in every case, even when the file was empty and nothing was changed.
		editor.commit();
	}

	public static void saveSettings(SharedPreferences pref) {
		SharedPreferences.Editor editor = pref.edit();
		editor.putBoolean("FLAG_RESULT_SOUND_ON_SPK", AppSettings.resultSoundOn);
		editor.putBoolean("READ_CLOCK_DIAL_IMAGE_ON_SPK", AppSettings.readClockDialImage);
		editor.putBoolean("VIBRATOR_FALG_SPK", AppSettings.vibratorOn);
		editor.putBoolean("CLOCKHAND_ANIM_FALG_SPK", AppSettings.clockHandAnim);
		editor.putInt("CURRENT_CLOCK_DIAL_ARRAY_INDEX_SPK",
				ClockDialImages.index < ClockDialImages.dialImages.length ? ClockDialImages.index : 0);
		editor.putInt("READ_CALC_MODE_SPK",	AppSettings.readCalcMode);
		editor.commit();
	}

	/**
	 * The first-launch flag and read level are not part of loadSettings, so callers must load them
	 * separately.
	 */
	public static void loadFirstLaunch(SharedPreferences pref) {
		AppSettings.readFirstLaunch = pref.getBoolean(
				"READ_FIRST_LAUNCH_SPK", AppSettings.readFirstLaunch);
		AppSettings.readQuestionLevel = pref.getInt("READ_QUESTION_LEVEL_SPK", AppSettings.readQuestionLevel);
	}
	public static void saveFirstLaunch(SharedPreferences pref) {
		SharedPreferences.Editor editor = pref.edit();
		editor.putBoolean("READ_FIRST_LAUNCH_SPK", AppSettings.readFirstLaunch);
		editor.putInt("READ_QUESTION_LEVEL_SPK", AppSettings.readQuestionLevel);
		editor.commit();
	}

	/**
	 * The calc group has its own keys and is loaded and saved independently of the other groups.
	 */
	public static void loadCalcSettings(SharedPreferences pref) {
		AppSettings.calcFirstLaunch = pref.getBoolean("CALC_FIRST_LAUNCH_SPK", AppSettings.calcFirstLaunch);
		AppSettings.calcStartClockLevel = pref.getInt("CALC_START_CLOCK_LEVEL_SPK", AppSettings.calcStartClockLevel);
		AppSettings.calcQuestionLevel = pref.getInt("CALC_QUESTION_LEVEL_SPK", AppSettings.calcQuestionLevel);
		AppSettings.calcAdditionFlag = pref.getBoolean("CALC_ADDITION_FLAG_SPK", AppSettings.calcAdditionFlag);
		AppSettings.calcSubtractionFlag = pref.getBoolean("CALC_SUBTRACTION_FLAG_SPK", AppSettings.calcSubtractionFlag);
		AppSettings.calcStraddleHourFlag = pref.getBoolean("CALC_STRADDLE_HOUR_FLAG_SPK", AppSettings.calcStraddleHourFlag);
		AppSettings.calcHourFlag = pref.getBoolean("CALC_HOUR_FLAG_SPK", AppSettings.calcHourFlag);
		AppSettings.calcMinuteFlag = pref.getBoolean("CALC_MINUTE_FLAG_SPK", AppSettings.calcMinuteFlag);
	}
	public static void saveCalcSettings(SharedPreferences pref) {
		SharedPreferences.Editor editor = pref.edit();

		editor.putBoolean("CALC_FIRST_LAUNCH_SPK", AppSettings.calcFirstLaunch);
		editor.putInt("CALC_START_CLOCK_LEVEL_SPK", AppSettings.calcStartClockLevel);
		editor.putInt("CALC_QUESTION_LEVEL_SPK", AppSettings.calcQuestionLevel);
		editor.putBoolean("CALC_ADDITION_FLAG_SPK", AppSettings.calcAdditionFlag);
		editor.putBoolean("CALC_SUBTRACTION_FLAG_SPK", AppSettings.calcSubtractionFlag);
		editor.putBoolean("CALC_STRADDLE_HOUR_FLAG_SPK", AppSettings.calcStraddleHourFlag);
		editor.putBoolean("CALC_HOUR_FLAG_SPK", AppSettings.calcHourFlag);
		editor.putBoolean("CALC_MINUTE_FLAG_SPK", AppSettings.calcMinuteFlag);

		editor.commit();
	}

	public static void loadBadges(SharedPreferences pref) {
		// earnedCount is the size of the whole preferences file, not the number of non-dummy slots
		// read below.
		BadgeData.earnedCount = pref.getAll().size();
		for (int i = 0; i < BadgeData.earnedBadges.length; i++) {
			// A slot with no stored key reads as badge_dummy, the same marker that updateBadges
			// stops at.
			BadgeData.earnedBadges[i] = pref.getInt(BadgeData.badgeKeys[i], R.drawable.badge_dummy);
		}
	}	

}
