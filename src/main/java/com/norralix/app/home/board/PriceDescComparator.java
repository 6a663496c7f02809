/*
 * Orders board entries by close price from highest to lowest while still sorting a close of "--"
 * or empty after every number.
 */
package com.norralix.app.home.board;

import com.norralix.app.network.mode.response.ResponseSharesDetail;

import java.util.Comparator;

/**
 * 价格降序
 */
class PriceDescComparator implements Comparator {
    final SharesDetailBoardAdapter adapter;

    PriceDescComparator(SharesDetailBoardAdapter sharesDetailBoardAdapter) {
        this.adapter = sharesDetailBoardAdapter;
    }

    @Override
    public int compare(Object o1, Object o2) {
        return comparePrice((ResponseSharesDetail.BoardListEntity) o1, (ResponseSharesDetail.BoardListEntity) o2);
    }

    public int comparePrice(ResponseSharesDetail.BoardListEntity entity1, ResponseSharesDetail.BoardListEntity entity2) {
        int res;
        String percent1 = entity1.getData_close();
        String percent2 = entity2.getData_close();
        if ((percent1.equals("--") || percent1.equals("")) && (percent2.equals("--") || percent2.equals(""))) {
            res = 0;
        } else if (percent1.equals("--") || percent1.equals("")) {
            res = 1;
        } else if (percent2.equals("--") || percent2.equals("")) {
            res = -1;
        } else {
            Float p1 = Float.parseFloat(percent1);
            Float p2 = Float.parseFloat(percent2);
            // Reversed only when both closes are numbers, so "12" sorts before "9.5". A null close
            // throws NullPointerException at the equals checks, and other text throws
            // NumberFormatException when parsed.
            res = p2.compareTo(p1);
        }
        return res;
    }
}
