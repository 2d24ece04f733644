/*
 * Of the three page callbacks, only selection does any work; scroll progress and state changes are
 * ignored.
 */
package com.bravaren.lingyang.ui.activity;

import android.support.v4.view.ViewPager;

/**
 * Keeps the "n/total" indicator on the page being shown.
 */
class PreviewImagePageChangeListener implements ViewPager.OnPageChangeListener {
  final PreviewImageActivity activity;

  PreviewImagePageChangeListener(PreviewImageActivity activity) {
    this.activity = activity;
  }

  @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

  @Override
  public void onPageSelected(int position) {
    // The addition runs before the string join: position 2 with five images gives 3/5. The total
    // is read from the static list each time.
    activity.tvIndicator.setText(position + 1 + "/" + PreviewImageActivity.imageUrls.size());
  }

  @Override public void onPageScrollStateChanged(int state) {}
}
