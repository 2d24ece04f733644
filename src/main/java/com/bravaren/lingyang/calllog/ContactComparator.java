/*
 * Sorts search-result contacts by handing each comparison to the owning ContactSearchCache, so the
 * order depends on that cache's current search text.
 */
package com.bravaren.lingyang.calllog;

import com.bravaren.lingyang.http.bean.LContact;

import java.util.Comparator;

/**
 * 联系人结果排序比较器
 */
class ContactComparator implements Comparator<LContact> {
	final ContactSearchCache owner;

	ContactComparator(ContactSearchCache localContactSearchCache) {
		owner = localContactSearchCache;
	}

	@Override
	public int compare(LContact o1, LContact o2) {
		return owner.compareContacts(o1, o2);
	}
}
