package com.bravaren.lingyang.ui.activity;

import android.support.v4.view.ViewPager;

/**
 * Moves the guide dots and the enter button along with the selected page.
 */
class GuidePageChangeListener implements ViewPager.OnPageChangeListener {
  final GuideActivity activity;

  GuidePageChangeListener(GuideActivity activity) {
    this.activity = activity;
  }

  @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

  @Override
  public void onPageSelected(int position) {
    activity.selectPage(position);
  }

  @Override public void onPageScrollStateChanged(int state) {}
}
