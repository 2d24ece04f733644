/*
 * Shows the voice-to-text entries recorded for one call and plays their audio files one at a time.
 * launch passes the call id under the "logId" extra, and initContent reads it back and loads the
 * matching list from VoiceRecordManager into the adapter. initTitleBar toggles playback of
 * currentVoice, startPlayback builds a fresh MediaPlayer for playingVoice, and stopPlayback
 * releases it. All three share mediaPlayer, playingVoice and lastPlayedVoice, and they redraw the
 * list through the adapter after changing the play flags.
 */
package com.bravaren.lingyang.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bravaren.business.R;
import com.bravaren.lingyang.calllog.VoiceRecordManager;
import com.bravaren.lingyang.core.CoreHub;
import com.bravaren.lingyang.http.bean.Voice2text;
import com.bravaren.lingyang.ui.adapter.AdapterVoiceTextDesc;

import java.util.ArrayList;

public class BaiduVoiceDescActivity extends BaseTitleActivity {
   private AdapterVoiceTextDesc adapter;
   /**
    * The entry being played or being started; null when nothing plays.
    */
   private Voice2text playingVoice;
   private MediaPlayer mediaPlayer;
   /**
    * The entry from the last successful start, which startPlayback uses to clear that entry's
    * flags when a different one begins.
    */
   private Voice2text lastPlayedVoice;
   private String logId;
   ArrayList<Voice2text> voiceList=new ArrayList<>();
   @BindView(R.id.iv_back)
   ImageView ivBack;
   @BindView(R.id.iv_close)
   ImageView ivClose;
   @BindView(R.id.recy_baiduvoice)
   RecyclerView recyBaiduvoice;
   Voice2text currentVoice;

   /**
    * The id is stored under the key "logId", which initContent reads back, so both places must use
    * the same key.
    */
   public static void launch(Context context, String callId) {
      Intent intent = new Intent(context, BaiduVoiceDescActivity.class);
      intent.putExtra("logId", callId);
      context.startActivity(intent);
   }

   /**
    * Requires currentVoice to be non-null, and ignores entries with an empty file path. Choosing
    * the entry that is already playing (same getId) stops it, so a second tap acts as a toggle.
    * Any other entry becomes playingVoice with status 1 before startPlayback runs.
    */
   final void initTitleBar() {
      if(!TextUtils.isEmpty(currentVoice.getFilePath())) {
         if(this.playingVoice != null && currentVoice.getId() == this.playingVoice.getId()) {
            stopPlayback();
         } else {
            this.playingVoice = currentVoice;
            this.playingVoice.setPlayStatus(1);
            adapter.notifyDataSetChanged();
            startPlayback();
         }
      }
   }

   private void startPlayback() {
      try {
         // The old entry's flags are reset only when a different entry starts, so restarting the
         // same entry keeps its state.
         if(this.lastPlayedVoice != null && !this.lastPlayedVoice.equals(this.playingVoice)) {
            this.lastPlayedVoice.setPlayStatus(0);
            this.lastPlayedVoice.setPlaying(false);
            this.lastPlayedVoice = null;
            adapter.notifyDataSetChanged();
         }

         if(this.mediaPlayer != null) {
            this.mediaPlayer.stop();
            this.mediaPlayer.release();
         }

         // Sleeps 500 ms on the calling thread between releasing the old player and creating the
         // new one.
         Thread.sleep(500L);
         Uri uri = Uri.parse("file://" + this.playingVoice.getFilePath());
         this.mediaPlayer = new MediaPlayer();
         this.mediaPlayer.setAudioStreamType(3);
         this.mediaPlayer.setDataSource(this, uri);
         this.mediaPlayer.setLooping(false);
         // prepare is synchronous, so start can follow at once; a missing or unreadable file
         // throws here and lands in the catch.
         this.mediaPlayer.prepare();
         this.mediaPlayer.start();
         this.mediaPlayer.setOnCompletionListener(this.completionListener);
         this.playingVoice.setPlaying(true);
         this.playingVoice.setPlayStatus(1);
         this.lastPlayedVoice = this.playingVoice;
         adapter.notifyDataSetChanged();
      } catch (Exception e) {
         e.printStackTrace();
         this.stopPlayback();
      }

   }

   /**
    * Can run repeatedly: a second call finds both the player and playingVoice null and only
    * refreshes the adapter. Exceptions are swallowed.
    */
   final void stopPlayback() {
      try {
         if(this.mediaPlayer != null) {
            this.mediaPlayer.reset();
            this.mediaPlayer.release();
         }

         this.mediaPlayer = null;
         if(this.playingVoice != null) {
            this.playingVoice.setPlaying(false);
            this.playingVoice.setPlayStatus(0);
         }

         this.playingVoice = null;
         this.lastPlayedVoice = null;
         adapter.notifyDataSetChanged();
      } catch (Exception e) {
      }

   }


   /**
    * Built when the activity is constructed, before any playback can start, and attached to each
    * new player in startPlayback.
    */
   private MediaPlayer.OnCompletionListener completionListener = new BaiduVoiceCompletionListener(this);

   @Override
   public void registerEvents() {
      CoreHub.getInstance().addListener(this);
   }

   @Override
   public void unregisterEvents() {
      CoreHub.getInstance().removeListener(this);
   }

   @Override
   protected void initContent() {
      setTitleVisible(false);
      logId = getIntent().getStringExtra("logId");
      // voiceList is replaced by whatever findByCallId returns for this id, and that list is what
      // the adapter receives.
      voiceList=VoiceRecordManager.getInstance().findByCallId(logId);
      LinearLayoutManager manager = new LinearLayoutManager(this);
      manager.setOrientation(RecyclerView.VERTICAL);
      recyBaiduvoice.setLayoutManager(manager);
      adapter = new AdapterVoiceTextDesc(this);
      adapter.setData(voiceList);
      recyBaiduvoice.setAdapter(adapter);
      adapter.setListener(new BaiduVoiceItemClickListener(this));
   }

   @Override
   public void handleUIEvent(Object sender, int event, Object data) {

   }

   @Override
   protected int getLayoutId() {
      return R.layout.activity_baiduvoice_desc;
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
   }

   @Override
   protected void onDestroy() {
      // Stops and releases the player before the base class runs its own teardown; onPause has
      // usually done this already, and the repeat call is harmless.
      stopPlayback();
      super.onDestroy();
   }

   @Override
   protected void onPause() {
      super.onPause();
      stopPlayback();
   }

   @Override
   public boolean onTouchEvent(MotionEvent event) {
      // Only touches that no child view consumed reach here; on ACTION_DOWN the soft keyboard is
      // hidden if some view holds focus.
      InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
      if (event.getAction() == MotionEvent.ACTION_DOWN) {
         if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
         }
      }
      return super.onTouchEvent(event);
   }

   @OnClick({R.id.iv_back, R.id.iv_close})
   public void onViewClicked(View view) {
      switch (view.getId()) {
         case R.id.iv_back:
            finish();
            break;
         case R.id.iv_close:
            finish();
            break;
      }
   }

}
