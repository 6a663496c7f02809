/*
 * Orders plate rows by their increase value, smallest first, and sends rows whose increase text is
 * "0" or empty to the end.
 */
package com.norralix.app.home.board;

import com.norralix.app.network.mode.response.ResponsePlateHot;

import java.util.Comparator;

class IncreaseAscComparator implements Comparator {
    final PlateBoardAdapter adapter;

    IncreaseAscComparator(PlateBoardAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int compare(Object o1, Object o2) {
        ResponsePlateHot.PlateHot sr1 = (ResponsePlateHot.PlateHot) o1;
        ResponsePlateHot.PlateHot sr2 = (ResponsePlateHot.PlateHot) o2;

        return compareIncrease(sr1, sr2);
    }

    public int compareIncrease(ResponsePlateHot.PlateHot sr1, ResponsePlateHot.PlateHot sr2) {
        // The float increase is turned into text by concatenation, so the checks below test its
        // string form rather than the number.
        String scc1 = "" + sr1.getPlate_increase();
        String scc2 = "" + sr2.getPlate_increase();

        // Both "0" compare equal. Otherwise a "0" or empty first value sorts after, and a "0" or
        // empty second value sorts before.
        if (scc1.equals("0") && scc2.equals("0")) {
            return 0;
        } else {
            if (scc1.equals("0") || scc1.equals("")) {
                return 1;
            } else if (scc2.equals("0") || scc2.equals("")) {
                return -1;
            } else {
                // Any "%" is removed before parsing, so "3.5%" would become 3.5; the two values
                // are then compared as numbers.
                Float sfcc1 = Float.parseFloat(scc1.replace("%", ""));
                Float sfcc2 = Float.parseFloat(scc2.replace("%", ""));
                return sfcc1.compareTo(sfcc2);
            }
        }
    }
}
