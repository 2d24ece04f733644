/*
 * Starts ringing and vibrating in the constructor and ends both in stop(). The player and vibrator
 * fields are non-null only while active, so a second stop() does nothing.
 */
package com.calbevex.yunhuabao.commons;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.os.Vibrator;

/**
 * Rings the default ringtone and/or vibrates for an incoming call until stop() is called.
 */
public class RingManager {

	/**
	 * Wait 0 ms, vibrate 1000 ms, pause 1000 ms; repeat index 1 loops the vibrate and pause until
	 * cancel.
	 */
	private static final long[] VIBRATE_PATTERN = {0, 1000, 1000};

	private MediaPlayer player;
	private Vibrator vibrator;

	public RingManager(Context context, boolean ring, boolean vibrate) {
		AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		// A phone whose ring volume is zero only vibrates.
		if (ring && audioManager.getStreamVolume(AudioManager.STREAM_RING) > 0) {
			try {
				player = new MediaPlayer();
				player.setDataSource(context, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE));
				player.setAudioStreamType(AudioManager.STREAM_RING);
				player.setLooping(true);
				player.prepare();
				player.start();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if (vibrate) {
			vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
			vibrator.vibrate(VIBRATE_PATTERN, 1);
		}
	}

	public void stop() {
		if (player != null) {
			try {
				player.stop();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			}
			player.release();
			player = null;
		}
		if (vibrator != null) {
			vibrator.cancel();
			vibrator = null;
		}
	}
}
