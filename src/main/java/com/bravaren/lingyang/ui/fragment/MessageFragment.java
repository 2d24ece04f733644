/*
 * Shows message logs in a swipe list with a right-side delete button on each row, plus a search
 * bar and an empty placeholder. Data moves through CoreHub events. The fragment sends 330 when the
 * activity is created and on event 803, and 345 on each resume. It receives whole lists in 336,
 * single status changes in 335 and redraw requests in 337. Row taps, the swipe menu and
 * deleteMessage all index the shared msgLogs list by position. Tapping a row opens ChatActivity,
 * and deleting sends the contact id as event 332 and removes files matched by the log's number.
 */
package com.bravaren.lingyang.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bravaren.business.R;
import com.bravaren.lingyang.calllog.MessageLogManager;
import com.bravaren.lingyang.common.AppLog;
import com.bravaren.lingyang.common.FileUtils;
import com.bravaren.lingyang.core.CoreHub;
import com.bravaren.lingyang.http.bean.LContact;
import com.bravaren.lingyang.http.bean.UMsgLog;
import com.bravaren.lingyang.ui.activity.ChatActivity;
import com.bravaren.lingyang.ui.activity.MainActivity;
import com.bravaren.lingyang.ui.adapter.AdapterMsgLogs;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;

import mlxy.utils.CollectionUtils;

public class MessageFragment extends TabPageFragment implements View.OnClickListener {
    public static String TAG = "MessageFragment";

    Unbinder unbinder;
    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;
    @BindView(R.id.recy_msgs)
    SwipeRecyclerView recyMsgs;
    @BindView(R.id.rl_empty)
    RelativeLayout rlEmpty;

    private MessageLogManager msgLogManager;
    private MainActivity mainActivity;
    private AdapterMsgLogs adapterMsgLogs;
    /**
     * Starts empty and is replaced whole by each 336 event, so click and menu positions refer to
     * the latest list.
     */
    private ArrayList<UMsgLog> msgLogs = new ArrayList<>();
    /**
     * Set by the swipe menu just before deleteMessage reads it.
     */
    private UMsgLog currentMsg;

    @Override
    protected int getContentView() {
        return R.layout.fragment_message;
    }

    @Override
    protected void initSubView(View view) {
        // Assumes the host is MainActivity; onClick uses it to open the search screen.
        mainActivity = (MainActivity) this.getActivity();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyMsgs.setLayoutManager(layoutManager);
        adapterMsgLogs = new AdapterMsgLogs(this.getActivity());
        // The adapter starts with the empty list; resetMessage passes it each new list.
        adapterMsgLogs.setData(msgLogs);
        adapterMsgLogs.setOnClickListener(this);
        rlSearch.setOnClickListener(this);
        // 设置菜单点击监听。
        recyMsgs.setOnItemMenuClickListener(mItemMenuClickListener);
        // 添加滑动菜单。
        recyMsgs.setSwipeMenuCreator(mSwipeMenuCreator);
        recyMsgs.setAdapter(adapterMsgLogs);
    }

    /**
     * 菜单点击监听。
     */
    public OnItemMenuClickListener mItemMenuClickListener = new OnItemMenuClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge, int position) {
            // 任何操作必须先关闭菜单，否则可能出现Item菜单错位。
            menuBridge.closeMenu(); // 关闭被点击的菜单。
            menuBridge.closeMenu();
            // Only a right-side menu is ever created, so direction -1 is the delete case.
            int menuPosition = menuBridge.getDirection(); // 菜单在Item的哪一侧：-1 右侧（删除）。
            if (menuPosition == -1) {
                // 删除。
                currentMsg = msgLogs.get(position);
                deleteMessage();
            }
        }
    };

    /**
     * 创建菜单：
     */
    public SwipeMenuCreator mSwipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
            // Width comes from a dimension resource; MATCH_PARENT height makes the button fill the
            // row.
            int width = getResources().getDimensionPixelSize(R.dimen.width_del);
            SwipeMenuItem deleteItem = new SwipeMenuItem(MessageFragment.this.getActivity())
                    .setImage(R.drawable.icon_message_delte)  // 图标。
                    .setTextColor(Color.WHITE) // 文字颜色。
                    .setWidth(width) // 宽度；
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT) // 高度。
                    // 添加右侧的，如果不添加，则右侧不会出现菜单。
                    ;
            // Only the right menu gets an item, so swiping the other way shows nothing.
            rightMenu.addMenuItem(deleteItem); // 添加菜单到右侧。

        }
    };

    private void deleteMessage() {
        ArrayList<String> strings = new ArrayList<>();
        // Logs without a contact id are left alone: no event is sent and no files are deleted.
        if (TextUtils.isEmpty(currentMsg.getContactId())) {
            return;
        }
        strings.add(currentMsg.getContactId());
        // Sends a one-element list holding the contact id as event 332.
        CoreHub.getInstance().dispatchEvent(332, strings);
        // Also deletes files matched by the log's number.
        FileUtils.deleteMatchingFiles(currentMsg.getNumber());
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Asks for the first message list once the host activity exists.
        CoreHub.getInstance().dispatchEvent(330, null);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        msgLogManager = MessageLogManager.getInstance();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    public void onMsgSelected(UMsgLog item) {
        if (item == null) {
            return;
        }
        LContact lContact = item.getlContact();
        if (lContact != null) {
            // With a contact, the chat opens with its user oid. Without one, it gets a null
            // contact and an empty id, and only the number is available.
            ChatActivity.start(activity, lContact, lContact.getUserOid(), item.getNumber());
        } else {
            ChatActivity.start(activity, null, "", item.getNumber());
        }
    }

    private void updateMsgLog(UMsgLog item) {
        if (item == null) {
            return;
        }
        for (UMsgLog log : msgLogs) {
            // Only the first log with a matching id is updated; notifyDataSetChanged then redraws
            // every row.
            if (log.matchID(item.getId())) {
                log.setStatus(item.getStatus());
                adapterMsgLogs.notifyDataSetChanged();
                break;
            }
        }
    }

    private void resetMessage(boolean flag) {
        // True means a new list arrived. For example, 0 logs shows the placeholder and hides
        // search, and 3 logs does the reverse. False only redraws the rows.
        if (flag) {
            if (CollectionUtils.isNotEmpty(msgLogs)) {
                rlEmpty.setVisibility(View.GONE);
                rlSearch.setVisibility(View.VISIBLE);
            } else {
                rlEmpty.setVisibility(View.VISIBLE);
                rlSearch.setVisibility(View.GONE);
            }
            adapterMsgLogs.setData(msgLogs);
        } else {
            adapterMsgLogs.notifyDataSetChanged();
        }
    }


    @Override
    protected void handleUIEvent(Object sender, int eventId, Object obj) {
        switch (eventId) {
            case 336:
                if (obj != null) {
                    // Unchecked cast: the event object must be an ArrayList of UMsgLog. It is kept
                    // as msgLogs and passed on to the adapter by resetMessage.
                    msgLogs = (ArrayList<UMsgLog>) obj;
                    AppLog.debug(TAG, "msglogs:" + msgLogs.toString());
                    resetMessage(true);
                } else {
                    // A null payload redraws the rows but leaves the placeholder and search
                    // visibility unchanged.
                    resetMessage(false);
                }
                break;
            case 335:
                if (obj != null) {
                    UMsgLog msgLog = (UMsgLog) obj;
                    updateMsgLog(msgLog);
                }
                break;
            case 337:
                adapterMsgLogs.notifyDataSetChanged();
                break;
            case 803:
                // Event 803 triggers the same request for the list as the first load.
                CoreHub.getInstance().dispatchEvent(330, null);
                break;
            default:
                break;
        }
    }


    @Override
    public void onSubPageResume() {
        // Sends event 345 every time the tab comes back into view.
        CoreHub.getInstance().dispatchEvent(345, null);
    }

    @Override
    public void onSubPagePause() {

    }

    @Override
    public boolean onBackKeyDown() {
        // Never consumes the back key.
        return false;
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
    public void onClick(View view) {
        // While the list is empty every click is ignored, including the search bar.
        if (CollectionUtils.isEmpty(msgLogs)) {
            return;
        }
        switch (view.getId()) {
            case R.id.rl_search:
                mainActivity.showSearchFragment(0);
                break;
            // Photo taps are ignored.
            case R.id.iv_photo:
                break;
            case R.id.ll_msg_item_index:
                // The row's tag must be an Integer index into msgLogs; any other tag type makes
                // this cast fail.
                int indexTag = (int) view.getTag();
                UMsgLog item = msgLogs.get(indexTag);
                onMsgSelected(item);
                break;
        }
    }
}
