/*
 * Handles the result of uploading a message log. On a successful upload it sends event 370 with a
 * SipMsg carrying the server's message id, then marks the log status 1 and sends event 335. A
 * rejected upload shows the server message as a toast, and any failure, null result or error marks
 * status 2 and sends event 335.
 */
package com.bravaren.lingyang.calllog;

import com.bravaren.lingyang.api.ResultCallback;
import com.bravaren.lingyang.common.ToastUtil;
import com.bravaren.lingyang.core.CoreHub;
import com.bravaren.lingyang.http.bean.SipMsg;
import com.bravaren.lingyang.http.bean.UMsgLog;
import com.bravaren.lingyang.http.bean.UploadMsgResultBean;

/**
 * 消息上传回调处理
 */
class CallLogUploadCallback implements ResultCallback<UploadMsgResultBean> {
	final ChatManager session;
	final UMsgLog msgLog;

	CallLogUploadCallback(ChatManager m, UMsgLog msg) {
		session = m;
		msgLog = msg;
	}

	@Override
	public void onSuccess(UploadMsgResultBean mr) {
		if (mr != null) {
			if (mr.isSuccess()) {
				// 发送消息事件,通知对方事件产生
				String content = "";
				// The content is the duration as text for voice or video logs and stays empty for
				// every other type.
				if (msgLog.isVoice()) {
					content = "" + msgLog.getDuration();
				}
				if (msgLog.isVideo()) {
					content = "" + msgLog.getDuration();
				}
				SipMsg sipMsg = new SipMsg(SipMsg.TYPE_SEND, mr.getMsgid(),
						msgLog.getNumber(), content, msgLog.getMsgtype());
				CoreHub.getInstance().dispatchEvent(370,
						sipMsg);
				msgLog.setStatus(1);
				CoreHub.getInstance().dispatchEvent(
						335, msgLog);
			} else {
				ToastUtil.showToast(mr.getMsg());
				msgLog.setStatus(2);
				CoreHub.getInstance().dispatchEvent(
						335, msgLog);
			}
		} else {
			msgLog.setStatus(2);
			CoreHub.getInstance().dispatchEvent(335,
					msgLog);
		}
	}

	@Override
	public void onError(String error) {
		msgLog.setStatus(2);
		CoreHub.getInstance().dispatchEvent(335,
				msgLog);
	}
}
