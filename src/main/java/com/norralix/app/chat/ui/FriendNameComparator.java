/*
 * Orders friend profiles by index letter for ChooseDeleteFriendActivity; as a raw Comparator it
 * casts both arguments to FriendProfile.
 */
package com.norralix.app.chat.ui;

import java.util.Comparator;

import com.norralix.app.chat.tencentim.model.FriendProfile;

class FriendNameComparator implements Comparator {
    final ChooseDeleteFriendActivity activity;

    FriendNameComparator(ChooseDeleteFriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public int compare(Object first, Object second) {
        return this.compareFriendNames((FriendProfile) first, (FriendProfile) second);
    }

    // "#" sorts before every other index letter
    public int compareFriendNames(FriendProfile first, FriendProfile second) {
        String firstLetter = first.getIndexLetter();
        String secondLetter = second.getIndexLetter();
        // Two "#" letters compare equal (0), and a non-"#" letter against "#" gives 1; other pairs
        // use String.compareTo, so "B" against "D" gives -2.
        return firstLetter.equals("#") ? (secondLetter.equals("#") ? 0 : -1) : (secondLetter.equals("#") ? 1 : firstLetter.compareTo(secondLetter));
    }
}
