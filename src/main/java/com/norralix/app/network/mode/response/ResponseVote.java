/*
 * Holds a list of Vote entries and a separate totalItems count, and neither is derived from the
 * other. Each Vote keeps its date, closing price and voteRightRate as Strings, two int type ids, a
 * boolean flag and a float percentage. Its accessors store and return these values unchanged.
 */
package com.norralix.app.network.mode.response;

import java.io.Serializable;
import java.util.List;

public class ResponseVote implements Serializable {

    private int totalItems;

    private List<Vote> items;


    public List<Vote> getItems() {
        return items;
    }

    public void setItems(List<Vote> items) {
        this.items = items;
    }

    public int getTotalItems() {
        return totalItems;
    }

    public void setTotalItems(int totalItems) {
        this.totalItems = totalItems;
    }

    public class Vote implements Serializable{
        /**
		 * 序列号
		 */
		private static final long serialVersionUID = 4007975120093750874L;
		private String voteDate;
        private String closingPrice;
        private int voteTypeId;
        private int myVoteTypeId;
        /**
         * The boolean field isVote is paired with isVote() and setVote(boolean), so under
         * JavaBeans naming the property is vote.
         */
        private boolean isVote;
        private float priceChangePercent;
        public String getVoteDate() {
            return voteDate;
        }

        public void setVoteDate(String voteDate) {
            this.voteDate = voteDate;
        }

        public String getClosingPrice() {
            return closingPrice;
        }

        public void setClosingPrice(String closingPrice) {
            this.closingPrice = closingPrice;
        }

        public int getVoteTypeId() {
            return voteTypeId;
        }

        public void setVoteTypeId(int voteTypeId) {
            this.voteTypeId = voteTypeId;
        }

        public int getMyVoteTypeId() {
            return myVoteTypeId;
        }

        public void setMyVoteTypeId(int myVoteTypeId) {
            this.myVoteTypeId = myVoteTypeId;
        }

        public boolean isVote() {
            return isVote;
        }

        public void setVote(boolean vote) {
            isVote = vote;
        }

        public String getVoteRightRate() {
            return voteRightRate;
        }

        public void setVoteRightRate(String voteRightRate) {
            this.voteRightRate = voteRightRate;
        }

        public float getPriceChangePercent() {
            return priceChangePercent;
        }

        public void setPriceChangePercent(float priceChangePercent) {
            this.priceChangePercent = priceChangePercent;
        }

        /**
         * voteRightRate is declared after the accessors, and field order doesn't change how it is
         * stored or read.
         */
        private String voteRightRate;

    }
}
