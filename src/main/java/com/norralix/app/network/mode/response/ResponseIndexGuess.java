/*
 * Extends ResponseStatus with a list of ItemsBean rows. Each row holds a vote date, closing price,
 * vote type id, right rate, price change percent and a vote result. The class performs no
 * computation; it only carries the fields through its accessors.
 */
package com.norralix.app.network.mode.response;

import java.util.List;

/**
 * Adds only the data list; every other field comes from ResponseStatus.
 */
public class ResponseIndexGuess extends ResponseStatus {

    /**
     * Null until setData is called, so callers must check it before iterating.
     */
    private List<ItemsBean> data;


    public List<ItemsBean> getData() {
        return data;
    }

    public void setData(List<ItemsBean> data) {
        this.data = data;
    }


    /**
     * Static nested class, so rows can be created without an enclosing ResponseIndexGuess, unlike
     * the inner classes in neighbouring responses.
     */
    public static class ItemsBean {
        /**
         * Both voteDate and voteResult are kept as raw strings, with no parsing or validation
         * here.
         */
        private String voteDate;
        /**
         * closingPrice and priceChangePercent are doubles while voteRightRate is a float, so
         * mixing them in arithmetic widens the float to double.
         */
        private double closingPrice;
        private int voteTypeId;
        private float voteRightRate;
        private double priceChangePercent;
        private String voteResult;

        public String getVoteDate() {
            return voteDate;
        }

        public void setVoteDate(String voteDate) {
            this.voteDate = voteDate;
        }

        public double getClosingPrice() {
            return closingPrice;
        }

        public void setClosingPrice(double closingPrice) {
            this.closingPrice = closingPrice;
        }

        public int getVoteTypeId() {
            return voteTypeId;
        }

        public void setVoteTypeId(int voteTypeId) {
            this.voteTypeId = voteTypeId;
        }

        public float getVoteRightRate() {
            return voteRightRate;
        }

        public void setVoteRightRate(float voteRightRate) {
            this.voteRightRate = voteRightRate;
        }

        public double getPriceChangePercent() {
            return priceChangePercent;
        }

        public void setPriceChangePercent(double priceChangePercent) {
            this.priceChangePercent = priceChangePercent;
        }

        public String getVoteResult() {
            return voteResult;
        }

        public void setVoteResult(String voteResult) {
            this.voteResult = voteResult;
        }
    }
}
