/*
 * Plays dialpad feedback: DTMF tones through a ToneGenerator on the ring stream, and vibrations,
 * each gated by a UserPrefs setting. One shared instance is created lazily by getInstance. Its
 * constructor builds the generator and fills the static key-to-tone map that playTone reads.
 */
package com.bravaren.lingyang.feedback;

import android.content.Context;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Build;
import android.os.Vibrator;

import com.bravaren.lingyang.WApplication;
import com.bravaren.lingyang.common.AppLog;
import com.bravaren.lingyang.common.UserPrefs;

import java.util.HashMap;

public class FeedbackPlayer {

    /**
     * Starts at once, vibrates 300 ms, then pauses 1000 ms; it plays once because vibrate passes
     * repeat -1.
     */
    private static final long[] VIBRATE_PATTERN = {0, 300, 1000};

    private static final HashMap<Character, Integer> TONE_CODES = new HashMap<Character, Integer>();
    private AudioManager audioManager;
    private ToneGenerator toneGenerator;
    private Vibrator vibrator;
    private static FeedbackPlayer instance = null;
    private int lastTone = -1;
    private boolean toneEnabled = true;
    private boolean vibrateEnabled = true;
    private boolean feedbackEnabled = true;
    private boolean pendingVibrate = false;
    private boolean released = false;
    private int sdkVersion = Integer.parseInt(Build.VERSION.SDK);

    public static synchronized FeedbackPlayer getInstance(Context context) {
        if (instance == null) {
            instance = new FeedbackPlayer(context);
        }
        return instance;
    }

    private FeedbackPlayer(Context context) {
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

        try {
            // Any failure here is swallowed and leaves toneGenerator null, which makes playTone do
            // nothing.
            toneGenerator = new ToneGenerator(AudioManager.STREAM_RING,
                    audioManager.getStreamMaxVolume(AudioManager.STREAM_RING) * 8);
        } catch (Exception e) {
        } catch (Error e) {
        }

        // The map is static but filled here; the singleton keeps this to one fill. '#' and '*' map
        // to the P and S tones.
        TONE_CODES.put('1', ToneGenerator.TONE_DTMF_1);
        TONE_CODES.put('2', ToneGenerator.TONE_DTMF_2);
        TONE_CODES.put('3', ToneGenerator.TONE_DTMF_3);
        TONE_CODES.put('4', ToneGenerator.TONE_DTMF_4);
        TONE_CODES.put('5', ToneGenerator.TONE_DTMF_5);
        TONE_CODES.put('6', ToneGenerator.TONE_DTMF_6);
        TONE_CODES.put('7', ToneGenerator.TONE_DTMF_7);
        TONE_CODES.put('8', ToneGenerator.TONE_DTMF_8);
        TONE_CODES.put('9', ToneGenerator.TONE_DTMF_9);
        TONE_CODES.put('0', ToneGenerator.TONE_DTMF_0);
        TONE_CODES.put('#', ToneGenerator.TONE_DTMF_P);
        TONE_CODES.put('*', ToneGenerator.TONE_DTMF_S);
    }

    public void vibrate(boolean isSlient) {
        // The vibrator is fetched lazily from the application context, not from the context given
        // to getInstance.
        if (vibrator == null)
            vibrator = (Vibrator) WApplication.getInstance().getSystemService(Context.VIBRATOR_SERVICE);
        // Silent mode gets the longer pattern; otherwise a 50 ms tick.
        if (isSlient)
            vibrator.vibrate(VIBRATE_PATTERN, -1);
        else
            vibrator.vibrate(50);
    }

    public void vibrateIfEnabled(boolean isSlient) {
        if (!UserPrefs.isDialVibrate()) {
            return;
        }
        vibrate(isSlient);
    }

    public void playTone(char tone) {
        if (!UserPrefs.isDialSound()) {
            return;
        }
        try {
            if (toneGenerator != null) {
                // Stopping first lets a new key cut off the previous tone, which lasts 250 ms.
                toneGenerator.stopTone();
                // A char with no entry makes get return null; unboxing it throws
                // NullPointerException, which is caught and logged below.
                toneGenerator.startTone(TONE_CODES.get(tone), 250);
            }
        } catch (Exception e) {
            AppLog.logException(e);
        } catch (Error e) {
            AppLog.logThrowable(e);
        }
    }
}
