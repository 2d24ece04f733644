/*
 * Replaces the manager's blacklist with the rows of a fetched blacklist result. A null result or
 * an error leaves the current list untouched, and null rows are later replaced by an empty list in
 * getBlackList.
 */
package com.bravaren.lingyang.calllog;

import com.bravaren.lingyang.api.ResultCallback;
import com.bravaren.lingyang.http.bean.GetBlackListResult;

import java.util.ArrayList;

class BlackListLoadCallback implements ResultCallback<GetBlackListResult> {
    final BlackListManager manager;

    BlackListLoadCallback(BlackListManager manager) {
        this.manager = manager;
    }

    @Override
    public void onError(String message) {}

    @Override
    public void onSuccess(GetBlackListResult result) {
        if (result != null)
            this.manager.blackList = (ArrayList) result.getRows();
    }
}
