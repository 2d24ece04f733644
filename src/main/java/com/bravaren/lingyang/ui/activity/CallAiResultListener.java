/*
 * Handles the AI lookup reply for CallActivity2. On a successful reply it stores the question rows
 * on the activity and builds a local .wav path and opening line from the first ProRowsBean. If
 * that file is missing, it starts a download. It then caches each question row under its start
 * word and adds a view for it.
 */
package com.bravaren.lingyang.ui.activity;

import com.bravaren.lingyang.api.HttpApi;
import com.bravaren.lingyang.api.ResultCallback;
import com.bravaren.lingyang.common.FileUtils;
import com.bravaren.lingyang.http.bean.SelAiResult;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import mlxy.utils.CollectionUtils;

class CallAiResultListener implements ResultCallback<SelAiResult> {
	final CallActivity2 activity;

	CallAiResultListener(CallActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(SelAiResult selAiResult) {
		if (selAiResult != null) {
			if (selAiResult.isSuccess() && selAiResult.getData() != null) {
				List<SelAiResult.SelAiData.ProRowsBean> pros = selAiResult.getData().getProRows();
				// Replaced on every successful reply, even when the new list is empty or null.
				activity.aiResults = (ArrayList<SelAiResult.SelAiData.QueRowsBean>) selAiResult.getData().getQueRows();
				if (CollectionUtils.isNotEmpty(pros)) {
					SelAiResult.SelAiData.ProRowsBean bean = pros.get(0);
					File dir = FileUtils.getAiVoiceDir();
					// The file name is the row's oid plus .wav, so oid 42 gives <dir>/42.wav.
					String fname = bean.getOid() + ".wav";
					String fpath = dir.getPath() + "/" + fname;
					// Set before the existence check, so the path is recorded even when the file
					// still has to be downloaded.
					activity.aiVoicePath = fpath;
					if (bean.getIsRecorder() == 1) {
						activity.aiStartWord = "录音：" + bean.getStartWord();
					} else {
						activity.aiStartWord = bean.getStartWord();
					}
					if (FileUtils.fileExists(fpath)) {
						activity.aiVoicePath = fpath;
					} else {
						HttpApi.downloadFile(bean.getFile(), dir.getPath(), fname, "",
								new AiVoiceSelectCallback(CallAiResultListener.this));
					}
				}
				if (CollectionUtils.isNotEmpty(activity.aiResults)) {
					// The cache is cleared only when the new list has rows, so an empty reply
					// keeps the old entries.
					activity.aiResultCache.clear();
					for (SelAiResult.SelAiData.QueRowsBean r : activity.aiResults) {
						activity.aiResultCache.put(r.getStartWord(), r);
						activity.addQueridview(r);
					}
				}
			}
		}
	}

	@Override
	public void onError(String s) {

	}
}
