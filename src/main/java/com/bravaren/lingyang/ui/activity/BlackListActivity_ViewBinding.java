/*
 * ButterKnife binding that assigns lvBlack and throws if the view is missing or is not a
 * DragDelListView. unbind clears the field and throws if called a second time.
 */
package com.bravaren.lingyang.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravaren.business.R;
import com.bravaren.lingyang.ui.view.drageview.DragDelListView;

public class BlackListActivity_ViewBinding implements Unbinder {
  private BlackListActivity target;

  @UiThread
  public BlackListActivity_ViewBinding(BlackListActivity target, View source) {
    this.target = target;

    target.lvBlack = Utils.findRequiredViewAsType(source, R.id.lv_black, "field 'lvBlack'", DragDelListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BlackListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvBlack = null;
  }
}
