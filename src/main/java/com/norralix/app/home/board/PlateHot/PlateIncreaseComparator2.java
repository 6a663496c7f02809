/*
 * Orders plates by plate_increase with the largest value first, and puts values that read "0" or
 * "" after all numeric ones. Each value is turned into text, any "%" is removed and the rest is
 * parsed as a float.
 */
package com.norralix.app.home.board.PlateHot;

import com.norralix.app.network.mode.response.ResponsePlateHot;

import java.util.Comparator;

class PlateIncreaseComparator2 implements Comparator {
    final PlateHotFragment fragment;

    PlateIncreaseComparator2(PlateHotFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int compare(Object o1, Object o2) {
        return compareIncrease((ResponsePlateHot.PlateHot) o1, (ResponsePlateHot.PlateHot) o2);
    }


    public int compareIncrease(ResponsePlateHot.PlateHot PlateHot1, ResponsePlateHot.PlateHot PlateHot2) {
        // Appending "" gives the string form of whatever getPlate_increase returns, so the text
        // checks and the parse work on the same value.
        String increaseValue1 = PlateHot1.getPlate_increase() + "";
        String increaseValue2 = PlateHot2.getPlate_increase() + "";
        if (increaseValue1.equals("0") && increaseValue2.equals("0")) {
            return 0;
        } else if (increaseValue1.equals("0") || increaseValue1.equals("")) {
            return 1;
        } else if (increaseValue2.equals("0") || increaseValue2.equals("")) {
            return -1;
        }
        Float moodNumValue1 = Float.parseFloat(increaseValue1.replace("%", ""));
        Float moodNumValue2 = Float.parseFloat(increaseValue2.replace("%", ""));
        // The operands are swapped for descending order: "3.5%" and "-1.2%" parse to 3.5 and -1.2,
        // and (-1.2).compareTo(3.5) is negative, so 3.5 sorts first.
        return moodNumValue2.compareTo(moodNumValue1);
    }

}
