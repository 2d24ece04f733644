package com.bravaren.lingyang.common;

import android.media.MediaRecorder;

import com.bravaren.lingyang.core.CoreHub;
import com.bravaren.lingyang.http.bean.LContact;
import com.bravaren.lingyang.http.bean.UMsgLog;

import java.io.File;

/**
 * Records one voice message for RecordView into FileUtils.createVoiceFile(number) (AMR, named
 * after the number so deleteMatchingFiles finds it). stopRecording(true) sends it like ChatActivity
 * sends images: core event 339 (upload) and 333 (store, show); stopRecording(false) drops the file.
 */
public class VoiceRecorder {
    private static final String TAG = "VoiceRecorder";

    private final String number;
    private final String contactId;
    private final LContact contact;
    private MediaRecorder recorder;
    private File file;
    private long startTime;

    public VoiceRecorder(String number, String contactId, LContact contact) {
        this.number = number;
        this.contactId = contactId;
        this.contact = contact;
    }

    /** Marks the moment the recording starts; the message's duration is counted from here. */
    public void markRecording() {
        startTime = System.currentTimeMillis();
    }

    public void start() {
        file = FileUtils.createVoiceFile(number);
        recorder = new MediaRecorder();
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(file.getAbsolutePath());
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            AppLog.error(TAG, "start failed: " + e);
            recorder.release();
            recorder = null;
        }
    }

    public void stopRecording(boolean send) {
        boolean recorded = recorder != null;
        if (recorded) {
            try {
                recorder.stop();
            } catch (RuntimeException e) {
                // stop() throws when no audio was captured yet; the file is then unusable.
                recorded = false;
            }
            recorder.release();
            recorder = null;
        }
        if (file == null) {
            return;
        }
        if (!send || !recorded || file.length() == 0) {
            FileUtils.deleteFile(file.getAbsolutePath());
            return;
        }
        long now = System.currentTimeMillis();
        int seconds = (int) Math.max(1, Math.round((now - startTime) / 1000.0));
        UMsgLog msg = new UMsgLog();
        msg.setId(UMsgLog.generateMsgId());
        msg.setNumber(number);
        msg.setlContact(contact);
        msg.setContactId(contactId);
        msg.setTime(now);
        msg.setMsgtype(UMsgLog.MSY_TYPR_VOICE);
        msg.setType(UMsgLog.MSG_VOICE_SEND);
        msg.setDuration(seconds);
        msg.setContent(seconds + UMsgLog.VOICE_SUFFIX);
        msg.setFilepath(file.getAbsolutePath());
        msg.setSender(UserPrefs.getUserId());
        msg.setStatus(UMsgLog.STATUS_SEND);
        CoreHub.getInstance().dispatchEvent(339, msg);
        CoreHub.getInstance().dispatchEvent(333, msg);
        CoreHub.getInstance().notifyListeners(333, msg);
    }
}
