/*
 * Background thread that snapshots the reporter's shared log and builds a report with that log as
 * the body and this sender's info as the error code. It then stores the result in reporter.report.
 */
package com.calbevex.yunhuabao.commons;

import android.text.TextUtils;

 class  ReportSender extends Thread{

    final String from;
    final String info;
    final ErrorReporter reporter;

    ReportSender(ErrorReporter reporter,String from, String info ){
        super();
        this.reporter=reporter;
        this.from=from;
        this.info=info;
    }

    @Override
    public void run() {
        // A null or empty log makes buildReport return null, so report becomes null.
        String log = reporter.log == null ? null : reporter.log.toString();
        reporter.report = reporter.buildReport(from, log, info);
        if (!TextUtils.isEmpty(reporter.report)) {
        }
    }

}
