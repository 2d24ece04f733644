/*
 * Toggles the call log's number on the firewall blacklist from the bottom-sheet menu, reading the
 * number, contact and blacklist manager through the menu listener's activity.
 */
package com.bravaren.lingyang.ui.activity;

import android.text.TextUtils;
import android.view.View;

import com.bravaren.lingyang.common.ToastUtil;
import com.bravaren.lingyang.http.data.contact.FirewallMember;

class CallLogBlacklistClickListener implements View.OnClickListener {
    final CallLogInfoMenuClickListener parent;

    CallLogBlacklistClickListener(CallLogInfoMenuClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        FirewallMember member;
        // Membership is checked again at click time, so the action follows the current list even
        // if it changed after the menu label was chosen.
        if (parent.activity.locationManager.containsNumber(parent.activity.number)) {
            if (!TextUtils.isEmpty(parent.activity.number)) {
                member = parent.activity.locationManager.findBlackEntry(parent.activity.number);
                if (member != null) {
                    parent.activity.locationManager.removeBlackList(member, 1);
                    ToastUtil.showToast("已从黑名单中移除");
                }
            }
        } else if (!TextUtils.isEmpty(parent.activity.number)) {
            member = parent.activity.locationManager.findBlackEntry(parent.activity.number);
            if (member == null) {
                // With no existing entry, a new one is named after the contact, or else after the
                // number; for example, 12345 with no contact gives name and number 12345.
                member = new FirewallMember();
                if (parent.activity.contact != null) {
                    member.setName(parent.activity.contact.getName());
                } else {
                    member.setName(parent.activity.number);
                }
                member.setNumber(parent.activity.number);
            }
            parent.activity.locationManager.addBlackList(member);
        }
    }
}
