/*
 * Orders plates by plate_increase from smallest to largest, and puts values that read "0" or ""
 * after every numeric one. Each value is taken as text, stripped of "%" and parsed as a float.
 */
package com.norralix.app.home.board.PlateHot;

import com.norralix.app.network.mode.response.ResponsePlateHot;

import java.util.Comparator;

class PlateIncreaseComparatorAlt implements Comparator{
    final PlateHotFragment fragment;
    PlateIncreaseComparatorAlt(PlateHotFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int compare(Object o1, Object o2) {
        return compareIncrease((ResponsePlateHot.PlateHot) o1, (ResponsePlateHot.PlateHot) o2);
    }


    public int compareIncrease(ResponsePlateHot.PlateHot PlateHot1, ResponsePlateHot.PlateHot PlateHot2) {
        // String concatenation gives one textual form of the increase value for both the
        // placeholder checks and the parse.
        String increaseValue1 = PlateHot1.getPlate_increase()+"" ;
        String increaseValue2 = PlateHot2.getPlate_increase()+"";
        if (increaseValue1.equals("0")&& increaseValue2.equals("0")) {
            return 0;
        }else if(increaseValue1.equals("0") || increaseValue1.equals("")){
            return 1;
        }else if(increaseValue2.equals("0")|| increaseValue2.equals("")){
            return -1;
        }
        Float moodNumValue1 = Float.parseFloat(increaseValue1.replace("%", ""));
        Float moodNumValue2 = Float.parseFloat(increaseValue2.replace("%", ""));
        // Ascending order: "-1.2%" and "3.5%" parse to -1.2 and 3.5, and (-1.2).compareTo(3.5) is
        // negative, so -1.2 sorts first.
        return moodNumValue1.compareTo(moodNumValue2);
    }

}
