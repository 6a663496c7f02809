/*
 * Wraps the WeChat SDK's IWXAPI in a lazily created singleton that handles login and sharing. init
 * must run first, because it creates and registers api. Until then, login, loginOut and
 * sendWeixinImageShareRequest do nothing. Each share method builds a media object and wraps it in
 * a WXMediaMessage with a thumbnail. It then puts that message in a SendMessageToWX.Req tagged by
 * buildTransaction and passes the request to api.sendReq, whose boolean result is not read here.
 */
package com.norralix.app.thirdplatform.weixin;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.norralix.app.R;
import com.norralix.app.base.AppEnvironment;
import com.norralix.app.thirdplatform.pay.wechat.Util;
import com.norralix.app.util.Logger;
import com.norralix.app.util.ToastUtil;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXImageObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WeixinManager {
    /**
     * Null until init runs. One instance is shared by every caller, and a later init call replaces
     * it.
     */
    private IWXAPI api;

    private WeixinManager() {
    }

    /**
     * The JVM initializes the holder class only on the first call, so the instance is created
     * lazily and only once, even across threads.
     */
    public static WeixinManager getInstance() {
        return Singleton.INSTANCE;
    }

    private static class Singleton {
        private static final WeixinManager INSTANCE = new WeixinManager();
    }

    /**
     * Returns a fixed literal that does not depend on the appkey given to init.
     */
    public String getWxId() {
        return "YOUR_WECHAT_APP_ID";
    }

    public void init(Context context, String appkey) {
        // The true argument asks the SDK to check the app signature. registerApp then registers
        // the same appkey with WeChat.
        api = WXAPIFactory.createWXAPI(context, appkey, true);
        api.registerApp(appkey);
    }

    /**
     * Sends an authorization request when WeChat is installed and otherwise shows a short toast.
     * When api is null nothing happens, and the request's outcome is not returned to the caller.
     */
    public void login(Context context) {
        if (api != null) {
            if (api.isWXAppInstalled()) {
                final SendAuth.Req req = new SendAuth.Req();
                // scope asks for user-info access, and state is a fixed literal.
                req.scope = "snsapi_userinfo";
                req.state = "wechat_sdk_demo_test";
                api.sendReq(req);
            } else {
                ToastUtil.showShort(AppEnvironment.getInstance().getString2(R.string.str_unchecked_wechat));
            }
        }
    }

    public void loginOut() {
        if (api != null) {
            // Undoes registerApp but keeps api, so login still passes its null check afterwards.
            api.unregisterApp();
        }
    }

    /**
     * isTimeline true posts to Timeline, false to a chat session. imagePath is a local file path
     * used both as the image and as the thumbnail source, so it must name a file BitmapFactory can
     * decode.
     */
    public void sendWeixinImageShareRequest(String imagePath, boolean isTimeline) {
        /** 创建一个图片对象 */
        WXImageObject mWXImageObject = new WXImageObject();
        mWXImageObject.setImagePath(imagePath);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = mWXImageObject;

        Bitmap thumbBmp = BitmapFactory.decodeFile(imagePath);
        // A path that cannot be decoded ends the call without sending anything.
        if (thumbBmp == null) {
            return;
        }

        // The thumbnail is always 60×100, so the source aspect ratio is not kept. The full-size
        // decode is recycled right after scaling to free its memory.
        Bitmap thumbBmp2 = Bitmap.createScaledBitmap(thumbBmp, 60, 100, true);
        thumbBmp.recycle();
        msg.thumbData = Util.bmpToByteArray(thumbBmp2, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("img");
        req.message = msg;
        req.scene = isTimeline ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        // This share method is the only one that checks api before using it.
        if (api != null) {
            api.sendReq(req);
        }
    }

    /**
     * The link, title and description all come from string resources, with "吧" appended to the
     * description. The thumbnail is the app logo. init must run before this call, because api is
     * used without a null check.
     */
    public void sendWeixinMessage(boolean isTimeline) {
        String webPageUrl = AppEnvironment.getInstance().getString2(R.string.share_target_url);
        // 初始化一个WXWebpageObject对象
        WXWebpageObject webObj = new WXWebpageObject();
        webObj.webpageUrl = webPageUrl;// 填写网页链接

        // 用WXWebpageObject对象初始化一个WXMediaMessage对象
        WXMediaMessage msg = new WXMediaMessage(webObj);
        msg.title = AppEnvironment.getInstance().getString2(R.string.share_title);// 填写标题
        msg.description = AppEnvironment.getInstance().getString2(R.string.share_description) + "吧";// 填写描述

        Bitmap logo = BitmapFactory.decodeResource(AppEnvironment.getInstance().getResources2(), R.drawable.logo);
        msg.thumbData = Util.bmpToByteArray(logo, true);

        // 构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        // isTimeline chooses between Timeline and a single chat, as in the image share.
        req.scene = isTimeline ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        Logger.i("调用了这里");
        api.sendReq(req);
    }

    /**
     * Same flow as the overload above, but the link, title and description are supplied by the
     * caller and used as given. init must also run before this overload.
     */
    public void sendWeixinMessage(boolean isTimeline, String url, String title, String description) {
        // 初始化一个WXWebpageObject对象
        WXWebpageObject webObj = new WXWebpageObject();
        webObj.webpageUrl = url;// 填写网页链接

        // 用WXWebpageObject对象初始化一个WXMediaMessage对象
        WXMediaMessage msg = new WXMediaMessage(webObj);
        msg.title = title;// 填写标题
        msg.description = description;// 填写描述

        Bitmap logo = BitmapFactory.decodeResource(AppEnvironment.getInstance().getResources2(), R.drawable.logo);
        msg.thumbData = Util.bmpToByteArray(logo, true);

        // 构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        req.scene = isTimeline ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        Logger.i("调用了这里");
        api.sendReq(req);
    }

    /**
     * 字符标识
     *
     * @param type 传值
     * @return 字符串
     */
    private String buildTransaction(final String type) {
        // Tags each request with type followed by the current milliseconds, so "img" at 12345 ms
        // gives "img12345" and a null type gives only the number. Two calls with the same type in
        // the same millisecond get the same tag.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }
}
