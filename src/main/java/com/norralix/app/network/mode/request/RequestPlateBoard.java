/*
 * Request body with a plate id, a board id and a requested row count; unlike RequestPlantHot, the
 * plate id here is a String.
 */
package com.norralix.app.network.mode.request;

/**
 * 板块-Board请求对象
 */

public class RequestPlateBoard {

    //plateId string 板块id
    private String plateId;

    //boardId string topic id
    private String boardId;

    //returnCnt int 返回总条数
    private int returnCnt;


    public String getPlateId() {
        return plateId;
    }
    public void setPlateId(String plateId) {
        this.plateId = plateId;
    }
    public String getBoardId() {
        return boardId;
    }
    public void setBoardId(String boardId) {
        this.boardId = boardId;
    }
    /**
     * Returns 0 when setReturnCnt was never called, since the field is a primitive int.
     */
    public int getReturnCnt() {
        return returnCnt;
    }
    public void setReturnCnt(int returnCnt) {
        this.returnCnt = returnCnt;
    }

}
