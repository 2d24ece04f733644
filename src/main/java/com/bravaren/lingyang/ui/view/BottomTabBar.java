/*
 * Builds a bottom navigation bar from one inflated layout with four tappable tab containers. Their
 * order in rlViews gives the positions reported to the listener: rlTab1 is 0, rlTabMySelf 1,
 * rlTab3 2 and rlFind 3. A tap marks that container selected and the others unselected, then
 * reports its position. initAnimationView selects position 0 the same way and must come after
 * setOnNavigationBarClickLinstener for the listener to hear it.
 */
package com.bravaren.lingyang.ui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bravaren.business.R;

public class BottomTabBar implements View.OnClickListener {

    private static final String TAG = "NavigationBar";

    private Context parentContext;

    private View view;

    private ImageView tab1;
    private TextView tvTab1;
    private ImageView tab2;
    private TextView tvTab2;
    private ImageView tab3;
    private TextView tvTab3;
    private ImageView tab4;
    private TextView tvTab4;

    private TextView tvNewTips1;
    private TextView tvNewTips2;
    private TextView tvNewTips3;
    private TextView tvNewTips4;

    private RelativeLayout rlTab1;      //拨号  通话
    private RelativeLayout rlTabMySelf;
    private RelativeLayout rlTab3;
    private RelativeLayout rlFind;      //发现
    /**
     * The index into this array is the tab position, so changing the order changes what the
     * listener receives.
     */
    private RelativeLayout[] rlViews;

    private NavigationBarClickListener clickListener;

    /**
     * Position of the selected tab in rlViews; it starts at 0 to match initAnimationView.
     */
    private int nCurTab = 0;

    private boolean isShow = true;

    public BottomTabBar(Context context) {
        parentContext = context;
        view = LayoutInflater.from(parentContext).inflate(
                R.layout.layout_bottomtabbar, null);

        tab1 = (ImageView) view.findViewById(R.id.iv_navigationbar_1);
        tab2 = (ImageView) view.findViewById(R.id.iv_navigationbar_2);
        tab3 = (ImageView) view.findViewById(R.id.iv_navigationbar_3);

        tvNewTips1 = (TextView) view.findViewById(R.id.dtv_tips1);
        tvNewTips2 = (TextView) view.findViewById(R.id.dtv_tips2);
        tvNewTips3 = (TextView) view.findViewById(R.id.dtv_tips3);

        rlTab1 = (RelativeLayout) view.findViewById(R.id.rl_tab1);
        rlTabMySelf = (RelativeLayout) view.findViewById(R.id.rl_myself);
        rlTab3 = (RelativeLayout) view.findViewById(R.id.rl_tab3);
        rlFind = (RelativeLayout) view.findViewById(R.id.rl_find);

        rlTab1.setOnClickListener(this);
        rlTabMySelf.setOnClickListener(this);
        rlTab3.setOnClickListener(this);
        rlFind.setOnClickListener(this);

        rlViews = new RelativeLayout[]{rlTab1, rlTabMySelf, rlTab3, rlFind};
    }

    /**
     * 切换选中的标签
     *
     * @param id
     */
    public void changeTab(int id) {
        // An id that matches none of the containers deselects all four, while nCurTab keeps its
        // old value.
        for (int i = 0; i < rlViews.length; i++) {
            if (id == rlViews[i].getId()) {
                rlViews[i].setSelected(true);
                nCurTab = i;
            } else {
                rlViews[i].setSelected(false);
            }
        }
    }

    public View getView() {
        return view;
    }

    public void initAnimationView() {
        changeTab(rlTab1.getId());
        if (clickListener != null) {
            clickListener.onNavigationBarClickListener(nCurTab);
        }
    }

    @Override
    public void onClick(View v) {
        // Tapping the current tab skips changeTab but still notifies the listener, so a caller
        // sees repeat taps; for example, tapping rlFind twice reports 3 both times.
        if ((v.getId() != rlViews[nCurTab].getId())) {
            changeTab(v.getId());
        }
        if (clickListener != null) {
            clickListener.onNavigationBarClickListener(nCurTab);
        }
    }

    public void setOnNavigationBarClickLinstener(
            NavigationBarClickListener listener) {
        clickListener = listener;
    }

    /**
     * Sets the icon of the first tab.
     */
    public void setDialBarImageRes(int res) {
        tab1.setImageResource(res);
    }

    public interface NavigationBarClickListener {
        public void onNavigationBarClickListener(int pos);
    }
}
