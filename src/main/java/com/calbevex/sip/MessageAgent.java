/*
 * Sends and receives SIP MESSAGE requests whose bodies are a SipMsg turned into Gson JSON and
 * passed through EncodeUtil. The agent tracks one outgoing send at a time in state (0 idle, 1
 * sending, 2 sent). sendMessage starts a transaction with this agent as its handler. The
 * overridden handlers drop that transaction from pendingTransactions and report to
 * MessageListener: onSuccess on success, onFailure for plain errors, and onError once a 301
 * redirect has been followed or in the 503 and 100 cases. An incoming MESSAGE is decoded, handed
 * to onMessage, answered with 202 and echoed back as a TYPE_RESPONSE SipMsg, and a newer send
 * aborts the one still in flight.
 */
package com.calbevex.sip;

import android.text.TextUtils;

import b.a.b.c.e.A;
import b.a.b.c.e.E;
import b.a.b.c.e.p;

import com.calbevex.yunhuabao.commons.EncodeUtil;
import com.calbevex.yunhuabao.commons.NetworkUtil;
import com.google.gson.Gson;
import com.bravaren.lingyang.common.AppLog;
import com.bravaren.lingyang.common.UserPrefs;
import com.bravaren.lingyang.common.json.JsonUtils;
import com.bravaren.lingyang.http.bean.SipMsg;

import java.util.Hashtable;
import java.util.Vector;

public class MessageAgent implements b.a.b.c.h.i, b.a.b.c.g.i {
    /**
     * 0 idle, 1 sending (what isSending tests), 2 after a send succeeded; every incoming request
     * resets it to 0.
     */
    int state;
    SipConfig config;
    b.a.b.c.g.g stack;
    MessageListener listener;
    SipMsg lastMessage;
    String domain;
    /**
     * Transactions started by sendMessage, keyed by their d(); each handler removes the finished
     * one, and aborts remove it too, but the 301 resend is never put here.
     */
    Hashtable<b.a.b.c.g.l, b.a.b.c.h.g> pendingTransactions;

    b.a.b.c.h.h transaction;
    b.a.b.d.k sipContext;
    b.a.b.c.f.e_2 lastRequest;
    b.a.b.c.a.a_2 fromAddress;
    b.a.b.c.a.a_2 toAddress;
    /**
     * Taken from the response's b().f() when F() holds on a successful send.
     */
    String remoteTag;
    String remoteAddress;
    /**
     * Set by the first 301 and cleared only by the constructor, so from then on failures and
     * timeouts go to onError instead of onFailure.
     */
    boolean redirected;

    public MessageAgent(b.a.b.c.g.g stack, String from, String To, MessageListener listener, SipConfig smc) {

        this.state = 0;
        redirected = false;
        this.config = smc;
        this.listener = listener;
        this.stack = stack;

        sipContext = stack.c();
        pendingTransactions = new Hashtable<b.a.b.c.g.l, b.a.b.c.h.g>();

        this.fromAddress = new b.a.b.c.a.a_2(from);
        this.toAddress = new b.a.b.c.a.a_2(To);
        this.remoteTag = null;
        lastRequest = null;
        this.domain = smc.domain;
    }

    public void start() {
        stack.a(new b.a.b.c.g.l("MESSAGE"), this);
    }

    public boolean isSending() {
        return (this.state == 1);
    }

    /**
     * Left empty: responses passed here change no state and reach no listener.
     */
    @Override
    public void b(b.a.b.c.h.h transaction, b.a.b.c.f.e_2 response) {
    }

    // Нотификация о фейледе транзакции
    @Override
    public void c(b.a.b.c.h.h tran, b.a.b.c.f.e_2 response) {
        // The transaction leaves pendingTransactions first, whatever the code. A 301 resends the
        // same request to the server named in the response without touching state, so the agent
        // still counts as sending. Any other code clears state and reports only if a send was in
        // progress; for example, 486 while sending and never redirected takes state from 1 to 0
        // and calls onFailure(486).
        AppLog.info("MessageAgent", "TransactionClient tran fail");
        pendingTransactions.remove(tran.d());
        if (tran.e().equals("MESSAGE")) {
            E status = response.y();
            int code = status.a();
            String codeStr = null;
            AppLog.warn("MessageAgent", "onTransFailureResponse---" + code);
            if (code == 301) { // 收到301，向新服务器重新发送
                this.redirected = true;
                b.a.b.c.f.e_2 newRequest = tran.b();
                b.a.b.c.e.e_2 allh = newRequest.d();
                allh.e();
                newRequest.a(allh);

                // 新服务器
                String newServer = response.h().d().a().toString();
                A contact = new A(newRequest.v().b(), newServer);
                newRequest.a(contact);
                // The resend replaces this.transaction but is not stored in pendingTransactions,
                // so only this.transaction lets a later sendMessage abort it.
                transaction = new b.a.b.c.h.h(stack, newRequest, this, 30000);
                transaction.f();
                return;
            }
            // 错误日志
            AppLog.warn("MessageAgent", "result--" + code);
            codeStr = code + " " + status.b();

            if (isSending()) // 只在发送状态时通知监听器
            {
                this.state = 0;
                if (this.listener != null) {
                    if (this.redirected) {
                        this.listener.onError(code);
                    } else {
                        this.listener.onFailure(code);
                    }
                }
            } else {
                this.state = 0;
            }
        }
    }

    @Override
    public void a(b.a.b.c.g.g sipStack, b.a.b.c.f.e_2 request) {
        // State is cleared even when ta() is false or the body is empty, so a send still in flight
        // then finishes through the not-sending branches: onError(100) on success, and no
        // notification on failure or timeout.
        AppLog.info("MessageAgent", "onReceivedMessage\r\n" + request.toString());
        // The sendMessage call below aborts only in state 1, so a send still in flight is kept
        // here and aborted before the reply is started.
        b.a.b.c.h.h inFlight = isSending() ? this.transaction : null;
        this.state = 0;
        if (request.ta() && !TextUtils.isEmpty(request.c())) {

            String content = request.c();
            // Line breaks are removed before EncodeUtil.decode, so a body wrapped across CRLF
            // lines decodes as one string.
            content = content.replaceAll("\r\n", "");
            AppLog.error("MessageAgent", "received message gson:\r\n" + new String(EncodeUtil.decode(content)));

            SipMsg sipMsg = JsonUtils.fromJson(new String(EncodeUtil.decode(content)), SipMsg.class);
            String nameAddressFrom = request.o().d().a().f();
            AppLog.error("MessageAgent", "nameAddressFrom:\r\n" + nameAddressFrom);

            // The echo keeps the incoming msgid, content and type and is addressed to the sender;
            // sendMessage later overwrites its number with this device's numbers.
            SipMsg responseMsg = new SipMsg(SipMsg.TYPE_RESPONSE, sipMsg.getMsgid(), nameAddressFrom, sipMsg.getContent(), sipMsg.getType());
            // The sender's address becomes the message number before onMessage, which is called
            // without a null check on listener, so a listener must be set before messages arrive.
            sipMsg.setNumber(nameAddressFrom);
            // 把新消息回调给监听器
            listener.onMessage(sipMsg);

            // Order matters: the 202 reply goes out first, then the kept send is aborted, then the
            // echo starts a new send. With no network, both this call and sendMessage report
            // onError(503), so the listener hears it twice.
            sendMessageResponse(nameAddressFrom, request);
            if (inFlight != null) {
                inFlight.g();
                pendingTransactions.remove(inFlight.d());
            }
            sendMessage(nameAddressFrom, responseMsg);

        }
    }

    /**
     * Starts one outgoing MESSAGE. With no network it reports onError(503) and returns, leaving
     * state and the running transaction untouched. The number field is always replaced by the
     * outer plus inner number from UserPrefs, so any value the caller set is lost.
     */
    public void sendMessage(String nameAddressFrom, SipMsg obj) {
        obj.setNumber(UserPrefs.getOuterNumber() + UserPrefs.getInnerNumber());
        AppLog.warn("MessageAgent", obj.toString());
        AppLog.warn("MessageAgent", " sendMSG\r\n :" + nameAddressFrom.toString());
        if (!NetworkUtil.isNetworkAvailable()) {
            if (this.listener != null) {
                this.listener.onError(503);
            }
            return;
        }
        if (this.state == 1 && this.transaction != null) {
            // 正在发送时，终止上一个事务
            this.transaction.g();
            pendingTransactions.remove(this.transaction.d());
        }
        this.remoteAddress = nameAddressFrom;
        lastMessage = obj;

        this.state = 1;

        // Body chain: SipMsg to JSON with Gson, to bytes in the platform default charset, then
        // EncodeUtil.encode; the incoming-request handler reverses it with decode.
        String msgStr = new Gson().toJson(obj);
        byte[] by = msgStr.getBytes();
        msgStr = EncodeUtil.encode(by);

        // 创建 MESSAGE 请求
        String requestUri = nameAddressFrom;
        // The "@" plus domain is appended at the very end, so "1001;user=phone" becomes
        // "1001;user=phone@" followed by the domain.
        if (requestUri.indexOf("@") < 0) {
            requestUri += "@" + this.domain;
        }

        String base = "";
        String ext = "";
        // Only the first two ";" segments survive: "alice@host;a=1;b=2" becomes "alice@host;a=1",
        // and a URI without ";" passes through unchanged.
        if (requestUri.contains(";")) {
            String[] parts = requestUri.split(";");
            base = parts[0];
            ext = parts[1];
        } else {
            base = requestUri;
        }
        if (!ext.equals("")) {
            requestUri = base + ";" + ext;
        } else {
            requestUri = base;
        }

        requestUri = this.stack.b(requestUri).toString();
        b.a.b.c.a.a_2 To = new b.a.b.c.a.a_2(requestUri);

        // Header
        String extensions = null;
        // With imsEnabled, the fixed extension string is passed to the request builder; otherwise
        // extensions stays null.
        if (this.config.imsEnabled) {
            extensions = "\"urn%3Aurn-7%3A3gpp-service.ims.icsi.mmtel\"";
        }
        b.a.b.c.f.e_2 inv = b.a.b.c.f.b_2.a(this.stack, To, this.fromAddress, new b.a.b.c.a.a_2(this.config.requestUri), msgStr, extensions);
        inv.b("text/plain", msgStr);// 发送短信使用
        AppLog.info("MessageAgent", " sendsip :" + inv.toString());
        transaction = new b.a.b.c.h.h(stack, inv, this, 30000);
        transaction.f();
        // Stored after f() has run; the handlers remove it by the same d() key.
        pendingTransactions.put(transaction.d(), transaction);
    }

    /**
     * Answers the incoming request with 202 through stack.a, building the reply from request
     * itself; with no network it reports onError(503) and sends nothing.
     */
    public void sendMessageResponse(String nameAddressFrom, b.a.b.c.f.e_2 request) {
        if (!NetworkUtil.isNetworkAvailable()) {
            if (this.listener != null) {
                this.listener.onError(503);
            }
            return;
        }

        this.remoteAddress = nameAddressFrom;

        String requestUri = nameAddressFrom;
        if (requestUri.indexOf("@") < 0) {
            requestUri += "@" + this.domain;
        }
        String base = "";
        String ext = "";
        if (requestUri.contains(";")) {
            String[] parts = requestUri.split(";");
            base = parts[0];
            ext = parts[1];
        } else {
            base = requestUri;
        }
        if (!ext.equals("")) {
            requestUri = base + ";" + ext;
        } else {
            requestUri = base;
        }
        requestUri = this.stack.b(requestUri).toString();
        b.a.b.c.a.a_2 To = new b.a.b.c.a.a_2(requestUri);

        // Header
        String extensions = null;
        if (this.config.imsEnabled) {
            extensions = "\"urn%3Aurn-7%3A3gpp-service.ims.icsi.mmtel\"";
        }
        // 回复 202 Accepted
        b.a.b.c.f.e_2 response = b.a.b.c.f.b_2.a(request, 202, b.a.b.c.f.h.a(202), null);
        response.ka();
        b.a.b.c.e.h contact = new b.a.b.c.e.h(response.z().d());
        response.a(contact, false);
        stack.a(response, request.g());
    }

    // Нотификация о том,что транзакция успешна
    @Override
    public void a(b.a.b.c.h.h tran, b.a.b.c.f.e_2 response) {
        // The transaction leaves pendingTransactions. A sending agent moves to state 2 and calls
        // onSuccess, saving lastRequest only when a listener exists. An agent that is not sending
        // drops to 0 and reports onError(100) without checking listener for null.
        AppLog.info("MessageAgent", "TransactionClient tran success");
        pendingTransactions.remove(tran.d());
        if (tran.e().equals("MESSAGE")) {

            if (response.F()) {
                this.remoteTag = response.b().f();
            }
            int expires = 0;
            E status = response.y();
            String codeStr = status.a() + " " + status.b();

            if (response.M())
            {
                response.m().c();
            } else if (response.J())
            {
                Vector<p> timeHV = response.i().a();
                // Keeps the smallest positive g() among the entries and skips zero and negatives:
                // values 3600, 0, 600 give 600, and no positive entry leaves 0.
                for (int i = 0; i < timeHV.size(); i++) {
                    b.a.b.c.e.h expiresH = new b.a.b.c.e.h(timeHV.elementAt(i));
                    int exp = expiresH.g();
                    if (exp > 0) {
                        if (expires == 0) {
                            expires = exp;
                        } else {
                            if (exp < expires) {
                                expires = exp;
                            }
                        }
                    }
                }
            }

            AppLog.warn("MessageAgent", "Messagesend success:" + codeStr);

            if (this.isSending()) {
                this.state = 2;
                if (this.listener != null) {
                    AppLog.warn("MessageAgent", "exirpes:" + this.config.retryIntervalSeconds);
                    lastRequest = tran.b();
                    this.listener.onSuccess();
                }
            } else {
                this.state = 0;
                this.listener.onError(100);
            }

        }
    }

    // 通知超时
    @Override
    public void a(b.a.b.c.h.h tran) {

        // A timeout follows the failure path with code 408, and only while sending: onError(408)
        // once redirected, otherwise onFailure(408).
        AppLog.info("MessageAgent", "TransactionClient time out");
        if (tran == null) {
            return;
        }
        pendingTransactions.remove(tran.d());
        if (tran.e().equals("MESSAGE")) {
            String errmsg = "MessageSend failure: No response from server";
            AppLog.info("MessageAgent", errmsg);
            if (this.isSending()) {
                this.state = 0;
                if (this.listener != null) {
                    if (this.redirected) {
                        this.listener.onError(408);
                    } else {
                        this.listener.onFailure(408);
                    }
                }
            } else {
                this.state = 0;
            }
        }
    }
}
