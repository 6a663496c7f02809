/*
 * Status reply whose Data wraps a list of strings. Both getData and getContent can return null, so
 * callers reach the strings in two guarded steps.
 */
package com.norralix.app.network.mode.response;

import java.io.Serializable;
import java.util.List;
import java.util.Collection;

public class ResponseVipPropaganda extends ResponseStatus implements Serializable {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data implements Serializable {
        private List<String> content;

        public List<String> getContent() {
            return content;
        }
    }
}
