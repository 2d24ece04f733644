/*
 * Drives hold-to-talk recording on the chat voice button. A press starts recording through the
 * activity's recordView when permission, network and storage allow it. Vertical movement is
 * measured against pageSize and passed to changeStatus. Lift or cancel stops recording, passing
 * whether the finger stayed within pageSize, and re-enables the button 500 ms later through
 * enableVoiceRunnable. Touch positions are kept in the activity's touchStartY and touchEndY fields
 * between events.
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

class ChatActivityVoiceTouchListener implements View.OnTouchListener {
  final ChatActivity activity;

  ChatActivityVoiceTouchListener(ChatActivity activity) {
    this.activity = activity;
  }

  @Override
  public boolean onTouch(View v, MotionEvent event) {
    // Returning false without RECORD_AUDIO leaves the touch unconsumed, so the remaining events of
    // the gesture do not reach this listener.
    if (ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
      // 未获得录音权限
      ToastUtil.showToast("请打开录音权限");
      return false;
    }
    if (!NetworkUtil.checkNetwork(activity)) {
      return false;
    }
    // Only touches on tvVoiceOn are handled and consumed; any other view gets false.
    if (v.equals(activity.tvVoiceOn)) {
      switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
          // Clickable works as a guard: it is cleared on press and restored by enableVoiceRunnable
          // 500 ms after release, so a press inside that window does nothing.
          if (activity.tvVoiceOn.isClickable()) {
            activity.stopVoice();
            activity.tvVoiceOn.setClickable(false);
            // Dropping a pending re-enable keeps an earlier release from making the button
            // clickable again during this press.
            activity.getHandler().removeCallbacks(activity.enableVoiceRunnable);
            activity.recordView.changeHintLayoutBg(255);
            activity.tvVoiceOn.setPressed(true);
            AppUtils.hideKeyboard(activity, activity.tvVoiceOn);
            // 存储状态：0 无SD卡，1 可录音，2 空间不足
            switch (AppUtils.getStorageStatus()) {
              case 1:
                //准备开始录音
                activity.recordView.setVisibility(View.VISIBLE);
                activity.recordView.startRecord();
                activity.recording = true;
                break;
              // For statuses 0 and 2 recording never starts, yet the start position is still
              // stored and release still calls stopRecord.
              case 0:
                ToastUtil.showToast(activity.getString(R.string.record_error_sdcard_not_available));
                break;
              case 2:
                ToastUtil.showToast(activity.getString(R.string.record_error_space_not_enough));
                break;
            }
            // touchEndY starts equal to touchStartY, so a release with no move counts as zero
            // distance.
            activity.touchStartY = event.getY();
            activity.touchEndY = activity.touchStartY;
          }
          break;
        case MotionEvent.ACTION_MOVE:
          activity.touchEndY = event.getY();
          // Example: start at 400, now at 250, pageSize 100 gives a distance of 150 > 100, so
          // changeStatus(true).
          activity.recordView.changeStatus((Math.abs(activity.touchEndY - activity.touchStartY) > activity.pageSize));
          break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
          // ACTION_CANCEL takes the same path as a lift, so recording stops even when the gesture
          // is taken away; stopRecord receives true only when the distance stayed within pageSize.
          activity.tvVoiceOn.setPressed(false);
          //录音结束
          activity.recordView.stopRecord(!(Math.abs(activity.touchEndY - activity.touchStartY) > activity.pageSize));
          activity.recordView.setVisibility(View.GONE);
          activity.recording = false;
          activity.getHandler().postDelayed(activity.enableVoiceRunnable, 500);
          break;
        default:
          break;
      }
      return true;
    }
    return false;
  }
}
