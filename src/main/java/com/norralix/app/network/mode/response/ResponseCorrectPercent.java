/*
 * Wraps one CorectPercent holding a vote accuracy rate as a float, a rating level and a total
 * correct count.
 */
package com.norralix.app.network.mode.response;

public class ResponseCorrectPercent {

    private CorectPercent item;

    public CorectPercent getItem() {
        return item;
    }

    public void setItem(CorectPercent item) {
        this.item = item;
    }

    /**
     * Non-static inner class, so each CorectPercent belongs to a ResponseCorrectPercent instance.
     */
    public class CorectPercent {
  		/**
  		 * Because this is a float, a rate such as 0.1 is held only approximately.
  		 */
  		private float voteRightRate;  //正确率
  		private int ratingLevel;  //正确次数对应等级
  		private int cnt;  //正确总次数

          public float getVoteRightRate() {
              return voteRightRate;
          }

          public void setVoteRightRate(float voteRightRate) {
              this.voteRightRate = voteRightRate;
          }

          public int getRatingLevel() {
              return ratingLevel;
          }

          public void setRatingLevel(int ratingLevel) {
              this.ratingLevel = ratingLevel;
          }

          public int getCnt() {
              return cnt;
          }

          public void setCnt(int cnt) {
              this.cnt = cnt;
          }
      }
  }
