/*
 * Runs SIP registration for one account through a state machine (0 idle, 1 registering, 2
 * registered, 3 unregistering) that both the public calls and the transaction handlers change.
 * register2 chooses between refresh, which resends the last successful REGISTER, and register3,
 * which builds a fresh one. unregister reuses the saved request with an n of 0, or falls back to
 * register3(0). The failure handler follows a 301 to a new server or answers a 401/407 challenge
 * with a digest, sharing one retryCount capped at 3, before reporting to RegisterListener. Success
 * is reported through onTimeout and stores the request for later refreshes.
 */
package com.calbevex.sip;

import android.util.Log;

import b.a.b.c.e.A;
import b.a.b.c.e.E;
import b.a.b.c.e.H;
import b.a.b.c.e.I;
import b.a.b.c.e.n;
import b.a.b.c.e.p;
import b.a.b.c.e.u;

import com.calbevex.yunhuabao.commons.ErrorReporter;
import com.bravaren.lingyang.common.AppLog;

import java.util.Vector;

public class RegisterAgent implements b.a.b.c.h.i {
    RegisterListener listener;
    b.a.b.c.g.g stack;
    b.a.b.c.a.a_2 fromAddress;
    b.a.b.c.a.a_2 contactAddress;
    b.a.b.c.f.e_2 lastRegistration;
    public final int timeoutMillis = 18400000;

    b.a.b.c.h.h transaction;
    String username; // 注册用户名称
    String nonce;
    String password; // 注册用密码
    String qop;
    // 已使用的注册重试次数
    int retryCount;
    b.a.b.d.k sipContext;
    /**
     * Set from a successful response's b().f(); once it is non-null, register3 attaches a
     * precomputed Digest header to every new request.
     */
    String serverTag;

    /**
     * 0 idle, 1 registering, 2 registered, 3 unregistering.
     */
    int state;
    boolean registering;
    int expires; // 登记到期时间(秒)
    String userAgentHeader; // The SIP User-Agent header
    String allowHeader;
    String supportedHeader;
    SipConfig config;
    /**
     * Set by any 301 and cleared only by the constructor; from then on failures and timeouts
     * report through onSuccess(code) instead of onFailure2.
     */
    boolean redirected;

    public RegisterAgent(b.a.b.c.g.g stack, String from, String contact, String username,
                         String nonce, String password, RegisterListener listener, SipConfig config,
                         String userAgentHeader, String allowHeader, String supportedHeader) {

        // init must run before the credential assignments below, because it sets username, nonce
        // and password to null; the expires it sets is then replaced by
        // config.retryIntervalSeconds.
        this.state = 0;
        this.registering = true;
        this.redirected = false;
        this.init(stack, from, contact, listener);
        this.username = username;
        this.nonce = nonce;
        this.password = password;
        this.config = config;
        this.expires = config.retryIntervalSeconds; // 更新注册过期时间。
        this.userAgentHeader = userAgentHeader;
        this.allowHeader = allowHeader;
        this.supportedHeader = supportedHeader;
    }

    // 重置
    public void reset() {
        // Clears credentials, tags and the listener, but does not abort this.transaction or change
        // expires or config; a response still pending then only moves state, since every
        // notification checks listener for null.
        listener = null;
        username = null;
        nonce = null;
        password = null;
        serverTag = null;
        qop = null;
        retryCount = 0;
        lastRegistration = null;
        state = 0;
    }

    public boolean isRegistered() {
        // Also true while a registration is still in progress, so failures and timeouts notify the
        // listener even before the first success.
        return this.state == 2 || this.state == 1;
    }

    // 重新注册
    public boolean refresh() {
        // Resends lastRegistration, which must be non-null (register2 checks this before calling).
        // Without network it returns false and, unlike register2, tells no listener.
        logMessage("regRefresh()...", 3);
        // 全局网络检测
        if (!com.calbevex.yunhuabao.commons.NetworkUtil.isNetworkAvailable()) {

            logMessage("Util.checkNetwork() return false", 3);
            return false;
        }
        this.retryCount = 0;

        // 设置状态为：注册中
        this.state = 1;

        if (lastRegistration.G()) {
            lastRegistration.aa();
        }


        b.a.b.c.f.a_2 reg = lastRegistration;
        b.a.b.c.e.e_2 allh = reg.d();
        allh.e();
        reg.a(allh);

        transaction = new b.a.b.c.h.h(stack, lastRegistration, this, 30000);
        transaction.f();
        ErrorReporter.getInstance().appendLog("a refresh register:" + lastRegistration.v().toString());
        return true;
    }

    /**
     * Without network it reports onSuccess(503) and returns false. Otherwise, state 1 or 2
     * together with a saved request leads to refresh. Anything else builds a new request with
     * this.expires, for example state 1 before the first success, when lastRegistration is still
     * null.
     */
    public boolean register2() {

        this.retryCount = 0;

        logMessage("register()...", 3);

        // 全局网络检测
        if (!com.calbevex.yunhuabao.commons.NetworkUtil.isNetworkAvailable()) {

            logMessage("Util.checkNetwork() return false", 3);
            if (this.listener != null) {
                this.listener.onSuccess(503);
            }
            return false;
        }

        // 如果已注册且注册对象不为空，刷新注册。
        if ((isRegistered()) && (this.lastRegistration != null)) {

            logMessage("register-->regRefresh()", 3);
            return refresh();

        } else {

            logMessage("register-->register(30)", 3);
            return register3(this.expires);
        }
    }

    // 取消注册
    public boolean unregister() {
        // 全局网络检测
        if (!com.calbevex.yunhuabao.commons.NetworkUtil.isNetworkAvailable()) {
            // With no network nothing is sent: state, retries and the saved request are cleared
            // locally and any running transaction is aborted, yet the method still returns true.
            retryCount = 0;
            state = 0;

            lastRegistration = null;

            if (this.transaction != null) {
                this.transaction.g();
            }
            return true;
        }

        if (lastRegistration != null) // 如果注册对象不为空即可
        {
            this.retryCount = 0;
            // Reuses the saved request with an added n(0) and forgets it right after f(), so a
            // second unregister without a new success goes through register3(0).
            this.state = 3;

            b.a.b.c.f.a_2 reg = lastRegistration;

            b.a.b.c.e.e_2 allh = reg.d();
            allh.e();
            reg.a(allh);
            reg.a(new n(0));
            // 发起取消注册请求
            transaction = new b.a.b.c.h.h(stack, lastRegistration, this, 30000);
            AppLog.info("RegisterAgent", "unregister: " + lastRegistration.toString());
            transaction.f();
            lastRegistration = null;

            return true;
        } else {
            return register3(0);
        }
    }

    private boolean retryWithWwwAuth(b.a.b.c.f.e_2 response, b.a.b.c.f.e_2 req) {
        // Needs both T() and a non-empty k() on the E header. That value becomes the new nonce and
        // is also written into the shared config.domain, which MessageAgent copies only in its
        // constructor.
        if (response.T() && response.E().k().length() > 0) {
            nonce = response.E().k();


            config.domain = nonce;

            I wwwh = response.E();

            String qopOptions = wwwh.i();
            logMessage("DEBUG: qop-options: " + qopOptions, 3);

            qop = null;
            // qop becomes "auth" whenever any options are offered, so "auth,auth-int" gives
            // "auth"; with none, qop stays null.
            if (qopOptions != null) {
                qop = "auth";
            }

            b.a.b.c.b.a_2 digest = new b.a.b.c.b.a_2(req.B(), req
                    .v().a().toString(), wwwh, qop, null, this.username, this.password);

            req.a(digest.a());

            return true;
        }
        return false;
    }

    private boolean retryWithProxyAuth(b.a.b.c.f.e_2 response, b.a.b.c.f.e_2 req) {
        // Same as the 401 path but for the r() header, adding digest.b() instead of digest.a().
        if (response.N() && response.r().k().length() > 0) {
            nonce = response.r().k();

            config.domain = nonce;

            u proxyh = response.r();

            String qopOptions = proxyh.i();
            logMessage("DEBUG: qop-options: " + qopOptions, 3);

            qop = null;
            if (qopOptions != null) {
                qop = "auth";
            }

            b.a.b.c.b.a_2 digest = new b.a.b.c.b.a_2(req.B(), req
                    .v().a().toString(), proxyh, qop, null, this.username, this.password);

            req.a(digest.b());

            return true;
        }
        return false;
    }

    private boolean retryOnChallenge(int code, b.a.b.c.f.e_2 response, b.a.b.c.f.e_2 req) {
        // Only 401 and 407 pick a challenge handler; any other code returns false.
        switch (code) {
            case 401:
                return retryWithWwwAuth(response, req);
            case 407:
                return retryWithProxyAuth(response, req);
        }
        return false;
    }

    private boolean retryWithAuth(b.a.b.c.h.h tran, b.a.b.c.f.e_2 response, int reason) {
        // The attempt is counted and the request is changed before the challenge is checked, so a
        // response without usable challenge data still uses up one of the three retries.
        if (this.retryCount < 3) {
            this.retryCount += 1;


            b.a.b.c.f.e_2 oldRegRequest = tran.b();


            b.a.b.c.f.e_2 nreq = oldRegRequest;
            b.a.b.c.e.e_2 allh = nreq.d();
            allh.e();
            nreq.a(allh);
            H authH = nreq.C();
            authH.e(b.a.b.c.g.g.j());
            nreq.ma();
            nreq.a(authH);
            if (retryOnChallenge(reason, response, nreq)) {
                // 重新发送注册请求(带认证信息)
                transaction = new b.a.b.c.h.h(stack, nreq, this, 30000);
                ErrorReporter.getInstance().appendLog("after recv 401,send new register with authinfo:" + nreq.v().toString());
                transaction.f();
                return true;
            }

        }
        return false;
    }

    /**
     * Sets expires to b.a.b.c.g.j.p, which the constructor replaces right after.
     */
    private void init(b.a.b.c.g.g stack, String from, String contact, RegisterListener el) {
        this.listener = el;
        this.stack = stack;

        this.sipContext = stack.c();

        this.fromAddress = new b.a.b.c.a.a_2(from);
        this.contactAddress = new b.a.b.c.a.a_2(contact);

        this.expires = b.a.b.c.g.j.p;
        this.username = null;
        this.nonce = null;
        this.password = null;
        this.serverTag = null;
        this.qop = null;
        this.retryCount = 0;
        this.lastRegistration = null;
    }

    // 发起者为收到响应失败
    @Override
    public void c(b.a.b.c.h.h ts, b.a.b.c.f.e_2 response) {
        // Handles only REGISTER transactions. A 301 resends to the server named in the response
        // while retries last and keeps state. A 401 or 407 tries an auth retry. Every other
        // outcome sets state 0 and notifies only if the agent was in state 1 or 2.
        AppLog.info("RegisterAgent", "TransactionClient tran fail");

        if (ts.e().equals("REGISTER")) {
            E status = response.y();
            int code = status.a();
            String codeStr = "TransactionClient tran fail  " + code;

            AppLog.warn("RegisterAgent", codeStr);
            ErrorReporter.getInstance().appendLog("recv:" + code);
            if (code == 301) { // 收到301，向新服务器重新注册
                redirected = true;
                if (this.retryCount < 3) {
                    this.retryCount += 1;
                    b.a.b.c.f.e_2 newRequest = ts.b();
                    b.a.b.c.e.e_2 allh = newRequest.d();
                    allh.e();
                    newRequest.a(allh);

                    // 新服务器
                    String newServer = response.h().d().a().toString();
                    A contact = new A(newRequest.v().b(), newServer);
                    newRequest.a(contact);
                    // The resend replaces this.transaction and leaves state as it was, so a later
                    // success still completes the registration.
                    this.transaction = new b.a.b.c.h.h(this.stack, newRequest, this, 30000);
                    transaction.f();
                    ErrorReporter.getInstance().appendLog("send register to new server:" + contact.toString());
                } else {
                    // Once retries are used up, the listener gets onSuccess(301) only in state 1
                    // or 2, and the state returns to 0.
                    ErrorReporter.getInstance().appendLog("recv 301 again,but retry so much,so report error.");
                    if (this.isRegistered()) {
                        if (this.listener != null) {
                            this.listener.onSuccess(code);
                        }
                    }
                    this.state = 0;
                }
                return;
            } else {
                if (code == 401 || code == 407) // 对于401/407回应，重试
                {
                    if (retryWithAuth(ts, response, code)) {
                        return;
                    }
                }
                // 错误日志
                codeStr = code + " " + status.b();
                if (this.isRegistered()) // 只在注册状态时通知监听器
                {
                    this.state = 0;
                    if (this.listener != null) {
                        if (this.redirected) {
                            this.listener.onSuccess(code);
                        } else {
                            this.listener.onFailure2(code);
                        }
                    }
                } else {
                    this.state = 0;
                }

                logMessage("Registration failure: " + codeStr, 1);
            }
        }
    }

    // 设置注册内容，发起注册事务
    public synchronized boolean register3(int paType) {
        // Synchronized on this agent, unlike the other public methods. paType above 0 registers
        // with that many seconds and stores it in this.expires; 0 or any negative value
        // unregisters. A pending unregister is aborted before registering, and a pending register
        // is aborted before unregistering.
        logMessage("register(30)...", 3);
        // 全局网络检测
        if (!com.calbevex.yunhuabao.commons.NetworkUtil.isNetworkAvailable()) {

            logMessage("Util.checkNetwork() return false", 3);
            return false;
        }
        // 设置重试次数为0
        retryCount = 0;

        String requestUri = this.config.requestUri;
        int expires = 0;
        if (paType > 0) {
            expires = paType;

            if (state == 3) {
                // 如果刚才正要进行注销，终止前面的注销
                if (this.transaction != null) {
                    this.transaction.g();
                }
                this.state = 0;
            }
            this.expires = paType;
            this.state = 1;
        } else {
            // 上一消息是注册消息，终止没完毕的事务，开始新事务
            if (this.state == 1 && this.transaction != null) {
                this.transaction.g();
            }
            this.state = 3;
            expires = 0;
        }

        // 创建新的注册请求
        b.a.b.c.f.e_2 request = b.a.b.c.f.b_2.a(this.stack, this.fromAddress, this.fromAddress, new b.a.b.c.a.a_2(requestUri), this.userAgentHeader,
                this.allowHeader, this.supportedHeader);

        System.out.println("============================\r\n");
        System.out.println("onUaRegistration:" + request.e().c());
        System.out.println("\r\n===========================");

        // Once a success has stored serverTag, every fresh request carries a Digest header
        // computed here from the stored username, nonce, serverTag, qop and password.
        if (this.serverTag != null) {
            b.a.b.c.e.d_2 dh = new b.a.b.c.e.d_2("Digest");
            dh.k(this.username);
            dh.h(this.nonce);
            dh.e(this.serverTag);
            dh.j(request.v().a().toString());
            dh.g(qop);
            b.a.b.c.b.a_2 digest = new b.a.b.c.b.a_2("REGISTER", dh, null, this.password);
            String digestResponse = digest.c();
            dh.i(digestResponse);
            request.a(dh);
        }
        if (expires > 0) {
            logMessage("Registering contact " + this.contactAddress +
                    " (it expires in " + expires + " secs)", 1);
        } else {
            logMessage(
                    "Unregistering contact " + this.contactAddress, 1);
        }

        AppLog.info("RegisterAgent", " register :" + request.toString());
        transaction = new b.a.b.c.h.h(this.stack, request, this, 30000);
        transaction.f();
        ErrorReporter.getInstance().appendLog("a new register:" + request.v().toString());
        return true;

    }

    // 发起者为收到响应成功
    @Override
    public void a(b.a.b.c.h.h tran, b.a.b.c.f.e_2 response) {
        // Handles only REGISTER transactions. State 1 or 2 becomes 2, and only when a listener is
        // set is the request saved for refresh and onTimeout called. State 0 or 3, as after an
        // unregister, ends at 0 with no notification.
        AppLog.info("RegisterAgent", "TransactionClient tran success");
        if (tran.e().equals("REGISTER")) {

            if (response.F()) {
                this.serverTag = response.b().f();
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
                // Keeps the smallest positive g() among the entries: 3600 and 600 give 600, and
                // entries of zero or below are skipped.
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

            logMessage("Registration success: " + codeStr, 1);

            // 如果注册成功！
            if (this.isRegistered()) {
                this.state = 2;
                if (this.listener != null) {
                    AppLog.warn("RegisterAgent", "exirpes:" + this.config.retryIntervalSeconds);
                    lastRegistration = tran.b();
                    this.listener.onTimeout();
                }
            } else {
                this.state = 0;
            }
        }
    }


    // 通知超时
    @Override
    public void a(b.a.b.c.h.h tran) {

        // A timeout is reported like a failure with code 408, and only from state 1 or 2.
        AppLog.info("RegisterAgent", "TransactionClient time out");
        if (tran == null) {
            return;
        }
        if (tran.e().equals("REGISTER")) {
            String errmsg = "Registration failure: No response from server.";
            logMessage(errmsg, 1);
            if (this.isRegistered()) {
                this.state = 0;
                if (this.listener != null) {
                    if (this.redirected) {
                        this.listener.onSuccess(408);
                    } else {
                        this.listener.onFailure2(408);
                    }
                }
            } else {
                this.state = 0;
            }
        }
    }

    /**
     * Every message goes to Log.d; type 1 or lower, used for results, is also printed to standard
     * output, while type 3 debug lines are not.
     */
    void logMessage(String msg, int type) {
        Log.d("RegisterAgent", msg);
        if (type <= 1) {
            System.out.println("RegisterAgent" + ": " + msg);
        }
    }

    /**
     * Left empty: responses passed here change nothing.
     */
    @Override
    public void b(b.a.b.c.h.h tran, b.a.b.c.f.e_2 response) {
    }
}
