/*
 * Plays a reply template chosen from the list dialog. The tapped row's tag selects an entry, which
 * is added to the call transcript and, in some answer modes, dispatched to the core. It is then
 * played from a cached .wav file or downloaded first. Busy flags on CallActivity2 block picks in
 * the meantime.
 */
package com.bravaren.lingyang.ui.activity;

import android.text.TextUtils;
import android.view.View;

import com.bravaren.lingyang.api.HttpApi;
import com.bravaren.lingyang.common.FileUtils;
import com.bravaren.lingyang.common.ToastUtil;
import com.bravaren.lingyang.core.CoreHub;
import com.bravaren.lingyang.http.bean.SelTextVoiceResult;
import com.bravaren.lingyang.http.bean.Voice2text;

import java.io.File;
import java.util.ArrayList;

/** 话术列表项点击监听 */
class TextVoiceItemClickListener implements View.OnClickListener {

  final TextVoiceListCallback parent;
  final ArrayList voiceList;

  TextVoiceItemClickListener(TextVoiceListCallback parent, ArrayList list) {
    this.parent = parent;
    this.voiceList = list;
  }

  @Override
  public void onClick(View v) {
    // Both busy returns skip the dismiss below, so the dialog stays open.
    if (parent.activity.voiceBusy) {
      ToastUtil.showToast("拒接语发送中，请稍后");
      return;
    }
    if(parent.activity.replyBusy){
      ToastUtil.showToast("回复语发送中，请稍后再试");
      return;
    }
    // The row's tag must be an Integer index into voiceList; a null tag fails on unboxing.
    int index = (int) v.getTag();
    SelTextVoiceResult.DataBean.TextVoice textVoice =
        (SelTextVoiceResult.DataBean.TextVoice) voiceList.get(index);
    if (textVoice != null) {
      if (!TextUtils.isEmpty(textVoice.getFile())) {
          File fileRoot = FileUtils.getTextVoiceDir();
          String fileName = textVoice.getOid() + ".wav";
          // The file is named by oid; for example, oid 42 gives textVoiceDir/42.wav, so later taps
          // on that entry play without downloading.
          String filePath = fileRoot.getPath() + "/" + fileName;
          Voice2text logPlay =
              new Voice2text("" + System.currentTimeMillis(), System.currentTimeMillis(),
                  2, textVoice.getCallWord());
          if (textVoice.getIsRecorder() == 1) {
            logPlay.setText("录音：" + textVoice.getCallWord());
          } else {
            logPlay.setText(textVoice.getCallWord());
          }
          logPlay.setNumber(parent.activity.currentNumber);
          logPlay.setCallType(parent.activity.callLogType);
          logPlay.setCallid(parent.activity.sessionId);
          // The transcript entry is added only while started is false. With answerMode 3 or 4 it
          // also carries the file path and goes out as event 810.
          if(!parent.activity.started) {
            boolean sendReplayMsg = (CallActivity2.answerMode == 4) ||
                (CallActivity2.answerMode == 3);
            if(sendReplayMsg) {
              logPlay.setFilePath(filePath);
              CoreHub.getInstance().dispatchEvent(810, logPlay);
            }
            parent.activity.voiceList.add(logPlay);
            parent.activity.voiceAdapter.onVoiceUpdated(logPlay);
            parent.activity.recyVoce2text
                .scrollToPosition(parent.activity.voiceAdapter.getItemCount() - 1);
          }
          if (FileUtils.fileExists(filePath)) {
            parent.activity.playFile(filePath);
          } else {
            HttpApi.downloadFile(textVoice.getFile(), fileRoot.getPath(), fileName, "",
                new FileDownloadCallback(this, filePath));
          }
      }
    }
    // TYPE_SAORAO and TYPE_REFUSE keep the list open. Other types close it, even when the entry
    // had no file.
    if(parent.type != SelTextVoiceResult.TYPE_SAORAO && parent.type !=SelTextVoiceResult.TYPE_REFUSE)
    parent.activity.dismissDialog();
  }
}
