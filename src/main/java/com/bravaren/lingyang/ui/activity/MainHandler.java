/*
 * Runs on the creating thread's looper; message code 100 sets obj, which must be a String, as the
 * JPush alias, reporting to tagAliasCallback; other codes are ignored.
 */
package com.bravaren.lingyang.ui.activity;

import android.os.Handler;
import android.os.Message;

import cn.jpush.android.api.JPushInterface;

class MainHandler extends Handler {
  final MainActivity activity;

  MainHandler(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void handleMessage(Message message) {
    if(message.what == 100) {
      MainActivity mainActivity = this.activity;
      JPushInterface.setAlias(mainActivity, (String)message.obj, mainActivity.tagAliasCallback);
    }

  }
}
