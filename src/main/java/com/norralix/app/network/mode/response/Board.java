/*
 * Serializable holder for one named group of StockRealTime rows, together with two display
 * strings: a date and a subtitle. It has no logic. Each getter returns the stored field itself, so
 * the list handed back is the same one the setter received, and it is null if never set.
 */
package com.norralix.app.network.mode.response;

import java.io.Serializable;
import java.util.List;

public class Board implements Serializable {
    private static final long serialVersionUID = 4842647200555544200L;

    /**
     * 模块名称
     */
    private String board_name;

    /**
     * 数据时间
     */
    private String date_info;

    /**
     * 副标题字
     */
    private String text_info;


    /**
     * 指数列表
     */
    private List<StockRealTime> board_list;

    public String getBoard_name() {
        return board_name;
    }

    public void setBoard_name(String board_name) {
        this.board_name = board_name;
    }

    public List<StockRealTime> getBoard_list() {
        return board_list;
    }

    public void setBoard_list(List<StockRealTime> board_list) {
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
}
