/*
 * Sorts StockRealTime rows by closing price, highest first; StockListAdapter.sortByPrice uses it
 * on calls that find priceSorted already true. Rows whose price reads "--" go after every numeric
 * row.
 */
package com.norralix.app.adapter;

import com.norralix.app.network.mode.response.StockRealTime;

import java.util.Comparator;

class PriceDescComparator implements Comparator {
    final StockListAdapter owner;

    PriceDescComparator(StockListAdapter adapter){
        owner = adapter;
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        return this.comparePrice((StockRealTime) lhs, (StockRealTime) rhs);
    }

    /**
     * Orders by closing price, highest first; entries shown as "--" go last.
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
            // Prices compare as floats, that is numerically; as text, "9.80" would outrank
            // "12.30".
            Float lF = Float.parseFloat(l);
            Float rF = Float.parseFloat(r);
            return rF.compareTo(lF);
        }
    }
}
