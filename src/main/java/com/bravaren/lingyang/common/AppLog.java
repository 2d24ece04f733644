package com.bravaren.lingyang.common;

import com.orhanobut.logger.Logger;

/**
 * Static logger: (tag, message) at each level, trace(message) under the "AppLog" tag, and stack
 * traces of caught exceptions and errors. Goes through Logger, whose Android adapter
 * WApplication.onCreate adds just before the first AppLog call; without an adapter nothing is
 * printed.
 */
public class AppLog {
    private static final String TAG = "AppLog";

    public static void debug(String tag, String msg) {
        Logger.log(Logger.DEBUG, tag, msg, null);
    }

    public static void info(String tag, String msg) {
        Logger.log(Logger.INFO, tag, msg, null);
    }

    public static void warn(String tag, String msg) {
        Logger.log(Logger.WARN, tag, msg, null);
    }

    public static void error(String tag, String msg) {
        Logger.log(Logger.ERROR, tag, msg, null);
    }

    public static void log(String tag, String msg) {
        Logger.log(Logger.VERBOSE, tag, msg, null);
    }

    public static void trace(String msg) {
        Logger.log(Logger.VERBOSE, TAG, msg, null);
    }

    public static void logException(Throwable e) {
        Logger.log(Logger.ERROR, TAG, null, e);
    }

    public static void logThrowable(Throwable e) {
        Logger.log(Logger.ERROR, TAG, null, e);
    }
}
