/*
 * Lets the user set two audio stream volumes and the system default ringtone and notification
 * sound. initSubView reads the current system values into two seek bars and two labels. Dragging a
 * bar writes the volume straight to AudioManager. Tapping a row opens the system ringtone picker,
 * and its result comes back through onActivityResult, which writes the new default and refreshes
 * both labels. View fields are filled by the ButterKnife binding made in onCreateView and cleared
 * in onDestroyView.
 */
package com.bravaren.lingyang.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bravaren.business.R;
import com.bravaren.lingyang.WApplication;
import com.bravaren.lingyang.core.CoreHub;

public class VoiceSetFragment extends TabPageFragment {
    public static String TAG = "CallinSetFragment";
    @BindView(R.id.seeakbar_call)
    SeekBar seeakbarCall;
    @BindView(R.id.seeakbar_lingsheng)
    SeekBar seeakbarLingsheng;
    AudioManager audioManager;
    AudioManager amLingsheng;
    @BindView(R.id.tv_callin_voice)
    TextView tvCallinVoice;
    @BindView(R.id.ll_callin_voice)
    LinearLayout llCallinVoice;
    @BindView(R.id.tv_msg_voice)
    TextView tvMsgVoice;
    @BindView(R.id.ll_msg_voice)
    LinearLayout llMsgVoice;

    /**
     * Request codes passed to startActivityForResult in onViewClicked and matched in
     * onActivityResult; they must stay distinct so each picker result reaches its own branch.
     */
    public static final int ButtonRingtone = 1;
    public static final int ButtonNotification = 2;
    /**
     * Last known URIs of the ringtone and notification defaults, set in initSubView and replaced
     * in onActivityResult; the two labels are rebuilt from these.
     */
    Uri callUri;
    Uri msgUri;

    /**
     * Looks up the Ringtone for the URI and returns its display title, which is the text the two
     * labels show.
     */
    public String getRingtonName(Uri uri){
        return RingtoneManager.getRingtone(activity,uri).getTitle(activity);
    }

    @Override
    protected void registerListener() {
        CoreHub.getInstance().addListener(this);
    }

    @Override
    protected void unregisterListener() {
        CoreHub.getInstance().removeListener(this);
    }

    @Override
    protected int getContentView() {
        return R.layout.layout_setview_voice;
    }

    @Override
    protected void initSubView(View view) {
        // The bar runs from 0 to the stream's maximum and starts at the current volume, so one bar
        // step is one system volume step; for example, with a maximum of 5 and a current volume of
        // 3 the bar shows 3 of 5.
        audioManager = (AudioManager) activity.getSystemService(activity.AUDIO_SERVICE);
        int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL);// 通话通道最大音量值
        seeakbarCall.setMax(max);
        int index = audioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL);// 获取当前值
        seeakbarCall.setProgress(index);
        seeakbarCall.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
        {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar)
            {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar)
            {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,
                                          boolean fromUser)
            {
                // Only user drags are written back. The setProgress call below fires this listener
                // again with fromUser false, so this check also keeps that call from looping.
                if (fromUser)
                {
                    // 设置当前通话音量
                    audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, progress, 0);
                    // 获取最新的值
                    int index = audioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL);
                    seekBar.setProgress(index);
                }
            }
        });

        // Same pattern as the call bar, for stream type 2, the same literal used for max, read and
        // write.
        amLingsheng = (AudioManager) activity.getSystemService(activity.AUDIO_SERVICE);
        int max_lingsheng = amLingsheng.getStreamMaxVolume(2);
        seeakbarLingsheng.setMax(max_lingsheng);
        int index_lingsheng = amLingsheng.getStreamVolume(2);
        seeakbarLingsheng.setProgress(index_lingsheng);
        seeakbarLingsheng.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
        {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar)
            {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar)
            {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,
                                          boolean fromUser)
            {
                if (fromUser)
                {
                    // 设置当前ring的值
                    amLingsheng.setStreamVolume(2, progress, 0);
                    // 获取最新的值
                    int index = amLingsheng.getStreamVolume(2);
                    seekBar.setProgress(index);
                }
            }
        });

        // The labels start with the titles of the current system defaults.
        callUri = RingtoneManager.getActualDefaultRingtoneUri(activity, RingtoneManager.TYPE_RINGTONE);
        msgUri = RingtoneManager.getActualDefaultRingtoneUri(activity, RingtoneManager.TYPE_NOTIFICATION);
        tvCallinVoice.setText(getRingtonName(callUri));
        tvMsgVoice.setText(getRingtonName(msgUri));
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the @BindView fields and the @OnClick handler from the returned view; initSubView
        // and onActivityResult rely on those fields, and unbinder is kept so onDestroyView can
        // clear them.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the bound view fields are null, so nothing may touch them until a new view
        // is bound.
        unbinder.unbind();
    }

    /**
     * CoreHub events arrive here through registerListener, but none of them changes this screen.
     */
    @Override
    protected void handleUIEvent(Object sender, int action, Object param) {

    }

    @Override
    public void onSubPagePause() {

    }

    @Override
    public void onSubPageResume() {

    }

    @Override
    public boolean onBackKeyDown() {
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick returns here, so the fields, the system defaults, the labels and the
        // superclass handler are all left untouched.
        if (resultCode!= Activity.RESULT_OK){
            return;
        }
        switch (requestCode){
            case ButtonRingtone:{
                // If reading the picked URI or writing the default throws, the field falls back to
                // the current system default, so the label still shows what is set.
                try{
                    callUri = data.getParcelableExtra(
                            RingtoneManager.EXTRA_RINGTONE_PICKED_URI);
                    // Only a non-null pick is written as the new system default.
                    if (callUri!=null){
                        RingtoneManager.setActualDefaultRingtoneUri(activity, RingtoneManager.TYPE_RINGTONE,
                                callUri);
                    }
                }catch (Exception e){
                    callUri = RingtoneManager.getActualDefaultRingtoneUri(activity, RingtoneManager.TYPE_RINGTONE);
                }
                break;
            }
            case ButtonNotification:{
                try{
                    msgUri = data.getParcelableExtra(
                            RingtoneManager.EXTRA_RINGTONE_PICKED_URI);
                    if (msgUri!=null){
                        RingtoneManager.setActualDefaultRingtoneUri(WApplication.getInstance().getApplicationContext(), RingtoneManager.TYPE_NOTIFICATION,
                                msgUri);
                    }
                }catch (Exception e){
                    msgUri = RingtoneManager.getActualDefaultRingtoneUri(activity, RingtoneManager.TYPE_NOTIFICATION);
                }
                break;
            }
        }
        // Both labels are redrawn whichever branch ran, so an unknown request code just redraws
        // the current values.
        tvCallinVoice.setText(getRingtonName(callUri));
        tvMsgVoice.setText(getRingtonName(msgUri));
        super.onActivityResult(requestCode,resultCode,data);
    }

    @OnClick({R.id.ll_callin_voice, R.id.ll_msg_voice})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_callin_voice:
                // Opens the system picker limited to ringtones, with its own title; the answer
                // arrives in onActivityResult under ButtonRingtone.
                Intent intent = new Intent(RingtoneManager.ACTION_RINGTONE_PICKER);
                intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE,
                        RingtoneManager.TYPE_RINGTONE);
                intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TITLE,
                        "设置来电铃声");
                startActivityForResult(intent,ButtonRingtone);
                break;
            case R.id.ll_msg_voice:
                // The same picker limited to notification sounds, answered under
                // ButtonNotification.
                Intent intent1 = new Intent(RingtoneManager.ACTION_RINGTONE_PICKER);
                intent1.putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE,
                        RingtoneManager.TYPE_NOTIFICATION);
                intent1.putExtra(RingtoneManager.EXTRA_RINGTONE_TITLE,
                        "设置消息铃声");
                startActivityForResult(intent1,ButtonNotification);
                break;
        }
    }
}
