/*
 * Sorts plates by plate_increase in ascending numeric order, and moves entries whose value reads
 * "0" or "" behind all parsed ones. Before the comparison, the value's text has "%" removed and is
 * parsed as a float.
 */
package com.norralix.app.home.board.PlateHot;

import com.norralix.app.network.mode.response.ResponsePlateHot;

import java.util.Comparator;

class PlateIncreaseComparatorSafe implements Comparator{
    final PlateHotFragment fragment;
    PlateIncreaseComparatorSafe(PlateHotFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int compare(Object o1, Object o2) {
        return compareIncrease((ResponsePlateHot.PlateHot) o1, (ResponsePlateHot.PlateHot) o2);
    }


    public int compareIncrease(ResponsePlateHot.PlateHot PlateHot1, ResponsePlateHot.PlateHot PlateHot2) {
        // The increase value is read as text so that "0" and "" can be caught before parsing.
        String increaseValue1 = PlateHot1.getPlate_increase()+"" ;
        String increaseValue2 = PlateHot2.getPlate_increase()+"";
        if (increaseValue1.equals("0")&& increaseValue2.equals("0")) {
            return 0;
        }else if(increaseValue1.equals("0") || increaseValue1.equals("")){
            // The first plate goes after the second when its value is zero or empty; the mirror
            // branch below does the same for the second plate.
            return 1;
        }else if(increaseValue2.equals("0")|| increaseValue2.equals("")){
            return -1;
        }
        Float moodNumValue1 = Float.parseFloat(increaseValue1.replace("%", ""));
        Float moodNumValue2 = Float.parseFloat(increaseValue2.replace("%", ""));
        // Smaller first: for "2%" against "0.5%", 2.0 compareTo 0.5 is positive, so the 0.5% plate
        // comes earlier.
        return moodNumValue1.compareTo(moodNumValue2);
    }

}
