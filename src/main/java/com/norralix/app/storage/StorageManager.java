package com.norralix.app.storage;

import android.content.Context;

import com.norralix.app.storage.component.ActivityComponent;
import com.norralix.app.storage.component.BaseComponent;
import com.norralix.app.storage.component.TJComponent;
import com.norralix.app.storage.component.TrackingComponent;

import java.util.ArrayList;
import java.util.List;

/**
 * 统计门面，把调用分发给各个Component
 */
public class StorageManager implements TJComponent {

    /**
     * Lazily created singleton. The second null check inside the lock stops two threads from each
     * creating an instance.
     */
    private static StorageManager instance;

    public static StorageManager getInstance() {
        if (instance == null) {
            synchronized (StorageManager.class) {
                if (instance == null) {
                    instance = new StorageManager();
                }
            }
        }
        return instance;
    }

    /**
     * The components field initializer runs before this body, so the list exists here even though
     * it is declared below.
     */
    private StorageManager() {
        // 各个Component
        components.add(new TrackingComponent());
        components.add(new ActivityComponent());
    }

    private final List<BaseComponent> components = new ArrayList<>();

    @Override
    public void flush() {
        for (BaseComponent component : components) {
            component.flush();
        }
    }

    @Override
    public void trackClick(String buttonName) {
        // Delegates with an empty position, so components handle plain clicks through
        // trackClickInfo.
        trackClickInfo(buttonName, "");
    }

    @Override
    public void trackClickInfo(String buttonName, String positionOrName) {
        for (BaseComponent component : components) {
            component.trackClickInfo(buttonName, positionOrName);
        }
    }

    @Override
    public void trackClickParts(String eventName, String... params) {
        // The params array is passed unchanged to each component.
        for (BaseComponent component : components) {
            component.trackClickParts(eventName, params);
        }
    }

    @Override
    public void startPage(Context context, String pageName, String pageInfo) {
        for (BaseComponent component : components) {
            component.startPage(context, pageName, pageInfo);
        }
    }

    @Override
    public void endPage(Context context, String pageName, String pageInfo) {
        for (BaseComponent component : components) {
            component.endPage(context, pageName, pageInfo);
        }
    }

}
