/*
 * Lets a pluggable press effect and the view's pressed state track a touch gesture, firing the
 * view's click on release.
 */
package com.bravaren.lingyang.ui.view;

import android.view.MotionEvent;
import android.view.View;

/**
 * View点击时的按压效果
 */
public class OnClickEffectTouchListener implements View.OnTouchListener {

	private ViewClickEffect mViewClickEffect = new DefaultClickEffectScaleAnimate();


	public ViewClickEffect getViewClickEffect() {
		return mViewClickEffect;
	}

	
	@Override
	public boolean onTouch(View v, MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mViewClickEffect.onPressedEffect(v);
			v.setPressed(true);
			break;

		case MotionEvent.ACTION_UP:
			mViewClickEffect.onUnPressedEffect(v);
			if (v.isPressed()) {
				v.performClick();
				v.setPressed(false);
			}
			break;
			
		case MotionEvent.ACTION_CANCEL:
			mViewClickEffect.onUnPressedEffect(v);
			v.setPressed(false);
			break;
			
		case MotionEvent.ACTION_MOVE:
			float x = ev.getX();
			float y = ev.getY();
			boolean isInBackground = (x > 0 && x < v.getWidth()
					&& y > 0 && y < v.getHeight());
			// Dragging outside the bounds clears pressed, so ACTION_UP clicks only if the finger
			// is back inside; a point exactly on an edge counts as outside.
			if (v.isPressed() != isInBackground) {
				v.setPressed(isInBackground);
			}
			break;

		default:
			break;
		}
		
		// Consuming every event means the view's own click handling never runs; the performClick
		// call stands in for it.
		return true;  
	}


	public void setViewClickEffect(ViewClickEffect viewClickEffect) {
		mViewClickEffect = viewClickEffect;
	}

}
