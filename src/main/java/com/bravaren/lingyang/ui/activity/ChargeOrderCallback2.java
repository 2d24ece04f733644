/*
 * Takes the result of creating a product order. When the result is valid, it starts a WeChat
 * payment order for its orderId and price, and ChargeOrderCallback handles the next step.
 */
package com.bravaren.lingyang.ui.activity;

import com.bravaren.lingyang.api.ApiClient;
import com.bravaren.lingyang.api.ResultCallback;
import com.bravaren.lingyang.common.ToastUtil;
import com.bravaren.lingyang.http.bean.OrderProductResult;

class ChargeOrderCallback2 implements ResultCallback<OrderProductResult> {
  final ChargeActivity activity;

  ChargeOrderCallback2(ChargeActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(OrderProductResult result) {
    // Loading is dismissed first on every path, including a null result, which then ends with no
    // message.
    activity.dismissLoading();
    if (result == null) return;
    if (result.isValid()) {
      ApiClient.createWeChatOrder(result.getData().getOrderId(), result.getData().getPrice(),
          new ChargeOrderCallback(this), "");
    } else {
      ToastUtil.showToast(result.getMsg());
    }
  }

  @Override
  public void onError(String error) {
    activity.dismissLoading();
  }
}
