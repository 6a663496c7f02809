/*
 * Holds board_list, a list of StockRealTime entries, and has no status fields of its own.
 */
package com.norralix.app.network.mode.response;

import java.io.Serializable;
import java.util.List;

public class StockBoards implements Serializable {
    private List<StockRealTime> board_list;

    public List<StockRealTime> getBoard_list() {
        return board_list;
    }
}
