/*
 * Keeps call recordings in memory as a list plus an id index, and mirrors additions and deletions
 * to DBManager. loadRecords replaces the list from storage, and getCallRecords sorts it in place
 * and rebuilds the id index. deleteCallRecords relies on that index, so records loaded or added
 * after the last getCallRecords are not deleted. filterCallRecords narrows the list by date
 * prefixes and number.
 */
package com.bravaren.lingyang.calllog;

import android.text.TextUtils;

import com.bravaren.lingyang.common.DateUtil;
import com.bravaren.lingyang.http.bean.CallRecordBean;
import mlxy.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.ConcurrentHashMap;

public class CallRecordManager {

	private static CallRecordManager instance;

	private ArrayList<CallRecordBean> callRecords = new ArrayList<CallRecordBean>();

	/**
	 * Only indexById rebuilds this index, and only getCallRecords calls it; addCallRecord and
	 * loadRecords leave it unchanged.
	 */
	private ConcurrentHashMap<Integer, CallRecordBean> callRecordsById = new ConcurrentHashMap<Integer, CallRecordBean>();

	private DBManager storage;

	private CallRecordManager() {
		storage = DBManager.getInstance();
	}

	public synchronized static CallRecordManager getInstance() {
		if (instance == null) {
			instance = new CallRecordManager();
		}
		return instance;
	}

	private void indexById() {
		// An empty list skips the clear, so the index keeps its earlier entries.
		if (CollectionUtils.isNotEmpty(callRecords)) {
			callRecordsById.clear();
			for (CallRecordBean crb : callRecords) {
				callRecordsById.put(crb.getId(), crb);
			}
		}
	}

	/**
	 * 排序后的通话录音
	 * 
	 * @return
	 */
	public ArrayList<CallRecordBean> getCallRecords() {
		// 防止单例初始化以后callRecord指向空对象
		if (callRecords == null) {
			callRecords = new ArrayList<CallRecordBean>();
		}
		Collections.sort(callRecords, ContactUtils.startTimeDescComparator);
		indexById();
		// Returns the live list, not a copy, so a caller's changes reach the manager's state.
		return callRecords;
	}

	public void loadRecords() {
		callRecords = storage.getCallRecords();
	}

	/**
	 * 录音过滤
	 * 
	 * @param startDate
	 * @param endDate
	 * @param number
	 * @return
	 */
	public ArrayList<CallRecordBean> filterCallRecords(String startDate, String endDate, String number) {
		if (TextUtils.isEmpty(startDate) && TextUtils.isEmpty(endDate) && TextUtils.isEmpty(number)) {
			// With no criteria, the live list is returned unsorted instead of a filtered copy.
			return callRecords;
		}
		// Only the start-and-end branch uses these day bounds, comparing timestamps: a record
		// passes when it starts at or after midnight of startDate and ends by 23:59:59 of endDate.
		long stime = DateUtil.parseChineseDateTime(startDate + " 00:00:00");
		long etime = DateUtil.parseChineseDateTime(endDate + " 23:59:59");
		ArrayList<CallRecordBean> rs = new ArrayList<CallRecordBean>();
		for (CallRecordBean item : callRecords) {
			// The other branches compare text: a date matches when the formatted time begins with
			// it, so a day string matches every time on that day.
			String beanStartDate = DateUtil.formatDateTimeChinese(item.getStartTime());
			String beanEndDate = DateUtil.formatDateTimeChinese(item.getEndTime());
			String beanNumber = item.getNumber();
			// 只根据开始时间查询录音
			if (!TextUtils.isEmpty(startDate) && TextUtils.isEmpty(endDate) && TextUtils.isEmpty(number)) {
				if (beanStartDate.startsWith(startDate)) {
					rs.add(item);
				}
			} else if (!TextUtils.isEmpty(startDate) && !TextUtils.isEmpty(endDate) && !TextUtils.isEmpty(number)) {
				// 只根据开始时间和结束时间和号码查询
				if (beanStartDate.startsWith(startDate) && beanEndDate.startsWith(endDate) && beanNumber.equals(number)) {
					rs.add(item);
				}
			} else if (!TextUtils.isEmpty(startDate) && !TextUtils.isEmpty(endDate) && TextUtils.isEmpty(number)) {
				// 只根据开始时间和结束时间查询
				if (item.getStartTime() >= stime && item.getEndTime() <= etime) {
					rs.add(item);
				}
			} else if (!TextUtils.isEmpty(startDate) && TextUtils.isEmpty(endDate) && !TextUtils.isEmpty(number)) {
				// 只根据开始时间和号码查询
				if (beanStartDate.startsWith(startDate) && beanNumber.equals(number)) {
					rs.add(item);
				}
			} else if (TextUtils.isEmpty(startDate) && !TextUtils.isEmpty(endDate) && !TextUtils.isEmpty(number)) {
				// 只根据结束时间和号码查询
				if (beanEndDate.startsWith(endDate) && beanNumber.equals(number)) {
					rs.add(item);
				}
			} else if (TextUtils.isEmpty(startDate) && !TextUtils.isEmpty(endDate) && TextUtils.isEmpty(number)) {
				// 只根据结束时间查询
				if (beanEndDate.startsWith(endDate)) {
					rs.add(item);
				}
			} else if (TextUtils.isEmpty(startDate) && TextUtils.isEmpty(endDate) && !TextUtils.isEmpty(number)) {
				// 只根据号码查询
				if (beanNumber.equals(number)) {
					rs.add(item);
				}
			}
		}
		Collections.sort(rs, ContactUtils.startTimeDescComparator);
		return rs;
	}

	/**
	 * 添加通话录音
	 * 
	 * @param callRecordBean
	 */
	public void addCallRecord(CallRecordBean callRecordBean) {
		// The record is not added to callRecordsById, so it cannot be deleted until getCallRecords
		// reindexes.
		callRecords.add(callRecordBean);
		storage.insertCallRecord(callRecordBean);
	}

	/**
	 * 删除多条呼叫记录
	 * 
	 * @param entities
	 */
	public void deleteCallRecords(ArrayList<CallRecordBean> entities) {
		ArrayList<Integer> ids = new ArrayList<Integer>();
		for (CallRecordBean e : entities) {
			if (e != null) {
				// Nulls and entries missing from the index are skipped, so storage receives only
				// ids that were removed from memory.
				if (callRecordsById.containsKey(e.getId())) {
					callRecordsById.remove(Integer.valueOf(e.getId()));
					callRecords.remove(e);
					ids.add(e.getId());
				}
			}
		}
		storage.deleteCallRecords(ids);
	}
}
