/*
 * Connects a Searchfragment to FriendsActivity. Leaving the search restores the title bar, and
 * picking a result opens that contact in ContactInfoActivity with an empty third argument.
 */
package com.bravaren.lingyang.ui.activity;

import com.bravaren.lingyang.http.bean.LContact;
import com.bravaren.lingyang.ui.fragment.Searchfragment;

class FriendsSearchListener implements Searchfragment.OnSearchEvent {
  final FriendsActivity activity;

  FriendsSearchListener(FriendsActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSearchBack() {
    activity.initTitleBar();
  }

  @Override
  public void onItemSelected(Object object) {
    if (object == null) return;
    // Selected items must be LContact objects.
    LContact item = (LContact) object;
    ContactInfoActivity.start(activity, item, "");
  }
}
