// Stand-in for the app's own server (HttpApi.BASE_URL, which no machine here reaches): the in-memory
// accounts, numbers, lists, call records, cards, messages and orders that BackendServer serves.
package backend;

import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class BackendState {
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /** The SIP server the number list and the login info name. */
    public String sipHost = "127.0.0.1";
    public int sipPort = 5060;
    /** What the server "sent" (verification codes, SMS, pushes), one line each, also printed. */
    public final List<String> log = new ArrayList<>();
    /** The "find" page's functions: maps with name, picture, url, groups, sort. */
    public final List<Map<String, Object>> functions = new ArrayList<>();
    /** The newest app release; null while none is published. */
    public String releaseVersion, releaseUrl;
    public int releaseType = 2;
    public final List<String> releaseDesc = new ArrayList<>();
    /** reciveType of the last recordSet call (automatic recording 0 on, 1 off). */
    public int recordType;

    final Map<String, Team> teams = new LinkedHashMap<>();
    final Map<String, String> codes = new HashMap<>();
    final List<Product> products = new ArrayList<>();
    final Map<String, Order> orders = new LinkedHashMap<>();
    final List<Map<String, Object>> unread = new ArrayList<>();
    final Map<String, byte[]> files = new HashMap<>();
    String speechToken;
    long speechTokenExpiry;
    private int seq = 1000;
    private final SecureRandom random = new SecureRandom();

    public static class Team {
        public String customId, customName, mobile, password;
        boolean codeLogin;
        public final List<Line> lines = new ArrayList<>();
        /** Text/voice cards (type 1 reply, 2 refuse, 3 marked, 4 saorao) and the AI scripts. */
        public final List<Card> cards = new ArrayList<>(), aiPro = new ArrayList<>(), aiQue = new ArrayList<>();
    }

    /** One number of a team, as the number list shows it, with its own settings and records. */
    public static class Line {
        public Team team;
        public String outerNumberId, outerNumber, innerNumberId, innerNumber, sipId, sipPwd, userName;
        public int admin, type = 1, stop, reciveOption = 1, minutes;
        public String registrationId = "", safeNumber = "", safeStart = "", safeEnd = "", lingTingNumber = "",
                boundOut = "", balance = "0", startDate = LocalDate.now().toString(), endDate = "", productName = "";
        public final Set<String> friends = new LinkedHashSet<>();
        /** 1 black list, 2 white list: number to name. */
        public final Map<Integer, Map<String, String>> lists = new HashMap<>();
        public final List<Call> calls = new ArrayList<>();
        /** Number called to the card word marked for it (signCall); called number to recordkey (answer). */
        public final Map<String, String> marks = new HashMap<>();
        public final Map<String, Integer> answers = new HashMap<>();

        public boolean owns(String number) {
            return number.equals(innerNumber) || number.equals(outerNumber) || number.equals(team.mobile);
        }

        /** Minutes of the outgoing calls, each begun minute counted. */
        public int used() {
            int used = 0;
            for (Call c : calls) if (c.type == 0) used += (c.time + 59) / 60;
            return used;
        }
    }

    public static class Card {
        public int oid, customId, isRecorder, type;
        public String callWord, startWord = "", file = "", remark = "", state = "1";
    }

    /** A call record (CDR); type 0 outgoing, 1 incoming; time in seconds. */
    public static class Call {
        public String number, startDate, endDate;
        public int time, type;
    }

    static class Product {
        String productId, productName, productPic = "", description, termUnit;
        int productPrice, localLen, termLen;

        Product(String id, String name, int price, int minutes, int termLen, String termUnit) {
            productId = id; productName = name; productPrice = price; localLen = minutes;
            this.termLen = termLen; this.termUnit = termUnit;
            description = minutes + "分钟，" + termLen + termUnit + "有效";
        }
    }

    static class Order {
        String orderId, price, prepayId;
        Product product;
        Line line;
        boolean paid;
    }

    public BackendState() {
        products.add(new Product("P100", "通话套餐100分钟", 10, 100, 1, "月"));
        products.add(new Product("P600", "通话套餐600分钟", 50, 600, 6, "月"));
    }

    void log(String text) {
        log.add(text);
        System.out.println("[backend] " + text);
    }

    String random(int digits) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < digits; i++) sb.append(random.nextInt(10));
        return sb.toString();
    }

    /** Makes and "sends" a 4-digit code; purpose "register" or "login". */
    String sendCode(String purpose, String mobile) {
        String code = random(4);
        codes.put(purpose + ":" + mobile, code);
        log("sms code " + purpose + " to " + mobile + ": " + code);
        return code;
    }

    /** True once for the code last sent to mobile for purpose. */
    boolean takeCode(String purpose, String mobile, String code) {
        return code != null && code.equals(codes.get(purpose + ":" + mobile)) && codes.remove(purpose + ":" + mobile) != null;
    }

    /** The code last sent to mobile for purpose ("register" or "login") and not yet used. */
    public synchronized String sentCode(String purpose, String mobile) {
        return codes.get(purpose + ":" + mobile);
    }

    Team register(String customName, String mobile) {
        Team team = new Team();
        team.customId = ++seq + "";
        team.customName = customName;
        team.mobile = mobile;
        teams.put(mobile, team);
        addLine(team, customName, 1);
        return team;
    }

    /** A new number of the team: outer number, inner number and its SIP account. */
    public synchronized Line addLine(Team team, String userName, int admin) {
        Line line = new Line();
        line.team = team;
        line.outerNumberId = ++seq + "";
        line.outerNumber = "9510" + line.outerNumberId;
        line.innerNumberId = ++seq + "";
        line.innerNumber = "8" + line.innerNumberId;
        line.sipId = line.innerNumber;
        line.sipPwd = random(8);
        line.userName = userName;
        line.admin = admin;
        team.lines.add(line);
        return line;
    }

    /** The line owning number (inner or outer number, or the team's phone). */
    public synchronized Line owner(String number) {
        for (Team t : teams.values()) for (Line l : t.lines) if (number != null && l.owns(number)) return l;
        return null;
    }

    public synchronized void addCall(Line line, String number, LocalDateTime start, int seconds, int type) {
        Call c = new Call();
        c.number = number;
        c.startDate = start.format(TIME);
        c.endDate = start.plusSeconds(seconds).format(TIME);
        c.time = seconds;
        c.type = type;
        line.calls.add(c);
    }

    /** What the billing would do once paid: the product's minutes and term go to the line. */
    public synchronized void markPaid(String orderId) {
        Order o = orders.get(orderId);
        if (o == null || o.paid) return;
        o.paid = true;
        Line l = o.line;
        l.minutes += o.product.localLen;
        l.productName = o.product.productName;
        LocalDate end = l.endDate.isEmpty() || LocalDate.parse(l.endDate).isBefore(LocalDate.now())
                ? LocalDate.now() : LocalDate.parse(l.endDate);
        l.endDate = ("年".equals(o.product.termUnit) ? end.plusYears(o.product.termLen) : "月".equals(o.product.termUnit)
                ? end.plusMonths(o.product.termLen) : end.plusDays(o.product.termLen)).toString();
    }
}
