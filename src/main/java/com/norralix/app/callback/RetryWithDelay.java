/*
 * Retry handler over a Flowable's stream of errors: each error is mapped through
 * RetryDelayFunction into either a delayed signal or a final error.
 */
package com.norralix.app.callback;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import org.reactivestreams.Publisher;

/**
 * @描述: 延迟重试.
 */

public class RetryWithDelay implements Function<Flowable<Throwable>, Publisher<?>> {
    public final String tag = this.getClass().getSimpleName();

    // 最大重试次数
    final int maxRetries;
    // 延迟时间
    final int delaySeconds;
    /**
     * Shared by every error seen through this instance; nothing here resets it, so one instance
     * keeps counting across resubscriptions.
     */
    int retryCount;

    public RetryWithDelay(int maxRetries, int delaySeconds) {
        this.maxRetries = maxRetries;
        this.delaySeconds = delaySeconds;
    }

    @Override
    public Publisher<?> apply(Flowable<Throwable> throwableFlowable) throws Exception {
        return throwableFlowable.flatMap(new RetryDelayFunction(this));
    }

}
