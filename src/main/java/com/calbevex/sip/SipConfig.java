/*
 * Holds the SIP client settings: static server defaults, end-of-call reason codes and audio-route
 * flags shared across the process, plus a lazily created singleton whose instance fields carry
 * account, URI and media values. The gain helpers read levels from SettingsStore and pick the key
 * from the current headset and Bluetooth flags. The constructor captures the application context
 * and then normalizes fields. buildSipUri fills requestUri and fromUri only while they are still
 * null, so values assigned earlier, such as those set by SipEngine.startStack, are kept.
 */
package com.calbevex.sip;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.calbevex.yunhuabao.commons.SettingsStore;
import com.bravaren.lingyang.WApplication;
import com.bravaren.lingyang.common.AppLog;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.Map;

public class SipConfig {

    public static String serverAddress = "192.168.106.154:5060";
    public static String serverHost = "192.168.106.154";
    public static int serverPort = 5060;

    public static int listenPort = 0;
    /**
     * Reason values for ended calls. SipEngine passes reasonNormalEnd, reasonCancelled and
     * reasonTimeout to SipEventListener.onCallEnded. The last three match the SIP response codes
     * for request timeout, busy here and decline.
     */
    public static int reasonNormalEnd = 1;
    public static int reasonCancelled = 2;
    public static int reasonRejected = 3;
    public static int reasonTimeout = 408;
    public static int reasonBusy = 486;
    public static int reasonDeclined = 603;
    public static boolean ready = false;

    /**
     * Shared lookup from integer status code to display text, filled by CallErrorMessages; it is
     * one map for the whole process, not one per instance.
     */
    public static final Map<Integer, String> statusMessages = new CallErrorMessages();
    public static String deviceModel = "Unkonw";

    public static String libraryPath = "lib/ua.jar";
    public static String contactsFileName = "contacts.lst";

    /**
     * 听筒状态
     */
    public static int speakerStatus = -1;
    /**
     * 耳机状态
     */
    public static int headsetStatus = -1;
    /**
     * 蓝牙耳机状态
     */
    public static int bluetoothStatus = -1;

    /**
     * Account and URI fields start null. SipEngine.setCredentials and startStack overwrite
     * userName, password, domain, requestUri and fromUri before any session is built.
     */
    public String fromUri = null;
    public String requestUri = null;
    public String userName = null;
    public String domain = null;
    public String password = null;
    public String authRealm = null;
    public boolean imsEnabled = false;
    public String outboundProxy = null;
    public boolean srtpEnabled = false;
    public boolean keepAliveEnabled = false;
    public boolean autoAnswerEnabled = false;
    public int expiresSeconds = 3600;
    public long lastRegisterTime = 0L;
    public String localAddress = null;
    public int rtpPort = -1;
    public int rtcpPort = -1;
    public int videoRtpPort = -1;
    public int videoRtcpPort = -1;
    public String remoteAddress = null;
    public String outboundAddress = null;
    public boolean speakerphoneOn = false;
    public boolean muted = false;
    public boolean autoRegister = true;
    public boolean useTls = false;
    public boolean enableFlag = false;
    public boolean noiseSuppression = false;
    public boolean agcEnabled = false;
    public String serviceRoute = null;
    public String serviceDomain = null;
    public int rtpPortBase = 21000;
    public int[] codecPriorities = {18, 8, 0};
    public int dtmfPayloadType = 101;
    public int sampleRate = 8000;
    public int channelCount = 1;
    public int frameSamples = 160;
    public int audioPortBase = 21070;
    public int videoPayloadType = 31;
    public int videoPortBase = 21000;
    public int pcmaPayloadType = 8;
    public int audioPortAlt = 21070;
    public String localHost = "127.0.0.1";
    /**
     * Seconds that SipEngine hands to scheduleKeepAlive after a successful registration and after
     * a failed one. With the default, the listener is asked to act again after 50 seconds.
     */
    public int retryIntervalSeconds = 50;

    private Context appContext = null;

    private static SipConfig instance = null;

    /**
     * Uses "heargain" while a headset is reported (headsetStatus > 0) and "eargain" otherwise,
     * including the initial -1. A stored value that does not parse as a float falls back to 1.0,
     * so "abc" yields 1.0f.
     */
    public static float getEarGain() {
        String gainKey = headsetStatus > 0 ? "heargain" : "eargain";
        float defaultGain = 1.0f;
        try {
            String gainStr = SettingsStore.getStringWithDefault(gainKey, String.valueOf(defaultGain));
            defaultGain = Float.valueOf(gainStr);
        } catch (NumberFormatException e) {
        }
        return defaultGain;
    }

    /**
     * Creates the shared config on first use. The constructor reads WApplication.getInstance(), so
     * the application object must exist before the first call.
     */
    public static SipConfig getInstance() {
        if (instance == null) {
            instance = new SipConfig();
        }
        return instance;
    }

    /**
     * Uses "hmicgain" when either a wired or a Bluetooth headset flag is positive. Unlike
     * getEarGain, a non-numeric stored value is not caught here: the NumberFormatException reaches
     * the caller.
     */
    public static float getMicGain() {
        String gainKey = (headsetStatus > 0 || bluetoothStatus > 0) ? "hmicgain" : "micgain";
        return Float.valueOf(SettingsStore.getStringWithDefault(gainKey, "1.0"));
    }

    /**
     * Prefers the master SIP domain saved in SettingsStore and falls back to the static serverHost
     * when that value is null or empty.
     */
    public static String getMasterDomain() {
        String serverAddress = SettingsStore.getMasterSipDomain();
        if (!TextUtils.isEmpty(serverAddress)) {
            AppLog.error("SIPConfig", "MasterDomain=" + serverAddress);
            return serverAddress;
        }
        return serverHost;
    }

    /**
     * Records the device model in the static deviceModel. It derives domain and userName from
     * requestUri only when they are unset, and turns address-like fields equal to b.a.b.d.b_2.a
     * (ignoring case) back into null. Called from the constructor, requestUri is still null, so
     * domain stays null and userName becomes "user".
     */
    private void normalizeFields() {
        deviceModel = Build.MODEL;
        if (domain == null) {
            if (requestUri != null) {
                domain = new b.a.b.c.a.a_2(requestUri).a().a();
            }
        }
        if (userName == null) {
            userName = requestUri != null ? new b.a.b.c.a.a_2(requestUri).a().f() : "user";
        }
        if (localAddress != null && localAddress.equalsIgnoreCase(b.a.b.d.b_2.a)) {
            localAddress = null;
        }
        if (remoteAddress != null && remoteAddress.equalsIgnoreCase(b.a.b.d.b_2.a)) {
            remoteAddress = null;
        }
        if (outboundAddress != null && outboundAddress.equalsIgnoreCase(b.a.b.d.b_2.a)) {
            outboundAddress = null;
        }
        if (serviceRoute != null && serviceRoute.equalsIgnoreCase(b.a.b.d.b_2.a)) {
            serviceRoute = null;
        }
        if (serviceDomain != null && serviceDomain.equalsIgnoreCase(b.a.b.d.b_2.a)) {
            serviceDomain = null;
        }
    }

    /**
     * Captures the application context before normalizeFields runs. getDeviceInfo later uses this
     * context for the permission check and TelephonyManager lookup.
     */
    public SipConfig() {
        this.appContext = WApplication.getInstance().getApplicationContext();
        normalizeFields();
    }

    public Context getContext() {
        return this.appContext;
    }

    /**
     * Builds "Android V" + release + "*" + device id. The id is the literal "null" when
     * READ_PHONE_STATE is not granted or TelephonyManager returns null, so the string always has
     * both parts.
     */
    public String getDeviceInfo() {
        String deviceId = "null";
        StringBuffer sb = new StringBuffer();
        sb.append("Android V").append(Build.VERSION.RELEASE).append("*");

        if (ContextCompat.checkSelfPermission(appContext, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            deviceId = "null";
        } else {
            TelephonyManager tm = (TelephonyManager) appContext.getSystemService(
                    Context.TELEPHONY_SERVICE);
            deviceId = tm.getDeviceId();
        }
        sb.append(deviceId == null ? "null" : deviceId);
        return sb.toString();
    }

    public String getLocalIp() {
        try {
            Enumeration<NetworkInterface> niEnum = NetworkInterface.getNetworkInterfaces();
            while (niEnum.hasMoreElements()) {
                NetworkInterface ni = (NetworkInterface) niEnum.nextElement();
                Enumeration<InetAddress> i = ni.getInetAddresses();
                while (i.hasMoreElements()) {
                    InetAddress ia = i.nextElement();
                    if (ia.isLoopbackAddress() == false) {
                        return ia.getHostAddress().toString();
                    }
                }
            }
        } catch (SocketException e) {
        }
        return "127.0.0.1";
    }

    /**
     * Fills requestUri only when it is null. The port suffix is added only when accessPoint.d()
     * differs from b.a.b.c.g.j.d, and ";transport=" only for non-"udp" values. For example, user
     * "1001" on a tcp access point with a matching port gives "sip:1001@" + e() +
     * ";transport=tcp". fromUri copies the result only if it is also null.
     */
    public void buildSipUri(b.a.b.c.g.g accessPoint) {
        if (requestUri == null) {
            requestUri = "sip:" + userName + "@" + accessPoint.e();
            if (accessPoint.d() != b.a.b.c.g.j.d) {
                requestUri += ":" + accessPoint.d();
            }
            if (!accessPoint.a().equals("udp")) {
                requestUri += ";transport=" + accessPoint.a();
            }
        }
        if (fromUri == null) {
            fromUri = requestUri;
        }

    }
}
