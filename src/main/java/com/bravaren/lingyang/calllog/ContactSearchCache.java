/*
 * Answers incremental searches over contacts and call logs by caching each query's result list
 * under its text. When a query misses, it filters the list cached for the same text minus its last
 * character instead of the full source. search records the text, picks sources by mode and copies
 * the cached lists into a new list; contacts come from ContactManager, and call logs come from
 * CallLogManager's sorted or unmatched logs, each with its own cache. The caches only grow until
 * clearCache runs, so it must be called after the underlying data changes, or stale lists keep
 * being returned.
 */
package com.bravaren.lingyang.calllog;

import android.text.TextUtils;

import com.bravaren.lingyang.http.bean.LContact;
import com.bravaren.lingyang.http.data.contact.CallLog2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

/**
 * 联系人和呼叫记录快捷搜索缓存，主体思路是当通讯录或者通话记录刷新后，
 * 将搜索结果缓存，当输入新字符 进行二次搜索的时候 直接从缓存中检索，缓存中没有再从通讯录或者通话记录集中检索
 * 
 */
public class ContactSearchCache {

	private static ContactSearchCache instance;
	public static int MODE_CALL_LOG = 1, MODE_CONTACT = 0, MODE_ALL = 3;

	private ContactSearchCache() {
	}

	// 此处考虑 HashMap容量无限增长，输入字符突破边界可能导致堆溢出
	private HashMap<String, ArrayList<LContact>> contactCache = new HashMap<String, ArrayList<LContact>>();// 缓存联系人搜索结果集
	private HashMap<String, ArrayList<CallLog2>> callLogCache = new HashMap<String, ArrayList<CallLog2>>();// 缓存通话记录搜索结果集
	private HashMap<String, ArrayList<CallLog2>> unmatchedCallLogCache = new HashMap<String, ArrayList<CallLog2>>();// 缓存未匹配通话记录搜索结果集
	private CallLogManager callLogProvider = CallLogManager.getInstance();
	private ContactManager contactProvider = ContactManager.getInstance();
	/**
	 * search sets this and compareContacts reads it; while it is empty, every pair of non-null
	 * contacts compares equal.
	 */
	private String searchText = "";
	private Comparator<LContact> contactComparator = new ContactComparator(this);// 联系人排序规则

	/**
	 * Call log results come from the full sorted log and are cached in callLogCache.
	 */
	private List<CallLog2> queryCallLogs(String crit) {
		return filterCallLogs(null, callLogCache, crit);
	}

	/**
	 * 清除搜索缓存
	 */
	public void clearCache() {
		callLogCache.clear();
		unmatchedCallLogCache.clear();
		contactCache.clear();
	}

	/**
	 * 获取ContactSearchCache单列对象
	 * 
	 * @return
	 */
	public synchronized static ContactSearchCache getInstance() {
		if (instance == null)
			instance = new ContactSearchCache();
		return instance;
	}

	/**
	 * @param ArrayList<CallLog2> 从该数组中检索
	 * @param HashMap<String, ArrayList<CallLog2>>
	 *            此为缓存记录集，当无法检测到检索条数的KEY时，会从该变量中寻找KEY
	 * @param crit
	 *            检索关键字 为了增加检索性能，故将该段落独立出来，在必要时可以便于修改检索算法
	 * @return
	 */
	public ArrayList<CallLog2> filterCallLogs(ArrayList<CallLog2> list, HashMap<String, ArrayList<CallLog2>> cache,
			String crit) {
		ArrayList<CallLog2> localCallLogs = cache.get(crit);
		if (localCallLogs != null)
			return localCallLogs;

		// Only one character is dropped: with "1" cached but not "13", a search for "135" filters
		// the full source.
		if (crit.length() > 1)
			localCallLogs = cache.get(crit.substring(0, crit.length() - 1));
		// A cached prefix list wins over a caller-supplied list, which is used only when that
		// lookup misses.
		if (localCallLogs == null) {
			if (list == null)
				list = callLogProvider.getSortedLogs();
		} else
			list = localCallLogs;

		localCallLogs = new ArrayList<CallLog2>();
		for (CallLog2 allCallLogs : list) {
			if (allCallLogs.containKey(crit))
				localCallLogs.add(allCallLogs);
		}
		// The cached list is the one returned, so a caller who changes it changes later results
		// for the same text.
		cache.put(crit, localCallLogs);
		return localCallLogs;
	}

	/**
	 * 筛选联系人
	 * 
	 * @param crit
	 * @return
	 */
	private List<LContact> queryContacts(String crit) {
		return filterContacts(null, contactCache, crit);
	}

	/**
	 * @param ArrayList<LContact> 从该数组中检索
	 * @param HashMap<String, ArrayList<LContact>>
	 *            此为缓存记录集，当无法检测到检索条数的KEY时，会从该变量中寻找KEY
	 * @param crit
	 *            检索关键字 为了增加检索性能，故将该段落独立出来，在必要时可以便于修改检索算法
	 * @return
	 */
	public ArrayList<LContact> filterContacts(ArrayList<LContact> list, HashMap<String, ArrayList<LContact>> cache,
			String crit) {
		ArrayList<LContact> localContacts = cache.get(crit);
		if (localContacts != null)
			return localContacts;

		if (crit.length() > 1)
			localContacts = cache.get(crit.substring(0, crit.length() - 1));
		if (localContacts == null) {
			if (list == null)
				list = contactProvider.getAllContacts();
		} else
			list = localContacts;

		localContacts = new ArrayList<LContact>();
		for (LContact localContact : list) {
			if (localContact.searchKey(crit))
				localContacts.add(localContact);
		}

		System.setProperty("java.util.Arrays.useLegacyMergeSort", "true");
		// The list is sorted once, under the searchText in effect at that moment; a later cache
		// hit returns that order unchanged.
		Collections.sort(localContacts, contactComparator);
		cache.put(crit, localContacts);
		return localContacts;

	}

	/**
	 * 检索步赛
	 */
	public List<Object> search(String crit, int dataType) {
		searchText = crit;
		List<Object> list = new ArrayList<Object>();
		// MODE_ALL lists contacts first, then unmatched call logs; a dataType that matches no mode
		// yields an empty list.
		if (dataType == MODE_ALL) {
			list.addAll(queryContacts(crit));
			list.addAll(queryCallLogsCached(crit));
		} else if (dataType == MODE_CALL_LOG) {
			list.addAll(queryCallLogs(crit));
		} else if (dataType == MODE_CONTACT) {
			list.addAll(queryContacts(crit));
		}
		return list;
	}

	/**
	 * Uses its own cache, separate from the callLogCache used by queryCallLogs.
	 */
	private List<CallLog2> queryCallLogsCached(String crit) {
		return filterCallLogsCached(null, unmatchedCallLogCache, crit);
	}

	/**
	 * 通话记录检索，具体参考filterCallLogs()
	 * 
	 * @param callList
	 * @param localCallLogCache
	 * @param crit
	 * @return
	 */
	public ArrayList<CallLog2> filterCallLogsCached(ArrayList<CallLog2> callList,
			HashMap<String, ArrayList<CallLog2>> localCallLogCache, String crit) {
		ArrayList<CallLog2> localCallLogs = localCallLogCache.get(crit);
		if (localCallLogs != null)
			return localCallLogs;

		if (crit.length() > 1)
			localCallLogs = localCallLogCache.get(crit.substring(0, crit.length() - 1));
		if (localCallLogs == null) {
			// Prefix reuse works as in filterCallLogs, but the default source is the unmatched
			// logs and the results are not sorted.
			if (callList == null)
				callList = callLogProvider.getUnmatchedLogs();
		} else
			callList = localCallLogs;

		localCallLogs = new ArrayList<CallLog2>();
		for (CallLog2 allCallLogs : callList) {
			if (allCallLogs.containKey(crit))
				localCallLogs.add(allCallLogs);
		}

		localCallLogCache.put(crit, localCallLogs);
		return localCallLogs;
	}

	/**
	 * 联系人排序算法
	 * 
	 * @param c1
	 * @param c2
	 * @return
	 */
	int compareContacts(LContact c1, LContact c2) {
		// Null contacts sort after non-null ones.
		if (c1 == null)
			return 1;
		else if (c2 == null) {
			return -1;
		}
		String name1 = c1.getName();
		String name2 = c2.getName();

		if (TextUtils.isEmpty(name1)) {
			name1 = "";
		}
		if (TextUtils.isEmpty(name2)) {
			name2 = "";
		}

		if (TextUtils.isEmpty(searchText))
			return 0;
		// A contact whose name equals its number goes after one whose name differs from its
		// number; for example, name "456" with number "456" sorts after name "Li" with number
		// "123".
		if ((name1.equals(c1.getNumber())) && !name2.equals(c2.getNumber()))
			return 1;
		if ((name2.equals(c2.getNumber())) && !name1.equals(c1.getNumber()))
			return -1;
		return 0;
	}
}
