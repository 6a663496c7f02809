/*
 * Per-error step for RetryWithDelay: it answers each error with a delay timer or with the error
 * itself.
 */
package com.norralix.app.callback;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

import org.reactivestreams.Publisher;

class RetryDelayFunction implements Function<Throwable, Publisher<?>> {
    final RetryWithDelay owner;

    RetryDelayFunction(RetryWithDelay owner) {
        this.owner = owner;
    }

    @Override
    public Publisher<?> apply(Throwable throwable) throws Exception {
        // The counter rises before the check: with maxRetries 3, errors one to three wait
        // delaySeconds and the fourth is passed on.
        if (++owner.retryCount <= owner.maxRetries) {
            // 延迟重连
            return Flowable.timer(owner.delaySeconds, TimeUnit.SECONDS);
        }
        return Flowable.error(throwable);
    }

}
