/*
 * Handles a contact picked in the search fragment of ChooseContactActivity, where chooseType
 * decides the action: open a chat, check a number for video calling, return the contact to the
 * caller, or confirm a call transfer or an added call in a dialog. Going back from the search
 * restores the activity's title bar.
 */
package com.bravaren.lingyang.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.bravaren.lingyang.common.AppLog;
import com.bravaren.lingyang.http.bean.LContact;
import com.bravaren.lingyang.ui.fragment.Searchfragment;
import com.bravaren.lingyang.ui.view.CustomDialog;

class ChooseContactResultListener implements Searchfragment.OnSearchEvent {
    final ChooseContactActivity activity;

    ChooseContactResultListener(ChooseContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(Object item) {
        String contact;
        if (item == null) {
            return;
        }
        // The picked item must be an LContact. It is stored on the activity so that the dialog
        // listeners built below can read it.
        activity.selectedContact = (LContact)item;
        AppLog.trace("type:" + activity.chooseType);
        if (activity.chooseType == 0) {
            ChatActivity.start(activity, activity.selectedContact, activity.selectedContact.getUserOid(), activity.selectedContact.getNumber());
            activity.finish();
            return;
        } else if (activity.chooseType == 1) {
            String audition = activity.selectedContact.getNumber();
            // Only numbers that start with 95 pass. Either way, nothing more happens here.
            if (TextUtils.isEmpty(audition) || !audition.startsWith("95")) {
                Toast.makeText(activity, "此号码不支持视频通话", Toast.LENGTH_SHORT).show();
                return;
            }
            return;
        } else if (activity.chooseType == 2) {
            Intent intent = new Intent(activity, BlackListActivity.class);
            intent.putExtra("k_contact", activity.selectedContact);
            // Result code 11 carries the contact under k_contact to whoever started this activity.
            activity.setResult(11, intent);
            activity.finish();
            return;
        } else if (activity.selectedContact == null) {
            return;
        } else {
            // TYPE_TURN_CALL and TYPE_ADD_CALL are reached only if they differ from 0, 1 and 2,
            // because those values are matched first.
            if (activity.chooseType == ChooseContactActivity.TYPE_TURN_CALL) {
                contact = activity.selectedContact.getName() + "  " + activity.selectedContact.getNumber();
                CustomDialog.createTurnCallDialog(activity, contact, new ListenResetClickListener(this), new ListenResultClickListener(this), new DialogCheckChangeListener(this), false);
            } else if (activity.chooseType == ChooseContactActivity.TYPE_ADD_CALL) {
                contact = "将把 " + activity.selectedContact.getName() + "添加到通话中\n" + activity.selectedContact.getNumber();
                CustomDialog.createAlertDialog(activity, "添加通话", contact, "取消", null, "确定", new ContactSelectClickListener(this), false);
                return;
            } else {
                return;
            }
        }
    }

    @Override
    public void onSearchBack() {
        activity.initTitleBar();
    }
}
