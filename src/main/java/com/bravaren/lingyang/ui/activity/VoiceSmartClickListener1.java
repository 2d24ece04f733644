/*
 * Sends a debounced click from its bound view to VoiceSmartActivity.onViewClicked, passing the
 * view so the activity can choose the action for it.
 */
package com.bravaren.lingyang.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class VoiceSmartClickListener1 extends DebouncingOnClickListener {
  final VoiceSmartActivity_ViewBinding binding;
  final VoiceSmartActivity activity;

  VoiceSmartClickListener1(VoiceSmartActivity_ViewBinding binding, VoiceSmartActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.onViewClicked(view);
  }
}
