/*
 * Runs DBManager.saveXmppContact for one contact on a new thread; both are fixed when the thread
 * is built.
 */
package com.bravaren.lingyang.calllog;

import com.bravaren.lingyang.http.bean.LContact;

/**
 * Saves one contact off the caller's thread (DBManager.saveContactAsync).
 */
class ContactLoadThread extends Thread {
    final DBManager manager;
    final LContact contact;

    ContactLoadThread(DBManager manager, LContact contact) {
        this.manager = manager;
        this.contact = contact;
    }

    @Override
    public void run() {
        manager.saveXmppContact(contact);
    }
}
