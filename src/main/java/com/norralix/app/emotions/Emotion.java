/*
 * Holder for one grid entry: a drawable id, its code and its drawable name. Blank padding entries
 * leave every field unset, and the delete key sets only the id.
 */
package com.norralix.app.emotions;

public class Emotion {
    private int resId;
    private String code;
    private String resName;

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getResName() {
        return resName;
    }

    public void setResName(String resName) {
        this.resName = resName;
    }
}
