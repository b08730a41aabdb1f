/*
 * Drives the hour hand's animation on the looper this handler was created on. Each message either
 * advances AnalogClock.hourAngle by hourStep or snaps it to hourTarget, then invalidates the clock
 * and posts the next message at once. The clock is held through a weak reference, so a collected
 * view ends the chain.
 */
package jp.co.MIVITEC.tokeinokeisan.view;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * 時計の時針をアニメーション移動させるアニメーションタイマー。
 * このタイマーにより、時計の針がゆっくり動作します。
 */
class HourHandHandler extends Handler {
    private final WeakReference<AnalogClock> clockRef;

	public HourHandHandler(AnalogClock clock) {
		this.clockRef = new WeakReference<>(clock);
	}

	@Override
	public void handleMessage(Message msg) {
        AnalogClock clock = clockRef.get();

        if(clock != null && AnalogClock.hourAnimating) {
        	// Advances only while a full step still fits below the target, so the hand never
        	// overshoots. The final short gap is closed by snapping to the target.
        	if (AnalogClock.hourAngle <= AnalogClock.hourTarget - AnalogClock.hourStep ) {
        		AnalogClock.hourAngle = AnalogClock.hourAngle + AnalogClock.hourStep;
        	} else {
        		AnalogClock.hourAnimating = false;
        		AnalogClock.hourAngle = AnalogClock.hourTarget;
        	}
        	clock.invalidate();
        	// Reschedules on the snapping tick as well. The next message then finds hourAnimating
        	// false and stops.
        	sendEmptyMessageDelayed(0, 0);
        }
     }
}
