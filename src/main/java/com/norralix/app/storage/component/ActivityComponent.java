/*
 * Sends page and click tracking straight to StockStore without a submit strategy. createStrategy
 * returns null, so the inherited strategy field stays null and flush does nothing. startPage picks
 * one of three StockStore start calls based on the kind of Context, and it records that choice per
 * Context so endPage makes the matching end call.
 */
package com.norralix.app.storage.component;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import java.util.Map;
import java.util.WeakHashMap;

import com.norralix.app.storage.StockStore;
import com.norralix.app.storage.TJSubmitStrategy.TJSubmitStrategy;

/**
 * 通过 StockStore 回传数据，不使用提交策略
 */

public class ActivityComponent extends BaseComponent {

    /**
     * Weak keys let a destroyed Activity be collected even if endPage is never called for it.
     */
    private final Map<Context, Boolean> pageStartedWithResume = new WeakHashMap<>();


    @Override
    public void flush() {
    }

    @Override
    public void trackClickInfo(String clickEvent, String info) {
        // Null or empty info reports the event without extra data, so trackClick always
        // takes this branch.
        if (TextUtils.isEmpty(info)) {
            StockStore.reportEventParams(clickEvent);
        } else {
            StockStore.reportEventInfo(clickEvent, info);
        }
    }

    @Override
    public void trackClickParts(String clickEvent, String... parts) {
        StockStore.reportEventParams(clickEvent, parts);
    }


    @Override
    public void startPage(Context context, String pageName, String pageUrl) {
        // A FragmentActivity with no fragments is tracked as a page with resume, while one that
        // hosts fragments only resumes analytics.
        if (context instanceof FragmentActivity && ((FragmentActivity) context).getSupportFragmentManager().getFragments().size() <= 0) {
            pageStartedWithResume.put(context, true);
            StockStore.startPageWithResume(context, pageName);
        } else if (context instanceof FragmentActivity) {
            pageStartedWithResume.put(context, false);
            StockStore.resumeAnalytics(context);
        } else {
            StockStore.startPage(pageName);
        }

    }

    @Override
    public void endPage(Context context, String pageName, String pageUrl) {
        Boolean withResume = pageStartedWithResume.remove(context);
        // With no recorded start, the choice is made again from the current fragment count, which
        // may differ from the count when the page started.
        if (withResume == null) {
            withResume = context instanceof FragmentActivity && ((FragmentActivity) context).getSupportFragmentManager().getFragments().size() <= 0;
        }
        if (withResume) {
            StockStore.endPageWithPause(context, pageName);
        } else if (context instanceof FragmentActivity) {
            StockStore.pauseAnalytics(context);
        } else {
            StockStore.endPage(pageName);
        }
    }

    @Override
    protected TJSubmitStrategy createStrategy() {
        return null;
    }

}
