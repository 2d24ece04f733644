/*
 * Shows a list of phone numbers as a blacklist (black_type 1, the default) or a whitelist (any
 * other value), in a swipe-to-delete list. For the blacklist, locally held entries from
 * BlackListManager are shown first. Either list is then requested from the server through
 * ApiClient.getBlacklist, and hub event 602 requests it again. The add icon opens
 * ChooseContactActivity for result 22. The chosen number is stored locally for the blacklist or
 * sent to the server with type 2 for the whitelist, and is appended to the adapter either way.
 */
package com.bravaren.lingyang.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.bravaren.business.R;
import com.bravaren.lingyang.api.ApiClient;
import com.bravaren.lingyang.calllog.BlackListManager;
import com.bravaren.lingyang.common.ToastUtil;
import com.bravaren.lingyang.core.CoreHub;
import com.bravaren.lingyang.http.bean.LContact;
import com.bravaren.lingyang.http.data.contact.FirewallMember;
import com.bravaren.lingyang.ui.adapter.BlacklistAdapter;
import com.bravaren.lingyang.ui.view.drageview.DragDelListView;

import java.util.ArrayList;

import mlxy.utils.CollectionUtils;

public class BlackListActivity extends BaseTitleActivity implements View.OnClickListener {

    /**
     * Filled only for the blacklist. In whitelist mode it stays null, so delete clicks return
     * early through the isEmpty check.
     */
    ArrayList<FirewallMember> contacts;
    BlackListManager blackListStore;
   BlacklistAdapter adapter;
    @BindView(R.id.lv_black)
    DragDelListView lvBlack;

    @Override
    public void registerEvents() {
        CoreHub.getInstance().addListener(this);
    }

    @Override
    public void unregisterEvents() {
        CoreHub.getInstance().removeListener(this);
    }

    @Override
    protected int getLayoutId() {
        return  R.layout.activity_black_list;
    }

    /**
     * The response goes to BlackListCallback together with the list type.
     */
    private void loadList(int type) {
        ApiClient.getBlacklist(type, new BlackListCallback(this,type), "");
    }

    @Override
    protected void initContent() {
        // A missing extra yields 1, the blacklist.
        listType = getIntent().getIntExtra("black_type", 1);
        blackListStore = BlackListManager.getInstance();
     if(listType ==1){
         titleText.setText("黑名单");
         contacts = blackListStore.getBlackList();
     }else {
         titleText.setText("白名单");
     }

        super.rightIcon.setVisibility(View.VISIBLE);
        super.rightIcon.setImageResource(R.drawable.icon_top_add);
        super.rightIcon.setOnClickListener(this);
        adapter = new BlacklistAdapter(this);
        adapter.setOnClickListener(this);
        lvBlack.setAdapter(adapter);

        // Shows the local entries at once, or null for the whitelist, before the server request
        // below.
        adapter.setItems(contacts);
        loadList(listType);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result for request 22 with result code 11 carries a chosen contact.
        if (requestCode == 22 && resultCode == 11) {
            LContact contact = (LContact) data.getSerializableExtra("k_contact");
            if (contact == null) {
                return;
            }
            String number = contact.getNumber();
            // An existing entry for the same number is reused. Otherwise a new entry is built from
            // the contact's name and number.
            FirewallMember newEntry = blackListStore.findBlackEntry(number);
            if (newEntry == null) {
                newEntry = new FirewallMember();
                if (contact != null) {
                    newEntry.setName(contact.getName());
                } else {
                    newEntry.setName(number);
                }
                newEntry.setNumber(number);
            }
            if(listType==1){
                blackListStore.addBlackList(newEntry);
            }else {
                ApiClient.addBlackWhiteList(number,2,new BlackListResultCallback(this), "");
            }

            adapter.addItem(newEntry);
        }
    }

    /**
     * 1 means blacklist, and any other value means whitelist. It decides the title, where
     * additions go and what removal is told.
     */
    private int listType = 1;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_right:
                Intent intent = new Intent(this, ChooseContactActivity.class);
                intent.putExtra(ChooseContactActivity.EXTRA_TYPE, ChooseContactActivity.TYPE_CHAT);
                startActivityForResult(intent, 22);
                break;
            case R.id.rl_delet:
                // The position stored by the adapter under R.id.ll_index is used as an index into
                // contacts.
                int index = (int) v.getTag(R.id.ll_index);
                if (CollectionUtils.isEmpty(contacts)) {
                    return;
                }
                FirewallMember entry = contacts.get(index);
                if (entry != null) {
                    // listType is passed so the manager knows which list the entry is removed
                    // from.
                    blackListStore.removeBlackList(entry,listType);
                    adapter.removeItem(entry);
                    ToastUtil.showToast("移除成功");
                } else {
                    ToastUtil.showToast("移除失败");
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void handleUIEvent(Object sender, int type, Object extra) {
        switch (type) {
            // Event 602 re-requests the current list from the server.
            case 602: {
                loadList(listType);
            }
            break;
        }
    }

}
