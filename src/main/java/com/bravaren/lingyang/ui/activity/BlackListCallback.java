package com.bravaren.lingyang.ui.activity;

import com.bravaren.lingyang.api.ResultCallback;
import com.bravaren.lingyang.http.bean.GetBlackListResult;
import com.bravaren.lingyang.http.data.contact.FirewallMember;

import java.util.ArrayList;

/**
 * Replaces the shown list with the rows the server returns for the list type; for the blacklist
 * (type 1) BlackListManager's local copy is replaced too. A null result keeps the current list.
 */
class BlackListCallback implements ResultCallback<GetBlackListResult> {
  final BlackListActivity activity;

  final int type;

  BlackListCallback(BlackListActivity activity, int type) {
    this.activity = activity;
    this.type = type;
  }

  @Override
  public void onSuccess(GetBlackListResult result) {
    if (result == null || result.getRows() == null) return;
    activity.contacts = (ArrayList<FirewallMember>) result.getRows();
    if (type == 1) activity.blackListStore.setBlackList(new ArrayList<FirewallMember>(activity.contacts)); // own list: adds reach both once
    activity.adapter.setItems(activity.contacts);
  }

  @Override
  public void onError(String message) {}
}
