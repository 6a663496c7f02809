/*
 * Orders board entries by close price from lowest to highest, with a close of "--" or empty sorted
 * after every number.
 */
package com.norralix.app.home.board;

import com.norralix.app.network.mode.response.ResponseSharesDetail;

import java.util.Comparator;

/**
 * 价格正序
 */
class PriceAscComparator implements Comparator {
    final SharesDetailBoardAdapter adapter;

    PriceAscComparator(SharesDetailBoardAdapter sharesDetailBoardAdapter) {
        this.adapter = sharesDetailBoardAdapter;
    }

    @Override
    public int compare(Object o1, Object o2) {
        return comparePrice((ResponseSharesDetail.BoardListEntity) o1, (ResponseSharesDetail.BoardListEntity) o2);
    }

    public int comparePrice(ResponseSharesDetail.BoardListEntity entity1, ResponseSharesDetail.BoardListEntity entity2) {
        String percent1 = entity1.getData_close();
        String percent2 = entity2.getData_close();
        // The close is used as is, with no "%" stripping, so a null close throws
        // NullPointerException at equals and other non-numeric text throws NumberFormatException.
        // Example: "9.5" and "12" compare as 9.5 and 12, so "9.5" comes first.
        if ((percent1.equals("--") || percent1.equals("")) && (percent2.equals("--") || percent2.equals(""))) {
            return 0;
        } else if (percent1.equals("--") || percent1.equals("")) {
            return 1;
        } else if (percent2.equals("--") || percent2.equals("")) {
            return -1;
        } else {
            Float p1 = Float.parseFloat(percent1);
            Float p2 = Float.parseFloat(percent2);
            return p1.compareTo(Float.valueOf(p2));

        }
    }
}
