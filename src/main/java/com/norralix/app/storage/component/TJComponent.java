package com.norralix.app.storage.component;

import android.content.Context;

/**
 * 埋点工具
 */

public interface TJComponent {

    /**
     * 开始页面
     * @param context 上下文
     * @param pageName 页面名称
     * @param pageUrl 页面url
     */
    void startPage(Context context, String pageName, String pageUrl);

    /**
     * 结束页面
     * @param context 上下文
     * @param pageName 页面名称
     * @param pageUrl 页面url
     */
    void endPage(Context context, String pageName, String pageUrl);

    /**
     * 跟踪用户点击事件
     * @param clickEvent String 用户点击的事件名称
     */
    void trackClick(String clickEvent);

    /**
     * 跟踪用户点击事件
     * @param clickEvent String 用户点击的事件名称
     * @param info 用户交互的额外信息
     */
    void trackClickInfo(String clickEvent,String info);

    /**
     * 跟踪用户点击事件
     * @param clickEvent 用户点击的事件名称
     * @param parts 分成多段回传
     */
    void trackClickParts(String clickEvent,String... parts);

    /**
     * 刷新工具
     */
    void flush();


}
