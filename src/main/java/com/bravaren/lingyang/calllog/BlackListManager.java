/*
 * Keeps one process-wide blacklist of firewall members and mirrors server changes into it. Add and
 * remove first check the network and silently do nothing when offline, then send the request; the
 * list itself changes only in the callbacks, after the server reports success. loadBlackList swaps
 * in the whole list from the server. Lookups scan it linearly with each member's own matchNumber.
 */
package com.bravaren.lingyang.calllog;

import com.calbevex.yunhuabao.commons.NetworkUtil;
import com.bravaren.lingyang.WApplication;
import com.bravaren.lingyang.api.ApiClient;
import com.bravaren.lingyang.http.data.contact.FirewallMember;

import java.util.ArrayList;

public class BlackListManager {
    private static BlackListManager instance;

    ArrayList<FirewallMember> blackList = new ArrayList<FirewallMember>();

    private BlackListManager() {}

    public static synchronized BlackListManager getInstance() {
        if (instance == null)
            instance = new BlackListManager();
        return instance;
    }

    public void addBlackList(FirewallMember member) {
        if (!NetworkUtil.checkNetwork(WApplication.getInstance()))
            return;
        // Type 1 is the value BlackListRemoveCallback treats as a blacklist entry, so an add here
        // and a remove with type 1 act on the same local list.
        ApiClient.addBlackWhiteList(member.getNumber(), 1, new BlackListAddCallback(this, member), "");
    }

    public boolean containsNumber(String number) {
        for (FirewallMember member : getBlackList()) {
            if (member.matchNumber(number))
                return true;
        }
        return false;
    }

    public FirewallMember findBlackEntry(String number) {
        for (FirewallMember member : getBlackList()) {
            if (member.matchNumber(number))
                return member;
        }
        return null;
    }

    public ArrayList<FirewallMember> getBlackList() {
        if (this.blackList == null)
            this.blackList = new ArrayList<FirewallMember>();
        return this.blackList;
    }

    public void loadBlackList() {
        ApiClient.getBlacklist(1, new BlackListLoadCallback(this), "");
    }

    public void removeBlackList(FirewallMember member, int type) {
        if (!NetworkUtil.checkNetwork(WApplication.getInstance()))
            return;
        ApiClient.deleteBlackWhiteByMainNumber(member.getNumber(), type, new BlackListRemoveCallback(this, type, member), "");
    }

    public void setBlackList(ArrayList<FirewallMember> list) {
        this.blackList = list;
    }
}
