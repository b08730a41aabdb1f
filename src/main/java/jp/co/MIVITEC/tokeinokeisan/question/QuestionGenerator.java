/*
 * Produces random clock-reading and clock-arithmetic exercises from one shared instance. Each call
 * takes the previous question, or else the hour and minute remembered from the last call, and
 * redraws until the new hour differs from that hour. The random minute draws are also redrawn when
 * they equal the previous minute. Level settings in AppSettings pick the minute step (whole hour,
 * 10, 5 or 1), and the calc settings also pick the operator and the deltas. An unknown level id is
 * reset to level 1 in AppSettings.
 */
package jp.co.MIVITEC.tokeinokeisan.question;

import java.util.Random;

import jp.co.MIVITEC.tokeinokeisan.R;
import jp.co.MIVITEC.tokeinokeisan.config.AppSettings;

public class QuestionGenerator {

	private static QuestionGenerator instance = new QuestionGenerator();
	private Random random = new Random();

	int hour;
	int hourDelta;
	int minute;
	int minuteDelta;
	/**
	 * -1 matches no generated value, so the first call never has to redraw.
	 */
	int previousHour = -1;
	int previousMinute = -1;

	private QuestionGenerator() {
		hour = 0;
		minute = 0;
	}

	private int randomMultiple(int base, int multiple) {
		int value = 0;
		boolean isAlreadyGenerated;
		do {
			// nextInt(base) gives 0 to base-1, so (6, 10) yields 0, 10, ..., 50 and (12, 5) yields
			// 0 to 55 in fives.
			value = random.nextInt(base) * multiple;
			if (previousMinute == value) {
				isAlreadyGenerated = true;
			} else {
				isAlreadyGenerated = false;
			}
			// 生成済の数値と同じであったら、乱数生成をやり直す
		} while (isAlreadyGenerated);

		return value;
	}

	private int randomNonZeroMultiple(int base, int multiple) {
		int value = 0;
		boolean isAlreadyGenerated;
		do {
			// Shifting nextInt(base - 1) up by one gives 1 to base-1: (6, 10) yields 10 to 50 and
			// (60, 1) yields 1 to 59, so zero never comes out.
			value = (random.nextInt(base - 1) + 1) * multiple;
			// This is also compared with previousMinute, so a delta never equals the last
			// question's minute.
			if (previousMinute == value) {
				isAlreadyGenerated = true;
			} else {
				isAlreadyGenerated = false;
			}
			// 生成済の数値と同じであったら、乱数生成をやり直す
		} while (isAlreadyGenerated);

		return value;
	}

	public static QuestionGenerator getInstance() {
		return instance;
	}

	public Question nextReadQuestion(Question pastQuestion) {

		// With null, previousHour and previousMinute keep the values stored by the last call of
		// either method.
		if (pastQuestion != null) {
			previousHour = pastQuestion.hour;
			previousMinute = pastQuestion.minute;
		}

		boolean isAlreadyGenerated;
		// 1 以上 12 以下の範囲の数字を求める
		do {
			hour = random.nextInt(12) + 1;
			if (previousHour == hour) {
				isAlreadyGenerated = true;
			} else {
				isAlreadyGenerated = false;
			}
			// 生成済の数値と同じであったら、乱数生成をやり直す
		} while (isAlreadyGenerated);

		switch (AppSettings.readQuestionLevel) {
		case R.id.read_question_level_1:
			// Level 1 is fixed at 0 and skips the repeat check, so consecutive questions share the
			// minute.
			minute = 0;
			break;
		case R.id.read_question_level_2:
			minute = randomMultiple(6, 10);
			break;
		case R.id.read_question_level_3:
			minute = randomMultiple(12, 5);
			break;
		case R.id.read_question_level_4:
			minute = randomMultiple(60, 1);
			break;
		default:
			minute = 0;
			AppSettings.readQuestionLevel = R.id.read_question_level_1;
			break;
		}

		return new Question(hour, minute);
	}

	public Question nextCalcQuestion(Question pastQuestion) {

		if (pastQuestion != null) {
			previousHour = pastQuestion.hour;
			previousMinute = pastQuestion.minute;
		} else {
			// 前回の問題がなければ、保持している前回の時刻を前回の出題とする。
			// Before any question has been made this start point is (-1, -1). Its operator is the
			// Question constructor default.
			pastQuestion = new Question(previousHour, previousMinute);
		}

		boolean isAlreadyGenerated;
		// 1 以上 12 以下の範囲の数字を求める
		do {
			hour = random.nextInt(12) + 1;
			if (previousHour == hour) {
				isAlreadyGenerated = true;
			} else {
				isAlreadyGenerated = false;
			}
			// 生成済の数値と同じであったら、乱数生成をやり直す
		} while (isAlreadyGenerated);

		switch (AppSettings.calcStartClockLevel) {
		case R.id.start_clock_level_1:
			minute = 0;
			break;
		case R.id.start_clock_level_2:
			minute = randomMultiple(6, 10);
			break;
		case R.id.start_clock_level_3:
			minute = randomMultiple(12, 5);
			break;
		case R.id.start_clock_level_4:
			minute = randomMultiple(60, 1);
			break;
		default:
			minute = 0;
			AppSettings.calcStartClockLevel = R.id.start_clock_level_1;
			break;
		}

		Question nextQuestion = new Question(hour, minute);

		final int PLUS = R.string.addition_label;
		final int MINUS = R.string.subtraction_label;

		// If neither operator flag is set, no branch below matches and subtraction is kept.
		int operatorLabel = MINUS;
		// Here calcAdditionFlag is true, so the past question built from a null argument carries
		// the addition label. The first question after a null is therefore subtraction, and later
		// questions alternate.
		if (AppSettings.calcAdditionFlag && AppSettings.calcSubtractionFlag) {

			// 同じ方向の問題の連続出題は行わないようにする

			if (pastQuestion.operatorLabel == PLUS) {
				operatorLabel = MINUS;
			} else {
				operatorLabel = PLUS;
			}

		} else if (AppSettings.calcAdditionFlag && !AppSettings.calcSubtractionFlag) {

			operatorLabel = PLUS;

		} else if (!AppSettings.calcAdditionFlag && AppSettings.calcSubtractionFlag) {

			operatorLabel = MINUS;

		}
		nextQuestion.operatorLabel = operatorLabel;

		if (AppSettings.calcMinuteFlag) {
			if (AppSettings.calcQuestionLevel == R.id.calc_question_level_1) {
				minuteDelta = 0;
			} else {
				switch (AppSettings.calcQuestionLevel) {
				case R.id.calc_question_level_2:
					minuteDelta = randomNonZeroMultiple(6, 10);
					break;
				case R.id.calc_question_level_3:
					minuteDelta = randomNonZeroMultiple(12, 5);
					break;
				case R.id.calc_question_level_4:
					minuteDelta = randomNonZeroMultiple(60, 1);
					break;
				default:
					minuteDelta = 0;
					AppSettings.calcQuestionLevel = R.id.calc_question_level_1;
					break;
				}
				// Only the default case leaves 0 here, so an unknown level gets a 10-minute delta
				// after being reset.
				if (minuteDelta == 0) {
					minuteDelta = 10;
				}
			}
		} else {
			minuteDelta = 0;
		}
		nextQuestion.minuteDelta = minuteDelta;

		if (AppSettings.calcHourFlag) {
			// nextInt(11) is 0 to 10, so the hour delta is 1 to 11.
			hourDelta = 1 + random.nextInt(11);
		} else {
			hourDelta = 0;
		}
		nextQuestion.hourDelta = hourDelta;

		return nextQuestion;
	}
}
