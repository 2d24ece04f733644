package com.bravaren.lingyang.ui.activity;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

/**
 * One guide page per image view. GuideActivity keeps the views, so a destroyed page is only taken
 * out of the pager and added again when it comes back.
 */
class GuidePagerAdapter extends PagerAdapter {
  final List<ImageView> pages;

  GuidePagerAdapter(List<ImageView> pages) {
    this.pages = pages;
  }

  @Override public int getCount() { return pages.size(); }

  @Override public boolean isViewFromObject(View view, Object object) { return view == object; }

  @Override
  public Object instantiateItem(ViewGroup container, int position) {
    container.addView(pages.get(position));
    return pages.get(position);
  }

  @Override
  public void destroyItem(ViewGroup container, int position, Object object) {
    container.removeView((View) object);
  }
}
