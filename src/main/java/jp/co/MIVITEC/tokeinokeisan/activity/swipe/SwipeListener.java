/*
 * Turns a horizontal swipe on the clock view into a change of dial face, using touch positions
 * kept on the owning ClockActivity. A down event records startX. An up event compares startX with
 * touchUpX against swipeThreshold and steps the shared ClockDialImages.index with wrap-around. It
 * then redraws the clock at the current question's time and, if enabled, vibrates once.
 */
package jp.co.MIVITEC.tokeinokeisan.activity.swipe;

import android.view.MotionEvent;
import android.view.View;

import jp.co.MIVITEC.tokeinokeisan.config.AppSettings;
import jp.co.MIVITEC.tokeinokeisan.config.ClockDialImages;

public class SwipeListener implements View.OnTouchListener {

	final ClockActivity activity;

	protected SwipeListener(ClockActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			activity.startX = event.getX();
			break;
		case MotionEvent.ACTION_UP:
			activity.touchUpX = event.getX();

			int h = activity.question.hour;
			int m = activity.question.minute;

			// Finger moved right by more than the threshold: step back, so index 0 wraps to the
			// last entry (12 with the 13 dial images).
			if (activity.startX + activity.swipeThreshold < activity.touchUpX) {
				if ((ClockDialImages.index - 1) < 0) {
					ClockDialImages.index = ClockDialImages.dialImages.length - 1;
				} else {
					ClockDialImages.index -= 1;
				}
				this.activity.analogClock.setFaceResource(ClockDialImages.dialImages[ClockDialImages.index]);
				this.activity.analogClock.setTime(h, m);
				this.activity.analogClock.invalidate();

				if (AppSettings.vibratorOn) {
				// A repeat index of -1 plays the pattern once without looping.
				this.activity.vibrator.vibrate(
						AppSettings.vibratePattern, -1);
				}
			}

			// Leftward swipe steps forward; from the last index it wraps back to 0.
			if (activity.startX > activity.touchUpX + activity.swipeThreshold) {
				if ((ClockDialImages.index + 1) == ClockDialImages.dialImages.length) {
					ClockDialImages.index = 0;
				} else {
					ClockDialImages.index += 1;
				}
				this.activity.analogClock.setFaceResource(ClockDialImages.dialImages[ClockDialImages.index]);
				this.activity.analogClock.setTime(h, m);
				this.activity.analogClock.invalidate();

				if (AppSettings.vibratorOn) {
				this.activity.vibrator.vibrate(
						AppSettings.vibratePattern, -1);
				}
			}
			v.performClick();
			break;
		case MotionEvent.ACTION_CANCEL:
			activity.touchUpX = event.getX();
			break;
		}
		// Every event is consumed, including ACTION_DOWN, which keeps the later ACTION_UP coming
		// to this listener.
		return true;
	}

}
