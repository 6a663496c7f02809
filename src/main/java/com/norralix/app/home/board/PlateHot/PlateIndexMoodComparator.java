/*
 * Orders plates by one entry of their mood array, with larger numbers first and entries shown as
 * "--" or empty placed last.
 */
package com.norralix.app.home.board.PlateHot;

import com.norralix.app.network.mode.response.ResponsePlateHot;

import java.util.Comparator;

class PlateIndexMoodComparator implements Comparator {

    final PlateHotFragment fragment;
    final int moodIndex;

    PlateIndexMoodComparator(PlateHotFragment fragment, int moodIndex) {
        this.fragment = fragment;
        this.moodIndex = moodIndex;
    }

    @Override
    public int compare(Object o1, Object o2) {
        ResponsePlateHot.PlateHot plateHot1 = (ResponsePlateHot.PlateHot) o1;
        ResponsePlateHot.PlateHot plateHot2 = (ResponsePlateHot.PlateHot) o2;
        return compareMood(plateHot1, plateHot2);
    }

    /**
     * Compares the mood entry chosen by moodIndex; every plate's mood array must have that index.
     * Example: entries 3.5 and 1.2 give 1.2 compared to 3.5, which is negative, so the 3.5 plate
     * comes first. Any entry other than "--", empty, or a number makes Float.parseFloat throw.
     */
    public int compareMood(ResponsePlateHot.PlateHot plateHot, ResponsePlateHot.PlateHot plateHot1) {
        String one = String.valueOf(plateHot.getPlate_mood()[moodIndex]);
        String two = String.valueOf(plateHot1.getPlate_mood()[moodIndex]);
        int result;
        // Two "--" entries count as equal, so a stable sort keeps their order.
        if (one.equals("--") && two.equals("--")) {
            result = 0;
        } else if (one.equals("--") || one.equals("")) {
            result = 1;
        } else if (two.equals("--") || two.equals("")) {
            result = -1;
        } else {
            Float value1 = Float.parseFloat(one);
            Float value2 = Float.parseFloat(two);
            result = value2.compareTo(value1);
        }
        return result;
    }
}
