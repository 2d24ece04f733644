/*
 * Handles the result of uploading a message log. On success it sends event 370 with a SipMsg built
 * from the server's message id and the log's number, content and type, then marks the log status 1
 * and sends event 335. A rejected upload also shows the server message as a toast, and any
 * failure, null result or error marks status 2 and sends event 335.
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
class MessageUploadCallback implements ResultCallback<UploadMsgResultBean> {
	final ChatManager session;
	final UMsgLog msgLog;

	MessageUploadCallback(ChatManager m, UMsgLog msg) {
		session = m;
		msgLog = msg;
	}

	@Override
	public void onSuccess(UploadMsgResultBean mr) {
		if (mr != null) {
			if (mr.isSuccess()) {
				// 发送消息事件,通知对方事件产生
				SipMsg sipMsg = new SipMsg(SipMsg.TYPE_SEND, mr.getMsgid(),
						msgLog.getNumber(), msgLog.getContent(), msgLog.getMsgtype());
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
