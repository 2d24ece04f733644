/*
 * Binds the nine fields of BaiduVoiceListActivity to views in its layout. The six clickable ones
 * (select-all, delete, back, start date, end date, search) each get their own click listener
 * holding this binding and the activity. unbind nulls the fields and detaches those listeners.
 */
package com.bravaren.lingyang.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravaren.business.R;

public class BaiduVoiceListActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which also treats null as the already-cleared marker.
   */
  private BaiduVoiceListActivity target;

  /**
   * Each stored View below exists so unbind can remove the listener from the exact view it was set
   * on.
   */
  private View viewBtnAll;

  private View viewBtnDel;

  private View viewIvWhiteBack;

  private View viewTvStart;

  private View viewTvEnd;

  private View viewBtnSearch;

  @UiThread
  public BaiduVoiceListActivity_ViewBinding(final BaiduVoiceListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_all, "field 'btnAll' and method 'onViewClicked'");
    target.btnAll = Utils.castView(view, R.id.btn_all, "field 'btnAll'", Button.class);
    viewBtnAll = view;
    view.setOnClickListener(new BaiduVoiceListSelectAllClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.btn_del, "field 'btnDel' and method 'onViewClicked'");
    target.btnDel = Utils.castView(view, R.id.btn_del, "field 'btnDel'", Button.class);
    viewBtnDel = view;
    view.setOnClickListener(new BaiduVoiceListDeleteClickListener(this, target));
    // The list, etFenji and llEmpty get no listener and no stored View.
    target.recyRecoedlist = Utils.findRequiredViewAsType(source, R.id.recy_recoedlist, "field 'recyRecoedlist'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_white_back, "field 'ivWhiteBack' and method 'onViewClicked'");
    target.ivWhiteBack = Utils.castView(view, R.id.iv_white_back, "field 'ivWhiteBack'", ImageView.class);
    viewIvWhiteBack = view;
    view.setOnClickListener(new BaiduVoiceListBackClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_start, "field 'tvStart' and method 'onViewClicked'");
    target.tvStart = Utils.castView(view, R.id.tv_start, "field 'tvStart'", TextView.class);
    viewTvStart = view;
    // The start-date view gets BaiduVoiceListClickListener2, which forwards to the activity's
    // onViewClicked, where the tv_start case opens the date picker.
    view.setOnClickListener(new BaiduVoiceListClickListener2(this, target));
    view = Utils.findRequiredView(source, R.id.tv_end, "field 'tvEnd' and method 'onViewClicked'");
    target.tvEnd = Utils.castView(view, R.id.tv_end, "field 'tvEnd'", TextView.class);
    viewTvEnd = view;
    view.setOnClickListener(new BaiduVoiceListEndClickListener(this, target));
    target.etFenji = Utils.findRequiredViewAsType(source, R.id.et_fenji, "field 'etFenji'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_search, "field 'btnSearch' and method 'onViewClicked'");
    target.btnSearch = Utils.castView(view, R.id.btn_search, "field 'btnSearch'", Button.class);
    viewBtnSearch = view;
    view.setOnClickListener(new BaiduVoiceListSearchClickListener(this, target));
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaiduVoiceListActivity target = this.target;
    // Calling unbind twice throws, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnAll = null;
    target.btnDel = null;
    target.recyRecoedlist = null;
    target.ivWhiteBack = null;
    target.tvStart = null;
    target.tvEnd = null;
    target.etFenji = null;
    target.btnSearch = null;
    target.llEmpty = null;

    // After this, clicks on these six views no longer reach the activity.
    viewBtnAll.setOnClickListener(null);
    viewBtnAll = null;
    viewBtnDel.setOnClickListener(null);
    viewBtnDel = null;
    viewIvWhiteBack.setOnClickListener(null);
    viewIvWhiteBack = null;
    viewTvStart.setOnClickListener(null);
    viewTvStart = null;
    viewTvEnd.setOnClickListener(null);
    viewTvEnd = null;
    viewBtnSearch.setOnClickListener(null);
    viewBtnSearch = null;
  }
}
