/*
 * Sorts plates by the plate_mood element at the index given at construction, largest first, with
 * "--" or "" values placed after all numeric ones. The element is read as text, checked for those
 * markers and parsed as a float.
 */
package com.norralix.app.home.board.PlateHot;

import com.norralix.app.network.mode.response.ResponsePlateHot;

import java.util.Comparator;

class PlateMoodSortComparatorSafe implements Comparator  {
    final PlateHotFragment fragment;
    /**
     * Index into each plate's plate_mood array; it must be valid for every plate being sorted.
     */
    final int index;

    PlateMoodSortComparatorSafe(PlateHotFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }
    @Override
    public int compare(Object o1, Object o2) {
        return compareMood((ResponsePlateHot.PlateHot) o1, (ResponsePlateHot.PlateHot) o2);
    }


    public int compareMood(ResponsePlateHot.PlateHot PlateHot1, ResponsePlateHot.PlateHot PlateHot2) {
        // The element is taken as text so that the "--" and empty markers are recognised before
        // parsing.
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
        // Swapped operands give descending order: "12.5" against "8" evaluates 8 compareTo 12.5,
        // which is negative, so 12.5 comes first.
        return moodNumValue2.compareTo(moodNumValue1);
    }

}
