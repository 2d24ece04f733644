/*
 * Shows the device contact list as a tab page, with a letter index, a search entry, an
 * operator-contact web page and a friends page. Contacts arrive as event 202 from CoreHub, which
 * this fragment joins through registerListener. refreshData then hands them to AdapterLocalContact
 * and switches between the list and the permission prompt. When the list is empty and
 * READ_CONTACTS is granted, refreshPermission dispatches event 200; when it is not granted,
 * btn_open asks for it. Row clicks reach localListener with a position or contact as a view tag
 * and open contact details or a call, while login type 2 hides the operator-contact and friends
 * rows.
 */
package com.bravaren.lingyang.ui.fragment;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bartoszlipinski.recyclerviewheader2.RecyclerViewHeader;
import com.bravaren.business.R;
import com.bravaren.lingyang.common.PermissionUtils;
import com.bravaren.lingyang.common.UserPrefs;
import com.bravaren.lingyang.core.CoreHub;
import com.bravaren.lingyang.http.bean.LContact;
import com.bravaren.lingyang.ui.activity.CallActivity2;
import com.bravaren.lingyang.ui.activity.ContactInfoActivity;
import com.bravaren.lingyang.ui.activity.FriendsActivity;
import com.bravaren.lingyang.ui.activity.MainActivity;
import com.bravaren.lingyang.ui.activity.WebActivity;
import com.bravaren.lingyang.ui.adapter.AdapterLocalContact;
import com.bravaren.lingyang.ui.adapter.LetterTouchListener;
import com.bravaren.lingyang.ui.view.RapidView;

import java.util.ArrayList;
import java.util.List;

import mlxy.utils.CollectionUtils;

public class ContactFragment extends TabPageFragment {

    @BindView(R.id.rl_operatorContact)
    RelativeLayout rlOperatorContact;
    @BindView(R.id.recycler_contacts)
    RecyclerView recyclerContacts;
    @BindView(R.id.rl_friends)
    RelativeLayout rlFriends;
    @BindView(R.id.tv_contact_letter)
    TextView tvContactLetter;
    @BindView(R.id.rapidview_local)
    RapidView rapidviewLocal;
    @BindView(R.id.btn_open)
    Button btnOpen;
    @BindView(R.id.rl_request_permission)
    LinearLayout rlRequestPermission;
    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;
    @BindView(R.id.recycler_head)
    RecyclerViewHeader recyclerHead;
    Unbinder unbinder;
    /**
     * Replaced, not appended to, by each non-null event 202 payload; row tags hold positions into
     * this list, so it must match what the adapter was last given.
     */
    private List<LContact> lContacts = new ArrayList<>();
    private AdapterLocalContact adapterLocalContact;
    /**
     * Format string whose %s takes the outer number id; getRootPath2() is prepended before
     * formatting, giving root + "cloudcontact/groups?outerNumberId=" + id + "&source=app".
     */
    private String contactUrl = "cloudcontact/groups?outerNumberId=%s&source=app";
    /**
     * Set in initSubView from the host activity and used later to open details and the search
     * page.
     */
    private MainActivity mainActivity;


    @Override
    protected int getContentView() {
        return R.layout.fragment_contact;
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
    protected void handleUIEvent(Object model, int action, Object o) {
        switch (action) {
            case 202:
                if (o != null) {
                    // Unchecked cast: the payload must be an ArrayList of LContact; a null
                    // payload, such as the one sent from onActivityCreated, is ignored.
                    lContacts = (ArrayList<LContact>) o;
                    refreshData();
                }
                break;
            // Applies the same login-type rule as initSubView and onSubPageResume, again whenever
            // event 803 arrives.
            case 803:
                if (UserPrefs.getLoginType() == 2) {
                    rlOperatorContact.setVisibility(View.GONE);
                    rlFriends.setVisibility(View.GONE);
                } else {
                    rlOperatorContact.setVisibility(View.VISIBLE);
                    rlFriends.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void initSubView(View view) {
        if (UserPrefs.getLoginType() == 2) {
            rlOperatorContact.setVisibility(View.GONE);
            rlFriends.setVisibility(View.GONE);
        } else {
            rlOperatorContact.setVisibility(View.VISIBLE);
            rlFriends.setVisibility(View.VISIBLE);
        }

        // A host that is not a MainActivity makes this cast throw ClassCastException.
        mainActivity = (MainActivity) activity;
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        recyclerContacts.setLayoutManager(linearLayoutManager);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        recyclerContacts.setNestedScrollingEnabled(false);

        // The header is attached only after the layout manager has been set on the list.
        recyclerHead.attachTo(recyclerContacts);
        adapterLocalContact = new AdapterLocalContact(activity);
        recyclerContacts.setAdapter(adapterLocalContact);
        adapterLocalContact.setListener(localListener);

        // The letter index drives the list through LetterTouchListener, which also gets the letter
        // pop-up text view and the adapter.
        rapidviewLocal.setOnTouchListener(new LetterTouchListener(tvContactLetter, adapterLocalContact, rapidviewLocal, recyclerContacts, 1));

    }

    @Nullable
    private LContact getlContact(int position) {
        // Despite @Nullable, this returns whatever the list holds; an out-of-range position throws
        // IndexOutOfBoundsException rather than returning null.
        return lContacts.get(position);

    }

    /**
     * Row views carry their data as tags: iv_photo holds the LContact under key R.id.iv_photo,
     * while rl_contact, iv_video and iv_call hold an int position into lContacts.
     */
    private View.OnClickListener localListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_photo:
                    LContact lContact1 = (LContact) v.getTag(R.id.iv_photo);
                    if (lContact1 == null) {
                        return;
                    }
                    ContactInfoActivity.start(activity, lContact1, "");

                    break;
                case R.id.rl_contact:
                    // A missing tag fails when unboxed, and the position must lie inside
                    // lContacts.
                    int tag1 = (int) v.getTag();
                    LContact contact = lContacts.get(tag1);
                    if (contact == null) {
                        return;
                    }
                    ContactInfoActivity.start(activity, contact, "");

                    break;
                case R.id.iv_video:
                    int tag = (int) v.getTag();
                    LContact lContact = getlContact(tag);
                    if (lContact != null) {
                        String number = lContact.getNumber();
                        // Only non-empty numbers starting with "95" pass this check; one of
                        // exactly 11 characters gets "1001" appended, so "95" plus nine digits
                        // becomes 15 characters. Any other number shows a toast saying video calls
                        // are not supported.
                        if (!TextUtils.isEmpty(number) && number.startsWith("95")) {
                            if (number.length() == 11) {
                                number += "1001";
                            }

                        } else {
                            Toast.makeText(getActivity(), "此号码不支持视频通话", Toast.LENGTH_SHORT).show();
                        }

                    }
                    break;
                case R.id.iv_call:
                    int tag2 = (int) v.getTag();
                    LContact lContact2 = getlContact(tag2);
                    if (lContact2 != null) {
                        // Passes the contact's stored number unchanged, with no prefix check.
                        CallActivity2.start(ContactFragment.this.activity, lContact2, lContact2.getNumber());
                    }
                    break;
                default:
                    break;
            }

        }
    };

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Sends event 202 with no data; this fragment's own handler skips a null payload.
        CoreHub.getInstance().dispatchEvent(202, null);
    }

    /**
     * Starts details from mainActivity, so initSubView must already have run.
     */
    public void onContactSelected(LContact contact) {
        if (contact == null) {
            return;
        }
        ContactInfoActivity.start(mainActivity, contact, "");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the @BindView fields from the view the superclass returns and wires the @OnClick
        // handler.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the view fields are null and their click listeners are removed.
        unbinder.unbind();
    }

    @Override
    public void onSubPageResume() {
        // With no contacts held, the permission check runs again, which can dispatch event 200.
        if (CollectionUtils.isEmpty(lContacts)) {
            checkContactsPermission();
        }
        if (UserPrefs.getLoginType() == 2) {
            rlOperatorContact.setVisibility(View.GONE);
            rlFriends.setVisibility(View.GONE);
        } else {
            rlOperatorContact.setVisibility(View.VISIBLE);
            rlFriends.setVisibility(View.VISIBLE);
        }
    }


    @OnClick({R.id.rl_operatorContact, R.id.btn_open, R.id.rl_search, R.id.rl_friends})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_operatorContact:
                // Builds the URL as described at contactUrl and opens it in WebActivity.
                WebActivity.startWithSource(mContext, String.format(UserPrefs.getRootPath2() + contactUrl, UserPrefs.getOuterNumberId()));
                break;
            case R.id.btn_open:
                // The grant result is delivered to the host activity under request code 2233, not
                // to this fragment.
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_CONTACTS}, 2233);
                break;
            case R.id.rl_search:
                mainActivity.showSearchFragment(1);
                break;
            case R.id.rl_friends:
                startActivity(new Intent(activity, FriendsActivity.class));
                break;
        }
    }

    private void refreshData() {

        // A non-empty list shows search, list and letter index and hides the prompt. An empty list
        // hides index and search and re-checks permission, which decides between list and prompt.
        if (CollectionUtils.isNotEmpty(lContacts)) {
            rlSearch.setVisibility(View.VISIBLE);
            rlRequestPermission.setVisibility(View.GONE);
            recyclerContacts.setVisibility(View.VISIBLE);
            rapidviewLocal.setVisibility(View.VISIBLE);
        } else {
            //检查联系人权限
            checkContactsPermission();
            rapidviewLocal.setVisibility(View.GONE);
            rlSearch.setVisibility(View.GONE);
        }

        // Runs in both branches, so the adapter also receives an empty list.
        adapterLocalContact.setData(lContacts);

    }

    private void checkContactsPermission() {
        // The result is boxed here and unboxed again in refreshPermission.
        Boolean hasPermission = PermissionUtils.hasPermission(activity, Manifest.permission.READ_CONTACTS);
        refreshPermission(hasPermission);

    }

    private void refreshPermission(Boolean hasPermission) {

        // Granted: hide the prompt and show the list; if it is still empty, dispatch event 200 and
        // hide the letter index. Denied: show the prompt and hide both list and index.
        if (hasPermission) {
            rlRequestPermission.setVisibility(View.GONE);
            recyclerContacts.setVisibility(View.VISIBLE);
            if (CollectionUtils.isEmpty(lContacts)) {
                CoreHub.getInstance().dispatchEvent(200, null);
                rapidviewLocal.setVisibility(View.GONE);
            } else {
                rapidviewLocal.setVisibility(View.VISIBLE);
            }

        } else {
            rlRequestPermission.setVisibility(View.VISIBLE);
            recyclerContacts.setVisibility(View.GONE);
            rapidviewLocal.setVisibility(View.GONE);
        }
    }


    @Override
    public boolean onBackKeyDown() {
        return false;
    }

    @Override
    public void onSubPagePause() {

    }
}
