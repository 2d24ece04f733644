/*
 * Switches the visible tab page inside one container of a FragmentActivity: each page is added
 * once and then shown or hidden on later switches. currentFragment is the only state kept between
 * calls. showTab pauses the current page, shows or adds the target page, commits synchronously and
 * records the target as current.
 */
package com.bravaren.lingyang.common;

import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.bravaren.lingyang.ui.fragment.CallFragment;
import com.bravaren.lingyang.ui.fragment.TabPageFragment;

import java.util.List;

/**
 * Tab点击的时候切换Fragment用。
 */
public class TabSwitcher {
    private FragmentActivity activity;
    private int containerId;
    private List<TabPageFragment> fragments;
    private TabPageFragment currentFragment;

    public TabSwitcher(FragmentActivity activity, int containerId, List<TabPageFragment> fragments) {
        this.activity = activity;
        this.containerId = containerId;
        this.fragments = fragments;
    }

    /**
     * 显示或创建Tab的子Fragment
     */
    public TabPageFragment showTab(int tabIndex) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        TabPageFragment fragment = fragments.get(tabIndex);
        // The previous page is hidden and told onSubPagePause; showing the same index again hides
        // and then re-shows that same page.
        if (currentFragment != null) {
            transaction.hide(currentFragment);
            currentFragment.onSubPagePause();
        }
        if (fragment.isAdded()) {
            transaction.show(fragment);
            fragment.onSubPageResume();
        } else {
            // A page added for the first time gets no onSubPageResume call here.
            transaction.add(containerId, fragment);
        }

        currentFragment = fragment;
        // commitAllowingStateLoss lets the switch go through even after state has been saved;
        // executePendingTransactions applies it at once, so the fragment is attached before
        // showDialpad runs below.
        transaction.commitAllowingStateLoss();
        fragmentManager.executePendingTransactions();

        if (fragment instanceof CallFragment) {
            ((CallFragment)fragment).showDialpad(true);
        }

        return currentFragment;
    }
}
