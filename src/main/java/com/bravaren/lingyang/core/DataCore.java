/*
 * Event processor for call logs, contacts, chat messages, call records and voice-to-text records.
 * postCoreEvent queues each event code and payload as a message on the handler inherited from
 * CoreEventHandler. handleEvent, which overrides the base class hook, switches on the code,
 * updates the matching store and republishes changed data to every hub listener through
 * CoreHub.notifyListeners. Each notify helper sends one code: 100 for call logs, 202 for
 * getLocalContacts, 211 for remote contacts, 336 for message logs, 807 for call records and 811
 * for voice records. The current list is attached when the helper's flag is true, and the payload
 * is null otherwise.
 */
package com.bravaren.lingyang.core;

import android.content.Context;
import android.os.Handler;
import android.provider.CallLog;
import android.text.TextUtils;

import com.bravaren.lingyang.WApplication;
import com.bravaren.lingyang.api.ApiClient;
import com.bravaren.lingyang.calllog.BlackListManager;
import com.bravaren.lingyang.calllog.CallLogManager;
import com.bravaren.lingyang.calllog.CallRecordManager;
import com.bravaren.lingyang.calllog.ChatManager;
import com.bravaren.lingyang.calllog.ContactManager;
import com.bravaren.lingyang.calllog.DBManager;
import com.bravaren.lingyang.calllog.MessageLogManager;
import com.bravaren.lingyang.calllog.VoiceRecordManager;
import com.bravaren.lingyang.common.AppLog;
import com.bravaren.lingyang.common.UserPrefs;
import com.bravaren.lingyang.http.bean.CallRecordBean;
import com.bravaren.lingyang.http.bean.LContact;
import com.bravaren.lingyang.http.bean.UMsgLog;
import com.bravaren.lingyang.http.bean.Voice2text;
import com.bravaren.lingyang.http.data.contact.CallLog2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataCore extends CoreEventHandler {
	/**
	 * These singleton stores are fetched once in the constructor and used by every case. The
	 * call-record, voice and blacklist managers are instead looked up at each use.
	 */
	private CallLogManager callRecordStore;
	private DBManager preferenceStore;
	ContactManager contactStore;
	MessageLogManager msgLogStore;
	ChatManager msgLogSender;
	
	private static DataCore instance;
	/**
	 * Target of every notification this class sends.
	 */
	protected CoreHub coreHub;
	
	/**
	 * The hub argument only matters on the first call; later calls return the existing instance
	 * and ignore it.
	 */
	public static synchronized DataCore getInstance(CoreHub coreHub) {
		if (null == instance) {
			instance = new DataCore(coreHub);
		}
		return instance;
	}
	
	private DataCore(CoreHub coreHub) {
		AppLog.debug("DataCore", "DataCore...");
		this.coreHub = coreHub;
		callRecordStore = CallLogManager.getInstance();
		preferenceStore = DBManager.getInstance();
		contactStore = ContactManager.getInstance();
		msgLogStore = MessageLogManager.getInstance();
		msgLogSender = ChatManager.getInstance();
	}
	
	public void onHostReady() {
	}

	public void postCoreEvent(int eventCode, Object data) {
		AppLog.debug("DataCore", "postCoreEvent:" + eventCode);
		// With no handler yet, the event is only logged and dropped, not queued. Otherwise the
		// message carries the code as what and the payload as obj.
		if (this.handler != null) {
			AppLog.debug("DataCore", "handler.sendMessage:" + eventCode);
			Handler handler = this.handler;
			handler.sendMessage(handler.obtainMessage(eventCode, data));
		}
	}

	@Override
	public void handleEvent(int eventCode, Object data) {
		// Most cases cast data without a type check, so a payload of the wrong type fails with
		// ClassCastException. Cases that test for null leave the switch without sending anything.
		switch (eventCode) {
			
			case 1: {
				onHostReady();
				break;
			}
			
			case 2: {
				quitThread();
				break;
			}
			
			case 800: {//加载黑名单
				BlackListManager.getInstance().loadBlackList();
				break;
			}
			
		//***** Call Log ***//
			case 101: { // incoming call log
				if (null == data) return;
				CallLog2 newLog = (CallLog2) data;
				LContact lContact = newLog.getlContact();
				// Only logs that arrive without a contact are matched by number, and whatever the
				// lookup returns is stored on the log.
				if (null == lContact) {
					lContact = contactStore.findByNumber(newLog.getNumber());
					newLog.setlContact(lContact);
				}
				callRecordStore.addLog(newLog);
				dispatchCallRecords(true);
				// A missed call raises 104 before 101, so listeners get the missed signal first.
				// For example, a missed incoming call is stored, then the sorted list goes out
				// under 100, then 104 with no payload, then 101 with the log. Other call types
				// only get 100 and 101.
				if (newLog.getType() == CallLog.Calls.MISSED_TYPE) {
					coreHub.notifyListeners(104, null);
				}
				coreHub.notifyListeners(101, newLog);
				break;
			}
			
			case 109: {
				HashMap<String, Object> deletenumber = (HashMap<String, Object>) data;
				callRecordStore.handleDeleteEvent(deletenumber);
				dispatchCallRecords(true);
				break;
			}
			
			case 102: { // one merged entry swiped away: its cached and system rows go
				HashMap<String, Object> deleteLog = new HashMap<String, Object>();
				// The single entry is wrapped as a one-element list under del_logs, with
				// del_logs_type 0, which is the map form handleDeleteEvent takes.
				deleteLog.put("del_logs", new ArrayList<CallLog2>(java.util.Collections.singletonList((CallLog2) data)));
				deleteLog.put("del_logs_type", 0);
				callRecordStore.handleDeleteEvent(deleteLog);
				dispatchCallRecords(true);
				break;
			}
			
			case 100: {
				dispatchCallRecords(true);
				break;
			}
			
			case 105: {
				dispatchCallRecords(true);
				break;
			}
			
			case 103: {//加载所有数据到内存
				// Cached logs are loaded first; refreshCallRecords then refreshes them and
				// publishes the sorted list under 100.
				callRecordStore.loadCachedLogs();
				refreshCallRecords();
				break;
			}
			
			case 106: {//加载数据库数据到内存
				callRecordStore.loadLocalLogs((Context) null);
				refreshCallRecords();
				break;
			}
			
		//***** notify content changes ***//
		
			case 210: {//加载通讯录数据至内存
				// After loading, every list tied to contacts is sent again. Each contact list is
				// skipped while its store reports it is not loaded.
				contactStore.loadXmppContacts();
				notifyContacts(true);
				notifyRecentContacts(true);
				refreshCallRecords();
				refreshMsgLogs();
				break;
			}
			
			case 214: {//向服务器请求通讯录并加载内存	
				requestRemoteSync();
				break;
			}
			
			case 212: {//加载通讯录数据
				if (null == data) return;
				List<LContact> contacts = (List<LContact>) data;
				// The received list is stored and then reloaded, so listeners get what the store
				// returns, not this payload.
				contactStore.updateXmppContacts(contacts);
				contactStore.loadXmppContacts();
				notifyContacts(true);
				notifyRecentContacts(true);
				refreshCallRecords();
				refreshMsgLogs();
				break;
			}
			
			case 201: {
				// Unlike cases 210 and 212, this sends no 211; only the local list, the call logs
				// and the messages are republished.
				contactStore.reloadAllContacts();
				notifyRecentContacts(true);
				refreshCallRecords();
				refreshMsgLogs();
				break;
			}
			
			case 200: {//加载本地通讯录数据至内存
				contactStore.reloadLocalContacts();
				notifyRecentContacts(true);
				break;
			}
			
			case 202: {
				notifyRecentContacts(true);
				break;
			}
			
			case 342: {
				LContact contact = (LContact) data;
				// Nothing is sent unless the merge returns a contact. Here the list goes out under
				// 336, while case 343 sends 336 with a null payload.
				LContact bindContact = contactStore.mergeMsgTopTime(contact);
				if (null != bindContact) {
					notifyMsgLogs(true);
				}
				break;
			}
			
			case 343: {
				LContact contact = (LContact) data;
				LContact bindContact = contactStore.mergeNoDisturbing(contact);
				if (null != bindContact) {
					notifyMsgLogs(false);
				}
				break;
			}
				
			case 211: {
				notifyContacts(true);
				notifyRecentContacts(true);
				break;
			}
				
			case 213: {
				LContact contact = (LContact) data;
				contact.getUNumber();
				// A removal touches every list, so all four are republished.
				contactStore.removeContact(contact);
				notifyRecentContacts(true);
				notifyContacts(true);
				refreshCallRecords();
				refreshMsgLogs();
				break;
			}
			
		//****** chat message ***//
			case 330: {
				// The reloaded logs are rebound to contacts before the list goes out. Then 337 is
				// sent with no payload, the same signal case 337 raises after marking a message
				// read.
				msgLogStore.reloadLogs();
				msgLogStore.bindContacts(true);
				notifyMsgLogs(true);
				coreHub.notifyListeners(337, null);
				break;
			}
			
			case 334: {
				HashMap map = (HashMap) data;
				msgLogStore.replaceLogs(map);
				notifyMsgLogs(true);
				break;
			}
			
			case 335: {
				UMsgLog log = (UMsgLog) data;
				// The updated log goes out as 335, followed by a bare 337; the full list is not
				// republished.
				msgLogStore.updateLog(log);
				postMsgLogEvent(335, log);
				postMsgLogEvent(337, null);
				break;
			}
			
			case 345://拉取未离线消息 
			{
				msgLogSender.fetchUnreadMsgs();
				break;
			}
			
			case 333: {
				if (null != data) {
					// saveMsgLog also returns on null, so this check only skips the call.
					saveMsgLog((UMsgLog) data);
				}
				break;
			}
			
			case 337: {
				if (null != data) {
					// Only a non-null client id marks anything read; 337 is sent either way.
					String clientId = (String) data;
					msgLogStore.markRead(clientId);
				}
				coreHub.notifyListeners(337, null);
				break;
			}
			
			case 339: {
				if (null == data) return;
				UMsgLog log = (UMsgLog) data;
				msgLogSender.sendLog(log);
				break;
			}
			
			case 332: {
				if (null == data) return;
				// The string list is passed to removeLogs unchanged, and the republished list and
				// 337 follow.
				ArrayList<String> logs = (ArrayList<String>) data;
				msgLogStore.removeLogs(logs);
				notifyMsgLogs(true);
				coreHub.notifyListeners(337, null);
				break;
			}
			
			case 336: {
				notifyMsgLogs(true);
				break;
			}
			
			
			/** CallRecord **/
			case 806: {
				CallRecordManager.getInstance().loadRecords();
				notifyCallRecordList(true);
				break;
			}
			case 805: {
				// No list is sent when the payload is null; the same holds in cases 804, 810 and
				// 809.
				if (null != data) {
					CallRecordBean callRecordBean = (CallRecordBean) data;
					CallRecordManager.getInstance().addCallRecord(callRecordBean);
					notifyCallRecordList(true);
				}
				break;
			}
			
			case 804: {
				if (null != data) {
					ArrayList<CallRecordBean> callRecordBeans = (ArrayList<CallRecordBean>) data;
					CallRecordManager.getInstance().deleteCallRecords(callRecordBeans);
					notifyCallRecordList(true);
				}
				break;
			}
			
			//**補發卡通CallRecord
			case 812: {
				// signCall is only made when a card accept number is stored, and the number is
				// read again for the call. Its outcome goes to a CardSendCallback built with this
				// instance.
				String acceptNum = UserPrefs.getCardAcceptNum();
				if (!TextUtils.isEmpty(acceptNum)) {
					ApiClient.signCall(UserPrefs.getCardOid(), UserPrefs.getCardAcceptNum(), new CardSendCallback(this), "");
				}
				break;
			}
			
			/** Voice To Text **/
			case 808: {
				// Each voice-record change republishes the sorted list under 811, mirroring how
				// the call-record cases 806, 805 and 804 use 807.
				VoiceRecordManager.getInstance().loadRecords();
				notifyBaiduRecords(true);
				break;
			}
			case 810: {
				if (null != data) {
					Voice2text voice2text = (Voice2text) data;
					VoiceRecordManager.getInstance().addRecord(voice2text);
					notifyBaiduRecords(true);
				}
				break;
			}
			
			case 809: {
				if (null != data) {
					ArrayList<Voice2text> voice2texts = (ArrayList<Voice2text>) data;
					VoiceRecordManager.getInstance().deleteRecords(voice2texts);
					notifyBaiduRecords(true);
				}
				break;
			}
			
			default:
				break;
		}
	}

	@Override
	public void quitThread() {
		// The base thread is stopped first, then the whole process is ended through the
		// application.
		super.quitThread();
		running = true;
		WApplication.getInstance().killProcess();
	}

	private void requestRemoteSync() {
		// The query result goes to an InnerNumberQueryCallback built with this instance; nothing
		// is published here.
		ApiClient.queryInnerNumber(new InnerNumberQueryCallback(this), "");
	}
	
	private void refreshCallRecords() {
		// Logs are refreshed before the sorted list is read, so the list sent under 100 already
		// reflects the refresh.
		callRecordStore.refreshLogs();
		dispatchCallRecords(true);
	}

	
	private void refreshMsgLogs() {
		// Contacts are rebound with false rather than the true used by case 330, and 336 goes out
		// with a null payload, so listeners get only the signal.
		msgLogStore.bindContacts(false);
		notifyMsgLogs(false);
	}
	
	/**
	 * This only forwards to notifyCallRecords. Every caller passes true, so the list is always
	 * attached.
	 */
	private void dispatchCallRecords(boolean async) {
		notifyCallRecords(async);
	}
	
	private void saveMsgLog(UMsgLog log) {
		if (null == log) return;
		// 337 is raised only when addLog returns true, but the list under 336 is sent every time.
		// Received logs are then announced again as 333 with the log.
		if (msgLogStore.addLog(log)) {
			coreHub.notifyListeners(337, null);
		}
		notifyMsgLogs(true);
		if (log.isRecv()) {
			postMsgLogEvent(333, log);
		}
	}
	
	private void postMsgLogEvent(int eventCode, UMsgLog log) {
		coreHub.notifyListeners(eventCode, log);
	}
	
	private void notifyRecentContacts(boolean async) {
		// Returns without notifying until local contacts are loaded, so events that arrive earlier
		// send no 202.
		if (!contactStore.isLocalLoaded()) return;
		if (async) {
			ArrayList<LContact> recentContacts = contactStore.getLocalContacts();
			coreHub.notifyListeners(202, recentContacts);
		} else {
			coreHub.notifyListeners(202, null);
		}
	}

	private void notifyContacts(boolean async) {
		// Same guard for the remote store: no 211 is sent until it is loaded.
		if (!contactStore.isXmppLoaded()) return;
		if (async) {
			ArrayList<LContact> contacts = contactStore.getXmppContactsCopy(true);
			coreHub.notifyListeners(211, contacts);
		} else {
			coreHub.notifyListeners(211, null);
		}
	}
	
	private void notifyCallRecords(boolean async) {
		if (async) {
			// The list comes from getSortedLogs, so listeners get it in the store's sort order.
			ArrayList<CallLog2> callRecords = callRecordStore.getSortedLogs();
			coreHub.notifyListeners(100, callRecords);
		} else {
			coreHub.notifyListeners(100, null);
		}
	}
	
	private void notifyMsgLogs(boolean async) {
		if (async) {
			ArrayList<UMsgLog> msgLogs = msgLogStore.getLogs();
			coreHub.notifyListeners(336, msgLogs);
		} else {
			coreHub.notifyListeners(336, null);
		}
	}
	
	private void notifyBaiduRecords(boolean async) {
		if (async) {
			// After sending, the full record list is also written to the log at warn level, with
			// its size first.
			ArrayList<Voice2text> voice2texts = VoiceRecordManager.getInstance().getSortedRecords();
			coreHub.notifyListeners(811, voice2texts);
			AppLog.warn("baidu", "notifyBaiduRecordsEvent:" + voice2texts.size() + "\r\n" + voice2texts.toString());
		} else {
			coreHub.notifyListeners(811, null);
		}
	}
	
	private void notifyCallRecordList(boolean async) {
		if (async) {
			// 807 carries the current record list, whose size and content are then traced.
			ArrayList<CallRecordBean> callRecordBeans = CallRecordManager.getInstance().getCallRecords();
			coreHub.notifyListeners(807, callRecordBeans);
			AppLog.trace("callRecordBeans:" + callRecordBeans.size() + "\r\n" + callRecordBeans.toString());
		} else {
			coreHub.notifyListeners(807, null);
		}
	}
	
	
}
