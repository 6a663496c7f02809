package com.norralix.app.home.board.PlateHot;

import com.norralix.app.network.mode.response.ResponsePlateHot;

import java.util.Comparator;

/**
 * Orders plates by change percentage, largest first.
 */
class PlateIncreaseComparator implements Comparator {
    final PlateHotFragment fragment;

    PlateIncreaseComparator(PlateHotFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int compare(Object obj, Object obj1) {
        return compareIncrease((ResponsePlateHot.PlateHot) obj, (ResponsePlateHot.PlateHot) obj1);
    }

    /**
     * Values are turned into strings and parsed back. The final branch compares the second value
     * against the first: 3.5 against 1.2 gives -1, so 3.5 comes first and -54321 sinks to the end.
     */
    public int compareIncrease(ResponsePlateHot.PlateHot plateHot, ResponsePlateHot.PlateHot plateHot1) {
        String s = plateHot.getPlate_increase() + "";
        String s2 = plateHot1.getPlate_increase() + "";
        int k = 0;

        if (s.equals("0") && s2.equals("0")) {
            k = 0;
        } else if (s.equals("0") || s.equals("")) {
            k = 1;
        } else if (s2.equals("0") || s2.equals("")) {
            k = -1;
        } else {
            Float ss = Float.parseFloat(s.replace("%", ""));
            Float ss2 = Float.parseFloat(s2.replace("%", ""));
            k = ss2.compareTo(ss);
        }
        return k;
    }
}
