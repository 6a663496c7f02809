/*
 * Orders app items by the sort letter the shared converter returns for each name. "@" sorts before
 * every other letter, "#" sorts after every other letter, and any other letters compare by
 * String.compareTo.
 */
package com.norralix.app.paper.applist;

import com.norralix.app.network.mode.response.AppItem;

import java.util.Comparator;

public class AppItemComparator implements Comparator {
    PinyinConverter pinyinConverter = PinyinConverter.getInstance();

    @Override
    public int compare(Object lhs, Object rhs) {
        AppItem a = (AppItem) lhs;
        AppItem b = (AppItem) rhs;

        return compareApps(a, b);
    }

    public int compareApps(AppItem a, AppItem b) {
        String letterA = pinyinConverter.getSortLetter(a.getName());
        String letterB = pinyinConverter.getSortLetter(b.getName());
        // Equal letters give 0. Because Collections.sort is stable, apps that share a letter keep
        // their earlier order.
        if (letterA.equals(letterB)) {
            return 0;
        } else if (letterA.equals("@") || letterB.equals("#")) {
            return -1;
        } else if (letterA.equals("#") || letterB.equals("@")) {
            return 1;
        } else {
            return letterA.compareTo(letterB);
        }
    }
}
