package com.norralix.app.callback;

import io.reactivex.FlowableTransformer;

public class RxSchedulers {

    public static <T> FlowableTransformer<T, T> ioToMainThread() {
        // A new transformer is built on every call; the lambda captures nothing.
        return upstream -> upstream.c(io.reactivex.g.a.b())
                .a(io.reactivex.a.b.a.a());
    }

    public static <T> FlowableTransformer<T, T> ioToIoThread() {
        // Both calls receive a value from the same factory method.
        return upstream -> upstream.c(io.reactivex.g.a.d())
                .a(io.reactivex.g.a.d());
    }

}
