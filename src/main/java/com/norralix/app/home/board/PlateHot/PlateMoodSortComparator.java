/*
 * Orders plates by the entry at a fixed position of their plate_mood array, smallest first, and
 * puts "--" or "" entries after every numeric one. The position is given when the comparator is
 * built, so one class serves every mood column.
 */
package com.norralix.app.home.board.PlateHot;

import com.norralix.app.network.mode.response.ResponsePlateHot;

import java.util.Comparator;

class PlateMoodSortComparator implements Comparator {
    final PlateHotFragment fragment;
    /**
     * Position read from each plate's plate_mood array; it must be within the bounds of every
     * array being sorted.
     */
    final int index;

    PlateMoodSortComparator(PlateHotFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public int compare(Object o1, Object o2) {
        return compareMood((ResponsePlateHot.PlateHot) o1, (ResponsePlateHot.PlateHot) o2);
    }

    public int compareMood(ResponsePlateHot.PlateHot PlateHot1, ResponsePlateHot.PlateHot PlateHot2) {
        // String.valueOf turns the array element into text, so placeholders can be tested before
        // the parse.
        String moodValue1 = String.valueOf(PlateHot1.getPlate_mood()[index]);
        String moodValue2 = String.valueOf(PlateHot2.getPlate_mood()[index]);
        if (moodValue1.equals("--") && moodValue2.equals("--")) {
            return 0;
        } else if (moodValue1.equals("--") || moodValue1.equals("")) {
            return 1;
        } else if (moodValue2.equals("--") || moodValue2.equals("")) {
            return -1;
        }
        Float moodNumValue1 = Float.parseFloat(moodValue1);
        Float moodNumValue2 = Float.parseFloat(moodValue2);
        // Ascending: moods "12.5" and "8" give 12.5 compareTo 8, which is positive, so the plate
        // with 8 sorts first.
        return moodNumValue1.compareTo(moodNumValue2);
    }
}
