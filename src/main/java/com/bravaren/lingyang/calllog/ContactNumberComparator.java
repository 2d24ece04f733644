/*
 * Orders contacts by UNumber parsed as an int, smallest first. A number that does not parse as an
 * int throws NumberFormatException out of the sort.
 */
package com.bravaren.lingyang.calllog;

import com.bravaren.lingyang.http.bean.LContact;

import java.util.Comparator;

final class ContactNumberComparator implements Comparator<LContact> {
    @Override
    public int compare(LContact first, LContact second) {
        int i = Integer.parseInt(first.getUNumber());
        int j = Integer.parseInt(second.getUNumber());
        if (i > j)
            return 1;
        if (i < j)
            return -1;
        return 0;
    }
}
