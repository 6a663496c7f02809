/*
 * Orders board entries by change percent from lowest to highest, with entries whose percent is
 * "--" or empty placed after every number.
 */
package com.norralix.app.home.board;

import com.norralix.app.network.mode.response.ResponseSharesDetail;

import java.util.Comparator;

/**
 * 涨幅升序
 */
class PercentAscComparator2 implements Comparator {
    final SharesDetailBoardAdapter adapter;

    PercentAscComparator2(SharesDetailBoardAdapter sharesDetailBoardAdapter) {
        this.adapter = sharesDetailBoardAdapter;
    }

    @Override
    public int compare(Object o1, Object o2) {
        // Elements must be ResponseSharesDetail.BoardListEntity; anything else throws
        // ClassCastException.
        return comparePercent((ResponseSharesDetail.BoardListEntity) o1, (ResponseSharesDetail.BoardListEntity) o2);
    }

    public int comparePercent(ResponseSharesDetail.BoardListEntity entity1, ResponseSharesDetail.BoardListEntity entity2) {
        String percent1 = entity1.getData_percent() + "";
        String percent2 = entity2.getData_percent() + "";
        // Two missing values compare equal and a single one sorts last. Other text is parsed after
        // removing "%": "-1%" and "3.2%" give -1 and 3.2, so "-1%" comes first; text that is not a
        // number throws NumberFormatException.
        if ((percent1.equals("--") || percent1.equals("")) && (percent2.equals("--") || percent2.equals(""))) {
            return 0;
        } else if (percent1.equals("--") || percent1.equals("")) {
            return 1;
        } else if (percent2.equals("--") || percent2.equals("")) {
            return -1;
        } else {
            Float p1 = Float.parseFloat(percent1.replace("%",""));
            Float p2 = Float.parseFloat(percent2.replace("%",""));
            return p1.compareTo(Float.valueOf(p2));
        }
    }
}
