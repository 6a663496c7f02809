/*
 * Models a response whose data is one ResponseStockTimeItem, which pairs a list of TimesNewEntity
 * under item with a Market of four String lists. BuySell is a separate flat type of forty String
 * fields, numbered 1 to 10 for the prefixes a and b, each number with a _p and a _v field. All
 * three nested types are non-static inner classes, so each instance needs an enclosing
 * ResponseStockTime. Market and ResponseStockTimeItem are Serializable, which also pulls in that
 * outer object, while BuySell is not. Every accessor stores or returns its value unchanged.
 */
package com.norralix.app.network.mode.response;

import java.io.Serializable;
import java.util.List;

public class ResponseStockTime extends ResponseStatus implements Serializable {
    /**
     * The field is named data but exposed as getItem and setItem, and the item type's own list is
     * also called item, so response.getItem().getItem() reaches the TimesNewEntity list.
     */
    private ResponseStockTimeItem data;
    public ResponseStockTimeItem getItem() {
        return data;
    }

    public void setItem(ResponseStockTimeItem data) {
        this.data = data;
    }
    public class ResponseStockTimeItem implements Serializable {
        /**
         * The list is returned as stored, not copied, and it stays null until setItem is called.
         */
        private List<TimesNewEntity> item;
        private Market market;

        public List<TimesNewEntity> getItem() {
            return item;
        }

        public void setItem(List<TimesNewEntity> item) {
            this.item = item;
        }

        /**
         * Returns null until setMarket has been called, because the class has no constructor that
         * fills it.
         */
        public Market getMarket() {
            return market;
        }

        public void setMarket(Market market) {
            this.market = market;
        }
    }
    /**
     * Nothing here ties the lengths of the four lists together, so code that reads them by a
     * shared index must check each size first. With sizes 5, 5, 4 and 5, index 4 fails on
     * sell_amount alone.
     */
    public class Market implements Serializable {
        /**
         * Values are kept as Strings, so any arithmetic needs parsing by the caller, and a null or
         * malformed entry fails there rather than here.
         */
        private List<String> buy_amount;
        private List<String>buy_price;
        private List<String>sell_amount;
        private List<String>sell_price;

        public List<String> getBuy_amount() {
            return buy_amount;
        }

        public void setBuy_amount(List<String> buy_amount) {
            this.buy_amount = buy_amount;
        }

        public List<String> getBuy_price() {
            return buy_price;
        }

        public void setBuy_price(List<String> buy_price) {
            this.buy_price = buy_price;
        }

        public List<String> getSell_amount() {
            return sell_amount;
        }

        public void setSell_amount(List<String> sell_amount) {
            this.sell_amount = sell_amount;
        }

        public List<String> getSell_price() {
            return sell_price;
        }

        public void setSell_price(List<String> sell_price) {
            this.sell_price = sell_price;
        }
    }
    /**
     * BuySell fields are all Strings and default to null; no getter parses or trims a value or
     * replaces a missing one.
     */
    public class BuySell {
        /**
         * The fields run from a1 to a10 and then b1 to b10, each number with a _p and a _v field,
         * forty in all; the accessors below don't follow this order.
         */
        private String a1_p;
        private String a1_v;
        private String a2_p;
        private String a2_v;
        private String a3_p;
        private String a3_v;
        private String a4_p;
        private String a4_v;
        private String a5_p;
        private String a5_v;
        private String a6_p;
        private String a6_v;
        private String a7_p;
        private String a7_v;
        private String a8_p;
        private String a8_v;
        private String a9_p;
        private String a9_v;
        private String a10_p;
        private String a10_v;
        private String b1_p;
        private String b1_v;
        private String b2_p;
        private String b2_v;
        private String b3_p;
        private String b3_v;
        private String b4_p;
        private String b4_v;
        private String b5_p;
        private String b5_v;
        private String b6_p;
        private String b6_v;
        private String b7_p;
        private String b7_v;
        private String b8_p;
        private String b8_v;
        private String b9_p;
        private String b9_v;
        private String b10_p;
        private String b10_v;

        /**
         * Each getter returns and each setter replaces only its own field. Because the _p and _v
         * pairs sit side by side in mixed order, calling the wrong one of a pair silently moves a
         * value to the other field. The a7 to a10 accessors come first.
         */
        public String getA7_v() {
            return a7_v;
        }

        public void setA7_v(String a7_v) {
            this.a7_v = a7_v;
        }

        public String getA7_p() {
            return a7_p;
        }

        public void setA7_p(String a7_p) {
            this.a7_p = a7_p;
        }

        public String getA8_v() {
            return a8_v;
        }

        public void setA8_v(String a8_v) {
            this.a8_v = a8_v;
        }

        public String getA9_v() {
            return a9_v;
        }

        public void setA9_v(String a9_v) {
            this.a9_v = a9_v;
        }

        public String getA8_p() {
            return a8_p;
        }

        public void setA8_p(String a8_p) {
            this.a8_p = a8_p;
        }

        public String getA10_p() {
            return a10_p;
        }

        public void setA10_p(String a10_p) {
            this.a10_p = a10_p;
        }

        public String getA9_p() {
            return a9_p;
        }

        public void setA9_p(String a9_p) {
            this.a9_p = a9_p;
        }

        public String getA10_v() {
            return a10_v;
        }

        public void setA10_v(String a10_v) {
            this.a10_v = a10_v;
        }

        /**
         * The b7 to b10 accessors follow, with the b9 pair placed between getB10_v and getB10_p.
         */
        public String getB7_v() {
            return b7_v;
        }

        public void setB7_v(String b7_v) {
            this.b7_v = b7_v;
        }

        public String getB7_p() {
            return b7_p;
        }

        public void setB7_p(String b7_p) {
            this.b7_p = b7_p;
        }

        public String getB8_v() {
            return b8_v;
        }

        public void setB8_v(String b8_v) {
            this.b8_v = b8_v;
        }

        public String getB8_p() {
            return b8_p;
        }

        public void setB8_p(String b8_p) {
            this.b8_p = b8_p;
        }

        public String getB10_v() {
            return b10_v;
        }

        public void setB10_v(String b10_v) {
            this.b10_v = b10_v;
        }

        public String getB9_p() {
            return b9_p;
        }

        public void setB9_p(String b9_p) {
            this.b9_p = b9_p;
        }

        public String getB9_v() {
            return b9_v;
        }

        public void setB9_v(String b9_v) {
            this.b9_v = b9_v;
        }

        public String getB10_p() {
            return b10_p;
        }

        public void setB10_p(String b10_p) {
            this.b10_p = b10_p;
        }

        /**
         * b6 and then a6 come next, out of numeric order with the rest.
         */
        public String getB6_v() {
            return b6_v;
        }

        public void setB6_v(String b6_v) {
            this.b6_v = b6_v;
        }

        public String getB6_p() {
            return b6_p;
        }

        public void setB6_p(String b6_p) {
            this.b6_p = b6_p;
        }

        public String getA6_v() {
            return a6_v;
        }

        public void setA6_v(String a6_v) {
            this.a6_v = a6_v;
        }

        public String getA6_p() {
            return a6_p;
        }

        public void setA6_p(String a6_p) {
            this.a6_p = a6_p;
        }

        /**
         * The b1 to b5 accessors run in order from here, and each _v getter and setter comes
         * before the matching _p pair.
         */
        public String getB1_v() {
            return b1_v;
        }

        public void setB1_v(String b1_v) {
            this.b1_v = b1_v;
        }

        public String getB1_p() {
            return b1_p;
        }

        public void setB1_p(String b1_p) {
            this.b1_p = b1_p;
        }

        public String getB2_v() {
            return b2_v;
        }

        public void setB2_v(String b2_v) {
            this.b2_v = b2_v;
        }

        public String getB2_p() {
            return b2_p;
        }

        public void setB2_p(String b2_p) {
            this.b2_p = b2_p;
        }

        public String getB3_v() {
            return b3_v;
        }

        public void setB3_v(String b3_v) {
            this.b3_v = b3_v;
        }

        public String getB3_p() {
            return b3_p;
        }

        public void setB3_p(String b3_p) {
            this.b3_p = b3_p;
        }

        public String getB4_v() {
            return b4_v;
        }

        public void setB4_v(String b4_v) {
            this.b4_v = b4_v;
        }

        public String getB4_p() {
            return b4_p;
        }

        public void setB4_p(String b4_p) {
            this.b4_p = b4_p;
        }

        public String getB5_v() {
            return b5_v;
        }

        public void setB5_v(String b5_v) {
            this.b5_v = b5_v;
        }

        public String getB5_p() {
            return b5_p;
        }

        public void setB5_p(String b5_p) {
            this.b5_p = b5_p;
        }

        /**
         * The a1 to a5 accessors close the class. For a1 and a4 the _p pair comes first, while for
         * a2, a3 and a5 the _v pair comes first.
         */
        public String getA1_p() {
            return a1_p;
        }

        public void setA1_p(String a1_p) {
            this.a1_p = a1_p;
        }

        public String getA1_v() {
            return a1_v;
        }

        public void setA1_v(String a1_v) {
            this.a1_v = a1_v;
        }

        public String getA2_v() {
            return a2_v;
        }

        public void setA2_v(String a2_v) {
            this.a2_v = a2_v;
        }

        public String getA2_p() {
            return a2_p;
        }

        public void setA2_p(String a2_p) {
            this.a2_p = a2_p;
        }

        public String getA3_v() {
            return a3_v;
        }

        public void setA3_v(String a3_v) {
            this.a3_v = a3_v;
        }

        public String getA3_p() {
            return a3_p;
        }

        public void setA3_p(String a3_p) {
            this.a3_p = a3_p;
        }

        public String getA4_p() {
            return a4_p;
        }

        public void setA4_p(String a4_p) {
            this.a4_p = a4_p;
        }

        public String getA4_v() {
            return a4_v;
        }

        public void setA4_v(String a4_v) {
            this.a4_v = a4_v;
        }

        public String getA5_v() {
            return a5_v;
        }

        public void setA5_v(String a5_v) {
            this.a5_v = a5_v;
        }

        public String getA5_p() {
            return a5_p;
        }

        public void setA5_p(String a5_p) {
            this.a5_p = a5_p;
        }
    }
}
