/*
 * Shows the details for one phone number: a header with name, number and location, and two stacked
 * lists, one for call records and one for video records, switched by two tabs. start packs a
 * CallLog2 into intent extras, and initContent reads them back, looking up a contact by number
 * when none was passed. initContent wires both RecyclerViews, posts a CallLogLoadTask on the
 * activity handler after 50 ms and selects the first tab. While registered with CoreHub,
 * handleUIEvent reposts that task on events 202 and 100, and on event 101 it appends a matching
 * CallLog2 to the call list when the record passes the call type filter.
 */
package com.bravaren.lingyang.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bravaren.business.R;
import com.bravaren.lingyang.calllog.BlackListManager;
import com.bravaren.lingyang.calllog.ContactManager;
import com.bravaren.lingyang.common.PhoneLocationDb;
import com.bravaren.lingyang.common.ToastUtil;
import com.bravaren.lingyang.core.CoreHub;
import com.bravaren.lingyang.http.bean.LContact;
import com.bravaren.lingyang.http.data.contact.CallLog2;
import com.bravaren.lingyang.ui.adapter.AdapterCalllogInfo;

import java.util.ArrayList;
import java.util.HashMap;

public class CallLogInfoActivity extends BaseTitleActivity {

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_adress)
    TextView tvAdress;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.iv_photo)
    ImageView ivPhoto;
    @BindView(R.id.iv_sendmsg)
    ImageView ivSendmsg;
    @BindView(R.id.iv_sendcall)
    ImageView ivSendcall;
    @BindView(R.id.iv_add)
    ImageView ivAdd;
    @BindView(R.id.recycler_calllogs)
    RecyclerView recyclerCalllogs;
    @BindView(R.id.ll_calllogdata)
    LinearLayout llCalllogdata;
    @BindView(R.id.tv_calllogs)
    TextView tvCalllogs;
    @BindView(R.id.tv_video_calllogs)
    TextView tvVideoCalllogs;
    @BindView(R.id.recycler_videologs)
    RecyclerView recyclerVideologs;

    /**
     * Contact shown in the header; it may arrive through the intent or be looked up by number, and
     * stays null when neither yields one.
     */
    LContact contact;
    /**
     * Record filter read from the k_type extra; it is 0 when the extra is absent, and 0 accepts
     * every record in handleUIEvent.
     */
    int callType;
    String irregNumber;

    String number;
    String remark;
    AdapterCalllogInfo callLogAdapter;
    private AdapterCalllogInfo videoLogAdapter;
    ArrayList<CallLog2> callRecords;
    HashMap<String, Object> extras;

    private ContactManager contactManager;
    BlackListManager locationManager;

    /**
     * Schedules a CallLogLoadTask on the activity handler after 50 ms; handleUIEvent calls this
     * again, so each such event queues another load.
     */
    private void initTitleBar() {
        getHandler().postDelayed(new CallLogLoadTask(this), 50);
    }


    @Override
    public void registerEvents() {
        // Registration lets CoreHub deliver events to handleUIEvent; unregisterEvents removes the
        // same instance.
        CoreHub.getInstance().addListener(this);
    }

    @Override
    public void unregisterEvents() {
        CoreHub.getInstance().removeListener(this);
    }

    private View.OnClickListener moreClickListener = new CallLogInfoMenuClickListener(this);

    @Override
    protected void initContent() {
        contactManager = ContactManager.getInstance();
        locationManager = BlackListManager.getInstance();

        titleText.setText("通话详情");
        super.titleLayout.setBackgroundColor(getResources().getColor(R.color.color_F1FFF8));
        super.rightIcon.setVisibility(View.VISIBLE);
        super.rightIcon.setImageResource(R.drawable.icon_topright_more);
        super.rightIcon.setOnClickListener(moreClickListener);

        // These keys match the ones start writes; a missing k_type reads as 0 and a missing
        // irreg_number reads as null.
        contact = (LContact) getIntent().getSerializableExtra("k_contact");
        number = getIntent().getStringExtra("k_number");
        callType = getIntent().getIntExtra("k_type", 0);
        irregNumber = getIntent().getStringExtra("irreg_number");

        if (contact == null && TextUtils.isEmpty(number)) {
            ToastUtil.showToast("该联系人不存在");
            finish();
        }

        // A lookup by number happens only when a number was passed without a contact; if it finds
        // nothing, the header shows the number as both name and number.
        if (contact == null && !TextUtils.isEmpty(number)) {
            contact = contactManager.findByNumber(number);
        }
        if (contact != null) {
            tvName.setText(contact.getName());
            tvNumber.setText(number);
            contact.getHeadPortrait();
        } else {
            tvName.setText(number);
            tvNumber.setText(number);
        }
        // The location is looked up from the raw number; the label is hidden only when a non-empty
        // result contains "未知" (unknown), so an empty result leaves the label visible but blank.
        String adress = PhoneLocationDb.getInstance().getLocation(number);
        if (!TextUtils.isEmpty(adress) && adress.contains("未知")) {
            tvAdress.setVisibility(View.GONE);
        } else {
            tvAdress.setVisibility(View.VISIBLE);
        }
        tvAdress.setText(adress);
        // Each list gets its own layout manager because a LinearLayoutManager can be attached to
        // only one RecyclerView; nested scrolling is disabled so the lists do not take part in
        // nested scrolling with an enclosing container.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerCalllogs.setLayoutManager(layoutManager);
        recyclerCalllogs.setNestedScrollingEnabled(false);
        callLogAdapter = new AdapterCalllogInfo(this);
        recyclerCalllogs.setAdapter(callLogAdapter);

        LinearLayoutManager layoutManager1 = new LinearLayoutManager(this);
        layoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerVideologs.setLayoutManager(layoutManager1);
        recyclerVideologs.setNestedScrollingEnabled(false);
        videoLogAdapter = new AdapterCalllogInfo(this);
        recyclerVideologs.setAdapter(videoLogAdapter);
        // switchTab(1) makes the call-record list the one shown first.
        initTitleBar();
        switchTab(1);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarStyle();

    }

    @OnClick({R.id.iv_add, R.id.iv_sendcall, R.id.iv_sendmsg, R.id.tv_number, R.id.tv_calllogs, R.id.tv_video_calllogs})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_add:
                // The contact's own number takes precedence over the extra; only a 15-character
                // value passes, and any other length shows a toast saying video calls are
                // unsupported for this number.
                String tel = contact != null ? contact.getNumber() : number;
                if (tel.toString().length() == 15) {
                } else {
                    Toast.makeText(this, "该号码不支持视频通话", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.iv_sendcall:
            case R.id.tv_number:
                // Both the call icon and the number text open MainActivity on its dial pad with
                // the number from the intent, not the contact's stored number.
                Intent intent = new Intent(this, MainActivity.class);
                intent.putExtra("number", number);
                intent.putExtra("dial_pad_page", true);
                startActivity(intent);
                break;
            case R.id.iv_sendmsg:
                Toast.makeText(this, "暂不支持发消息", Toast.LENGTH_SHORT).show();
                break;
            case R.id.tv_calllogs:
                switchTab(1);
                break;
            case R.id.tv_video_calllogs:
                switchTab(2);
                break;
        }
    }

    /**
     * Tab 1 shows the call list; any other value shows the video list, so exactly one list is
     * visible and only its label is marked selected.
     */
    private void switchTab(int i) {
        if (i == 1) {
            tvCalllogs.setSelected(true);
            tvVideoCalllogs.setSelected(false);
            recyclerCalllogs.setVisibility(View.VISIBLE);
            recyclerVideologs.setVisibility(View.GONE);
        } else {
            tvCalllogs.setSelected(false);
            tvVideoCalllogs.setSelected(true);

            recyclerCalllogs.setVisibility(View.GONE);
            recyclerVideologs.setVisibility(View.VISIBLE);
        }
    }


    /**
     * A null record is ignored; irreg_number is added only when the record has an original number,
     * otherwise irregNumber reads back as null.
     */
    public static void start(Context context, CallLog2 callLog,
                             int callType) {
        if (callLog == null) {
            return;
        }

        Intent intent = new Intent(context, CallLogInfoActivity.class);
        intent.putExtra("k_number", callLog.getNumber());
        if (callLog.hasOrginNumber()) {
            intent.putExtra("irreg_number", callLog.getOrginNumber());
        }
        intent.putExtra("k_contact", callLog.getlContact());
        intent.putExtra("k_type", callType);
        context.startActivity(intent);
    }

    @Override
    public void handleUIEvent(Object sender, int eventCode, Object data) {
        switch (eventCode) {
            // Event 202 retries the contact lookup only while no contact is known, then queues
            // another load.
            case 202:
                if (contact == null) {
                    contact = contactManager.findByNumber(number);
                }
                initTitleBar();
                break;
            case 101:
                if (data != null) {
                    CallLog2 cl = (CallLog2) data;
                    // A record is added only when CallLog2.match accepts this number and contact;
                    // the adapter is recreated here if it is null.
                    if (cl.match(number, contact)) {
                        if (callLogAdapter == null) {
                            callLogAdapter = new AdapterCalllogInfo(this);
                        }

                        // callType maps to record types: 0 takes every record, 1 takes type 3, 2
                        // takes type 1, and 3 takes type 2. With callType 2, a type 1 record is
                        // added and a type 3 record is dropped; any other callType adds nothing.
                        if (callType == 0 ||
                                (callType == 1 && cl.getType() == 3) ||
                                (callType == 2 && cl.getType() == 1) ||
                                (callType == 3 && cl.getType() == 2)) {
                            callLogAdapter.addItem(cl);
                        }

                    }
                }
                break;
            case 100:
                initTitleBar();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_call_log_info;
    }
}
