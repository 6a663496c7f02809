/*
 * Wraps a single IndexResult under item, which stays null until setItem is called.
 */
package com.norralix.app.network.mode.response;

// 指数K线图获取回应
public class ResponseIndex {
  private IndexResult item;

  public IndexResult getItem() {
    return item;
  }

  public void setItem(IndexResult item) {
    this.item = item;
  }

}
