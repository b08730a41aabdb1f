/*
 * Runs the clock view inside a launched ReadActivity, using the QuizTest helpers launch and
 * settle, and checks the hand angles and the dial background. The angles and the animating flag
 * are static fields of AnalogClock, so they are read from the class. The main looper is stepped
 * one task at a time to catch the hands mid-animation, and settle then lets them reach their end.
 */
package jp.co.MIVITEC.tokeinokeisan.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.Drawable;

import java.lang.reflect.Field;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import jp.co.MIVITEC.tokeinokeisan.R;
import jp.co.MIVITEC.tokeinokeisan.activity.ReadActivity;
import jp.co.MIVITEC.tokeinokeisan.activity.swipe.QuizTest;
import jp.co.MIVITEC.tokeinokeisan.config.AppSettings;
import jp.co.MIVITEC.tokeinokeisan.config.ClockDialImages;

public class AnalogClockTest extends QuizTest {

	@Test
	public void handsMoveToTheTimeAndTheBackgroundFollowsTheSetting() {
		ReadActivity read = launch();
		AnalogClock clock = (AnalogClock) read.findViewById(R.id.analogClock);
		settle(read);

		clock.setTime(3, 30);
		// Two tasks into the animation the hands are only partway (hour 0.3, minute 1.6), while
		// their rest is hour 3 + 30/60 = 3.5 and minute 30.
		ShadowLooper.runMainLooperOneTask();
		ShadowLooper.runMainLooperOneTask();
		assertEquals(0.3f, AnalogClock.hourAngle, 0.001f);
		assertEquals(1.6f, AnalogClock.minuteAngle, 0.001f);
		settle(read);
		assertEquals(3.5f, AnalogClock.hourAngle, 0.001f);
		assertEquals(30f, AnalogClock.minuteAngle, 0.001f);
		int background = shadowOf(clock.getBackground()).getCreatedFromResId();
		assertTrue(Arrays.stream(ClockDialImages.dialImagesExtended).anyMatch(id -> id == background));

		// With animation off, the same two tasks already land on 9 + 45/60 = 9.75, and with the
		// dial setting off the background is the plain badge_dummy.
		AppSettings.clockHandAnim = false;
		AppSettings.readClockDialImage = false;
		clock.setTime(9, 45);
		ShadowLooper.runMainLooperOneTask();
		ShadowLooper.runMainLooperOneTask();
		assertEquals(9.75f, AnalogClock.hourAngle, 0.001f);
		assertEquals(45f, AnalogClock.minuteAngle, 0.001f);
		assertEquals(R.drawable.badge_dummy, shadowOf(clock.getBackground()).getCreatedFromResId());
	}

	/** At hour 0 the hands still come to rest, and a face set on a shown clock is drawn. */
	@Test
	public void hourZeroEndsAndANewFaceIsDrawn() throws Exception {
		ReadActivity read = launch();
		AnalogClock clock = (AnalogClock) read.findViewById(R.id.analogClock);
		settle(read);

		clock.setTime(0, 20);
		// Hour 0 is run for up to 100 tasks to show the animation still ends, at 20/60 of an hour.
		for (int i = 0; i < 100; i++) ShadowLooper.runMainLooperOneTask();
		assertFalse(AnalogClock.hourAnimating);
		assertEquals(20f / 60, AnalogClock.hourAngle, 0.001f);
		settle(read);

		clock.setFaceResource(ClockDialImages.dialImages[1]);
		settle(read);
		// faceDrawable is private, so it is read by reflection, and non-empty bounds show the new
		// face was sized for drawing.
		Field face = AnalogClock.class.getDeclaredField("faceDrawable");
		face.setAccessible(true);
		assertFalse(((Drawable) face.get(clock)).getBounds().isEmpty());
	}
}
