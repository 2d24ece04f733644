/*
 * Shows a list of function entries fetched from the server in a RecyclerView, with a network
 * banner when the list cannot be shown. function() loads the list; for login type 2 it first adds
 * three local entries, then sorts the list and hands it to the adapter. getYunBalance() then
 * rewrites the balance entry's name in place. datalist is the shared state: the balance update,
 * the banner logic in refreshNet and the retry button all depend on whether it is empty. A
 * one-shot 6-second timer started in initSubView re-checks the banner, so if no list has loaded by
 * then the user gets a "刷新页面" retry button.
 */
package com.bravaren.lingyang.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import base.common.app.kit.ThreadUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bravaren.business.R;
import com.bravaren.lingyang.api.ApiClient;
import com.bravaren.lingyang.api.ResultCallback;
import com.bravaren.lingyang.calllog.ContactUtils;
import com.bravaren.lingyang.common.AppLog;
import com.bravaren.lingyang.common.AppUtils;
import com.bravaren.lingyang.common.UserPrefs;
import com.bravaren.lingyang.core.CoreHub;
import com.bravaren.lingyang.http.bean.FunctionBean;
import com.bravaren.lingyang.http.bean.YuBalanceResult;
import com.bravaren.lingyang.ui.activity.BaiduVoiceListActivity;
import com.bravaren.lingyang.ui.activity.PermissionListActivity;
import com.bravaren.lingyang.ui.activity.TurnCallSetActivity;
import com.bravaren.lingyang.ui.activity.WebActivity;
import com.bravaren.lingyang.ui.adapter.FunctionAdapter;

import com.tpermission.PermissionUtils;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import mlxy.utils.CollectionUtils;

public class NewFindFragment extends TabPageFragment {
    @BindView(R.id.rv_find)
    RecyclerView rvFind;
    Unbinder unbinder;
    LinkedHashMap<Integer, List<FunctionBean.DataBean.FunctionListBean>> paramMap = new LinkedHashMap<>();
    /**
     * Current function entries, null until the first response with code 200 and reassigned on
     * every such response, even an empty one; an empty or null list means nothing is on screen
     * yet.
     */
    List<FunctionBean.DataBean.FunctionListBean> datalist;
    @BindView(R.id.btn_netset)
    Button btnNetset;
    @BindView(R.id.rl_net)
    RelativeLayout rlNet;
    private FunctionAdapter functionAdapter;

    private Timer mTimer = null;
    private TimerTask mTimerTask = null;
    /**
     * Set true when the 6-second timer fires and false when a non-empty list arrives; the shown
     * code reads it only in onNetChange's trace log.
     */
    private boolean showRefresh = false;

    @Override
    protected int getContentView() {
        return R.layout.fragment_find;
    }

    /**
     * 功能项
     */
    private void function() {
        ApiClient.getFunctionConfig(new ResultCallback<FunctionBean>() {
            @Override
            public void onError(String errorMessage) {

            }

            @Override
            public void onSuccess(FunctionBean result) {
                // Errors and non-200 codes leave the current list and banner as they were, since
                // onError does nothing.
                if (result != null && result.getCode() == 200) {
                    datalist = result.getData().getFunctionList();
                    if (CollectionUtils.isNotEmpty(datalist)) {
                        // A non-empty list hides the banner; rlNet is checked because the response
                        // can arrive after onDestroyView has cleared the bound views.
                        showRefresh = false;
                        if (rlNet != null) {
                            rlNet.setVisibility(View.GONE);
                        }
                        //添加转接设置、本地录音记录、权限设置
                        if (UserPrefs.getLoginType() == 2) {
                            FunctionBean.DataBean.FunctionListBean turnCallSet = new FunctionBean.DataBean.FunctionListBean();
                            turnCallSet.setName("转接设置");
                            FunctionBean.DataBean.FunctionListBean localRecord = new FunctionBean.DataBean.FunctionListBean();
                            localRecord.setName("本地录音记录");
                            FunctionBean.DataBean.FunctionListBean permissionSetting = new FunctionBean.DataBean.FunctionListBean();
                            permissionSetting.setName("权限设置");
                            // Default positions used when the matching server entry is absent; the
                            // new entry then gets no copied groups or sort value.
                            int turnCallSetingIndex = 1;
                            int localRecordIndex = 2;
                            int permissionSettingIndex = 3;
                            // For each anchor name found, the new entry is placed just after it
                            // and takes its groups and a sort one higher, e.g. an anchor at index
                            // 4 with sort 7 gives insert index 5 and sort 8.
                            for (int i = 0; i < datalist.size(); i++) {
                                FunctionBean.DataBean.FunctionListBean fb = datalist.get(i);
                                if ("灵听设置".equals(fb.getName())) {
                                    turnCallSetingIndex = 1 + i;
                                    turnCallSet.setGroups(fb.getGroups());
                                    turnCallSet.setSort(fb.getSort() + 1);
                                }
                                if ("通话录音".equals(fb.getName())) {
                                    localRecordIndex = 1 + i;
                                    localRecord.setGroups(fb.getGroups());
                                    localRecord.setSort(fb.getSort() + 1);
                                }
                                if ("通话模版设置".equals(fb.getName())) {
                                    permissionSettingIndex = 1 + i;
                                    permissionSetting.setGroups(fb.getGroups());
                                    permissionSetting.setSort(fb.getSort() + 1);
                                }
                            }
                            datalist.add(turnCallSetingIndex, turnCallSet);
                            datalist.add(localRecordIndex, localRecord);
                            datalist.add(permissionSettingIndex, permissionSetting);
                        }
                        // The final order comes from this comparator, so the insert positions
                        // above only set the starting order.
                        Collections.sort(datalist, ContactUtils.functionOrderComparator);
                        functionAdapter.setData(datalist);
                    }
                }
            }
        }, "");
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
    protected void handleUIEvent(Object sender, int id, Object param) {
        // Event 803 from CoreHub reloads the function list; other ids are ignored.
        switch (id) {
            case 803:
                function();
                break;
        }
    }

    @Override
    protected void initSubView(View view) {
        // The adapter must exist before function() runs at the end of this method, because the
        // success callback calls setData on it.
        functionAdapter = new FunctionAdapter(mContext);
        rvFind.setLayoutManager(new LinearLayoutManager(mContext));
        rvFind.setAdapter(functionAdapter);
        functionAdapter.setOnItemClickListener(new FunctionAdapter.FunctionItemClickListener() {
            @Override
            public void OnItemClickListener(FunctionBean.DataBean.FunctionListBean item) {
                // Taps that AppUtils.isFastClick reports as too quick are ignored, so one tap does
                // not open a screen twice.
                if (AppUtils.isFastClick()) {
                    return;
                }
                // The three names added locally in function() open native screens; every other
                // entry opens its own URL in WebActivity.
                if ("本地录音记录".equals(item.getName())) {
                    Intent intent = new Intent(activity, BaiduVoiceListActivity.class);
                    startActivity(intent);
                } else if ("转接设置".equals(item.getName())) {
                    Intent intent = new Intent(activity, TurnCallSetActivity.class);
                    startActivity(intent);
                } else if ("权限设置".equals(item.getName())) {
                    Intent intent = new Intent(activity, PermissionListActivity.class);
                    startActivity(intent);
                } else {
                    WebActivity.startWithSource(mContext, item.getUrl());
                }
            }
        });
        function();
        // A network type of -1 shows the banner with the "设置网络" button, which opens network
        // settings; any other type hides it until refreshNet decides again.
        if (PermissionUtils.getNetworkType(activity)==-1){
            rlNet.setVisibility(View.VISIBLE);
            btnNetset.setText("设置网络");
        }else {
            rlNet.setVisibility(View.GONE);
        }
        // Starts the 6-second check that shows the retry button if no list has loaded by then.
        startTimer();
    }

    @Override
    public boolean onBackKeyDown() {
        return false;
    }

    @Override
    public void onSubPageResume() {
        AppLog.trace("onSubPageResume");
        getYunBalance();
        refreshNet(PermissionUtils.getNetworkType(activity));
    }

    @Override
    public void onResume() {
        super.onResume();
        getYunBalance();
    }

    @Override
    public void onSubPagePause() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding after super.onCreateView gives ButterKnife the inflated layout; the Unbinder is
        // kept so onDestroyView can clear the view fields.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * 获取云币余额
     */
    private void getYunBalance() {
        // The balance is written into an existing entry, so there is nothing to update until the
        // function list has loaded.
        if (CollectionUtils.isEmpty(datalist)) {
            return;
        }
        ApiClient.getYunAppBalance(new ResultCallback<YuBalanceResult>() {
            @Override
            public void onError(String errorMessage) {

            }

            @Override
            public void onSuccess(YuBalanceResult result) {
                if (result.isSuccess()) {
                    // Only the first entry whose name contains "账户余额" is renamed; because the new
                    // name still contains that text, later refreshes find and overwrite the same
                    // entry.
                    for (FunctionBean.DataBean.FunctionListBean fb : datalist) {
                        if (!TextUtils.isEmpty(fb.getName()) && fb.getName().contains("账户余额")) {
                            String rechargeName = "账户余额：" + result.getBalance() + "云币";
                            fb.setName(rechargeName);
                            break;
                        }
                    }
                    functionAdapter.notifyDataSetChanged();
                }

            }
        }, "");
    }

    @OnClick(R.id.btn_netset)
    public void onViewClicked() {
        // The button's text acts as its mode: "设置网络" opens system network settings, and "刷新页面"
        // retries the function load.
        if (btnNetset.getText().equals("设置网络")) {
            PermissionUtils.openNetworkSettings(activity);
        } else {
            function();
        }
    }

    /**
     * May be called off the main thread, so the banner update is posted to it.
     */
    public void onNetChange(final int netMobile) {
        AppLog.trace(netMobile + "--showRefresh--" + showRefresh);
        ThreadUtils.runOnMainThread(new Runnable() {
            public void run() {
                refreshNet(netMobile);
            }
        });
    }

    /**
     * Banner rules: no network shows "设置网络"; a network with no loaded list shows "刷新页面"; a network
     * with a loaded list hides the banner.
     */
    private void refreshNet(int netMobile) {
        if (netMobile == -1) {
            rlNet.setVisibility(View.VISIBLE);
            btnNetset.setText("设置网络");
        } else {
            if (CollectionUtils.isEmpty(datalist)) {
                rlNet.setVisibility(View.VISIBLE);
                btnNetset.setText("刷新页面");
            } else {
                rlNet.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Creates the timer and the task only when they are absent, then schedules the task to run
     * once after 6000 ms.
     */
    private void startTimer() {
        if (mTimer == null) {
            mTimer = new Timer();
        }

        if (mTimerTask == null) {
            mTimerTask = new TimerTask() {
                @Override
                public void run() {
                    // Runs on the Timer thread. It marks that the retry prompt may show and tears
                    // the timer down so a later startTimer builds new objects. It then posts the
                    // banner check to the main thread, where rlNet is touched only if still bound.
                    showRefresh = true;
                    stopTimer();
                    ThreadUtils.runOnMainThread(new Runnable() {
                        public void run() {
                            if (rlNet != null) {
                                refreshNet(PermissionUtils.getNetworkType(activity));
                            }
                        }
                    });
                }
            };
        }

        if (mTimer != null && mTimerTask != null)
            mTimer.schedule(mTimerTask, 6000);
    }

    /**
     * Cancels and drops both the timer and the task; calling it again when both are null does
     * nothing.
     */
    private void stopTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }

        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops a still-pending 6-second check so it does not run after the fragment is destroyed.
        stopTimer();
    }
}
