/*
 * Sorts strings in reverse natural order: compareStrings swaps the operands of String.compareTo,
 * so "b" comes before "a".
 */
package com.norralix.app.widget.wheelview.views;

import java.util.Comparator;

/**
 * 按省名降序排序
 */
class ProvinceComparator implements Comparator<String> {
    @Override
    public int compare(final String str1, final String str2) {
        return compareStrings(str1, str2);
    }

    public int compareStrings(String str1, String str2) {
        return str2.compareTo(str1);
    }
}
