/*
 * Sorts StockRealTime rows by stock code in ascending text order; StockListAdapter.sortByCode uses
 * it on calls that find codeSorted false, including the first.
 */
package com.norralix.app.adapter;

import com.norralix.app.network.mode.response.StockRealTime;

import java.util.Comparator;

class CodeAscComparator implements Comparator {
    final StockListAdapter owner;

    CodeAscComparator(StockListAdapter adapter){
        owner = adapter;
    }

    @Override
    public int compare(Object lhs, Object rhs){
        return this.compareCode((StockRealTime) lhs, (StockRealTime) rhs);
    }

    /**
     * Orders by stock code, ascending.
     */
    public int compareCode(StockRealTime lhs, StockRealTime rhs) {
        String l = lhs.getStock_code();
        String r = rhs.getStock_code();

        // String.compareTo orders by character codes, so "600000" precedes "600519"; a null code
        // on either side throws NullPointerException.
        return l.compareTo(r);
    }
}
