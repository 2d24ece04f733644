/*
 * Hides the viewBlack cover in CallActivity2 when a touch starts on the watched view.
 */
package com.bravaren.lingyang.ui.activity;

import android.view.MotionEvent;
import android.view.View;

class CallTouchListener implements View.OnTouchListener {
  final CallActivity2 activity;

  CallTouchListener(CallActivity2 activity) {
    this.activity = activity;
  }

  @Override
  public boolean onTouch(View view, MotionEvent event) {
    // Action 0 is ACTION_DOWN; returning false lets the view still handle the touch.
    if(event.getAction() == 0) {
      this.activity.viewBlack.setVisibility(View.GONE);
    }

    return false;
  }
}
