package com.bravaren.lingyang.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bartoszlipinski.recyclerviewheader2.RecyclerViewHeader;
import com.bravaren.business.R;
import com.bravaren.lingyang.calllog.ContactManager;
import com.bravaren.lingyang.core.CoreHub;
import com.bravaren.lingyang.http.bean.LContact;
import com.bravaren.lingyang.ui.adapter.AdapterFriendsContact;
import com.bravaren.lingyang.ui.fragment.Searchfragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import mlxy.utils.CollectionUtils;

/**
 * Contact list screen. initContent sets up the recycler and its header, then loads contacts from
 * ContactManager. refreshContacts sorts that list by name and hands it to the adapter. CoreHub
 * events with code 211 replace the list, and onCreate dispatches event 214 after the base setup.
 * Row taps open ContactInfoActivity. The search row shows a Searchfragment in an overlay
 * container, and initTitleBar hides and removes it again.
 */
public class FriendsActivity extends BaseTitleActivity implements View.OnClickListener {

	@BindView(R.id.iv_left_photo)
	ImageView ivLeftPhoto;
	@BindView(R.id.rl_search)
	RelativeLayout rlSearch;
	@BindView(R.id.recycler_friends)
	RecyclerView recyclerFriends;
	@BindView(R.id.btn_addfri)
	Button btnAddfri;
	@BindView(R.id.rl_empty)
	RelativeLayout rlEmpty;
	@BindView(R.id.iv_top_right)
	ImageView ivTopRight;
	@BindView(R.id.fl_search_container)
	FrameLayout flSearchContainer;
	@BindView(R.id.recycler_head)
	RecyclerViewHeader recyclerHead;

	private AdapterFriendsContact adapter;
	private Searchfragment searchFragment;

	/**
	 * The same list object is given to the adapter, so its order is the order of the rows that
	 * onClick indexes into.
	 */
	private List<LContact> contacts = new ArrayList<LContact>();

	/**
	 * Sorts the list in place with ContactManager.nameComparator and hides the recycler header
	 * when the list is empty. In every case the list then goes to the adapter, so rows and
	 * contacts stay index-aligned.
	 */
	private void refreshContacts() {
		if (CollectionUtils.isEmpty(contacts)) {
			recyclerHead.setVisibility(View.GONE);
		} else {
			Collections.sort(contacts, ContactManager.nameComparator);
			recyclerHead.setVisibility(View.VISIBLE);
		}

		adapter.setData(contacts);
	}

	//region <Events>
    @Override
    public void handleUIEvent(Object data, int what, Object extra) {
        // Code 211 carries a full replacement list in extra. A null extra is ignored and the old
        // list stays. The cast is unchecked, so the sender must put an ArrayList of LContact
        // there.
        if (what == 211 && extra != null) {
            this.contacts = (ArrayList<LContact>) extra;
            refreshContacts();
        }
    }
    
    private Searchfragment.OnSearchEvent searchListener = new FriendsSearchListener(this);

    /**
     * Makes the overlay container visible and adds a new Searchfragment of the given type to it,
     * wired to searchListener. The search row passes type 2. initTitleBar undoes this.
     */
    public void showSearch(int type){
		flSearchContainer.setVisibility(View.VISIBLE);
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		searchFragment = Searchfragment.getInstance(type, searchListener);
		transaction.add(R.id.fl_search_container, searchFragment);
		transaction.commit();
	}
	@Override
	public void registerEvents() {
		// Registering with CoreHub is what routes dispatched events, such as code 211, into
		// handleUIEvent. unregisterEvents removes it again.
		CoreHub.getInstance().addListener(this);
	}

	@Override
	public void unregisterEvents() {
		CoreHub.getInstance().removeListener(this);
	}

	//endregion


	@Override
	protected int getLayoutId() {
		return R.layout.activity_friends;
	}

	@Override
	protected void initContent() {
		setTitleVisible(false);

		LinearLayoutManager manager = new LinearLayoutManager(this);
		manager.setOrientation(LinearLayoutManager.VERTICAL);
		recyclerFriends.setLayoutManager(manager);
		// Nested scrolling is turned off, and the header is attached to the recycler after the
		// layout manager has been set.
		recyclerFriends.setNestedScrollingEnabled(false);
		manager.setSmoothScrollbarEnabled(true);
		recyclerHead.attachTo(recyclerFriends);


		adapter = new AdapterFriendsContact(this);
		recyclerFriends.setAdapter(adapter);
		// The activity is the adapter's click listener, so row clicks arrive in onClick below.
		adapter.setListener(this);

		contacts = ContactManager.getInstance().getXmppContactsCopy(true);
		adapter.setData(contacts);
		// refreshContacts passes the same list to the adapter again after sorting, so the first
		// setData only shows the unsorted order until then.
		refreshContacts();
	}
	
	/**
	 * Hides the search overlay and, if a search fragment is showing, removes it and clears the
	 * reference, so the next showSearch starts from null.
	 */
	public void initTitleBar() {
		flSearchContainer.setVisibility(View.GONE);
		if(searchFragment != null){
			FragmentManager fragmentManager = getSupportFragmentManager();
			FragmentTransaction transaction = fragmentManager.beginTransaction();
			transaction.remove(searchFragment);
			transaction.commit();
			searchFragment = null;
		}
    }

	@Override
	public void onClick(View v) {
		// Each row view carries its adapter position as an Integer tag, used directly as an index
		// into contacts. For example, tapping the third row gives tag 2, and contacts.get(2) is
		// sent under "k_contact".
		if (v.getId() == R.id.rl_contact) {
			int position = (int) v.getTag();
			LContact contact = contacts.get(position);

			Intent intent = new Intent(this, ContactInfoActivity.class);
			intent.putExtra("k_contact", contact);
			startActivity(intent);
		}
	}

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Event 214 is dispatched with no data once super.onCreate has returned.
        CoreHub.getInstance().dispatchEvent(214, null);
        setStatusBarStyle();
	}

	/**
	 * The back photo finishes the screen and the search row opens search type 2. Both the
	 * add-friend button and the top-right icon open AddFriendActivity.
	 */
	@OnClick({R.id.iv_left_photo, R.id.rl_search, R.id.btn_addfri, R.id.iv_top_right})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.iv_left_photo:
				finish();
				break;
			case R.id.rl_search:
				showSearch(2);
				break;
			case R.id.btn_addfri:
			case R.id.iv_top_right:
				startActivity(new Intent(this, AddFriendActivity.class));
				break;
		}
	}
}
