/*
 * Mirror of MarketTrend for the purchase side: a vote result list, a vote type id and a voted
 * flag.
 */
package com.norralix.app.network.mode.response;

import java.io.Serializable;
import java.util.List;

/**
 * 淡季趋势
 */

public class PurchaseTrend implements Serializable {
    private static final long serialVersionUID = 7970685546736908092L;
    //List<VoteStateItem>  object	投票总结果
    private List<VoteStateItem> purchase;

    //int int      是   投票类型, 值见MarketEntity, 大盘、多单、空单时有此属性, 个股没有次属性
    private int voteTypeId;

    /**
     * Returns the stored list directly, so a caller that changes it changes this object's list.
     */
    public List<VoteStateItem> getPurchase() {
        return purchase;
    }

    public void setPurchase(List<VoteStateItem> purchase) {
        this.purchase = purchase;
    }

    public boolean isVote() {
        return isVote;
    }

    public void setVote(boolean vote) {
        isVote = vote;
    }

    //boolean   是  是否已投票
    private boolean isVote;

    /**
     * Returns 0 when never set.
     */
    public int getVoteTypeId() {
        return voteTypeId;
    }

    public void setVoteTypeId(int voteTypeId) {
        this.voteTypeId = voteTypeId;
    }
}
