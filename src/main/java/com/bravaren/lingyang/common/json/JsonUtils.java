/*
 * Holds one Gson instance with default settings, built when the class loads, and uses it to turn a
 * JSON string into an object of the given class.
 */
package com.bravaren.lingyang.common.json;

import com.google.gson.Gson;

/**
 * GSON工具类
 */
public class JsonUtils {
    private static Gson gson;

    static {
        if (gson == null) {
            gson = new Gson();
        }
    }

    /**
     * 转成bean
     *
     * @param gsonString
     * @param cls
     * @return
     */
    public static <T> T fromJson(String gsonString, Class<T> cls) {
        T t = null;
        if (gson != null) {
            t = gson.fromJson(gsonString, cls);
        }
        return t;
    }

}
