/*
 * Carries numeric and text criteria that Gson writes under their field names. Every int except
 * blist starts at -1 and each text criterion at an empty string, so a field the caller never sets
 * still goes out with that value rather than being left out. Getters and setters only read and
 * write fields, with no range checks, so any int, including -1, is passed through as given.
 */
package com.norralix.app.network.mode.request;

/**
 * 大数据接口请求
 */
public class RequestBigData {
    /**
     * Has no initializer, so it starts at 0, the only int here not preset to -1.
     */
    private int blist;
    /**
     * 大盘买入
     */
    private int marketBuy = -1;
    /**
     * 大盘卖出
     */
    private int marketSell = -1;
    /**
     * 概况
     */
    private int gw = -1;
    /**
     * 偏好
     */
    private int bp = -1;
    /**
     * 交易偏好
     */
    private int tl = -1;
    /**
     * 市值
     */
    private int totalMarketCapital = -1;
    /**
     * 股本
     */
    private int totalShare = -1;
    /**
     * 市盈率
     */
    private int peRatio = -1;
    /**
     * 市净率
     */
    private int pbRatio = -1;
    /**
     * 新高
     */
    private int newHigh = -1;
    /**
     * 新低
     */
    private int newLow = -1;
    /**
     * 连涨天数
     */
    private int upDay = -1;
    /**
     * 连跌天数
     */
    private int dropDay = -1;
    /**
     * 行业
     */
    private String industry = "";
    /**
     * 概念
     */
    private String concept = "";
    /**
     * 地域
     */
    private String area = "";
    /**
     * 信号
     */
    private int wdsignal = -1;
    /**
     * 资金流向
     */
    private int cashflow = -1;
    /**
     * Also starts at -1, even though its accessors sit ahead of the others.
     */
    private int dataClose=-1;

    public int getDataClose() {
        return dataClose;
    }

    /**
     * Any int is stored as given; passing -1 puts this criterion back to its starting value.
     */
    public void setDataClose(int dataClose) {
        this.dataClose = dataClose;
    }

    public int getBlist() {
        return blist;
    }

    public void setBlist(int blist) {
        this.blist = blist;
    }

    public int getMarketBuy() {
        return marketBuy;
    }

    public void setMarketBuy(int marketBuy) {
        this.marketBuy = marketBuy;
    }

    public int getMarketSell() {
        return marketSell;
    }

    public void setMarketSell(int marketSell) {
        this.marketSell = marketSell;
    }

    public int getGw() {
        return gw;
    }

    public void setGw(int gw) {
        this.gw = gw;
    }

    public int getBp() {
        return bp;
    }

    public void setBp(int bp) {
        this.bp = bp;
    }

    public int getTl() {
        return tl;
    }

    public void setTl(int tl) {
        this.tl = tl;
    }

    public int getTotalMarketCapital() {
        return totalMarketCapital;
    }

    public void setTotalMarketCapital(int totalMarketCapital) {
        this.totalMarketCapital = totalMarketCapital;
    }

    public int getTotalShare() {
        return totalShare;
    }

    public void setTotalShare(int totalShare) {
        this.totalShare = totalShare;
    }

    public int getPeRatio() {
        return peRatio;
    }

    public void setPeRatio(int peRatio) {
        this.peRatio = peRatio;
    }

    public int getPbRatio() {
        return pbRatio;
    }

    public void setPbRatio(int pbRatio) {
        this.pbRatio = pbRatio;
    }

    public int getNewHigh() {
        return newHigh;
    }

    public void setNewHigh(int newHigh) {
        this.newHigh = newHigh;
    }

    public int getNewLow() {
        return newLow;
    }

    public void setNewLow(int newLow) {
        this.newLow = newLow;
    }

    public int getUpDay() {
        return upDay;
    }

    public void setUpDay(int upDay) {
        this.upDay = upDay;
    }

    public int getDropDay() {
        return dropDay;
    }

    public void setDropDay(int dropDay) {
        this.dropDay = dropDay;
    }

    public String getIndustry() {
        return industry;
    }

    /**
     * A null here makes Gson leave the key out of the output, while the preset empty string is
     * sent as "".
     */
    public void setIndustry(String industry) {
        this.industry = industry;
    }

    public String getConcept() {
        return concept;
    }

    public void setConcept(String concept) {
        this.concept = concept;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public int getWdsignal() {
        return wdsignal;
    }

    public void setWdsignal(int wdsignal) {
        this.wdsignal = wdsignal;
    }

    public int getCashflow() {
        return cashflow;
    }

    public void setCashflow(int cashflow) {
        this.cashflow = cashflow;
    }
}
