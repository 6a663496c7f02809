/*
 * Exposes five R.styleable attribute arrays under a nested Styleable class. Each field refers to
 * the same array object as its R.styleable counterpart, so custom views can read their XML
 * attributes through these static fields.
 */
package com.norralix.app;

/**
 * 自定义控件读取属性用的 styleable 数组（与 R.styleable 中的同名数组一致）。
 */
public final class StyleableAttrs {

    public static final class Styleable {
        public static final int[] home_board_item = R.styleable.home_board_item;
        public static final int[] import_time = R.styleable.import_time;
        public static final int[] me_item = R.styleable.me_item;
        public static final int[] purchase_item = R.styleable.purchase_item;
        public static final int[] roundImageV = R.styleable.roundImageV;
    }
}
