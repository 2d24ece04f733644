/*
 * Runs CallActivity2's call steps, picked by message.what, on the looper of the thread that
 * created it, reading and writing the activity's fields and the static voiceCore and answerMode.
 * Several steps chain through delayed messages on activity.callHandler: 8 posts 9 to end the call,
 * 10 posts 11 to settle the mute state, 12 and 13 post 7 to run scheduleVoiceUpload, and 15 posts
 * 14 to report a transfer and finish. Except for 15's fixed two seconds, each delay is
 * playDuration or the clip length read from the MediaPlayer. Steps that build a new MediaPlayer
 * call stopMediaPlayer first.
 */
package com.bravaren.lingyang.ui.activity;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.calbevex.sip.SipConfig;
import com.bravaren.business.R;
import com.bravaren.lingyang.common.AppLog;
import com.bravaren.lingyang.common.ToastUtil;
import com.bravaren.lingyang.common.UserPrefs;
import com.bravaren.lingyang.core.CoreHub;
import com.bravaren.lingyang.http.bean.CallRecordBean;
import com.bravaren.lingyang.http.bean.Voice2text;

import java.io.File;
import java.io.FileInputStream;

class CallHandler extends Handler {
  /**
   * Held strongly, so the activity stays reachable while any message for this handler is queued.
   */
  final CallActivity2 activity;

  CallHandler(CallActivity2 activity) {
    this.activity = activity;
  }

  @Override
  public void handleMessage(Message message) {
    super.handleMessage(message);
    switch(message.what) {
      // Unknown what values are ignored.
      default:
        return;
      // Message 0 hands each timer tick to tickCallTime; nothing in this handler reposts it.
      case 0:
        this.activity.tickCallTime();
        return;
      // Message 3 acts only in answer mode 2: it prepares replyFileName in a fresh MediaPlayer and
      // streams the same file into the call as microphone input.
      case 3:
        AppLog.warn("CallActivity", "MSG_LIUYAN_MODE");
        if(CallActivity2.answerMode != 2) {
          return;
        }

        // The speaker goes on here and is turned off again before the file streams, so the step
        // ends with the speaker off.
        CallActivity2.voiceCore.setSpeaker(true);
        // stopMediaPlayer runs before a new MediaPlayer replaces the field.
        this.activity.stopMediaPlayer();
        this.activity.mediaPlayer = new MediaPlayer();
        // voiceCore.getFileName is tried first; if that file is missing, the same name under the
        // cache directory is used without a further check.
        this.activity.cachePath = CallActivity2.voiceCore.getFileName(this.activity.replyFileName);
        this.activity.tempFile = new File(this.activity.cachePath);
        if(this.activity.tempFile.exists()) {
          AppLog.warn("testdev", "liuyanFile.exists");
        } else {
          this.activity.cachePath = this.activity.getCacheDir().getAbsolutePath() + "/" + this.activity.replyFileName;
          this.activity.tempFile = new File(this.activity.cachePath);
        }

        // If the file cannot be opened or prepared, the catch only prints the error and the mute
        // and speaker changes below still run.
        try (FileInputStream stream = new FileInputStream(this.activity.tempFile)) {
          this.activity.mediaPlayer.setDataSource(stream.getFD());
          this.activity.mediaPlayer.prepare();
        } catch (Exception e) {
          e.printStackTrace();
        }

        this.activity.mediaPlayer.getDuration();
        // The mic is unmuted and the speaker turned off, with the muted and speakerOn flags and
        // their icons kept in step.
        CallActivity2.voiceCore.setMute(false);
        this.activity.muted = false;
        this.activity.imgMute.setImageResource(R.drawable.icon_callpage_mute);
        this.activity.tvMuteTip.setVisibility(View.INVISIBLE);
        CallActivity2.voiceCore.setSpeaker(false);
        this.activity.speakerOn = false;
        this.activity.imgLouder.setImageResource(R.drawable.icon_callpage_speaker);
        CallActivity2.voiceCore.StartPlayingFileAsMicrophone(this.activity.cachePath);
        return;
      // Message 4 acts only in answer mode 2: it stops local playback, mutes the mic, opens a
      // CallRecordBean with callType 1 and starts voiceCore's call recording.
      case 4:
        AppLog.info("testdev", "MSG_START_RECORD" + CallActivity2.answerMode);
        if(CallActivity2.answerMode != 2) {
          return;
        } else {
          this.activity.stopMediaPlayer();
          CallActivity2.voiceCore.setMute(true);
          this.activity.muted = true;
          this.activity.imgMute.setImageResource(R.drawable.icon_callpage_mute_pressed);
          this.activity.callRecord = new CallRecordBean();
          this.activity.callRecord.setStartTime(System.currentTimeMillis());
          this.activity.callRecord.setCallType(1);
          // The number is taken from the on-screen text, not from currentNumber.
          this.activity.callRecord.setNumber(this.activity.tvNumber.getText().toString());
          this.activity.recordFile = CallActivity2.voiceCore.callRecord();
          // finishOnEnd stays true until message 5 clears it.
          this.activity.finishOnEnd = true;
          return;
        }
      // Message 5 always stops the auto-answer recording but fills and dispatches the record as
      // event 805 only when message 4 created one, whose recordFile it needs.
      case 5:
        AppLog.info("testdev", "MSG_STOP_RECORD");
        CallActivity2.voiceCore.stopAutoAnswerRecording();
        if(this.activity.callRecord != null) {
          AppLog.info("testdev", "MSG_STOP_RECORD:" + this.activity.recordFile.getAbsolutePath());
          this.activity.callRecord.setEndTime(System.currentTimeMillis());
          this.activity.callRecord.setFilePath(this.activity.recordFile.getAbsolutePath());
          // Whole seconds minus the play delay. Example: elapsedSeconds 30 and playDuration 5999
          // give 30 - 5 = 25.
          this.activity.callRecord.setDuration(this.activity.elapsedSeconds - this.activity.playDuration / 1000);
          CoreHub.getInstance().dispatchEvent(805, this.activity.callRecord);
        }

        this.activity.finishOnEnd = false;
        return;
      // Message 7 follows the clip from 12 or 13: if sendingVoice is still set it stops the local
      // player and clears the flag, and scheduleVoiceUpload runs either way.
      case 7:
        AppLog.trace("MSG_BAIDU_VOICE" + this.activity.muteState);
        if(this.activity.sendingVoice) {
          this.activity.stopMediaPlayer();
          this.activity.sendingVoice = false;
        }

        this.activity.scheduleVoiceUpload();
        return;
      case 8:
        AppLog.warn("CallActivity", "MSG_REFUSE_CALL");
        // The refusal file plays into the call, and message 9 ends the call after playDuration.
        this.activity.voiceBusy = true;
        CallActivity2.voiceCore.StartPlayingFileAsMicrophone(this.activity.playFilePath);
        this.activity.callHandler.sendEmptyMessageDelayed(9, this.activity.playDuration);
        return;
      // Message 9 finishes a refusal: file playback stops, any player is released, playDuration
      // and playFilePath are reset for later steps, and the call ends as a normal end.
      case 9:
        CallActivity2.voiceCore.StopPlayingFileAsMicrophone();
        if(this.activity.mediaPlayer != null) {
          this.activity.mediaPlayer.release();
          this.activity.mediaPlayer = null;
        }

        this.activity.playDuration = 0;
        this.activity.playFilePath = "";
        this.activity.endCall(SipConfig.reasonNormalEnd);
        return;
      case 10:
        AppLog.warn("CallActivity", "MSG_TXT2VOICE" + CallActivity2.answerMode);
        // The mic is unmuted before the file plays into the call. Message 11 applies muteState
        // after playDuration.
        CallActivity2.voiceCore.setMute(false);
        this.activity.muted = false;
        this.activity.imgMute.setImageResource(R.drawable.icon_callpage_mute);
        this.activity.tvMuteTip.setVisibility(View.INVISIBLE);
        CallActivity2.voiceCore.StartPlayingFileAsMicrophone(this.activity.playFilePath);
        // replyBusy stays set until message 11 runs.
        this.activity.replyBusy = true;
        this.activity.callHandler.sendEmptyMessageDelayed(11, this.activity.playDuration);
        return;
      case 11:
        AppLog.trace("MSG_TXT2VOICE_EDN" + this.activity.muteState + "--isAdded:" + this.activity.listening);
        // Outside answer modes 2, 3 and 4, muteState 1 mutes, 2 unmutes and any other value leaves
        // the state as is. Inside those modes, any other value mutes.
        if(CallActivity2.answerMode != 4 && CallActivity2.answerMode != 2 && CallActivity2.answerMode != 3) {
          if(this.activity.muteState == 1) {
            this.activity.muted = true;
            CallActivity2.voiceCore.setMute(true);
            this.activity.tvMuteTip.setVisibility(View.VISIBLE);
            this.activity.imgMute.setImageResource(R.drawable.icon_callpage_mute_pressed);
          } else if(this.activity.muteState == 2) {
            this.activity.muted = false;
            CallActivity2.voiceCore.setMute(false);
            this.activity.tvMuteTip.setVisibility(View.INVISIBLE);
            this.activity.imgMute.setImageResource(R.drawable.icon_callpage_mute);
          }
        } else if(this.activity.muteState == 1) {
          this.activity.muted = true;
          CallActivity2.voiceCore.setMute(true);
          this.activity.tvMuteTip.setVisibility(View.VISIBLE);
          this.activity.imgMute.setImageResource(R.drawable.icon_callpage_mute_pressed);
        } else if(this.activity.muteState == 2) {
          this.activity.muted = false;
          CallActivity2.voiceCore.setMute(false);
          this.activity.tvMuteTip.setVisibility(View.INVISIBLE);
          this.activity.imgMute.setImageResource(R.drawable.icon_callpage_mute);
        } else {
          this.activity.muted = true;
          CallActivity2.voiceCore.setMute(true);
          this.activity.tvMuteTip.setVisibility(View.VISIBLE);
          this.activity.imgMute.setImageResource(R.drawable.icon_callpage_mute_pressed);
        }

        // replyBusy is cleared whichever branch ran above.
        this.activity.replyBusy = false;
        return;
      // Message 12 plays meetingFileName both through a local MediaPlayer and into the call as
      // microphone input, adds a fixed text entry to the transcript, and posts message 7 once the
      // clip should be done.
      case 12:
        AppLog.trace("MSG_METTING_MODE");
        this.activity.stopMediaPlayer();
        this.activity.mediaPlayer = new MediaPlayer();
        // Lookup order is voiceCore.getFileName, then the cache directory; when neither opens, the
        // catch prints the error and the steps below still run.
        String meetingFilePath = CallActivity2.voiceCore.getFileName(this.activity.meetingFileName);
        File meetingFile = new File(meetingFilePath);
        if(!meetingFile.exists()) {
          meetingFilePath = this.activity.getCacheDir().getAbsolutePath() + "/" + this.activity.meetingFileName;
          meetingFile = new File(meetingFilePath);
        }

        try (FileInputStream stream = new FileInputStream(meetingFile)) {
          this.activity.mediaPlayer.setDataSource(stream.getFD());
          this.activity.mediaPlayer.prepare();
          this.activity.mediaPlayer.setLooping(false);
          this.activity.mediaPlayer.start();
        } catch (Exception e) {
          e.printStackTrace();
        }

        // The clip length in milliseconds sets both the entry's duration and the delay for message
        // 7; a 4200 ms clip posts 7 after 4200 ms.
        int meetingDuration = this.activity.mediaPlayer.getDuration();
        Voice2text meetingText = new Voice2text("" + System.currentTimeMillis(), 2, "您好！机主正在会议中，不方便说话，但可以听到您的讲话，请讲.", this.activity.callLogType, "", meetingDuration, this.activity.currentNumber, System.currentTimeMillis());
        meetingText.setNumber(this.activity.currentNumber);
        meetingText.setCallType(this.activity.callLogType);
        meetingText.setCallid(this.activity.sessionId);
        // Only answer modes 3 and 4 attach the file path and dispatch the entry as event 810;
        // other modes just list it.
        if(CallActivity2.answerMode == 4 || CallActivity2.answerMode == 3) {
          meetingText.setFilePath(meetingFilePath);
          CoreHub.getInstance().dispatchEvent(810, meetingText);
        }

        this.activity.voiceList.add(meetingText);
        this.activity.voiceAdapter.onVoiceUpdated(meetingText);
        // Scrolling to the last index keeps the new entry in view.
        this.activity.recyVoce2text.scrollToPosition(this.activity.voiceAdapter.getItemCount() - 1);
        CallActivity2.voiceCore.setMute(false);
        this.activity.muted = false;
        this.activity.imgMute.setImageResource(R.drawable.icon_callpage_mute);
        this.activity.tvMuteTip.setVisibility(View.INVISIBLE);
        CallActivity2.voiceCore.StartPlayingFileAsMicrophone(meetingFilePath);
        // sendingVoice lets message 7 know the local player may still be playing.
        this.activity.sendingVoice = true;
        AppLog.trace("MSG_METTING_MODE" + meetingDuration);
        this.activity.callHandler.sendEmptyMessageDelayed(7, meetingDuration);
        return;
      // Message 13 mirrors 12 for the AI prompt, except that aiVoicePath is tried as given before
      // voiceCore.getFileName, and the entry's text is aiStartWord.
      case 13:
        AppLog.warn("CallActivity", "MSG_AI_MODE" + this.activity.aiVoicePath + "aiTxt:" + this.activity.aiStartWord);
        this.activity.stopMediaPlayer();
        this.activity.mediaPlayer = new MediaPlayer();
        String aiPath = this.activity.aiVoicePath;
        File aiFile = new File(this.activity.aiVoicePath);
        if(!aiFile.exists()) {
          aiPath = CallActivity2.voiceCore.getFileName(this.activity.aiVoicePath);
          aiFile = new File(aiPath);
        }

        try (FileInputStream stream = new FileInputStream(aiFile)) {
          this.activity.mediaPlayer.setDataSource(stream.getFD());
          this.activity.mediaPlayer.prepare();
          this.activity.mediaPlayer.setLooping(false);
          this.activity.mediaPlayer.start();
        } catch (Exception e) {
          e.printStackTrace();
        }

        // aiDuration drives both the entry's duration and the delay before message 7.
        int aiDuration = this.activity.mediaPlayer.getDuration();
        Voice2text aiVoiceText = new Voice2text("" + System.currentTimeMillis(), System.currentTimeMillis(), 2, this.activity.aiStartWord);
        aiVoiceText.setDuration(aiDuration);
        aiVoiceText.setCallType(this.activity.callLogType);
        aiVoiceText.setNumber(this.activity.currentNumber);
        aiVoiceText.setCallid(this.activity.sessionId);
        // As in message 12, event 810 with the file path goes out only in answer modes 3 and 4.
        if(CallActivity2.answerMode == 4 || CallActivity2.answerMode == 3) {
          aiVoiceText.setFilePath(aiPath);
          CoreHub.getInstance().dispatchEvent(810, aiVoiceText);
        }

        this.activity.voiceList.add(aiVoiceText);
        this.activity.voiceAdapter.onVoiceUpdated(aiVoiceText);
        this.activity.recyVoce2text.scrollToPosition(this.activity.voiceAdapter.getItemCount() - 1);
        CallActivity2.voiceCore.setMute(false);
        this.activity.muted = false;
        this.activity.imgMute.setImageResource(R.drawable.icon_callpage_mute);
        this.activity.tvMuteTip.setVisibility(View.INVISIBLE);
        CallActivity2.voiceCore.StartPlayingFileAsMicrophone(aiPath);
        this.activity.sendingVoice = true;
        AppLog.warn("CallActivity", "MSG_AI_MODE" + aiDuration);
        this.activity.callHandler.sendEmptyMessageDelayed(7, aiDuration);
        return;
      case 14:
        // Without a transferContact, only a toast names the stored transfer number. The activity
        // finishes in both cases.
        if(this.activity.transferContact != null) {
          this.activity.showTransferToast(this.activity.transferContact);
        } else {
          ToastUtil.showToast("已将通话转接给 " + UserPrefs.getTurnCallNumber());
        }

        this.activity.finish();
        return;
      // Message 15 dispatches event 374 with transferNumber wrapped in asterisks, so 1234 becomes
      // *1234*, then posts 14 after 2000 ms to report the transfer and finish.
      case 15:
        CoreHub.getInstance().dispatchEvent(374, "*" + this.activity.transferNumber + "*");
        this.activity.callHandler.sendEmptyMessageDelayed(14, 2000L);
        return;
      // Message 16 only dismisses the loading view; being last, it needs no return.
      case 16:
        this.activity.dismissLoading();
    }
  }
}
