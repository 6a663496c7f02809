/*
 * Mutable record of one security quote. It holds open, high, low and close prices, descriptive
 * strings, a trade date kept as text, and trading figures such as volume and turnover. It performs
 * no calculation: amplitude and changeRate are stored as given rather than derived from the
 * prices. Values come either from the all-fields constructor or from one setter at a time.
 */
package com.norralix.app.data;

public class StockQuote {

    private double open;
    private double high;
    private double low;
    private double close;
    private String code;
    private String name;
    private String market;
    private String industry;
    private String currency;
    private String exchange;
    private String sector;
    private String description;
    private double volume; //当前成交量;
    /**
     * Stored as plain text; nothing here parses or checks its format.
     */
    private String tradeDate;
    private double turnover; //成交额;
    private double changeRate; //涨跌比例;
    private double amplitude; //震荡幅度;
    private double pe; //市盈率;

    /**
     * Leaves every number at 0.0 and every string null until the setters run.
     */
    public StockQuote(){}

    /**
     * Assigns all eighteen fields straight from the arguments without checks. Same-type parameters
     * sit next to each other (four prices, eight strings, then trailing numbers), so swapping two
     * at a call site still compiles. The argument order must therefore match this declaration
     * exactly.
     */
    public StockQuote(double open, double high, double low, double close, String code, String name, String market,
                      String industry, String currency, String exchange, String sector, String description, double volume,
                      String tradeDate, double turnover, double changeRate , double amplitude, double pe) {
        this.open = open;
        this.high = high;
        this.low = low;
        this.close = close;
        this.code = code;
        this.name = name;
        this.market = market;
        this.industry = industry;
        this.currency = currency;
        this.exchange = exchange;
        this.sector = sector;
        this.description = description;
        this.volume = volume;
        this.tradeDate = tradeDate;
        this.turnover = turnover;
        this.changeRate = changeRate;
        this.amplitude = amplitude;
        this.pe = pe;
    }

    public double getOpen() {
        return open;
    }

    public void setOpen(double open) {
        this.open = open;
    }

    public double getHigh() {
        return high;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setHigh(double high) {
        this.high = high;
    }

    public double getLow() {
        return low;
    }

    public void setMarket(String market) {
        this.market = market;
    }

    public void setLow(double low) {
        this.low = low;
    }

    public double getClose() {
        return close;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
    }

    public void setClose(double close) {
        this.close = close;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setVolume(double volume) {
        this.volume = volume;
    }

    public String getName() {
        return name;
    }

    public void setExchange(String exchange) {
        this.exchange = exchange;
    }

    public void setTurnover(double turnover) {
        this.turnover = turnover;
    }

    public String getMarket() {
        return market;
    }

    public void setSector(String sector) {
        this.sector = sector;
    }

    public void setChangeRate(double changeRate) {
        this.changeRate = changeRate;
    }

    public String getIndustry() {
        return industry;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setAmplitude(double amplitude) {
        this.amplitude = amplitude;
    }

    public String getCurrency() {
        return currency;
    }

    public void setTradeDate(String tradeDate) {
        this.tradeDate = tradeDate;
    }

    public void setPe(double pe) {
        this.pe = pe;
    }

    public String getExchange() {
        return exchange;
    }

    public String getSector() {
        return sector;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Returns a boxed Double made from the primitive field, so the result is never null, but
     * comparing two results with == compares object references.
     */
    public Double getVolume() {
        return volume;
    }

    public String getTradeDate() {
        return tradeDate;
    }

    public double getTurnover() {
        return turnover;
    }

    public double getChangeRate() {
        return changeRate;
    }

    public double getAmplitude() {
        return amplitude;
    }

    /**
     * Boxed in the same way as getVolume, so it is never null.
     */
    public Double getPe() {
        return pe;
    }
}
