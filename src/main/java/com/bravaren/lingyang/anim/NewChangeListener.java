/*
 * Listens to the new holder's view animation during a change in the owning item animator. On start
 * it reports the new holder as starting. On end it detaches itself from the animator and restores
 * the captured item view. It then reports the finish, drops the holder from the owner's
 * changeAnimations and asks the owner to dispatch completion.
 */
package com.bravaren.lingyang.anim;

import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorCompat;
import android.support.v4.view.ViewPropertyAnimatorListener;
import android.view.View;

class NewChangeListener extends CustomBaseItemAnomator.ChangeAnimatorListener {
    final CustomBaseItemAnomator owner;
    final CustomBaseItemAnomator.ChangeInfo changeInfo;
    final ViewPropertyAnimatorCompat animator;
    final View itemView;

    NewChangeListener(CustomBaseItemAnomator owner, CustomBaseItemAnomator.ChangeInfo changeInfo, ViewPropertyAnimatorCompat animator, View itemView) {
        super();
        this.owner = owner;
        this.changeInfo = changeInfo;
        this.animator = animator;
        this.itemView = itemView;
    }

    public void onAnimationStart(View view) {
        this.owner.dispatchChangeStarting(this.changeInfo.newHolder, false);
    }

    public void onAnimationEnd(View view) {
        // Detaching first keeps a later reuse of this view's animator from calling back into a
        // change that is already over.
        this.animator.setListener((ViewPropertyAnimatorListener)null);
        ViewCompat.setAlpha(this.itemView, 1.0F);
        ViewCompat.setTranslationX(this.itemView, 0.0F);
        ViewCompat.setTranslationY(this.itemView, 0.0F);
        this.owner.dispatchChangeFinished(this.changeInfo.newHolder, false);
        this.owner.changeAnimations.remove(this.changeInfo.newHolder);
        // Comes after the removal so that any check the owner makes here already excludes this
        // holder.
        this.owner.dispatchFinishedWhenDone();
    }
}
