package com.norralix.app.util;

/**
 * 回调接口, 访问http，返回的结果
 * */
public interface HttpCallbackListener {
    /**
     * 访问http成功时调用
     */
    void onFinish(String response);

    /**
     * 访问http出错时调用
     */
    void onError(String errorMsg);
}
