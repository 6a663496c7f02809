/*
 * Holds the vote result list for the market trend, the vote type id and a flag for whether a vote
 * was cast.
 */
package com.norralix.app.network.mode.response;

import java.io.Serializable;
import java.util.List;

/**
 * 市场趋势
 */

public class MarketTrend implements Serializable {
    private static final long serialVersionUID = 5694021249480267326L;
    //List<VoteStateItem>  object	投票总结果
    private List<VoteStateItem> market;

    //int int      是   投票类型, 值见MarketEntity, 大盘、多单、空单时有此属性, 个股没有次属性
    private int voteTypeId;

    public int getVoteTypeId() {
        return voteTypeId;
    }

    public void setVoteTypeId(int voteTypeId) {
        this.voteTypeId = voteTypeId;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made to it show up in this object.
     */
    public List<VoteStateItem> getMarket() {
        return market;
    }

    public void setMarket(List<VoteStateItem> market) {
        this.market = market;
    }

    /**
     * isVote() and setVote() read and write the field isVote, which is declared at the end of the
     * class.
     */
    public boolean isVote() {
        return isVote;
    }

    public void setVote(boolean vote) {
        isVote = vote;
    }

    //boolean   是  是否已投票
    private boolean isVote;

}
