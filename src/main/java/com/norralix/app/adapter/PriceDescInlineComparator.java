/*
 * Sorts StockRealTime rows by closing price, lowest first; StockListAdapter.sortByPrice uses it on
 * calls that find priceSorted false, including the first. Rows reading "--" still go last.
 */
package com.norralix.app.adapter;

import com.norralix.app.network.mode.response.StockRealTime;

import java.util.Comparator;

class PriceDescInlineComparator implements Comparator {
    final StockListAdapter owner;

    PriceDescInlineComparator(StockListAdapter adapter){
        owner = adapter;
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        return this.comparePrice((StockRealTime) lhs, (StockRealTime) rhs);
    }

    /**
     * Orders by closing price, lowest first; entries shown as "--" go last.
     */
    public int comparePrice(StockRealTime lhs, StockRealTime rhs) {
        String l = lhs.getData_close();
        String r = rhs.getData_close();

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
            // The natural operand order puts 9.8 before 12.3; text other than "--" that is not a
            // number throws NumberFormatException.
            return Float.valueOf(Float.parseFloat(l)).compareTo(Float.parseFloat(r));
        }
    }
}
