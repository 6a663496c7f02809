/*
 * Turns page and click tracking into ClickEvent and StayTime records for an EventSubmitStrategy,
 * and flush asks that strategy to upload.
 */
package com.norralix.app.storage.component;

import android.content.Context;

import com.norralix.app.network.mode.request.ClickEvent;
import com.norralix.app.network.mode.request.StayTime;
import com.norralix.app.storage.TJSubmitStrategy.EventSubmitStrategy;
import com.norralix.app.storage.TJSubmitStrategy.TJSubmitStrategy;

/**
 * 自定义的埋点工具
 */

public class TrackingComponent extends BaseComponent<ClickEvent,StayTime> {

    /**
     * One field serves all pages, so only the most recent startPage is timed.
     */
    private long startTime; // 开始时间

    /**
     * The upload sends only batches that are already stored; see EventSubmitStrategy.upload.
     */
    @Override
    public void flush() {
        strategy.upload();
    }

    @Override
    public void trackClickInfo(String clickEvent, String info) {
        strategy.addEvent(new ClickEvent().setClickEvent(clickEvent).setInfo(info));
    }

    @Override
    public void trackClickParts(String clickEvent, String... parts) {
        StringBuilder builder = new StringBuilder();
        // Parts are joined with no separator, so ("a", "b") becomes the info "ab".
        for (String part : parts) {
            builder.append(part);
        }
        trackClickInfo(clickEvent,builder.toString());
    }

    @Override
    public void startPage(Context context, String pageName, String pageUrl) {
        startTime = System.currentTimeMillis();
    }

    @Override
    public void endPage(Context context, String pageName, String pageUrl) {
        StayTime data = new StayTime(pageUrl);
        // The time is counted in whole seconds and truncated, so 2500 ms gives 2.
        data.setStayTime((int) ((System.currentTimeMillis() - startTime)/1000));
        strategy.addStayTime(data);
    }

    @Override
    protected TJSubmitStrategy<ClickEvent,StayTime> createStrategy() {
        return new EventSubmitStrategy();
    }
}
