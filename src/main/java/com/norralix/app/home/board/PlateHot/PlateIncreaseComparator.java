/*
 * Orders plates by their increase value, largest first. compare casts the raw objects to PlateHot
 * and delegates to compareIncrease.
 */
package com.norralix.app.home.board.PlateHot;

import com.norralix.app.network.mode.response.ResponsePlateHot;

import java.util.Comparator;

class PlateIncreaseComparator implements Comparator {
    final PlateHotFragment fragment;

    PlateIncreaseComparator(PlateHotFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int compare(Object o1, Object o2) {
        return compareIncrease((ResponsePlateHot.PlateHot) o1, (ResponsePlateHot.PlateHot) o2);
    }

    /**
     * Works on each value's string form. A value that prints as "0" or "" sorts after the other,
     * and two "0" values tie. Otherwise the parsed floats are compared in reverse, so 3.2 against
     * 1.5 returns a negative number and 3.2 comes first.
     */
    public int compareIncrease(ResponsePlateHot.PlateHot plateHot, ResponsePlateHot.PlateHot plateHot1) {
        String increaseValue1 = plateHot.getPlate_increase() + "";
        String increaseValue2 = plateHot1.getPlate_increase() + "";
        int result = 0;

        if (increaseValue1.equals("0") && increaseValue2.equals("0")) {
            result = 0;
        } else if (increaseValue1.equals("0") || increaseValue1.equals("")) {
            result = 1;
        } else if (increaseValue2.equals("0") || increaseValue2.equals("")) {
            result = -1;
        } else {
            Float increaseNum1 = Float.parseFloat(increaseValue1.replace("%", ""));
            Float increaseNum2 = Float.parseFloat(increaseValue2.replace("%", ""));
            result = increaseNum2.compareTo(increaseNum1);
        }
        return result;
    }
}
