/*
 * Connects a ContactFragment to its inflated layout. The constructor looks up each view by id,
 * type-checks it and stores it in the fragment's matching field. For the two rows, the button and
 * the search row that have click handlers, it also sets a DebouncingOnClickListener that forwards
 * to onViewClicked, and keeps that view here. unbind reverses all of this and may run only once.
 */
package com.bravaren.lingyang.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bartoszlipinski.recyclerviewheader2.RecyclerViewHeader;
import com.bravaren.business.R;
import com.bravaren.lingyang.ui.view.RapidView;

public class ContactFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind; a second unbind call finds it null and throws.
   */
  private ContactFragment target;

  /**
   * Held only so unbind can remove the rl_operatorContact listener; the next three fields do the
   * same for rl_friends, btn_open and rl_search.
   */
  private View view2131296891;

  private View view2131296851;

  private View view2131296337;

  private View view2131296908;

  @UiThread
  public ContactFragment_ViewBinding(final ContactFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming the field and method when the id is
    // missing from the layout; castView then checks the view is a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.rl_operatorContact, "field 'rlOperatorContact' and method 'onViewClicked'");
    target.rlOperatorContact = Utils.castView(view, R.id.rl_operatorContact, "field 'rlOperatorContact'", RelativeLayout.class);
    view2131296891 = view;
    // The debouncing listener drops a repeat click that comes before the previous one has been
    // handled, then calls the fragment's shared click method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are found and type-checked in a single call.
    target.recyclerContacts = Utils.findRequiredViewAsType(source, R.id.recycler_contacts, "field 'recyclerContacts'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rl_friends, "field 'rlFriends' and method 'onViewClicked'");
    target.rlFriends = Utils.castView(view, R.id.rl_friends, "field 'rlFriends'", RelativeLayout.class);
    view2131296851 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvContactLetter = Utils.findRequiredViewAsType(source, R.id.tv_contact_letter, "field 'tvContactLetter'", TextView.class);
    target.rapidviewLocal = Utils.findRequiredViewAsType(source, R.id.rapidview_local, "field 'rapidviewLocal'", RapidView.class);
    view = Utils.findRequiredView(source, R.id.btn_open, "field 'btnOpen' and method 'onViewClicked'");
    target.btnOpen = Utils.castView(view, R.id.btn_open, "field 'btnOpen'", Button.class);
    view2131296337 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlRequestPermission = Utils.findRequiredViewAsType(source, R.id.rl_request_permission, "field 'rlRequestPermission'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_search, "field 'rlSearch' and method 'onViewClicked'");
    target.rlSearch = Utils.castView(view, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
    view2131296908 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerHead = Utils.findRequiredViewAsType(source, R.id.recycler_head, "field 'recyclerHead'", RecyclerViewHeader.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactFragment target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the fragment's view fields so it no longer holds views after its view is destroyed.
    target.rlOperatorContact = null;
    target.recyclerContacts = null;
    target.rlFriends = null;
    target.tvContactLetter = null;
    target.rapidviewLocal = null;
    target.btnOpen = null;
    target.rlRequestPermission = null;
    target.rlSearch = null;
    target.recyclerHead = null;

    // Listeners are removed before the references are dropped, so the views stop calling into the
    // fragment.
    view2131296891.setOnClickListener(null);
    view2131296891 = null;
    view2131296851.setOnClickListener(null);
    view2131296851 = null;
    view2131296337.setOnClickListener(null);
    view2131296337 = null;
    view2131296908.setOnClickListener(null);
    view2131296908 = null;
  }
}
