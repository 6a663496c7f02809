/*
 * Orders board entries by change percent from highest to lowest, yet still places "--" or empty
 * percents after every number, so it is not simply the reverse of the ascending comparator.
 */
package com.norralix.app.home.board;

import com.norralix.app.network.mode.response.ResponseSharesDetail;

import java.util.Comparator;

/**
 * 涨幅降序
 */
class PercentDescComparator2 implements Comparator {
    final SharesDetailBoardAdapter adapter;

    PercentDescComparator2(SharesDetailBoardAdapter sharesDetailBoardAdapter) {
        this.adapter = sharesDetailBoardAdapter;
    }

    @Override
    public int compare(Object o1, Object o2) {
        return comparePercent((ResponseSharesDetail.BoardListEntity) o1, (ResponseSharesDetail.BoardListEntity) o2);
    }

    public int comparePercent(ResponseSharesDetail.BoardListEntity entity1, ResponseSharesDetail.BoardListEntity entity2) {
        int res;
        String percent1 = entity1.getData_percent() + "";
        String percent2 = entity2.getData_percent() + "";
        if ((percent1.equals("--") || percent1.equals("")) && (percent2.equals("--") || percent2.equals(""))) {
            res = 0;
        } else if (percent1.equals("--") || percent1.equals("")) {
            res = 1;
        } else if (percent2.equals("--") || percent2.equals("")) {
            res = -1;
        } else {
            Float p1 = Float.parseFloat(percent1.replace("%",""));
            Float p2 = Float.valueOf(Float.parseFloat(percent2.replace("%","")));
            // Only the numeric case is reversed, by comparing p2 with p1: "3.2%" sorts before
            // "-1%". The missing cases keep the 1 and -1 results that send them last; text that is
            // not a number throws NumberFormatException.
            res = p2.compareTo(p1);
        }
        return res;
    }
}
