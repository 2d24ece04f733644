/*
 * Gathers recognition results for VoiceSmartActivity: each message with what 100 carries an
 * AsrParamsBuilder, and its result is appended with a trailing newline to resultBuffer.
 */
package com.bravaren.lingyang.ui.activity;

import android.os.Handler;
import android.os.Message;

import com.bravaren.lingyang.common.AsrParamsBuilder;

class VoiceSmartResultHandler extends Handler {
  final VoiceSmartActivity activity;

  VoiceSmartResultHandler(VoiceSmartActivity activity) {
    this.activity = activity;
  }

  @Override
  public void handleMessage(Message msg) {
    switch (msg.what) {
            case 100:
                AsrParamsBuilder param = (AsrParamsBuilder) msg.obj;
                // The result is read while holding the params object's lock. A null result appends
                // "null\n", and every other what value is ignored.
                synchronized (param) {
                    String resultTile = param.getResult();
                    activity.resultBuffer.append(resultTile + "\n");
                }
                break;
        }
  }
}
