/*
 * Handles the order-creation reply by passing a valid CreateOrderResult to the activity's
 * sendPayRequest through the owning ChargeOrderCallback2; errors and invalid replies are dropped
 * without notice.
 */
package com.bravaren.lingyang.ui.activity;

import com.bravaren.lingyang.api.ResultCallback;
import com.bravaren.lingyang.http.bean.CreateOrderResult;

class ChargeOrderCallback implements ResultCallback<CreateOrderResult> {
  final ChargeOrderCallback2 owner;

  ChargeOrderCallback(ChargeOrderCallback2 owner) {
    this.owner = owner;
  }

  @Override
  public void onError(String message) {
  }

  @Override
  public void onSuccess(CreateOrderResult result) {
    if(result != null && result.isValid()) {
      this.owner.activity.sendPayRequest(result);
      return;
    }

  }
}
