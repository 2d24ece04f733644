/*
 * Moves the activity's save button on translationY when the soft keyboard appears or disappears.
 * Each move takes 360 ms with an accelerate-decelerate curve. Each animator is built on first use
 * from that event's height minus initialTop and is reused afterwards, so later height changes do
 * not change the distance.
 */
package com.bravaren.lingyang.ui.activity;

import android.animation.ObjectAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.bravaren.lingyang.common.KeyBoardStatusWatcher;

class TurnCallSetKeyboardListener implements KeyBoardStatusWatcher.KeyBoardStatusListener {
	final TurnCallSetActivity activity;

	TurnCallSetKeyboardListener(TurnCallSetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onKeyBoardShown(int height) {

		if (activity.hideAnimator == null) {
			// Example: with height 600 and initialTop 0, the move is 600, so the button goes from
			// -600 back to 0.
			int moveDistance = height - activity.initialTop;
			activity.hideAnimator = ObjectAnimator.ofFloat(activity.btnSave, "translationY",
					new float[] { -moveDistance, 0 });
			activity.hideAnimator.setDuration(360L);
			activity.hideAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
		}
		activity.hideAnimator.start();
	}

	@Override
	public void onKeyBoardHidden(int height) {

		if (activity.showAnimator == null) {
			int moveDistance = height - activity.initialTop;
			activity.showAnimator = ObjectAnimator.ofFloat(activity.btnSave, "translationY",
					new float[] { 0, -moveDistance });
			activity.showAnimator.setDuration(360L);
			activity.showAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
		}
		activity.showAnimator.start();
	}

}
