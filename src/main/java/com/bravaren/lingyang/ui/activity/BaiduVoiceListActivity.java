/*
 * Lists locally recorded voice-to-text entries and lets the user narrow them by a date range and
 * the etFenji text, select them, and delete them after confirmation. The list starts empty:
 * onCreate dispatches event 808 through CoreHub, and the list is filled when handleUIEvent
 * receives event 811 with a non-null ArrayList. Search results, select-all and deletion all go
 * through the adapter. The two date text views are filled by a DatePickerDialog built in
 * showDatePicker.
 */
package com.bravaren.lingyang.ui.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bravaren.business.R;
import com.bravaren.lingyang.calllog.VoiceRecordManager;
import com.bravaren.lingyang.common.AppLog;
import com.bravaren.lingyang.common.AppUtils;
import com.bravaren.lingyang.common.ToastUtil;
import com.bravaren.lingyang.core.CoreHub;
import com.bravaren.lingyang.http.bean.Voice2text;
import com.bravaren.lingyang.ui.adapter.AdapterBaiduRecord;
import com.bravaren.lingyang.ui.view.CustomDialog;
import mlxy.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class BaiduVoiceListActivity extends BaseTitleActivity {

    /**
     * Replaced as a whole by the event 811 data and by non-empty search results.
     */
    ArrayList<Voice2text> voiceList = new ArrayList<>();
    private AdapterBaiduRecord adapter;
    Voice2text currentVoice;
    @BindView(R.id.iv_white_back)
    ImageView ivWhiteBack;
    @BindView(R.id.tv_start)
    TextView tvStart;
    @BindView(R.id.tv_end)
    TextView tvEnd;
    @BindView(R.id.et_fenji)
    EditText etFenji;
    @BindView(R.id.btn_search)
    Button btnSearch;
    @BindView(R.id.recy_recoedlist)
    RecyclerView recyRecoedlist;
    @BindView(R.id.btn_all)
    Button btnAll;
    @BindView(R.id.btn_del)
    Button btnDel;
    @BindView(R.id.ll_empty)
    RelativeLayout llEmpty;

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
        // Hides the soft keyboard for etFenji before the rest of the screen is set up.
        AppUtils.hideSoftInput((Context) this, etFenji);
        setTitleVisible(false);
        titleText.setText("本地录音记录");
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        recyRecoedlist.setLayoutManager(manager);
        adapter = new AdapterBaiduRecord(this);
        adapter.setData(voiceList);
        recyRecoedlist.setAdapter(adapter);
        adapter.setListener(new BaiduVoiceListItemClickListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sent after super.onCreate. The list itself is filled only through the 811 case in
        // handleUIEvent, not here.
        CoreHub.getInstance().dispatchEvent(808, null);
        setStatusBarStyle();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void handleUIEvent(Object sender, int event, Object data) {
        // For event 811, a payload that is not an ArrayList throws ClassCastException at the cast,
        // and element types are not checked. Null data leaves the screen as it was.
        switch (event) {
            case 811:
                if (data != null) {
                    voiceList = (ArrayList<Voice2text>) data;
                    AppLog.warn("baidu", "recordBeanList:" + voiceList.size());
                    adapter.setData(voiceList);
                    // The empty placeholder is shown only when the delivered list is empty.
                    if (CollectionUtils.isEmpty(voiceList)) {
                        llEmpty.setVisibility(View.VISIBLE);
                    } else {
                        llEmpty.setVisibility(View.GONE);
                    }
                }
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_record_baidulist;
    }

    @OnClick({R.id.iv_white_back, R.id.tv_start, R.id.tv_end, R.id.btn_search, R.id.btn_all, R.id.btn_del})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_white_back:
                finish();
                break;
            case R.id.tv_start:
                // Each picker opens on today's date, taken from a Calendar built for Locale.CHINA,
                // with theme id 0.
                Calendar startDate = Calendar.getInstance(Locale.CHINA);
                showDatePicker(this, 0, tvStart, startDate);
                break;
            case R.id.tv_end:
                Calendar endDate = Calendar.getInstance(Locale.CHINA);
                showDatePicker(this, 0, tvEnd, endDate);
                break;
            case R.id.btn_search:
                // Both dates must be set. The etFenji text may be empty and is passed on as it is.
                if (!TextUtils.isEmpty(tvStart.getText().toString())&&!TextUtils.isEmpty(tvEnd.getText().toString())) {
                    ArrayList<Voice2text> searchList = VoiceRecordManager.getInstance().filterRecords(tvStart.getText().toString(),
                          tvEnd.getText().toString(), etFenji.getText().toString());
                    // Non-empty results replace voiceList, while the adapter is given searchList
                    // in either case. So an empty result empties the display while voiceList keeps
                    // the earlier records, and llEmpty is not updated here.
                    if (CollectionUtils.isNotEmpty(searchList)) {
                        voiceList = searchList;
                    }
                    adapter.setData(searchList);
                } else {
                    ToastUtil.showToast("请输入日期");
                }
                break;
            case R.id.btn_all:
                adapter.toggleSelectAll();
                break;
            case R.id.btn_del:
                // The confirm dialog's listener receives this selection list, so the items to
                // delete are fixed when the dialog opens; the cancel button gets no listener.
                ArrayList<Voice2text> selectedItems = adapter.getSelectedItems();
                if (CollectionUtils.isNotEmpty(selectedItems)) {
                    CustomDialog.createAlertDialog(this, "提示", "确定要删除录音", "确定",
                          new BaiduVoiceListRecordClickListener(this, selectedItems),
                          "取消", null, false);

                } else {
                    ToastUtil.showToast("请选择要删除的录音");
                }
                break;
        }
    }

    /**
     * Calendar months start at 0, as DatePickerDialog expects, so the values pass straight
     * through: a Calendar on the fifth of March yields MONTH 2 and DAY_OF_MONTH 5. The chosen date
     * reaches tv through BaiduVoiceListDatePickerListener, and the negative button's
     * BaiduVoiceListClearDialogListener gets the same tv.
     */
    private void showDatePicker(Activity context, int themeResId, final TextView tv, Calendar calendar) {
        // 直接创建一个DatePickerDialog对话框实例，并将它显示出来
        DatePickerDialog datePickerDialog = new DatePickerDialog(context, themeResId,
              // 绑定监听器
              new BaiduVoiceListDatePickerListener(this, tv), calendar.get(Calendar.YEAR)
              , calendar.get(Calendar.MONTH)
              , calendar.get(Calendar.DAY_OF_MONTH));
        // 设置清除按钮
        datePickerDialog.setButton(DatePickerDialog.BUTTON_NEGATIVE, "清除"
              , new BaiduVoiceListClearDialogListener(this, tv));
        datePickerDialog.show();
    }
}
