/*
 * Drives call audio through one of two engines: the GIPS native engine when the device passes the
 * SDK and model checks and its library loads, otherwise a Java MediaLauncher built at start and
 * dropped at stop. The singleton's constructor picks the engine once and stores it in the static
 * voiceMode, which the media methods check before touching gipsVoice or nativeVoice. The start
 * method takes the wake and WiFi locks, speaker, mute and volume calls act on the running session,
 * and stop or destroy release the locks. The class also handles ringback tones, incoming ring and
 * vibration, DTMF key tones, and recording played-out audio to WAV files.
 */
package com.calbevex.voice;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.media.ToneGenerator;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.PowerManager;
import android.os.Vibrator;
import android.provider.Settings;
import android.text.TextUtils;

import com.calbevex.sip.SipConfig;
import com.calbevex.sip.SipEngine;
import com.calbevex.voice.codecs.Codecs;
import com.calbevex.voice.media.GIPSVoiceEngineAPI;
import com.calbevex.voice.media.JAudioLauncher;
import com.calbevex.voice.media.MediaLauncher;
import com.calbevex.voice.media.RtpStreamReceiver;
import com.calbevex.yunhuabao.commons.RingManager;
import com.calbevex.yunhuabao.commons.StorageDirs;
import com.calbevex.yunhuabao.commons.SettingsStore;
import com.bravaren.lingyang.WApplication;
import com.bravaren.lingyang.common.AppLog;
import com.bravaren.lingyang.common.AppUtils;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

/**
 * 语音的主要操控类。
 */
public class VoiceCore {
	/**
	 * 调试日志开关。
	 */
	public static boolean LOG_ENABLE = true;

	/**
	 * 语音调用的TAG名。
	 */
	private static final String TAG = "VoiceCore";

	// 语音模式
	/**
	 * 使用Java的Mic与Speaker。
	 */
	public static final int VOICE_NATIVE = 0;
	/**
	 * 使用GIPS语音引擎。
	 */
	public static final int VOICE_GIPS = 1;
	/**
	 * 备用使用Speex进行的编解码方式。
	 */
	public static final int VOICE_SPEEX = 2;

	/**
	 * 当前语音采样的方式。 默认使用Native方式进行语音采样，以及播放的处理。
	 * 当手机机型检测合格且引擎库加载成功时，使用GIPS语音引擎进行。
	 */
	public static int voiceMode = VOICE_NATIVE;

	/**
	 * Created by getInstance and never reset here, so the engine choice is made once.
	 */
	private static VoiceCore core = null;
	private ToneGenerator ringbackPlayer;
	private ToneGenerator toneGenerator;
	/**
	 * isStart is true from a start until stop. isPlayout remembers whether the running session
	 * plays out, so a repeated start can switch playout on.
	 */
	private boolean isStart, isPlayout;
	private GIPSVoiceEngineAPI gipsVoice = null;
	private MediaLauncher nativeVoice = null;
	private Context mContext;
	private AudioManager audioManager;
	BluetoothAdapter mBluetoothAdapter;
	RingManager ringManager;
	private WifiManager.WifiLock wwLock;
	private PowerManager.WakeLock pwLock;
	public boolean adjustVolume;
	/**
	 * Set only when the engine accepts a recording request; stopAutoAnswerRecording reads and
	 * clears it.
	 */
	private Boolean isRecording;
	/**
	 * Engine channel shared by the file-playback, send, playout and recording calls. Only the
	 * three recording methods assign it, so before any of them runs it is 0.
	 */
	private int channel;
	private int sdkVer;
	private VoiceConfig voiceConfig;

	private VoiceCore(Context context) {
		adjustVolume = false;
		mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
		gipsVoice = null;
		nativeVoice = null;
		isPlayout = true;
		voiceConfig = null;
		isRecording = Boolean.valueOf(false);
		mContext = context;
		isStart = false;
		voiceConfig = VoiceConfig.getInstance(mContext);
		sdkVer = Integer.parseInt(Build.VERSION.SDK);
		String myModel = Build.MODEL;
		// SDK 6 or lower, or the SCH-i809 model, forces native mode without loading the engine, so
		// gipsVoice stays null. If initLib fails, gipsVoice still exists but voiceMode is 0.
		if (sdkVer <= 6 || "SCH-i809".equals(myModel)) {
			voiceMode = 0;
		}
		else {
			if (gipsVoice == null) {
				gipsVoice = new GIPSVoiceEngineAPI(mContext);
			}
			if (gipsVoice.initLib()) {
				voiceMode = 1;
			}
			else {
				voiceMode = 0;
			}
		}
		audioManager = (AudioManager)mContext.getSystemService(Context.AUDIO_SERVICE);
		try {
			// If construction fails, toneGenerator stays null, and playKeyTone checks for that.
			toneGenerator = new ToneGenerator(AudioManager.STREAM_MUSIC, 50);
		} catch (Exception e) {
		}
		// Fills the static key map. Each digit maps to its own value, '*' to 10 and '#' to 11;
		// playKeyTone passes these to ToneGenerator.startTone.
		mToneMap.put('1', Integer.valueOf(1));
		mToneMap.put('2', Integer.valueOf(2));
		mToneMap.put('3', Integer.valueOf(3));
		mToneMap.put('4', Integer.valueOf(4));
		mToneMap.put('5', Integer.valueOf(5));
		mToneMap.put('6', Integer.valueOf(6));
		mToneMap.put('7', Integer.valueOf(7));
		mToneMap.put('8', Integer.valueOf(8));
		mToneMap.put('9', Integer.valueOf(9));
		mToneMap.put('0', Integer.valueOf(0));
		mToneMap.put('#', Integer.valueOf(11));
		mToneMap.put('*', Integer.valueOf(10));
	}

	/**
	 * Sets engine gain to 8 for loudspeaker or 4 for earpiece, so it needs gipsVoice non-null.
	 * Routing then depends on the platform. SDK 3 and 4 switch only the audio mode. Samsung on SDK
	 * 5 to 7 enters in-call mode before turning the speakerphone on, and drops to normal after
	 * turning it off. Every other device only toggles the speakerphone. Always returns 0.
	 */
	private int SetPlayoutSpeaker(boolean loudspeakerOn) {
		double gainValue = 0;
		if (loudspeakerOn)
		{
			gainValue = 8;
			gipsVoice.setVolumeRaise(gainValue);
		}
		else {
			gainValue = 4;
			gipsVoice.setVolumeRaise(gainValue);
		}
		int deviceSDK = Integer.parseInt(Build.VERSION.SDK);
		if ((3 == deviceSDK) || (4 == deviceSDK)) {
			if (loudspeakerOn) {
				this.audioManager.setMode(AudioManager.MODE_NORMAL);
			} else {
				this.audioManager.setMode(AudioManager.MODE_IN_CALL);
			}
		} else if (((Build.BRAND.equals("Samsung")) || (Build.BRAND.equals("samsung"))) && ((5 == deviceSDK) || (6 == deviceSDK) || (7 == deviceSDK)))
		{
			if (loudspeakerOn) {
				this.audioManager.setMode(AudioManager.MODE_IN_CALL);
				this.audioManager.setSpeakerphoneOn(loudspeakerOn);
			} else {
				this.audioManager.setSpeakerphoneOn(loudspeakerOn);
				this.audioManager.setMode(AudioManager.MODE_NORMAL);
			}
		} else {
			this.audioManager.setSpeakerphoneOn(loudspeakerOn);
		}
		return 0;
	}

	/**
	 * 获取语音引擎。
	 * 
	 * @param context
	 * @return
	 */
	public static VoiceCore getInstance(Context context) {
		if (core == null) {
			core = new VoiceCore(context);
		}
		return core;
	}

	public int SetEncryption(boolean e) {
		// GIPS mode only: CallActivity2.initCall calls this in any mode, and without the engine's libraries the native call throws.
		if (voiceMode == VOICE_GIPS && gipsVoice != null) {
			gipsVoice.SetEncryption(e);
		}
		return 0;
	}

	public void StartPlayingFileAsMicrophone(String filepath) {
		// Like the stop below: only the GIPS engine plays files as microphone.
		if (voiceMode != VOICE_GIPS)
			return;
		int i = gipsVoice.StartPlayingFileAsMicrophone(channel, filepath, false);
		if (i == 0) {
			AppLog.warn("VoiceCore", "StartPlayingFileAsMicrophoneSucced");
		} else {
			AppLog.warn("VoiceCore", "StartPlayingFileAsMicrophoneFailed");
		}
	}

	public void StartPlayingFileLocally(String filepath) {
		int i = gipsVoice.StartPlayingFileLocally(channel, filepath, false);
		if (i == 0) {
			AppLog.warn("VoiceCore", "StartPlayingFilesucceed");
		} else {
			AppLog.warn("VoiceCore", "StartPlayingFileFailed");
		}
	}

	public void StopPlayingFileAsMicrophone() {
		// Only the GIPS engine plays files as microphone; CallActivity2.onDestroy calls this in any mode.
		if (voiceMode != VOICE_GIPS)
			return;
		int i = gipsVoice.StopPlayingFileAsMicrophone(channel);
		if (i == 0)
			AppLog.warn("VoiceCore", "StopPlayingFileAsMicrophoneSucced");
		else
			AppLog.warn("VoiceCore", "StopPlayingFileAsMicrophoneFailed");
	}

	/**
	 * 调整语音的音量。
	 * 
	 * @param up true 增加， false 减小。
	 * @return 是否可以同步进行调整。
	 */
	public boolean adjustVolume(boolean up) {
		// Only GIPS mode adjusts here. The flag stops restoreVolume from undoing the user's
		// change. The flags show the volume UI and play a feedback sound.
		if (voiceMode != 1) {
			return false;
		}
		else {
			adjustVolume = true;
			if (up) {
				audioManager.adjustStreamVolume(AudioManager.STREAM_VOICE_CALL, 
						AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
			}
			else {
				audioManager.adjustStreamVolume(AudioManager.STREAM_VOICE_CALL, 
						AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
			}
			return true;
		}
	}

	/**
	 * 录制自动应答。
	 * 
	 * @return 返回录音到的文件。
	 */
	public File autoAnswerRecord() {
		
		// The name comes from the current millisecond time: 1700 gives 1700autorecord.wav in the
		// BVoice directory, and any file with that name is deleted first. Only GIPS mode records
		// played-out audio. In native mode, or when the engine returns non-zero, nothing records
		// and the path is still returned.
		File dir = StorageDirs.getBVoiceDir();
		long startTime = System.currentTimeMillis();
		File pathfile = new File(dir.getAbsolutePath() + "/" + startTime
				+ "autorecord.wav");
		if (pathfile.exists()) {
			pathfile.delete();
			AppLog.warn(TAG, "deletefile");
		}
		if (voiceMode == 1) {
			AppLog.warn(TAG, "gipsVoice=====" + gipsVoice);
			if (gipsVoice != null) {
				// Refreshes the shared channel from the engine; later stop, send and file-playback
				// calls reuse it.
				channel = gipsVoice.getVoiceChannel();
				AppLog.warn(TAG, "channel=" + channel);
				AppLog.warn(TAG, "pathStr+UConfig.IPC_ANSWER_FILE_O="
						+ dir + "/" + startTime + "autorecord.wav");
				int i = gipsVoice.StartRecordingPlayout(channel, dir + "/"
						+ startTime + "autorecord.wav");
				AppLog.debug(TAG, "i=" + i);
				if (i == 0) {
					isRecording = Boolean.valueOf(true);
				}
			}
		}
		return pathfile;
	}

	/**
	 * 录制通话的声音存入到文件中，文件名使用当前时间。
	 * 
	 * @return 录制到的音频文件。
	 */
	public File callRecord() {
		// Same steps as autoAnswerRecord, but the file goes in the call-record directory.
		File dir = StorageDirs.getCallRecordDir();
		File file;
		long startTime = System.currentTimeMillis();
		file = new File(dir.getAbsolutePath() + "/" + startTime
				+ "autorecord.wav");
		if (file.exists()) {
			file.delete();
			AppLog.warn(TAG, "deletefile");
		}
		if (voiceMode == 1) {
			AppLog.warn(TAG, "gipsVoice=====" + gipsVoice);
			if (gipsVoice != null) {
				channel = gipsVoice.getVoiceChannel();
				AppLog.warn(TAG, "channel=" + channel);
				AppLog.warn(TAG, "pathStr+UConfig.IPC_ANSWER_FILE_O="
						+ dir + "/" + startTime + "autorecord.wav");
				int i = gipsVoice.StartRecordingPlayout(channel, dir + "/"
						+ startTime + "autorecord.wav");
				AppLog.debug(TAG, "i=" + i);
				if (i == 0) {
					isRecording = Boolean.valueOf(true);
				}
			}
		}
		return file;
	}

	/**
	 * 销毁语音。
	 */
	public void destroy() {
		// Releases the wake and WiFi locks. In GIPS mode it then terminates the engine on the
		// calling thread, unlike stop, which stops it on a new thread.
		wakeLock(false);
		if (voiceMode == 1)
			gipsVoice.terminate();
	}

	public String getFileName(String fileName) {
		// Copies a bundled asset into the app cache directory on first use and returns its path;
		// later calls find the file and skip the copy. On an IOException it deletes the partial
		// file and returns an empty string.
		ContextWrapper cw = WApplication.getInstance();

		File dir = cw.getCacheDir();
		String path = dir.getAbsolutePath() + "/" + fileName;
		File mp3 = new File(path);
		if (!mp3.exists()) {
			AssetManager am = cw.getAssets();
			InputStream is = null;
			FileOutputStream fos = null;
			try {
				is = am.open(fileName);
				mp3.createNewFile();
				fos = new FileOutputStream(mp3);
				byte[] buffer = AppUtils.readStream(is);
				fos.write(buffer);
				fos.close();
			} catch (IOException e) {
				closeQuietly(fos);
				mp3.delete();
				return "";
			} finally {
				closeQuietly(is);
				closeQuietly(fos);
			}
		}
		return path;
	}

	/**
	 * Closes c if it is not null and swallows any IOException, so the double close in getFileName
	 * is harmless.
	 */
	private static void closeQuietly(Closeable c) {
		if (c != null) {
			try {
				c.close();
			} catch (IOException e) {
			}
		}
	}

	/**
	 * 获取底层使用的语音引擎。
	 * 
	 * @return GIPSVoiceEngineAPI。
	 */
	public GIPSVoiceEngineAPI getGIPSVoiceEngine() {
		return gipsVoice;
	}

	/**
	 * 是否运行中。
	 * 
	 * @return Boolean。
	 */
	public Boolean getIsRunning() {
		return isStart;
	}

	/**
	 * 获取本地语音ringback.wav文件。
	 * 
	 * @return 音频文件名。
	 */
	public String getToneFileName() {
		// The same cached copy as getFileName, for ringback.wav.
		return getFileName("ringback.wav");
	}

	/**
	 * 是否正在运行中。
	 * 
	 * @return true 运行中， false 没有运行。
	 */
	public boolean isVoiceStart() {
		return isStart;
	}

	/**
	 * Volume saved by maximizeVolume for restoreVolume; -1 means nothing is saved.
	 */
	private int curVolume = -1;

	public void maximizeVolume() {
		// Saves the current voice-call volume, then sets the maximum with no flags, so no UI or
		// sound.
		curVolume = audioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL);
		int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL);
		audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, max, 0);
	}

	private static final HashMap<Character, Integer> mToneMap = new HashMap<Character, Integer>();

	/**
	 * 播放按键音。
	 * 
	 * @param ch 播放的DTMF音ch:'0'~'9','#','*'
	 */
	public void playKeyTone(char ch) {
		if (toneGenerator != null) {
			// Stopping first cuts off the previous key tone so quick presses do not overlap; each
			// tone lasts 250 ms.
			toneGenerator.stopTone();
			// ch must be one of the twelve mapped keys. Any other char gets null from the map, and
			// intValue then throws NullPointerException.
			toneGenerator.startTone(mToneMap.get(Character.valueOf(ch)).intValue(), 250);
		}
	}

	/**
	 * 各项参数恢复为默认值，清除音量调整标记、扬声器关闭、麦克风静音关闭。
	 */
	public void reset() {
		adjustVolume = false;
		setSpeaker(false);
		setMute(false);
	}

	/**
	 * 恢复音量到调整前的值。
	 */
	public void restoreVolume() {
		// If the user changed the volume during the call, their level is kept and curVolume is
		// left untouched.
		if (adjustVolume) {
			return;
		}
		if (curVolume != -1) {
			audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, curVolume, 0);
		}
		// Clearing here means a second call does nothing until maximizeVolume saves a volume
		// again.
		curVolume = -1;
	}

	/**
	 * RingBack音[嘟嘟__嘟嘟__嘟嘟]
	 * 
	 * @param bool 参数为开，还是关。
	 */
	public void ringback(boolean bool) {
		// Synchronized so turning ringback on and off cannot race on ringbackPlayer. Turning it on
		// while it is playing, or off while it is stopped, does nothing.
		synchronized (this) {
			if ((bool) && (ringbackPlayer == null)) {
				RtpStreamReceiver.enableBluetooth(SettingsStore.getBoolean2(VoiceConfig.CONFIG_BLUETOOTH, VoiceConfig.DEFAULT_BLUETOOTH));
				// Volume is ear gain times 200, cast to int; a gain of 0.5 gives 100.
				ringbackPlayer = new ToneGenerator(0, (
						(int) (SipConfig.getEarGain() * 200.0F)));
				ringbackPlayer.startTone(23);
			} else if (((!bool) && (ringbackPlayer != null))) {
				ringbackPlayer.stopTone();
				ringbackPlayer.release();
				ringbackPlayer = null;
				// Bluetooth routing is switched off only when SipEngine.callState is 0; otherwise
				// it stays as set.
				if (SipEngine.callState == 0) {
					RtpStreamReceiver.enableBluetooth(false);
				}
			}
		}
	}
	
	public void sendRingTone() {
		// GIPS only: plays the cached ringback.wav through the engine. If the asset copy failed,
		// the engine gets the empty path.
		if (voiceMode == 1) {
			String ringTonePath = getToneFileName();
			if (gipsVoice != null) {
				gipsVoice.playTone(ringTonePath);
			}
		}
	}

	/**
	 * 设置音量可以调节。
	 * 
	 * @param adjust 调节还是不可调节。
	 */
	public void setAdjustVolume(Boolean adjust) {
		adjustVolume = adjust.booleanValue();
	}

	/**
	 * 设置音频运行模式。
	 * 
	 * @param isCallIng true 通话模式， false 普通模式
	 */
	public void setAudioMode(boolean isCallIng) {
		// Native mode only. RtpStreamReceiver.audioMode caches the last mode so a repeat call
		// returns early. It is updated even when nativeVoice is null, and then no launcher
		// receives the change.
		if (voiceMode == VOICE_NATIVE) {
			int mode = AudioManager.MODE_NORMAL;
			if (isCallIng) {
				mode = AudioManager.MODE_IN_CALL;
			}
			if (RtpStreamReceiver.audioMode == mode) {
				return;
			}

			RtpStreamReceiver.audioMode = mode;

			if (nativeVoice != null) {
				nativeVoice.setMode(isCallIng);
			}
		}
	}

	/**
	 * 蓝牙耳机是否使用。
	 * 
	 * @param enable true 使用， false 不使用
	 * @return true 成功使用， false 没有成功
	 */
	public boolean setEnableBluetootHeadset(boolean enable) {
	
		// Acts only when the adapter reports the headset profile as connected. Enabling enters
		// in-call mode before starting SCO; disabling returns to normal mode and stops SCO. The
		// result is stored through SettingsStore.setBluetoothEnabled.
		int state = BluetoothHeadset.STATE_CONNECTED;
		int headsetState = mBluetoothAdapter
				.getProfileConnectionState(BluetoothProfile.HEADSET);
		mBluetoothAdapter.getAddress();
		if (headsetState == state) {
			if (enable) {
				audioManager.setMode(AudioManager.MODE_IN_CALL);
				audioManager.startBluetoothSco();
				audioManager.setBluetoothScoOn(true);
				AppLog.info("bluetooth", "startSco..... mAudioManager.getMode():"
						+ audioManager.getMode());
				SettingsStore.setBluetoothEnabled(true);
			} else {
				audioManager.setMode(AudioManager.MODE_NORMAL);
				audioManager.stopBluetoothSco();
				audioManager.setBluetoothScoOn(false);
				AppLog.info("bluetooth", "stopSco..... mAudioManager.getMode():"
						+ audioManager.getMode());
				SettingsStore.setBluetoothEnabled(false);
			}
			// Returns the requested state, so disabling a connected headset also returns false.
			return enable;
		}
		// With no connected headset, the setting is cleared and false is returned whatever enable
		// was.
		SettingsStore.setBluetoothEnabled(false);
		return false;
	}

	/**
	 * 麦克风静音设置。
	 * 
	 * @param bool true 静音， false 不静音
	 */
	public void setMute(boolean bool) {
		// GIPS mutes the microphone. Native mode mutes the launcher's media, and with no launcher
		// nothing happens.
		if (voiceMode == 1) {
			if (gipsVoice != null) {
				gipsVoice.muteMic(bool);
			}
		} else if (nativeVoice != null) {
			nativeVoice.muteMedia(bool);
		}
	}

	/**
	 * 扬声器的设置。
	 * 
	 * @param bool true 开， false 关
	 */
	public void setSpeaker(boolean bool) {
		// Engine gain only in GIPS mode: without its libraries the native call would throw.
		if (voiceMode == VOICE_GIPS && bool)
			gipsVoice.SetVolumeRaise(-1, 8.0D);
		else if (voiceMode == VOICE_GIPS) {
			gipsVoice.SetVolumeRaise(-1, 1.0D);
		}

		 // Same platform routing as SetPlayoutSpeaker: SDK 3 and 4 use the audio mode alone,
		 // Samsung on SDK 5 to 7 orders mode and speakerphone changes, and other devices only
		 // toggle the speakerphone.
		 int deviceSDK = Integer.parseInt(Build.VERSION.SDK);
		 if ((3 == deviceSDK) || (4 == deviceSDK)) {
		 if (bool)
		 audioManager.setMode(AudioManager.MODE_NORMAL);
		 else {
		 audioManager.setMode(AudioManager.MODE_IN_CALL);
		 }
		 }
		 else if (((Build.BRAND.equals("Samsung")) ||
			 (Build.BRAND.equals("samsung"))) && ((5 == deviceSDK) ||
			 (6 == deviceSDK) || (7 == deviceSDK)))
		 {
		 if (bool) {
			 audioManager.setMode(AudioManager.MODE_IN_CALL);
			 audioManager.setSpeakerphoneOn(bool);
		 } else {
			 audioManager.setSpeakerphoneOn(bool);
			 audioManager.setMode(AudioManager.MODE_NORMAL);
		 }
		 }else {
			 audioManager.setSpeakerphoneOn(bool);
		 }
	}

	/**
	 * 开启接听通话功能。
	 * 
	 * @param localPort 本地端口。
	 * @param remoteIp 对方的IP地址。
	 * @param remotePort 对方的端口。
	 * @param map Codecs集合。
	 * @return 是否成功启动。
	 */
	public boolean start(int localPort, String remoteIp, int remotePort, Codecs.Map map) {

		// Starts with playout on.
		return start(localPort, remoteIp, remotePort, map, true);
	}

	public int startPlayout() {
		// Uses the shared channel and needs gipsVoice non-null.
		return gipsVoice.StartPlayout(channel);
	}

	public void startRing() {
		Context context = voiceConfig.getContext();
		// Builds a RingManager with the VoiceConfig context; stopRing stops it.
		ringManager = new RingManager(context, true, false);
	}

	/**
	 * 启动来电铃声与振动。
	 */
	public void startRing0() {

		// Plays the incoming ring and vibration directly; stopRing0 undoes both.
		MediaPlayer mediaPlayer;
		Context context = voiceConfig.getContext();
		int mode = -2;
		int vibrateCode = 0;
		mode = audioManager.getRingerMode();

		vibrateCode = audioManager.getVibrateSetting(0);

		if (vVibrator == null) {
			vVibrator = ((Vibrator) context.getSystemService("vibrator"));
		}

		// Vibrates when ringer mode is 1, or when it is 2 and the ringer vibrate setting is 1.
		// Repeat index 1 loops from the pattern's second entry, 1000 ms on and 1000 ms off, until
		// cancelled.
		if ((mode == 1) || ((mode == 2) && (vibrateCode == 1))) {
			vVibrator.vibrate(vibratePattern, 1);
		}

		// Sound plays only when stream 2's volume is above zero. The stored ringtone value is only
		// checked for being non-empty; the data source is the system default URI for type 1.
		if (audioManager.getStreamVolume(2) > 0) {
			String fileName = SettingsStore.getStringWithDefault(VoiceConfig.CONFIG_RINGTONE, Settings.System.DEFAULT_RINGTONE_URI.toString());
			if (!TextUtils.isEmpty(fileName)) {
				mediaPlayer = new MediaPlayer();
				Uri filePath = RingtoneManager.getDefaultUri(1);
				try {
					mediaPlayer.setDataSource(context, filePath);
				} catch (Exception e) {
					e.printStackTrace();
				}

				// With bluetooth enabled, SCO is started and the ring goes to stream 0 instead of
				// 2.
				if (SettingsStore.isBluetoothEnabled()) {
					setEnableBluetootHeadset(true);
					mediaPlayer.setAudioStreamType(0);
				} else {
					mediaPlayer.setAudioStreamType(2);
				}
				audioManager.requestAudioFocus(null, 2, 2);

				mediaPlayer.setLooping(true);
				// A prepare or start failure is only printed. The player is still kept so that
				// stopRing0 releases it.
				try {
					mediaPlayer.prepare();
					mediaPlayer.start();
				} catch (Exception e) {
					e.printStackTrace();
				}
				ringPlayer = mediaPlayer;
			}
		}
	}

	public void startSend() {
		// Unmutes engine input on the shared channel; 0 from the engine means success.
		if (gipsVoice.SetInputMute(channel, false) == 0)
			AppLog.warn(TAG, " start send successful");
		else
			AppLog.warn(TAG, "VoE start send failed");
	}

	/**
	 * 关闭语音。
	 */
	public void stop() {
		// Locks are released first, even when no session is running.
		wakeLock(false);
		if (LOG_ENABLE)
			AppLog.debug(TAG, "stop...");

		if (isStart) {
			if (LOG_ENABLE)
				AppLog.debug(TAG, "isStart,so stop! ");
			if (voiceMode == 1) {
				// The engine stop runs on a new thread, so this method returns before the engine
				// has stopped, and restoreVolume runs at once.
				new Thread() {
					public void run() {
						gipsVoice.stop();
					}
				}.start();

				restoreVolume();
			} else if (nativeVoice != null) {
				nativeVoice.stopMedia();
				// Dropping the launcher makes the next start build a new one with that call's
				// ports and codecs.
				nativeVoice = null;
			}
		}
		// Both flags reset in every case, so the next start begins a fresh session.
		isStart = false;
		adjustVolume = false;
	}

	/**
	 * 停止自动应答录音。
	 * 
	 * @return 是否已经关闭。
	 */
	public boolean stopAutoAnswerRecording() {
		boolean stopFlag = false;
		// The flag clears whatever the engine returns; the result is true only when the engine
		// reports 0.
		if (isRecording.booleanValue()) {
			int i = gipsVoice.StopRecordingPlayout(channel);
			isRecording = Boolean.valueOf(false);
			AppLog.warn(TAG, "stop=" + i);
			if (i == 0) {
				stopFlag = true;
			}
		}
		return stopFlag;
	}

	public void stopRing() {
		if (ringManager != null) {
			ringManager.stop();
		}
	}

	/**
	 * 关闭来电震动。
	 */
	public void stopRing0() {
		// Nulling vVibrator makes the next startRing0 or vibrator fetch the service again. This
		// also cancels vibration started by vibrator.
		if (vVibrator != null) {
			vVibrator.cancel();
			vVibrator = null;
		}
		if (ringPlayer != null) {
			ringPlayer.stop();
			ringPlayer.reset();
			ringPlayer.release();
			ringPlayer = null;
		}
	}
	
	public void stopSendRingTone() {
		if (voiceMode == VoiceCore.VOICE_GIPS && gipsVoice != null) {
			gipsVoice.stopPlayTone();
		}
	}

	private Vibrator vVibrator;
	/**
	 * 0 ms delay, then 1000 ms on and 1000 ms off.
	 */
	private static final long[] vibratePattern = { 0L, 1000L, 1000L };

	private MediaPlayer ringPlayer;

	/**
	 * 使用振动。
	 * 
	 * @param ring true 按接通振动设置振动， false 按拨号振动设置振动
	 */
	public void vibrator(boolean ring) {
		// Connect vibration plays the pattern once (repeat -1) when setting_connect_vibrate is on.
		// Dial vibration is one 200 ms pulse when setting_dial_vibrate is on. Both settings
		// default to off.
		if (vVibrator == null) {
			vVibrator = ((Vibrator) voiceConfig.getContext().getSystemService(
					"vibrator"));
		}
		if (ring) {
			if (!SettingsStore.getBoolean2("setting_connect_vibrate", false))
				return;
			vVibrator.vibrate(vibratePattern, -1);
		} else {
			if (!SettingsStore.getBoolean2("setting_dial_vibrate", false))
				return;
			vVibrator.vibrate(200L);
		}
	}

	/**
	 * 唤醒设备语音，并且处理好WIFI的锁定。
	 * 
	 * @param startOrUnlock true 唤醒， false 断开唤醒
	 */
	public synchronized void wakeLock(boolean startOrUnlock) {
		// pwLock guards both locks: repeated acquires create nothing new, and a release frees both
		// and nulls them. Both services come from SipConfig's context, so that context must
		// already be set.
		if (startOrUnlock) {
			if (pwLock == null) {
				PowerManager pMgr = (PowerManager) SipConfig.getInstance()
						.getContext().getSystemService("power");
				WifiManager wwMgr = (WifiManager) SipConfig.getInstance()
						.getContext().getApplicationContext()
						.getSystemService("wifi");

				pwLock = pMgr.newWakeLock(1, "QQVoice.VoiceCore");
				pwLock.acquire();

				wwLock = wwMgr.createWifiLock(3, "QQVoice.VoiceCore");
				// Not reference counted, so the single release below frees it however many times
				// acquire ran.
				wwLock.setReferenceCounted(false);
				wwLock.acquire();
			}
		} else {
			if (pwLock != null) {
				if (pwLock.isHeld()) {
					pwLock.release();
				}
				pwLock = null;
				if (wwLock != null) {
					if (wwLock.isHeld()) {
						wwLock.release();
					}
				}
				wwLock = null;
			}
		}
	}

	/**
	 * 初始化，直接返回 true。
	 * 
	 * @return true
	 */
	public boolean init() {
		return true;
	}

	/**
	 * 开启接听通话功能。
	 * 
	 * @param localPort 本地端口。
	 * @param remoteIp 对方的IP地址。
	 * @param remotePort 对方的端口。
	 * @param map Codecs集合。
	 * @param isPlayout 是否开启扬声器播出功能。
	 * @return 是否成功启动。
	 */
	public boolean start(int localPort, String remoteIp, int remotePort,
			Codecs.Map map, boolean isPlayout) {
		// The wake and WiFi locks are taken even when a session is already running.
		wakeLock(true);

		// While started, the only change allowed is turning playout on. New ports, address and
		// codecs are ignored and true is returned.
		if (isStart) {
			if ((!this.isPlayout) && (isPlayout)) {
				if (voiceMode == 1 && gipsVoice != null)
					gipsVoice.startPlayout();
				this.isPlayout = true;
			}
			return true;
		}
		this.isPlayout = isPlayout;
		// GIPS receives only the codec number. Native mode reuses an existing launcher or builds
		// one from the full map.
		if (voiceMode == 1)
			gipsVoice.start(localPort, remoteIp, remotePort,
					map.codec.number(), isPlayout);
		else {
			if (nativeVoice == null)
				nativeVoice = new JAudioLauncher(localPort, remoteIp,
						remotePort, map);
			nativeVoice.startMedia();
		}
		if (LOG_ENABLE) {
			AppLog.debug(TAG, "start end");
		}
		// True is returned on every path.
		isStart = true;
		return true;
	}

	/**
	 * 录制自动应答。
	 * 
	 * @param reSetFileName 未使用。
	 * @return 返回录音到的文件。
	 */
	public File autoAnswerRecord(String reSetFileName) {

		// Same steps as the no-argument version, but the file goes in the voice directory;
		// reSetFileName is never read.
		File dir = StorageDirs.getVoiceDir();
		long startTime = System.currentTimeMillis();
		File pathfile = new File(dir.getAbsolutePath() + "/" + startTime
				+ "autorecord.wav");
		if (pathfile.exists()) {
			pathfile.delete();
			AppLog.warn(TAG, "deletefile");
		}
		if (voiceMode == 1) {
			AppLog.warn(TAG, "gipsVoice=====" + gipsVoice);
			if (gipsVoice != null) {
				channel = gipsVoice.getVoiceChannel();
				AppLog.warn(TAG, "channel=" + channel);
				AppLog.warn(TAG, "pathStr+UConfig.IPC_ANSWER_FILE_O="
						+ dir + "/" + startTime + "autorecord.wav");
				int i = gipsVoice.StartRecordingPlayout(channel, dir + "/"
						+ startTime + "autorecord.wav");
				AppLog.debug(TAG, "i=" + i);
				if (i == 0)
					isRecording = Boolean.valueOf(true);
			}
		}
		return pathfile;
	}

}
