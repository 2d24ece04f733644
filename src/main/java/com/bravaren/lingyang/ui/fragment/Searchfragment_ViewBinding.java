/*
 * Connects the fragment's annotated fields to views in the inflated layout, failing when a
 * required id is missing, and sends clicks on the cancel text and clear icon to onViewClicked. The
 * two click targets are remembered so unbind can detach their listeners after it has cleared every
 * bound field.
 */
package com.bravaren.lingyang.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravaren.business.R;

public class Searchfragment_ViewBinding implements Unbinder {
  private Searchfragment target;

  private View cancelClickView;
  private View clearClickView;

  @UiThread
  public Searchfragment_ViewBinding(final Searchfragment target, View source) {
    this.target = target;

    // findRequiredView throws when the id is absent, with the quoted field and method names in the
    // message; the view is kept in cancelClickView for unbind.
    View cancelView = Utils.findRequiredView(source, R.id.tv_cancle, "field 'tvCancle' and method 'onViewClicked'");
    target.tvCancle = Utils.castView(cancelView, R.id.tv_cancle, "field 'tvCancle'", TextView.class);
    cancelClickView = cancelView;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap calls
    // onViewClicked once.
    cancelView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });

    target.ivSearchIcon = Utils.findRequiredViewAsType(source, R.id.iv_search_icon, "field 'ivSearchIcon'", ImageView.class);

    // Bound the same way as the cancel text, with the same handler method, which tells the two
    // apart by view id.
    View clearView = Utils.findRequiredView(source, R.id.iv_search_clear, "field 'ivSearchClear' and method 'onViewClicked'");
    target.ivSearchClear = Utils.castView(clearView, R.id.iv_search_clear, "field 'ivSearchClear'", ImageView.class);
    clearClickView = clearView;
    clearView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });

    // The remaining fields have no click handlers and are checked to be of the stated type.
    target.etSearchInputKeyword = Utils.findRequiredViewAsType(source, R.id.et_search_input_keyword, "field 'etSearchInputKeyword'", EditText.class);
    target.llSearchContent = Utils.findRequiredViewAsType(source, R.id.ll_search_content, "field 'llSearchContent'", RelativeLayout.class);
    target.rlSearchTop = Utils.findRequiredViewAsType(source, R.id.rl_search_top, "field 'rlSearchTop'", RelativeLayout.class);
    target.tvSearchNoData = Utils.findRequiredViewAsType(source, R.id.tv_search_no_data, "field 'tvSearchNoData'", TextView.class);
    target.rlSearchContent = Utils.findRequiredViewAsType(source, R.id.rl_search_content, "field 'rlSearchContent'", RelativeLayout.class);
    target.recyclerSearch = Utils.findRequiredViewAsType(source, R.id.recycler_search, "field 'recyclerSearch'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Searchfragment target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCancle = null;
    target.ivSearchIcon = null;
    target.ivSearchClear = null;
    target.etSearchInputKeyword = null;
    target.llSearchContent = null;
    target.rlSearchTop = null;
    target.tvSearchNoData = null;
    target.rlSearchContent = null;
    target.recyclerSearch = null;

    // Removing the listeners stops both views from holding a reference to the fragment.
    cancelClickView.setOnClickListener(null);
    cancelClickView = null;
    clearClickView.setOnClickListener(null);
    clearClickView = null;
  }
}
