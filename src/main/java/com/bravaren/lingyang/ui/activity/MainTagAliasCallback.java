/*
 * Receives the JPush result of setting the alias and tags for MainActivity. Success and
 * unrecognised codes are only logged, while a timeout schedules a retry through the activity's
 * handler.
 */
package com.bravaren.lingyang.ui.activity;

import cn.jpush.android.api.TagAliasCallback;

import com.bravaren.lingyang.common.AppLog;

import java.util.Set;

class MainTagAliasCallback implements TagAliasCallback {
  final MainActivity activity;

  MainTagAliasCallback(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void gotResult(int errorCode, String alias, Set<String> tags) {
    switch(errorCode) {
      // Any code other than 0 or 6002 is logged once and is not retried.
      default:
        AppLog.info("MainActivity", "Failed with errorCode = " + errorCode);
        return;
      case 0:
        AppLog.warn("MainActivity", "Set tag and alias success:" + alias);
        return;
      // On timeout the alias is queued on handler as message 100 and retried after 60000 ms (60
      // s).
      case 6002:
        AppLog.warn("MainActivity", "Failed to set alias and tags due to timeout. Try again after 60s.");
        // The alias travels as the message's obj, so the handler can read it back when the delayed
        // message arrives.
        this.activity.handler.sendMessageDelayed(this.activity.handler.obtainMessage(100, alias), 60000L);
    }
  }
}
