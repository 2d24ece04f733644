package com.bravaren.lingyang.ui.activity;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Fed only on the last guide page (GuideTouchListener): a fling to the left leaves the guide
 * through exit(); every other gesture is left to the pager.
 */
class GuideGestureListener implements GestureDetector.OnGestureListener {
  final GuideActivity activity;

  GuideGestureListener(GuideActivity activity) {
    this.activity = activity;
  }

  @Override public boolean onDown(MotionEvent e) { return false; }

  @Override public void onShowPress(MotionEvent e) {}

  @Override public boolean onSingleTapUp(MotionEvent e) { return false; }

  @Override public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) { return false; }

  @Override public void onLongPress(MotionEvent e) {}

  @Override
  public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
    if (e1 != null && e1.getX() - e2.getX() > 100 && Math.abs(velocityX) > Math.abs(velocityY)) {
      activity.exit();
      return true;
    }
    return false;
  }
}
