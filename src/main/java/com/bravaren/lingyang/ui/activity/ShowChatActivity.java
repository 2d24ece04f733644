/*
 * Chat-composing screen that binds its views, then hands the message input, emoji panel root, more
 * button and message list to an InputPanelController. From then on the controller shows and hides
 * the input panels. Panel visibility changes are reported to a ShowChatCallback built with this
 * activity. Tapping the receiver field closes any open panel before the field becomes focusable.
 */
package com.bravaren.lingyang.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.bravaren.business.R;
import com.bravaren.lingyang.common.InputPanelController;

public class ShowChatActivity extends BaseActivity {
    @BindView(R.id.iv_left_back)
    ImageView ivLeftBack;
    @BindView(R.id.et_receiver)
    EditText etReceiver;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_title)
    RelativeLayout llTitle;
    @BindView(R.id.iv_video)
    ImageView ivVideo;

    /**
     * Created in onCreate after binding; onViewClicked calls it, so it must exist before any click
     * arrives.
     */
    private InputPanelController inputPanel;

    @Override
    protected void setStatusBarColor() {
        StatusBarUtil.b(this, getResources().getColor(R.color.color_blue));
    }

    @Override
    public void handleUIEvent(Object source, int type, Object data) {

    }

    @Override
    public void registerEvents() {

    }

    @Override
    public void unregisterEvents() {

    }

    @BindView(R.id.rv_messageList)
    RecyclerView rvMessageList;
    @BindView(R.id.voice_text_switch_iv)
    ImageView voiceTextSwitchIv;
    @BindView(R.id.et_inputMessage)
    EditText etInputMessage;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.iv_take_pic)
    ImageView ivTakePic;
    @BindView(R.id.iv_pic)
    ImageView ivPic;
    @BindView(R.id.iv_voice)
    ImageView ivVoice;
    @BindView(R.id.ll_rootEmojiPanel)
    LinearLayout llRootEmojiPanel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_outer_call);
        // Binding has to come before the controller is built, because the controller receives
        // these bound views and would otherwise get nulls.
        ButterKnife.bind(this);

        inputPanel = new InputPanelController(this, etInputMessage, llRootEmojiPanel, ivMore, rvMessageList);
        // The callback holds this activity so it can react when the emoticon panel opens or
        // closes.
        inputPanel.setEmoticonPanelVisibilityChangeListener(new ShowChatCallback(ShowChatActivity.this));
    }

    @OnClick({R.id.et_receiver, R.id.iv_take_pic, R.id.iv_pic, R.id.iv_video, R.id.iv_voice})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.et_receiver:
                // Open panels are hidden first, then the receiver field is made focusable.
                inputPanel.hidePanels();
                etReceiver.setFocusable(true);
                break;
        }
    }
}
