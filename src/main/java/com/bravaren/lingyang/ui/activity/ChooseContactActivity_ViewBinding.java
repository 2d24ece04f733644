/*
 * Butter Knife view binding for ChooseContactActivity. The constructor looks up each required view
 * into the activity's fields and attaches listener objects to rl_friends and rl_search. unbind
 * clears those fields and listeners. Only one unbind is allowed; a second one throws.
 */
package com.bravaren.lingyang.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bartoszlipinski.recyclerviewheader2.RecyclerViewHeader;
import com.bravaren.business.R;
import com.bravaren.lingyang.ui.view.RapidView;

public class ChooseContactActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as cleared.
   */
  private ChooseContactActivity target;

  /**
   * Kept so unbind can detach the listeners from these views.
   */
  private View viewRlFriends;
  private View viewRlSearch;

  @UiThread
  public ChooseContactActivity_ViewBinding(final ChooseContactActivity target, View source) {
    this.target = target;

    View view;
    // Butter Knife's required lookups throw when the view is missing or has the wrong type, and
    // the quoted text names the field in that error.
    target.rapidChoose = Utils.findRequiredViewAsType(source, R.id.rapid_choose, "field 'rapidChoose'", RapidView.class);
    target.rlData = Utils.findRequiredViewAsType(source, R.id.rl_data, "field 'rlData'", RelativeLayout.class);
    target.recyclerContacts = Utils.findRequiredViewAsType(source, R.id.recycler_contacts, "field 'recyclerContacts'", RecyclerView.class);
    // Found and cast in two steps because the same view also receives a click listener; the error
    // text names onViewClicked as the bound method.
    view = Utils.findRequiredView(source, R.id.rl_friends, "field 'rlFriends' and method 'onViewClicked'");
    target.rlFriends = Utils.castView(view, R.id.rl_friends, "field 'rlFriends'", RelativeLayout.class);
    viewRlFriends = view;
    view.setOnClickListener(new ChooseContactClickListener1(this, target));
    target.recyclerHead = Utils.findRequiredViewAsType(source, R.id.recycler_head, "field 'recyclerHead'", RecyclerViewHeader.class);
    view = Utils.findRequiredView(source, R.id.rl_search, "field 'rlSearch' and method 'onViewClicked'");
    target.rlSearch = Utils.castView(view, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
    viewRlSearch = view;
    view.setOnClickListener(new ChooseContactClickListener2(this, target));
    target.flSearchContainer = Utils.findRequiredViewAsType(source, R.id.fl_search_container, "field 'flSearchContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseContactActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rapidChoose = null;
    target.rlData = null;
    target.recyclerContacts = null;
    target.rlFriends = null;
    target.recyclerHead = null;
    target.rlSearch = null;
    target.flSearchContainer = null;

    viewRlFriends.setOnClickListener(null);
    viewRlFriends = null;
    viewRlSearch.setOnClickListener(null);
    viewRlSearch = null;
  }
}
