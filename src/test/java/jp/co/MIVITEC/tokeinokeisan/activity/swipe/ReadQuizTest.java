/*
 * Tests the read-the-clock screen. It covers the first explanation, checking answers at each
 * question level, the three ways to reach the next question, swiping between dial images and the
 * level dialog. Answers are entered through the keypads with enter from QuizTest, and the new
 * question is compared to the old one by identity.
 */
package jp.co.MIVITEC.tokeinokeisan.activity.swipe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;

import java.lang.reflect.Field;

import org.junit.Test;

import jp.co.MIVITEC.tokeinokeisan.R;
import jp.co.MIVITEC.tokeinokeisan.activity.FirstExplanationActivity;
import jp.co.MIVITEC.tokeinokeisan.activity.ReadActivity;
import jp.co.MIVITEC.tokeinokeisan.config.AppSettings;
import jp.co.MIVITEC.tokeinokeisan.config.ClockDialImages;
import jp.co.MIVITEC.tokeinokeisan.question.Question;

public class ReadQuizTest extends QuizTest {

	@Test
	public void firstExplanationShowsOnceAndCloses() {
		// The flag is set before launch so that ReadActivity starts the explanation on top of
		// itself.
		AppSettings.readFirstLaunch = true;
		ReadActivity read = launch();
		FirstExplanationActivity explanation = (FirstExplanationActivity) next();
		assertEquals(ReadActivity.class.getName(),
				explanation.getSupportParentActivityIntent().getComponent().getClassName());
		explanation.findViewById(R.id.fe_finish_button).performClick();
		assertTrue(explanation.isFinishing());

		leave(read);
		// The static flag is set to true again, yet no explanation opens. This shows that closing
		// it once is stored beyond the static flag.
		AppSettings.readFirstLaunch = true;
		launch();
		assertNull(next());
	}

	@Test
	public void readQuizChecksTheAnswer() {
		ReadActivity read = launch();
		// OK with no hour entered opens no dialog at all.
		read.findViewById(R.id.ok_btn).performClick();
		assertNull(dialog());

		enter(read, R.id.hour_btn, read.question.hour);
		assertEquals(String.valueOf(read.question.hour), read.hourButton.getText());
		read.findViewById(R.id.ok_btn).performClick();
		assertEquals("Right!", text(dialog(), R.id.result_message));
	}

	/** Each level draws its kind of minute and takes the answer from its keypads. */
	@Test
	public void readCheckAtEachLevel() {
		ReadActivity read = launch();
		int[] levels = { R.id.read_question_level_1, R.id.read_question_level_2,
				R.id.read_question_level_3, R.id.read_question_level_4 };
		// The minute step for each level: level 1 always has minute 0, level 2 a multiple of 10,
		// level 3 a multiple of 5, and level 4 any minute.
		int[] steps = { 60, 10, 5, 1 };
		for (int i = 0; i < levels.length; i++) {
			AppSettings.readQuestionLevel = levels[i];
			((ClockActivity) read).refreshDisplay();
			Question question = read.question;
			assertEquals(0, question.minute % steps[i]);
			enter(read, R.id.hour_btn, question.hour);
			// At level 4 the minute is split: 37 is entered as tens 3 and ones 7.
			if (i == 3) {
				enter(read, R.id.minute_p10_btn, question.minute / 10);
				read.findViewById(R.id.ok_btn).performClick();
				// While the ones digit is unset, OK opens no result dialog, so the latest dialog
				// is still the keypad.
				assertNull("a ? is left", dialog().findViewById(R.id.result_message));
				enter(read, R.id.minute_p1_btn, question.minute % 10);
			} else if (i > 0) {
				enter(read, R.id.minute_p1_btn, question.minute);
			}
			read.findViewById(R.id.ok_btn).performClick();
			Dialog result = dialog();
			assertEquals("Right!", text(result, R.id.result_message));
			result.findViewById(R.id.next_question_btn).performClick();
			assertNotSame(question, read.question);
			// The next question always gets a different hour, not just a different object.
			assertNotEquals(question.hour, read.question.hour);
		}
	}

	@Test
	public void nextQuestionComesFromTheDialogSkipAndPull() throws Exception {
		ReadActivity read = launch();
		Question question = read.question;
		read.findViewById(R.id.skip_btn).performClick();
		// The assignment inside the assert saves the new question for the next comparison.
		assertNotSame(question, question = read.question);

		// Hour 0 and minute 0 are a wrong answer. Tapping the dialog body dismisses it and draws a
		// new question.
		read.showResultDialog(0, 0);
		Dialog result = dialog();
		result.findViewById(R.id.result_dialog).performClick();
		assertFalse(result.isShowing());
		assertNotSame(question, question = read.question);

		SwipeRefreshLayout swipe = (SwipeRefreshLayout) read.findViewById(R.id.swipelayout);
		// The listener is private in SwipeRefreshLayout, so reflection calls it as a pull gesture
		// would.
		Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
		listener.setAccessible(true);
		((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
		assertNotSame(question, read.question);
		// After drawing the new question, the refresh spinner is turned off.
		assertFalse(swipe.isRefreshing());
	}

	/** A swipe of more than 100 px steps the dial, wrapping at both ends, and keeps the time. */
	@Test
	public void dialSwipeWraps() {
		ReadActivity read = launch();
		Question question = read.question;
		View clock = read.findViewById(R.id.analogClock);
		// Trace: a left swipe of 150 px moves from dial 0 to 1. A swipe of exactly 100 px does
		// nothing. Two right swipes go from 1 to 0 and then wrap to the last dial. A final left
		// swipe wraps back to 0.
		swipe(clock, 300, 150);
		assertEquals(1, ClockDialImages.index);
		swipe(clock, 100, 200);
		assertEquals(1, ClockDialImages.index);
		swipe(clock, 100, 250);
		swipe(clock, 100, 250);
		assertEquals(ClockDialImages.dialImages.length - 1, ClockDialImages.index);
		swipe(clock, 300, 150);
		assertEquals(0, ClockDialImages.index);
		assertSame(question, read.question);
	}

	private static void swipe(View view, float fromX, float toX) {
		// Only a down and an up event are sent, 10 ms apart at the same height, so only the
		// horizontal distance counts.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, fromX, 100, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, toX, 100, 0));
	}

	@Test
	public void readLevelDialogChangesTheLevel() {
		ReadActivity read = launch();
		shadowOf(read).clickMenuItem(R.id.question_level_menu);
		Dialog level = dialog();
		level.findViewById(R.id.read_question_level_3).performClick();
		// The question is captured after the level is picked but before OK, which shows that only
		// OK draws a new question.
		Question question = read.question;
		level.findViewById(R.id.read_question_level_ok_button).performClick();
		idle();

		assertEquals(R.id.read_question_level_3, AppSettings.readQuestionLevel);
		assertEquals(R.id.read_question_level_3, read.getSharedPreferences("READ_SETTING_PREFS", 0)
				.getInt("READ_QUESTION_LEVEL_SPK", 0));
		assertNotSame(question, read.question);
		// Level 3 shows the one-digit minute button.
		assertEquals(View.VISIBLE, read.minuteP1Button.getVisibility());
	}
}
