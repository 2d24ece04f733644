/*
 * Passes touches to the guide's gesture detector only while the view pager is on page index 2, the
 * third page. On any other page it returns false and leaves the touch unconsumed.
 */
package com.bravaren.lingyang.ui.activity;

import android.view.MotionEvent;
import android.view.View;

class GuideTouchListener implements View.OnTouchListener {
  final GuideActivity activity;

  GuideTouchListener(GuideActivity activity) {
    this.activity = activity;
  }

  @Override
  public boolean onTouch(View view, MotionEvent motionEvent) {
    if (activity.viewPager.getCurrentItem() == 2) {
      return activity.gestureDetector.onTouchEvent(motionEvent);
    }
    return false;
  }
}
