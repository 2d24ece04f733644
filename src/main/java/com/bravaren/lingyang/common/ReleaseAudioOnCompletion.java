package com.bravaren.lingyang.common;

import android.media.AudioManager;
import android.media.MediaPlayer;

/**
 * After AppUtils.playAudio finishes: puts the audio mode saved before playback back and releases
 * the player.
 */
class ReleaseAudioOnCompletion implements MediaPlayer.OnCompletionListener {
    final AudioManager audioManager;
    final int oldMode;
    final MediaPlayer player;

    ReleaseAudioOnCompletion(AudioManager audioManager, int oldMode, MediaPlayer player) {
        this.audioManager = audioManager;
        this.oldMode = oldMode;
        this.player = player;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        audioManager.setMode(oldMode);
        player.release();
    }
}
