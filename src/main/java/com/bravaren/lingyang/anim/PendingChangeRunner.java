/*
 * Posted work that plays remove animations for one batch of pending holders, but only while that
 * batch is still registered in the owner's pendingChangeLists.
 */
package com.bravaren.lingyang.anim;

import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Iterator;

class PendingChangeRunner implements Runnable {
    final CustomBaseItemAnomator owner;
    final ArrayList pendingChanges;

    PendingChangeRunner(CustomBaseItemAnomator owner, ArrayList pendingChanges) {
        this.owner = owner;
        this.pendingChanges = pendingChanges;
    }

    public void run() {
        // remove returns false once the batch has been taken out elsewhere, so each batch is
        // animated at most once and then emptied.
        if (this.owner.pendingChangeLists.remove(this.pendingChanges)) {
            Iterator iterator = this.pendingChanges.iterator();

            while(iterator.hasNext()) {
                RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder)iterator.next();
                this.owner.animateRemove(holder);
            }

            this.pendingChanges.clear();
        }
    }
}
