/*
 * Permission callback passed to the overlay permission request in SystemAlertWindowClickListener.
 * Neither the granted nor the denied result triggers any action, and the owner reference is only
 * stored.
 */
package com.bravaren.lingyang.ui.activity;

import com.hjq.permissions.OnPermission;

import java.util.List;

class PermissionNoopCallback implements OnPermission {
  final SystemAlertWindowClickListener owner;

  PermissionNoopCallback(SystemAlertWindowClickListener owner) {
    this.owner = owner;
  }

  @Override
  public void hasPermission(List<String> permissions, boolean all) {
  }

  @Override
  public void noPermission(List<String> permissions, boolean never) {
  }
}
