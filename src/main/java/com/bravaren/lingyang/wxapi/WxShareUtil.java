package com.bravaren.lingyang.wxapi;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.bravaren.business.R;
import com.bravaren.lingyang.WApplication;
import com.bravaren.lingyang.common.ToastUtil;
import com.bravaren.lingyang.common.UserPrefs;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

/**
 * Shares the app through WeChat (the IWXAPI WApplication registers): a web page card with the
 * app's name and logo, linking to the H5 site of the logged-in number (rootPath2).
 */
public class WxShareUtil {
    public static final int SCENE_FRIEND = SendMessageToWX.Req.WXSceneSession;
    public static final int SCENE_MOMENTS = SendMessageToWX.Req.WXSceneTimeline;

    public static void share(int scene) {
        WApplication app = WApplication.getInstance();
        IWXAPI api = app.wxApi;
        if (api == null || !api.isWXAppInstalled()) {
            ToastUtil.showToast("请先安装微信");
            return;
        }
        WXWebpageObject page = new WXWebpageObject();
        page.webpageUrl = UserPrefs.getRootPath2();
        WXMediaMessage message = new WXMediaMessage(page);
        message.title = app.getString(R.string.app_name);
        message.description = message.title;
        Bitmap logo = BitmapFactory.decodeResource(app.getResources(), R.mipmap.icon_logo);
        if (logo != null) {
            // WeChat refuses thumbnails over 32 KB.
            message.setThumbImage(Bitmap.createScaledBitmap(logo, 120, 120, true));
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = message;
        req.scene = scene;
        api.sendReq(req);
    }
}
