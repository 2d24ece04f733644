/*
 * Handles the result of a runtime permission request made before a call. When permission is
 * granted, it prepares the voice engine and dials callId for contact. When it is denied, it only
 * shows a toast asking the user to enable audio recording.
 */
package com.bravaren.lingyang.ui.activity;

import android.content.Context;

import com.calbevex.voice.media.GIPSVoiceEngineAPI;
import com.hjq.permissions.OnPermission;
import com.bravaren.lingyang.common.ToastUtil;
import com.bravaren.lingyang.http.bean.LContact;

import java.util.List;

final class AudioPermissionCallback implements OnPermission {
  final Context context;
  final String callId;
  final LContact contact;

  AudioPermissionCallback(Context context, String callId, LContact contact) {
    this.context = context;
    this.callId = callId;
    this.contact = contact;
  }

  @Override
  public void hasPermission(List<String> permissions, boolean all) {
    // This runs whether or not every requested permission was granted. The engine library is
    // initialised before dialNumber is reached.
    GIPSVoiceEngineAPI voiceEngine = new GIPSVoiceEngineAPI(context);
    voiceEngine.initLib();
    CallActivity2.dialNumber(context, callId, contact);
  }

  @Override
  public void noPermission(List<String> permissions, boolean never) {
    ToastUtil.showToast("请打开录音权限，否则影响正常通话");
  }
}
