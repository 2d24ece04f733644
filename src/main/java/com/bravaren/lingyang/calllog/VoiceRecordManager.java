/*
 * Keeps voice recordings in memory as a list with two indexes, one by record id and one holding
 * the latest record for each call id, and mirrors additions and deletions to DBManager.
 * loadRecords replaces the list from storage and rebuilds both indexes through indexRecords, while
 * addRecord extends them one record at a time. Each call-id entry carries a running count of the
 * recordings under that call id. getSortedRecords lists one entry per call id, and findByCallId
 * and deleteRecords expand a call id back into all its recordings.
 */
package com.bravaren.lingyang.calllog;

import android.media.MediaPlayer;
import android.text.TextUtils;

import com.bravaren.lingyang.common.AppLog;
import com.bravaren.lingyang.common.DateUtil;
import com.bravaren.lingyang.http.bean.Voice2text;
import mlxy.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class VoiceRecordManager {

	private static VoiceRecordManager instance;
	private ArrayList<Voice2text> sortedRecords = new ArrayList<Voice2text>();
	private ArrayList<Voice2text> records = new ArrayList<Voice2text>();
	private ConcurrentHashMap<String, Voice2text> recordsById = new ConcurrentHashMap<String, Voice2text>();// id作为匹配键
	/**
	 * Each call id maps to the last record indexed for it, and that record's count holds the
	 * running total.
	 */
	private ConcurrentHashMap<String, Voice2text> recordsByCallId = new ConcurrentHashMap<String, Voice2text>();// 用于显示录音列表
	private DBManager recordStorage;

	private VoiceRecordManager() {
		recordStorage = DBManager.getInstance();
	}

	public synchronized static VoiceRecordManager getInstance() {
		if (instance == null) {
			instance = new VoiceRecordManager();
		}
		return instance;
	}

	public ArrayList<Voice2text> getSortedRecords() {
		AppLog.warn("baidu", "cloneCallRecordBeans:" + sortedRecords.size() + "--callRecordBeansIdMap"
				+ recordsByCallId.size());
		// The same list instance is cleared and refilled on every call, so a list returned earlier
		// changes too.
		sortedRecords.clear();
		for (Map.Entry<String, Voice2text> entry : recordsByCallId.entrySet()) {
			sortedRecords.add(entry.getValue());
		}
		Collections.sort(sortedRecords, ContactUtils.voiceStartDescComparator);
		return sortedRecords;
	}

	public void loadRecords() {
		records = recordStorage.getVoiceLogs();
		AppLog.warn("baidu", "loadCallRecordBeans:" + records.size());
		// Clearing first matters because indexRecords only adds; indexing the same records twice
		// would raise the counts again.
		recordsById.clear();
		recordsByCallId.clear();
		sortedRecords.clear();
		indexRecords();
	}

	/**
	 * 构建包括，同一callid下的count
	 */

	public void indexRecords() {
		if (CollectionUtils.isEmpty(records))
			return;
		for (Voice2text crb : records) {
			recordsById.put(crb.getId(), crb);
			// With three records under one call id, the third ends up as the map entry, holding
			// the first record's count plus two.
			if (recordsByCallId.containsKey(crb.getCallid())) {
				int count = recordsByCallId.get(crb.getCallid()).getCount();
				crb.setCount(count + 1);// 同一callid有
			}
			recordsByCallId.put(crb.getCallid(), crb);
		}

	}

	/**
	 * 根据callid获取包含的录音
	 */
	public ArrayList<Voice2text> findByCallId(String callid) {
		ArrayList<Voice2text> rs = new ArrayList<Voice2text>();
		// The call id must be in recordsByCallId, because its entry is dereferenced while the
		// records are scanned.
		Voice2text voice = recordsByCallId.get(callid);
		for (int i = 0; i < records.size(); i++) {
			Voice2text vb = records.get(i);
			if (vb != null && vb.getCallid().equals(voice.getCallid())) {
				rs.add(vb);
			}
		}
		Collections.sort(rs, ContactUtils.voiceStartAscComparator);
		return rs;
	}

	/**
	 * 录音过滤
	 * 
	 * @param startDate
	 * @param endDate
	 * @param number
	 * @return
	 */
	public ArrayList<Voice2text> filterRecords(String startDate, String endDate, String number) {
		if (TextUtils.isEmpty(startDate) && TextUtils.isEmpty(endDate) && TextUtils.isEmpty(number)) {
			// With no criteria, the live list is returned unsorted.
			return records;
		}
		// Only the start-and-end branch uses these day bounds; it keeps records that start from
		// midnight of startDate and end by 23:59:59 of endDate, while the other branches match
		// formatted times by prefix.
		long stime = DateUtil.parseChineseDateTime(startDate + " 00:00:00");
		long etime = DateUtil.parseChineseDateTime(endDate + " 23:59:59");
		ArrayList<Voice2text> rs = new ArrayList<Voice2text>();
		for (Voice2text item : records) {
			String beanStartDate = DateUtil.formatDateTimeChinese(item.getStartTime());
			String beanEndDate = DateUtil.formatDateTimeChinese(item.getEndTime());
			String beanNumber = item.getNumber();
			// 根据开始时间查询录音
			if (!TextUtils.isEmpty(startDate) && TextUtils.isEmpty(endDate) && TextUtils.isEmpty(number)) {
				if (beanStartDate.startsWith(startDate)) {
					rs.add(item);
				}
			} else if (!TextUtils.isEmpty(startDate) && !TextUtils.isEmpty(endDate) && !TextUtils.isEmpty(number)) {
				// 根据开始时间和结束时间和号码查询
				if (beanStartDate.startsWith(startDate) && beanEndDate.startsWith(endDate) && beanNumber.equals(number)) {
					rs.add(item);
				}
			} else if (!TextUtils.isEmpty(startDate) && !TextUtils.isEmpty(endDate) && TextUtils.isEmpty(number)) {
				// 根据开始时间和结束时间查询
				if (item.getStartTime() >= stime && item.getEndTime() <= etime) {
					rs.add(item);
				}
			} else if (!TextUtils.isEmpty(startDate) && TextUtils.isEmpty(endDate) && !TextUtils.isEmpty(number)) {
				// 根据开始时间和号码查询
				if (beanStartDate.startsWith(startDate) && beanNumber.equals(number)) {
					rs.add(item);
				}
			} else if (TextUtils.isEmpty(startDate) && !TextUtils.isEmpty(endDate) && !TextUtils.isEmpty(number)) {
				// 根据结束时间和号码查询
				if (beanEndDate.startsWith(endDate) && beanNumber.equals(number)) {
					rs.add(item);
				}
			} else if (TextUtils.isEmpty(startDate) && !TextUtils.isEmpty(endDate) && TextUtils.isEmpty(number)) {
				// 根据结束时间查询
				if (beanEndDate.startsWith(endDate)) {
					rs.add(item);
				}
			} else if (TextUtils.isEmpty(startDate) && TextUtils.isEmpty(endDate) && !TextUtils.isEmpty(number)) {
				// 根据号码查询
				if (beanEndDate.startsWith(startDate) && beanNumber.equals(number)) {
					rs.add(item);
				}
			}
		}
		Collections.sort(rs, ContactUtils.voiceStartDescComparator);
		return rs;

	}

	public void deleteRecords(ArrayList<Voice2text> voices) {
		ArrayList<String> voiceIds = new ArrayList<String>();
		ArrayList<Voice2text> allVoices = new ArrayList<Voice2text>();
		for (Voice2text voice : voices) {
			// Each selected voice expands to every recording with its call id, so deleting one
			// entry of a call removes the whole call.
			allVoices.addAll(findByCallId(voice.getCallid()));
		}

		if (CollectionUtils.isNotEmpty(allVoices)) {
			for (Voice2text item : allVoices) {
				if (item != null) {
					// A call id selected twice yields duplicates here, but the second pass finds
					// the id already gone and skips it, so each id is deleted once.
					if (recordsById.containsKey(item.getId())) {
						recordsById.remove(item.getId());
						recordsByCallId.remove(item.getCallid());
						records.remove(item);
						voiceIds.add(item.getId());
					}
				}
			}
		}
		recordStorage.deleteVoiceLogs(voiceIds);
		AppLog.trace("del==" + records.size());
	}

	/**
	 * 添加录音
	 * 
	 * @param voice
	 */
	public void addRecord(Voice2text voice) {
		if (voice == null) {
			return;
		}
		if (TextUtils.isEmpty(voice.getFilePath())) {
			return;
		}
		MediaPlayer mediaPlayer = new MediaPlayer();
		try {
			mediaPlayer.setDataSource(voice.getFilePath());
			mediaPlayer.prepare();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// getDuration is in milliseconds; anything under one second is stored as 1000, so 600
		// becomes 1000 while 2500 stays 2500.
		int duration = mediaPlayer.getDuration();
		mediaPlayer.release();
		voice.setDuration(duration < 1000 ? 1000 : duration);
		records.add(voice);
		// Counting and indexing work as in indexRecords, so the new voice becomes its call id's
		// entry.
		if (recordsByCallId.containsKey(voice.getCallid())) {
			int count = recordsByCallId.get(voice.getCallid()).getCount();
			voice.setCount(count + 1);
		}
		recordsByCallId.put(voice.getCallid(), voice);
		recordsById.put(voice.getId(), voice);
		recordStorage.insertVoiceLog(voice);

	}

}
