/*
 * Handles a speech-to-text result for CallActivity2. It acts only when the recognizer reports
 * error code 0 and the text panel is visible. The first recognized string then becomes a
 * Voice2text entry of kind 1, which is added to voiceList and the adapter, and the list scrolls to
 * the end. Unless replyReady is set, it may then add a kind 2 reply taken from aiResults and play
 * that answer's audio. In answer modes 3 and 4, each entry also gets an audio file path and is
 * sent as event 810 through CoreHub.
 */
package com.bravaren.lingyang.ui.activity;

import android.text.TextUtils;
import android.view.View;

import com.bravaren.lingyang.api.ResultCallback;
import com.bravaren.lingyang.common.AppLog;
import com.bravaren.lingyang.common.FileUtils;
import com.bravaren.lingyang.core.CoreHub;
import com.bravaren.lingyang.http.bean.BaiduVoiceText;
import com.bravaren.lingyang.http.bean.SelAiResult;
import com.bravaren.lingyang.http.bean.Voice2text;

import mlxy.utils.CollectionUtils;

class VoiceTextCallback implements ResultCallback<BaiduVoiceText> {
	final CallActivity2 activity;

	VoiceTextCallback(CallActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(BaiduVoiceText data) {
		if (data.getErr_no() == 0 && data.getResult() != null) {
			String result = data.getResult().get(0);
			AppLog.info("CallActivity", activity.replyReady + "result  : " + result);
			if (!TextUtils.isEmpty(result) && activity.rlVoicetext.getVisibility() == View.VISIBLE) {
				// The current time in milliseconds serves as both the id string and the timestamp,
				// and the duration is fixed at 5.
				Voice2text uMsgLog = new Voice2text("" + System.currentTimeMillis(), System.currentTimeMillis(), 1,
						result);
				uMsgLog.setCallType(activity.callLogType);
				uMsgLog.setNumber(activity.currentNumber);
				uMsgLog.setDuration(5);
				uMsgLog.setCallid(activity.sessionId);
				// answerMode is static on CallActivity2, so it is read from the class rather than
				// from this activity.
				if (CallActivity2.answerMode == 4 || CallActivity2.answerMode == 3) {
					uMsgLog.setFilePath(activity.lastRecordFile.getAbsolutePath());
					CoreHub.getInstance().dispatchEvent(810, uMsgLog);
				}

				activity.voiceList.add(uMsgLog);
				activity.voiceAdapter.onVoiceUpdated(uMsgLog);
				activity.recyVoce2text.scrollToPosition(activity.voiceAdapter.getItemCount() - 1);
				// With replyReady set, the text is still logged but no answer is matched.
				if (activity.replyReady) {
					return;
				}
				if (CollectionUtils.isNotEmpty(activity.aiResults)) {
					// reply with the first configured answer whose start word appears in the text
					for (SelAiResult.SelAiData.QueRowsBean bean : activity.aiResults) {
						if (result.contains(bean.getStartWord())) {
							Voice2text sysVoice2text = new Voice2text("" + System.currentTimeMillis(),
									System.currentTimeMillis(), 2, bean.getCallWord());
							sysVoice2text.setCallType(activity.callLogType);
							sysVoice2text.setNumber(activity.currentNumber);
							sysVoice2text.setDuration(5);
							sysVoice2text.setCallid(activity.sessionId);
							if (CallActivity2.answerMode == 4 || CallActivity2.answerMode == 3) {
								// The reply audio path is built from the answer's oid. For
								// example, oid 7 gives the AI voice directory plus "/7.wav".
								sysVoice2text.setFilePath(FileUtils.getAiVoiceDir() + "/" + bean.getOid() + ".wav");
								AppLog.warn("CallActivity", bean.getCallWord() + "--" + sysVoice2text.getFilePath());
								CoreHub.getInstance().dispatchEvent(810, sysVoice2text);
							}
							// The reply is added only after the caller's entry above, so the list
							// shows it second.
							activity.voiceList.add(sysVoice2text);
							activity.voiceAdapter.onVoiceUpdated(sysVoice2text);
							activity.recyVoce2text.scrollToPosition(activity.voiceAdapter.getItemCount() - 1);
							// Playback starts only after the entry is added and the list has
							// scrolled.
							activity.playAiVoice(bean);
							break;
						}
					}
				}
			}
		}
	}

	@Override
	public void onError(String errorStr) {

	}
}
