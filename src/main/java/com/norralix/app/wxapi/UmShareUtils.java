/*
 * Builds Umeng share content. It provides the app logo image, Chinese share texts that invite a
 * friend to look at a stock and end with a download link, and web-link objects. Each web-link
 * object pairs a description with either the app's configured target URL and title or with a title
 * and URL supplied by the caller.
 */
package com.norralix.app.wxapi;

import android.content.Context;

import com.norralix.app.R;
import com.norralix.app.base.AppEnvironment;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class UmShareUtils {

    static private Context mContext;

    static {
        // Read once at class load, so the app environment must already hold its context before any
        // method here is first used.
        mContext = AppEnvironment.getInstance().getContext();
    }

    public static UMImage getUMImageLogo() {
        UMImage img = new UMImage(mContext, R.drawable.logo);
        return img;
    }

    public static String getDescription(String cN, String uri, String url) {
        // For example, uri "index600000.sh" becomes "600000.sh" and then "600000"; a uri without a
        // dot is kept whole, and a null uri throws.
        String uriStr = uri.replace("index", "").split("\\.")[0];
        String desc = "我正在用示例财经APP查看" + cN + " " + uriStr +
                ",方便的话，请你也帮我看看这个股票怎么样？下载地址:\n" + url;
        return desc;
    }

    public static String getHotDescription(String cN, String url) {
        String desc = "我正在用示例财经APP查看" + cN +
                ",方便的话，请你也帮我看看这个股票怎么样？下载地址:\n" + url;
        return desc;
    }

    public static UMWeb getUmWebOrdinary(String des) {
        UMWeb mUmWeb = new UMWeb(AppEnvironment.getInstance().getString2(R.string.share_target_url),
                AppEnvironment.getInstance().getString2(R.string.share_title),
                des,
                getUMImageLogo());
        return mUmWeb;
    }

    public static UMWeb getCustomWeb(String title, String des, String url) {
        UMWeb mUmWeb = new UMWeb(url, title, des, getUMImageLogo());
        return mUmWeb;
	}
}
