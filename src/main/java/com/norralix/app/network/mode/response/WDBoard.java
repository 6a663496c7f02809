/*
 * Serializable data holder for one board: a name, three text fields (date_info, text_info,
 * desc_info) and a list of WDBoardList rows. It only stores and returns what it is given; nothing
 * is checked or defaulted, so every getter returns null until its setter is called.
 */
package com.norralix.app.network.mode.response;

import java.io.Serializable;
import java.util.List;

public class WDBoard implements Serializable{
    private static final long serialVersionUID = -8946309810763461139L;
    private String board_name;
    private String date_info;

    private String text_info;
    private String desc_info;

    /**
     * The list reference is stored as passed in, so changes made through the list returned by
     * getBoard_list show up in this object.
     */
    private List<WDBoardList> board_list;

    public String getBoard_name() {
        return board_name;
    }

    public void setBoard_name(String board_name) {
        this.board_name = board_name;
    }

    public List<WDBoardList> getBoard_list() {
        return board_list;
    }

    public void setBoard_list(List<WDBoardList> board_list) {
        this.board_list = board_list;
    }

    public String getDate_info() {
        return date_info;
    }

    public void setDate_info(String date_info) {
        this.date_info = date_info;
    }

    public String getText_info() {
        return text_info;
    }

    public void setText_info(String text_info) {
        this.text_info = text_info;
    }

    public String getDesc_info() {
        return desc_info;
    }

    public void setDesc_info(String desc_info) {
        this.desc_info = desc_info;
    }
}
