/*
 * ButterKnife-style binder for FriendsActivity. The constructor looks up each required view by id
 * in source, casts it to the field's type and stores it in the activity. The four clickable views
 * also get a listener and are kept in private fields. unbind can run only once: it clears the
 * activity's fields, detaches those four listeners and drops every view reference, so the activity
 * is no longer reachable through the views.
 */
package com.bravaren.lingyang.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bartoszlipinski.recyclerviewheader2.RecyclerViewHeader;
import com.bravaren.business.R;

public class FriendsActivity_ViewBinding implements Unbinder {
	/**
	 * Set by the constructor and cleared by unbind; null afterwards marks the binding as spent.
	 */
	private FriendsActivity target;

	/**
	 * Kept only so unbind can remove the click listeners installed on these views.
	 */
	private View leftPhotoView;
	private View searchView;
	private View addFriendView;
	private View topRightView;

	@UiThread
	public FriendsActivity_ViewBinding(final FriendsActivity target, View source) {
		this.target = target;

		// The description strings only feed the error message ButterKnife raises when an id is
		// missing from the layout or the view has the wrong type.
		View view;
		view = Utils.findRequiredView(source, R.id.iv_left_photo, "field 'ivLeftPhoto' and method 'onViewClicked'");
		target.ivLeftPhoto = Utils.castView(view, R.id.iv_left_photo, "field 'ivLeftPhoto'", ImageView.class);
		leftPhotoView = view;
		// Each clickable view gets its own listener instance, built with this binding and the
		// activity.
		view.setOnClickListener(new FriendsActivityClickListenerOne(this, target));
		view = Utils.findRequiredView(source, R.id.rl_search, "field 'rlSearch' and method 'onViewClicked'");
		target.rlSearch = Utils.castView(view, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
		searchView = view;
		view.setOnClickListener(new FriendsActivityClickListenerTwo(this, target));
		// The recycler, empty view, search container and header take no clicks, so their views are
		// bound without a listener or a kept reference.
		target.recyclerFriends = Utils.findRequiredViewAsType(source, R.id.recycler_friends, "field 'recyclerFriends'", RecyclerView.class);
		view = Utils.findRequiredView(source, R.id.btn_addfri, "field 'btnAddfri' and method 'onViewClicked'");
		target.btnAddfri = Utils.castView(view, R.id.btn_addfri, "field 'btnAddfri'", Button.class);
		addFriendView = view;
		view.setOnClickListener(new FriendsActivityClickListenerThree(this, target));
		target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rlEmpty'", RelativeLayout.class);
		view = Utils.findRequiredView(source, R.id.iv_top_right, "field 'ivTopRight' and method 'onViewClicked'");
		target.ivTopRight = Utils.castView(view, R.id.iv_top_right, "field 'ivTopRight'", ImageView.class);
		topRightView = view;
		view.setOnClickListener(new FriendsActivityClickListenerFour(this, target));
		target.flSearchContainer = Utils.findRequiredViewAsType(source, R.id.fl_search_container, "field 'flSearchContainer'", FrameLayout.class);
		target.recyclerHead = Utils.findRequiredViewAsType(source, R.id.recycler_head, "field 'recyclerHead'", RecyclerViewHeader.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		FriendsActivity target = this.target;
		// A second unbind finds target already null and throws IllegalStateException.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		// Cleared first, so the guard above catches any later call.
		this.target = null;

		target.ivLeftPhoto = null;
		target.rlSearch = null;
		target.recyclerFriends = null;
		target.btnAddfri = null;
		target.rlEmpty = null;
		target.ivTopRight = null;
		target.flSearchContainer = null;
		target.recyclerHead = null;

		// Listeners are removed before the view references are dropped; after this no view points
		// back at the activity through this binding.
		leftPhotoView.setOnClickListener(null);
		leftPhotoView = null;
		searchView.setOnClickListener(null);
		searchView = null;
		addFriendView.setOnClickListener(null);
		addFriendView = null;
		topRightView.setOnClickListener(null);
		topRightView = null;
	}
}
