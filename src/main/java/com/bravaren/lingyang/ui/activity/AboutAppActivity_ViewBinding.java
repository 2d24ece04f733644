/*
 * Connects AboutAppActivity's annotated fields to views in a layout, wires click listeners to
 * them, and undoes both on unbind. The constructor looks up each required view by id, casts it to
 * the field's type and assigns it to the activity. Six clickable views are also kept in numbered
 * fields so unbind can detach their listeners; the two plain image and text views are only
 * assigned. The description strings name the field and method and are used in lookup error
 * messages.
 */
package com.bravaren.lingyang.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravaren.business.R;

public class AboutAppActivity_ViewBinding implements Unbinder {
  private AboutAppActivity target;

  private View view2131297196;

  private View view2131296837;

  private View view2131296928;

  private View view2131296615;

  private View view2131296614;

  private View view2131296613;

  @UiThread
  public AboutAppActivity_ViewBinding(final AboutAppActivity target, View source) {
    // The target is kept so unbind can clear its fields; a null target marks the binding as
    // already cleared.
    this.target = target;

    View view;
    // findRequiredView is ButterKnife's lookup that throws if the layout lacks this id, so a
    // missing view shows up at bind time rather than at the first click.
    view = Utils.findRequiredView(source, R.id.tv_version, "field 'tvVersion' and method 'onViewClicked'");
    target.tvVersion = Utils.castView(view, R.id.tv_version, "field 'tvVersion'", TextView.class);
    view2131297196 = view;
    // Each clickable view gets its own listener object, built from this binding and the activity.
    view.setOnClickListener(new AboutAppClickListenerOne(this,target));
    target.ivNewVersion = Utils.findRequiredViewAsType(source, R.id.iv_new_version, "field 'ivNewVersion'", ImageView.class);
    target.tvNewVersion = Utils.findRequiredViewAsType(source, R.id.tv_new_version, "field 'tvNewVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_checkupdate, "field 'rlCheckupdate' and method 'onViewClicked'");
    target.rlCheckupdate = Utils.castView(view, R.id.rl_checkupdate, "field 'rlCheckupdate'", RelativeLayout.class);
    view2131296837 = view;
    view.setOnClickListener(new AboutAppClickListenerTwo(this,target));
    view = Utils.findRequiredView(source, R.id.rl_web, "field 'rlWeb' and method 'onViewClicked'");
    target.rlWeb = Utils.castView(view, R.id.rl_web, "field 'rlWeb'", RelativeLayout.class);
    view2131296928 = view;
    view.setOnClickListener(new AboutAppClickListener1(this,target));
    view = Utils.findRequiredView(source, R.id.iv_sharetowxf, "field 'ivSharetowxf' and method 'onViewClicked'");
    target.ivSharetowxf = Utils.castView(view, R.id.iv_sharetowxf, "field 'ivSharetowxf'", ImageView.class);
    view2131296615 = view;
    view.setOnClickListener(new AboutAppClickListener2(this,target));
    view = Utils.findRequiredView(source, R.id.iv_sharetowxc, "field 'ivSharetowxc' and method 'onViewClicked'");
    target.ivSharetowxc = Utils.castView(view, R.id.iv_sharetowxc, "field 'ivSharetowxc'", ImageView.class);
    view2131296614 = view;
    view.setOnClickListener(new AboutAppClickListener3(this,target));
    view = Utils.findRequiredView(source, R.id.iv_sharetosina, "field 'ivSharetosina' and method 'onViewClicked'");
    target.ivSharetosina = Utils.castView(view, R.id.iv_sharetosina, "field 'ivSharetosina'", ImageView.class);
    view2131296613 = view;
    view.setOnClickListener(new AboutAppClickListener4(this,target));
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutAppActivity target = this.target;
    // A second call to unbind throws, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVersion = null;
    target.ivNewVersion = null;
    target.tvNewVersion = null;
    target.rlCheckupdate = null;
    target.rlWeb = null;
    target.ivSharetowxf = null;
    target.ivSharetowxc = null;
    target.ivSharetosina = null;

    // Each stored view's listener is set to null, so it no longer refers to the binding or the
    // activity after unbinding.
    view2131297196.setOnClickListener(null);
    view2131297196 = null;
    view2131296837.setOnClickListener(null);
    view2131296837 = null;
    view2131296928.setOnClickListener(null);
    view2131296928 = null;
    view2131296615.setOnClickListener(null);
    view2131296615 = null;
    view2131296614.setOnClickListener(null);
    view2131296614 = null;
    view2131296613.setOnClickListener(null);
    view2131296613 = null;
  }
}
