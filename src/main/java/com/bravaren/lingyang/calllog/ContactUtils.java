package com.bravaren.lingyang.calllog;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.ContactsContract;

import com.bravaren.lingyang.WApplication;
import com.bravaren.lingyang.http.bean.CallRecordBean;
import com.bravaren.lingyang.http.bean.FunctionBean;
import com.bravaren.lingyang.http.bean.LContact;
import com.bravaren.lingyang.http.bean.UMsgLog;
import com.bravaren.lingyang.http.bean.Voice2text;
import com.bravaren.lingyang.http.data.contact.BaseCallLog;

import java.io.InputStream;
import java.util.Comparator;

/**
 * Orders for the managers' lists (Collections.sort / binarySearch) and the avatar of a contact.
 */
public class ContactUtils {

    /** Call logs, newest first. */
    public static final Comparator<BaseCallLog> timeDescComparator = new Comparator<BaseCallLog>() {
        @Override
        public int compare(BaseCallLog a, BaseCallLog b) {
            return Long.compare(b.getTime(), a.getTime());
        }
    };

    /** Call recordings, newest start first. */
    public static final Comparator<CallRecordBean> startTimeDescComparator = new Comparator<CallRecordBean>() {
        @Override
        public int compare(CallRecordBean a, CallRecordBean b) {
            return Long.compare(b.getStartTime(), a.getStartTime());
        }
    };

    /**
     * Message list: conversations pinned to the top first (most recently pinned first, see
     * ChatInfoActivity's msgTopTime), then the rest, each newest message first.
     */
    public static final Comparator<UMsgLog> msgTopLogComparator = new Comparator<UMsgLog>() {
        @Override
        public int compare(UMsgLog a, UMsgLog b) {
            int top = Long.compare(topTime(b), topTime(a));
            return top != 0 ? top : Long.compare(b.getTime(), a.getTime());
        }
    };

    /** Voice records, newest start first. */
    public static final Comparator<Voice2text> voiceStartDescComparator = new Comparator<Voice2text>() {
        @Override
        public int compare(Voice2text a, Voice2text b) {
            return Long.compare(b.getStartTime(), a.getStartTime());
        }
    };

    /** Voice records, oldest start first (the turns of one call in order). */
    public static final Comparator<Voice2text> voiceStartAscComparator = new Comparator<Voice2text>() {
        @Override
        public int compare(Voice2text a, Voice2text b) {
            return Long.compare(a.getStartTime(), b.getStartTime());
        }
    };

    /**
     * Find-page functions: by group (FunctionAdapter draws a divider where the group changes), then
     * by sort within the group.
     */
    public static final Comparator<FunctionBean.DataBean.FunctionListBean> functionOrderComparator = new Comparator<FunctionBean.DataBean.FunctionListBean>() {
        @Override
        public int compare(FunctionBean.DataBean.FunctionListBean a, FunctionBean.DataBean.FunctionListBean b) {
            int group = Integer.compare(a.getGroups(), b.getGroups());
            return group != 0 ? group : Integer.compare(a.getSort(), b.getSort());
        }
    };

    private static long topTime(UMsgLog log) {
        return log.getlContact() == null ? 0 : log.getlContact().getMsgTopTime();
    }

    /**
     * The photo stored with the contact's raw contact in the phone's contacts, or null when there is
     * none (or contacts cannot be read).
     */
    public static Bitmap loadAvatar(LContact contact) {
        if (contact.getRawContactId() <= 0)
            return null;
        ContentResolver resolver = WApplication.getInstance().getContentResolver();
        try {
            Uri contactUri = ContactsContract.RawContacts.getContactLookupUri(resolver,
                    ContentUris.withAppendedId(ContactsContract.RawContacts.CONTENT_URI, contact.getRawContactId()));
            if (contactUri == null)
                return null;
            InputStream in = ContactsContract.Contacts.openContactPhotoInputStream(resolver, contactUri);
            if (in == null)
                return null;
            try {
                return BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
        } catch (Exception e) {
            return null;
        }
    }
}
