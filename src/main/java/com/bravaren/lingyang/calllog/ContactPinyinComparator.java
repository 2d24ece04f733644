/*
 * Sorts contacts by pinyin name by delegating to the owning manager's compareByPinyin, so both use
 * one ordering rule.
 */
package com.bravaren.lingyang.calllog;

import com.bravaren.lingyang.http.bean.LContact;

import java.util.Comparator;

class ContactPinyinComparator implements Comparator<LContact> {
    final ContactManager manager;

    ContactPinyinComparator(ContactManager manager) {
        this.manager = manager;
    }

    @Override
    public int compare(LContact first, LContact second) {
        return this.manager.compareByPinyin(first, second);
    }
}
