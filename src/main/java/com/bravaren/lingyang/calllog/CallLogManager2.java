/*
 * Reads the device call log through the content resolver and groups its rows, keyed by the number
 * returned from AppUtils.stripCountryCode, into a map of all calls and a map of missed calls.
 * getInstance lazily creates one shared manager, wired to the shared DBManager, ContactCache and
 * ContactManager. loadCallLogs needs READ_CALL_LOG and rebuilds both maps only when the query
 * returns rows.
 */
package com.bravaren.lingyang.calllog;

import android.Manifest;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CallLog;
import android.support.v4.content.ContextCompat;

import com.bravaren.lingyang.WApplication;
import com.bravaren.lingyang.common.AppLog;
import com.bravaren.lingyang.common.AppUtils;
import com.bravaren.lingyang.http.data.contact.CallLog2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class CallLogManager2 {

	private static CallLogManager2 instance;
	private Uri callLogUri;
	public static boolean loading;// 通话记录正在加载
	private ArrayList<CallLog2> allCallLogs = new ArrayList<>();
	private ArrayList<CallLog2> recentCallLogs = new ArrayList<>();
	private ArrayList<CallLog2> contactLogs = new ArrayList<>();
	private ArrayList<CallLog2> strangerLogs = new ArrayList<>();
	private Map<String, CallLog2> callLogsByNumber = new HashMap<String, CallLog2>();
	private Map<String, CallLog2> missedLogsByNumber = new HashMap<String, CallLog2>();
	private DBManager storage;
	private ContactCache config;
	private ContactManager localStore;
	private boolean loaded;// 通讯记录是否加载完成标识
	private ReentrantReadWriteLock.WriteLock writeLock;

	private CallLogManager2() {
		callLogUri = CallLog.Calls.CONTENT_URI;
		storage = DBManager.getInstance();
		loaded = false;
		config = ContactCache.getInstance();
		localStore = ContactManager.getInstance();
		writeLock = new ReentrantReadWriteLock().writeLock();
	}

	public synchronized static CallLogManager2 getInstance() {
		if (instance == null)
			instance = new CallLogManager2();
		return instance;
	}

	/**
	 * @Description 读取通话记录(需要READ_CALL_LOG权限)
	 * @param context
	 */
	public void loadCallLogs(Context context) {
		if (context == null)
			context = WApplication.getInstance().getApplicationContext();
		// PERMISSION_GRANTED is 0; any other result returns at once, and the maps keep their
		// earlier results.
		if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CALL_LOG) != 0) {
			return;
		}
		String[] projection = new String[]{CallLog.Calls.NUMBER, CallLog.Calls.CACHED_NAME,
				CallLog.Calls.DATE, CallLog.Calls.DURATION,
				CallLog.Calls.TYPE};
		// The default sort order puts the newest call first, so a number's first row becomes its
		// entry and later rows only add to its counts.
		Cursor cursor = context.getContentResolver().query(callLogUri, projection, null, null,
				CallLog.Calls.DEFAULT_SORT_ORDER);
		if (cursor != null) {
			// These calls move the cursor; the moveToFirst below returns it to the first row
			// before reading starts.
			AppLog.info("CallLogManager", "moveToNext:" + cursor.moveToNext() + "--moveToFirst:" + cursor.moveToFirst());
			if (cursor.moveToFirst()) {
				// The maps are cleared only when rows exist, so an empty result keeps the previous
				// maps.
				callLogsByNumber.clear();
				missedLogsByNumber.clear();
				do {
					String number = cursor.getString(cursor.getColumnIndex(CallLog.Calls.NUMBER));
					// Rows whose numbers differ only in what stripCountryCode removes share one
					// key; the unstripped number is kept as the original number.
					number = AppUtils.stripCountryCode(number);
					CallLog2 callLog = new CallLog2();
					callLog.setDataType(0);
					callLog.setOrginNumber(cursor.getString(cursor.getColumnIndex(CallLog.Calls.NUMBER)));
					callLog.setNumber(number);
					callLog.setTime(cursor.getLong(cursor.getColumnIndex(CallLog.Calls.DATE)));
					callLog.setDuration((int) cursor.getLong(cursor.getColumnIndex(CallLog.Calls.DURATION)));
					int type = cursor.getInt(cursor.getColumnIndex(CallLog.Calls.TYPE));
					// 系统类型转为应用类型：来电为2，未接为3，其余为1
					if (type == CallLog.Calls.INCOMING_TYPE)
						type = 2;
					else if (type == CallLog.Calls.MISSED_TYPE)
						type = 3;
					else
						type = 1;
					callLog.setType(type);
					if (callLog.getType() == 3) {// 将未接来电单独列出
						if (missedLogsByNumber.containsKey(number)) {
							CallLog2 oldCallLog = missedLogsByNumber.get(number);
							oldCallLog.setNumberLogCount(oldCallLog.getNumberLogCount() + 1);
							oldCallLog.setContactLogCount(oldCallLog.getContactLogCount() + 1);
						} else {
							// This is a copy, so missed-call counts grow apart from the entry
							// under the same number in callLogsByNumber.
							CallLog2 newCallLog = new CallLog2(callLog);
							missedLogsByNumber.put(number, newCallLog);
						}
					}
					// For three rows of one number, the first is stored and the next two each add
					// one to its number and contact counts.
					if (callLogsByNumber.containsKey(number)) {
						CallLog2 oldCallLog = callLogsByNumber.get(number);
						oldCallLog.setNumberLogCount(oldCallLog.getNumberLogCount() + 1);
						oldCallLog.setContactLogCount(oldCallLog.getContactLogCount() + 1);
						// Once a number repeats, its entry's original number is replaced by the
						// stripped one.
						oldCallLog.setOrginNumber(number);
					} else {
						callLogsByNumber.put(number, callLog);
					}
				} while (cursor.moveToNext());
				AppLog.warn("CallLogManager", "mapLocalAllCallLogs size:" + callLogsByNumber.size());
			}
			cursor.close();
		}
	}
}
