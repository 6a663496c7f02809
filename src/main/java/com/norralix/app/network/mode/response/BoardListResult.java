/*
 * Serializable wrapper around one BoardList held under the field name wode.
 */
package com.norralix.app.network.mode.response;

import java.io.Serializable;

/**
 * 底部-综合第一次请求返回对象
 */

public class BoardListResult implements Serializable {
    private static final long serialVersionUID = 1839833519186349738L;

    /**
     * 涨停榜
     */
    private BoardList wode;

    /**
     * Java serialization of this object also needs the BoardList it holds to be serializable.
     */
    public BoardList getWode() {
        return wode;
    }

    public void setWode(BoardList wode) {
        this.wode = wode;
    }
}
