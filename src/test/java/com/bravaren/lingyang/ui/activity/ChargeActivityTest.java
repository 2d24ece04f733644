package com.bravaren.lingyang.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bravaren.business.R;
import com.bravaren.business.wxapi.WXPayEntryActivity;
import com.bravaren.lingyang.AppTestSupport;
import com.bravaren.lingyang.api.ApiClient;
import com.bravaren.lingyang.http.bean.OrderProductResult;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** Products come from the backend, an order is made for one, and without a WeChat payment it stays unpaid. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppTestSupport.App.class)
public class ChargeActivityTest {
    @Test
    public void rechargeOrderIsCreatedAndStaysUnpaid() {
        AppTestSupport.login("13900000031", "pwd031");
        ChargeActivity a = Robolectric.buildActivity(ChargeActivity.class).setup().get();
        assertTrue(AppTestSupport.waitFor(() -> a.selectedProduct != null, 10000));
        assertEquals("立即支付￥0.1元", a.btnPay.getText().toString());

        a.findViewById(R.id.btn_pay).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // No WeChat on this device: its SDK reports no pay support, so the screen orders nothing.
        assertEquals(a.getString(R.string.more_pay_unsupported_wx), ShadowToast.getTextOfLatestToast());

        // The order step after that check, run as the screen runs it: the backend makes the order
        // and its WeChat prepay, and the pay request goes to the WeChat SDK, which has no WeChat to open.
        String[] order = new String[1];
        ApiClient.orderProduct(a.selectedProduct.getProductId(), a.selectedProduct.getProductPrice() + "", new ChargeOrderCallback2(a) {
            @Override
            public void onSuccess(OrderProductResult result) {
                order[0] = result.getData().getOrderId();
                super.onSuccess(result);
            }
        }, "");
        assertTrue(AppTestSupport.waitFor(() -> ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").stream()
                .anyMatch(l -> l.msg.startsWith("sendReq failed")), 10000));
        assertTrue(order[0].startsWith("O"));

        // A cancelled payment comes back through WeChat's entry screen as event 601 false: the screen stays.
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        PayResp resp = new PayResp();
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        entry.onResp(resp);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(a.isFinishing());
        assertEquals(0, AppTestSupport.backend.state.owner("13900000031").minutes);
    }
}
