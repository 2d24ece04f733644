/*
 * Holds two contact sets in memory and answers lookups and searches over them: local contacts read
 * from the device address book and XMPP contacts loaded from DBManager. Each set has its own
 * read/write lock, list and number index, and XMPP contacts also have an OID index. Number lookups
 * return null until a load or reload sets that set's loaded flag. getAllContacts merges both sets,
 * leaving out XMPP contacts flagged isMatch, and sorts by pinyin. Four search caches map a query
 * to its result list and are emptied by clearSearchCaches or an empty query.
 */
package com.bravaren.lingyang.calllog;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.bravaren.lingyang.WApplication;
import com.bravaren.lingyang.common.AppLog;
import com.bravaren.lingyang.common.AppUtils;
import com.bravaren.lingyang.http.bean.LContact;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import mlxy.utils.CollectionUtils;

public class ContactManager {
    private static ContactManager instance = null;

    /**
     * Orders by UNumber read as an int and is used for the XMPP list, while sortComparator orders
     * by pinyin name.
     */
    public static Comparator<LContact> nameComparator = new ContactNumberComparator();

    /**
     * Query-to-result cache for searchByType on local contacts; xmppSearchCache is the one for
     * XMPP contacts.
     */
    private HashMap<String, ArrayList<LContact>> localSearchCache;

    private boolean localLoaded;

    private ArrayList<LContact> localContacts;

    /**
     * Keyed by the number after stripCountryCode. loadLocalContacts skips any number already
     * present here, so this map must be cleared before a full reload.
     */
    private ConcurrentHashMap<String, LContact> localByNumber;

    private ReentrantReadWriteLock.ReadLock localReadLock;

    private ReentrantReadWriteLock.WriteLock localWriteLock;

    /**
     * removeByNumber looks up contacts here and moves a match back into the local list when the
     * XMPP entry for its number is removed.
     */
    private ArrayList<LContact> unboundContacts;

    private ArrayList<LContact> xmppContacts;

    /**
     * Keyed by UNumber exactly as given, with no country code stripping.
     */
    private ConcurrentHashMap<String, LContact> xmppByNumber;

    private ConcurrentHashMap<String, LContact> xmppByOid;

    private ReentrantReadWriteLock.ReadLock xmppReadLock;

    private ReentrantReadWriteLock.WriteLock xmppWriteLock;

    private boolean xmppLoaded;

    private HashMap<String, ArrayList<LContact>> xmppSearchCache;

    private DBManager store;

    private HashSet<String> numberSet;

    /**
     * Used by searchLocalContacts, while xmppMergedSearchCache serves searchXmppContacts; both
     * hold results taken from the merged list.
     */
    private HashMap<String, ArrayList<LContact>> searchCache;

    private HashMap<String, ArrayList<LContact>> xmppMergedSearchCache;

    private Comparator<LContact> sortComparator = new ContactPinyinComparator(this);

    public static synchronized ContactManager getInstance() {
        if (instance == null)
            instance = new ContactManager();
        return instance;
    }

    /**
     * Does nothing until both sets are loaded. It then resets every local contact and calls
     * getUNumber on every XMPP contact, each pass under its own set's read lock.
     */
    public boolean syncContactStates() {
        if (!this.localLoaded || !this.xmppLoaded)
            return false;
        this.localReadLock.lock();
        for (LContact contact : this.localContacts) {
            contact.reset();
        }
        this.localReadLock.unlock();
        this.xmppReadLock.lock();
        for (LContact contact : this.xmppContacts) {
            contact.getUNumber();
        }
        this.xmppReadLock.unlock();
        return false;
    }

    public void clearSearchCaches() {
        this.searchCache.clear();
        this.xmppMergedSearchCache.clear();
        this.localSearchCache.clear();
        this.xmppSearchCache.clear();
    }

    /**
     * Backs sortComparator. A contact with an empty local name counts as having no pinyin.
     * Example: "li" against "wang" gives -1 by case-insensitive order, while "zhang" against
     * "#abc" gives -1 because only the first starts with a letter.
     */
    int compareByPinyin(LContact first, LContact second) {
        String secondPinyin = "";
        String firstPinyin;
        if (TextUtils.isEmpty(first.getLocalName())) {
            firstPinyin = "";
        } else {
            firstPinyin = first.getNamePinyin();
        }
        if (!TextUtils.isEmpty(second.getLocalName()))
            secondPinyin = second.getNamePinyin();
        // contacts without a pinyin name are sorted last
        if (TextUtils.isEmpty(firstPinyin) && !TextUtils.isEmpty(secondPinyin))
            return 1;
        if (!TextUtils.isEmpty(firstPinyin) && TextUtils.isEmpty(secondPinyin))
            return -1;
        if (!TextUtils.isEmpty(firstPinyin) && !TextUtils.isEmpty(secondPinyin)) {
            // names starting with a letter come before the others
            if (!AppUtils.isLetters(firstPinyin.substring(0, 1)) && AppUtils.isLetters(secondPinyin.substring(0, 1)))
                return 1;
            if (AppUtils.isLetters(firstPinyin.substring(0, 1)) && !AppUtils.isLetters(secondPinyin.substring(0, 1)))
                return -1;
            if (firstPinyin.compareToIgnoreCase(secondPinyin) == 0)
                return 0;
            if (firstPinyin.compareToIgnoreCase(secondPinyin) < 0)
                return -1;
            if (firstPinyin.compareToIgnoreCase(secondPinyin) > 0)
                return 1;
        }
        return 0;
    }

    /**
     * Keeps contacts that pass matchName_voice and caches them under the key. Example: if "zh" is
     * cached and "zha" is not, only the "zh" result is scanned, which holds as long as anything
     * matching "zha" also matches "zh". With no prefix entry it scans source, or the merged list
     * from getAllContacts when source is null.
     */
    public ArrayList<LContact> filterLocalContacts(ArrayList<LContact> source, HashMap<String, ArrayList<LContact>> cache, String key) {
        ArrayList<LContact> cached = cache.get(key);
        if (cached != null)
            return cached;
        // narrow the search to the result cached for the key without its last character
        if (key.length() > 1)
            cached = cache.get(key.substring(0, key.length() - 1));
        if (cached == null) {
            if (source == null)
                source = getAllContacts();
        } else {
            source = cached;
        }
        ArrayList<LContact> result = new ArrayList<LContact>();
        for (LContact contact : source) {
            if (contact.matchName_voice(key))
                result.add(contact);
        }
        // The returned list is the cached object itself, so a caller that modifies it alters later
        // results for the same key.
        cache.put(key, result);
        return result;
    }

    /**
     * Local contacts are tried first, so a number present in both sets resolves to the local
     * entry.
     */
    public synchronized LContact findByNumber(String number) {
        if (TextUtils.isEmpty(number))
            return null;
        LContact contact;
        if ((contact = findLocalByNumber(number)) == null)
            contact = findXmppByNumber(number);
        return contact;
    }

    /**
     * Falls back to DBManager when the OID is not in the in-memory index, which also covers the
     * case where XMPP contacts were never loaded.
     */
    public synchronized LContact findByUserOid(String userOid) {
        if (TextUtils.isEmpty(userOid))
            return null;
        LContact contact;
        if ((contact = this.xmppByOid.get(userOid)) == null)
            contact = this.store.getContactById(userOid);
        return contact;
    }

    /**
     * Pairs a contact with its entry in the other set. A local contact is looked up among XMPP
     * contacts by UNumber, and an XMPP contact among local contacts by phone; any other type
     * yields null.
     */
    public LContact findCounterpart(LContact contact) {
        if (contact.isLocal())
            return findXmppByNumber(contact.getUNumber());
        if (contact.isXMPP())
            return findLocalByNumber(contact.getPhone());
        return null;
    }

    public LContact findLocalByNumber(String number) {
        if (!this.localLoaded)
            return null;
        // The number is stripped the same way loadLocalContacts builds the keys of localByNumber.
        String stripped = AppUtils.stripCountryCode(number);
        if (TextUtils.isEmpty(stripped))
            return null;
        LContact contact = this.localByNumber.get(stripped);
        if (contact == null)
            this.xmppByNumber.get(number);
        return contact;
    }

    /**
     * Compares with AppUtils.isSamePhoneNumber rather than exact equality, scanning the list in
     * order.
     */
    public LContact findUnboundByNumber(String number) {
        for (LContact contact : this.unboundContacts) {
            if (AppUtils.isSamePhoneNumber(contact.getPhone(), number))
                return contact;
        }
        return null;
    }

    public LContact findXmppByNumber(String number) {
        if (!this.xmppLoaded)
            return null;
        if (TextUtils.isEmpty(number))
            return null;
        return this.xmppByNumber.get(number);
    }

    /**
     * Builds a new list on each call. The reloads have already sorted the local list by pinyin, so
     * sorting is needed only after XMPP contacts are appended. XMPP contacts for which isMatch is
     * true are left out.
     */
    public ArrayList<LContact> getAllContacts() {
        ArrayList<LContact> contacts = new ArrayList<LContact>();
        if (this.localLoaded) {
            this.localReadLock.lock();
            contacts.addAll(this.localContacts);
            this.localReadLock.unlock();
        }
        if (this.xmppLoaded) {
            this.xmppReadLock.lock();
            for (LContact contact : this.xmppContacts) {
                if (!contact.isMatch())
                    contacts.add(contact);
            }
            this.xmppReadLock.unlock();
            Collections.sort(contacts, this.sortComparator);
        }
        return contacts;
    }

    /**
     * Returns the live list, not a copy; iterating it does not take localReadLock.
     */
    public synchronized ArrayList<LContact> getLocalContacts() {
        if (this.localContacts == null)
            this.localContacts = new ArrayList<LContact>();
        return this.localContacts;
    }

    public synchronized ArrayList<LContact> getXmppContacts() {
        if (this.xmppContacts == null)
            this.xmppContacts = new ArrayList<LContact>();
        return this.xmppContacts;
    }

    /**
     * Rebuilds both XMPP indexes from the list. When two contacts share a UNumber the later one
     * wins, and contacts with an empty OID get no OID entry. loadXmppContacts calls this while
     * holding xmppWriteLock, and ReentrantReadWriteLock lets that same thread also take the read
     * lock.
     */
    public void indexXmppContacts() {
        synchronized (this) {
            this.xmppByNumber.clear();
            this.xmppByOid.clear();
            this.xmppReadLock.lock();
            try {
                for (LContact contact : this.xmppContacts) {
                    this.xmppByNumber.put(contact.getUNumber(), contact);
                    String userOid = contact.getUserOid();
                    if (!TextUtils.isEmpty(userOid))
                        this.xmppByOid.put(userOid, contact);
                }
            } finally {
                this.xmppReadLock.unlock();
            }
        }
    }

    public boolean isLocalLoaded() {
        return this.localLoaded;
    }

    public boolean isXmppLoaded() {
        return this.xmppLoaded;
    }

    /**
     * Copies the given contact's message top time to the XMPP contact with the same UNumber and to
     * that contact's local counterpart, then saves the XMPP contact asynchronously. With no XMPP
     * match, the given contact is returned unchanged and nothing is saved.
     */
    public LContact mergeMsgTopTime(LContact contact) {
        if (contact == null)
            return null;
        String number = contact.getUNumber();
        long msgTopTime = contact.getMsgTopTime();
        LContact xmppContact;
        if ((xmppContact = findXmppByNumber(number)) == null) {
            contact.setMsgTopTime(msgTopTime);
            xmppContact = contact;
        } else {
            xmppContact.setMsgTopTime(msgTopTime);
            LContact counterpart = findCounterpart(xmppContact);
            if (counterpart != null)
                counterpart.setMsgTopTime(msgTopTime);
            this.store.saveContactAsync(xmppContact);
        }
        return xmppContact;
    }

    /**
     * Follows the same flow as mergeMsgTopTime, but for the no-disturbing flag.
     */
    public LContact mergeNoDisturbing(LContact contact) {
        if (contact == null)
            return null;
        String number = contact.getUNumber();
        boolean noDisturbing = contact.isNoDisturbing();
        LContact xmppContact;
        if ((xmppContact = findXmppByNumber(number)) == null) {
            contact.setNoDisturbing(noDisturbing);
            xmppContact = contact;
        } else {
            xmppContact.setNoDisturbing(noDisturbing);
            LContact counterpart = findCounterpart(xmppContact);
            if (counterpart != null)
                counterpart.setNoDisturbing(noDisturbing);
            this.store.saveContactAsync(xmppContact);
        }
        return xmppContact;
    }

    /**
     * Clears the caches, the number index and the unbound list before loading, because
     * loadLocalContacts skips numbers already indexed. The load and sort run under localWriteLock,
     * and syncContactStates runs after that lock is released.
     */
    public synchronized void reloadAllContacts() {
        clearSearchCaches();
        this.localWriteLock.lock();
        this.localByNumber.clear();
        this.unboundContacts.clear();
        this.localContacts = loadLocalContacts(null);
        Collections.sort(this.localContacts, this.sortComparator);
        this.localLoaded = true;
        this.localWriteLock.unlock();
        syncContactStates();
    }

    /**
     * Unlike reloadAllContacts, this takes no local lock and leaves the search caches and unbound
     * contacts as they are.
     */
    public synchronized void reloadLocalContacts() {
        this.localByNumber.clear();
        this.localContacts = loadLocalContacts(null);
        Collections.sort(this.localContacts, this.sortComparator);
        this.localLoaded = true;
    }

    /**
     * Drops the XMPP contact for this exact number from both indexes and the list, resets its
     * local counterpart, and moves a matching unbound contact into the local list, which is
     * re-sorted under the write lock. It then deletes the XMPP row from DBManager. Nothing happens
     * when XMPP contacts are unloaded or the number is not indexed.
     */
    public void removeByNumber(String number) {
        if (!this.xmppLoaded)
            return;
        if (TextUtils.isEmpty(number))
            return;
        LContact contact;
        if ((contact = this.xmppByNumber.get(number)) == null)
            return;
        this.xmppByNumber.remove(number);
        this.xmppByOid.remove(contact.getUserOid());
        this.xmppWriteLock.lock();
        this.xmppContacts.remove(contact);
        this.xmppWriteLock.unlock();
        LContact counterpart = findCounterpart(contact);
        if (counterpart != null)
            counterpart.reset();
        LContact unbound;
        if ((unbound = findUnboundByNumber(number)) != null) {
            this.localByNumber.put(number, unbound);
            this.localWriteLock.lock();
            this.localContacts.add(unbound);
            Collections.sort(this.localContacts, this.sortComparator);
            this.localWriteLock.unlock();
            this.unboundContacts.remove(unbound);
        }
        this.store.deleteXmppContact(number);
    }

    /**
     * The OID entry is removed first, so it goes even when removeByNumber returns early for an
     * empty or unindexed number.
     */
    public void removeContact(LContact contact) {
        if (contact == null)
            return;
        String number = contact.getUNumber();
        String userOid = contact.getUserOid();
        if (!TextUtils.isEmpty(userOid))
            this.xmppByOid.remove(userOid);
        removeByNumber(number);
    }

    /**
     * Type 1 searches local contacts and any other value searches XMPP contacts; both go through
     * filterXmppContacts with separate caches. An empty key clears all four caches and returns the
     * live list.
     */
    public ArrayList<LContact> searchByType(String key, int type) {
        ArrayList<LContact> contacts;
        if (type == 1) {
            contacts = this.localContacts;
        } else {
            contacts = this.xmppContacts;
        }
        if (TextUtils.isEmpty(key)) {
            clearSearchCaches();
            return contacts;
        }
        HashMap<String, ArrayList<LContact>> cache;
        if (type == 1) {
            cache = this.localSearchCache;
        } else {
            cache = this.xmppSearchCache;
        }
        return filterXmppContacts(contacts, cache, key);
    }

    /**
     * An empty key returns the merged list unfiltered; otherwise the merged list is filtered with
     * matchName_voice.
     */
    public ArrayList<LContact> searchLocalContacts(String key) {
        if (TextUtils.isEmpty(key)) {
            this.searchCache.clear();
            return getAllContacts();
        }
        return filterLocalContacts(null, this.searchCache, key);
    }

    /**
     * Same as searchLocalContacts, but contacts are matched with containKey and cached in
     * xmppMergedSearchCache.
     */
    public ArrayList<LContact> searchXmppContacts(String key) {
        if (TextUtils.isEmpty(key)) {
            this.xmppMergedSearchCache.clear();
            return getAllContacts();
        }
        return filterXmppContacts(null, this.xmppMergedSearchCache, key);
    }

    /**
     * Reads every phone row of the device address book into new local contacts, using the
     * application context when context is null. Returns an empty list without the READ_CONTACTS
     * permission or when the query fails.
     */
    public ArrayList<LContact> loadLocalContacts(Context context) {
        ArrayList<LContact> contacts = new ArrayList<LContact>();
        if (context == null)
            context = WApplication.getInstance().getApplicationContext();
        // 0 is PackageManager.PERMISSION_GRANTED.
        if (ContextCompat.checkSelfPermission(context, "android.permission.READ_CONTACTS") != 0)
            return contacts;
        // In the phone data rows, data1 holds the number; the columns are read back by these
        // positions.
        String[] projection = { "data1", "display_name", "raw_contact_id" };
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projection, null, null, null);
        } catch (Exception e) {
            AppLog.logException(e);
        } catch (Error e) {
            AppLog.logException(e);
        }
        if (cursor != null)
            try {
                while (cursor.moveToNext()) {
                    String phone = cursor.getString(0);
                    String name = cursor.getString(1);
                    int rawContactId = cursor.getInt(2);
                    // All whitespace is removed from names.
                    if (!TextUtils.isEmpty(name))
                        name = name.replaceAll("\\s*", "");
                    if (!TextUtils.isEmpty(phone)) {
                        // Example: "010-1234 5678" becomes "01012345678" before stripCountryCode,
                        // and rows whose number ends up empty are skipped.
                        String number = AppUtils.stripCountryCode(phone.replace("-", "").replace(" ", ""));
                        if (TextUtils.isEmpty(number))
                            continue;
                        // A contact with no name shows its number instead.
                        if (TextUtils.isEmpty(name))
                            name = number;
                        // The first row for a number wins, both within this load and against
                        // entries already in localByNumber.
                        if (this.localByNumber.containsKey(number))
                            continue;
                        LContact contact = new LContact();
                        contact.setContactType(1);
                        contact.setLocalName(name);
                        contact.setPhone(number);
                        contact.setRawContactId(rawContactId);
                        this.localByNumber.put(number, contact);
                        contacts.add(contact);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                cursor.close();
            }
        return contacts;
    }

    /**
     * Uses the same prefix-narrowing cache as filterLocalContacts, but keeps contacts whose
     * containKey accepts the key.
     */
    public ArrayList<LContact> filterXmppContacts(ArrayList<LContact> source, HashMap<String, ArrayList<LContact>> cache, String key) {
        ArrayList<LContact> cached = cache.get(key);
        if (cached != null)
            return cached;
        // narrow the search to the result cached for the key without its last character
        if (key.length() > 1)
            cached = cache.get(key.substring(0, key.length() - 1));
        if (cached == null) {
            if (source == null)
                source = getAllContacts();
        } else {
            source = cached;
        }
        ArrayList<LContact> result = new ArrayList<LContact>();
        for (LContact contact : source) {
            if (contact.containKey(key)) {
                contact.matchName(key);
                result.add(contact);
            }
        }
        cache.put(key, result);
        return result;
    }

    /**
     * Both loaded flags start false, so number lookups return null until a load runs.
     */
    public ContactManager() {
        this.searchCache = new HashMap<String, ArrayList<LContact>>();
        this.xmppMergedSearchCache = new HashMap<String, ArrayList<LContact>>();
        this.localSearchCache = new HashMap<String, ArrayList<LContact>>();
        this.xmppSearchCache = new HashMap<String, ArrayList<LContact>>();
        this.unboundContacts = new ArrayList<LContact>();
        this.localLoaded = false;
        this.xmppLoaded = false;
        this.numberSet = new HashSet<String>(10);
        this.store = DBManager.getInstance();
        ReentrantReadWriteLock localLock = new ReentrantReadWriteLock();
        ReentrantReadWriteLock xmppLock = new ReentrantReadWriteLock();
        this.localReadLock = localLock.readLock();
        this.localWriteLock = localLock.writeLock();
        this.localContacts = new ArrayList<LContact>();
        this.localByNumber = new ConcurrentHashMap<String, LContact>();
        this.xmppReadLock = xmppLock.readLock();
        this.xmppWriteLock = xmppLock.writeLock();
        this.xmppContacts = new ArrayList<LContact>();
        this.xmppByNumber = new ConcurrentHashMap<String, LContact>();
        this.xmppByOid = new ConcurrentHashMap<String, LContact>();
        this.localLoaded = false;
        this.xmppLoaded = false;
    }

    /**
     * Sorting reorders the shared list, so it takes the write lock. The copy is made under the
     * read lock, and the caller can change it freely.
     */
    public synchronized ArrayList<LContact> getXmppContactsCopy(boolean sort) {
        ArrayList<LContact> contacts = new ArrayList<LContact>();
        if (sort) {
            this.xmppWriteLock.lock();
            Collections.sort(this.xmppContacts, nameComparator);
            this.xmppWriteLock.unlock();
        }
        this.xmppReadLock.lock();
        contacts.addAll(this.xmppContacts);
        this.xmppReadLock.unlock();
        return contacts;
    }

    /**
     * Replaces the XMPP list from DBManager and marks it loaded even when it is empty. Indexing,
     * state sync and the number sort run only for a non-empty list, and only then does the method
     * return true.
     */
    public synchronized boolean loadXmppContacts() {
        boolean loaded = false;
        this.xmppWriteLock.lock();
        try {
            this.xmppContacts = this.store.getXmppContacts();
            this.xmppLoaded = true;
            if (this.xmppContacts != null && this.xmppContacts.size() > 0) {
                indexXmppContacts();
                syncContactStates();
                Collections.sort(this.xmppContacts, nameComparator);
                loaded = true;
            }
        } finally {
            this.xmppWriteLock.unlock();
        }
        return loaded;
    }

    /**
     * Empties the in-memory XMPP list and its database table. For each incoming contact with a
     * non-empty UNumber, it then either copies no-disturbing and top time from the XMPP contact
     * indexed under that number (when XMPP contacts are loaded) or indexes the new contact by
     * number. A non-empty input is then passed whole to store.saveXmppContacts.
     */
    public void updateXmppContacts(List<LContact> contacts) {
        if (CollectionUtils.isNotEmpty(this.xmppContacts)) {
            this.xmppContacts.clear();
            this.store.clearTable("tableXMPPContacts");
        }
        if (CollectionUtils.isNotEmpty(contacts)) {
            for (LContact contact : contacts) {
                String number = contact.getUNumber();
                if (TextUtils.isEmpty(number))
                    continue;
                if (CollectionUtils.isNotEmpty(this.xmppContacts)) {
                    for (LContact existing : this.xmppContacts) {
                        if (existing.getUserOid().equals(contact.getUserOid())) {
                            contact.setNoDisturbing(existing.isNoDisturbing());
                            contact.setMsgTopTime(existing.getMsgTopTime());
                            continue;
                        }
                        removeContact(existing);
                    }
                    continue;
                }
                LContact known;
                if ((known = findXmppByNumber(number)) != null) {
                    contact.setNoDisturbing(known.isNoDisturbing());
                    contact.setMsgTopTime(known.getMsgTopTime());
                    continue;
                }
                this.xmppByNumber.put(contact.getUNumber(), contact);
            }
            this.store.saveXmppContacts(contacts);
        }
    }
}
