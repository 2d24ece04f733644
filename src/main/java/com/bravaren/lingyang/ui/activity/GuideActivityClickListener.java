/*
 * Ends the guide screen through the activity's exit method when the third indicator or either
 * just-in view is clicked; clicks on any other view are ignored.
 */
package com.bravaren.lingyang.ui.activity;

import android.view.View;

import com.bravaren.business.R;

class GuideActivityClickListener implements View.OnClickListener {
  final GuideActivity activity;

  GuideActivityClickListener(GuideActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    if (v.equals(activity.indicatorThree) || (v.getId() == R.id.btn_guide_just_in)||(v.getId()==R.id.tv_just_in)) {
      activity.exit();
    }
  }
}
