/*
 * Holds the audio preference keys and defaults, and reads the current microphone and earpiece
 * gains from SettingsStore. Each gain switches to its headset key based on SipConfig's headset and
 * bluetooth status. The instance itself only carries a Context; getInstance creates it once, and
 * VoiceCore later reads that context for ringing and vibration.
 */
package com.calbevex.voice;

import android.content.Context;

import com.calbevex.sip.SipConfig;
import com.calbevex.yunhuabao.commons.SettingsStore;

public class VoiceConfig {
  public static final String CONFIG_BLUETOOTH = "bluetooth";
  public static final String CONFIG_SELECTWIFI = "selectwifi";
  public static final String CONFIG_MICGAIN = "micgain";
  public static final String CONFIG_EARGAIN = "eargain";
  public static final String CONFIG_HEARGAIN = "heargain";
  public static final String CONFIG_HMICGAIN = "hmicgain";
  public static final String CONFIG_RINGTONE = "ringtone";
  public static final String CONFIG_NODATA = "nodata";
  public static final String CONFIG_IMPROVE = "improve";
  public static final String DEFAULT_SIPRINGTONE = "";
  public static final float DEFAULT_MICGAIN = 1f;
  public static final float DEFAULT_EARGAIN = 1f;
  public static final float DEFAULT_HEARGAIN = 1f;
  public static final float DEFAULT_HMICGAIN = 1f;
  public static final boolean DEFAULT_SELECTWIFI = false;
  public static final boolean DEFAULT_BLUETOOTH = false;
  public static final boolean DEFAULT_NODATA = false;
  public static final boolean DEFAULT_IMPROVE = false;
  public static boolean LOG_ENABLE;
  public static int bluetooth = -1;
  public static int headset = -1;
  public static int docked = -1;
  private static VoiceConfig voiceConfig;
  private Context context;

  /**
   * Creates the single instance on the first call. Later calls return it and ignore their context
   * argument, so setContext is the only way to change the stored context.
   */
  public static VoiceConfig getInstance(Context context) {
    if (VoiceConfig.voiceConfig == null) {
      voiceConfig = new VoiceConfig(context);
    }
    return voiceConfig;
  }

  public static float getMicGain() {

    // Reads hmicgain when either the wired headset or bluetooth status is positive, otherwise
    // micgain, and both fall back to 1. The stored string goes through Float.valueOf with no
    // catch, so a non-numeric value throws NumberFormatException to the caller.
    return SipConfig.headsetStatus > 0 || SipConfig.bluetoothStatus > 0
        ? Float.valueOf(SettingsStore.getStringWithDefault(CONFIG_HMICGAIN,
            String.valueOf(DEFAULT_MICGAIN)))
        : Float.valueOf(SettingsStore.getStringWithDefault(CONFIG_MICGAIN,
            String.valueOf(DEFAULT_MICGAIN)));
  }

  public static float getEarGain() {
    try {
      // Only the wired headset status selects heargain here; bluetooth alone keeps the eargain
      // key.
      return SipConfig.headsetStatus > 0 ? Float.valueOf(SettingsStore.getStringWithDefault(
          CONFIG_HEARGAIN, String.valueOf(DEFAULT_HEARGAIN))) : Float.valueOf(SettingsStore
          .getStringWithDefault(CONFIG_EARGAIN, String.valueOf(DEFAULT_EARGAIN)));
    } catch (NumberFormatException e) {
      // A stored value that does not parse gives 1 instead of an exception.
      return DEFAULT_EARGAIN;
    }
  }

  public static VoiceConfig getVoiceConfig() {
    // Returns null until getInstance has run once.
    return voiceConfig;
  }

  private VoiceConfig(Context context) {
    this.context = context;
  }

  public Context getContext() {
    return context;
  }

  public void setContext(Context context) {
    this.context = context;
  }
}
