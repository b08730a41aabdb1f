/*
 * Animates the minute hand the same way on its own message chain. Each tick adds minuteStep to
 * AnalogClock.minuteAngle, or sets the angle to minuteTarget once a full step no longer fits, then
 * redraws. Because this handler is separate, the minute hand can finish before or after the hour
 * hand.
 */
package jp.co.MIVITEC.tokeinokeisan.view;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * 時計の分針をアニメーション移動させるアニメーションタイマー。
 */
class MinuteHandHandler extends Handler {

    private final WeakReference<AnalogClock> clockRef;

	public MinuteHandHandler(AnalogClock clock) {
		this.clockRef = new WeakReference<>(clock);
	}

	@Override
	public void handleMessage(Message msg) {
        AnalogClock clock = clockRef.get();

        if(clock != null && AnalogClock.minuteAnimating) {
        	// For example, with target 30 and step 1.6, the hand steps while the angle is at most
        	// 28.4, then jumps from 28.8 to 30.
        	if (AnalogClock.minuteAngle <= AnalogClock.minuteTarget  - AnalogClock.minuteStep) {
        		AnalogClock.minuteAngle = AnalogClock.minuteAngle + AnalogClock.minuteStep;
        	} else {
        		AnalogClock.minuteAnimating = false;
        		AnalogClock.minuteAngle = AnalogClock.minuteTarget;
        	}
        	clock.invalidate();
        	// A message posted after the snap finds minuteAnimating false and does nothing, which
        	// ends the chain.
        	sendEmptyMessageDelayed(0, 0);
        }
     }
}
