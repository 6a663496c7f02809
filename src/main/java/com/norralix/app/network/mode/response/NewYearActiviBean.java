/*
 * Mutable record of a user id, an int count, a long date and an ok flag, each with a getter and a
 * setter. The date is a long rather than a string, and every field defaults to zero or false.
 */
package com.norralix.app.network.mode.response;

import java.io.Serializable;

public class NewYearActiviBean implements Serializable {
    private int userid;
    private int count;
    private long date;
    private boolean ok;

    public long getDate() {
        return date;
    }

    public int getCount() {
        return count;
    }

    public int getUserid() {
        return userid;
    }

    public boolean isOk() {
        return ok;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public void setOk(boolean ok) {
        this.ok = ok;
    }
}
