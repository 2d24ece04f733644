/*
 * Runs one of four searches (chat messages, address-book contacts, friends or call logs) chosen by
 * an int that getInstance stores in the arguments Bundle and onCreate reads back. After the views
 * are bound, onActivityCreated focuses the input, shows the keyboard and calls initData, which
 * builds only the adapter for that type and preloads all contacts or all sorted call logs in those
 * two modes. Every edit passes from the TextWatcher to search, which calls the matching search
 * method to replace that adapter's data. The observer registered on each adapter calls refresView
 * to toggle the no-data label. Taps on results either hand a contact to OnSearchEvent or open
 * chat, dialer or detail screens.
 */
package com.bravaren.lingyang.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bravaren.business.R;
import com.bravaren.lingyang.calllog.CallLogManager;
import com.bravaren.lingyang.calllog.ContactManager;
import com.bravaren.lingyang.calllog.MessageLogManager;
import com.bravaren.lingyang.calllog.ContactSearchCache;
import com.bravaren.lingyang.common.AppLog;
import com.bravaren.lingyang.common.AppUtils;
import com.bravaren.lingyang.core.CoreHub;
import com.bravaren.lingyang.http.bean.LContact;
import com.bravaren.lingyang.http.bean.UMsgLog;
import com.bravaren.lingyang.http.data.contact.BaseCallLog;
import com.bravaren.lingyang.http.data.contact.CallLog2;
import com.bravaren.lingyang.ui.activity.CallLogInfoActivity;
import com.bravaren.lingyang.ui.activity.ChatActivity;
import com.bravaren.lingyang.ui.activity.ContactInfoActivity;
import com.bravaren.lingyang.ui.activity.MainActivity;
import com.bravaren.lingyang.ui.adapter.AdapterCallSearch;
import com.bravaren.lingyang.ui.adapter.AdapterFriendsContact;
import com.bravaren.lingyang.ui.adapter.AdapterLocalContact;
import com.bravaren.lingyang.ui.adapter.AdapterMsgLogs;
import com.bravaren.lingyang.ui.adapter.AdapterDataObserver;

import java.util.ArrayList;
import java.util.List;

import mlxy.utils.CollectionUtils;

/**
 * 搜索fragment
 */

public class Searchfragment extends TabPageFragment {
    public static String TAG = Searchfragment.class.getSimpleName();

    /**
     * These four values are the only ones initData and search act on; any other search_type leaves
     * no adapter created and typing does nothing.
     */
    public static final int SEARCH_MESSAGE = 0;//搜索消息
    public static final int SEARCH_CONTACT = 1;//搜索通讯录
    public static final int SEARCH_FRIENDS = 2;//搜索好友
    public static final int SEARCH_CALLLOGS = 3;//搜索通话记录

    @BindView(R.id.tv_cancle)
    TextView tvCancle;//取消
    @BindView(R.id.iv_search_icon)
    ImageView ivSearchIcon;//搜索ICON图标
    @BindView(R.id.iv_search_clear)
    ImageView ivSearchClear;//清除图标
    @BindView(R.id.et_search_input_keyword)
    EditText etSearchInputKeyword;//搜索输入框
    @BindView(R.id.ll_search_content)
    RelativeLayout llSearchContent;
    @BindView(R.id.rl_search_top)
    RelativeLayout rlSearchTop;

    @BindView(R.id.tv_search_no_data)
    TextView tvSearchNoData;//无数据

    @BindView(R.id.rl_search_content)
    RelativeLayout rlSearchContent;

    @BindView(R.id.recycler_search)
    RecyclerView recyclerSearch;//输入搜索关键内容，出现的列表布局

    /**
     * The latest search results are kept here because the click handler reads rows back by the
     * position stored in the view tag, so each list must match what was last handed to its
     * adapter.
     */
    private ArrayList<UMsgLog> messages = new ArrayList<>();//消息
    private ArrayList<LContact> localContacts = new ArrayList<>();//通讯录
    private ArrayList<LContact> friendsContacts = new ArrayList<>();//用户好友
    private List<Object> callLogs = new ArrayList<>();//通话记录

    private int searchType;//搜索类型
    /**
     * Filled in initData only for SEARCH_CONTACT; it is shown again whenever the keyword is
     * emptied, and the click handler falls back to it when localContacts is empty.
     */
    private ArrayList<LContact> defaultContacts = new ArrayList<>();//默认所有的用户联系人的数据--用户进入搜索页面的时候

    private AdapterMsgLogs adapterMsgLogs;//消息适配器
    private AdapterLocalContact adapterLocalContact;//通讯录适配器
    private AdapterFriendsContact adapterFriendsContact;//好友适配器
    private AdapterCallSearch adapterCallSearch;//呼叫搜索适配器

    /**
     * Held only in a field and not in the arguments Bundle, so it is not restored with them; every
     * use checks it for null first.
     */
    private OnSearchEvent searchEvent;//搜索监听事件

    /**
     * 获取搜索实例
     *
     * @param type   搜索类型
     * @param search 监听事件
     * @return 搜索实例
     */
    public static Searchfragment getInstance(int type, Searchfragment.OnSearchEvent search) {
        // The type goes into the arguments under "search_type", the same key onCreate reads; the
        // listener is set directly on the instance.
        Searchfragment searchfragment = new Searchfragment();
        searchfragment.setSearchEvent(search);
        Bundle bundle = new Bundle();
        bundle.putInt("search_type", type);
        searchfragment.setArguments(bundle);
        return searchfragment;
    }


    /**
     * 为了本地交互的一些回调
     */
    public interface OnSearchEvent {

        /**
         * 点击关闭事件
         */
        void onSearchBack();

        /**
         * 元素被选中
         *
         * @param item 元素item
         */
        void onItemSelected(Object item);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // This runs after onCreateView, so the ButterKnife fields are already bound when the input
        // is focused and initData touches recyclerSearch.
        super.onActivityCreated(savedInstanceState);
        etSearchInputKeyword.requestFocus();//获取焦点
        AppUtils.showSoftInput2(getActivity(), etSearchInputKeyword);//展示输入法键盘
        initData();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments searchType keeps its default 0, which is SEARCH_MESSAGE.
        Bundle bundle = getArguments();
        if (bundle != null) {
            searchType = bundle.getInt("search_type");//搜索类型
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // The returned unbinder is released in onDestroyView, which clears the view fields so they
        // stop pointing at destroyed views.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Each case creates the adapter, registers listener as its data-change observer, attaches a
     * click listener and calls refresView once for the starting state. Only the contact and
     * call-log modes load data here; message and friend modes show whatever the new adapter holds
     * until the first keystroke.
     */
    private void initData() {
        switch (searchType) {
            case SEARCH_MESSAGE://搜索消息
                adapterMsgLogs = new AdapterMsgLogs(getActivity());
                adapterMsgLogs.setDataChangeListener(listener);

                recyclerSearch.setAdapter(adapterMsgLogs);
                adapterMsgLogs.setOnClickListener(onClickListener);
                refresView(adapterMsgLogs);
                break;

            case SEARCH_CONTACT://搜索通讯录
                adapterLocalContact = new AdapterLocalContact(getActivity());
                adapterLocalContact.setDataChangeListener(listener);
                adapterLocalContact.setListener(onClickListener);

                recyclerSearch.setAdapter(adapterLocalContact);
                // Kept in defaultContacts rather than a local so searchContact can restore this
                // full list when the keyword is cleared.
                defaultContacts = ContactManager.getInstance().getAllContacts();//点击搜索icon,就加载出所有的通讯录记录
                AppLog.trace("defaultContacts:" + defaultContacts.size());
                adapterLocalContact.setData(defaultContacts);
                refresView(adapterLocalContact);
                break;
            case SEARCH_FRIENDS://搜索好友
                adapterFriendsContact = new AdapterFriendsContact(getActivity());
                adapterFriendsContact.setDataChangeListener(listener);
                recyclerSearch.setAdapter(adapterFriendsContact);

                adapterFriendsContact.setListener(onClickListener);
                refresView(adapterFriendsContact);
                break;
            case SEARCH_CALLLOGS://搜索通话记录
                adapterCallSearch = new AdapterCallSearch(getActivity());
                adapterCallSearch.setDataChangeListener(listener);
                recyclerSearch.setAdapter(adapterCallSearch);
                adapterCallSearch.setOnClickListener(onItemClickListener);

                // All sorted call logs are listed before anything is typed, with an empty keyword.
                ArrayList<CallLog2> logs = CallLogManager.getInstance().getSortedLogs();
                adapterCallSearch.setItems(logs, "");//加载所有的通话记录
                refresView(adapterCallSearch);
                break;
        }
    }

    //通话记录点击事件
    private AdapterCallSearch.ItemClickListener onItemClickListener = new AdapterCallSearch.ItemClickListener() {
        @Override
        public  void onItemClick(View v) {
            AppLog.info(TAG,"点击了");
            switch (v.getId()) {
                case R.id.ll_calllog_item_index://拨号
                    // For a CallLog2, the linked contact's number is dialed when there is one,
                    // otherwise the log's own number; after dialing, the keyboard is hidden and
                    // the host is cast to MainActivity and told to exit.
                    Object obj = v.getTag(R.id.ll_calllog_item_index);
                    if (obj instanceof CallLog2) {
                        BaseCallLog calllog = (CallLog2) obj;
                        LContact contact = calllog.getlContact();
                        if (contact != null) {
                            AppUtils.openDialer(getActivity(), contact.getNumber());
                            AppUtils.hideSoftInput(getActivity(),etSearchInputKeyword);//收起输入法
                            ((MainActivity) getActivity()).exit();
                        } else {
                            AppUtils.openDialer(getActivity(), calllog.getNumber());
                            AppUtils.hideSoftInput(getActivity(),etSearchInputKeyword);//收起输入法
                            ((MainActivity) getActivity()).exit();
                        }
                    } else if (obj instanceof LContact) {
                        LContact contact = (LContact) obj;
                        if (contact != null) {
                            AppUtils.openDialer(getActivity(), contact.getNumber());
                            AppUtils.hideSoftInput(getActivity(),etSearchInputKeyword);//收起输入法
                            ((MainActivity) getActivity()).exit();
                        }
                    }
                    break;
                case R.id.iv_show_desc://头像右侧详情信息点击事件
                    // A call log opens CallLogInfoActivity with its show group; a contact opens
                    // ContactInfoActivity with the contact passed under "k_contact".
                    Object descObj = v.getTag(R.id.iv_show_desc);
                    if (descObj instanceof CallLog2) {
                        CallLog2 calllog = (CallLog2) descObj;
                        if (calllog == null)
                            return;
                        CallLogInfoActivity.start(getActivity(), calllog, calllog.getShowGroup());
                    } else if (descObj instanceof LContact) {
                        LContact contact = (LContact) descObj;
                        if (contact != null) {
                            if (contact == null)
                                return;
                            Intent intent = new Intent(activity, ContactInfoActivity.class);
                            intent.putExtra("k_contact", contact);
                            startActivity(intent);
                        }
                    }
                    break;
                case R.id.iv_photo://头像点击事件
                    // Tapping the photo leads to the same detail screens as the detail icon.
                    Object photoObj = v.getTag(R.id.iv_photo);
                    if (photoObj instanceof CallLog2) {
                        CallLog2 calllog = (CallLog2) photoObj;
                        if (calllog == null)
                            return;
                        CallLogInfoActivity.start(getActivity(), calllog, calllog.getShowGroup());
                    } else if (photoObj instanceof LContact) {
                        LContact contact = (LContact) photoObj;
                        if (contact != null) {
                            if (contact == null)
                                return;
                            Intent intent = new Intent(activity, ContactInfoActivity.class);
                            intent.putExtra("k_contact", contact);
                            startActivity(intent);
                        }
                    }
                    break;
            }
        }

        // Long presses on call-log rows have no effect.
        public void onItemLongClick(View v) {

        }

    };

    /**
     * 点击跳转聊天主页面，或选中联系人
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            LContact contact = null;
            int position;
            switch (v.getId()) {
                case R.id.rl_contact:
                    // In contact mode the position indexes localContacts when the last search
                    // found something, otherwise defaultContacts, matching what searchContact last
                    // gave the adapter. For example, after the keyword is cleared localContacts is
                    // a new empty list, so a tap on row 3 reads defaultContacts.get(3).
                    position = (int) v.getTag();
                    if (searchType == SEARCH_CONTACT) {
                        //选择系统联系人
                        if (CollectionUtils.isNotEmpty(localContacts)) {
                            contact = (LContact) localContacts.get(position);
                        } else if (CollectionUtils.isNotEmpty(defaultContacts)) {
                            contact = (LContact) defaultContacts.get(position);
                        }
                    } else {
                        //选择好友
                        if (CollectionUtils.isEmpty(friendsContacts)) {
                            return;
                        }
                        // Any mode other than SEARCH_CONTACT that produces rl_contact clicks is
                        // treated as the friends list.
                        contact = (LContact) friendsContacts.get(position);
                    }
                    if (contact == null) {
                        return;
                    }
                    if (searchEvent == null) {
                        return;
                    }
                    // The chosen contact is only handed to the listener; this fragment does not
                    // navigate on its own here.
                    searchEvent.onItemSelected(contact);
                    break;
                case R.id.ll_msg_item_index://点击跳转到聊天主页面
                    //位置下标
                    position = (int) v.getTag();
                    if (CollectionUtils.isEmpty(messages)) {
                        return;
                    }
                    UMsgLog messageLog = messages.get(position);//获取msglogs-bean
                    if (messageLog == null) {
                        return;
                    }
                    ChatActivity.start(activity, messageLog.getlContact(), messageLog.getContactId(), messageLog.getNumber());
                    break;
            }
        }
    };

    //为了更新recyclerview 状态
    private AdapterDataObserver listener = new AdapterDataObserver() {
        @Override
        public void onDataChanged(RecyclerView.Adapter adapter) {
            refresView(adapter);//更新recyclerview的展示方式
        }
    };

    //如果是默认的搜索页面-没有东西展示出来--更新无数据提示UI
    private void refresView(RecyclerView.Adapter adapter) {
        // Only the label's visibility changes; the RecyclerView stays visible even when it has no
        // rows.
        if (adapter == null) {
            return;
        }
        //adapter里面有几个绑定的数据
        if (adapter.getItemCount() > 0) {
            //如果大于0，表示有数据--隐藏无数据提示
            tvSearchNoData.setVisibility(View.GONE);
        } else {
            tvSearchNoData.setVisibility(View.VISIBLE);
        }
    }

    //输入框改变
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            //是否显示删除键
            String keyword = s.toString().trim();//输入的内容
            if (TextUtils.isEmpty(keyword)) {
                ivSearchClear.setVisibility(View.GONE);//隐藏掉删除键
            } else {
                ivSearchClear.setVisibility(View.VISIBLE);
            }
            search(keyword);
        }
    };


    /**
     * 搜索调取
     *
     * @param keyword 输入的内容
     */
    private void search(String keyword) {
        // Dispatches on the type fixed at creation; a type outside the four cases is ignored.
        switch (searchType) {
            case SEARCH_MESSAGE://消息搜索
                searchMsg(keyword);
                break;
            case SEARCH_CONTACT://通讯录搜索
                searchContact(keyword);
                break;
            case SEARCH_FRIENDS://好友搜索
                searchFriends(keyword);
                break;
            case SEARCH_CALLLOGS://呼叫搜索
                searchCallLogs(keyword);
                break;
        }
    }


    /**
     * 搜索呼叫专用
     *
     * @param keyword 输入的内容
     */
    private void searchCallLogs(String keyword) {
        // Returning early covers modes where initData created a different adapter.
        if (adapterCallSearch == null) {
            return;
        }
        // An empty keyword empties the list with null, unlike initData, which showed every log
        // before typing.
        if (TextUtils.isEmpty(keyword)) {
            adapterCallSearch.setItems(null, "");
            return;
        }
        // The shared search cache is cleared before every query, then searched in call-log mode;
        // the result is kept in callLogs.
        ContactSearchCache.getInstance().clearCache();
        callLogs = ContactSearchCache.getInstance().search(keyword, ContactSearchCache.MODE_CALL_LOG);//本地搜索
        adapterCallSearch.setItems(callLogs, keyword);
    }


    /**
     * 搜索联系人
     *
     * @param keyword 输入的内容
     */
    private void searchContact(String keyword) {
        if (adapterLocalContact == null) {
            return;
        }
        // Resetting localContacts to an empty list makes the click handler fall back to
        // defaultContacts, which the adapter shows again with no keyword.
        if (TextUtils.isEmpty(keyword)) {
            //清空上次的搜索结果，点击时使用默认联系人列表
            localContacts = new ArrayList<>();
            adapterLocalContact.setData(defaultContacts);
            adapterLocalContact.setKeyword("");
            return;
        }
        // Results replace localContacts and the adapter data, and the keyword is passed to the
        // adapter with them.
        localContacts = ContactManager.getInstance().searchXmppContacts(keyword);
        adapterLocalContact.setData(localContacts);
        adapterLocalContact.setKeyword(keyword);
    }

    /**
     * 搜索好友功能
     *
     * @param keyword 输入的内容
     */
    private void searchFriends(String keyword) {
        if (adapterFriendsContact == null) {
            return;
        }
        // An empty keyword clears the adapter with null and returns before querying, so
        // friendsContacts keeps its previous results.
        if (TextUtils.isEmpty(keyword)) {
            adapterFriendsContact.setData(null);
            return;
        }
        // The search is by type with the value 2; the result list both feeds the adapter and
        // serves row clicks by position.
        friendsContacts = ContactManager.getInstance().searchByType(keyword, 2);
        AppLog.info(TAG, " 搜索长度：" + friendsContacts.size());
        adapterFriendsContact.setData(friendsContacts);
        adapterFriendsContact.setKeyword(keyword);
    }


    /**
     * 聊天消息的搜索
     *
     * @param keyword 输入的内容
     */
    private void searchMsg(String keyword) {
        if (adapterMsgLogs == null) {
            return;
        }
        // An empty keyword clears the adapter with null and leaves messages unchanged.
        if (TextUtils.isEmpty(keyword)) {//搜索内容是否为空
            adapterMsgLogs.setData(null);
            return;
        }
        //获取搜索数据
        messages = MessageLogManager.getInstance().searchLogs(keyword);
        //数据填充，高亮显示
        adapterMsgLogs.setDataWithKeyword(messages, keyword);
    }


    @OnClick({R.id.tv_cancle, R.id.iv_search_clear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_search_clear://清空搜索内容
                //设置输入框内的内容为空
                etSearchInputKeyword.setText("");
                break;
            case R.id.tv_cancle://取消
                if (searchEvent != null) {
                    searchEvent.onSearchBack();
                }
                AppUtils.hideKeyboard(getActivity(), etSearchInputKeyword);
                break;
        }
    }

    @Override
    protected int getContentView() {
        // Layout for this fragment, returned to the superclass.
        return R.layout.fragment_search;
    }

    @Override
    protected void initSubView(View contentView) {

        // The watcher makes every edit run a search; results are listed vertically with nested
        // scrolling turned off.
        etSearchInputKeyword.addTextChangedListener(textWatcher);
        //列表布局
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(OrientationHelper.VERTICAL);
        recyclerSearch.setLayoutManager(manager);
        recyclerSearch.setNestedScrollingEnabled(false);

    }

    @Override
    protected void registerListener() {
        // Adds this fragment as a CoreHub listener; unregisterListener removes it.
        CoreHub.getInstance().addListener(this);
    }

    public void setSearchEvent(OnSearchEvent searchEvent) {
        this.searchEvent = searchEvent;
    }

    @Override
    protected void unregisterListener() {
        CoreHub.getInstance().removeListener(this);
    }

    @Override
    protected void handleUIEvent(Object sender, int eventType, Object extraData) {
    }

    @Override
    public void onSubPageResume() {
    }

    @Override
    public void onSubPagePause() {
    }

    @Override
    public boolean onBackKeyDown() {
        return false;
    }
}
