/*
 * On click it either removes or adds the contact shown in ContactInfoActivity through ApiClient,
 * passing a callback that keeps this listener as its owner.
 */
package com.bravaren.lingyang.ui.activity;

import android.view.View;

import com.bravaren.lingyang.api.ApiClient;

class ContactInfoClickListener implements View.OnClickListener {
  final ContactInfoActivity activity;

  ContactInfoClickListener(ContactInfoActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    // contact type 2: already a friend, so delete; otherwise add
    if (activity.contact.getContactType() == 2) {
      // A delete identifies the contact by its oid, while an add goes by the activity's number
      // field instead.
      ApiClient.deleteContact(activity.contact.getOid(), new ContactDeleteCallback(this), "");
    } else {
      ApiClient.addContact(activity.number,new ContactAddCallback(this), "");
    }
  }
}
