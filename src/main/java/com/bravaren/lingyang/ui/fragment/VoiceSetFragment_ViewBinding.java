/*
 * Connects VoiceSetFragment to its inflated layout. The constructor looks up each view by id,
 * assigns it to the fragment's field and wires both row containers to the fragment's
 * onViewClicked; unbind reverses all of it. VoiceSetFragment creates the binding in onCreateView
 * and calls unbind in onDestroyView, so each binding serves one view.
 */
package com.bravaren.lingyang.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravaren.business.R;

public class VoiceSetFragment_ViewBinding implements Unbinder {
  private VoiceSetFragment target;

  private View callinVoiceView;

  private View msgVoiceView;

  @UiThread
  public VoiceSetFragment_ViewBinding(final VoiceSetFragment target, View source) {
    this.target = target;

    View view;
    // The findRequired helpers throw if an id is missing or the view has the wrong type, so a
    // layout change fails at bind time rather than later through a null field.
    target.seeakbarCall = Utils.findRequiredViewAsType(source, R.id.seeakbar_call, "field 'seeakbarCall'", SeekBar.class);
    target.seeakbarLingsheng = Utils.findRequiredViewAsType(source, R.id.seeakbar_lingsheng, "field 'seeakbarLingsheng'", SeekBar.class);
    target.tvCallinVoice = Utils.findRequiredViewAsType(source, R.id.tv_callin_voice, "field 'tvCallinVoice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_callin_voice, "field 'llCallinVoice' and method 'onViewClicked'");
    target.llCallinVoice = Utils.castView(view, R.id.ll_callin_voice, "field 'llCallinVoice'", LinearLayout.class);
    callinVoiceView = view;
    // The debouncing listener drops a click that comes too soon after another, so a quick double
    // tap opens the picker once. Both rows call the same handler, which tells them apart by view
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvMsgVoice = Utils.findRequiredViewAsType(source, R.id.tv_msg_voice, "field 'tvMsgVoice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_msg_voice, "field 'llMsgVoice' and method 'onViewClicked'");
    target.llMsgVoice = Utils.castView(view, R.id.ll_msg_voice, "field 'llMsgVoice'", LinearLayout.class);
    msgVoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VoiceSetFragment target = this.target;
    // Clearing target first makes a second unbind call throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.seeakbarCall = null;
    target.seeakbarLingsheng = null;
    target.tvCallinVoice = null;
    target.llCallinVoice = null;
    target.tvMsgVoice = null;
    target.llMsgVoice = null;

    // Removing the listeners drops the click callbacks that reference the fragment.
    callinVoiceView.setOnClickListener(null);
    callinVoiceView = null;
    msgVoiceView.setOnClickListener(null);
    msgVoiceView = null;
  }
}
