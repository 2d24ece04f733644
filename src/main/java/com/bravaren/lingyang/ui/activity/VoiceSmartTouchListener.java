/*
 * Drives press-to-talk recognition on VoiceSmartActivity's ivStart button. Every touch event first
 * needs the record-audio permission, and a press also needs a network. If either check fails, the
 * event is not consumed. A press shows the wave view and, when storage is ready, starts the wave
 * and recognition. A release or cancel hides the wave and stops recognition.
 */
package com.bravaren.lingyang.ui.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;
import android.view.MotionEvent;
import android.view.View;

import com.calbevex.yunhuabao.commons.NetworkUtil;
import com.bravaren.business.R;
import com.bravaren.lingyang.common.AppUtils;
import com.bravaren.lingyang.common.ToastUtil;

class VoiceSmartTouchListener implements View.OnTouchListener {
  final VoiceSmartActivity activity;

  VoiceSmartTouchListener(VoiceSmartActivity activity) {
    this.activity = activity;
  }

  @Override public boolean onTouch(View view, MotionEvent event) {
    // This check runs for each event of a gesture, so while the permission is missing every move
    // or up event shows the toast again.
    int  bRecordPermission = ContextCompat.checkSelfPermission(activity,Manifest.permission.RECORD_AUDIO);
    if(bRecordPermission != PackageManager.PERMISSION_GRANTED){
      ToastUtil.showToast("请打开录音权限");
      return  false;
    }

    // Returning false on ACTION_DOWN tells Android the gesture is not handled, so its later move
    // and up events are not delivered to this listener.
    if(event.getAction() == MotionEvent.ACTION_DOWN && !NetworkUtil.checkNetwork(activity)){
      return false;
    }


    if (view.equals(activity.ivStart)) {
      switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
          // The button is set unclickable and pressed before storage is checked, so it looks
          // pressed even when status 0 or 2 keeps recording from starting.
          activity.ivStart.setClickable(false);
          activity.ivStart.setPressed(true);
          byte status = AppUtils.getStorageStatus();
          activity.viewWav.setVisibility(View.VISIBLE);
          activity.ivWav.setVisibility(View.INVISIBLE);
          // storage status: 0 no sdcard, 1 ready, 2 not enough space
          switch (status) {
            case 0:
              ToastUtil.showToast(activity.getString(R.string.record_error_sdcard_not_available));
              break;
            case 2:
              ToastUtil.showToast(activity.getString(R.string.record_error_space_not_enough));
              break;
            case 1:
              activity.viewWav.startWave();
              activity.startRecognition();
              activity.speaking = true;
              break;
          }
          // Both touchDownX and touchDownY take the press's Y coordinate. On a move, touchDownY
          // then follows the finger while touchDownX keeps the starting value.
          activity.touchDownX = event.getY();
          activity.touchDownY = activity.touchDownX;
          break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
          activity.ivStart.setPressed(false);
          activity.viewWav.setVisibility(View.INVISIBLE);
          activity.ivWav.setVisibility(View.VISIBLE);
          activity.viewWav.stopWave();
          activity.stopRecognition();
          activity.speaking = false;
          break;
        case MotionEvent.ACTION_MOVE:
          activity.touchDownY = event.getY();
          float tmpDeltaY = Math.abs(activity.touchDownY - activity.touchDownX);
          break;
      }

      // Consuming every event on ivStart keeps the whole gesture, including up and cancel, coming
      // to this listener so recognition is stopped.
      return true;
    }
    // Touches on any other view are left to that view's normal handling.
    return false;
  }
}
