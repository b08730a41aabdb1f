/*
 * Holds app-wide settings as mutable static fields shared by every screen. The initial values are
 * defaults: PreferenceStore's load methods keep them when a key is missing and overwrite them
 * otherwise.
 */
package jp.co.MIVITEC.tokeinokeisan.config;

import jp.co.MIVITEC.tokeinokeisan.R;

public final class AppSettings {

	public static String versionName;

	public static boolean resultSoundOn = false;

	public static int readCalcMode = 0;

	public static boolean vibratorOn = false;
	/**
	 * Android vibration patterns alternate off and on durations, starting with off, so this gives
	 * no delay and then four 30 ms pulses with 30 ms gaps.
	 */
	public static final long[] vibratePattern = new long[] { 0, 30, 30, 30, 30, 30, 30, 30 };

	public static boolean clockHandAnim = true;

	public static String pendingText = null;

	public static boolean readFirstLaunch = true;
	public static int readQuestionLevel;
	public static boolean readClockDialImage = true;

	public static boolean calcFirstLaunch = true;
	public static int calcStartClockLevel;
	public static int calcQuestionLevel;
	public static boolean calcAdditionFlag;
	public static boolean calcSubtractionFlag;
	public static boolean calcStraddleHourFlag;
	public static boolean calcHourFlag;
	public static boolean calcMinuteFlag;

	static {
		// Levels are stored as view ids, which QuestionGenerator switches on.
		readQuestionLevel = R.id.read_question_level_1;
		calcStartClockLevel = R.id.start_clock_level_2;
		calcQuestionLevel = R.id.calc_question_level_2;

		calcAdditionFlag = true;
		calcSubtractionFlag = true;
		calcStraddleHourFlag = false;
		calcHourFlag = false;
		calcMinuteFlag = true;
	}
}
