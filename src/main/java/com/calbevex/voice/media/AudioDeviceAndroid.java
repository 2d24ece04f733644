package com.calbevex.voice.media;

import android.content.Context;

/**
 * Audio device glue of the native voice engine: GIPSVoiceEngineAPI sets the context the engine's
 * audio device works in. The Java path (JAudioLauncher, RtpStreamReceiver) takes its AudioManager
 * from the same context.
 */
public class AudioDeviceAndroid {
    public static Context _context;
}
