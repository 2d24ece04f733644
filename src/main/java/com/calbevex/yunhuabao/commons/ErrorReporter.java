package com.calbevex.yunhuabao.commons;

import android.os.Build;
import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * An utility class for error reporting. It collects a time-stamped log and
 * builds report strings from it.
 */
public class ErrorReporter {

    private static ErrorReporter instance;

    private final String title = "iDingling login report";

    StringBuffer log;

    /** The report string. */
    String report = "";

    private SimpleDateFormat dateFormat = new SimpleDateFormat(
            "yyyy年MM月dd日 HH:mm:ss:SSS");

    /** Constructor. */
    private ErrorReporter() {
    }

    /**
     * Get the singleton instance of this class.
     *
     * @return the singleton.
     */
    public static synchronized ErrorReporter getInstance() {
        if (instance == null) {
            instance = new ErrorReporter();
        }
        return instance;
    }

    /** Reset the log information. */
    public void reset() {
        log = null;
    }

    /**
     * Append a trace to the log.
     *
     * @param message
     *            the log message to be added.
     */
    public synchronized void appendLog(String message) {

        if (log == null) {
            log = new StringBuffer();
        }
        String time = dateFormat
                .format(new Date(System.currentTimeMillis()));

        log.append(time + "  ");
        log.append(message);
        log.append("\n");
    }

    /**
     * Build the report from the given information.
     *
     * @param from the reporting user
     * @param info the report information
     * @param code the error code
     * @return Returns the built report string, or null if info is empty.
     */
    public String buildReport(String from, String info, String code) {
        if (TextUtils.isEmpty(info)) {
            return null;
        }
        StringBuffer buffer = new StringBuffer();
        buffer.append("Detail information:\r\n\r\n");
        buffer.append("App Version:").append("").append("\n");
        buffer.append("From User:").append(from).append("\n");
        buffer.append("Device Info:\n").append(android.os.Build.MODEL)
                .append(" ").append("Android V")
                .append(android.os.Build.VERSION.RELEASE).append("\n");
        buffer.append("Report Info:\n").append(info);
        buffer.append("Error Code:").append(code);
        return buffer.toString();
    }

    public void sendReport(String from, String info) {
        ReportSender sender = new ReportSender(this, from, info);
        sender.start();
    }
}
