/*
 * Builds and shows a focusable popup list just below an anchor view, filled from a caller-supplied
 * adapter. The constructor only stores the context, adapter and click listener. Each call to show
 * inflates a fresh layout, sizes it from the adapter's item count, creates a new PopupWindow and
 * positions it. The popupWindow field is shared by show and its two inner listeners, and both an
 * item click and a dismissal set it back to null. The dismiss listener is read only when the popup
 * closes, so it may be set before or after show.
 */
package com.bravaren.lingyang.ui.view.toprightmenu;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;

import com.bravaren.business.R;
import com.bravaren.lingyang.common.AppLog;
import com.bravaren.lingyang.common.AppUtils;

/**
 * 自定义弹出式窗口类
 * 
 */
public class PopupListMenu {
	private final static String TAG = "PopupListMenu";
	private Context context;
	private PopupWindow popupWindow;
	private OnItemClickListener itemlistener;
	private OnDismissListener onDismissListener;

	/**
	 * Supplies both the rows and the item count that decides the popup height.
	 */
	private BaseAdapter popupMenuAdapter;

	public PopupListMenu(Context context, BaseAdapter adapter,
			OnItemClickListener itemlistener) {
		this.context = context;
		this.popupMenuAdapter = adapter;
		this.itemlistener = itemlistener;
	}

	private void darkenBackgroud(Activity context, Float bgcolor) {
		WindowManager.LayoutParams lp = context.getWindow().getAttributes();
		lp.alpha = bgcolor;
		context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		context.getWindow().setAttributes(lp);
	}

	/**
	 * 测量popwindow的内容视图
	 * 
	 * @param popView
	 */
	@SuppressWarnings("deprecation")
	private void measureView(View popView, int popDefaultWith,
			int popDefaultHeight) {
		// A view inflated without a parent may have no layout params, in which case the passed
		// default size is used.
		ViewGroup.LayoutParams layoutParams = popView.getLayoutParams(); // 获取popwindow的宽高
		if (layoutParams == null) {
			layoutParams = new ViewGroup.LayoutParams(popDefaultWith, popDefaultHeight);
		}
		// 获取设置的宽
		int w = ViewGroup.getChildMeasureSpec(0, 0, layoutParams.width);
		int h = 0;
		// A positive height is measured exactly. Wrap or match constants are negative, so they
		// fall to UNSPECIFIED and the view picks its own height.
		if (layoutParams.height > 0) {
			h = MeasureSpec.makeMeasureSpec(layoutParams.height,
					MeasureSpec.EXACTLY);// 精确的高度（值已知）
		} else {
			h = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		}
		// After this, getMeasuredWidth and getMeasuredHeight hold the sizes that show uses for the
		// window.
		popView.measure(w, h);
	}

	public void setOnDismissListener(OnDismissListener listener) {
		this.onDismissListener = listener;
	}

	/**
	 * 弹出popwindow
	 * 
	 * @param aimView
	 *            popwindow应该显示在hostview中的哪个view的下方
	 * @param isShowAtCenter
	 *            是否出现在hostview的中央还是右边
	 *            true-出现在中央；false-出现在右边
	 */
	public void show(View aimView, boolean isShowAtCenter) {
		AppLog.warn(TAG, "has exec");
		View popView = View
				.inflate(context, R.layout.layout_popupwindow_filter, null);
		ListView listView = (ListView) popView
				.findViewById(R.id.lv_type_filter);
		listView.setAdapter(popupMenuAdapter);
		listView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The popup is closed before the caller is notified, and the field is cleared so
				// the next show starts over.
				if (popupWindow != null && popupWindow.isShowing()) {
					popupWindow.dismiss();// 隐藏popwindow
					popupWindow = null;
				}
				// The position argument carries the adapter's item id for the clicked row, cast to
				// int, not the row index.
				if (itemlistener != null) {
					itemlistener
							.onItemClick(parent, view, (int) popupMenuAdapter
									.getItemId(position), id);
				}
			}

		});

		// Each row takes 45dp plus 10dp of padding. For example, 3 items give 145dp, converted to
		// pixels, while the width is fixed at 120dp.
		int height = AppUtils.dpToPx(context,
				(popupMenuAdapter.getCount() * 45) + 10);
		int width = AppUtils.dpToPx(context, 120);
		measureView(popView, width, height);
		
		// Passing true makes the window focusable, so it takes key and touch input while shown.
		popupWindow = new PopupWindow(popView, popView.getMeasuredWidth(),
				popView.getMeasuredHeight(), true);

		popupWindow.setBackgroundDrawable(new ColorDrawable(context
				.getResources().getColor(R.color.login_page_color_percent40_black)));

		// 设置popwindow出现动画
		ScaleAnimation sa_out = new ScaleAnimation(0f, 1f, 0f, 1f,
				Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f);
		// The content grows from zero to full size over 200 ms, pivoting on its top-right corner.
		sa_out.setDuration(200);
		popView.setAnimation(sa_out);
		// 监听popwindow消失事件
		popupWindow.setOnDismissListener(new OnDismissListener() {

			@Override
			public void onDismiss() {
				if (onDismissListener != null) {
					onDismissListener.onDismiss();
				}
				// The click handler may already have cleared the field, hence the null check.
				if (popupWindow != null) {
					if (popupWindow.isShowing()) {
						popupWindow.dismiss();
					}
					popupWindow = null;
				}
			}
		});

		popupWindow.update();// 刷新状态
		// The y coordinate of aimView in the window plus its measured height is its bottom edge,
		// so the popup's top sits right under the anchor.
		int location[] = { 0, 0 };
		aimView.getLocationInWindow(location);// 获取XY轴的坐标
		if (isShowAtCenter) {
			popupWindow.showAtLocation(aimView, Gravity.TOP, 0, location[1]
					+ aimView.getMeasuredHeight()); // 设置popwindow显示位置
		} else {
			// Anchored to the top-right, inset from the right edge by the dimension offset.
			popupWindow.showAtLocation(aimView, Gravity.TOP
					| Gravity.RIGHT,
					context.getResources().getDimensionPixelOffset(
							R.dimen.popw_x_offset_16px), location[1]
							+ aimView.getMeasuredHeight()); // 设置popwindow显示位置
		}

	}
}
