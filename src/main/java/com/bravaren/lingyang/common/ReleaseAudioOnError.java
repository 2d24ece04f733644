package com.bravaren.lingyang.common;

import android.media.AudioManager;
import android.media.MediaPlayer;

/**
 * Error twin of ReleaseAudioOnCompletion. Returning true marks the error handled, so the
 * completion listener does not run as well.
 */
class ReleaseAudioOnError implements MediaPlayer.OnErrorListener {
    final AudioManager audioManager;
    final int oldMode;
    final MediaPlayer player;

    ReleaseAudioOnError(AudioManager audioManager, int oldMode, MediaPlayer player) {
        this.audioManager = audioManager;
        this.oldMode = oldMode;
        this.player = player;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        audioManager.setMode(oldMode);
        player.release();
        return true;
    }
}
