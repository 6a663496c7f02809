/*
 * Sorts plates in ascending order of the plate_mood element at the index given at construction,
 * and places "--" or "" values after numeric ones. Each element is turned into text, checked for
 * those placeholders and then parsed as a float.
 */
package com.norralix.app.home.board.PlateHot;

import com.norralix.app.network.mode.response.ResponsePlateHot;

import java.util.Comparator;

class PlateMoodSortComparatorAlt implements Comparator  {
    final PlateHotFragment fragment;
    /**
     * Column of plate_mood compared for every plate; each plate's array must be long enough for
     * it.
     */
    final int index;

    PlateMoodSortComparatorAlt(PlateHotFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }
    @Override
    public int compare(Object o1, Object o2) {
        return compareMood((ResponsePlateHot.PlateHot) o1, (ResponsePlateHot.PlateHot) o2);
    }


    public int compareMood(ResponsePlateHot.PlateHot PlateHot1, ResponsePlateHot.PlateHot PlateHot2) {
        // Each element is read as a string, so the "--" and "" markers can be tested before
        // Float.parseFloat runs.
        String moodValue1 = String.valueOf(PlateHot1.getPlate_mood()[index]);
        String moodValue2 = String.valueOf(PlateHot2.getPlate_mood()[index]);
        if (moodValue1.equals("--")&& moodValue2.equals("--")) {
            return 0;
        }else if(moodValue1.equals("--") || moodValue1.equals("")){
            return 1;
        }else if(moodValue2.equals("--")|| moodValue2.equals("")){
            return -1;
        }
        Float moodNumValue1 = Float.parseFloat(moodValue1);
        Float moodNumValue2 = Float.parseFloat(moodValue2);
        // Smaller first: "-3" against "4" gives a negative result, so -3 sorts ahead of 4.
        return moodNumValue1.compareTo(moodNumValue2);
    }

}
