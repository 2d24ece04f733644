/*
 * Contact detail screen fed by the "k_contact" and "k_number" intent extras. initContent resolves
 * the contact, falling back to a lookup by number. It then fills in the name, the family-number
 * row, the phone row and the phone location; with no contact it shows only the number as the name.
 * onViewClicked turns taps into dialling through MainActivity, chats through ChatActivity, a video
 * number check, or the bottom menu built by initTitleBar. initContent must run before
 * initTitleBar, which uses blacklistManager.
 */
package com.bravaren.lingyang.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bravaren.business.R;
import com.bravaren.lingyang.common.PhoneLocationDb;
import com.bravaren.lingyang.common.ToastUtil;
import com.bravaren.lingyang.common.UserPrefs;
import com.bravaren.lingyang.calllog.BlackListManager;
import com.bravaren.lingyang.calllog.ContactManager;
import com.bravaren.lingyang.http.bean.LContact;
import com.bravaren.lingyang.ui.view.BottomDialog;

public class ContactInfoActivity extends BaseTitleActivity {

    @BindView(R.id.iv_photo)
    ImageView ivPhoto;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_contactinfo_left)
    ImageView ivContactinfoLeft;
    @BindView(R.id.tv_contactinfo_title)
    TextView tvContactinfoTitle;
    @BindView(R.id.iv_contactinfo_right)
    ImageView ivContactinfoRight;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.iv_message)
    ImageView ivMessage;
    @BindView(R.id.iv_video)
    ImageView ivVideo;
    @BindView(R.id.iv_fcall)
    ImageView ivFcall;
    @BindView(R.id.rl_family_num)
    RelativeLayout rlFamilyNum;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_phone_area)
    TextView tvPhoneArea;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_extNum)
    TextView tvExtNum;
    @BindView(R.id.iv_phone_call)
    ImageView ivPhoneCall;
    @BindView(R.id.rl_phone)
    RelativeLayout rlPhone;
    @BindView(R.id.iv_message2)
    ImageView ivMessage2;


    /**
     * Stays null when the intent has no contact and the number lookup is skipped or finds none.
     */
    LContact contact;
    String blacklistText;
    String friendText;

    /**
     * Starts as the "k_number" extra and is replaced by the contact's own number once a contact is
     * known, so the blacklist check uses that number.
     */
    String number;
    private ContactManager contactManager;
    BlackListManager blacklistManager;

    /**
     * Builds the bottom menu. Labels depend on whether number is blacklisted and whether the
     * contact type is 2. contact may be null here.
     */
    private void initTitleBar() {
        // The blacklist item toggles by number: a listed number offers removal, and any other
        // number offers adding.
        if(!blacklistManager.containsNumber(number)){
            blacklistText = "加入黑名单";
        }else{
            blacklistText = "取消黑名单";
        }

        if(contact != null && contact.getContactType()==2){
            friendText = "删除好友";
        }else{
            friendText = "加好友";
        }

        // Three items: the friend action with ContactInfoClickListener, the blacklist action with
        // MyOperItemClick, and a cancel item with no listener.
        BottomDialog.showBottomDialog(this, friendText, 0,
                new ContactInfoClickListener(this), blacklistText, 0, new MyOperItemClick(this), getString(R.string.text_cancle), 0, null);
    }

    @Override
    protected void initContent() {
        contactManager = ContactManager.getInstance();
        blacklistManager = BlackListManager.getInstance();

        // Only login type 2 shows the second message button.
        if(UserPrefs.getLoginType()== 2){
            ivMessage2.setVisibility(View.VISIBLE);
        }else{
            ivMessage2.setVisibility(View.GONE);
        }

        // Hides the base title bar; the layout's own left and right icons close the screen and
        // open the menu.
        setTitleVisible(false);
        contact = (LContact) getIntent().getSerializableExtra("k_contact");
        number = getIntent().getStringExtra("k_number");
        // The number lookup runs only when the intent carries no contact and a non-empty number.
        if (contact == null && !TextUtils.isEmpty(number)) {
            contact = ContactManager.getInstance().findByNumber(number);
        }

        if (contact != null) {
            number = contact.getNumber();
            if (contact.getContactType() == 2) {
                rlFamilyNum.setVisibility(View.VISIBLE);
                // Only type 2 contacts set tvNum, which the short-number dial and the video check
                // read later.
                tvNum.setText(contact.getNumber());
                tvExtNum.setText(contact.getNumber());
            } else {
                rlFamilyNum.setVisibility(View.GONE);
            }

            tvName.setText(contact.getName());
            tvContactinfoTitle.setText(contact.getName());

            String phone = contact.getPhone();
            // With no phone, address stays "", which the check below does not treat as unknown, so
            // the area line is shown as "()".
            String address = "";
            if (TextUtils.isEmpty(phone)) {
                rlPhone.setVisibility(View.GONE);
            } else {
                tvPhone.setText(phone);
                rlPhone.setVisibility(View.VISIBLE);
                address = PhoneLocationDb.getInstance().getLocation(phone);
            }

            // A location containing "未知" hides the area line, though its text is still set below.
            if (!TextUtils.isEmpty(address) && address.contains("未知")) {
                tvPhoneArea.setVisibility(View.GONE);
            } else {
                tvPhoneArea.setVisibility(View.VISIBLE);
            }

            tvPhoneArea.setText("(" + address + ")");
            tvAddress.setText(address);


        } else {
            tvName.setText(number);
        }


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @OnClick({R.id.iv_contactinfo_left, R.id.iv_contactinfo_right, R.id.iv_fcall, R.id.iv_video,
            R.id.rl_family_num,R.id.iv_phone_call,R.id.iv_message, R.id.rl_phone, R.id.iv_message2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_contactinfo_left:
                finish();
                break;
            case R.id.iv_contactinfo_right:
                initTitleBar();
                break;

            case R.id.rl_family_num:
            // Both the family-number row and its call icon open MainActivity's dial pad with
            // tvNum's text.
            case R.id.iv_fcall://短号
                Intent intent = new Intent(this, MainActivity.class);
                intent.putExtra("number", tvNum.getText().toString());
                intent.putExtra("dial_pad_page", true);
                startActivity(intent);
                break;
            case R.id.iv_phone_call://普通打电话
                // The plain call dials the phone from tvPhone, which is only filled when the
                // contact has a phone.
                intent = new Intent(this, MainActivity.class);
                intent.putExtra("number", tvPhone.getText().toString());
                intent.putExtra("dial_pad_page", true);
                startActivity(intent);
                break;
            // Both message actions read from contact, so they do nothing when it is null.
            case R.id.iv_message:
                if (contact != null) {
                    ChatActivity.start(this, contact, contact.getUserOid(), contact.getNumber());
                }
                break;
            case R.id.iv_video:
                String s = tvNum.getText().toString();
                // Only checks the prefix: a number not starting with "95" shows a toast, and
                // nothing else happens here.
                if (!s.startsWith("95")) {
                    ToastUtil.showToast("此号码不支持视频通话");
                }
                break;

            case R.id.iv_message2:
                if (contact == null) {
                    break;
                }
                // This local number shadows the field and holds the contact's phone, not its
                // number.
                String number = contact.getPhone();
                // A phone starting with "95013" uses the four-argument start; any other phone,
                // including an empty one, passes true to the five-argument form.
                if((!TextUtils.isEmpty(number)) && number.startsWith("95013")){
                    ChatActivity.start(this, contact, contact.getUserOid(), number);

                }else{
                    ChatActivity.start(this, contact, contact.getUserOid(), number,true);
                }
                break;

        }
    }

    /**
     * Returns without starting anything for a null contact, so intents built here always carry
     * k_contact and skip initContent's number lookup.
     */
    public static void start(Context context, LContact contact, String number) {
        if (contact == null) {
            return;
        }
        Intent intent = new Intent(context, ContactInfoActivity.class);
        intent.putExtra("k_contact", contact);
        intent.putExtra("k_number", number);
        context.startActivity(intent);
    }

    @Override
    public void handleUIEvent(Object ob, int eventType, Object obj2) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_contact_info;
    }

    @Override
    public void registerEvents() {
    }

    @Override
    public void unregisterEvents() {
    }
}
