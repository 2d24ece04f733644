/*
 * Binds the four views of the recording settings page into RecordSetFragment's fields and sends
 * clicks on all four to its onViewClicked. unbind later clears the fields and listeners.
 */
package com.bravaren.lingyang.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravaren.business.R;

/**
 * `target` is non-null only while bound. The four view fields are kept so unbind can detach the
 * click listeners it set.
 */
public class RecordSetFragment_ViewBinding implements Unbinder {
  private RecordSetFragment target;

  private View viewRecordForall;

  private View viewRecordFostranger;

  private View viewReset;

  private View viewRecordAuto;

  /**
   * Must run on the UI thread with every id present in `source`. A missing id throws an
   * IllegalStateException that names the field and method in the quoted text.
   */
  @UiThread
  public RecordSetFragment_ViewBinding(final RecordSetFragment target, View source) {
    this.target = target;

    View view;
    // Each of these views is both a field and a click target. It is found once as a View, cast to
    // its declared type (a mismatch throws), then saved for unbind.
    view = Utils.findRequiredView(source, R.id.ll_record_forall, "field 'llRecordForall' and method 'onViewClicked'");
    target.llRecordForall = Utils.castView(view, R.id.ll_record_forall, "field 'llRecordForall'", LinearLayout.class);
    viewRecordForall = view;
    // The debounced listener lets one click through until the main thread re-enables clicks. A
    // quick double tap on the checkbox therefore toggles it only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_record_fostranger, "field 'llRecordFostranger' and method 'onViewClicked'");
    target.llRecordFostranger = Utils.castView(view, R.id.ll_record_fostranger, "field 'llRecordFostranger'", LinearLayout.class);
    viewRecordFostranger = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reset, "field 'tvReset' and method 'onViewClicked'");
    target.tvReset = Utils.castView(view, R.id.tv_reset, "field 'tvReset'", TextView.class);
    viewReset = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ctv_record_auto, "field 'ctvRecordAuto' and method 'onViewClicked'");
    target.ctvRecordAuto = Utils.castView(view, R.id.ctv_record_auto, "field 'ctvRecordAuto'", CheckedTextView.class);
    viewRecordAuto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  /**
   * The target is taken and set to null first, so a repeated call throws "Bindings already
   * cleared." instead of acting on a released fragment.
   */
  @Override
  @CallSuper
  public void unbind() {
    RecordSetFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llRecordForall = null;
    target.llRecordFostranger = null;
    target.tvReset = null;
    target.ctvRecordAuto = null;

    // The listeners captured the fragment. Removing them stops later clicks from reaching a
    // fragment whose fields are now null.
    viewRecordForall.setOnClickListener(null);
    viewRecordForall = null;
    viewRecordFostranger.setOnClickListener(null);
    viewRecordFostranger = null;
    viewReset.setOnClickListener(null);
    viewReset = null;
    viewRecordAuto.setOnClickListener(null);
    viewRecordAuto = null;
  }
}
