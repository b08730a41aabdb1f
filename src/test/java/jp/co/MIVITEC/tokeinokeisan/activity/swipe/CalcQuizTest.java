/*
 * Tests the arithmetic mode. A start time is shifted by a number of hours and minutes, and the
 * player enters the result. The tests cover the before and after wording, the way the check undoes
 * the shift across the hour and the 12-hour wrap, the rules for drawing questions, how the start
 * mode is saved, the four setting dialogs and their saved values, and how the info pages cycle.
 * Most tests set AppSettings fields and then call refreshDisplay to draw a new question with them.
 */
package jp.co.MIVITEC.tokeinokeisan.activity.swipe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.CompoundButton;

import org.junit.Test;

import jp.co.MIVITEC.tokeinokeisan.R;
import jp.co.MIVITEC.tokeinokeisan.activity.CalcActivity;
import jp.co.MIVITEC.tokeinokeisan.activity.ReadActivity;
import jp.co.MIVITEC.tokeinokeisan.config.AppSettings;
import jp.co.MIVITEC.tokeinokeisan.question.Question;

public class CalcQuizTest extends QuizTest {

	/**
	 * With mode 1 the splash opens CalcActivity instead of ReadActivity.
	 */
	private static CalcActivity launchCalc() {
		AppSettings.readCalcMode = 1;
		return launch();
	}

	private static String result(CalcActivity calc) {
		calc.findViewById(R.id.ok_btn).performClick();
		return text(dialog(), R.id.result_message);
	}

	@Test
	public void calcQuizChecksTheShiftedTime() {
		CalcActivity calc = launchCalc();
		Question question = calc.question;
		// The question's operator label decides the direction. Addition reads as "after" and
		// subtraction as "before".
		boolean plus = question.operatorLabel == R.string.addition_label;
		assertEquals(plus ? "after" : "before", calc.calcPrefixText.getText().toString());
		assertEquals(question.minuteDelta + " minutes", calc.calcMinuteText.getText().toString());

		// The hour is entered unchanged because firstStart turns straddling off, so the shifted
		// time stays within the start hour. For example, 3:20 after 15 minutes is entered as hour
		// 3 and minute 35.
		enter(calc, R.id.hour_btn, question.hour);
		enter(calc, R.id.minute_p1_btn, question.minute + (plus ? question.minuteDelta : -question.minuteDelta));
		assertEquals("Right!", result(calc));
	}

	/** The entered time is shifted back across the hour and wrapped into 1 to 12. */
	@Test
	public void calcAnswerCheckUndoesTheOperation() {
		CalcActivity calc = launchCalc();
		AppSettings.calcStartClockLevel = R.id.start_clock_level_4;
		((ClockActivity) calc).refreshDisplay();
		// Traces: 12:50 plus 1:20 is 2:10. 1:10 minus 20 minutes is 12:50, which wraps from 0 to
		// 12. 2:05 minus 3 hours is 11:05. 11:45 plus 2:30 is 2:15, so entering hour 1 with 15 is
		// a mistake.
		Object[][] cases = {
				// start hour, minute, operator, hours, minutes, answer hour, tens, ones, right
				{ 12, 50, R.string.addition_label, 1, 20, 2, 1, 0, "Right!" },
				{ 1, 10, R.string.subtraction_label, 0, 20, 12, 5, 0, "Right!" },
				{ 2, 5, R.string.subtraction_label, 3, 0, 11, 0, 5, "Right!" },
				{ 11, 45, R.string.addition_label, 2, 30, 2, 1, 5, "Right!" },
				{ 11, 45, R.string.addition_label, 2, 30, 1, 1, 5, "Mistake" } };
		// The question fields are overwritten directly, without a redraw, so only the answer check
		// is tested and not the drawing.
		for (Object[] c : cases) {
			calc.question.hour = (Integer) c[0];
			calc.question.minute = (Integer) c[1];
			calc.question.operatorLabel = (Integer) c[2];
			calc.question.hourDelta = (Integer) c[3];
			calc.question.minuteDelta = (Integer) c[4];
			// Each case enters a fresh hour, tens and ones, so nothing left from the case before
			// affects the check.
			enter(calc, R.id.hour_btn, c[5]);
			enter(calc, R.id.minute_p10_btn, c[6]);
			enter(calc, R.id.minute_p1_btn, c[7]);
			assertEquals(c[8], result(calc));
		}
	}

	/** Without straddling, additions stay within the hour and subtractions above minute 0. */
	@Test
	public void calcQuestionsAreRedrawnByTheRules() {
		CalcActivity calc = launchCalc();
		AppSettings.calcStartClockLevel = R.id.start_clock_level_4;
		AppSettings.calcQuestionLevel = R.id.calc_question_level_4;
		// Fifty random draws at level 4 with straddling off. Every addition must stay below minute
		// 60 and every subtraction must stay at minute 0 or above.
		for (int i = 0; i < 50; i++) {
			((ClockActivity) calc).refreshDisplay();
			Question q = calc.question;
			if (q.operatorLabel == R.string.addition_label) assertTrue(q.minute + q.minuteDelta < 60);
			else assertTrue(q.minute - q.minuteDelta >= 0);
		}
		// At start level 1 with addition turned off, the question has no minute shift, yet the
		// one-digit minute button is still shown.
		AppSettings.calcStartClockLevel = R.id.start_clock_level_1;
		AppSettings.calcAdditionFlag = false;
		((ClockActivity) calc).refreshDisplay();
		assertEquals(0, calc.question.minuteDelta);
		assertEquals(View.VISIBLE, calc.minuteP1Button.getVisibility());
	}

	@Test
	public void modeSwitchIsSavedForTheNextStart() {
		ReadActivity read = launch();
		// Switching mode finishes the current screen and starts the other one rather than stacking
		// it.
		read.findViewById(R.id.calc_text).performClick();
		assertTrue(read.isFinishing());
		CalcActivity calc = (CalcActivity) next();
		// Both screens are destroyed so that the next launch builds them from scratch.
		leave(read);
		leave(calc);
		// The static mode is reset to 0, yet launch opens CalcActivity. This shows that the splash
		// reloads the saved mode 1.
		AppSettings.readCalcMode = 0;
		calc = launch();
		calc.findViewById(R.id.read_btn).performClick();
		assertTrue(next() instanceof ReadActivity);
		assertEquals(0, AppSettings.readCalcMode);
	}

	@Test
	public void calcSettingsChangeTheQuestions() {
		CalcActivity calc = launchCalc();
		// In the calc drawer, row 1 opens the start-clock level dialog, row 2 the signs dialog and
		// row 3 the hour and minute dialog.
		drawerRow(calc, 1);
		Dialog level = dialog();
		level.findViewById(R.id.start_clock_level_4).performClick();
		level.findViewById(R.id.start_clock_level_ok_button).performClick();
		// Runs the work that OK posted, so the saved value and the redrawn question are in place
		// before the checks.
		idle();
		assertEquals(R.id.start_clock_level_4, calc.getSharedPreferences("CALC_SETTING_PREFS", 0)
				.getInt("CALC_START_CLOCK_LEVEL_SPK", 0));
		assertEquals(View.VISIBLE, calc.minuteP10Button.getVisibility());

		drawerRow(calc, 2);
		Dialog signs = dialog();
		CompoundButton addition = (CompoundButton) signs.findViewById(R.id.addition_check);
		CompoundButton subtraction = (CompoundButton) signs.findViewById(R.id.subtraction_check);
		addition.performClick();
		// Addition was just turned off, so turning off subtraction is refused and it stays
		// checked. At least one sign is always on.
		subtraction.performClick();
		assertTrue("one stays on", subtraction.isChecked());
		assertFalse(AppSettings.calcAdditionFlag);
		signs.findViewById(R.id.addition_subtraction_ok_button).performClick();
		idle();
		assertFalse(calc.getSharedPreferences("CALC_SETTING_PREFS", 0).getBoolean("CALC_ADDITION_FLAG_SPK", true));
		assertEquals(R.string.subtraction_label, calc.question.operatorLabel);

		drawerRow(calc, 3);
		Dialog difficulty = dialog();
		CompoundButton hours = (CompoundButton) difficulty.findViewById(R.id.calc_hour_toggle);
		CompoundButton minutes = (CompoundButton) difficulty.findViewById(R.id.calc_minute_toggle);
		// Trace: minutes off is refused while hours are off. Hours on is allowed, then minutes off
		// is allowed. Hours off is refused again because minutes are off, which leaves only hours.
		minutes.performClick();
		assertTrue("hour or minute stays on", minutes.isChecked());
		hours.performClick();
		minutes.performClick();
		hours.performClick();
		assertTrue(hours.isChecked());
		assertFalse(AppSettings.calcMinuteFlag);
		difficulty.findViewById(R.id.difficulty_ok_button).performClick();
		idle();
		// With only hours on, the question shifts by whole hours, and the label uses the singular
		// form for exactly 1 hour.
		assertEquals(0, calc.question.minuteDelta);
		assertTrue(calc.question.hourDelta > 0);
		assertEquals(calc.question.hourDelta + (calc.question.hourDelta == 1 ? " hour" : " hours"),
				calc.calcHourText.getText().toString());

		// The question level is reached from the options menu, not from the drawer.
		shadowOf(calc).clickMenuItem(R.id.question_level_menu);
		Dialog questionLevel = dialog();
		questionLevel.findViewById(R.id.calc_question_level_3).performClick();
		questionLevel.findViewById(R.id.calc_question_level_ok_button).performClick();
		assertEquals(R.id.calc_question_level_3, calc.getSharedPreferences("CALC_SETTING_PREFS", 0)
				.getInt("CALC_QUESTION_LEVEL_SPK", 0));
	}

	@Test
	public void infoPagesWrapAndClose() {
		// With the first-launch flag set, CalcActivity opens its info dialog by itself. Closing it
		// clears the flag.
		AppSettings.calcFirstLaunch = true;
		CalcActivity calc = launchCalc();
		Dialog info = dialog();
		assertTrue(info.isShowing());
		assertEquals("Clock arithmetic", text(info, R.id.info_dialog_title));
		// Prev on the first page wraps to the last page, and five Next presses return to it, so
		// the calc info has five pages.
		info.findViewById(R.id.info_dialog_prev_button).performClick();
		assertEquals("Difficulty", text(info, R.id.info_dialog_title));
		for (int i = 0; i < 5; i++) info.findViewById(R.id.info_dialog_next_button).performClick();
		assertEquals("Difficulty", text(info, R.id.info_dialog_title));
		info.findViewById(R.id.info_dialog_close_button).performClick();
		assertFalse(info.isShowing());
		assertFalse(AppSettings.calcFirstLaunch);

		// From the read screen, the info dialog comes from its menu and has its own pages, which
		// also wrap in both directions.
		calc.findViewById(R.id.read_text).performClick();
		ReadActivity read = (ReadActivity) next();
		shadowOf(read).clickMenuItem(R.id.read_info_menu);
		info = dialog();
		assertEquals("Read the clock", text(info, R.id.info_dialog_title));
		info.findViewById(R.id.info_dialog_prev_button).performClick();
		assertEquals("Clock faces", text(info, R.id.info_dialog_title));
		info.findViewById(R.id.info_dialog_next_button).performClick();
		assertEquals("Read the clock", text(info, R.id.info_dialog_title));
	}
}
