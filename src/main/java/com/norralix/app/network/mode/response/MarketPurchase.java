/*
 * Groups a MarketTrend and a PurchaseTrend with the vote date and whether voting is allowed, so
 * one response carries both trends and the vote state.
 */
package com.norralix.app.network.mode.response;

import java.io.Serializable;

public class MarketPurchase implements Serializable {
    /**
     * Serializing this object also serializes the nested MarketTrend and PurchaseTrend, which both
     * implement Serializable.
     */
    private static final long serialVersionUID = 5959892526378768522L;
    //MarketTrend  			object	市场趋势
    private MarketTrend marketTrend;
    //PurchaseTrend  			object	淡季趋势
    private PurchaseTrend purchaseTrend;


    //string 是   投票时间
    private String voteDate;

    public String getVoteDate() {
        return voteDate;
    }

    public void setVoteDate(String voteDate) {
        this.voteDate = voteDate;
    }

    //boolean 是   能否投票
    private boolean canVote;

    /**
     * Returns false unless setCanVote(true) was called, since boolean fields default to false.
     */
    public boolean isCanVote() {
        return canVote;
    }

    public void setCanVote(boolean canVote) {
        this.canVote = canVote;
    }

    public MarketTrend getMarketTrend() {
        return marketTrend;
    }

    public void setMarketTrend(MarketTrend marketTrend) {
        this.marketTrend = marketTrend;
    }

    public PurchaseTrend getPurchaseTrend() {
        return purchaseTrend;
    }

    public void setPurchaseTrend(PurchaseTrend purchaseTrend) {
        this.purchaseTrend = purchaseTrend;
    }
}
