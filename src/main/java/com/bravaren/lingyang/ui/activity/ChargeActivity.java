/*
 * Recharge screen that lists products in a grid, shows the selected product's description and
 * price, and pays through WeChat. initContent sets up the grid adapter and item listener, asks
 * ApiClient for the product list with a ChargeProductCallback, then calls refreshProducts on
 * whatever list it already holds. The pay button runs startWxPay, which creates the WeChat API
 * object, checks support, shows loading and places an order through ApiClient with a
 * ChargeOrderCallback2. sendPayRequest turns an order result into a PayReq sent through that same
 * API object, and event 601 carrying true closes the screen.
 */
package com.bravaren.lingyang.ui.activity;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calbevex.yunhuabao.commons.NetworkUtil;
import com.jaeger.library.StatusBarUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.bravaren.business.R;
import com.bravaren.lingyang.api.ApiClient;
import com.bravaren.lingyang.common.ToastUtil;
import com.bravaren.lingyang.core.CoreHub;
import com.bravaren.lingyang.http.bean.CreateOrderResult;
import com.bravaren.lingyang.http.bean.ProductListResult;
import com.bravaren.lingyang.ui.adapter.ProductListAdapter;

import java.util.ArrayList;
import mlxy.utils.CollectionUtils;

public class ChargeActivity extends BaseTitleActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.gridview_product)
    GridView gridviewProduct;
    @BindView(R.id.tv_taocan_desc)
    TextView tvTaocanDesc;
    @BindView(R.id.cb_pay_wx)
    CheckBox cbPayWx;
    @BindView(R.id.cb_pay_alipay)
    CheckBox cbPayAlipay;
    @BindView(R.id.iv_pay_wx_tip)
    ImageView ivPayWxTip;
    @BindView(R.id.rl_pay_wx)
    RelativeLayout rlPayWx;
    @BindView(R.id.tv_pay_alipay)
    TextView tvPayAlipay;
    @BindView(R.id.rl_pay_alipay)
    RelativeLayout rlPayAlipay;
    @BindView(R.id.btn_pay)
    Button btnPay;
    @BindView(R.id.rl_data)
    RelativeLayout rlData;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;


    /**
     * Starts empty, so the refreshProducts call in initContent shows the empty view until this
     * list holds items.
     */
    ArrayList<ProductListResult.Product> products = new ArrayList<>();

    ProductListAdapter productAdapter;

    private IWXAPI wxApi;    // 微信

    /**
     * Product the pay button buys; it stays null until a non-empty list has been shown, and while
     * null the pay button does nothing.
     */
    ProductListResult.Product selectedProduct;

    private void initTitleBar() {
        ApiClient.getProductList(new ChargeProductCallback(this), "");
    }

    /**
     * The price is divided by 100 after conversion to float, so 1990 gives 19.9 and the button
     * reads 立即支付￥19.9元, while 1000 gives 10.0.
     */
    final void showSelectedProduct(){
        if (selectedProduct != null) {
            tvTaocanDesc.setText(selectedProduct.getDescription());
            float price = (float) selectedProduct.getProductPrice() / 100;
            btnPay.setText("立即支付￥" + price + "元");
        }
    }

    final void refreshProducts(){
        // A non-empty list always resets the selection to the first product, discarding any
        // earlier tap.
        if (CollectionUtils.isNotEmpty(products)) {
            rlData.setVisibility(View.VISIBLE);
            tvEmpty.setVisibility(View.GONE);
            productAdapter.setProducts(products);
            selectedProduct = products.get(0);
            showSelectedProduct();
        } else {
            rlData.setVisibility(View.GONE);
            tvEmpty.setVisibility(View.VISIBLE);
        }
    }

    private AdapterView.OnItemClickListener itemClickListener = new ChargeItemClickListener(this);

    /**
     * Returns silently when NetworkUtil reports no network; wxApi is created and registered here,
     * and sendPayRequest sends through it, so this runs before an order result is handled.
     */
    private void startWxPay() {
        if (!NetworkUtil.checkNetwork(this)) {
            return;
        }
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        wxApi.registerApp("YOUR_WX_APP_ID");
        // Payment goes ahead only when the installed WeChat app reports an API level at or above
        // this fixed threshold; otherwise a toast says WeChat pay is unsupported and the flow
        // ends.
        boolean isPaySupported = wxApi.getWXAppSupportAPI() >= 553779201;
        if (!isPaySupported) {
            ToastUtil.showToast(R.string.more_pay_unsupported_wx);
            return ;
        }

        showLoadingResource(R.string.more_pay_start_wx, false);
        // The price is sent as the string form of the raw value, for example "1990" rather than
        // 19.9.
        ApiClient.orderProduct(selectedProduct.getProductId(), selectedProduct.getProductPrice()+"", new ChargeOrderCallback2(this), "");
    }

    @Override
    public void registerEvents() {
        CoreHub.getInstance().addListener(this);
    }

    @Override
    protected void setStatusBarColor() {
        StatusBarUtil.c(this, 0);
    }

    @Override
    public void unregisterEvents() {
        CoreHub.getInstance().removeListener(this);
    }


    @Override
    protected void initContent() {
        setTitleVisible(false);
        tvTitle.setText("充值");

        productAdapter = new ProductListAdapter(this);
        gridviewProduct.setSelector(new ColorDrawable(0));
        gridviewProduct.setOnItemClickListener(itemClickListener);
        gridviewProduct.setAdapter(productAdapter);
        initTitleBar();

        refreshProducts();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @OnClick({R.id.iv_back, R.id.rl_pay_wx, R.id.rl_pay_alipay, R.id.btn_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_pay_alipay:
                // Choosing Alipay checks its box and clears the WeChat box so only one is checked.
                cbPayAlipay.setChecked(true);
                cbPayWx.setChecked(false);
                break;
            case R.id.btn_pay:
                // With no selected product there is nothing to order, so the click is ignored.
                if (selectedProduct == null) {
                    return;
                }
                startWxPay();
                break;
        }
    }

    @Override
    public void handleUIEvent(Object sender, int eventCode, Object data) {
        switch (eventCode) {
            case 601:
                if (data != null) {
                    // The cast requires data to be a Boolean; a false value leaves the screen
                    // open.
                    boolean value = (boolean) data;
                    if (value) {//支付成功
                        finish();
                    }
                }
                break;
        }
    }

    void sendPayRequest(CreateOrderResult result) {
        // A null order result only shows an order-creation failure toast.
        if (result == null) {
            ToastUtil.showToast("创建订单失败，请稍后再试");
            return;
        }
        dismissLoading();
        try {
            // Every PayReq field except appId comes from the order result; any exception while
            // building or sending is printed and swallowed.
            PayReq request = new PayReq();
            request.appId = "YOUR_WX_APP_ID";
            request.partnerId = result.getPartnerid();
            request.prepayId = result.getPrepayid();
            request.nonceStr = result.getNoncestr();
            request.timeStamp = result.getTimestamp();
            request.packageValue = result.getPackageX();
            request.sign = result.getSign();
            wxApi.sendReq(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_charge;
    }
}
