/*
 * Computes KDJ stochastic lines from the bars' high, low and close prices, one K, D and J value
 * per bar, all inside the constructor; the getters just return the finished lists. Bars are walked
 * from the end that inOrder picks. Each bar's RSV places its close within a window of up to N bars
 * reaching back toward that starting end, and K and D are running averages seeded at 50. Results
 * are stored in the input's own index order.
 */
package com.norralix.app.data;

import com.norralix.app.network.mode.response.StockNewEntity;

import java.util.ArrayList;
import java.util.List;

public class KdjIndicator {
    /**
     * Results are indexed like the input list; all three stay empty when the list is null or
     * empty.
     */
    private ArrayList<Double> kValues = new ArrayList<Double>();
    private ArrayList<Double> dValues = new ArrayList<Double>();
    private ArrayList<Double> jValues = new ArrayList<Double>();

    /**
     * inOrder false walks from the last element to the first; true walks from the first. N is the
     * window length in bars. M1 and M2 are the K and D smoothing periods; the first bar is
     * seeded from 50.
     */
    public KdjIndicator(List<StockNewEntity> stockNewEntityList, boolean inOrder, int N, int M1, int M2) {
        double highestPrice;
        double lowestPrice;
        double K = 0.0, D = 0.0, J = 0.0;
        // RSV carries over between bars: it is reassigned only when the window's high and low
        // differ, so a flat window reuses the previous bar's RSV, and a flat starting bar uses 0.
        double RSV = 0.0;
        ArrayList<Double> listK = new ArrayList<Double>();
        ArrayList<Double> listD = new ArrayList<Double>();
        ArrayList<Double> listJ = new ArrayList<Double>();
        StockNewEntity stockNewEntity;

        if (stockNewEntityList != null && stockNewEntityList.size() > 0) {
            if (inOrder == false) {//  非正序计算
                stockNewEntity = stockNewEntityList.get(stockNewEntityList.size() - 1);
                highestPrice = stockNewEntity.getData_high();    //初始化时最高价初始化为最后一个交易时间的最高价
                lowestPrice = stockNewEntity.getData_low();    //初始化时最低价初始化为最后一个交易时间的最低价

                for (int i = stockNewEntityList.size() - 1; i >= 0; i--) {
                    // Every bar except the starting one recomputes its own window; the starting
                    // bar keeps the high and low set above.
                    if (i < stockNewEntityList.size() - 1) {
                        stockNewEntity = stockNewEntityList.get(i);
                        //默认最高最低价为当前时间的最高最低价，在向后N天遍历时，和当前最高最低价比较，得出最大最小价
                        highestPrice = stockNewEntity.getData_high();
                        lowestPrice = stockNewEntity.getData_low();
                        // Scans indices i through i+N-1 but breaks before the last list element,
                        // so the starting bar never joins a later bar's window; with N=3 and 10
                        // bars, bar 5 covers 5..7 while bar 7 covers only 7..8. An N of 1 or less
                        // leaves just the current bar.
                        for (int j = 0; j < N; j++) {
                            if (i + j == stockNewEntityList.size() - 1)
                                break;
                            StockNewEntity stockNewEntity1 = stockNewEntityList.get(i + j);
                            if (highestPrice > stockNewEntity1.getData_high()) {
                            } else {
                                highestPrice = stockNewEntity1.getData_high();
                            }
                            if (lowestPrice < stockNewEntity1.getData_low()) {
                            } else {
                                lowestPrice = stockNewEntity1.getData_low();
                            }
                        }
                    }
                    if (highestPrice != lowestPrice)//最高价和最低价不相同
                    {
                        // Example: a close of 12 in a window with low 10 and high 15 gives
                        // (12-10)/(15-10)*100 = 40.
                        RSV = (stockNewEntity.getData_close() - lowestPrice) / (highestPrice - lowestPrice) * 100;
                    }
                    if (i == stockNewEntityList.size() - 1) { // 从最后一天向前依次计算，最后一天的K值和D值为初始化值
                        // With M1 = M2 = 3 and RSV 80, K = 80/3 + 100/3 = 60, D = 60/3 + 100/3 ≈
                        // 53.33 and J ≈ 73.33.
                        K = RSV / M1 + ((M1 - 1) * 50.0 / M1);
                        D = K / M2 + ((M2 - 1) * 50.0 / M2);
                    } else {
                        // The new RSV is weighted by 1/M1 and the previous K by (M1-1)/M1, then K
                        // is smoothed into D the same way with M2. These divisions are done in
                        // double, so a zero period gives non-finite values instead of an
                        // exception.
                        K = RSV / M1 + ((M1 - 1) * K / M1);
                        D = K / M2 + ((M2 - 1) * D / M2);
                    }
                    J = 3 * K - 2 * D;
                    listK.add(K);
                    listD.add(D);
                    listJ.add(J);
                }
                // listK was filled from the last bar to the first, so reading it backwards puts
                // each value at the same index as its bar.
                for (int i = listK.size() - 1; i >= 0; i--) {
                    kValues.add(listK.get(i));
                    dValues.add(listD.get(i));
                    // J is capped from above at 100 only; values below 0 pass through unchanged.
                    jValues.add(listJ.get(i) > 100 ? 100 : listJ.get(i));
                }
            } else {//正序计算
                stockNewEntity = stockNewEntityList.get(0);
                highestPrice = stockNewEntity.getData_high();    //初始化时最高价初始化为最开始交易时间的最高价
                lowestPrice = stockNewEntity.getData_low();    //初始化时最低价初始化为最开始交易时间的最低价
                for (int i = 0; i < stockNewEntityList.size(); i++) {
                    if (i > 0) {
                        stockNewEntity = stockNewEntityList.get(i);
                        //默认最高最低价为当前时间的最高最低价，在向前N天遍历时，和当前最高最低价比较，得出最大最小价
                        highestPrice = stockNewEntity.getData_high();
                        lowestPrice = stockNewEntity.getData_low();
                        // Mirrors the backward scan: it covers i down to i-N+1 but stops before
                        // index 0, so the first bar belongs only to its own window.
                        for (int j = 0; j < N; j++) {
                            if (i - j == 0)
                                break;
                            StockNewEntity stockNewEntity1 = stockNewEntityList.get(i - j);
                            if (highestPrice > stockNewEntity1.getData_high()) {
                            } else {
                                highestPrice = stockNewEntity1.getData_high();
                            }
                            if (lowestPrice < stockNewEntity1.getData_low()) {
                            } else {
                                lowestPrice = stockNewEntity1.getData_low();
                            }
                        }
                    }
                    if (highestPrice != lowestPrice)//最高价和最低价不相同
                    {
                        RSV = (stockNewEntity.getData_close() - lowestPrice) / (highestPrice - lowestPrice) * 100;
                    }
                    if (i == 0) {// 从第一天开始依次计算，第一天的K值和D值为初始化值
                        K = RSV / M1 + ((M1 - 1) * 50.0 / M1);
                        D = K / M2 + ((M2 - 1) * 50.0 / M2);
                    } else {
                        K = (K * (M1 - 1) / M1 + RSV / M1);
                        D = (D * (M2 - 1) / M2 + K / M2);
                    }
                    J = 3 * K - 2 * D;
                    listK.add(K);
                    listD.add(D);
                    listJ.add(J);
                }
                // These lists are already in input order, so they are copied straight across with
                // the same J cap.
                for (int i = 0; i < listK.size(); i++) {
                    kValues.add(listK.get(i));
                    dValues.add(listD.get(i));
                    jValues.add(listJ.get(i) > 100 ? 100 : listJ.get(i));
                }
            }
        }
    }

    public ArrayList<Double> getKValues() {
        return this.kValues;
    }

    public ArrayList<Double> getDValues() {
        return this.dValues;
    }

    public ArrayList<Double> getJValues() {
        return this.jValues;
    }
}
