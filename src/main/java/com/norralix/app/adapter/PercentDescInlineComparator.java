/*
 * Sorts StockRealTime rows by change percent, lowest first; StockListAdapter.sortByPercent uses it
 * on calls that find percentSorted false, including the first. Rows reading "--" still go after
 * all the numeric ones.
 */
package com.norralix.app.adapter;

import com.norralix.app.network.mode.response.StockRealTime;

import java.util.Comparator;

class PercentDescInlineComparator implements Comparator {
    final StockListAdapter owner;

    PercentDescInlineComparator(StockListAdapter adapter){
        owner = adapter;
    }

    @Override
    public int compare(Object lhs, Object rhs){
        return this.comparePercent((StockRealTime) lhs, (StockRealTime) rhs);
    }

    /**
     * Orders by change percent, lowest first; entries shown as "--" go last.
     */
    public int comparePercent(StockRealTime lhs, StockRealTime rhs) {
        String l = lhs.getData_percent();
        String r = rhs.getData_percent();

        if (l.equals("--") && r.equals("--")){
            return 0;
        }
        else if (l.equals("--")){
            return 1;
        }
        else if(r.equals("--")){
            return -1;
        }
        else {
            // After the "%" is stripped, the natural operand order puts -0.8 ahead of 1.25; other
            // non-numeric text throws NumberFormatException.
            return Float.valueOf(Float.parseFloat(l.replace("%", ""))).compareTo(Float.parseFloat(r.replace("%", "")));
        }
    }
}
