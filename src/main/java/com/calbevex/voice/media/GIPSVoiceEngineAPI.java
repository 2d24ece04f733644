/*
 * Wraps a native voice engine behind Java methods and manages one voice channel at a time. initLib
 * must succeed first: it checks the record-audio permission, loads the shared libraries, runs
 * NativeInit and then setup. start then creates a channel, configures it and begins sending and
 * receiving. stop undoes those steps and deletes the channel, and terminate runs stop before
 * shutting the engine down. Most per-channel methods read voiceChannel, which holds -1 whenever no
 * channel exists.
 */
package com.calbevex.voice.media;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import com.calbevex.voice.VoiceCore;
import com.bravaren.lingyang.common.AppLog;

import java.io.IOException;
import java.io.InputStream;
import java.net.DatagramSocket;
import java.net.InetAddress;

public class GIPSVoiceEngineAPI
{
    private int payloadType;
    private String remoteAddr;
    private int remotePort;
    /**
     * Id of the current native channel, or -1 for none. start assigns it from CreateChannel, and
     * stop resets it to -1 once teardown gets that far.
     */
    private int voiceChannel;
    /**
     * Set true at the end of start and set false at the end of stop.
     */
    private boolean voERunning;
    /**
     * Chooses whether start calls StartPlayout. It also chooses whether stop calls StopPlayout or
     * StopPlayingFileAsMicrophone. stop resets it to true.
     */
    private boolean isPlayout;
    /**
     * The three processing flags below are passed to SetAGCStatus, SetECStatus and SetNSStatus
     * each time start configures a channel.
     */
    private boolean enableAGC;
    private boolean enableAECM;
    private boolean enableNS;
    private Context mContext;

    private static final String TAG = "WEBRTC";
    private static final int RECEIVE_CODEC_FRAMERATE = 15;
    private static final int SEND_CODEC_FRAMERATE = 15;
    private static final int INIT_BITRATE = 500;
    private int volumeLevel;

    private native boolean NativeInit();

    public native int ConvertPCMToWAV(String srcPFN, String tagPFN);

    public native boolean Create(Context context);

    public native int CreateChannel();

    public native boolean Delete();

    public native int DeleteChannel(int channel);

    public native String[] GetCodecs();

    public native boolean GetInputMute(int channel);

    public native int GetMicrophoneVolume();

    public native int GetSpeakerVolume();

    public native int Init();

    public native int NumOfCodecs();

    public native int SetAGCStatus(boolean enable);

    public native int SetECStatus(boolean enable);

    public native int SetEncryption(boolean enable);

    public native int SetInputMute(int channel, boolean enable);

    public native int SetLocalReceiver(int channel, int port);

    public native int SetLoudspeakerStatus(boolean enable);

    public native int SetMicrophoneVolume(int volume);

    public native int SetNSStatus(boolean enable);

    public native int SetSendCodec(int channel, int index);

    public native int SetSendDestination(int channel, int port,
            String ipaddr);

    public native int SetSpeakerVolume(int volume);

    public native int SetVolumeRaise(int channel, double index);

    public native int StartListen(int channel);

    /**
     * Overload that takes a stream and a boxed Boolean instead of a file path and a loop flag.
     */
    public native int StartPlayingFileAsMicrophone(int channel,
            InputStream file, Boolean mixWithMicrophone);

    public native int StartPlayingFileAsMicrophone(int channel,
            String fileNameUTF8, boolean loop);

    public native int StartPlayingFileLocally(int channel,
            String fileNameUTF8, boolean loop);

    public native int StartPlayout(int channel);

    public native int StartRecordingMicrophone(String fileNameUTF8);

    public native int StartRecordingPlayout(int channel,
            String fileNameUTF8);

    public native int StartSend(int channel);

    public native int StopListen(int channel);

    public native int StopPlayingFileAsMicrophone(int channel);

    public native int StopPlayingFileLocally(int channel);

    public native int StopPlayout(int channel);

    public native int StopRecordingMicrophone();

    public native int StopRecordingPlayout(int channel);

    public native int StopSend(int channel);

    public native int Terminate();

	/**
	 * The context goes into a static field of AudioDeviceAndroid, so the last instance constructed
	 * sets it for all instances. The instance copy is what initLib uses for the permission check.
	 */
	public GIPSVoiceEngineAPI(Context mContext)
	{
		voiceChannel = -1;
		voERunning = false;
		isPlayout = true;
		enableAGC = true;
		enableAECM = true;
		enableNS = true;
		volumeLevel = 255;
        AudioDeviceAndroid._context = mContext;
        this.mContext = mContext;
	}
	
    /**
     * The result of Create is ignored. Only a non-zero result from Init makes this return -1, and
     * initLib then reports failure.
     */
    private int setup()
    {
        Create(null);
        int i = Init();
        if (i != 0)
        {
            if (VoiceCore.LOG_ENABLE)
            	AppLog.debug("WEBRTC", "VoE init failed");
            return -1;
        }  
        return 0;
    } 

    // Returns the first local UDP port from the given one upward that can be bound, or -1.
    public int checkPortAvailable(int port)
    {
        DatagramSocket localDatagramSocket = null;
        // Each candidate is bound on the local host address and closed at once. A bind failure
        // throws an IOException, and the loop moves on to the next port. For example, if 5000 is
        // taken and 5001 is free, a call with 5000 returns 5001. Port 65535 itself is never tried.
        // If getLocalHost throws, every attempt fails and the result is -1.
        for (int i = port; ; i++)
        {
            if (i >= 65535)
                break;
            try
            {
                localDatagramSocket = new DatagramSocket(i, InetAddress.getLocalHost());
                localDatagramSocket.close();
                return i;
            } catch (IOException localIOException)
            {
            	
            }
            
        }
        return -1;
    }

    public int getPayloadType()
    {
        return this.payloadType;
    }

    public String getRemoteAddr()
    {
        return this.remoteAddr;
    }

    public int getRemotePort()
    {
        return this.remotePort;
    }

    public int getVoiceChannel()
    {
        return this.voiceChannel;
    }

    /**
     * Returns false if RECORD_AUDIO is not granted, if a library fails to load, if NativeInit
     * returns false, or if setup fails. The libraries load in sequence, so a failure stops the
     * later ones from loading.
     */
    public boolean initLib()
    {

        if (VoiceCore.LOG_ENABLE)
            AppLog.debug("WEBRTC", "Loading GIPS Voice...");

        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.RECORD_AUDIO)
                != PackageManager.PERMISSION_GRANTED) {
            AppLog.trace("RECORD_AUDIO --NOPER");
            return false;
        }

        try
        {
            System.loadLibrary("stlport_shared");
            System.loadLibrary("audio_preprocessing");
            System.loadLibrary("gipsvoice");
            if (VoiceCore.LOG_ENABLE)
            {
                AppLog.debug("WEBRTC", "Calling NativeInit()...");
            }
            if (!this.NativeInit())
            {
                if (VoiceCore.LOG_ENABLE)
                    AppLog.debug("WEBRTC", "Native init failed");
                return false;
            }
            if (VoiceCore.LOG_ENABLE)
                AppLog.debug("WEBRTC", "Native init successful");
            if (this.setup() < 0)
            {
                if (VoiceCore.LOG_ENABLE)
                    AppLog.debug("WEBRTC", "can't init VoiceEngine");
                return false;
            }
            return true;
        } catch (Error localError)
        {
            if (VoiceCore.LOG_ENABLE)
                AppLog.debug("WEBRTC", "WARNING: Could not load libvoiceengine.so");
            localError.printStackTrace();
            return false;
        } catch (Exception localException)
        {
            if (VoiceCore.LOG_ENABLE)
                AppLog.debug("WEBRTC", "WARNING: Could not load libvoiceengine.so");
            localException.printStackTrace();
        }
        return false;
    }

    private void RouteAudio(boolean bLoudspeaker)
    {
    }

    /**
     * A true argument mutes input on the current channel. With no channel, -1 is passed to the
     * native call.
     */
    public void muteMic(boolean isMic)
    {
        SetInputMute(this.voiceChannel, isMic);
    }

    /**
     * A null or empty path is ignored. Otherwise the file is fed into the channel in place of
     * microphone input, with the third argument true. It plays until stopPlayTone is called, or
     * until stop runs for a channel started without playout.
     */
    public void playTone(String localPFN)
    {
        if ((localPFN == null) || (localPFN.equals("")))
            return;
        StartPlayingFileAsMicrophone(this.voiceChannel, localPFN, true);
    }

    public void setVolumeRaise(double d) {
        SetVolumeRaise(this.voiceChannel, d);
    }

    /**
     * Shorthand for start with playout enabled.
     */
    public int start(int localPort, String remoteAddress, int remotePort, int payloadType)
    {
        return start(localPort, remoteAddress, remotePort, payloadType, true);
    }

    /**
     * Does nothing if playout is already flagged. With no channel only the flag changes, and the
     * next start overwrites it with its own argument.
     */
    public void startPlayout()
    {
        if (this.isPlayout)
            return;
        this.isPlayout = true;
        if ((this.voiceChannel != -1) && (StartPlayout(voiceChannel) != 0) && VoiceCore.LOG_ENABLE)
            AppLog.debug("WEBRTC", "VoE start playout failed");
    }

    /**
     * Teardown runs in this order: stop listening, stop playout or file input, stop sending,
     * delete the channel. Any single failure is only logged, and the next step still runs. If an
     * Error or Exception escapes part-way, voiceChannel keeps its id, but both flags are still
     * reset below.
     */
    public synchronized void stop()
    {
        try
        {
            if (VoiceCore.LOG_ENABLE)
            	AppLog.debug("WEBRTC", "VoE StopVoiceEngine");
            if (voiceChannel != -1)
            {
                if (StopListen(voiceChannel) != 0)
                {
                    if (VoiceCore.LOG_ENABLE)
                    	AppLog.debug("WEBRTC", "VoE stop listen failed");
                }
                else if (VoiceCore.LOG_ENABLE)
                	AppLog.debug("WEBRTC", "VoE stop listen success");

                // A channel started without playout may be playing a file as microphone input, so
                // that is stopped instead.
                if (isPlayout)
                {
                    if (StopPlayout(voiceChannel) != 0)
                    {
                        if (VoiceCore.LOG_ENABLE)
                        	AppLog.debug("WEBRTC", "VoE stop playout failed");
                    }
                    else if (VoiceCore.LOG_ENABLE)
                    	AppLog.debug("WEBRTC", "VoE stop playout success");
                }
                else
                    StopPlayingFileAsMicrophone(voiceChannel);

                if (StopSend(voiceChannel) != 0)
                {
                    if (VoiceCore.LOG_ENABLE)
                    	AppLog.debug("WEBRTC", "VoE stop send failed");
                }
                else if (VoiceCore.LOG_ENABLE)
                	AppLog.debug("WEBRTC", "VoE stop send success!");

                // CreateChannel can leave a negative id other than -1. Such an id passes the check
                // above but is never handed to DeleteChannel.
                if (voiceChannel >= 0)
                {

                    if (DeleteChannel(voiceChannel) != 0)
                    {
                        if (VoiceCore.LOG_ENABLE)
                        	AppLog.debug("WEBRTC", "VoE delete channel failed!");
                    }
                    else if (VoiceCore.LOG_ENABLE)
                    	AppLog.debug("WEBRTC", "VoE delete channel success!");
                }
                voiceChannel = -1;
            }
        } catch (Error localError)
        {
            if (VoiceCore.LOG_ENABLE)
            	AppLog.debug("WEBRTC", "WARNING: stop error!");
            localError.printStackTrace();
        } catch (Exception localException) {
            if (VoiceCore.LOG_ENABLE)
            {
                AppLog.debug("WEBRTC", "WARNING: stop failed!");
            }

            localException.printStackTrace();
        }
        this.isPlayout = true;
        voERunning = false;
    }
    public void stopPlayTone() {
        StopPlayingFileAsMicrophone(this.voiceChannel);
    }

    /**
     * stop runs first so the channel is deleted before the engine is terminated.
     */
    public void terminate() {
        if (VoiceCore.LOG_ENABLE)
            AppLog.debug("WEBRTC", "StopAll");
        stop();
        if (Terminate() != 0) {
            if (VoiceCore.LOG_ENABLE) {
                AppLog.debug("WEBRTC", "VoE terminate failed");
            }
        }

    }

    /**
     * Returns -1 only when CreateChannel yields a negative id, and that id stays in voiceChannel.
     * After that, each native step's failure is only logged, and the method still returns 0.
     * Processing settings and playout are applied first. Then the local receiver is bound and
     * listening starts, then the destination and codec are set, and finally sending starts.
     */
    public int start(int localPort, String remoteAddress, int remotePort, int payloadType, boolean isPlayout)
    {
        this.isPlayout = isPlayout;
        this.voiceChannel = CreateChannel();
        if (VoiceCore.LOG_ENABLE)
            AppLog.debug("WEBRTC", "VoE Create Channel:" + voiceChannel);
        if (this.voiceChannel < 0) {
            if (VoiceCore.LOG_ENABLE)
                AppLog.debug("WEBRTC", "VoE create channel failed");
            return -1;
        }
        if (VoiceCore.LOG_ENABLE)
            AppLog.debug("WEBRTC", "VoE StartVoiceEngine" + this.voiceChannel + "V" + localPort + "V" + remoteAddress + "V" + remotePort + "V" + payloadType);

        if (SetECStatus(enableAECM) != 0) {
            if (VoiceCore.LOG_ENABLE) {
                AppLog.debug("WEBRTC", "VoE set EC Status failed");
            }
        }

        if (SetAGCStatus(enableAGC) != 0) {
            if (VoiceCore.LOG_ENABLE) {
                AppLog.debug("WEBRTC", "VoE set AGC Status failed");
            }
        }
        if (SetNSStatus(enableNS) != 0) {
            if (VoiceCore.LOG_ENABLE) {
                AppLog.debug("WEBRTC", "VoE set NS Status failed");
            }
        }

        if (isPlayout) {
            if (StartPlayout(this.voiceChannel) != 0)
                if (VoiceCore.LOG_ENABLE)
                    AppLog.debug("WEBRTC", "VoE start playout failed");
        }

        if (SetLocalReceiver(this.voiceChannel, localPort) != 0) {
            if (VoiceCore.LOG_ENABLE)
                AppLog.debug("WEBRTC", "VoE set local receiver failed");
        }

        if (StartListen(this.voiceChannel) != 0)
        {
            if (VoiceCore.LOG_ENABLE)
                AppLog.debug("WEBRTC", "VoE start listen failed");
        }
        if (VoiceCore.LOG_ENABLE)
            AppLog.debug("WEBRTC", "VoE start listen end");
        // The requested address and port are kept, and the getters report them, even if
        // SetSendDestination fails.
        this.remoteAddr = remoteAddress;
        this.remotePort = remotePort;
        if (SetSendDestination(this.voiceChannel, remotePort, remoteAddress) != 0)
        {
            if (VoiceCore.LOG_ENABLE)
                AppLog.debug("WEBRTC", "VoE set send  destination failed");
        }

        // The value is passed to SetSendCodec as its codec index argument.
        this.payloadType = payloadType;
        if (SetSendCodec(this.voiceChannel, payloadType) != 0)
        {
            if (VoiceCore.LOG_ENABLE)
                AppLog.debug("WEBRTC", "VoE set send codec failed");
        }
        if (StartSend(this.voiceChannel) != 0)
        {
            if (VoiceCore.LOG_ENABLE)
                AppLog.debug("WEBRTC", "VoE start send failed");
        }
        if (VoiceCore.LOG_ENABLE)
        {
            AppLog.debug("WEBRTC", "VoE start send end");
            AppLog.debug("WEBRTC", "VoE start end");
        }
        voERunning = true;

        return 0;
    }
}
