/*
 * Request body carrying a single integer plate id, which stays 0 until set.
 */
package com.norralix.app.network.mode.request;

/**
 * 板块-Hot请求对象
 */

public class RequestPlantHot {

    /**
     * "plateId":1 板块id
     */

    private int plateId;

    public int getPlateId() {
        return plateId;
    }

    public void setPlateId(int plateId) {
        this.plateId = plateId;
    }
}
