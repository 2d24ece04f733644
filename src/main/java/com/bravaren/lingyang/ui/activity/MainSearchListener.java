/*
 * Connects the search fragment's events to MainActivity. Going back calls exit, and a selected
 * item goes to whichever fragment is currently shown.
 */
package com.bravaren.lingyang.ui.activity;

import com.bravaren.lingyang.http.bean.LContact;
import com.bravaren.lingyang.ui.fragment.ContactFragment;
import com.bravaren.lingyang.ui.fragment.MessageFragment;
import com.bravaren.lingyang.ui.fragment.Searchfragment;

class MainSearchListener implements Searchfragment.OnSearchEvent {
  final MainActivity activity;

  MainSearchListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSearchBack() {
    activity.exit();
  }

  @Override
  public void onItemSelected(Object o) {
    // A null selection is dropped here, before any cast is attempted.
    if (o == null) {
      return;
    }
    if (activity.currentFragment instanceof MessageFragment) {
      MessageFragment messageFragment = ((MessageFragment) activity.currentFragment);
    } else if (activity.currentFragment instanceof ContactFragment) {
      ContactFragment contactFragment = ((ContactFragment) activity.currentFragment);
      // Only a ContactFragment acts on the selection, so in that case the item must be an
      // LContact, or the cast throws ClassCastException.
      contactFragment.onContactSelected((LContact) o);
    }
  }
}
