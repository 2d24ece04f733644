/*
 * Hands a debounced click to VoiceSmartActivity.onViewClicked with the clicked view; the
 * activity's shared handler tells this view apart from the other one.
 */
package com.bravaren.lingyang.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class VoiceSmartClickListener2 extends DebouncingOnClickListener {
  final VoiceSmartActivity_ViewBinding binding;
  final VoiceSmartActivity activity;

  VoiceSmartClickListener2(VoiceSmartActivity_ViewBinding binding, VoiceSmartActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.onViewClicked(view);
  }
}
