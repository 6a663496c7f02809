/*
 * One index quote: price, change value, change rate and index name, all stored as Strings.
 */
package com.norralix.app.network.mode.response;

public class Major {
    /**
     * Though documented as Double, each numeric value is a String, so the source formatting is
     * kept and callers convert it as needed.
     */
    private String  price;          //  [Double]    股价
    private String  increase_value; //  [Double]    增长值
    private String  increase_rate;  //  [Double]    增长幅度
    private String  index_name;     //  [String]    指数名称

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getIncrease_value() {
        return increase_value;
    }

    public void setIncrease_value(String increase_value) {
        this.increase_value = increase_value;
    }

    public String getIncrease_rate() {
        return increase_rate;
    }

    public void setIncrease_rate(String increase_rate) {
        this.increase_rate = increase_rate;
    }

    public String getIndex_name() {
        return index_name;
    }

    public void setIndex_name(String index_name) {
        this.index_name = index_name;
    }
}
