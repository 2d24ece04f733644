// Stand-in for the app's own HTTP server (HttpApi.BASE_URL, which no machine here reaches): serves on
// 127.0.0.1 every path ApiClient, HttpApi and ChatManager call, checks HttpApi.signParams' signature and
// answers from BackendState. The app reaches it through its stored root path (rootPath()).
package backend;

import com.bravaren.lingyang.common.AppConfig;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import mlxy.utils.SignUtils;

public class BackendServer {
    public final BackendState state = new BackendState();
    private final HttpServer http;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();

    /** Port 0 takes a free one. */
    public BackendServer(int port, String sipHost, int sipPort) throws IOException {
        state.sipHost = sipHost;
        state.sipPort = sipPort;
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public BackendServer(int port) throws IOException {
        this(port, "127.0.0.1", 5060);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The API root (the number list's rootPath); rootPath2, the pages' root, is the server itself. */
    public String rootPath() {
        return "http://127.0.0.1:" + port() + "/ipcboss/";
    }

    public void stop() {
        http.stop(0);
    }

    /** Arguments: [port (0 or none: a free one) [SIP host [SIP port]]]; prints the root path. */
    public static void main(String[] args) throws IOException {
        BackendServer server = new BackendServer(args.length > 0 ? Integer.parseInt(args[0]) : 0,
                args.length > 1 ? args[1] : "127.0.0.1", args.length > 2 ? Integer.parseInt(args[2]) : 5060);
        System.out.println(server.rootPath());
    }

    private void handle(HttpExchange ex) throws IOException {
        int status = 200;
        Object reply;
        try {
            Map<String, String> p = new LinkedHashMap<>();
            parse(ex.getRequestURI().getRawQuery(), p);
            byte[] body = ex.getRequestBody().readAllBytes();
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parse(new String(body, StandardCharsets.UTF_8), p);
            }
            String path = ex.getRequestURI().getPath().replaceAll("/+", "/").replaceFirst("^/ipcboss/", "/");
            if (!path.startsWith("/api/v1/")) {
                status = 404;
                reply = fail(404, "not found");
            } else if (!signed(p)) {
                status = 403;
                reply = fail(403, "签名错误");
            } else {
                synchronized (state) {
                    reply = route(path.substring(8), p, body);
                }
                if (reply == null) {
                    status = 404;
                    reply = fail(404, "not found");
                }
            }
        } catch (RuntimeException e) {
            status = 500;
            reply = fail(500, e.toString());
        }
        boolean html = reply instanceof String;
        byte[] out = (html ? (String) reply : gson.toJson(reply)).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", (html ? "text/html" : "application/json") + ";charset=utf-8");
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static void parse(String text, Map<String, String> into) {
        if (text == null) return;
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    /** sign = SignUtils.sign(AppConfig.uuid + each non-empty value before sign, in order), as signParams makes it. */
    private static boolean signed(Map<String, String> p) {
        StringBuilder text = new StringBuilder(AppConfig.uuid);
        for (Map.Entry<String, String> e : p.entrySet()) {
            if (e.getKey().equals("sign")) return SignUtils.sign(text.toString()).equals(e.getValue());
            text.append(e.getValue());
        }
        return false;
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static Map<String, Object> ok(Object... kv) {
        Map<String, Object> m = map("code", 200, "result", "success", "success", "true", "error", 0, "msg", "成功");
        m.putAll(map(kv));
        return m;
    }

    static Map<String, Object> fail(int code, String msg) {
        return map("code", code, "result", "fail", "success", "false", "error", 1, "msg", msg);
    }

    private Object route(String path, Map<String, String> p, byte[] body) {
        BackendState s = state;
        String mobile = p.get("mobile");
        BackendState.Team team = mobile == null ? null : s.teams.get(mobile);
        switch (path) {
            case "code/register":
                if (mobile == null || !mobile.matches("1\\d{10}")) return fail(400, "手机号格式错误");
                if (team != null) return fail(400, "该手机号已注册");
                s.sendCode("register", mobile);
                return ok();
            case "code/login":
                if (team == null) return fail(400, "该手机号未注册");
                s.sendCode("login", mobile);
                return ok();
            case "register":
                if (team != null) return fail(400, "该手机号已注册");
                if (isEmpty(p.get("customName"))) return fail(400, "请输入团队名称");
                if (!s.takeCode("register", mobile, p.get("code"))) return fail(400, "验证码错误");
                s.register(p.get("customName"), mobile);
                return ok();
            case "login/password":
                if (team == null || team.password == null || !team.password.equals(p.get("password"))) return fail(400, "账号或密码错误");
                return login(team);
            case "login/code":
                if (team == null) return fail(400, "该手机号未注册");
                if (!s.takeCode("login", mobile, p.get("code"))) return fail(400, "验证码错误");
                team.codeLogin = true;
                return login(team);
            case "login/check":
                return team == null ? fail(400, "该手机号未注册") : login(team);
            case "login/account": {
                BackendState.Line line = s.owner(p.get("account"));
                String pwd = line == null ? null : line.team.password;
                // Right after registration the app logs in with "_debug_": good only while no password is set.
                if (line == null || !(pwd == null ? "_debug_".equals(p.get("password")) : pwd.equals(p.get("password")))) {
                    return fail(400, "账号或密码错误");
                }
                return ok("data", map("sipName", line.sipId, "sipIp", s.sipHost, "sipPwd", line.sipPwd, "sipPort", s.sipPort,
                        "headPortrait", "", "customId", line.team.customId, "outerNumber", line.outerNumber,
                        "phoneNumber", line.team.mobile, "innerNumber", line.innerNumber, "loginId", line.innerNumberId,
                        "picName", line.userName));
            }
            case "password/set":
                if (team == null || !team.codeLogin) return fail(400, "请先用验证码登录");
                team.codeLogin = false;
                return setPassword(team, p.get("password"));
            case "password/change":
                return team == null ? fail(400, "该手机号未注册") : setPassword(team, p.get("password"));
            case "app/checkUpdate": {
                boolean update = s.releaseVersion != null && compareVersions(s.releaseVersion, p.get("version")) > 0;
                return ok("data", update ? map("update", true, "updateType", s.releaseType, "version", s.releaseVersion,
                        "downloadUrl", s.releaseUrl, "desc", s.releaseDesc) : map("update", false, "updateType", 3));
            }
            case "speech/token":
                if (s.speechToken == null || s.speechTokenExpiry < System.currentTimeMillis()) {
                    s.speechToken = "24." + s.random(32);
                    s.speechTokenExpiry = System.currentTimeMillis() + 30L * 24 * 3600 * 1000;
                }
                return map("access_token", s.speechToken, "expires_in", (s.speechTokenExpiry - System.currentTimeMillis()) / 1000);
            case "smartPhone/recordSet":
                s.recordType = Integer.parseInt(p.get("reciveType"));
                return ok();
        }
        BackendState.Line me = s.owner(p.get("innerNumber"));
        if (me == null || !me.innerNumber.equals(p.get("innerNumber")) || !me.outerNumber.equals(p.get("outerNumber"))) {
            return fail(1, "请重新登录");
        }
        String number = p.get("number");
        switch (path) {
            case "user/loginInfo":
            case "user/info":
                return ok("data", map("headImgUrl", "", "startDate", me.startDate, "endDate", me.endDate, "length", me.minutes,
                        "used", me.used(), "surplus", Math.max(0, me.minutes - me.used()), "productName", me.productName));
            case "user/pushId":
                me.registrationId = p.getOrDefault("registrationId", "");
                return ok();
            case "user/backEnter":
                return ok("data", map("innerNumber", me.innerNumber, "sipPwd", me.sipPwd, "sipUid", me.sipId));
            case "user/balance":
                return ok("balance", me.balance);
            case "user/pushTest":
                if (me.registrationId.isEmpty()) return fail(400, "设备未注册推送");
                s.log("push to " + me.registrationId + ": 推送测试");
                return ok();
            case "app/functions":
                return ok("data", map("functionList", s.functions));
            case "app/forward": {
                StringBuilder html = new StringBuilder("<html><body><h3>" + me.team.customName + "</h3>");
                for (Map<String, Object> f : s.functions) html.append("<p><a href=\"").append(f.get("url")).append("\">").append(f.get("name")).append("</a></p>");
                return html.append("</body></html>").toString();
            }
            case "number/bindOut":
                if (isEmpty(number) || !(number.equals(me.outerNumber) || number.equals(me.safeNumber) || number.equals(me.lingTingNumber))) {
                    return fail(400, "号码未开通");
                }
                me.boundOut = number;
                return ok();
            case "number/safe":
                return ok("data", map("safeNumber", me.safeNumber, "startTime", me.safeStart, "endTime", me.safeEnd));
            case "number/lingTing":
                return ok("data", map("lingTingNumber", me.lingTingNumber));
            case "number/stop": {
                BackendState.Line line = null;
                for (BackendState.Line l : me.team.lines) if (l.outerNumberId.equals(p.get("outerNumberId"))) line = l;
                return line == null ? fail(400, "号码不存在") : ok("data", map("stop", line.stop));
            }
            case "callLog/query": {
                List<BackendState.Call> found = new ArrayList<>();
                String from = p.getOrDefault("startDate", ""), to = p.getOrDefault("endDate", "99999999999999");
                for (BackendState.Call c : me.calls) {
                    String at = c.startDate.replaceAll("\\D", "");
                    if (at.compareTo(from) >= 0 && at.compareTo(to) <= 0) found.add(0, c);
                }
                int page = Integer.parseInt(p.getOrDefault("page", "1")), size = Integer.parseInt(p.getOrDefault("size", "20"));
                int first = Math.min(found.size(), Math.max(0, (page - 1) * size));
                return ok("data", map("count", found.size(), "cdrList", found.subList(first, Math.min(found.size(), first + size))));
            }
            case "smartPhone/textVoice": {
                List<BackendState.Card> rows = new ArrayList<>();
                for (BackendState.Card c : me.team.cards) if ((c.type + "").equals(p.get("type"))) rows.add(c);
                return ok("data", map("rows", rows));
            }
            case "smartPhone/aiVoice":
                return ok("data", map("proRows", me.team.aiPro, "queRows", me.team.aiQue));
            case "smartPhone/tag": {
                BackendState.Line caller = s.owner(number);
                String mark = null;
                if (caller != null) for (Map.Entry<String, String> e : caller.marks.entrySet()) if (me.owns(e.getKey())) mark = e.getValue();
                return mark == null ? fail(400, "无标记") : ok("data", map("content", mark));
            }
            case "smartPhone/signCall":
                for (BackendState.Card c : me.team.cards) {
                    if ((c.oid + "").equals(p.get("oid")) && !isEmpty(number)) {
                        me.marks.put(number, c.callWord);
                        return ok();
                    }
                }
                return fail(400, "卡片不存在");
            case "smartPhone/receiveSet":
                return ok("reciveOption", me.reciveOption);
            case "smartPhone/saveReceiveSet":
                me.reciveOption = Integer.parseInt(p.get("reciveOption"));
                return ok();
            case "smartPhone/answer":
                me.answers.put(p.get("called"), Integer.parseInt(p.get("recordkey")));
                return ok();
            case "contact/innerNumbers": {
                List<Object> list = new ArrayList<>();
                for (BackendState.Line l : me.team.lines) if (l != me) list.add(inner(l));
                for (String f : me.friends) if (s.owner(f) != null) list.add(inner(s.owner(f)));
                return ok("data", map("innerNumberList", list));
            }
            case "contact/add": {
                BackendState.Line friend = isEmpty(number) ? null : s.owner(number);
                if (friend == null) return fail(400, "用户不存在");
                if (friend == me) return fail(400, "不能加自己为好友");
                return me.friends.add(friend.innerNumber) ? ok() : fail(400, "已是好友");
            }
            case "contact/delete":
                return me.friends.remove(p.get("oid")) ? ok() : fail(400, "不是好友");
            case "contact/exist":
                return ok("data", map("exist", !isEmpty(number) && s.owner(number) != null ? 1 : 0));
            case "blacklist/list": {
                List<Object> rows = new ArrayList<>();
                for (Map.Entry<String, String> e : list(me, p).entrySet()) rows.add(map("name", e.getValue(), "number", e.getKey()));
                return rows;
            }
            case "blacklist/add": {
                if (isEmpty(number)) return fail(400, "号码为空");
                BackendState.Line owner = s.owner(number);
                return list(me, p).putIfAbsent(number, owner == null ? number : owner.userName) == null ? ok() : fail(400, "号码已在名单中");
            }
            case "blacklist/delete":
                return list(me, p).remove(number) != null ? ok() : fail(400, "号码不在名单中");
            case "message/sms":
                if (isEmpty(p.get("receiver"))) return fail(400, "接收号码为空");
                s.log("sms from " + me.outerNumber + " to " + p.get("receiver") + ": " + p.get("content"));
                return ok();
            case "message/send":
            case "message/upload": {
                int msgtype = Integer.parseInt(p.get("msgtype"));
                String msgid = "m" + s.random(12);
                String content = path.equals("message/send") ? p.get("content") : msgtype == 1 ? "" : p.getOrDefault("duration", "");
                if (path.equals("message/upload")) s.files.put(msgid, body);
                String sip = gson.toJson(map("command", "send", "msgid", msgid, "number", p.get("receiver"), "content", content, "type", msgtype));
                s.unread.add(map("fromUser", me.innerNumber, "toUser", p.get("receiver"), "msgid", msgid,
                        "recvTime", LocalDateTime.now().format(BackendState.TIME),
                        "sipMessage", Base64.getEncoder().encodeToString(sip.getBytes(StandardCharsets.UTF_8))));
                return ok("msgid", msgid);
            }
            case "message/unread": {
                List<Map<String, Object>> items = new ArrayList<>();
                for (Map<String, Object> m : s.unread) if (me.owns((String) m.get("toUser"))) items.add(m);
                s.unread.removeAll(items);
                return ok("item", items);
            }
            case "product/list":
                return ok("data", s.products);
            case "order/create":
                for (BackendState.Product pr : s.products) {
                    if (pr.productId.equals(p.get("productId")) && (pr.productPrice + "").equals(p.get("price"))) {
                        BackendState.Order o = new BackendState.Order();
                        o.orderId = "O" + s.random(16);
                        o.price = p.get("price");
                        o.product = pr;
                        o.line = me;
                        s.orders.put(o.orderId, o);
                        return ok("data", map("orderId", o.orderId, "price", o.price));
                    }
                }
                return fail(400, "商品不存在");
            case "order/wechat": {
                BackendState.Order o = s.orders.get(p.get("orderId"));
                if (o == null || o.line != me || o.paid || !o.price.equals(p.get("price"))) return fail(400, "订单无效");
                // A billing stand-in: the prepay ticket is made, but nothing here ever pays it.
                o.prepayId = "wx" + s.random(20);
                String nonce = s.random(16), time = System.currentTimeMillis() / 1000 + "";
                return ok("partnerid", "", "prepayid", o.prepayId, "noncestr", nonce, "timestamp", time, "package", "Sign=WXPay",
                        "sign", SignUtils.sign(o.prepayId + nonce + time));
            }
        }
        return null;
    }

    private Object login(BackendState.Team team) {
        List<Object> numbers = new ArrayList<>();
        String root = rootPath();
        for (BackendState.Line l : team.lines) {
            numbers.add(map("serverIp", state.sipHost, "serverPort", state.sipPort + "", "innerNumberId", l.innerNumberId,
                    "outerNumberId", l.outerNumberId, "customId", team.customId, "outerNumber", l.outerNumber,
                    "innerNumber", l.innerNumber, "sipId", l.sipId, "sipPwd", l.sipPwd, "admin", l.admin, "userName", l.userName,
                    "mobile", team.mobile, "customName", team.customName, "rootPath", root,
                    "rootPath2", root.substring(0, root.length() - "ipcboss/".length()), "type", l.type, "stop", l.stop));
        }
        return ok("data", map("updatePwd", team.password == null ? 0 : 1, "numberList", numbers));
    }

    private static Object setPassword(BackendState.Team team, String password) {
        if (password == null || password.length() < 6) return fail(400, "密码至少6位");
        team.password = password;
        return ok();
    }

    private static Map<String, Object> inner(BackendState.Line l) {
        return map("id", l.innerNumberId, "mobile", l.team.mobile, "number", l.innerNumber, "sipId", l.sipId, "userName", l.userName);
    }

    private static Map<String, String> list(BackendState.Line me, Map<String, String> p) {
        return me.lists.computeIfAbsent(Integer.parseInt(p.get("type")), t -> new LinkedHashMap<>());
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    /** Compares dotted versions by number ("1.10" > "1.9"); a missing part counts as 0. */
    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = (b == null ? "" : b).split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length ? toInt(x[i]) : 0, i < y.length ? toInt(y[i]) : 0);
            if (d != 0) return d;
        }
        return 0;
    }

    private static int toInt(String s) {
        String digits = s.replaceAll("\\D", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }
}
