/*
 * Keeps an in-memory view of call history built from two sources: entries stored through DBManager
 * (cachedLogs) and rows read from the Android call log provider (localLogMap and blockedLogMap).
 * loadCachedLogs and loadLocalLogs fill those sources, and refreshLogs must run after them: it
 * rebuilds mergedLogs as one entry per number and then folds the provider entries in. addLog
 * updates the cache, the merged list, the recent missed list and the store in one pass.
 * handleDeleteEvent removes entries from the in-memory lists, the store and the provider. The
 * per-number and per-contact queries combine stored and provider rows, newest first.
 */
package com.bravaren.lingyang.calllog;

import android.content.Context;
import android.content.ContextWrapper;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CallLog;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.bravaren.lingyang.WApplication;
import com.bravaren.lingyang.common.AppLog;
import com.bravaren.lingyang.common.AppUtils;
import com.bravaren.lingyang.common.UserPrefs;
import com.bravaren.lingyang.http.bean.LContact;
import com.bravaren.lingyang.http.data.contact.CallLog2;
import com.bravaren.lingyang.http.data.contact.UContact;

import mlxy.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class CallLogManager {
    /**
     * Created lazily by the synchronized getInstance, so every caller shares one set of lists and
     * maps.
     */
    private static CallLogManager instance;
    /**
     * Set to true whenever a provider delete reports at least one removed row; nothing in this
     * class resets it.
     */
    public static boolean logsDeleted;
    private Uri logUri = CallLog.Calls.CONTENT_URI;
    /**
     * Rows from logStore.getIndexCallLogs; addLog inserts at index 0, so new entries sit in front.
     */
    private ArrayList<CallLog2> cachedLogs = new ArrayList();
    /**
     * One entry per number, rebuilt by refreshLogs and adjusted by addMergedLog and removeLogs;
     * its order is not sorted, so callers use getSortedLogs for time order.
     */
    private ArrayList<CallLog2> mergedLogs = new ArrayList();
    /**
     * Only entries of type 3, one per number, with the latest at index 0.
     */
    private ArrayList<CallLog2> recentLogs = new ArrayList();
    /**
     * Provider entries keyed by the number with its country code stripped; each value is the
     * newest row for that number, with counts of all its rows.
     */
    private Map<String, CallLog2> localLogMap =new HashMap();
    /**
     * Same keying as localLogMap, but only for rows of type 3; each value is a separate copy, so
     * its counts move independently.
     */
    private Map<String, CallLog2> blockedLogMap =new HashMap();
    private boolean dataLoaded = false;
    private DBManager logStore;
    private ContactManager contactLookup;
    private ReentrantReadWriteLock.WriteLock writeLock = new ReentrantReadWriteLock().writeLock();
    
    /**
     * Both helpers are process-wide singletons fetched once, so every method here sees the same
     * store and contact lookup.
     */
    private CallLogManager() {
        this.logStore = DBManager.getInstance();
        this.contactLookup = ContactManager.getInstance();
    }
    
    /**
     * Keeps recentLogs to one entry per number: the new call takes over the counts of the older
     * entry, plus one, and moves to the front. Example: an existing entry with number count 2 is
     * replaced by the new call with count 3. Calls of any type other than 3 are ignored.
     */
    private void addRecentLog(CallLog2 callLog) {
        if (callLog.getType() == 3) {
            CallLog2 newCall = new CallLog2(callLog);
            String number = newCall.getValidNumber();
            CallLog2 existing = null;
            Iterator recentIterator = this.recentLogs.iterator();
            while (recentIterator.hasNext()) {
                CallLog2 current = (CallLog2) recentIterator.next();
                if (!current.match(number, true)) {
                    continue;
                }
                existing = current;
                break;
            }
            if (existing != null) {
                newCall.setNumberLogCount(existing.getNumberLogCount()+1);
                newCall.setContactLogCount(existing.getContactLogCount()+1);
                // The old entry's contact is carried over, so findByNumber runs only when neither
                // the input nor the older entry had one.
                newCall.setlContact(existing.getlContact());
                this.recentLogs.remove(existing);
            }
            if (newCall.getlContact() == null) {
                newCall.setlContact(this.contactLookup.findByNumber(number));
            }
            this.recentLogs.add(0, newCall);
        }
    }
    
    public static synchronized CallLogManager getInstance() {
        if (instance == null) {
            instance = new CallLogManager();
        }
            return instance;
    }
    
    /**
     * Folds the provider entries into mergedLogs, so rebuildMergedLogs must run first to clear the
     * list; otherwise counts would be added twice. Every merged entry matching a local number is
     * updated, because the inner loop does not break.
     */
    private void mergeLocalLogs() {
        synchronized (this) {
            boolean found = false;
            if (this.mergedLogs == null) {
                this.mergedLogs = new ArrayList();
            }
            // Works on a snapshot of the map values, so the map itself is left intact and can be
            // merged again after the next rebuild.
            ArrayList list = new ArrayList(this.localLogMap.size());
            list.addAll(this.localLogMap.values());
            ArrayList removed = new ArrayList();
            Iterator localIterator = list.iterator();
            while (localIterator.hasNext()) {
                CallLog2 localLog = (CallLog2) localIterator.next();
                found = false;
                Iterator mergedIterator = this.mergedLogs.iterator();
                while (mergedIterator.hasNext()) {
                    CallLog2 log = (CallLog2) mergedIterator.next();
                    if (log.match(localLog.getNumber(), true)) {
                        // Counts are summed, but the call details are replaced only when the local
                        // row is newer. Example: a merged entry with count 2 at time 100 and a
                        // local entry with count 3 at time 200 become one entry with count 5
                        // carrying the local time, type and duration.
                        int numLogCount = localLog.getNumberLogCount()+log.getNumberLogCount();
                        log.setContactLogCount(log.getContactLogCount()+localLog.getContactLogCount());
                        log.setNumberLogCount(numLogCount);
                        if (log.getTime() < localLog.getTime()) {
                            log.setDataType(localLog.getDataType());
                            log.setTime(localLog.getTime());
                            log.setDuration(localLog.getDuration());
                            log.setType(localLog.getType());
                            log.setNetType(localLog.getNetType());
                            log.setID(localLog.getID());
                        }
                        log.setOrginNumber(localLog.getOrginNumber());
                        removed.add(localLog);
                        found = true;
                    }
                }
                // A local number that matched no stored entry stays in the list and is appended as
                // its own merged entry, with its contact looked up and its contact count starting
                // at its number count.
                if (!found) {
                    localLog.setlContact(this.contactLookup.findByNumber(localLog.getNumber()));
                    localLog.setContactLogCount(localLog.getNumberLogCount());
                    localLog.setGroup(0);
                }
            }
            // Only unmatched local entries remain; the same objects held by localLogMap are
            // appended, not copies.
            list.removeAll(removed);
            this.mergedLogs.addAll(list);
            list.clear();
        }
    }
    
    /**
     * Rebuilds localLogMap and blockedLogMap from the provider; a null context falls back to the
     * application context.
     */
    public void loadLocalLogs(Context context) {
        if (context == null) {
            context = WApplication.getInstance().getApplicationContext();
        }
        CallLog2 newCall;
        int permission = ContextCompat.checkSelfPermission(context,
                "android.permission.READ_CALL_LOG");
        // checkSelfPermission returns 0 when granted; without the permission the method returns
        // before clearing, so both maps keep their previous contents.
        if (permission != 0) {
            return;
        }
		
        String[] projection = { 
            CallLog.Calls.NUMBER, CallLog.Calls.CACHED_NAME,
            CallLog.Calls.DATE, CallLog.Calls.DURATION,
            CallLog.Calls.TYPE
        };
        // The maps are cleared before the query, so a failing query leaves them empty or partly
        // filled.
        localLogMap.clear();
        blockedLogMap.clear();
        String number;
        CallLog2 log;
        try {
            // Sorting by date descending means the first row seen for a number is its newest, and
            // it becomes the map entry; later rows only add to its counts.
            Cursor cursor = context.getContentResolver().query(logUri, 
                    projection, null, null, 
                    "date DESC ");
            if (cursor != null) {
                try {
                    while(cursor.moveToNext()) {
                        number = cursor.getString(0);
						
                        // Rows with an empty number, the user's own number, or fewer than 3
                        // characters are skipped.
                        if ((!TextUtils.isEmpty(number))
                            && !number.equals(UserPrefs.getNumber())&& number.length() >= 3) {
                            // The stripped number is the map key, so the same number with and
                            // without a country code collapses into one entry.
                            String number2 = AppUtils.stripCountryCode(number);
                            newCall = new CallLog2();
                            newCall.setDataType(0);
                            newCall.setOrginNumber(number);
                            newCall.setNumber(number2);
                            newCall.setTime(cursor.getLong(2));
                            newCall.setDuration((int)cursor.getLong(3));
                            int type = cursor.getInt(4);
                            // system type 1 (incoming) -> 2, 3 (missed) -> 3, anything else -> 1
                            switch (type) {
                            case 1:
                                newCall.setType(2);
                                break;
							
                            case 3:
                                newCall.setType(3);
                                break;
							
                            case 2:
                                newCall.setType(1);
                                break;
							
                            default:
                                newCall.setType(1);
                            }
                            // Missed rows are counted a second time in blockedLogMap, kept apart
                            // from localLogMap so removeRejectedLogs can subtract them later.
                            if (newCall.getType() == 3) {
                                if (blockedLogMap.containsKey(number2)) {
                                    log = blockedLogMap.get(number2);
                                    log.setNumberLogCount(log.getNumberLogCount()+1);
                                    log.setContactLogCount(log.getContactLogCount()+1);
                                } else {
                                    log = new CallLog2(newCall);
                                    blockedLogMap.put(number2, log);
                                }
                            }
							
                            // A repeated number increments both counts on the first-seen entry and
                            // resets its origin number to the stripped key. Example: three rows
                            // for one number leave one entry whose counts went up twice.
                            if (localLogMap.containsKey(number2)) {
                                log = localLogMap.get(number2);
                                log.setNumberLogCount(log.getNumberLogCount()+1);
                                log.setContactLogCount(log.getContactLogCount()+1);
                                log.setOrginNumber(number2);
                            } else {
                                localLogMap.put(number2, newCall);
                            }
                        }
                    }
                    
                } catch ( Exception e) {
                    // A failure while reading rows keeps whatever was mapped so far; the finally
                    // block still closes the cursor.
                    e.printStackTrace();
                } finally {
                    cursor.close();
                }
                AppLog.warn("CallLogManager", new StringBuilder().append("mapLocalAllCallLogs size:").append(localLogMap.size()).toString());

            }
        } catch (Exception e2) {
            AppLog.logException(e2);
        }
		
		
    }
    
    /**
     * Returns a time-sorted copy, so mergedLogs itself keeps its order.
     */
    public ArrayList<CallLog2> getSortedLogs() {
        ArrayList logs = new ArrayList();
        logs.addAll(mergedLogs);
        Collections.sort(logs, ContactUtils.timeDescComparator);
        return logs;
    }
    
    /**
     * Reads only the newest provider row; unlike loadLocalLogs it neither filters the user's own
     * number nor strips the country code, and it leaves the origin number empty.
     */
    public CallLog2 getLatestLog() {
        ContextWrapper context = WApplication.getInstance();
        int permission = ContextCompat.checkSelfPermission(context.getApplicationContext(),
                "android.permission.READ_CALL_LOG");
        if (permission != 0) {
            return null;
        }
        String[] projection = { 
            CallLog.Calls.NUMBER, CallLog.Calls.CACHED_NAME,
            CallLog.Calls.DATE, CallLog.Calls.DURATION,
            CallLog.Calls.TYPE
        };
        String number;
        ArrayList<CallLog2> logs = new ArrayList(1);
        try {
            Cursor cursor = context.getContentResolver().query(logUri, 
                    projection, null, null, 
                    "date DESC limit 1");
            if (cursor != null) {
                try {
                    while(cursor.moveToNext()) {
                        number = cursor.getString(0);
						
                        if (!(((TextUtils.isEmpty(number)) || (number.length() < 3)))) {
                            CallLog2 newCall = new CallLog2();
                            newCall.setDataType(0);
                            newCall.setOrginNumber("");
                            newCall.setNumber(number);
                            newCall.setTime(cursor.getLong(2));
                            newCall.setDuration((int)cursor.getLong(3));
                            int type = cursor.getInt(4);
                            switch (type) {
                            case 1:
                                newCall.setType(2);
                                break;
							
                            case 3:
                                newCall.setType(3);
                                break;
							
                            case 2:
                                newCall.setType(1);
                                break;
							
                            default:
                                newCall.setType(1);
                            }
                            logs.add(newCall);
                        }
                    }
                    
                } catch ( Exception e) {
                    e.printStackTrace();
                } finally {
                    cursor.close();
                }
            }
        } catch ( Exception e2) {
            AppLog.logException(e2);
        }
        // Null covers a missing permission, an empty log, a failed query, and a newest row whose
        // number is shorter than 3 characters.
        if (logs.size() > 0) {
            return logs.get(0);
        }
        return null;
    }
    
    /**
     * Replaces the cache wholesale with the store's contents; refreshLogs must run afterwards for
     * mergedLogs to reflect it.
     */
    public void loadCachedLogs() {
        cachedLogs = logStore.getIndexCallLogs();
        dataLoaded = true;
    }
    
    /**
     * Builds mergedLogs from the cache with one entry per number; the first cached entry for a
     * number becomes the merged entry, and later matches only add their number count to its
     * contact count. Example: entries for one number with counts 2 and then 3 give one entry with
     * number count 2 and contact count 5.
     */
    public void rebuildMergedLogs() {
        mergedLogs.clear();
        Iterator cachedIterator = cachedLogs.iterator();
        while (cachedIterator.hasNext()) {
            CallLog2 storedLog = (CallLog2) cachedIterator.next();
            String number = storedLog.getNumber();
            boolean found = false;
            Iterator mergedIterator = mergedLogs.iterator();
            while (mergedIterator.hasNext()) {
                CallLog2 mergedLog = (CallLog2) mergedIterator.next();
                if (mergedLog.match(number, true)) {
                    found = true;
                    if (mergedLog.getlContact() == null) {
                        mergedLog.setlContact(this.contactLookup.findByNumber(number));
                    }
                    mergedLog.setContactLogCount(mergedLog.getContactLogCount()+storedLog.getNumberLogCount());
                    break;
                }
            }
            if (!found) {
                // A copy is stored, so later changes to merged entries leave cachedLogs untouched.
                CallLog2 copyOfStored = new CallLog2(storedLog);
                copyOfStored.setShowGroup(0);
                copyOfStored.setlContact(this.contactLookup.findByNumber(number));
                copyOfStored.setContactLogCount(copyOfStored.getNumberLogCount());
                mergedLogs.add(copyOfStored);
            }
        }
    }
    
    /**
     * Order matters: the rebuild clears mergedLogs before the provider entries are added, which
     * keeps counts from doubling.
     */
    public void refreshLogs() {
        rebuildMergedLogs();
        mergeLocalLogs();
    }
    
    /**
     * Used for delete types 1 to 3: only type-3 cache rows are removed, then the first matching
     * recent entry, then the store rows of type 3 for the collected numbers.
     */
    private void removeCachedLogs(ArrayList<CallLog2> callLogsToDelete) {
        if (callLogsToDelete != null && callLogsToDelete.size() != 0) {
            ArrayList numbers = new ArrayList();
            Iterator iterator = null;
            iterator = callLogsToDelete.iterator();
            while (iterator.hasNext()) {
                CallLog2 callLogToDelete = (CallLog2) iterator.next();
                UContact contactToDelete = callLogToDelete.getContact();
                String numberToDelete = callLogToDelete.getNumber();
                int i = 0;
                // The index advances only when a row is kept, because removing one shifts the next
                // row into the same slot.
                while (i<cachedLogs.size()) {
                    CallLog2 storedLog = cachedLogs.get(i);
                    if (contactToDelete != null) {
						if (!(storedLog.getType() == 3)
								|| !contactToDelete.matchNumber(storedLog.getNumber())) {
							i++;
							continue;
						}
						cachedLogs.remove(storedLog);
						continue;
                    } else if (!(storedLog.getType() == 3)
                               || !storedLog.match(numberToDelete, false)) {
                        i++;
                        continue;
                    }
                    cachedLogs.remove(storedLog);
                }
                // The loop breaks right after a removal, so the iterator is never advanced after
                // the list changed; only the first matching recent entry is removed.
                Iterator recentIterator = recentLogs.iterator();
                while (recentIterator.hasNext()) {
                    CallLog2 recentLog = (CallLog2) recentIterator.next();
                    if (contactToDelete != null) {
                        if (!contactToDelete.matchNumber(recentLog.getNumber())) {
                            continue;
                        }
                        recentLogs.remove(recentLog);
                    } else {
                        if (!recentLog.match(callLogToDelete.getNumber(), false)) {
                            continue;
                        }
                        recentLogs.remove(recentLog);
                    }
                    break;
                }
                // A contact with both of its numbers passes both to the store delete; otherwise
                // the entry's own number is used.
                if (contactToDelete != null && contactToDelete.checkUPNumber()) {
                    numbers.add(contactToDelete.getUNumber());
                    numbers.add(contactToDelete.getPNumber());
                } else {
                    numbers.add(numberToDelete);
                }
            }
            // The merged list is rebuilt from the shrunken cache before the store delete runs.
            refreshLogs();
            logStore.deleteCallLogsByNumbersType3(numbers);
        }
    }
    
    /**
     * Records a new call: the first cached entry with the same number and group is replaced by it,
     * and its count carries over plus one. Example: a cached entry with count 4 in the same group
     * gives the new entry count 5; in a different group the new call stands alone with its own
     * count.
     */
    public void addLog(CallLog2 log) {
        CallLog2 newCall = new CallLog2(log);
        String num = newCall.getNumber();
        Iterator cachedIterator = cachedLogs.iterator();
        while (cachedIterator.hasNext()) {
            CallLog2 cachedCall = (CallLog2) cachedIterator.next();
            if (!cachedCall.match(num, false)) {
                continue;
            }
            if (cachedCall.getGroup() != newCall.getGroup()) {
                continue;
            }
            newCall.setNumberLogCount(1+cachedCall.getNumberLogCount());
            cachedLogs.remove(cachedCall);
            break;
        }
        // Inserting at index 0 keeps the newest call in front.
        cachedLogs.add(0, newCall);
        // The merged list receives the updated copy, so its counts build on the cache count;
        // addMergedLog copies it again.
        addMergedLog(newCall);
        if (log.getType() == 3) {
            addRecentLog(log);
        }
        // The store insert comes last, after the in-memory lists already hold the call.
        logStore.insertCallLog(newCall);
    }
    
    /**
     * Used for delete type 0: removes every matching cache entry of any type, the first matching
     * merged and recent entries, and then the store rows for the collected numbers.
     */
    private void removeLogs(ArrayList<CallLog2> callLogsToDelete) {
        if (callLogsToDelete != null && callLogsToDelete.size() != 0) {
            ArrayList numbers = new ArrayList();
            Iterator iterator = null;
            iterator = callLogsToDelete.iterator();
			
            while (iterator.hasNext()) {
                CallLog2 callLogToDelete = (CallLog2) iterator.next();
                UContact matchingContact = callLogToDelete.getContact();
				
                int i = 0;
                // As in removeCachedLogs, the index stays put after a removal because the list
                // shifts left.
                while (i<cachedLogs.size()) {
                    CallLog2 storedLog = (CallLog2) cachedLogs.get(i);
                    if (matchingContact == null) {
                        if (!storedLog.match(callLogToDelete.getNumber(), false)) {
                            i++;
                            continue;
                        }
                        cachedLogs.remove(storedLog);
                        continue;
                    } else if (!matchingContact.matchNumber(storedLog.getNumber())) {
						i++;
						continue;
                    } else {
                        cachedLogs.remove(storedLog);
                        continue;
                    }
                }
				
                // Merged and recent lists hold at most one entry per number, so each loop stops
                // after its first removal, before the iterator moves again.
                Iterator mergedIterator = mergedLogs.iterator();
                while (mergedIterator.hasNext()) {
                    CallLog2 mergedLog = (CallLog2) mergedIterator.next();
                    if (matchingContact != null) {
                        if (!matchingContact.matchNumber(mergedLog.getNumber())) {
                            continue;
                        }
                        mergedLogs.remove(mergedLog);
                    } else {
                        if (!mergedLog.match(callLogToDelete.getNumber(), false)) {
                            continue;
                        }
                        mergedLogs.remove(mergedLog);
                    }
                    break;
                }
				
                Iterator recentIterator = recentLogs.iterator();
                while (recentIterator.hasNext()) {
                    CallLog2 recentLog = (CallLog2) recentIterator.next();
                    if (matchingContact != null) {
                        if (!matchingContact.matchNumber(recentLog.getNumber())) {
                            continue;
                        }
                        recentLogs.remove(recentLog);
                    } else {
                        if (!recentLog.match(callLogToDelete.getNumber(), false)) {
                            continue;
                        }
                        recentLogs.remove(recentLog);
                    }
                    break;
                }
                // For a contact with both numbers, both are queued; the continue only skips the
                // single-number branch.
                if (matchingContact != null && matchingContact.checkUPNumber()) {
                    numbers.add(matchingContact.getPNumber());
                    numbers.add(matchingContact.getUNumber());
                    continue;
                } else {
                    numbers.add(callLogToDelete.getNumber());
                }
            }
            logStore.deleteCallLogsByNumbers(numbers);
        }
    }
    
    /**
     * Deletes missed calls from the provider and undoes their effect on the maps: each number
     * removed from blockedLogMap has the deleted count subtracted from its localLogMap entry, and
     * the entry is dropped when nothing would remain. Example: a local count of 5 minus 2 deleted
     * leaves 3; a local count of 2 minus 2 removes the entry.
     */
    public void removeRejectedLogs(ArrayList<CallLog2> callLogsToDelete) {
        if (callLogsToDelete != null && callLogsToDelete.size() != 0) {
            CallLog2 localLog;
            String number;
            String uNumber;
            String pNumber;
            UContact contact;
            ArrayList numbers = new ArrayList();
            CallLog2 callLog = null;
            Iterator iterator = callLogsToDelete.iterator();
			
            while (iterator.hasNext()) {
                callLog = (CallLog2) iterator.next();
                number = callLog.getNumber();
                // The origin number is queued as well, so provider rows stored with the unstripped
                // form are deleted too.
                if(callLog.hasOrginNumber()) {
                    numbers.add(callLog.getOrginNumber());
                }
                contact = callLog.getContact();
                if(contact != null && contact.checkUPNumber()) {
                    pNumber = contact.getPNumber();
                    uNumber = contact.getUNumber();
                    numbers.add(uNumber);
                    numbers.add(pNumber);
                    // The local entry is adjusted only when the number actually had missed calls
                    // in blockedLogMap.
                    if(blockedLogMap.remove(pNumber) != null) {
                        localLog = localLogMap.get(pNumber);
                        if(localLog != null) {
                            if(localLog.getNumberLogCount() <= callLog.getNumberLogCount()) {
                                localLogMap.remove(pNumber);
                            } else {
                                localLog.setNumberLogCount(localLog.getNumberLogCount()-callLog.getNumberLogCount());
                            }
                        }
                    }
                    if(blockedLogMap.remove(uNumber) != null) {
                        localLog = localLogMap.get(uNumber);
                        if(localLog != null) {
                            if(localLog.getNumberLogCount() <= callLog.getNumberLogCount()) {
                                localLogMap.remove(uNumber);
                            } else {
                                localLog.setNumberLogCount(localLog.getNumberLogCount()-callLog.getNumberLogCount());
                            }
                        }
                    }
                }else {
                    numbers.add(number);
                    if(blockedLogMap.remove(number) != null) {
                        localLog = localLogMap.get(number);
                        if(localLog != null) {
                            if(localLog.getNumberLogCount() <= callLog.getNumberLogCount()) {
                                localLogMap.remove(number);
                            } else {
                                localLog.setNumberLogCount(localLog.getNumberLogCount()-callLog.getNumberLogCount());
                            }
                        }
                    }
                }	
            } 
            // Type 3 limits the provider delete to missed-call rows.
            deleteLogsByNumbers(numbers,3);
        }
    }
	
    /**
     * Lists merged entries with no contact; the same objects are returned, not copies, and the
     * lock stops this scan from running while mergeLocalLogs holds it.
     */
    public ArrayList<CallLog2> getUnmatchedLogs() {
        ArrayList list;
        synchronized (this) {
            list = new ArrayList();
			   
            Iterator mergedIterator = mergedLogs.iterator();
				
            while (mergedIterator.hasNext()) {
                CallLog2 log = (CallLog2) mergedIterator.next();
                if (log.getlContact() != null) {
                    continue;
                }
                list.add(log);
            }
        }
        return list;
    }
	
    /**
     * Queries the provider for one number; limit 0 or less means no row limit. Returns null for an
     * empty number and an empty list when the permission is missing.
     */
    private ArrayList<CallLog2> queryLogsByNumber(String number, int limit) {
        String sortOrder = null;
        String formatNumber = null;
        if (TextUtils.isEmpty(number)) {
            return null;
        }
        ArrayList<CallLog2> logs = new ArrayList();
        int permission =  ContextCompat.checkSelfPermission(WApplication.getInstance().getApplicationContext(),
                                                            "android.permission.READ_CALL_LOG");
        if (permission != 0) {
            return logs;
        }
		
        // When the number contains separators, both the raw form and the form returned by
        // AppUtils.removeSeparators are matched; otherwise an empty formatNumber selects the
        // exact-match query.
        if (AppUtils.containsSeparator(number)) {
            formatNumber = AppUtils.removeSeparators(number);
        } else {
            formatNumber = "";
        }
		
        String[] projection = { CallLog.Calls.NUMBER, CallLog.Calls.CACHED_NAME, CallLog.Calls.DATE, CallLog.Calls.DURATION, CallLog.Calls.TYPE };
		
        ContextWrapper context = WApplication.getInstance();
        try {
            if (limit > 0) {
                sortOrder = "date DESC limit "+limit;
            } else {
                sortOrder = "date DESC";
            }
            Cursor cursor = null;
            // Selection arguments are passed separately from the where clause, so the number never
            // becomes part of the SQL text.
            if (!TextUtils.isEmpty(formatNumber)) {
                String[] args = new String[] {number,formatNumber};
                cursor = context.getContentResolver().query(logUri, 
                        projection, "number in ( ?, ?) ", 
                        args, sortOrder);
            } else {
                String[] args = new String[] {number};
                cursor = context.getContentResolver().query(logUri, 
                        projection, "number=? ", 
                        args, sortOrder);
            }
            if(cursor != null) {
                try {
                    while (cursor.moveToNext()) {
                        String logNum = cursor.getString(0);
                        if (TextUtils.isEmpty(logNum)
                            || (logNum.length() < 3)) {
                            continue;
                        }
                        CallLog2 newCall = new CallLog2();
                        newCall.setDataType(0);
                        // Unlike loadLocalLogs, the number keeps its country code, and the origin
                        // and display numbers are identical.
                        newCall.setOrginNumber(logNum);
						newCall.setNumber(logNum);
                        newCall.setTime(cursor.getLong(2));
                        newCall.setDuration((int)cursor.getLong(3));
                        int type = cursor.getInt(4);
                        switch (type) {
                        case 1:
                            newCall.setType(2);
                            break;
							
                        case 3:
                            newCall.setType(3);
                            break;
							
                        case 2:
                            newCall.setType(1);
                            break;
							
                        default:
                            newCall.setType(1);
                        }
                        logs.add(newCall);
                    } 
                } catch ( Exception e) {
                    e.printStackTrace();
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            }
            // A failed row read still returns the rows read before it; a failed query returns the
            // empty list.
            return logs;
        } catch ( Exception e2) {
            AppLog.logException(e2);
        }
        return logs;
    }
	
    public ArrayList<CallLog2> getStoredLogs(String number) {
        return logStore.getCallLogs(number);
    }
	
    /**
     * Puts a copy of the call at the front of mergedLogs, replacing the first entry for the same
     * number and adding one to both of its counts.
     */
    public void addMergedLog(CallLog2 log) {
        CallLog2 newCall = new CallLog2(log);
        String num = newCall.getNumber();
        Iterator mergedIterator = mergedLogs.iterator();
        while (mergedIterator.hasNext()) {
            CallLog2 mergedLog = (CallLog2) mergedIterator.next();
            if (mergedLog.match(num, true)) {
                newCall.setNumberLogCount(1+mergedLog.getNumberLogCount());
                newCall.setContactLogCount(1+mergedLog.getContactLogCount());
                mergedLogs.remove(mergedLog);
                break;
            }
        }
        // The contact is looked up only when the incoming call carries none.
        if (newCall.getlContact() == null) {
            newCall.setlContact(contactLookup.findByNumber(num));
        }
        mergedLogs.add(0, newCall);
    }
	
    /**
     * Expects "del_logs" to hold the entries and "del_logs_type" the type; the type must be
     * present, because unboxing a missing value throws a NullPointerException.
     */
    public void handleDeleteEvent(HashMap<String, Object> event) {
        if (event != null) {
            ArrayList<CallLog2> cachedLogsToDelete = (ArrayList<CallLog2>) event.get("del_logs");
            int deletedType = (Integer) event.get("del_logs_type");
            if (cachedLogsToDelete != null && cachedLogsToDelete.size() != 0 &&
                AppUtils.contains2(deletedType, 0,1,2,3)) {
                // Type 0 clears every trace of the numbers, including all their provider rows;
                // types 1 to 3 remove only missed-call cache rows.
                if (deletedType == 0) {
                    removeLogs(cachedLogsToDelete);
                    deleteLogs(cachedLogsToDelete);
                } else {
                    removeCachedLogs(cachedLogsToDelete);
                }
                // Runs for every accepted type; after deleteLogs the blockedLogMap entries are
                // already gone, so on type 0 only the provider delete of missed rows takes effect.
                removeRejectedLogs(cachedLogsToDelete);
            }
        }
    }
	
    /**
     * Removes each number from both maps and deletes all its provider rows; the type value 2 adds
     * no type filter in deleteLogsByNumbers.
     */
    public void deleteLogs(ArrayList<CallLog2> callLogsToDelete) {
        if (callLogsToDelete != null && callLogsToDelete.size() != 0) {
            String number;
            ArrayList numbers = new ArrayList();
            CallLog2 callLog = null;
            Iterator iterator = callLogsToDelete.iterator();
			while (iterator.hasNext()) {
				callLog = (CallLog2) iterator.next();
				number = callLog.getNumber();
				UContact contact = callLog.getContact();
				if(callLog.hasOrginNumber()) {
                    numbers.add(callLog.getOrginNumber());
				}
				if(contact != null && contact.checkUPNumber()) {
					numbers.add(contact.getUNumber());
					numbers.add(contact.getPNumber());
					localLogMap.remove(contact.getUNumber());
					localLogMap.remove(contact.getPNumber());
					blockedLogMap.remove(contact.getUNumber());
					blockedLogMap.remove(contact.getPNumber());
				}else {
					localLogMap.remove(number);
					blockedLogMap.remove(number);
					numbers.add(number);
				}		
			}
            deleteLogsByNumbers(numbers, 2);
        }
    }
	
    /**
     * Builds one placeholder per number and deletes the matching provider rows. Example: two
     * numbers with type 3 give " number in ( ?,? )  and type = 3". An empty or null list does
     * nothing.
     */
    private void deleteLogsByNumbers(ArrayList<String> numbers, int type) {
		
        if (numbers != null && numbers.size() > 0) {
            StringBuilder where = new StringBuilder(" number in ( ");
            String[] whereArgs = new String[numbers.size()];
			
            for (int i = 0; i < numbers.size(); i++ ) {
				
                where.append("?");
                whereArgs[i] = String.valueOf(numbers.get(i));
                if ( i == numbers.size() - 1 ) {
                    where.append(" ) ");
                } else {
                    where.append(",");
                }
            }
            // Only type 3 narrows the delete; any other value deletes rows of every type.
            if (type == 3) {
                where.append(" and type = "+String.valueOf(3));
            }
			
            Uri uri = CallLog.Calls.CONTENT_URI;
			
            String[] projection = {"number", "name", "date", "duration", "type"};
			
			
            int check = ContextCompat.checkSelfPermission(WApplication.getInstance()
                                                          .getApplicationContext(), "android.permission.WRITE_CALL_LOG");
            try {
				
                // A failing delete is logged and leaves logsDeleted unchanged.
                int num = WApplication.getInstance().getContentResolver().delete(uri, where.toString(), whereArgs);
                AppLog.warn("CallLogManager", "del num:" + num);
                if (num > 0) {
                    logsDeleted = true;
                }
            } catch ( Exception e2) {
                AppLog.logException(e2);
            }
        }
    }
	
    /**
     * True only when the store holds at least 3 missed calls within the age limit below; an empty
     * store gives false.
     */
    public boolean hasEnoughRecentLogs() {
        ArrayList logs = logStore.getCallLogsByType(3);
        ArrayList validLogs = new ArrayList();
        boolean logsEnough = false;
        if (!CollectionUtils.isEmpty(logs)) {
            Iterator logIterator = logs.iterator();
            while (logIterator.hasNext()) {
                CallLog2 log = (CallLog2) logIterator.next();
                // only logs from roughly the last 3.4 days count
                if (System.currentTimeMillis()-log.getTime() <= 294912000L) {
                    validLogs.add(log);
                }
            }
            if (validLogs.size() >= 3) {
                logsEnough = true;
            }
            return logsEnough;
        }
        return false;
    }
	
    /**
     * Combines stored and provider rows for one number, sorted newest first; rows present in both
     * are not merged. With no stored rows the provider result comes back as is, which is null for
     * an empty number.
     */
    public ArrayList<CallLog2> getLogsForNumber(String number) {
        ArrayList cachedLogs = getStoredLogs(number);
        ArrayList queriedLogs = queryLogsByNumber(number, 0);
        if (cachedLogs != null && cachedLogs.size() != 0) {
            if (queriedLogs == null || queriedLogs.size() == 0) {
                return cachedLogs;
            }
            ArrayList logs = new ArrayList();
            logs.addAll(cachedLogs);
            logs.addAll(queriedLogs);
            Collections.sort(logs, ContactUtils.timeDescComparator);
            return logs;
        } else {
            return queriedLogs;
        }
    }
	
    /**
     * A null contact yields an empty list. A non-empty prefNumber replaces the contact's own
     * number for the provider query, while the stored rows always come from the contact's number.
     */
    public ArrayList<CallLog2> getLogsForContact(LContact pContact, String prefNumber) {
        if (pContact == null) {
            return new ArrayList();
        }
        ArrayList cachedLogs = getStoredLogsForContact(pContact);
        String number = "";
        ArrayList queriedLogs = null;
        if (!TextUtils.isEmpty(prefNumber)) {
            number = prefNumber;
            queriedLogs = queryLogsByNumber(prefNumber, 0);
        } else {
            number = pContact.getNumber();
            queriedLogs = queryLogsByNumber(number, 0);
        }
        if (cachedLogs != null && cachedLogs.size() != 0) {
            if (queriedLogs == null || queriedLogs.size() == 0) {
                return cachedLogs;
            }
            ArrayList logs = new ArrayList();
            logs.addAll(cachedLogs);
            logs.addAll(queriedLogs);
            Collections.sort(logs, ContactUtils.timeDescComparator);
            return logs;
        }else {
            return queriedLogs;
        }
    }
	
    /**
     * Looks up stored rows by the contact's number only; a null contact gives an empty list
     * instead of a store call.
     */
    public ArrayList<CallLog2> getStoredLogsForContact(LContact pContact) {
        if (pContact == null) {
            return new ArrayList();
        }
        String number = pContact.getNumber();
        return logStore.getCallLogs(number);
    }
}
