/*
 * Closes the given BaseTitleActivity by calling its finish() on every delivered click; there is no
 * debouncing here.
 */
package com.bravaren.lingyang.ui.activity;

import android.view.View;

class BaseTitleActivityFinishListener implements View.OnClickListener {
    final BaseTitleActivity activity;

    BaseTitleActivityFinishListener(BaseTitleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
