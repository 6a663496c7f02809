/*
 * Builds the share text for a page and opens ShareDialog. Pages whose url contains
 * makeanew/history share a screenshot of the activity; all other pages share a web link through
 * UrlShareListener, which reads this runnable's fields.
 */
package com.norralix.app.base;

import com.norralix.app.widget.nicedialog.ShareDialog;
import com.norralix.app.wxapi.UMShareListenerImpl;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.media.UMImage;

import java.io.File;

class ShareRunnable implements Runnable {
    final JavaScriptInterface jsInterface;
    final String url;
    final String text;
    final String stockName;

    ShareRunnable(JavaScriptInterface jsInterface, String url, String text, String stockName) {
        this.jsInterface = jsInterface;
        this.url = url;
        this.text = text;
        this.stockName = stockName;
    }

    @Override
    public void run() {
        String descrip;
        // Three cases by url: makeanew/history shares text alone, other makeanew urls add the url
        // on a new line, and anything else uses a fixed sentence with stockName in angle brackets
        // followed by the url.
        if (url.contains("makeanew")) {
            if (url.contains("makeanew/history"))
                descrip = text;
            else
                descrip = text + "\n" + url;
        } else {
            descrip = "我正在用示例行情助手查看<" + stockName + ">感觉很不错，快来下载和我一起赚钱吧!\n" + url;
        }
        if (url.contains("makeanew/history")) {
            ShareDialog.createWithDescription(descrip).setTouchListener(share_media -> {
                // The screenshot is saved to a file only when a platform is picked, not when the
                // dialog opens, and is sent with CompressStyle.QUALITY.
                UMImage image = new UMImage(jsInterface.activity, new File(ShareDialog.saveScreenshot(jsInterface.activity)));
                image.compressStyle = UMImage.CompressStyle.QUALITY;
                new ShareAction(jsInterface.activity)
                        .setPlatform(share_media)
                        .withMedia(image)
                        .setCallback(new UMShareListenerImpl())
                        .share();
            }).show(jsInterface.activity.getSupportFragmentManager());
        } else {
            // The listener reads url, stockName and text from this runnable when a platform is
            // picked.
            ShareDialog.createWithDescription(descrip).setTouchListener(new UrlShareListener(this)).show(jsInterface.activity.getSupportFragmentManager());
        }
    }
}
