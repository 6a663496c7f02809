/*
 * Request that carries a single board id string, which has a setter and no getter.
 */
package com.norralix.app.network.mode.request;

import java.io.Serializable;

public class RequestBigDataSector implements Serializable {
    private String boardId;

    public void setBoardId(String boardId) {
        this.boardId = boardId;
    }
}
