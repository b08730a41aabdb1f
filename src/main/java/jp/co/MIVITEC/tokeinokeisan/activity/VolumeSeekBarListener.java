/*
 * Sends each seek bar change straight to the music stream volume through SettingActivity's
 * audioManager.
 */
package jp.co.MIVITEC.tokeinokeisan.activity;

import android.media.AudioManager;
import android.widget.SeekBar;

class VolumeSeekBarListener implements SeekBar.OnSeekBarChangeListener {

	final SettingActivity activity;

	VolumeSeekBarListener(final SettingActivity context) {

		activity = context;

	}

	@Override
	public void onProgressChanged(final SeekBar seekBar,
	                              final int progress,
	                              final boolean fromUser) {

		// Progress is used as the volume index unchanged, so the bar's range must match the
		// stream's maximum. Because fromUser is ignored, a setProgress call from code also changes
		// the volume, and flag 0 shows no system volume panel.
		activity.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
		                                      progress,
		                                      0);

	}

	@Override
	public void onStartTrackingTouch(final SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(final SeekBar seekBar) {
	}

}
