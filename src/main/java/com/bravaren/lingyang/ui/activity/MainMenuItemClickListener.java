/*
 * Handles MainActivity's top-right menu by index: 0 opens the contact chooser, 1 opens adding a
 * friend, 2 starts the zxing barcode scanner if the camera can be used; other indices do nothing.
 */
package com.bravaren.lingyang.ui.activity;

import android.content.Intent;

import com.google.zxing.activity.CaptureActivity;
import com.bravaren.lingyang.common.ImageUtils;
import com.bravaren.lingyang.common.ToastUtil;
import com.bravaren.lingyang.ui.view.toprightmenu.TopRightMenu;

class MainMenuItemClickListener implements TopRightMenu.OnMenuItemClickListener {
  final MainActivity activity;

  MainMenuItemClickListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onMenuItemClick(int position) {
    if (position == 0) {
      Intent intent = new Intent(activity, ChooseContactActivity.class);
      intent.putExtra(ChooseContactActivity.EXTRA_TYPE, ChooseContactActivity.selectedIndex);
      activity.startActivity(intent);
    } else if (position == 1) {
      activity.startActivity(new Intent(activity, AddFriendActivity.class));
    } else if (position == 2) {
      if (ImageUtils.isCameraAvailable()) {
        Intent intent = new Intent(activity, CaptureActivity.class);
        // The request code is currentTab, so the scan result comes back in onActivityResult tagged
        // with the tab that was open.
        activity.startActivityForResult(intent, activity.currentTab);
      } else {
        ToastUtil.showToast("请打开此应用的摄像头权限！");
      }
    }
  }
}
