/*
 * Decides what follows a stop-state lookup made before an outgoing call. A null or invalid answer,
 * or any stop value other than 2, opens the call screen as STATE_OUTGOING with contact and source.
 * A value of 2 opens a web page built from the root path and outerNumberId instead.
 */
package com.bravaren.lingyang.ui.activity;

import android.content.Context;

import com.bravaren.lingyang.api.ResultCallback;
import com.bravaren.lingyang.common.UserPrefs;
import com.bravaren.lingyang.http.bean.LContact;
import com.bravaren.lingyang.http.resultbean.SelectStopByOid;

final class CallRouteCallback implements ResultCallback<SelectStopByOid> {
  final Context context;
  final LContact contact;
  final String source;

  CallRouteCallback(Context context, LContact contact, String source) {
    this.context = context;
    this.contact = contact;
    this.source = source;
  }

  @Override
  public void onSuccess(SelectStopByOid stopByOid) {
    if (stopByOid == null || !stopByOid.isValid()) {
      CallActivity2.launchCallScreen(context, CallActivity2.STATE_OUTGOING,
          contact, source);
    } else {
      // This is saved before the branch, so a valid lookup stores its stop value even when the
      // call goes ahead.
      UserPrefs.setLoginStop(stopByOid.getData().getStop());
      if (stopByOid.getData().getStop() == 2) {
        // stop state 2: open the authentication page instead of calling
        WebActivity.startWithPlaceholders(context,
            UserPrefs.getRootPath2()
                + "yunhao/lingting/authenticate?outerNumberId="
                + UserPrefs.getOuterNumberId());
      } else {
        CallActivity2.launchCallScreen(context, CallActivity2.STATE_OUTGOING,
            contact, source);
      }
    }
  }

  /**
   * A failed lookup still places the direct call, so the lookup never blocks calling.
   */
  @Override
  public void onError(String error) {
    CallActivity2.launchCallScreen(context, CallActivity2.STATE_OUTGOING,
        contact, source);
  }
}
