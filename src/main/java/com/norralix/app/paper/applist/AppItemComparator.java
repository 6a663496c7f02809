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

    /**
     * "@" sorts before every other letter and "#" after every other letter. Other letters compare
     * as strings, so "@" vs "A" gives -1 and "#" vs "Z" gives 1.
     */
    public int compareApps(AppItem a, AppItem b) {
        String str1 = pinyinConverter.getSortLetter(a.getName());
        String str2 = pinyinConverter.getSortLetter(b.getName());
        if (str1.equals(str2)) {
            return 0;
        } else if (str1.equals("@") || str2.equals("#")) {
            return -1;
        } else if (str1.equals("#") || str2.equals("@")) {
            return 1;
        } else {
            return str1.compareTo(str2);
        }
    }
}
