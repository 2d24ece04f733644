/*
 * Binds SystemNoticeActivity's notice list by id and nulls that field again on unbind. Calling
 * unbind twice throws, since the first call already cleared target.
 */
package com.bravaren.lingyang.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravaren.business.R;

public class SystemNoticeActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which marks the binding as released.
   */
  private SystemNoticeActivity target;



  @UiThread
  public SystemNoticeActivity_ViewBinding(SystemNoticeActivity target, View source) {
    this.target = target;

    // Throws if recy_sysmsgs is missing or is not a RecyclerView.
    target.recySysmsgs = Utils.findRequiredViewAsType(source, R.id.recy_sysmsgs, "field 'recySysmsgs'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SystemNoticeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recySysmsgs = null;

  }
}
