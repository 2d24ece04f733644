/*
 * Loads the product list into ChargeActivity: a valid reply replaces activity.products and then
 * triggers refreshProducts, while errors and invalid replies keep the previous list.
 */
package com.bravaren.lingyang.ui.activity;

import com.bravaren.lingyang.api.ResultCallback;
import com.bravaren.lingyang.http.bean.ProductListResult;

import java.util.ArrayList;

class ChargeProductCallback implements ResultCallback<ProductListResult> {
  final ChargeActivity activity;

  ChargeProductCallback(ChargeActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onError(String message) {
  }

  @Override
  public void onSuccess(ProductListResult result) {
    if(result != null && result.isValid()) {
      // getData must return an ArrayList, or this cast throws ClassCastException.
      this.activity.products = (ArrayList)result.getData();
      this.activity.refreshProducts();
      return;
    }

  }
}
