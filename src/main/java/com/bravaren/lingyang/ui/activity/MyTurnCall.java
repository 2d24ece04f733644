/*
 * Returns selectedContact as "k_contact" plus searchVisible as "isListen" to the caller with
 * result code 11, then closes the chooser; unlike MyClickListener it carries the listen flag.
 */
package com.bravaren.lingyang.ui.activity;

import android.content.Intent;
import android.view.View;

class MyTurnCall implements View.OnClickListener {
    final ChooseContactActivity activity;

    MyTurnCall(ChooseContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, CallActivity2.class);
        intent.putExtra("k_contact", activity.selectedContact);
        intent.putExtra("isListen", activity.searchVisible);
        activity.setResult(11, intent);
        activity.finish();
    }
}
