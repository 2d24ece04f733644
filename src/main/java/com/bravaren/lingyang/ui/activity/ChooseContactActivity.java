/*
 * Contact picker whose behaviour is chosen by the integer "type" intent extra. initContent loads
 * XMPP or local contacts into the adapter, and for every type it also loads XMPP contacts as
 * friendContacts. The adapter reports row taps to onClick, which acts on the chosen contact by
 * type: it opens a chat, checks the number, returns the contact to the caller, or shows a transfer
 * or add-call dialog. Tapping the friends row swaps the list to friendContacts, and the back icon
 * and back key use the row's visibility to swap it back. openSearch and initTitleBar add and
 * remove a search fragment over the title.
 */
package com.bravaren.lingyang.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bartoszlipinski.recyclerviewheader2.RecyclerViewHeader;
import com.bravaren.business.R;
import com.bravaren.lingyang.calllog.ContactManager;
import com.bravaren.lingyang.http.bean.LContact;
import com.bravaren.lingyang.ui.adapter.AdapterFriendsContact;
import com.bravaren.lingyang.ui.fragment.Searchfragment;
import com.bravaren.lingyang.ui.view.CustomDialog;
import com.bravaren.lingyang.ui.view.RapidView;

import java.util.ArrayList;

public class ChooseContactActivity extends BaseTitleActivity implements View.OnClickListener {
    public static int selectedIndex = 0;

    /**
     * Key read in initContent; a missing extra gives type 0, the chat picker.
     */
    public static String EXTRA_TYPE = "type";
    public static int TYPE_CHAT = 2;
    public static int TYPE_ADD_CALL = 3;
    public static int TYPE_TURN_CALL = 4;


    @BindView(R.id.rapid_choose)
    RapidView rapidChoose;
    @BindView(R.id.rl_data)
    RelativeLayout rlData;
    @BindView(R.id.recycler_contacts)
    RecyclerView recyclerContacts;
    @BindView(R.id.rl_friends)
    RelativeLayout rlFriends;
    @BindView(R.id.recycler_head)
    RecyclerViewHeader recyclerHead;
    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;
    @BindView(R.id.fl_search_container)
    FrameLayout flSearchContainer;
    private AdapterFriendsContact contactAdapter;
    LContact selectedContact;
    int chooseType;

    boolean searchVisible = false;
    private Searchfragment searchFragment;
    /**
     * Starts empty and is replaced in initContent; row positions index it while the friends row is
     * visible.
     */
    private ArrayList<LContact> contacts = new ArrayList<>();
    private ArrayList<LContact> friendContacts = new ArrayList<>();

    /**
     * Reverses openSearch: hides the container, restores the title and removes the search
     * fragment, then drops the reference so a second call skips the transaction.
     */
    public void initTitleBar() {
        flSearchContainer.setVisibility(View.GONE);
        setTitleVisible(true);
        if (searchFragment != null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.remove(searchFragment);
            transaction.commit();
            searchFragment = null;
        }
    }


    @Override
    protected void initContent() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerContacts.setLayoutManager(layoutManager);
        recyclerContacts.setNestedScrollingEnabled(false);

        contactAdapter = new AdapterFriendsContact(this);
        recyclerContacts.setAdapter(contactAdapter);
        // Row taps come back through this class's onClick with id rl_contact.
        contactAdapter.setListener(this);

        chooseType = getIntent().getIntExtra(EXTRA_TYPE, 0);

        // Types 0 and 1 list XMPP contacts and every other type lists local contacts.
        if (chooseType == 0 || chooseType == 1) {
            titleText.setText("选择聊天人员");
            contacts = ContactManager.getInstance().getXmppContacts();
            rlFriends.setVisibility(View.GONE);

        } else {
            // The blacklist picker offers the friends row; the tap reads friendContacts once it is hidden.
            rlFriends.setVisibility(chooseType == TYPE_CHAT ? View.VISIBLE : View.GONE);
            titleText.setText("选择联系人");
            contacts = ContactManager.getInstance().getLocalContacts();
        }
        // Loaded for every type, though only type 2 can display it, through the friends row.
        friendContacts = ContactManager.getInstance().getXmppContacts();
        contactAdapter.setData(contacts);

        // Routes the back icon to onClick's iv_left_back case, which in type 2 may step back from
        // the friends list instead of finishing.
        leftBackIcon.setOnClickListener(this);
        recyclerHead.attachTo(recyclerContacts);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_contact;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarStyle();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Each row carries its adapter position as an Integer tag. The position indexes the
            // list shown: friendContacts in type 2 once the friends row is hidden, else contacts.
            case R.id.rl_contact:
                int position = (int) v.getTag();
                selectedContact = (chooseType == 2 && rlFriends.getVisibility() == View.GONE ? friendContacts : contacts).get(position);
                // Type 0 opens a chat with the contact's user id and number, then closes the
                // picker.
                if (chooseType == 0) {
                    ChatActivity.start(this, selectedContact, selectedContact.getUserOid(), selectedContact.getNumber());
                    finish();

                } else if (chooseType == 1) {
                    String number = selectedContact.getNumber();
                    // Type 1 only validates: an empty number or one not starting with "95" shows a
                    // toast, and the screen stays open.
                    if (TextUtils.isEmpty(number) || !number.startsWith("95")) {
                        Toast.makeText(this, "此号码不支持视频通话", Toast.LENGTH_SHORT).show();
                    }

                } else if (chooseType == 2) {//添加黑名单
                    Intent intent = new Intent(this, BlackListActivity.class);
                    intent.putExtra("k_contact", selectedContact);
                    // Result code 11 carries the contact under "k_contact"; finishing right after
                    // hands the result back to the caller.
                    setResult(11, intent);
                    this.finish();

                } else {
                    // A null entry stops the remaining types before their dialog text reads its
                    // name and number.
                    if (selectedContact == null) {
                        return;
                    }

                    if (chooseType == TYPE_TURN_CALL) {//转移通话
                        // The dialog label is the name and number joined by two spaces.
                        CustomDialog.createTurnCallDialog(this, selectedContact.getName() + "  " + selectedContact.getNumber(), new MyDismissListener(this),
                                new MyTurnCall(this), new MyListenChange(this), false);


                    } else if (chooseType == TYPE_ADD_CALL) {
                        // Confirms adding the contact to the call; the cancel button gets a null
                        // listener and the confirm button a MyClickListener bound to this
                        // activity.
                        CustomDialog.createAlertDialog(this, "添加通话", "将把 " + selectedContact.getName() + "添加到通话中\n" + selectedContact.getNumber(), "取消", null, "确定", new MyClickListener(this), false);
                    }
                }

                break;
            case R.id.iv_left_back:
                // Type 2 with the friends list showing returns to the full list instead of
                // closing, as onKeyDown does.
                if (chooseType == 2 && rlFriends.getVisibility() == View.GONE) {
                    rlFriends.setVisibility(View.VISIBLE);
                    contactAdapter.setData(contacts);
                } else {
                    this.finish();
                }
                break;
        }

    }

    /**
     * ChooseContactActivity_ViewBinding gives rl_friends and rl_search the click listeners for
     * this method.
     */
    @OnClick({R.id.rl_friends, R.id.rl_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_search:
                openSearch(1);
                break;
            case R.id.rl_friends:
                rlFriends.setVisibility(View.GONE);
                // After this, a row tap at position 2 in type 2 reads friendContacts.get(2)
                // instead of contacts.get(2).
                contactAdapter.setData(friendContacts);
                break;
        }
    }

    private Searchfragment.OnSearchEvent resultListener = new ChooseContactResultListener(this);

    /**
     * Each call adds a new fragment of the given type and keeps it in searchFragment, the
     * reference initTitleBar removes; this class only passes type 1.
     */
    public void openSearch(int type) {
        setTitleVisible(false);
        flSearchContainer.setVisibility(View.VISIBLE);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        searchFragment = Searchfragment.getInstance(type, resultListener);
        transaction.add(R.id.fl_search_container, searchFragment);
        transaction.commit();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed in every case: type 2 first returns from the friends list, and
        // any other type finishes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (chooseType == 2) {
                if (rlFriends.getVisibility() == View.GONE) {
                    rlFriends.setVisibility(View.VISIBLE);
                    contactAdapter.setData(contacts);
                } else {
                    finish();
                }
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void handleUIEvent(Object ob, int eventType, Object obj2) {
        // Event type 304 closes only the add-call and turn-call pickers, types 3 and 4; the other
        // types ignore it.
        if (eventType == 304) {
            if (chooseType == 3 || chooseType == 4) {
                finish();
            }
        }

    }


    @Override
    public void registerEvents() {

    }

    @Override
    public void unregisterEvents() {

    }

}
