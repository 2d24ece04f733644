/*
 * Reads and writes settings in the application's private SharedPreferences file
 * "WeihuaVoiceConfig", with typed getters, setters and defaults for SIP server, codec, encryption
 * and Bluetooth values. Every setter goes through putString or putBoolean, which use commit, so
 * each write finishes synchronously before the call returns.
 */
package com.calbevex.yunhuabao.commons;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.text.TextUtils;

import com.calbevex.sip.SipConfig;
import com.bravaren.lingyang.WApplication;
import com.bravaren.lingyang.common.AppLog;

/**
 * 一个用于适配来自系统的设置和程序的设置的实用类.
 */
public class SettingsStore {

    /**
     * Computed once when the class loads, from the external storage path at that moment.
     */
    public static String imgDir = Environment.getExternalStorageDirectory() + "/imgDir";

    /**.
     * @param con 上下文
     * @return 配置的Shared Preferences实例
     */
    private static SharedPreferences getPrefs(Context con) {
        return con.getSharedPreferences("WeihuaVoiceConfig", Context.MODE_PRIVATE);
    }

    /**
     * 返回主SIP服务器域.
     * @return 主SIP服务器域
     */
    public static String getMasterSipDomain() {
        return getString2("master_sip_domain");
    }

    /**
     * 得到SIP服务器的IP.
     * @return SIP服务器地址
     */
    public static String getMasterSipAddress() {
        // getString2 yields "" for a missing key, and the empty checks below replace "" with
        // SipConfig defaults.
        String masterSipIp = getString2("master_sip_ip");

        AppLog.debug("sdsd", masterSipIp);

        if (TextUtils.isEmpty(masterSipIp)) {
            masterSipIp = SipConfig.serverAddress;
        }

        String sipPort = getMasterSipPort();

        if (TextUtils.isEmpty(sipPort)) {

            sipPort = "" + SipConfig.serverPort;

        }

        // With a stored ip H and no stored port, this returns "H:" followed by
        // SipConfig.serverPort.
        return masterSipIp.concat(":" + sipPort);
    }

    /**
     * 得到SIP服务器使用的端口.
     * @return SIP服务器的端口
     */
    public static String getMasterSipPort() {
        String masterSipPort = getString2("master_sip_port");
        return masterSipPort;
    }

    /**
     * 获取使用的编码.
     * @return Codec names separated by 空格. like: "105 103"
     */
    public static String getCodecs() {	//  初始化编码方式，支持ulaw
        // Without a stored value, the codec list is "0 8", two entries separated by a space.
        return getStringWithDefault("codecs_new", "0 8");
    }

    public static boolean isEncrypted() {
        return getBoolean2("isEncrypt", false);
    }

    private static SharedPreferences getDefaultPrefs() {
        return getPrefs(WApplication.getInstance());
    }

    /**
     * Reads the raw key without the key_default_phone remapping and returns "" rather than null
     * for an unset key.
     */
    public static String getString2(String key) {
        return getDefaultPrefs().getString(key, "");
    }

    public static void setMasterSipDomain(String domain) {
        putString("master_sip_domain", domain);
    }

    public static void setMasterSipPort(String port) {
        putString("master_sip_port", port);
    }

    public static void setCodecs(String codecs) {
        putString("codecs_new", codecs);
    }

    public static String getStringWithDefault(String key, String defaultValue) {
        String myKey = key;

        // Example: getStringWithDefault("key_default_phone", d) looks up "key_default_phone_", and
        // putString maps the key the same way, so reads and writes meet only through these two
        // methods.
        if (key.equals("key_default_phone")) {  //  首选输出方式
            myKey = "key_default_phone_";
        }
        return getDefaultPrefs().getString(myKey, defaultValue);
    }

    public static void putString(String key, String value) {
        String myKey = key;
        if (key.equals("key_default_phone")) {
            myKey = "key_default_phone_";
        }
        SharedPreferences.Editor editor = getDefaultPrefs().edit();
        editor.putString(myKey, value);
        editor.commit();
    }

    public static boolean getBoolean2(String key, boolean default1) {
        return getDefaultPrefs().getBoolean(key, default1);
    }

    public static int getInt2(String key, int default1) {
        return getDefaultPrefs().getInt(key, default1);
    }
    public static boolean isBluetoothEnabled(){
        // Bluetooth counts as enabled until setBluetoothEnabled(false) stores otherwise.
        return getBoolean2("BLUETOOTH_SETTING", true);
    }

    public static void putBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = getDefaultPrefs().edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    public static void setBluetoothEnabled(boolean value){
        putBoolean("BLUETOOTH_SETTING", value);
    }
    public static void setMasterSipIp(String ip){
        putString("master_sip_ip", ip);
    }
}
