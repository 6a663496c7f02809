/*
 * Holds a plate's title, code and count as plain settable fields; until they are set, title and
 * code are null and count is 0.
 */
package com.norralix.app.home.menu;

public class PlateInfo {

    private String title;
    private String code;
    private int count;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
