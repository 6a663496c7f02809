package com.norralix.app.storage.TJSubmitStrategy;

/**
 * Buffers click records T and page-stay records K until upload.
 */
public interface TJSubmitStrategy<T,K> {
    /**
     * 添加点击事件埋点数据
     * @param data
     */
    void addEvent(T data);

    /**
     * 添加页面停留埋点数据
     * @param data
     */
    void addStayTime(K data);

    /**
     * 实行上传
     */
    void upload();
}
