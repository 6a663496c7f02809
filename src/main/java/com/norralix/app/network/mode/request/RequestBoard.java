/*
 * Request for a board's quotes: code names the board and returnCnt how many quotes to return,
 * which is 0 unless set.
 */
package com.norralix.app.network.mode.request;

/**
 * 行情板块接口请求
 */

public class RequestBoard {
    /**
     * 返回报价个数
     */
    private int returnCnt;
    /**
     * 板块代码
     */
    private String code;


    public int getReturnCnt() {
        return returnCnt;
    }

    public void setReturnCnt(int returnCnt) {
        this.returnCnt = returnCnt;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
