package com.norralix.app.network.mode.response;

import java.io.Serializable;

public class NewYearActiviBean implements Serializable {
    private Integer userid;
    private int count;
    private long date;
    private boolean ok;

    public long getDate() {
        return date;
    }

    public int getCount() {
        return count;
    }

    public Integer getUserid() {
        return userid;
    }

    public boolean isOk() {
        return ok;
    }

    public void setUserid(Integer userid) {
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
