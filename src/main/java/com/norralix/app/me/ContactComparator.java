/*
 * Orders contacts by the sort letter PinyinConverter gives for the first character of each linkman
 * name. Only that one letter is compared, so two names with the same initial compare as equal.
 */
package com.norralix.app.me;

import com.norralix.app.network.mode.response.ContactlistItems;
import com.norralix.app.paper.applist.PinyinConverter;

import java.util.Comparator;

public class ContactComparator implements Comparator {

    PinyinConverter pinyinHelper;

    public ContactComparator() {
        pinyinHelper = PinyinConverter.getInstance();
    }

    @Override
    public int compare(Object o1, Object o2) {
        ContactlistItems p1 = (ContactlistItems) o1;
        ContactlistItems p2 = (ContactlistItems) o2;
        return compareByPinyin(p1, p2);
    }

    public int compareByPinyin(ContactlistItems p1, ContactlistItems p2) {
        int result = -1;
        // substring(0, 1) needs a linkman of at least one character.
        String o1_initial_pinyin = pinyinHelper.getSortLetter(p1.getLinkman().substring(0, 1));
        String o2_initial_pinyin = pinyinHelper.getSortLetter(p2.getLinkman().substring(0, 1));

        // "@" sorts before every other letter and "#" after it, e.g. "@" vs "B" gives -1 and "#"
        // vs "B" gives 1; other pairs use String.compareTo, so "A" vs "C" is negative.
        if (o1_initial_pinyin.equals(o2_initial_pinyin)) {
            result = 0;
        } else if (o1_initial_pinyin.equals("@") || o2_initial_pinyin.equals("#")) {
            // p1 < p2
            result = -1;
        } else if (o1_initial_pinyin.equals("#") || o2_initial_pinyin.equals("@")) {
            // p1 > p2
            result = 1;
        } else {
            result = o1_initial_pinyin.compareTo(o2_initial_pinyin);
        }
        return result;
    }
}
