/*
 * Lets a message keep its list adapter so it can refresh the list later.
 */
package com.norralix.app.chat.tencentim.model;

import android.widget.ArrayAdapter;

/**
 * 内容需要异步加载的消息：加载完成后刷新所在的列表
 */
public interface CallbackMessage {
    void setAdapter(ArrayAdapter adapter);
}
