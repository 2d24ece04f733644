/*
 * ButterKnife binding for RecordSetActivity. The constructor resolves eight views from the source
 * layout into the activity's fields and gives six of them a click listener, each built from a
 * separate class with this binding and the activity. Those six views are also stored here, because
 * unbind must detach their listeners after the activity's fields are cleared. Lookups go through
 * Utils, which fails when a required id is absent or the view has a different type.
 */
package com.bravaren.lingyang.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravaren.business.R;

public class RecordSetActivity_ViewBinding implements Unbinder {
  private RecordSetActivity target;

  private View btnAllView;

  private View btnDelView;

  private View ivWhiteBackView;

  private View tvStartView;

  private View tvEndView;

  private View btnSearchView;

  @UiThread
  public RecordSetActivity_ViewBinding(RecordSetActivity target, View source) {
    this.target = target;

    View view;
    // The description string names both the field and the handler method and is used in the
    // failure message when the id is missing.
    view = Utils.findRequiredView(source, R.id.btn_all, "field 'btnAll' and method 'onViewClicked'");
    target.btnAll = Utils.castView(view, R.id.btn_all, "field 'btnAll'", Button.class);
    btnAllView = view;
    view.setOnClickListener(new RecordSetFirstClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.btn_del, "field 'btnDel' and method 'onViewClicked'");
    target.btnDel = Utils.castView(view, R.id.btn_del, "field 'btnDel'", Button.class);
    btnDelView = view;
    view.setOnClickListener(new RecordSetSecondClickListener(this, target));
    // The RecyclerView and the EditText get no click handler, so only their activity fields are
    // set and no View is kept here.
    target.recyRecoedlist = Utils.findRequiredViewAsType(source, R.id.recy_recoedlist, "field 'recyRecoedlist'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_white_back, "field 'ivWhiteBack' and method 'onViewClicked'");
    target.ivWhiteBack = Utils.castView(view, R.id.iv_white_back, "field 'ivWhiteBack'", ImageView.class);
    ivWhiteBackView = view;
    view.setOnClickListener(new RecordSetThirdClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_start, "field 'tvStart' and method 'onViewClicked'");
    target.tvStart = Utils.castView(view, R.id.tv_start, "field 'tvStart'", TextView.class);
    tvStartView = view;
    view.setOnClickListener(new RecordSetClickListener1(this, target));
    view = Utils.findRequiredView(source, R.id.tv_end, "field 'tvEnd' and method 'onViewClicked'");
    target.tvEnd = Utils.castView(view, R.id.tv_end, "field 'tvEnd'", TextView.class);
    tvEndView = view;
    view.setOnClickListener(new RecordSetClickListener2(this, target));
    target.etFenji = Utils.findRequiredViewAsType(source, R.id.et_fenji, "field 'etFenji'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_search, "field 'btnSearch' and method 'onViewClicked'");
    target.btnSearch = Utils.castView(view, R.id.btn_search, "field 'btnSearch'", Button.class);
    btnSearchView = view;
    view.setOnClickListener(new RecordSetClickListener3(this, target));
  }

  @CallSuper
  @Override
  public void unbind() {
    RecordSetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared first, so a repeated unbind fails the null check above instead of running
    // twice.
    this.target = null;

    target.btnAll = null;
    target.btnDel = null;
    target.recyRecoedlist = null;
    target.ivWhiteBack = null;
    target.tvStart = null;
    target.tvEnd = null;
    target.etFenji = null;
    target.btnSearch = null;

    // The views stored here are used because the activity's fields were nulled just above.
    btnAllView.setOnClickListener(null);
    btnAllView = null;
    btnDelView.setOnClickListener(null);
    btnDelView = null;
    ivWhiteBackView.setOnClickListener(null);
    ivWhiteBackView = null;
    tvStartView.setOnClickListener(null);
    tvStartView = null;
    tvEndView.setOnClickListener(null);
    tvEndView = null;
    btnSearchView.setOnClickListener(null);
    btnSearchView = null;
  }
}
