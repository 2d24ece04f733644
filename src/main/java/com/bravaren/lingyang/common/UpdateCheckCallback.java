/*
 * Receives the update-check response for one UpdateChecker, closes its loading dialog, and chooses
 * what to show from the update type. Types 1 and 2 open an update dialog whose click listener
 * routes back to handleUpdate, while type 3 only sets the new-version preference to true. Feedback
 * toasts appear only when the checker is verbose.
 */
package com.bravaren.lingyang.common;

import com.bravaren.lingyang.api.ResultCallback;
import com.bravaren.lingyang.http.resultbean.CheckUpdateResult;
import com.bravaren.lingyang.ui.view.CustomDialog;

class UpdateCheckCallback implements ResultCallback<CheckUpdateResult> {
    final UpdateChecker owner;


    UpdateCheckCallback(UpdateChecker owner) {
        this.owner = owner;
    }
    @Override
    public void onSuccess(CheckUpdateResult result) {
        // The dialog exists only for verbose checks; clearing the field afterwards keeps a later
        // callback from dismissing it twice.
        if (owner.loadingDialog != null) {
            owner.loadingDialog.dismiss();
            owner.loadingDialog = null;
        }

        // A null result ends silently, with no toast even in verbose mode, unlike a null data
        // payload.
        if (result != null) {

            CheckUpdateResult.CheckUpdate check = result.getData();
            if (check != null) {
                if (check.isUpdate()) {
                    // Update types other than 1, 2 and 3 fall through with no dialog, toast or
                    // preference change.
                    if (check.getUpdateType() == 1) {
                        UserPrefs.setNewVersion(false);
                        String desc = owner.buildDescription(check.getDesc());
                        CustomDialog.createUpdateDialog(owner.context,true,desc,new UpdateConfirmListener(this,check),null,null,false);
                    } else if (check.getUpdateType() == 2) {
                        UserPrefs.setNewVersion(false);
                        String desc = owner.buildDescription(check.getDesc());
                        CustomDialog.createUpdateDialog(owner.context,false,desc,null,new UpdateActionListener(this,check),null,false);
                    } else if (check.getUpdateType() == 3) {  //不需要更新
                        if (owner.verbose) {
                            ToastUtil.showToast("不需要更新");
                        }

                        UserPrefs.setNewVersion(true);
                    }
                } else {
                    if (owner.verbose) {
                        ToastUtil.showToast("暂未发现新版本");
                    }
                }
            } else {
                if (owner.verbose) {
                    ToastUtil.showToast("失败");
                }

            }
        }

    }

    @Override
    public void onError(String err) {
        // Errors get the same dialog cleanup as success, and the error text itself is never shown.
        if (owner.loadingDialog != null) {
            owner.loadingDialog.dismiss();
            owner.loadingDialog = null;
        }
        if (owner.verbose) {
            ToastUtil.showToast("失败");
        }
    }
}
