/*
 * Toggles the shown number on the blacklist: an unlisted number is added, reusing an existing
 * entry or building one named after the contact, or after the number itself when no contact is
 * known; a listed number is removed with a toast. Empty numbers are ignored.
 */
package com.bravaren.lingyang.ui.activity;

import android.text.TextUtils;
import android.view.View;

import com.bravaren.lingyang.common.ToastUtil;
import com.bravaren.lingyang.http.data.contact.FirewallMember;

class MyOperItemClick implements View.OnClickListener {
  final ContactInfoActivity activity;

  MyOperItemClick(ContactInfoActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    if(!this.activity.blacklistManager.containsNumber(this.activity.number)) {
      if(TextUtils.isEmpty(this.activity.number)) {
        return;
      }

      // Reached only when containsNumber said no; if findBlackEntry still returns an entry, that
      // entry is passed to addBlackList unchanged.
      FirewallMember member = this.activity.blacklistManager.findBlackEntry(this.activity.number);
      if(member == null) {
        member = new FirewallMember();
        if(this.activity.contact != null) {
          member.setName(this.activity.contact.getName());
        } else {
          member.setName(this.activity.number);
        }

        member.setNumber(this.activity.number);
      }

      this.activity.blacklistManager.addBlackList(member);
      return;
    } else if(TextUtils.isEmpty(this.activity.number)) {
      return;
    } else {
      FirewallMember member = this.activity.blacklistManager.findBlackEntry(this.activity.number);
      if(member == null) {
        return;
      } else {
        this.activity.blacklistManager.removeBlackList(member, 1);
        ToastUtil.showToast("已从黑名单中移除");
        return;
      }
    }
  }
}
