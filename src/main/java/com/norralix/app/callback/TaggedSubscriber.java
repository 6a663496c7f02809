/*
 * Abstract DisposableSubscriber with empty onNext, onComplete and onError, so subclasses override
 * only the callbacks they need. The constructors can record a tag and an autoStart flag, which
 * defaults to true.
 */
package com.norralix.app.callback;

import io.reactivex.subscribers.DisposableSubscriber;

public abstract class TaggedSubscriber<T> extends DisposableSubscriber<T> {

    private String tag;

    private boolean autoStart = true;

    protected TaggedSubscriber() {
    }

    protected TaggedSubscriber(String tag) {
        this.tag = tag;
    }

    protected TaggedSubscriber(String tag, boolean autoStart) {
        this.tag = tag;
        this.autoStart = autoStart;
    }

    protected TaggedSubscriber(boolean autoStart) {
        this.autoStart = autoStart;
    }


    @Override
    public void onNext(T t) {

    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onError(Throwable t) {

    }

}
