/*
 * Checks the comparators ContactUtils exposes by sorting small lists. It covers newest-first by
 * time and by start time, both voice orders, the pinned-conversation order of message logs, and
 * the group-then-sort order of functions.
 */
package com.bravaren.lingyang.calllog;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

import com.bravaren.lingyang.http.bean.CallRecordBean;
import com.bravaren.lingyang.http.bean.FunctionBean.DataBean.FunctionListBean;
import com.bravaren.lingyang.http.bean.LContact;
import com.bravaren.lingyang.http.bean.UMsgLog;
import com.bravaren.lingyang.http.bean.Voice2text;
import com.bravaren.lingyang.http.data.contact.BaseCallLog;

public class ContactUtilsTest {

	@Test
	public void timesSortNewestFirstAndVoiceTurnsOldestFirst() {
		List<BaseCallLog> logs = new ArrayList<>();
		List<CallRecordBean> records = new ArrayList<>();
		List<Voice2text> voices = new ArrayList<>();
		// The times 20, 30, 10 start out of order, so every comparator has to move elements.
		for (long t : new long[] {20, 30, 10}) {
			BaseCallLog log = new BaseCallLog();
			log.setTime(t);
			logs.add(log);
			CallRecordBean record = new CallRecordBean();
			record.setStartTime(t);
			records.add(record);
			voices.add(new Voice2text("v" + t, t, 0, ""));
		}
		Collections.sort(logs, ContactUtils.timeDescComparator);
		Collections.sort(records, ContactUtils.startTimeDescComparator);
		assertEquals(Arrays.asList(30L, 20L, 10L), Arrays.asList(logs.get(0).getTime(), logs.get(1).getTime(), logs.get(2).getTime()));
		assertEquals(Arrays.asList(30L, 20L, 10L), Arrays.asList(records.get(0).getStartTime(), records.get(1).getStartTime(), records.get(2).getStartTime()));
		Collections.sort(voices, ContactUtils.voiceStartDescComparator);
		assertEquals("v30", voices.get(0).getId());
		Collections.sort(voices, ContactUtils.voiceStartAscComparator);
		assertEquals(Arrays.asList("v10", "v20", "v30"), Arrays.asList(voices.get(0).getId(), voices.get(1).getId(), voices.get(2).getId()));
	}

	@Test
	public void pinnedConversationsComeFirstThenNewestMessage() {
		// A nonzero top time marks a pinned conversation. Pinned ones come first, later pin time
		// first, whatever their message times, so pinnedLate with time 10 leads.
		UMsgLog older = msg("older", 100, 0);
		UMsgLog newer = msg("newer", 300, 0);
		UMsgLog pinnedEarly = msg("pinnedEarly", 50, 1000);
		UMsgLog pinnedLate = msg("pinnedLate", 10, 2000);
		List<UMsgLog> logs = new ArrayList<>(Arrays.asList(older, pinnedEarly, newer, pinnedLate));
		Collections.sort(logs, ContactUtils.msgTopLogComparator);
		assertEquals(Arrays.asList(pinnedLate, pinnedEarly, newer, older), logs);
		// MessageLogManager.replaceLog inserts at the binarySearch point of this order
		UMsgLog middle = msg("middle", 200, 0);
		// middle's time 200 falls between newer (300) at index 2 and older (100) at index 3. It is
		// absent from the list, so binarySearch returns -(3)-1, which is -4.
		assertEquals(-(3) - 1, Collections.binarySearch(logs, middle, ContactUtils.msgTopLogComparator));
	}

	@Test
	public void functionsSortByGroupThenSort() {
		// Groups ascend before sort values: c and b share group 1 and order by sort 2 then 5, and
		// group 2 puts a last even though its sort is lowest.
		FunctionListBean a = function(2, 1), b = function(1, 5), c = function(1, 2);
		List<FunctionListBean> list = new ArrayList<>(Arrays.asList(a, b, c));
		Collections.sort(list, ContactUtils.functionOrderComparator);
		assertEquals(Arrays.asList(c, b, a), list);
	}

	/**
	 * The pin time lives on the message's contact, not on the log itself.
	 */
	private static UMsgLog msg(String id, long time, long topTime) {
		UMsgLog log = new UMsgLog();
		log.setId(id);
		log.setTime(time);
		LContact contact = new LContact();
		contact.setMsgTopTime(topTime);
		log.setlContact(contact);
		return log;
	}

	private static FunctionListBean function(int groups, int sort) {
		FunctionListBean f = new FunctionListBean();
		f.setGroups(groups);
		f.setSort(sort);
		return f;
	}
}
