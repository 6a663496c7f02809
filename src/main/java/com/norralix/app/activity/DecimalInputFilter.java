/*
 * Input filter that caps typed text at two digits after the decimal point, judged from the text
 * already in the field.
 */
package com.norralix.app.activity;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 小数点输入过滤器
 */
class DecimalInputFilter implements InputFilter {
    private final RemindActivity activity;

    DecimalInputFilter(RemindActivity activity) {
        this.activity = activity;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        CharSequence returnstr = null;
        if (!"".equals(source.toString())) {
            String[] str = dest.toString().split("\\.");
            if (str.length > 1) {
                // num is the count of fractional digits beyond one. With dest "1.23" and one typed
                // char, num is 2+1-2=1, so the char is cut to an empty string and dropped. With
                // dest "1.2", num is 0 and the input passes.
                int num = str[1].length() + 1 - 2;
                if (num > 0) {
                    returnstr = source.subSequence(start, end - num);
                }
            }
        }
        // A null return tells the framework to keep source unchanged.
        return returnstr;
    }
}
