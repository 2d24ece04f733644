/*
 * Mirrors the new-holder listener for the old holder of a change, passing true where that one
 * passes false to the owner's dispatch calls. On end it resets alpha and translation on the view
 * handed to the callback. It then removes the old holder from changeAnimations before asking the
 * owner to dispatch completion.
 */
package com.bravaren.lingyang.anim;

import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorCompat;
import android.support.v4.view.ViewPropertyAnimatorListener;
import android.view.View;

class OldChangeListener extends CustomBaseItemAnomator.ChangeAnimatorListener {
    final CustomBaseItemAnomator owner;
    final CustomBaseItemAnomator.ChangeInfo changeInfo;
    final ViewPropertyAnimatorCompat animator;

    OldChangeListener(CustomBaseItemAnomator owner, CustomBaseItemAnomator.ChangeInfo changeInfo, ViewPropertyAnimatorCompat animator) {
        super();
        this.owner = owner;
        this.changeInfo = changeInfo;
        this.animator = animator;
    }

    public void onAnimationStart(View view) {
        this.owner.dispatchChangeStarting(this.changeInfo.oldHolder, true);
    }

    public void onAnimationEnd(View view) {
        this.animator.setListener((ViewPropertyAnimatorListener)null);
        ViewCompat.setAlpha(view, 1.0F);
        ViewCompat.setTranslationX(view, 0.0F);
        ViewCompat.setTranslationY(view, 0.0F);
        this.owner.dispatchChangeFinished(this.changeInfo.oldHolder, true);
        // Removal precedes dispatchFinishedWhenDone so that the owner's completion check no longer
        // sees this holder.
        this.owner.changeAnimations.remove(this.changeInfo.oldHolder);
        this.owner.dispatchFinishedWhenDone();
    }
}
