/*
 * Checks that the shared question generator draws clock times within the limits set in the static
 * AppSettings fields, which each test assigns before calling it. Every question is passed back as
 * the previous one for the next call, so the tests can check that the hour never repeats twice in
 * a row and that the operator alternates when both are on.
 */
package jp.co.MIVITEC.tokeinokeisan.question;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import jp.co.MIVITEC.tokeinokeisan.R;
import jp.co.MIVITEC.tokeinokeisan.config.AppSettings;

public class QuestionGeneratorTest {

	private final QuestionGenerator generator = QuestionGenerator.getInstance();

	/** Each read level draws its minutes; the hour is never the last one again. */
	@Test
	public void readLevelsAndHours() {
		int[] levels = { R.id.read_question_level_1, R.id.read_question_level_2,
				R.id.read_question_level_3, R.id.read_question_level_4 };
		// The minute must be a multiple of the level's step: 60 pins it to 0 at level 1, while 1
		// lets level 4 give any minute.
		int[] steps = { 60, 10, 5, 1 };
		for (int i = 0; i < levels.length; i++) {
			AppSettings.readQuestionLevel = levels[i];
			// A null previous question starts the chain with nothing to avoid.
			Question last = generator.nextReadQuestion(null);
			for (int n = 0; n < 200; n++) {
				Question question = generator.nextReadQuestion(last);
				assertTrue(question.hour >= 1 && question.hour <= 12);
				assertNotEquals(last.hour, question.hour);
				assertEquals(0, question.minute % steps[i]);
				assertTrue(question.minute >= 0 && question.minute < 60);
				last = question;
			}
		}
		// A level of 0 matches none of the level ids, and the generator then gives a whole hour
		// and writes level 1 back into the setting.
		AppSettings.readQuestionLevel = 0;
		assertEquals(0, generator.nextReadQuestion(null).minute);
		assertEquals(R.id.read_question_level_1, AppSettings.readQuestionLevel);
	}

	/** With + and − both on the operator alternates; otherwise it is the one that is on. */
	@Test
	public void calcOperatorsAndDeltas() {
		AppSettings.calcStartClockLevel = R.id.start_clock_level_2;
		AppSettings.calcQuestionLevel = R.id.calc_question_level_2;
		AppSettings.calcAdditionFlag = true;
		AppSettings.calcSubtractionFlag = true;
		AppSettings.calcHourFlag = true;
		AppSettings.calcMinuteFlag = true;
		Question last = generator.nextCalcQuestion(null);
		for (int n = 0; n < 100; n++) {
			Question question = generator.nextCalcQuestion(last);
			assertNotEquals(last.operatorLabel, question.operatorLabel);
			assertNotEquals(last.hour, question.hour);
			assertEquals(0, question.minute % 10);
			assertEquals(0, question.minuteDelta % 10);
			assertTrue(question.minuteDelta >= 10 && question.minuteDelta <= 50);
			assertTrue(question.hourDelta >= 1 && question.hourDelta <= 11);
			last = question;
		}
		// With only addition and minutes left on at level 1, both deltas come back 0 and every
		// question is an addition.
		AppSettings.calcSubtractionFlag = false;
		AppSettings.calcHourFlag = false;
		AppSettings.calcQuestionLevel = R.id.calc_question_level_1;
		for (int n = 0; n < 3; n++) {
			last = generator.nextCalcQuestion(last);
			assertEquals(R.string.addition_label, last.operatorLabel);
			assertEquals(0, last.hourDelta);
			assertEquals(0, last.minuteDelta);
		}
		AppSettings.calcAdditionFlag = false;
		AppSettings.calcSubtractionFlag = true;
		assertEquals(R.string.subtraction_label, generator.nextCalcQuestion(last).operatorLabel);
	}
}
