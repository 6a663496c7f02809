/*
 * Base of every reply class that extends it, holding a result code, a server timestamp and an
 * error text. Of these, only result has a setter; timestamp and error are read-only here.
 */
package com.norralix.app.network.mode.response;

import java.io.Serializable;

/**
 * 接口返回状态：result 为 "200" 表示成功，timestamp 为服务器时间（毫秒）
 */
public class ResponseStatus implements Serializable {
    private String result;
    private long timestamp;
    private String error;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getError() {
        return error;
    }
}
