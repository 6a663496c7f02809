package com.norralix.app.network.mode.response;

import java.io.Serializable;

public class ResponseBoardList implements Serializable {


    private static final long serialVersionUID = -617898073514913068L;
    /**
     * Static, so every instance shares one value, and Java serialization never writes or restores
     * it.
     */
    private static BoardListResult item;

    public static BoardListResult getItem() {
        return item;
    }

    public static void setItem(BoardListResult item) {
        ResponseBoardList.item = item;
    }
}
