/*
 * Lazily created singleton that runs ICU's Han-Latin then Latin-ASCII transliteration, so Chinese
 * characters become toneless Latin letters. getSortLetter then reduces the result to one uppercase
 * letter or #. Below Android Q the transliterator is null and text passes through unchanged, so
 * Han text then sorts under # while Latin text still gets its letter.
 */
package com.norralix.app.paper.applist;

import android.icu.text.Transliterator;
import android.os.Build;

/**
 * 汉字转拼音（不带声调），用于按首字母排序和分组；其他字符原样保留。
 */
public class PinyinConverter {

    private static PinyinConverter instance;
    private final Transliterator transliterator;

    private PinyinConverter() {
        transliterator = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                ? Transliterator.getInstance("Han-Latin; Latin-ASCII") : null;
    }

    /**
     * synchronized so that two threads calling at once cannot each build their own instance.
     */
    public static synchronized PinyinConverter getInstance() {
        if (instance == null) {
            instance = new PinyinConverter();
        }
        return instance;
    }

    /** 排序用的首字母：A–Z，其他字符为 "#"。 */
    public String getSortLetter(String text) {
        String pinyin = toPinyin(text);
        // Null or empty input, which also gives null or empty output, yields #.
        if (pinyin == null || pinyin.isEmpty()) {
            return "#";
        }
        // Example: a result starting with lowercase z gives Z, while one starting with a digit or
        // punctuation fails the [A-Z] match and gives #.
        String letter = pinyin.substring(0, 1).toUpperCase();
        return letter.matches("[A-Z]") ? letter : "#";
    }

    public String toPinyin(String text) {
        // Null text, or a missing transliterator, returns the input as is.
        return transliterator == null || text == null ? text : transliterator.transliterate(text);
    }
}
