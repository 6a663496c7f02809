/*
 * Generic wrapper that adds one typed data payload, readable but not settable, to ResponseStatus.
 */
package com.norralix.app.network.mode.response;

import java.io.Serializable;
import java.util.List;

public class BaseResponse<T> extends ResponseStatus implements Serializable {
    private T data;

    public T getData() {
        return data;
    }
}
