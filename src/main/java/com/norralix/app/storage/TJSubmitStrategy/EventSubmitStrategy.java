/*
 * Buffers click events and page stay times in two in-memory lists, saves them as request batches
 * through SPUtil, and later uploads those batches through the API service. Every read or write of
 * either list or either stored batch holds the clickEvents lock, including the work done by
 * ClickEventCallback and StayTimeCallback, so the pooled tasks and the callbacks take turns on the
 * shared state. merge is the one step that moves pending items into a batch and empties the list,
 * so items leave memory only after they are copied into a batch object.
 */
package com.norralix.app.storage.TJSubmitStrategy;

import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.request.ClickEvent;
import com.norralix.app.network.mode.request.RequestClickEvent;
import com.norralix.app.network.mode.request.RequestStayTime;
import com.norralix.app.network.mode.request.StayTime;
import com.norralix.app.util.SPUtil;
import com.norralix.app.util.ToastUtil;

import java.util.Collection;
import java.util.LinkedList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class EventSubmitStrategy implements TJSubmitStrategy<ClickEvent,StayTime> {


    /**
     * The callbacks in this package share this list, and its monitor also guards stayTimes.
     */
    LinkedList<ClickEvent> clickEvents = new LinkedList<>();

    LinkedList<StayTime> stayTimes = new LinkedList<>();

    /**
     * The flush and upload tasks share these threads, but each task body takes the clickEvents
     * lock, so extra threads never write at the same time.
     */
    private ExecutorService executor = Executors.newFixedThreadPool(5);


    @Override
    public void addEvent(ClickEvent data) {
        addClickEvent(data);
    }

    @Override
    public void addStayTime(StayTime data) {
        addPageStayTime(data);
    }

    public void addClickEvent(ClickEvent clickEvent) {
        int size;
        synchronized (clickEvents) {
            clickEvents.add(clickEvent);
            size = clickEvents.size();
        }
        // The sixteenth pending click, and every click after it until a queued task empties the
        // list, schedules a write to storage. A task that finds the list already emptied rewrites
        // the stored batch unchanged, or stores an empty batch if none existed.
        if (size > 15) {
            executor.execute(() -> {
                synchronized (clickEvents) {
                    RequestClickEvent requestClickEvent = SPUtil.getObject("key_store_click_event", RequestClickEvent.class);
                    if (null == requestClickEvent) {
                        requestClickEvent = new RequestClickEvent();
                    }
                    requestClickEvent.setItems(merge(requestClickEvent.getItems(), clickEvents));

                    SPUtil.putObject("key_store_click_event",requestClickEvent);
                }
            });

        }
    }

    public void addPageStayTime(StayTime stayTime) {
        int size;
        synchronized (clickEvents) {
            stayTimes.add(stayTime);
            size = stayTimes.size();
        }
        // Stay times are written to storage from the eleventh entry on, a lower threshold than the
        // one for clicks.
        if (size > 10) {
            executor.execute(() -> {
                synchronized (clickEvents) {
                    RequestStayTime requestStayTime = SPUtil.getObject("key_store_stay_time", RequestStayTime.class);
                    if(null == requestStayTime){
                        requestStayTime = new RequestStayTime();
                    }
                    requestStayTime.setItems(merge(requestStayTime.getItems(), stayTimes));
                    SPUtil.putObject("key_store_stay_time",requestStayTime);
                }
            });
        }
    }

    /**
     * Returns a new list with the stored items first and the pending items after them, then clears
     * pending. For example, stored [a, b] and pending [c] give [a, b, c] and leave pending empty,
     * while a null stored list gives a copy of pending. Callers must hold the clickEvents lock
     * because pending is changed.
     */
    static <T> LinkedList<T> merge(Collection<? extends T> stored, LinkedList<T> pending) {
        LinkedList<T> items = new LinkedList<>();
        if (null != stored) {
            items.addAll(stored);
        }
        items.addAll(pending);
        pending.clear();
        return items;
    }

    public void refreshLocal(){
        ToastUtil.showLong("\u5237\u65b0\u81f3\u672c\u5730\u50a8\u5b58");
        executor.execute(() -> {
            synchronized (clickEvents) {
                RequestClickEvent requestClickEvent = SPUtil.getObject("key_store_click_event", RequestClickEvent.class);
                RequestStayTime requestStayTime = SPUtil.getObject("key_store_stay_time", RequestStayTime.class);
                // Pending items are folded in only when a non-empty batch is already stored;
                // otherwise they stay in memory.
                if (null != requestClickEvent && null != requestClickEvent.getItems() && requestClickEvent.getItems().size() > 0) {
                    requestClickEvent.setItems(merge(requestClickEvent.getItems(), clickEvents));
                    SPUtil.putObject("key_store_click_event",requestClickEvent);
                }
                if(null != requestStayTime && null != requestStayTime.getItems() && requestStayTime.getItems().size() > 0){
                    requestStayTime.setItems(merge(requestStayTime.getItems(), stayTimes));
                    SPUtil.putObject("key_store_stay_time",requestStayTime);
                }
            }

        });
    }

    /**
     * 实时上传
     */
    @Override
    public void upload() {
        executor.execute(() -> {
            synchronized (clickEvents) {
                RequestClickEvent requestClickEvent = SPUtil.getObject("key_store_click_event", RequestClickEvent.class);
                RequestStayTime requestStayTime = SPUtil.getObject("key_store_stay_time", RequestStayTime.class);
                // As in refreshLocal, an upload is sent only when a stored batch has items, so
                // pending clicks on their own wait for the threshold write.
                if (null != requestClickEvent && null != requestClickEvent.getItems() && requestClickEvent.getItems().size() > 0) {
                    requestClickEvent.setItems(merge(requestClickEvent.getItems(), clickEvents));
                    // The merged batch is stored before the call, so a failed call keeps it. The
                    // callback gets this strategy so a failed call can read the in-memory lists
                    // again.
                    SPUtil.putObject("key_store_click_event",requestClickEvent);
                    // Inside the lambda, this is the enclosing strategy, which the callback locks
                    // and merges into when the call fails.
                    ApiClient.getUserService().recordClickEvent(requestClickEvent).enqueue(new ClickEventCallback(this));
                }
                if(null != requestStayTime && null != requestStayTime.getItems() && requestStayTime.getItems().size() > 0){
                    requestStayTime.setItems(merge(requestStayTime.getItems(), stayTimes));
                    SPUtil.putObject("key_store_stay_time",requestStayTime);
                    ApiClient.getUserService().recordStayTime(requestStayTime).enqueue(new StayTimeCallback(this));
                }
            }
        });
    }

}
