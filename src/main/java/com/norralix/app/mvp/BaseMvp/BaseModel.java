/*
 * Base for models: release is an empty hook for subclasses, and cancelCalls cancels each given
 * Retrofit call that is neither null nor already cancelled.
 */
package com.norralix.app.mvp.BaseMvp;

import retrofit2.Call;

/**
 * Model 的基类：界面退出时取消还没结束的请求。
 */
public class BaseModel {

    /**
     * 释放资源，子类取消自己的请求
     */
    public void release() {
    }

    /**
     * 取消这些请求，null 跳过
     */
    public void cancelCalls(Call<?>... calls) {
        if (calls == null) {
            return;
        }
        for (Call<?> call : calls) {
            if (call != null && !call.isCanceled()) {
                call.cancel();
            }
        }
    }
}
