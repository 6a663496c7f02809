/*
 * Sorts StockRealTime rows by change percent, highest first; StockListAdapter.sortByPercent uses
 * it on calls that find percentSorted already true. Rows whose percent reads "--" go after all the
 * numeric ones.
 */
package com.norralix.app.adapter;

import com.norralix.app.network.mode.response.StockRealTime;

import java.util.Comparator;

class PercentDescComparator implements Comparator {
    final StockListAdapter owner;

    PercentDescComparator(StockListAdapter adapter){
        owner = adapter;
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        return this.comparePercent((StockRealTime) lhs, (StockRealTime) rhs);
    }

    /**
     * Orders by change percent, highest first; entries shown as "--" go last.
     */
    public int comparePercent(StockRealTime lhs, StockRealTime rhs) {
        String l = lhs.getData_percent();
        String r = rhs.getData_percent();
        // Two "--" rows are equal, and a single "--" sorts after the other row, whichever side it
        // is on.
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
            // The "%" is stripped before parsing, and Float.parseFloat accepts a leading sign, so
            // "+1.25%" reads as 1.25 and "-0.80%" as -0.8.
            Float lF = Float.parseFloat(l.replace("%", ""));
            Float rF = Float.parseFloat(r.replace("%", ""));
            // Reversed operands put the highest first: 1.25 sorts before -0.8.
            return rF.compareTo(lF);
        }
    }
}
