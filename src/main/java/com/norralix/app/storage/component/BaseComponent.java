/*
 * Holds the submit strategy for a tracking component and routes trackClick to trackClickInfo with
 * empty info.
 */
package com.norralix.app.storage.component;

import com.norralix.app.storage.TJSubmitStrategy.TJSubmitStrategy;

public abstract class BaseComponent<T, K> implements TJComponent {

    protected TJSubmitStrategy<T, K> strategy;


    @Override
    public void trackClick(String clickEvent) {
        trackClickInfo(clickEvent, "");
    }

    /**
     * createStrategy runs here, before the subclass field initializers, so it must not read
     * subclass fields.
     */
    public BaseComponent() {
        initStrategy();
    }

    protected void initStrategy() {
        strategy = createStrategy();
    }

    protected abstract TJSubmitStrategy<T, K> createStrategy();
}
