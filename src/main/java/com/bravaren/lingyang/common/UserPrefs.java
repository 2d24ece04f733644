/*
 * Wraps one private SharedPreferences file with typed getters and setters for account, profile,
 * call and setting values. Every access reopens the file through the application instance, and
 * every write commits before returning. Several keys append the current phone or SIP account, so
 * those values are stored per account and depend on setPhone or setSipAccount having run first.
 * migrateData and clearAll wipe the file and store the app version again, and isAppVersionChanged
 * compares against that stored version.
 */
package com.bravaren.lingyang.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.bravaren.lingyang.WApplication;
import com.bravaren.lingyang.api.ApiClient;
import com.bravaren.lingyang.takephoto.BitmapFileUtils;

import java.util.Date;

public class UserPrefs {
	
	public static void setLoginStop(int val){
		putInt("config_login_stop", val);
	}
	
	public static String getInnerNumber(){
		return getString("config_inner_number", "");
	}
	
	public static void setInnerNumber(String innerNumber){
		putString("config_inner_number", innerNumber);
	}

	public static int getLoginType(){
		//默认是个拨号账号
		return getInt("config_login_type", 1);
	}

	public static void setLoginType(int loginType){
		putInt("config_login_type", loginType);

	}

	/**
	 * Login type 2 and every other type write to different keys, both suffixed with the SIP
	 * account. Changing the login type or the account therefore reads a separate flag.
	 */
	public static void setCardChecked(boolean cardChecked){
		if(getLoginType() == 2) {
			//云卷账号
			putBoolean("config_card_checked" + getSipAccount(), cardChecked);
		}else {
			//拨号账号，默认是未开通的
			putBoolean("config_card_checked2" + getSipAccount(), cardChecked);
		}
	}

	public static boolean isCardChecked(){
		// For login type 2 an unset flag reads true.
		if(getLoginType() == 2) {
			//云卷账号
			return getBoolean("config_card_checked" + getSipAccount(), true);
		}else {
			//拨号账号，默认是未开通
			return getBoolean("config_card_checked2" + getSipAccount(), false);
		}
	}

	public static void setOuterNumber(String outerNumber){
		putString("config_outer_number", outerNumber);
	}
	
	public static String getOuterNumber(){
		return getString("config_outer_number", "");
	}
	
	public static void setInnerNumberId(String innerNumberId){
		putString("config_inner_numberid", innerNumberId);
	}
	
	public static String getInnerNumberId(){
		return getString("config_inner_numberid", "");
	}
	
	public static void setOuterNumberId(String outerNumberId){
		putString("config_outer_numberid", outerNumberId);
	}
	
	public static String getOuterNumberId(){
		return getString("config_outer_numberid", "");
		
	}
	
	public static void setLingtingNumber(String lingtingNumber){
		putString("userinfo_lingtinghao", lingtingNumber);
	}
	
	public static String getLingtingNumber(){
		return getString("userinfo_lingtinghao", "");
	}
	
	public static void setPhone(String phone){
		putString("userinfo_phone", phone);
	}
	
	public static String getPhone(){
		return getString("userinfo_phone", "");
	}
	
	public static void setSecurityCode(String securityCode){
		putString("userinfo_anquanhao", securityCode);
	}
	
	public static String getSecurityCode(){
		return getString("userinfo_anquanhao", "");
	}
	
	public static void setBindPhone(String bindPhone){
		putString("userinfo_bindphone", bindPhone);
	}
	
	public static String getBindPhone(){
		return getString("userinfo_bindphone", "");
	}

	public static void setRootPath(String rootPath){
		putString("config_root_path", rootPath);
	}
	
	public static String getRootPath(){
		return getString("config_root_path", "");
	}

	public static void setRootPath2(String rootPath){
		putString("config_root_path2", rootPath);
	}

	public static String getRootPath2(){
		return getString("config_root_path2", "");
	}
	/**
	 * An empty URI deletes the cached local photo before the URI is stored. A non-empty URI with
	 * dmlt set asks ApiClient to fetch the photo for the current phone.
	 */
	public static void setPhotoUri(String photoUri, boolean dmlt) {
		if(TextUtils.isEmpty(photoUri)){
			deletePhotoFile();
		}
		
		putString("user_photo_uri", photoUri);

		if (dmlt && !TextUtils.isEmpty(photoUri)) {
			ApiClient.loadPhoto(getPhotoUri(), getPhone(), true);
		}
	}


	public static String getPhotoUri(){
		return getString("user_photo_uri", "");
	}
	
	
	
	public static void deletePhotoFile(){
		if(isAccountReady()){
			// The cached file is named after the phone number inside the photo directory; nothing
			// is deleted unless the phone and SIP password are both set.
			String photoUri = FileUtils.getPhotoDir() + "/" + getPhone() + ".png";
			if(FileUtils.fileExists(photoUri)){
				FileUtils.deleteFile(photoUri);
			}
		}
	}
	
	/**
	 * Returns the compressed local photo when it decodes. When the file is missing or fails to
	 * decode, it requests a download and returns null.
	 */
	public static Bitmap getUserPhotoBitmap(){
		if(!isAccountReady()){
			return null;
		}
		
		String photoUri = FileUtils.getPhotoDir() + "/" + getPhone() + ".png";
		if(FileUtils.fileExists(photoUri)){
			Bitmap b = BitmapFileUtils.loadBitmap(photoUri);
			if(b == null){
				ApiClient.loadPhoto(getPhotoUri(), getPhone(), true);
			}else{
				return BitmapFileUtils.compressBitmap(b);
			}
		}else{
			ApiClient.loadPhoto(getPhotoUri(), getPhone(), true);
		}
		
		return null;
	}
	
	public static void setFromLogin(boolean fromLogin){
		putBoolean("config_fromlogin", fromLogin);
	}
	
	public static boolean isFromLogin(){
		return getBoolean("config_fromlogin", false);
	}
	
	public static void setNumber(String number){
		putString("userinfo_number", number);
	}
	
	public static String getNumber(){
		return getString("userinfo_number", "");
	}
	
	public static void setUserName(String name){
		putString("userinfo_name", name);
	}
	
	public static String getUserName(){
		return getString("userinfo_name", "");
		
	}
	
	public static void setBirthday(String birthday){
		putString("user_birthday", birthday);
	}
	
	public static String getBirthday(){
		return getString("user_birthday", "");
	}
	
	public static void setDialVibrate(boolean dialVibrate) {
		putBoolean("setting_dial_vibrate", dialVibrate);
	}
	
	public static boolean isDialVibrate(){
		return getBoolean("setting_dial_vibrate", false);
	}
	
	public static void setDialSound(boolean dialSound) {
		putBoolean("setting_dial_sound", dialSound);
	}
	
	public static boolean isDialSound(){
		return getBoolean("setting_dial_sound", false);
	}
	
	public static void setGender(String gender){
		// Any value other than "male" in any letter case, including null, is stored as "female".
		putString("user_gender", (gender != null  && gender.equalsIgnoreCase("male"))?gender:"female");
	}
	
	public static void setBackgroundMode(boolean backgroundMode){
		// Keyed by phone, so this value and the other phone-suffixed ones follow whichever phone
		// is stored at the time of the call.
		putBoolean("config_background_mode" + getPhone(), backgroundMode);
	}
	
	public static boolean isBackgroundMode(){
		return getBoolean("config_background_mode" + getPhone(), false);
	}
	
	public static boolean isNewVersion(){
		return getBoolean("is_new_version" + getPhone(), false);
	}
	
	public static void setNewVersion(boolean b){
		putBoolean("is_new_version" + getPhone(), b);
	}
	
	public static void setNormalUser(boolean b){
		putBoolean("config_normal_user", b);
	}
	
	public static boolean isNormalUser(){
		return getBoolean("config_normal_user", false);
	}
	
	public static String getGender(){
		return getString("user_gender", "female");
	}
	public static void setMissedCallCount(int count){
		putInt("config_new_missed_call_count", count);
	}
	
	public static void incrementMissedCall(){
		setMissedCallCount(getMissedCallCount() + 1);
	}
	
	public static int getMissedCallCount(){
		return getInt("config_new_missed_call_count", 0);
	}
	
	/**
	 * Counts the launches: MainActivity asks once per fresh start, and each ask is one more launch.
	 */
	public static int getLaunchCount(){
		// The first call returns 1, since the stored default is 0.
		int count = getInt("config_launch_count", 0) + 1;
		putInt("config_launch_count", count);
		return count;
	}

	/**
	 * Restart of the core service at boot; on unless switched off.
	 */
	public static boolean isAutoStartEnabled(){
		return getBoolean("config_auto_start", true);
	}

	public static boolean isFirstInApp(){
		return getBoolean("extra_firstinapp" + getPhone(), false);
	}
	
	public static void setFirstInApp(boolean b){
		putBoolean("extra_firstinapp" + getPhone(), b);
	}
	
	public static void setUserId(String userId) {
		putString("userinfo_id", userId);
	}

	public static String getUserId() {
		return getString("userinfo_id", "");
	}

	public static void setSipAccount(String sipAccount){
		putString("sipAccount", sipAccount);
	}
	
	public static String getSipAccount(){
		return getString("sipAccount", "");
	}
	
	public static void setSipPassword(String sipPwd){
		putString("sipPwd", sipPwd);
	}
	public static String getAppVersion() {
		// Comes from VersionInfo, not from the preferences file.
		return VersionInfo.getVersionName();
	}
	
	public static boolean isSipConfigured(){
		// Needs both the SIP password and the SIP account; isAccountReady checks the phone instead
		// of the account.
		return !TextUtils.isEmpty(getSipPassword()) && !TextUtils.isEmpty(getSipAccount());
	}
	
	public static String getSipPassword() {
		return getString("sipPwd", "");
	}
	
	public static boolean isAccountReady(){
		return !TextUtils.isEmpty(getPhone()) && !TextUtils.isEmpty(getSipPassword());
	}
	
	public static boolean isPasswordMissing(){
		// True only in the in-between state where a phone is stored but no SIP password.
		return !TextUtils.isEmpty(getPhone()) && TextUtils.isEmpty(getSipPassword());
	}
	
	public static boolean isEncrypted(){
		return getBoolean("isEncrypt", false);
	}
	public static void setTurnCallType(int type){
		// Turn-call type and number are kept per phone; the type defaults to 0.
		putInt("config_turncall_type" + getPhone(), type);
	}

	public static int getTurnCallType(){
		return getInt("config_turncall_type" + getPhone(), 0);
	}

	public static void  setCardAcceptNum(String acceptNum){
		// Accept number and oid are keyed by SIP account rather than by phone, like the
		// card-checked flags.
		putString("config_card_checked_acceptnum" + getSipAccount(), acceptNum);
	}

	public static String getCardAcceptNum(){
		return getString("config_card_checked_acceptnum" + getSipAccount(), "");
	}

	public static void  setCardOid(String oid){
		putString("config_card_checked_oid" + getSipAccount(), oid);
	}

	public static String getCardOid(){
		return getString("config_card_checked_oid" + getSipAccount(), "");
	}

	public static void setTurnCallNumber(String turnCallNumber){
		putString("config_turncall_number" + getPhone(), turnCallNumber);
	}
	
	public static String getTurnCallNumber(){
		return getString("config_turncall_number" + getPhone(), "");
	}
	
	public static boolean isAppVersionChanged(){
		// True when no version has been saved yet or the saved one differs from the running
		// version; saveAppVersion records the running one.
		String oldVersionName = getString("config_old_app_version", "");
		if(TextUtils.isEmpty(oldVersionName)){
			return true;
		}else{
			if(!oldVersionName.equals(getAppVersion())){
				return true;
			}else{
				return false;
			}
		}
	}
	
	public static void saveAppVersion(){
		putString("config_old_app_version", getAppVersion());
	}
	
	public static String getCustomId(){
		return getString("user_info_customid" + getPhone(), "");
	}
	
	public static void setCustomId(String customId){
		putString("user_info_customid" + getPhone(), customId);
	}
	
	public static String getCustomName(){
		return getString("user_info_customname" + getPhone(), "");
	}
	
	public static void setCustomName(String customId){
		putString("user_info_customname" + getPhone(), customId);
	}
	
	public static boolean isRecordEnabled(){
		return getBoolean("config_setting_record_statu", false);
	}
	
	public static void setRecordEnabled(boolean enabled){
		putBoolean("config_setting_record_statu", enabled);
	}


	
	public static String getBaiduVoiceToken(){
		return getString("config_baiduvoice_token", "");
	}
	
	public static void setBaiduVoiceToken(String token){
		putString("config_baiduvoice_token", token);
	}
	
	public  static void setMuteMode(boolean b){
		putBoolean("config_mute_mode", b);
	}
	
	public static void setMuteBeginTime(int hour, int minute){
		// Begin and end are stored as separate hour and minute ints, which getMuteBeginTime,
		// getMuteEndTime and getMuteTimeRange read back.
		putInt("config_mute_begin_hour", hour);
		putInt("config_mute_begin_minute", minute);
	}
	
	public static void setMuteEndTime(int hour, int minute){
		putInt("config_mute_end_hour", hour);
		putInt("config_mute_end_minute", minute);
	}
	
	public static String getMuteBeginTime(){
		int hour = getInt("config_mute_begin_hour", 22);
		int minute = getInt("config_mute_begin_minute", 0);
		// Pads both parts to two digits, so hour 8 and minute 5 give "08:05"; unset values default
		// to 22:00 for the begin.
		return (hour < 10?"0"+hour:"" + hour) +":" + (minute < 10?"0"+minute:"" + minute);
	}
	
	public static String getMuteEndTime(){
		int hour = getInt("config_mute_end_hour", 8);
		int minute = getInt("config_mute_end_minute", 0);
		return (hour < 10?"0"+hour:"" + hour) +":" + (minute < 10?"0"+minute:"" + minute);
	}
	
	public static String getMuteTimeRange(){
		// Builds today's begin and end times only to decide whether the range crosses midnight;
		// just the formatted end time is returned.
		Date beforeTime = new Date();
		int hour = getInt("config_mute_begin_hour", 22);
		int minute = getInt("config_mute_begin_minute", 0);
		Date beginTime = new Date(beforeTime.getYear(), beforeTime.getMonth(), beforeTime.getDate(), 
				hour, minute);
		
		hour = getInt("config_mute_end_hour", 8);
		minute = getInt("config_mute_end_minute", 0);
		Date endTime = new Date(beforeTime.getYear(), beforeTime.getMonth(), beforeTime.getDate(), 
				hour, minute);
		// A begin at or after the end, as with the default 22:00 to 08:00, places the end on the
		// next day, so "次日" (next day) is put in front.
		if(beginTime.compareTo(endTime) >= 0){
			endTime.setDate(beforeTime.getDate() + 1);
			return "次日"+ getMuteEndTime();
		}else{
			return getMuteEndTime();
		}
	}

    public static long getLong(String key, long defaultValue){
        return getPrefs().getLong(key, defaultValue);
    }
    
	public static boolean getBoolean(String key, boolean defaultValue){
		return getPrefs().getBoolean(key, defaultValue);
	}
	
	public static int getInt(String key, int defaultValue){
		return getPrefs().getInt(key, defaultValue);
	}
	
	public static String getString(String key, String defaultValue){
		return getPrefs().getString(key, defaultValue);
	}
	
	public static void removeKey(String key){
        // Each write helper uses commit, which writes to disk before returning rather than in the
        // background.
        SharedPreferences.Editor sp = (SharedPreferences.Editor)UserPrefs.getPrefs().edit();
        sp.remove(key);
        sp.commit();
	}
	
	public static void putBoolean(String key, boolean val) {
        SharedPreferences.Editor sp = (SharedPreferences.Editor)UserPrefs.getPrefs().edit();
        sp.putBoolean(key, val);
        sp.commit();
	}
	
	public static void putInt(String key, int val) {
        SharedPreferences.Editor sp = (SharedPreferences.Editor)UserPrefs.getPrefs().edit();
        sp.putInt(key, val);
        sp.commit();
	}
	
	public static void putString(String key, String val) {
        SharedPreferences.Editor sp = (SharedPreferences.Editor)UserPrefs.getPrefs().edit();
        sp.putString(key, val);
        sp.commit();
	}

	public static void putLong(String key, long val){
		SharedPreferences.Editor sp = (SharedPreferences.Editor)UserPrefs.getPrefs().edit();
		sp.putLong(key, val);
		sp.commit();
	}
	/**
	 * Opened on every call through the application instance rather than held in a field.
	 */
	private static SharedPreferences getPrefs(){
		return openPrefs(WApplication.getInstance());
		
	}
	
	private static SharedPreferences openPrefs(Context context){
		   return context.getSharedPreferences("newweihua_sp", 
				   Context.MODE_PRIVATE);
	   }

	public static void migrateData(){

		//数据迁移：保留用户信息后清空并重新写入
		String phone = getPhone();
		// All reads must happen before clearAll, and the phone-suffixed values such as custom id
		// and the turn-call settings are read under the current phone. Anything not read here,
		// such as the SIP account, password, login type and card flags, does not survive.
		String userName = getUserName();
		String uid = getUserId();
		String birthday = getBirthday();
		String gender = getGender();
		String customeName = getCustomName();
		String customerId = getCustomId();
		boolean firstInApp = isFirstInApp();
		String number = getNumber();
		boolean backgroundMode = isBackgroundMode();
		boolean newVersion = isNewVersion();
		boolean isNormaluser = isNormalUser();
		boolean isRecordAbled = isRecordEnabled();
		String photoUrl = getRootPath();
		String randomPhoto = getRootPath2();
		String baiduToken = getBaiduVoiceToken();
		int turnCallType = getTurnCallType();
		String turnCallNum = getTurnCallNumber();
		AppLog.trace(turnCallType+"--"+turnCallNum);
		clearAll();

		// setPhone must run first because the per-phone setters after it build their keys from
		// getPhone(); restoring the phone later would store those values under an empty suffix.
		setPhone(phone);
		setUserName(userName);
		setUserId(uid);
		setBirthday(birthday);
		setGender(gender);
		setCustomName(customeName);
		setCustomId(customerId);
		setFirstInApp(firstInApp);
		setNumber(number);
		setBackgroundMode(backgroundMode);
		setNewVersion(newVersion);
		setNormalUser(isNormaluser);
		setRecordEnabled(isRecordAbled);
		setBaiduVoiceToken(baiduToken);
		setRootPath(photoUrl);
		setRootPath2(randomPhoto);
		setTurnCallType(turnCallType);
		setTurnCallNumber(turnCallNum);

		saveAppVersion();
	}

	public static void clearAll(){
		// Erases every key, then stores the running app version again, so isAppVersionChanged
		// reads false right after a clear.
		SharedPreferences.Editor sp = (SharedPreferences.Editor)UserPrefs.getPrefs().edit();
		sp.clear();
		sp.commit();
		saveAppVersion();
	}
}
