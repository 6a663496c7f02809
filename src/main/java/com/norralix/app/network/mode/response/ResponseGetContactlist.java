/*
 * Models a contact list result with a total item count, a registered count and the list of
 * ContactlistItems. The accessor names differ from the field names: getSize maps to totalItems,
 * getRegister to totalregister, and getData to items.
 */
package com.norralix.app.network.mode.response;

import java.util.List;

/** 
 * 通讯录返回结果数据
 */
public class ResponseGetContactlist {

  private int totalItems;
  private int totalregister;
  /**
   * Null until set; getData returns this same list reference, so changes made by a caller are
   * visible through the object.
   */
  private List<ContactlistItems> items;

  public int getSize() {
    return totalItems;
  }

  public void setSize(int totalItems) {
    this.totalItems = totalItems;
  }

  public int getRegister() {
    return totalregister;
  }

  public void setRegister(int totalregister) {
    this.totalregister = totalregister;
  }

  public List<ContactlistItems> getData() {
    return items;
  }

  public void setData(List<ContactlistItems> items) {
    this.items = items;
  }


}
