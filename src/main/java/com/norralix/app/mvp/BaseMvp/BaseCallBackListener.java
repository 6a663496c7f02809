/*
 * Two-way result callback; onError carries no cause, so callers cannot tell failures apart.
 */
package com.norralix.app.mvp.BaseMvp;

/**
 * Model 取数的回调：成功带数据，失败不带。
 */
public interface BaseCallBackListener<T> {
    void onSuccess(T data);

    void onError();
}
