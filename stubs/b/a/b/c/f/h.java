// Stands in for MjSip's message.SipResponses (obfuscated b.a.b.c.f.h): the reason phrase a(code) (RFC 3261 §21).
package b.a.b.c.f;

public class h {
    static final String TABLE = "100 Trying|180 Ringing|181 Call Is Being Forwarded|182 Queued|183 Session Progress|"
            + "200 OK|202 Accepted|300 Multiple Choices|301 Moved Permanently|302 Moved Temporarily|305 Use Proxy|"
            + "400 Bad Request|401 Unauthorized|403 Forbidden|404 Not Found|405 Method Not Allowed|406 Not Acceptable|"
            + "407 Proxy Authentication Required|408 Request Timeout|410 Gone|413 Request Entity Too Large|"
            + "415 Unsupported Media Type|420 Bad Extension|423 Interval Too Brief|480 Temporarily Unavailable|"
            + "481 Call/Transaction Does Not Exist|482 Loop Detected|483 Too Many Hops|484 Address Incomplete|"
            + "486 Busy Here|487 Request Terminated|488 Not Acceptable Here|491 Request Pending|500 Server Internal Error|"
            + "501 Not Implemented|502 Bad Gateway|503 Service Unavailable|504 Server Time-out|505 Version Not Supported|"
            + "600 Busy Everywhere|603 Decline|604 Does Not Exist Anywhere|606 Not Acceptable|";

    /** reasonOf(code); a code not in the table gets its class's text (e.g. 499 → "Bad Request"-class text). */
    public static String a(int code) {
        int i = TABLE.indexOf(code + " ");
        if (i < 0) {
            i = TABLE.indexOf((code / 100 * 100) + " ");
            if (i < 0) return "";
        }
        return TABLE.substring(i + 4, TABLE.indexOf('|', i));
    }
}
