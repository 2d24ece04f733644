/*
 * Returns selectedContact under "k_contact" with result code 11 and closes the chooser; setResult
 * only hands the intent back, so CallActivity2 is not started here.
 */
package com.bravaren.lingyang.ui.activity;

import android.content.Intent;
import android.view.View;

class MyClickListener implements View.OnClickListener {
    final ChooseContactActivity activity;

    MyClickListener(ChooseContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, CallActivity2.class);
        intent.putExtra("k_contact", activity.selectedContact);
        activity.setResult(11, intent);
        activity.finish();
    }
}
