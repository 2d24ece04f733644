package com.bravaren.lingyang.anim;

import android.support.v4.view.ViewPropertyAnimatorListener;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the app's RecyclerView item animators. It keeps the holders whose change animation is
 * running and the removal batches not yet started (PendingChangeRunner starts one batch), and
 * reports the end of all animations once nothing is left running.
 */
public abstract class CustomBaseItemAnomator extends SimpleItemAnimator {

    final List<RecyclerView.ViewHolder> changeAnimations = new ArrayList<>();
    final List<ArrayList<RecyclerView.ViewHolder>> pendingChangeLists = new ArrayList<>();

    void dispatchFinishedWhenDone() {
        if (!isRunning()) {
            dispatchAnimationsFinished();
        }
    }

    /** The two holders of one change animation: the outgoing one and the one replacing it. */
    static class ChangeInfo {
        RecyclerView.ViewHolder oldHolder;
        RecyclerView.ViewHolder newHolder;
    }

    /** Listener base of the change animations; the subclasses fill in start and end. */
    static class ChangeAnimatorListener implements ViewPropertyAnimatorListener {
        @Override
        public void onAnimationStart(View view) {
        }

        @Override
        public void onAnimationEnd(View view) {
        }

        @Override
        public void onAnimationCancel(View view) {
        }
    }
}
