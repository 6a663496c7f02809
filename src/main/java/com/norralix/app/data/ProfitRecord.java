/*
 * An immutable value holding one day's signal returns and the running totals up to that day, all
 * as percentages, plus the date as given.
 */
package com.norralix.app.data;

/**
 * 沃德信号的一日收益：当日与累计的多头、融券、综合收益率和大盘涨跌幅（百分数）。
 */
public class ProfitRecord {

    private final double marketChange; // 当日大盘涨跌幅
    private final double dailyLongRate; // 当日多头收益率
    private final double dailyMarginRate; // 当日融券收益率
    private final double dailyTotalRate; // 当日综合收益率
    private final double cumulativeMarketChange; // 累计大盘涨跌幅
    private final double cumulativeLongRate; // 累计多头收益率
    private final double cumulativeMarginRate; // 累计融券收益率
    private final double cumulativeTotalRate; // 累计综合收益率
    /**
     * Stored exactly as the caller passes it; no format is checked or parsed here.
     */
    private final String date;

    /**
     * All eight doubles are positional with the same type, so swapping two arguments compiles
     * silently; the order is the four daily values (market, long, margin, total), then the four
     * cumulative values in the same order, then the date.
     */
    public ProfitRecord(double marketChange, double dailyLongRate, double dailyMarginRate, double dailyTotalRate, double cumulativeMarketChange, double cumulativeLongRate, double cumulativeMarginRate, double cumulativeTotalRate, String date) {
        this.marketChange = marketChange;
        this.dailyLongRate = dailyLongRate;
        this.dailyMarginRate = dailyMarginRate;
        this.dailyTotalRate = dailyTotalRate;
        this.cumulativeMarketChange = cumulativeMarketChange;
        this.cumulativeLongRate = cumulativeLongRate;
        this.cumulativeMarginRate = cumulativeMarginRate;
        this.cumulativeTotalRate = cumulativeTotalRate;
        this.date = date;
    }

    /**
     * Every getter returns the stored field unchanged; no rounding or percent scaling happens
     * here, so display formatting is the caller's job.
     */
    public double getMarketChange() {
        return marketChange;
    }

    public double getDailyLongRate() {
        return dailyLongRate;
    }

    public double getDailyMarginRate() {
        return dailyMarginRate;
    }

    public double getDailyTotalRate() {
        return dailyTotalRate;
    }

    public double getCumulativeMarketChange() {
        return cumulativeMarketChange;
    }

    public double getCumulativeLongRate() {
        return cumulativeLongRate;
    }

    public double getCumulativeMarginRate() {
        return cumulativeMarginRate;
    }

    public double getCumulativeTotalRate() {
        return cumulativeTotalRate;
    }

    public String getDate() {
        return date;
    }
}
