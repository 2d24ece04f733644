/*
 * Shows or hides the activity's marked-name label based on the result of a tag query, and writes
 * the tag content into the label when the query succeeds.
 */
package com.bravaren.lingyang.ui.activity;

import android.view.View;

import com.bravaren.lingyang.api.ResultCallback;
import com.bravaren.lingyang.http.bean.QueryTagResult;

class CallTagResultListener implements ResultCallback<QueryTagResult> {

    final CallActivity2 activity;

    CallTagResultListener(CallActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(QueryTagResult tagResult) {

        // A null or unsuccessful result removes the label from the layout, so text from an earlier
        // successful query is not shown.
        if (tagResult == null || !tagResult.isSuccess()) {
            activity.tvMarkedName.setVisibility(View.GONE);
            return;
        }
        activity.tvMarkedName.setVisibility(View.VISIBLE);
        activity.tvMarkedName.setText(tagResult.getData().getContent());
    }

    /**
     * An error leaves the label as it is, with whatever visibility and text the previous result
     * set.
     */
    @Override
    public void onError(String error) {

    }
}
