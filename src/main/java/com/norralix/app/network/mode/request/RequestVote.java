package com.norralix.app.network.mode.request;

import java.io.Serializable;

/**
 * 投票请求对象
 */
public class RequestVote implements Serializable {
    /**
     * Serializable with a fixed serialVersionUID. Keep it unchanged across edits to the fields.
     */
    private static final long serialVersionUID = 5206150858787875371L;

    /**
     * 1、暴涨
     2、大涨
     3、震荡
     4、小幅下跌
     5、暴跌
     6、弃权
     7、观望
     8、持平
     9、减仓止损
     */
    //int int      是   投票类型, 值见MarketEntity, 大盘、多单、空单时有此属性, 个股没有次属性
    private int voteTypeId;

    //1、暴涨
    public static final int TYPE_SURGE = 1;
    // 2、大涨
    public static final int TYPE_ROSE = 2;
    // 3、震荡
    public static final int TYPE_CONCUSSION = 3;
    // 4、小幅下跌
    public static final int TYPE_MARGINALLY_LOWER = 4;
    // 5、暴跌
    public static final int TYPE_TUMBLE = 5;
    // 6、弃权
    public static final int TYPE_ABSTAINED = 6;

    /**
     * 7、观望
     */
    public static final int TYPE_HOLDING = 7;
    /**
     * 8、持平
     */
    public static final int TYPE_STILL = 8;
    /**
     * 9、减仓止损
     */
    public static final int TYPE_REDUCTION = 9;

    /**
     * voteTypeId should be one of the TYPE_* constants, 1 to 9. It defaults to 0, which matches
     * none of them.
     */
    public int getVoteTypeId() {
        return voteTypeId;
    }

    /**
     * Any int is stored as given, with no check against the constants.
     */
    public void setVoteTypeId(int voteTypeId) {
        this.voteTypeId = voteTypeId;
    }

}
