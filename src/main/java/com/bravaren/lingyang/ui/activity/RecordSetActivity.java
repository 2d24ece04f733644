/*
 * Shows call recordings in a list, filters them by a start date, an end date and the etFenji text,
 * deletes the selected rows, and plays one recording at a time. The list comes through CoreHub:
 * onCreate dispatches event 806, and handleUIEvent takes the payload of event 807 as the new list.
 * Playback state is held in selectedRecord, currentRecord, lastPlayedRecord and a single
 * MediaPlayer. togglePlayback decides whether to start or stop, and startPlayback swaps in a fresh
 * player. stopPlayback resets all of this state and also runs on pause, before a search and before
 * a delete.
 */
package com.bravaren.lingyang.ui.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bravaren.business.R;
import com.bravaren.lingyang.calllog.CallRecordManager;
import com.bravaren.lingyang.common.AppUtils;
import com.bravaren.lingyang.common.ToastUtil;
import com.bravaren.lingyang.core.CoreHub;
import com.bravaren.lingyang.http.bean.CallRecordBean;
import com.bravaren.lingyang.ui.adapter.AdapterCallRecord;
import com.bravaren.lingyang.ui.view.CustomDialog;
import mlxy.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class RecordSetActivity extends BaseTitleActivity {

    private AdapterCallRecord adapter;
    /**
     * Backing list for the adapter. It is replaced as a whole by a non-empty search result or by
     * an event-807 payload and is never edited in place here.
     */
    ArrayList<CallRecordBean> records = new ArrayList<>();
    @BindView(R.id.recy_recoedlist) RecyclerView recyRecoedlist;
    @BindView(R.id.iv_white_back) ImageView ivWhiteBack;
    @BindView(R.id.tv_start) TextView tvStart;
    @BindView(R.id.tv_end) TextView tvEnd;
    @BindView(R.id.et_fenji) EditText etFenji;
    @BindView(R.id.btn_search) Button btnSearch;
    @BindView(R.id.btn_all) Button btnAll;
    @BindView(R.id.btn_del) Button btnDel;
    /**
     * Read by togglePlayback, which expects it to be set before it is called; nothing in this
     * class assigns it.
     */
    CallRecordBean selectedRecord;
    /**
     * Record whose audio the current MediaPlayer holds, or null when nothing is playing;
     * togglePlayback compares ids with it to choose between stopping and starting.
     */
    private CallRecordBean currentRecord;
    private MediaPlayer mediaPlayer;
    /**
     * Record from the last successful start; when a different record starts, startPlayback clears
     * this one's flags so the list shows only one row as playing.
     */
    private CallRecordBean lastPlayedRecord;
    /**
     * Created once and attached again to every new MediaPlayer that startPlayback builds.
     */
    private MediaPlayer.OnCompletionListener completionListener = new RecordPlayCompletionListener(this) ;

    /**
     * Example: tapping record id 5 while id 5 plays stops it; tapping id 7 while id 5 plays
     * switches to 7; a record with an empty file path changes nothing.
     */
    final void togglePlayback() {
        //播放录音
        if (TextUtils.isEmpty(selectedRecord.getFilePath())) {
            return;
        }
        if (currentRecord != null) {
            //当前录音正在播放
            if (selectedRecord.getId() == currentRecord.getId()) {
                //停止播放
                stopPlayback();
                return;
            }
        }
        // The row is marked as playing and the list is refreshed before the player is built, so
        // the status shows even during the wait in startPlayback.
        currentRecord = selectedRecord;
        currentRecord.setPlayStatus(1);
        adapter.notifyDataSetChanged();
        startPlayback();
    }

    /**
     * Order matters: reset the previous row, release the old player, then build, prepare and start
     * a new one. Any exception, such as an unreadable file, ends in stopPlayback, which clears all
     * playback state.
     */
    private void startPlayback() {
        try {
            // Compared with equals, so restarting the same record skips this reset.
            if(lastPlayedRecord!=null&&!lastPlayedRecord.equals(currentRecord)){
                lastPlayedRecord.setPlayStatus(0);
                lastPlayedRecord.setCurrentPlayPosition(0);
                lastPlayedRecord.setPlaying(false);
                lastPlayedRecord=null;
                adapter.notifyDataSetChanged();
            }
            if (mediaPlayer != null) {
                mediaPlayer.stop();
                mediaPlayer.release();
            }
            // Blocks the calling thread for half a second between releasing the old player and
            // creating the new one.
            Thread.sleep(500);
            Uri uri = Uri.parse("file://" + currentRecord.getFilePath());
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setDataSource(this, uri);
            mediaPlayer.setLooping(false);
            // Prepares synchronously, so getDuration below already returns the length in
            // milliseconds.
            mediaPlayer.prepare();
            mediaPlayer.start();
            mediaPlayer.setOnCompletionListener(completionListener);
            currentRecord.setPlaying(true);
            currentRecord.setPlayStatus(1);
            currentRecord.setCurrentPlayPosition(0);
            currentRecord.setMaxPlayDuration(mediaPlayer.getDuration());
            lastPlayedRecord=currentRecord;
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
            stopPlayback();
        }
    }

    /**
     * Works even when no player exists. Reset and then release frees the player, and nulling both
     * record fields lets the next togglePlayback start from scratch.
     */
    final void stopPlayback() {
        try {
            if (mediaPlayer != null) {
                mediaPlayer.reset();
                mediaPlayer.release();
            }
            mediaPlayer = null;
            if (currentRecord != null) {
                currentRecord.setPlaying(false);
                currentRecord.setPlayStatus(0);
                currentRecord.setCurrentPlayPosition(0);
            }
            currentRecord = null;
            lastPlayedRecord=null;
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
        } finally {

        }
    }

    @Override
    public void registerEvents() {
        // Adds the same instance that unregisterEvents removes.
        CoreHub.getInstance().addListener(this);
    }

    @Override
    public void unregisterEvents() {
        CoreHub.getInstance().removeListener(this);
    }


    @Override
    protected void initContent() {
        AppUtils.hideSoftInput((Context) this, etFenji);
        setTitleVisible(false);
        titleText.setText("录音（ 本机 ）");
        LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.setOrientation(LinearLayoutManager.VERTICAL);//列表从竖直方向(上下)排列
        recyRecoedlist.setLayoutManager(llm);
        adapter = new AdapterCallRecord(this);
        // The adapter receives the records list object itself, which is still empty at this point.
        adapter.setData(records);
        recyRecoedlist.setAdapter(adapter);
        adapter.setListener(new RecordSetItemListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sends event 806 with no data after the base setup; the list is filled only when
        // handleUIEvent later receives 807.
        CoreHub.getInstance().dispatchEvent(806, null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases the player whenever the screen leaves the foreground, so audio does not keep
        // playing in the background.
        stopPlayback();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_record_set;
    }

    /**
     * 按下时隐藏软键盘
     */
    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Only the initial press hides the keyboard; move and up events pass straight through.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        return super.onTouchEvent(motionEvent);
    }

    @OnClick({R.id.iv_white_back, R.id.tv_start, R.id.tv_end, R.id.btn_search, R.id.btn_del, R.id.btn_all})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_all:
                adapter.toggleSelectAll();
                break;
            case R.id.iv_white_back:
                finish();
                break;
            case R.id.btn_del:
                // Playback is stopped before asking, so a recording chosen for deletion is no
                // longer open in the player.
                stopPlayback();
                ArrayList<CallRecordBean> selectedItems = adapter.getSelectedItems();
                if (CollectionUtils.isNotEmpty(selectedItems)) {
                    CustomDialog.createAlertDialog(this, "提示", "确定要删除录音", "确定",
                            new RecordDeleteConfirmListener(this,selectedItems), "取消", null, false);
                } else {
                    ToastUtil.showToast("请选择要删除的录音");
                }
                break;
            case R.id.btn_search:
                stopPlayback();
                // Both dates are required, while the etFenji text may be empty and is passed on as
                // it is.
                if (TextUtils.isEmpty(tvStart.getText().toString())
                        || TextUtils.isEmpty(tvEnd.getText().toString())) {
                    ToastUtil.showToast("请输入日期");
                    return;
                }
                ArrayList<CallRecordBean> list = CallRecordManager.getInstance().filterCallRecords(tvStart.getText().toString(), tvEnd.getText().toString(), etFenji.getText().toString());
                // records keeps its old content unless CollectionUtils.isNotEmpty(list) holds, while the adapter always
                // shows list.
                if (CollectionUtils.isNotEmpty(list)) {
                    records = list;
                }
                adapter.setData(list);
                break;
            case R.id.tv_start:
                // The picker always opens on today's date, not on the date already shown in the
                // field.
                Calendar calendar = Calendar.getInstance(Locale.CHINA);
                // The 0 goes to DatePickerDialog's theme argument, which selects the default
                // theme.
                showDatePicker(this, 0, tvStart, calendar);
                break;
            case R.id.tv_end:
                calendar = Calendar.getInstance(Locale.CHINA);
                showDatePicker(this, 0, tvEnd, calendar);
                break;
        }
    }

     @Override
     public void handleUIEvent (Object sender,int resId, final Object data){
        switch (resId) {
            case 807:
                if (data != null) {
                    // Unchecked cast, so the payload must be an ArrayList of CallRecordBean; a
                    // null payload leaves the list unchanged.
                    records = (ArrayList<CallRecordBean>) data;
                    adapter.setData(records);
                }
                break;
        }
    }

    private void showDatePicker(Activity context, int type, TextView dateText, Calendar calendar) {
        // Calendar.MONTH is zero-based, which matches the month argument that DatePickerDialog
        // expects.
        DatePickerDialog dpd = new DatePickerDialog(context, type, new RecordDateSetListener(this,dateText), calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        // The negative button is relabelled and given RecordDateClearListener, bound to the same
        // TextView as the date listener.
        dpd.setButton(DialogInterface.BUTTON_NEGATIVE, "清除", new RecordDateClearListener(this,dateText));
        dpd.show();
    }
}
