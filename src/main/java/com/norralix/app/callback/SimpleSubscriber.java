/*
 * Subscriber whose four callbacks do nothing; because onSubscribe never calls request, a source
 * that respects backpressure sends it no items.
 */
package com.norralix.app.callback;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public class SimpleSubscriber<T> implements Subscriber<T> {

    @Override
    public void onSubscribe(Subscription s) {

    }

    @Override
    public void onNext(T t) {

    }

    @Override
    public void onError(Throwable t) {

    }

    @Override
    public void onComplete() {

    }
}
