/*
 * A HashMap filled once in its constructor that maps SipConfig code fields to Chinese call-failure
 * texts, with busy and declined mapped to the same text.
 */
package com.calbevex.sip;

import java.util.HashMap;

final class CallErrorMessages extends HashMap<Integer, String>{

	private static final long serialVersionUID = -4224780858138596926L;
	
	CallErrorMessages()
	{
		put(SipConfig.listenPort, "呼叫失败，请稍后再试。");
		put(SipConfig.reasonCancelled, "呼叫取消，请稍后再试。");
		put(SipConfig.reasonRejected, "无网络，请稍后再试。");
		put(SipConfig.reasonTimeout, "呼叫超时。");
		put(SipConfig.reasonBusy, "呼叫的用户忙，请稍后再试。");
		put(SipConfig.reasonDeclined, "呼叫的用户忙，请稍后再试。");
		
	}

}
