/*
 * Shows a contact's chat settings screen and reacts to its buttons. initContent resolves the
 * contact from the intent, either a serialized LContact or a lookup by number, and fills the name,
 * number, avatar and the two check states from it. onViewClicked toggles do-not-disturb or pinning
 * on that contact and broadcasts it through CoreHub, or it clears chat data, closes the screen or
 * starts a call. The contact field is shared by all handlers; the toggles and the clearing step
 * return early when it is null.
 */
package com.bravaren.lingyang.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bravaren.business.R;
import com.bravaren.lingyang.calllog.ContactManager;
import com.bravaren.lingyang.common.AvatarLoader;
import com.bravaren.lingyang.common.FileUtils;
import com.bravaren.lingyang.core.CoreHub;
import com.bravaren.lingyang.http.bean.LContact;

import java.util.ArrayList;
import java.util.List;

public class ChatInfoActivity extends BaseTitleActivity {

    @BindView(R.id.ctv_disturb)
    CheckedTextView ctvDisturb;
    @BindView(R.id.ctv_settop)
    CheckedTextView ctvSettop;
    @BindView(R.id.iv_contactinfo_left)
    ImageView ivContactinfoLeft;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.iv_photo)
    ImageView ivPhoto;
    @BindView(R.id.tv_contactinfo_title)
    TextView tvContactinfoTitle;
    @BindView(R.id.iv_contactinfo_right)
    ImageView ivContactinfoRight;
    @BindView(R.id.tv_sendvoice)
    TextView tvSendvoice;
    @BindView(R.id.rl_black)
    RelativeLayout rlBlack;
    @BindView(R.id.rl_find)
    RelativeLayout rlFind;
    @BindView(R.id.rl_clear)
    RelativeLayout rlClear;
    /**
     * Set in initContent; it stays null when neither the intent nor ContactManager supplies one,
     * and then only the number is shown.
     */
    private LContact contact;
    private String number;
    private String contactId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat_info;
    }

    @Override
    protected void initContent() {
        setTitleVisible(false);
        contact = (LContact) getIntent().getSerializableExtra("k_contact");
        number = getIntent().getStringExtra("k_number");
        contactId = getIntent().getStringExtra("contactId");
        // The lookup runs only when no contact object was passed and a number is available.
        if (contact == null && !TextUtils.isEmpty(number)) {
            contact = ContactManager.getInstance().findXmppByNumber(number);
        }

        if (null != contact) {
            tvName.setText(contact.getName());
            tvNum.setText(contact.getNumber());
            ctvDisturb.setChecked(contact.isNoDisturbing());
            // A non-zero top time marks the chat as pinned, and zero means not pinned.
            ctvSettop.setChecked(contact.getMsgTopTime() != 0);
            String photo = contact.getHeadPortrait();
            // Without a head-portrait URL the avatar is built from the contact itself; otherwise
            // it is loaded from the URL, passing the default photo drawable.
            if (TextUtils.isEmpty(photo)) {
                AvatarLoader.setContactAvatar(contact, ivPhoto);
            } else {
                AvatarLoader.loadAvatar(this, photo, R.drawable.icon_photo_default, ivPhoto);
            }
        }else {
            // With no contact, the raw number fills both the name and the number fields.
            tvName.setText(number);
            tvNum.setText(number);
        }

    }

    @Override
    public void registerEvents() {
    }

    @Override
    public void unregisterEvents() {
    }

    @Override
    public void handleUIEvent(Object sender, int eventCode, Object data) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @OnClick({R.id.iv_contactinfo_left, R.id.tv_sendvoice, R.id.iv_contactinfo_right, R.id.rl_clear, R.id.ctv_settop, R.id.ctv_disturb, R.id.rl_black, R.id.rl_find})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ctv_disturb: {
                if (null == contact) {
                    return;
                }
                // The new state is the inverse of the stored flag. It is written to the checkbox
                // and then copied back to the contact, so the view and the model agree. The same
                // event code is then passed to both dispatchEvent and notifyListeners.
                boolean nodisturb = contact.isNoDisturbing();
                ctvDisturb.setChecked(!nodisturb);
                contact.setNoDisturbing(ctvDisturb.isChecked());
                CoreHub.getInstance().dispatchEvent(343, contact);
                CoreHub.getInstance().notifyListeners(343, contact);
            }
            break;
            case R.id.ctv_settop: {
                if (null == contact) {
                    return;
                }
                long time = contact.getMsgTopTime();
                // Toggles pinning. For example, a stored time of 0 becomes the current time in
                // milliseconds and the box is checked, while any non-zero time is reset to 0 and
                // the box unchecked.
                if (time != 0) {
                    contact.setMsgTopTime(0);
                    ctvSettop.setChecked(false);
                } else {
                    contact.setMsgTopTime(System.currentTimeMillis());
                    ctvSettop.setChecked(true);
                }
                CoreHub.getInstance().dispatchEvent(342, contact);
                CoreHub.getInstance().notifyListeners(342, contact);
            }
            break;
            case R.id.rl_clear:
                // initTitleBar performs the clearing despite its name; result 102 with close=true
                // is set and the screen finishes even if that call returned early.
                initTitleBar();
                Intent it = new Intent();
                it.putExtra("close", true);
                setResult(102, it);
                finish();
                break;
            case R.id.tv_sendvoice:
                finish();
                break;
            case R.id.iv_contactinfo_left:
                finish();
                break;
            case R.id.iv_contactinfo_right:
                // contact may be null here; number is passed alongside it.
                CallActivity2.start(this, contact, number);
                break;
        }
    }
    //清空所有聊天记录
    private void initTitleBar() {
        // Needs both a contact and a non-empty user oid; otherwise nothing is cleared.
        if (null == contact) {
            return;
        }
        List<String> numbers = new ArrayList<>();
        String ownerId = contact.getUserOid();
        if (TextUtils.isEmpty(ownerId)) {
            return;
        }
        numbers.add(ownerId);
        // The event carries a one-element list holding the contact's user oid, and then files
        // matching the contact's number are deleted.
        CoreHub.getInstance().dispatchEvent(332, numbers);
        FileUtils.deleteMatchingFiles(contact.getNumber());
    }
}
