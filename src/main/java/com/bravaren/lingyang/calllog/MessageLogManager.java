package com.bravaren.lingyang.calllog;

import android.text.TextUtils;

import com.bravaren.lingyang.http.bean.UMsgLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

/**
 * Holds one index log per contact, newest at the front. newCount is the total of their unread
 * counts.
 */
public class MessageLogManager {
    private static MessageLogManager instance;

    private ContactManager contactManager;

    private String currentContactId;

    private ArrayList<UMsgLog> logs;

    private int newCount;

    private DBManager store;

    public static synchronized MessageLogManager getInstance() {
        if (instance == null)
            instance = new MessageLogManager();
        return instance;
    }

    /**
     * After a log is deleted, the contact's index entry loses one from its count. With a
     * replacement, the replacement takes the entry's place at its sorted position. Without one,
     * the entry is dropped when it is the deleted log or its count reaches 0. The store's index
     * row is then updated or deleted to match.
     */
    public void replaceLog(UMsgLog deletedLog, UMsgLog replacementLog) {
        String contactId = deletedLog.getContactId();
        UMsgLog indexLog = null;
        for (UMsgLog log : this.logs) {
            if (!log.matchContactUid(contactId))
                continue;
            int count = log.getNumberLogCount() - 1;
            log.setNumberLogCount(count);
            if (replacementLog != null) {
                replacementLog.setNumberLogCount(count);
                replacementLog.setlContact(log.getlContact());
                this.logs.remove(log);
                // keep the list ordered when inserting the replacement
                int index = Collections.binarySearch(this.logs, replacementLog, ContactUtils.msgTopLogComparator);
                // binarySearch returns -(insertion point) - 1 when the item is absent, so -3
                // becomes index 2. It assumes logs are sorted by msgTopLogComparator.
                if (index < 0)
                    index = -index - 1;
                this.logs.add(index, replacementLog);
                indexLog = replacementLog;
            } else {
                if (TextUtils.equals(deletedLog.getId(), log.getId()) || count == 0)
                    this.logs.remove(log);
                indexLog = log;
            }
            // The loop modifies logs in each branch, so it must stop here. Continuing the for-each
            // would throw ConcurrentModificationException.
            break;
        }
        this.store.deleteMsgLog(deletedLog.getId());
        if (indexLog != null) {
            // The index row is kept only when the entry survives with a non-zero count and is not
            // the deleted log itself.
            if (indexLog.getNumberLogCount() != 0 && !TextUtils.equals(deletedLog.getId(), indexLog.getId())) {
                this.store.updateIndexMsgLog(indexLog);
            } else {
                this.store.deleteIndexMsgLogs(contactId);
            }
        }
        if (replacementLog != null)
            this.store.insertIndexMsgLog(replacementLog);
    }

    private MessageLogManager() {
        this.logs = new ArrayList<UMsgLog>();
        this.store = DBManager.getInstance();
        this.contactManager = ContactManager.getInstance();
    }

    /**
     * A received log with status 4 is unread unless its contact is currently open. It replaces
     * that contact's existing entry, inheriting the unread count, the contact and the log count
     * plus one, and goes to the front.
     */
    public boolean addLog(UMsgLog log) {
        boolean unread;
        if (log.isRecv() && !isCurrentContact(log) && log.getStatus() == 4) {
            log.setNewCount(1);
            this.newCount++;
            unread = true;
        } else {
            unread = false;
        }
        String contactId = log.getContactId();
        String number = log.getNumber();
        for (UMsgLog existing : this.logs) {
            if (existing.matchContactUid(contactId)) {
                if (unread) {
                    log.setNewCount(existing.getNewCount() + 1);
                } else {
                    log.setNewCount(existing.getNewCount());
                }
                log.setlContact(existing.getlContact());
                log.setNumberLogCount(existing.getNumberLogCount() + 1);
                // The break right after the removal keeps the for-each from throwing
                // ConcurrentModificationException.
                this.logs.remove(existing);
                break;
            }
        }
        // The contact is looked up by number only when no earlier entry supplied one.
        if (log.getlContact() == null)
            log.setlContact(this.contactManager.findByNumber(number));
        this.logs.add(0, log);
        this.store.insertMsgLog(log);
        return unread;
    }

    /**
     * Re-resolves every log's contact. When updateNewCount is true, newCount is recomputed:
     * entries with 2, 0 and 3 unread give 5.
     */
    public void bindContacts(boolean updateNewCount) {
        int total = 0;
        for (UMsgLog log : this.logs) {
            log.setlContact(this.contactManager.findByNumber(log.getNumber()));
            total += log.getNewCount();
        }
        if (updateNewCount)
            this.newCount = total;
    }

    /**
     * Returns a sorted copy; the internal list keeps front-insertion order.
     */
    public ArrayList<UMsgLog> getLogs() {
        ArrayList<UMsgLog> result = new ArrayList<UMsgLog>();
        result.addAll(this.logs);
        Collections.sort(result, ContactUtils.msgTopLogComparator);
        return result;
    }

    public ArrayList<UMsgLog> getLogsByContact(String contactId) {
        if (TextUtils.isEmpty(contactId))
            return new ArrayList<UMsgLog>();
        return this.store.getMsgLogs(contactId);
    }

    public ArrayList<UMsgLog> getLogsByType(int type) {
        ArrayList<UMsgLog> result = this.store.getMsgLogsByType(type);
        Collections.sort(result, ContactUtils.msgTopLogComparator);
        return result;
    }

    public int getNewCount() {
        return this.newCount;
    }

    public boolean isCurrentContact(UMsgLog log) {
        return TextUtils.equals(this.currentContactId, log.getContactId());
    }

    /**
     * Only the first matching entry, by contact UID or sender, is cleared. Its unread count is
     * subtracted from the total before it is zeroed.
     */
    public void markRead(String contactId) {
        for (UMsgLog log : this.logs) {
            if (log.matchContactUid(contactId) || log.matchSender(contactId)) {
                this.newCount -= log.getNewCount();
                log.setNewCount(0);
                this.store.updateIndexMsgLog(log);
                break;
            }
        }
    }

    /**
     * Leaves newCount and the bound contacts unchanged; bindContacts recomputes both.
     */
    public void reloadLogs() {
        this.logs = this.store.getIndexMsgLogs();
    }

    /**
     * Null or empty input does nothing, not even the store call. For each ID, only the first
     * matching entry is removed and its unread count subtracted.
     */
    public void removeLogs(ArrayList<String> contactIds) {
        if (contactIds == null || contactIds.size() == 0)
            return;
        for (String contactId : contactIds) {
            for (UMsgLog log : this.logs) {
                if (log.matchContactUid(contactId)) {
                    this.newCount -= log.getNewCount();
                    this.logs.remove(log);
                    break;
                }
            }
        }
        this.store.deleteIndexMsgLogsByContactIds(contactIds);
    }

    /**
     * The map must contain "del_log". If "replace_log" is missing, the call is a plain deletion.
     */
    public void replaceLogs(HashMap<String, UMsgLog> logMap) {
        UMsgLog deletedLog = logMap.get("del_log");
        UMsgLog replacementLog = logMap.get("replace_log");
        replaceLog(deletedLog, replacementLog);
    }

    /**
     * Returns null rather than an empty list for an empty key.
     */
    public ArrayList<UMsgLog> searchLogs(String key) {
        ArrayList<UMsgLog> result = new ArrayList<UMsgLog>();
        if (TextUtils.isEmpty(key))
            return null;
        ArrayList<UMsgLog> current = this.logs;
        if (current == null)
            return null;
        for (UMsgLog log : current) {
            if (log.containKey(key))
                result.add(log);
        }
        return result;
    }

    public void setCurrentContactId(String contactId) {
        this.currentContactId = contactId;
    }

    public void updateLog(UMsgLog log) {
        for (UMsgLog existing : this.logs) {
            if (existing.matchContactUid(log.getContactId())) {
                log.setStatus(log.getStatus());
                break;
            }
        }
        this.store.updateMsgLogStatus(log);
    }
}
