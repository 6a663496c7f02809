/*
 * Sorts StockRealTime rows by stock code in descending text order; StockListAdapter.sortByCode
 * uses it on calls that find codeSorted already true.
 */
package com.norralix.app.adapter;

import com.norralix.app.network.mode.response.StockRealTime;

import java.util.Comparator;

class CodeDescComparator implements Comparator {
    final StockListAdapter owner;

    CodeDescComparator(StockListAdapter adapter){
        owner = adapter;
    }

    @Override
    public int compare(Object lhs, Object rhs){
        return this.compareCode((StockRealTime) lhs, (StockRealTime) rhs);
    }

    /**
     * Orders by stock code, descending.
     */
    public int compareCode(StockRealTime lhs, StockRealTime rhs) {
        String l = lhs.getStock_code();
        String r = rhs.getStock_code();

        // Swapping the operands reverses the order, so "600519" now precedes "600000"; a null code
        // on either side throws NullPointerException.
        return r.compareTo(l);
    }
}
