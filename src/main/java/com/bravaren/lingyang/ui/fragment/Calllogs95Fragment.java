/*
 * Shows one month of call-log records in a paged list, limited to the current month and the two
 * before it. Arrow clicks move a three-step cursor and call changeDate, which clears the list,
 * bumps requestId and calls loadData; loadData derives the month's start and end stamps in
 * getLastFirstDay and asks ApiClient for one page. Scrolling to the last item schedules the next
 * page after a delay. Each callback or delayed task compares its captured requestId with the
 * current one, so answers for an older month, or arriving after the view is destroyed, are
 * dropped. Tapping a row starts a call to that record's number.
 */
package com.bravaren.lingyang.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bravaren.business.R;
import com.bravaren.lingyang.api.ApiClient;
import com.bravaren.lingyang.api.ResultCallback;
import com.bravaren.lingyang.common.DateUtil;
import com.bravaren.lingyang.common.ToastUtil;
import com.bravaren.lingyang.core.CoreHub;
import com.bravaren.lingyang.http.resultbean.QueryCallLogsResult;
import com.bravaren.lingyang.ui.activity.CallActivity2;
import com.bravaren.lingyang.ui.adapter.Adapter95CallLogs;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import mlxy.utils.CollectionUtils;

public class Calllogs95Fragment extends TabPageFragment {
	@BindView(R.id.iv_left)
	ImageView ivLeft;
	@BindView(R.id.tv_date)
	TextView tvDate;
	@BindView(R.id.iv_righttime)
	ImageView ivRight;
	@BindView(R.id.recycler_logs)
	RecyclerView recyclerLogs;
	@BindView(R.id.ll_empty)
	LinearLayout llEmpty;
	
	/**
	 * Three navigation positions: state is the current month, left the previous one, left2 two
	 * months back.
	 */
	private final int state = 0;
	private final int left = 1;
	private final int left2 = 2;
	private       int current = state;
	
	private String startDate;
	private String endDate;
	
	private String lastMonth;
	private String nextMonth;
	private String currentMonth;
	
	/**
	 * Pages accumulate here in arrival order; the adapter is handed this same list on every
	 * setData.
	 */
	private List<QueryCallLogsResult.DataBean.CdrListBean> alllogs = new ArrayList<>();
	private LinearLayoutManager                            linearLayoutManager;
	private Adapter95CallLogs                              adapter95CallLogs;
	
	
	/**
	 * Computed from the server's count as (count - 1) / size + 1: count 45 with size 20 gives 44 /
	 * 20 + 1 = 3; count 0 gives 1, since Java truncates -1 / 20 to 0.
	 */
	private int     totlePage               = 0; //总页数
	/**
	 * Updated in onScrolled and read when scrolling stops, to tell whether the end of the list is
	 * showing.
	 */
	int             lastVisibleItemPosition;     //记录最后一个可见
	/**
	 * Set when a next-page load is scheduled and cleared by each outcome of loadData, so scrolling
	 * does not schedule a second load while one is pending.
	 */
	private boolean isLoading               = false;
	/**
	 * Next page to request; starts at 1 and advances only when a page returns records.
	 */
	private int     page                    = 1;    //当前页码
	private int     size                    = 20;
	/**
	 * Generation counter: each month change and onDestroyView increments it, invalidating
	 * responses and delayed loads that captured an earlier value.
	 */
	private int     requestId               = 0;
	private int     currentYear, currentM, currentD;
	private Date    currentDate;
	
	private void initData() {
		current = state;
		// getLastFirstDay overwrites this text with the yyyyMM form once loadData runs.
		tvDate.setText(DateUtil.getCurrentYearMonth());
		// Hidden at the current month because there is no later month to move to.
		ivRight.setVisibility(View.INVISIBLE);
		changeDate(DateUtil.getCurrentMonthStart());
	}
	
	private void changeDate(Date date) {
		// Resetting all paging state before loadData makes the new month start from page 1 with an
		// empty list.
		if (CollectionUtils.isNotEmpty(alllogs)) {
			alllogs.clear();
		}
		isLoading = false;
		requestId++;
		totlePage = 0;
		page = 1;
		size = 20;
		loadData(date);
	}
	
	private void loadData(Date date) {
		getLastFirstDay(date);
		// Captured so the callbacks can tell whether the month has since changed or the view was
		// destroyed.
		final int request = requestId;
		
		ApiClient.queryCallLogs(startDate, endDate, page, size, new ResultCallback<QueryCallLogsResult>() {
			@Override
			public void onSuccess(QueryCallLogsResult data) {
				if (request != requestId) {
					return;
				}
				// A missing or invalid result leaves the list and page unchanged.
				if (data == null || !data.isValid()) {
					isLoading = false;
					return;
				}
				
				QueryCallLogsResult.DataBean dataBean = data.getData();
				if (dataBean != null) {
					//计算总页数
					totlePage = (dataBean.getCount() - 1) / size + 1;
					
					List<QueryCallLogsResult.DataBean.CdrListBean> recordList = dataBean.getCdrList();
					// An empty page neither advances page nor changes the list, but setData still
					// refreshes the empty-state view.
					if (CollectionUtils.isNotEmpty(recordList)) {
						page++;
						alllogs.addAll(recordList);
					}
					setData();
				}
				isLoading = false;
			}
			
			@Override
			public void onError(String error) {
				if (request != requestId) {
					return;
				}
				isLoading = false;
				ToastUtil.showToast(error);
			}
		},"");
	}
	
	private void setData() {
		// The empty placeholder shows only when no record has been loaded for the month.
		if (CollectionUtils.isNotEmpty(alllogs) && alllogs.size() > 0) {
			llEmpty.setVisibility(View.GONE);
		} else {
			llEmpty.setVisibility(View.VISIBLE);
		}
		adapter95CallLogs.setData(alllogs);
	}
	
	/**
	 * Sets currentDate, the header text and the startDate and endDate strings for the month
	 * containing date; the time of day in date is ignored.
	 */
	public void getLastFirstDay(Date date) {
		currentDate = date;
		
		Calendar instance = Calendar.getInstance();
		instance.setTime(date);
		SimpleDateFormat dateFormat1 = new SimpleDateFormat("yyyyMM");
		currentMonth = dateFormat1.format(date);
		tvDate.setText(currentMonth);
		
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
		Calendar c, cd;
		// 本月第一天
		c = Calendar.getInstance();
		// Start stamp: day 1 of the month at 00:00:00, formatted yyyyMMddHHmmss.
		c.setTime(date);
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		c.add(Calendar.MONTH, 0);
		c.set(Calendar.DAY_OF_MONTH, 1);
		startDate = dateFormat.format(c.getTime());
		//本月最后一天
		cd = Calendar.getInstance();
		// End stamp: moving forward one month and then setting day 0 rolls back to the last day of
		// the original month, so a date in a 30-day month yields day 30 at 23:59:59.
		cd.setTime(date);
		cd.set(Calendar.HOUR_OF_DAY, 23);
		cd.set(Calendar.MINUTE, 59);
		cd.set(Calendar.SECOND, 59);
		cd.set(Calendar.MILLISECOND, 59);
		cd.add(Calendar.MONTH, 1);
		cd.set(Calendar.DAY_OF_MONTH, 0);
		endDate = dateFormat.format(cd.getTime());
	}
	
	
	@Override
	protected void initSubView(View view) {
		//线性布局
		linearLayoutManager = new LinearLayoutManager(activity);
		linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		recyclerLogs.setLayoutManager(linearLayoutManager);
		adapter95CallLogs = new Adapter95CallLogs(activity);
		recyclerLogs.setAdapter(adapter95CallLogs);
		//设置滑动监听
		recyclerLogs.addOnScrollListener(onScrollListener);
		//点击条目拨打电话
		adapter95CallLogs.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				if (CollectionUtils.isEmpty(alllogs)) {
					return;
				}
				// The tag holds the row's position, which indexes alllogs; a row with an empty
				// number does nothing.
				Integer position = (Integer) v.getTag();
				
				String phone = alllogs.get(position).getNumber();
				if (TextUtils.isEmpty(phone)) {
					return;
				}
				//打电话
				CallActivity2.start(activity, null, phone);
			}
		});
		
		
		// Loads the current month only after the list and adapter exist, because setData needs
		// adapter95CallLogs.
		initData();
	}
	
	//设置滑动监听
	private RecyclerView.OnScrollListener onScrollListener    = new RecyclerView.OnScrollListener() {
		@Override
		public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
			super.onScrollStateChanged(recyclerView, newState);
			// A new page is considered only when scrolling has stopped, the last visible position
			// is the adapter's last item and no load is pending.
			if (newState == RecyclerView.SCROLL_STATE_IDLE &&      //滑动已停止
					lastVisibleItemPosition + 1 ==
							adapter95CallLogs.getItemCount() && //可见的最后一个list
					!isLoading) {
				// page runs from 1 up to totlePage, so this asks whether page is at most
				// totlePage; with 3 pages, page reaches 4 after the third load and paging ends.
				if (page < totlePage + 1) {
					isLoading = true;
					adapter95CallLogs.setFooterState(1);
					final int request = requestId;
					// The captured requestId makes the task skip its load if the month changed or
					// the view was destroyed during the 2-second wait.
					new Handler().postDelayed(new Runnable() {
						public void run() {
							if (request != requestId) {
								return;
							}
							loadData(currentDate);
						}
					}, 2000);
				} else {
					// Reached once every page has been loaded.
					adapter95CallLogs.setFooterState(2);
				}
			}
		}
		
		@Override
		public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
			super.onScrolled(recyclerView, dx, dy);
			lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
		}
	};
	
	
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
		return R.layout.fragment_95logs;
	}
	
	@Override
	protected void handleUIEvent(Object obj, int type, Object ret) {
	
	}
	
	@Override
	public boolean onBackKeyDown() {
		return false;
	}
	
	@Override
	public void onSubPagePause() {
	
	}
	
	@Override
	public void onSubPageResume() {
		// Each resume reloads the current month and resets navigation to it, discarding any
		// earlier month being viewed.
		initData();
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
		unbinder = ButterKnife.bind(this, view);
		return view;
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Incremented so pending callbacks and delayed loads return instead of touching views that
		// unbind nulls.
		requestId++;
		unbinder.unbind();
	}
	
	@OnClick({R.id.iv_left, R.id.iv_righttime})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			// Left moves back one month at a time, at most twice; a third press only shows a
			// toast. The right arrow is shown because a later month now exists.
			case R.id.iv_left: //前一个
				ivRight.setVisibility(View.VISIBLE);
				
				if (current == state) {
					current = left;
					changeDate(DateUtil.getPreviousMonthStart());
				} else if (current == left) {
					current = left2;
					changeDate(DateUtil.getTwoMonthsAgoStart());
				} else if (current == left2) {
					ToastUtil.showToast("只能获取最近三个月");
				}
				break;
			case R.id.iv_righttime://下一个
				// Right reverses the left steps; back at the current month the arrow is hidden
				// again.
				if (current == left2) {
					current = left;
					changeDate(DateUtil.getPreviousMonthStart());
				} else if (current == left) {
					current = state;
					ivRight.setVisibility(View.INVISIBLE);
					changeDate(DateUtil.getCurrentMonthStart());
				}
				break;
		}
		
	}
	

}
