/*
 * Single shared entry point for sharing to QQ, Qzone, Weixin and Weibo, and for opening
 * AddFriendFromContactActivity. init must run first: it keeps the context and registers the Weixin
 * and Weibo APIs into static fields used by the check and Weibo send methods. Image shares capture
 * the current window with getImage, save it to a file and pass the path to the matching platform
 * manager. When no path comes back, the share is skipped. Message shares forward title,
 * description and image URL directly, and Weibo image sharing is done here, gated on a saved
 * access token.
 */
package com.norralix.app.thirdplatform.Share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;
import com.norralix.app.R;
import com.norralix.app.me.AddFriendFromContactActivity;
import com.norralix.app.thirdplatform.tencent.TencentManager;
import com.norralix.app.thirdplatform.webo.WeiboManager;
import com.norralix.app.thirdplatform.weixin.WeixinManager;
import com.norralix.app.util.AccessTokenKeeper;
import com.norralix.app.util.Utility;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.IOException;

public class ShareManager {
    /**
     * Static, so they are shared by every caller and set by init; isWB and
     * sendWeiboImageShareRequest use wbApi without a null check, so init must have run.
     */
    private static IWeiboShareAPI wbApi;
    private static IWXAPI wxApi;
    /**
     * Holds the path of the most recent screenshot taken by the image share methods.
     */
    private String imagePaht;
    private Context mContext;

    private ShareManager() {
    }

    /**
     * The holder class is loaded on the first call here, so the instance is created lazily and
     * once, with JVM class initialisation making that thread-safe.
     */
    public static ShareManager getInstance() {
        return Singleton.INSTANCE;
    }

    private static final class Singleton {
        private static final ShareManager INSTANCE = new ShareManager();
    }

    /**
     * 初始化
     * @param context
     */
    public void init(Context context){
        mContext = context;
        regToWx(context);
        regToWeiBo(context);
    }

    /**
     * 注册到微信
     * @param context
     */
    private static void regToWx(Context context) {
        // The same app id is used for creating and for registering, so both must change together.
        wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WEIXIN_APP_ID", true);
        wxApi.registerApp("YOUR_WEIXIN_APP_ID");
    }

    /**
     * 注册到微博
     * @param context
     */
    private static void regToWeiBo(Context context) {
        wbApi = WeiboShareSDK.createWeiboAPI(context, "YOUR_WEIBO_APP_KEY");
        wbApi.registerApp();
    }

    public boolean isWX() {
        // Re-registers lazily when init stored a context but wxApi is still null; without a stored
        // context wxApi stays null here.
        if (mContext != null && wxApi == null) {
            regToWx(mContext);
        }
        return wxApi.isWXAppInstalled();
    }

    public boolean isWB() {
        return wbApi.isWeiboAppInstalled();
    }




    /**
     * 分享到QQ好友
     * @param activity
     */
    public void shareToQQ(Activity activity) {

        // Takes a screenshot first; an empty or null path, as after a save failure, skips the
        // share.
        imagePaht = getImage(activity);
        if (!TextUtils.isEmpty(imagePaht)) {
            TencentManager.getInstance().shareImageToQQ(activity, imagePaht);
        }
    }

    /**
     * 分享消息到 QQ好友
     * @param activity
     * @param title
     * @param desc
     * @param imgUrl
     */
    public void shareToQQ(Activity activity,String title, String desc,String imgUrl)
    {
        // Arguments are reordered: TencentManager takes the image URL before title and
        // description.
        TencentManager.getInstance().shareMessageToQQ(activity, imgUrl, title, desc);
    }

    /**
     * 消息 群
     * @param activity
     * @param title
     * @param desc
     * @param imgUrl
     */
    public void shareToQzone(Activity activity,String title, String desc,String imgUrl)
    {
        TencentManager.getInstance().shareMessageToQzone(activity, imgUrl, title, desc);
    }

    /**
     * 分享到QQ空间
     * @param activity
     */
    public void shareToQzone(Activity activity) {

        imagePaht = getImage(activity);
        if (!TextUtils.isEmpty(imagePaht)) {
            TencentManager.getInstance().shareImageToQzone(activity, imagePaht);
        }

    }

    /**
     * 分享到微信好友
     * @param activity
     */
    public void shareToWeixinFriend(Activity activity) {

        imagePaht = getImage(activity);
        // Differs from the circle share only in passing false instead of true.
        if (!TextUtils.isEmpty(imagePaht))
            WeixinManager.getInstance().sendWeixinImageShareRequest(imagePaht, false);

    }

    /**
     * 分享到朋友圈
     * @param activity
     */
    public void shareToWeixinCircle(Activity activity) {

        imagePaht = getImage(activity);
        if (!TextUtils.isEmpty(imagePaht))
            WeixinManager.getInstance().sendWeixinImageShareRequest(imagePaht, true);

    }

    /**
     * 分享消息到朋友圈
     * @param isTimeline
     * @param url
     * @param title
     * @param description
     */
    public void shareToWeixinCircle(boolean isTimeline,String url,String title,String description)
    {

        // isTimeline is forwarded as given, so this overload can target either destination.
        WeixinManager.getInstance().sendWeixinMessage(isTimeline, url, title, description);

    }

    /**
     * 分享到微博
     *
     * @param activity
     */
    public void shareToWeibo(Activity activity) {

        imagePaht = getImage(activity);
        if (!TextUtils.isEmpty(imagePaht))
            sendWeiboImageShareRequest(activity, imagePaht);

    }

    /**
     * 分享消息到微博
     * @param activity
     * @param title
     * @param desc
     * @param imgUrl
     */
    public void shareToWeibo(Activity activity,String title, String desc,String imgUrl)
    {
        WeiboManager.getInstance().sendMessageToWeibo(activity,title,desc,imgUrl);

    }

    /**
     * 分享通讯录添加好友
     */
    public void shareToConstant(Context context,String title,String desc)
    {
        // title travels under "extra_param" and desc under "url".
        Intent intent = new Intent(context, AddFriendFromContactActivity.class);
        intent.putExtra("extra_param",title);
        intent.putExtra("url",desc);
        context.startActivity(intent);
    }

    /**
     * 获取截屏
     *
     * @param activity
     * @return
     */
    private String getImage(Activity activity) {
        // Captures the whole window by drawing the decor view into its drawing cache, saves that
        // bitmap, then frees the cache.
        View screenView = activity.getWindow().getDecorView();
        screenView.setDrawingCacheEnabled(true);
        screenView.buildDrawingCache();
        Bitmap image = screenView.getDrawingCache(true);
        String imagePaht = null;
        try {
            // On IOException the user sees a failure toast and null is returned, which callers
            // treat as nothing to share.
            imagePaht = Utility.getScreenBitmapPath(image, "screen", activity);
        } catch (IOException e) {
            Toast.makeText(activity, "分享失败", Toast.LENGTH_SHORT).show();
        }
        // Runs after both success and failure, so the cached bitmap does not outlive the call.
        screenView.destroyDrawingCache();
        return imagePaht;
    }

    public static void sendWeiboImageShareRequest(final Activity activity, String imagePath) {
        // Without the Weibo app installed, a toast is shown and nothing else happens.
        if (!wbApi.isWeiboAppInstalled()) {
            Toast.makeText(activity, activity.getString(R.string.no_share_weibo), Toast.LENGTH_LONG).show();
            return;
        }
        WeiboMultiMessage weiboMultiMessage = new WeiboMultiMessage();//初始化微博的分享消息
        ImageObject imageObject = new ImageObject();
        Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Scaled to the same width and height, so the size is unchanged, e.g. 1080 by 1920 stays
        // 1080 by 1920.
        Bitmap newBitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);

        imageObject.setImageObject(newBitmap);
        weiboMultiMessage.imageObject = imageObject;

        //初始化分享图片请求
        SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
        // The current time in milliseconds serves as the request's transaction id.
        request.transaction = String.valueOf(System.currentTimeMillis());
        request.multiMessage = weiboMultiMessage;


        // Built from the app key, a redirect URL and a comma-separated list of requested
        // permission scopes.
        AuthInfo authInfo = new AuthInfo(activity, "YOUR_WEIBO_APP_KEY",
                "https://www.app.example/download",
                "repost," +//授权请求
        "destroy," +
        "update," +
        "upload," +
        "public_timeline," +
        "repost_timeline," +
        "repost_by_me," +
        "mentions," +
        "show," +
        "querymid," +
        "queryidemail," +
        "direct_messages_read," +
        "direct_messages_write," +
        "friendships_groups_read," +
        "friendships_groups_write," +
        "statuses_to_me_read," +
        "follow_app_official_microblog," +
        "invitation_write," +
        "friendships_create");
        Oauth2AccessToken mAccessToken = AccessTokenKeeper.readAccessToken(activity.getApplication());
        // The request is sent only when a stored access token exists; otherwise the method just
        // frees the bitmaps.
        if (mAccessToken != null) {
            wbApi.sendRequest(activity, request, authInfo, mAccessToken.getToken(), new WeiboAuthListener() {

                // Errors and cancellation are ignored, so the user gets no message from these
                // callbacks.
                @Override
                public void onWeiboException(WeiboException exception) {
                }

                @Override
                public void onComplete(Bundle bundle) {
                    // A successful auth returns a bundle that is parsed into a token and saved,
                    // replacing the stored one for the next share.
                    Oauth2AccessToken newToken = Oauth2AccessToken.parseAccessToken(bundle);
                    AccessTokenKeeper.writeAccessToken(activity.getApplicationContext(), newToken);

                }

                @Override
                public void onCancel() {
                }
            });
        }
        // Both bitmaps are recycled as soon as sendRequest returns, on both the token and no-token
        // paths.
        bitmap.recycle();
        newBitmap.recycle();
    }
}
