/*
 * Lists stored system notices and keeps their status up to date. initContent loads type-4 logs
 * from MessageLogManager only when the intent carries a k_message extra, gives them to
 * AdapterSysNoticeMsgs, and scrolls to the last one. Later, handleUIEvent with type 335 passes a
 * UMsgLog to updateMessageStatus. That method copies the status onto the listed log with the same
 * id and refreshes the adapter.
 */
package com.bravaren.lingyang.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.bravaren.business.R;
import com.bravaren.lingyang.calllog.MessageLogManager;
import com.bravaren.lingyang.http.bean.UMsgLog;
import com.bravaren.lingyang.ui.adapter.AdapterSysNoticeMsgs;

import java.util.ArrayList;

import mlxy.utils.CollectionUtils;

public class SystemNoticeActivity extends BaseTitleActivity {

    @BindView(R.id.recy_sysmsgs)
    RecyclerView recySysmsgs;
    private UMsgLog pushMessage;

    private MessageLogManager msgRepository;

    /**
     * Starts as an empty list so the adapter still gets a list when no k_message extra arrives.
     */
    private ArrayList<UMsgLog> msgs = new ArrayList<UMsgLog>();

    private AdapterSysNoticeMsgs adapter;

    private void updateMessageStatus(UMsgLog msgLog) {
        if (msgLog == null) {
            return;
        }
        // Only the first log with a matching id is updated. With no match nothing changes and the
        // adapter is not refreshed.
        for (UMsgLog message : msgs) {
            if (message.matchID(msgLog.getId())) {
                message.setStatus(msgLog.getStatus());
                adapter.notifyDataSetChanged();
                break;
            }

        }
    }

    private void scrollToBottom() {
        // Scrolls only when CollectionUtils.isNotEmpty(msgs) holds.
        if (CollectionUtils.isNotEmpty(msgs)) {
            LinearLayoutManager layoutManager = ((LinearLayoutManager) recySysmsgs.getLayoutManager());
            // Position size()-1 with offset 0 aligns the last notice to the top of the list; for
            // example, 5 notices scroll to index 4.
            layoutManager.scrollToPositionWithOffset(msgs.size() - 1, 0);
        }
    }

    @Override
    protected void initContent() {
        titleText.setText("系统通知");
        msgRepository = MessageLogManager.getInstance();
        pushMessage = (UMsgLog) getIntent().getSerializableExtra("k_message");
        // Without the extra, msgs stays the empty list and the screen shows no notices.
        if (pushMessage != null) {
            msgs = msgRepository.getLogsByType(4);
        }
        adapter = new AdapterSysNoticeMsgs(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // 1 is LinearLayoutManager.VERTICAL.
        layoutManager.setOrientation(1);
        recySysmsgs.setLayoutManager(layoutManager);
        recySysmsgs.setNestedScrollingEnabled(false);
        recySysmsgs.setAdapter(adapter);
        // setData runs after the layout manager is set, so scrollToBottom can read a
        // LinearLayoutManager from the list.
        adapter.setData(msgs);
        scrollToBottom();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void registerEvents() {

    }

    @Override
    public void unregisterEvents() {

    }

    @Override
    public void handleUIEvent(Object source, int type, Object data) {
        switch (type) {
            case 335:
                // A null payload is ignored; any other payload is cast to UMsgLog.
                if (data != null) {
                    updateMessageStatus((UMsgLog) data);
                }
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_system_notice;
    }
}
