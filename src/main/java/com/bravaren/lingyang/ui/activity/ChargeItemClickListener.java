package com.bravaren.lingyang.ui.activity;

import android.view.View;
import android.widget.AdapterView;

class ChargeItemClickListener implements AdapterView.OnItemClickListener {
  final ChargeActivity activity;

  ChargeItemClickListener(ChargeActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // Positions outside the adapter range are ignored. The adapter selection is set first so that
    // getSelectedProduct returns the clicked product.
    if(position >= 0 && position < this.activity.productAdapter.getCount()) {
      this.activity.productAdapter.setSelectedPosition(position);
      this.activity.selectedProduct = this.activity.productAdapter.getSelectedProduct();
      this.activity.showSelectedProduct();
      return;
    }

  }
}
