/*
 * Computes MACD lines from the bars' closing prices inside the constructor. It builds two
 * exponential averages of periods SHORT and LONG, their difference (DIF), a DEA average of DIF
 * over M, and a bar value of twice DIF minus DEA. Bars are walked from the end that inOrder picks,
 * and results are stored in the input's index order. The getters return the stored lists
 * themselves.
 */
package com.norralix.app.data;

import com.norralix.app.network.mode.response.StockNewEntity;

import java.util.ArrayList;
import java.util.List;

public class MacdIndicator {
    /**
     * One entry per input bar; all three stay empty for a null or empty list.
     */
    private List<Double> diaValues = new ArrayList<Double>();
    private List<Double> difValues = new ArrayList<Double>();
    private List<Double> barValues = new ArrayList<Double>();

    /**
     * SHORT and LONG are the periods of the two close-price EMAs, and M is the DEA period. inOrder
     * picks the walking direction as in KdjIndicator.
     */
    public MacdIndicator(List<StockNewEntity> stockNewEntityList, boolean inOrder, int SHORT, int LONG, int M) {
        double ema12 = 0.0;
        double ema26 = 0.0;
        double macd = 0.0;
        double dea = 0.0;
        double macdBar = 0.0;
        List<Double>listDea = new ArrayList<Double>();
        List<Double>listDif = new ArrayList<Double>();
        List<Double >listMacdBar = new ArrayList<Double>();

        if (stockNewEntityList != null && stockNewEntityList.size() > 0) {
            if (inOrder == false) {//非正序计算
                for (int i = stockNewEntityList.size() - 1; i >= 0; i--) {
                    double newPrice = stockNewEntityList.get(i).getData_close();
                    // The starting bar seeds both averages with its own close and records 0 for
                    // DIF, DEA and bar; DEA then averages up from that 0.
                    if (i == stockNewEntityList.size() - 1) {
                        ema12 = newPrice;
                        ema26 = newPrice;
                    } else {
                        // The previous average is weighted by (N-1)/(N+1) and the close by
                        // 2/(N+1); with SHORT=12, a previous average of 10 and a close of 13, this
                        // gives 10*11/13 + 26/13 ≈ 10.46.
                        ema12 = ((SHORT - 1) * ema12 / (SHORT + 1)) + (2 * newPrice / (SHORT + 1));
                        ema26 = ((LONG - 1) * ema26 / (LONG + 1)) + (newPrice * 2 / (LONG + 1));
                        macd = ema12 - ema26;
                        dea = macd * 2 / (M + 1) + (M - 1) * dea / (M + 1);
                        // Example: a DIF of 0.5 and a DEA of 0.3 give a bar of 0.4.
                        macdBar = 2 * (macd - dea);
                    }
                    //组装数据
                    listDea.add(dea);
                    listDif.add(macd);
                    listMacdBar.add(macdBar);
                }

                // The lists were built from the last bar back, so reading them in reverse restores
                // input order.
                for (int i = listDea.size() - 1; i >= 0; i--) {
                    diaValues.add(listDea.get(i));
                    difValues.add(listDif.get(i));
                    barValues.add(listMacdBar.get(i));
                }

            } else {
                for (int i = 0; i < stockNewEntityList.size(); i++) {
                    double newPrice = stockNewEntityList.get(i).getData_close();
                    if (i == 0) {
                        ema12 = newPrice;
                        ema26 = newPrice;
                    } else {// EMA(N) = 前一日EMA(N) × (N-1)/(N+1) + 当日收盘价 × 2/(N+1)
                        ema12 = ((SHORT - 1) * ema12 / (SHORT + 1)) + (2 * newPrice / (SHORT + 1));
                        ema26 = ((LONG - 1) * ema26 / (LONG + 1)) + (newPrice * 2 / (LONG + 1));
                        macd = ema12 - ema26; //DIF=EMA(12)-EMA（26）
                        dea = macd * 2 / (M + 1) + (M - 1) * dea / (M + 1);
                        macdBar = 2 * (macd - dea);
                    }
                    //组装数据
                    listDea.add(dea);
                    listDif.add(macd);
                    listMacdBar.add(macdBar);
                }
                for (int i = 0; i < listDea.size(); i++) {
                    diaValues.add(listDea.get(i));
                    difValues.add(listDif.get(i));
                    barValues.add(listMacdBar.get(i));
                }
            }
        }

    }

    /**
     * Returns the field list itself, so a caller that modifies it changes this object's data.
     */
    public List<Double> getDeaValues() {
        return diaValues;
    }

    public List<Double> getDifValues() {
        return difValues;
    }

    public List<Double> getBarValuse() {
        return barValues;
    }
}
