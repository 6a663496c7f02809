/*
 * Carries a single Topic under data, plus whatever ResponseStatus supplies.
 */
package com.norralix.app.network.mode.response;

public class ResponseTopicDetail extends ResponseStatus {
    private Topic data;

    public Topic getData() {
        return data;
    }

    public void setData(Topic data) {
        this.data = data;
    }
}
