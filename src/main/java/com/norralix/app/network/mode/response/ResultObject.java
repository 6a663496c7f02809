package com.norralix.app.network.mode.response;

import java.io.Serializable;

public class ResultObject<T> implements Serializable {
    private int error;
    private T result;

    public int getError() {
        return error;
    }

    public T getResult() {
        return result;
    }
}
