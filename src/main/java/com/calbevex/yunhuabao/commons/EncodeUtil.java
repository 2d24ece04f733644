package com.calbevex.yunhuabao.commons;

import android.util.Base64;

/**
 * Body encoding of the SIP MESSAGE requests (MessageAgent): the JSON bytes travel as one line of
 * Base64 text. decode also accepts bodies wrapped over several lines.
 */
public class EncodeUtil {

    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static byte[] decode(String text) {
        return Base64.decode(text, Base64.DEFAULT);
    }
}
