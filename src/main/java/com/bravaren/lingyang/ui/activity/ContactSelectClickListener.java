/*
 * On a click, returns the host activity's selected contact to its caller under the k_contact extra
 * with result code 11, then finishes that activity so the selection screen closes.
 */
package com.bravaren.lingyang.ui.activity;

import android.content.Intent;
import android.view.View;

class ContactSelectClickListener implements View.OnClickListener {
    final ChooseContactResultListener host;

    ContactSelectClickListener(ChooseContactResultListener host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(host.activity, CallActivity2.class);
        intent.putExtra("k_contact", host.activity.selectedContact);
        host.activity.setResult(11, intent);
        host.activity.finish();
    }

}
