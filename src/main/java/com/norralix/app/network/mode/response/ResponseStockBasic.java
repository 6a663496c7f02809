/*
 * A Serializable wrapper whose item is a StockBasicItem. That item carries an int status, a
 * message and a nested StockBasic with a stock code and name. Both classes are non-static inner
 * classes. When one of them is serialized, its hidden reference to the enclosing
 * ResponseStockBasic is written too.
 */
package com.norralix.app.network.mode.response;

import java.io.Serializable;

public class ResponseStockBasic implements Serializable {

    /**
     * Null until setItem is called.
     */
    private StockBasicItem item;

    public StockBasicItem getItem() {
        return item;
    }

    public void setItem(StockBasicItem item) {
        this.item = item;
    }

    /**
     * Non-static inner class, so each instance holds a reference to an enclosing
     * ResponseStockBasic.
     */
    public class StockBasicItem implements Serializable {
        /**
         * Primitive int, so an absent status reads 0; its meaning is not interpreted here.
         */
        private int status;
        private String message;
        private StockBasic stockbasic;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public StockBasic getStockbasic() {
            return stockbasic;
        }

        public void setStockbasic(StockBasic stockbasic) {
            this.stockbasic = stockbasic;
        }
    }

    /**
     * Also a non-static inner class, so it too needs an enclosing ResponseStockBasic instance.
     */
    public class StockBasic implements Serializable {
        /**
         * Fields start with capitals, Code and Name, while the setters take lowercase parameters
         * and assign to them without this.
         */
        private String Code;//股票code
        private String Name;//股票名称

        public String getCode() {
            return Code;
        }

        public void setCode(String code) {
            Code = code;
        }

        public String getName() {
            return Name;
        }

        public void setName(String name) {
            Name = name;
        }
    }
}
