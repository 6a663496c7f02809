package com.norralix.app.network.mode.response;

import java.io.Serializable;

public class ResponseBoardList implements Serializable {


    private static final long serialVersionUID = -617898073514913068L;
    /**
     * Held per instance, so each response keeps its own value, and Java serialization writes and
     * restores it.
     */
    private BoardListResult item;

    public BoardListResult getItem() {
        return item;
    }

    public void setItem(BoardListResult item) {
        this.item = item;
    }
}
