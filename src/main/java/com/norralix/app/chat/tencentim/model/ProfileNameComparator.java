/*
 * Orders FriendProfile objects by index letter, with every "#" entry ahead of all lettered ones;
 * FriendshipManager sorts its friend list with it.
 */
package com.norralix.app.chat.tencentim.model;

import java.util.Comparator;

class ProfileNameComparator implements Comparator {
    final FriendshipManager owner;

    ProfileNameComparator(FriendshipManager manager) {
        owner = manager;
    }

    public int compare(Object obj, Object other) {
        return compareProfiles((FriendProfile)obj, (FriendProfile)other);
    }

    public int compareProfiles(FriendProfile left, FriendProfile right) {
        String leftIndex = left.getIndexLetter();
        String rightIndex = right.getIndexLetter();

        // Two "#" entries compare equal; other letters compare as strings, so "A" sorts before
        // "B". Index letters must be non-null.
        if (leftIndex.equals("#")) {
            return rightIndex.equals("#") ? 0 : -1;
        } else if (rightIndex.equals("#")) {
            return 1;
        } else {
            return leftIndex.compareTo(rightIndex);
        }
    }
}
