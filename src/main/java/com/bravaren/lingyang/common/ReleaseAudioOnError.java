package com.bravaren.lingyang.common;

import android.media.AudioManager;
import android.media.MediaPlayer;

/**
 * Error twin of ReleaseAudioOnCompletion, doing the same release. Returning true marks the error
 * handled, so the completion listener does not run as well.
 */
class ReleaseAudioOnError extends ReleaseAudioOnCompletion implements MediaPlayer.OnErrorListener {

    ReleaseAudioOnError(AudioManager audioManager, int oldMode, MediaPlayer player) {
        super(audioManager, oldMode, player);
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        onCompletion(mp);
        return true;
    }
}
