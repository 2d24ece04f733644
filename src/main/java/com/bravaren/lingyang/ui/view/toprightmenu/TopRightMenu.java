/*
 * Builds the popup lazily: the chained setters only record flags and push items into the adapter,
 * and each showAsDropDown call inflates fresh content, creates a new PopupWindow and dims the
 * activity window if asked. The dismiss listener sets window alpha back to 1, so dimming and
 * undoing it are tied to the window's life. The click listener field is read only when a row is
 * tapped, so it may be set after the menu is shown.
 */
package com.bravaren.lingyang.ui.view.toprightmenu;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.bravaren.business.R;

import java.util.List;

/**
 * Drop-down menu under the title bar's top-right button, configured through chained calls and
 * shown with showAsDropDown. Rows use PopupMenuAdapter; a tap closes the menu and reports the
 * row position.
 */
public class TopRightMenu {

    public interface OnMenuItemClickListener {
        void onMenuItemClick(int position);
    }

    private final Activity activity;
    private final PopupMenuAdapter adapter;
    private boolean dimBackground;
    private boolean needAnimationStyle;
    private int animationStyle;
    private OnMenuItemClickListener listener;
    /**
     * Replaced on every showAsDropDown; the row click handler dismisses whichever window was
     * created last.
     */
    private PopupWindow popupWindow;

    public TopRightMenu(Activity activity) {
        this.activity = activity;
        this.adapter = new PopupMenuAdapter(activity);
    }

    public TopRightMenu dimBackground(boolean dim) {
        this.dimBackground = dim;
        return this;
    }

    public TopRightMenu needAnimationStyle(boolean need) {
        this.needAnimationStyle = need;
        return this;
    }

    public TopRightMenu setAnimationStyle(int style) {
        this.animationStyle = style;
        return this;
    }

    /**
     * Each item is appended at the current count, so list order is kept; calling this twice
     * appends both lists, duplicates included.
     */
    public TopRightMenu addMenuList(List<MenuItem> items) {
        for (MenuItem item : items) {
            adapter.addItem(adapter.getCount(), item);
        }
        return this;
    }

    public TopRightMenu setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.listener = listener;
        return this;
    }

    public void showAsDropDown(View anchor, int xoff, int yoff) {
        View content = View.inflate(activity, R.layout.layout_popupwindow_filter, null);
        ListView listView = (ListView) content.findViewById(R.id.lv_type_filter);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Dismissing first runs onDismiss, which restores the window alpha before the
                // caller's listener gets the position.
                popupWindow.dismiss();
                if (listener != null) {
                    listener.onMenuItemClick(position);
                }
            }
        });
        // Focusable with a background, so Back and taps outside close it.
        popupWindow = new PopupWindow(content, (int) (120 * activity.getResources().getDisplayMetrics().density), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Both the flag and a nonzero style are needed; with style 0 the window keeps its default
        // animation.
        if (needAnimationStyle && animationStyle != 0) {
            popupWindow.setAnimationStyle(animationStyle);
        }
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
        // The dismiss listener is installed before dimming, so any way the menu closes resets the
        // alpha.
        if (dimBackground) {
            setBackgroundAlpha(0.7f);
        }
        popupWindow.showAsDropDown(anchor, xoff, yoff);
    }

    /**
     * Alpha applies to the whole activity window: 0.7 dims everything behind the popup and 1
     * restores it.
     */
    private void setBackgroundAlpha(float alpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }
}
