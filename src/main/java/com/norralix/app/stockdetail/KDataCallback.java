/*
 * Handles the answer to the K-line request started by KChartCrossFragment.loadKlineData. On a
 * success code it draws the returned bars first, then stores them as JSON in the cache table for
 * the fragment's current period, which loadKlineData reads back on the next load. A 401 sends the
 * user to the login screen; other codes and network failures change nothing.
 */
package com.norralix.app.stockdetail;

import com.google.gson.Gson;
import com.norralix.app.db.dao.StockDayKdbDao;
import com.norralix.app.db.dao.StockOneHourKdbDao;
import com.norralix.app.db.dao.StockOneMonthKdbDao;
import com.norralix.app.db.dao.StockThirtyKdbDao;
import com.norralix.app.db.dao.StockWeekKdbDao;
import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.response.ResponseStockK;
import com.norralix.app.network.mode.response.StockNewEntity;
import com.norralix.app.network.mode.response.db.StockDayKDB;
import com.norralix.app.network.mode.response.db.StockOneHourKDB;
import com.norralix.app.network.mode.response.db.StockOneMonthKDB;
import com.norralix.app.network.mode.response.db.StockThirtyKDB;
import com.norralix.app.network.mode.response.db.StockWeekKDB;
import com.norralix.app.util.ControlUtil;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class KDataCallback implements Callback<ResponseStockK> {
    final KChartCrossFragment owner;
    final String periodType;

    /**
     * periodType is the type passed by loadKlineData and is only forwarded to showChartData.
     */
    KDataCallback(KChartCrossFragment owner, String periodType) {
        this.owner = owner;
        this.periodType = periodType;
    }

    @Override
    public void onResponse(Call<ResponseStockK> call, Response<ResponseStockK> response) {
        if (ApiClient.isSuccessCode(response.code())) {
            // For success codes the body is assumed to be present; a null body would throw
            // NullPointerException here.
            List<StockNewEntity> stockNewEntityList = response.body().getItem();
            // Drawing is posted before saving, so an exception during the save does not keep the
            // fresh bars off the screen.
            this.owner.showChartData(stockNewEntityList, this.owner.lowerChartTab, this.periodType);
            // The period is read from the fragment when the response arrives and selects the DAO
            // that onCreateView created for that period. Each case stores the same list,
            // serialized with Gson, under the stock code, in the format that loadKlineData parses
            // with its TypeToken subclasses.
            switch (this.owner.stockType) {
                case "day":
                    StockDayKdbDao stockDayKdbDao = (StockDayKdbDao) this.owner.dbHelper;
                    StockDayKDB stockDayKDB = new StockDayKDB();
                    stockDayKDB.setStockCode(this.owner.stockCode);
                    stockDayKDB.setValue(new Gson().toJson(stockNewEntityList));
                    stockDayKdbDao.saveKdb(stockDayKDB);
                    return;
                case "week":
                    StockWeekKdbDao stockWeekKdbDao = (StockWeekKdbDao) this.owner.dbHelper;
                    StockWeekKDB stockWeekKDB = new StockWeekKDB();
                    stockWeekKDB.setStockCode(this.owner.stockCode);
                    stockWeekKDB.setValue(new Gson().toJson(stockNewEntityList));
                    stockWeekKdbDao.saveKdb(stockWeekKDB);
                    return;
                case "month":
                    StockOneMonthKdbDao stockOneMonthKdbDao = (StockOneMonthKdbDao) this.owner.dbHelper;
                    StockOneMonthKDB stockOneMonthKDB = new StockOneMonthKDB();
                    stockOneMonthKDB.setStockCode(this.owner.stockCode);
                    stockOneMonthKDB.setValue(new Gson().toJson(stockNewEntityList));
                    stockOneMonthKdbDao.saveKdb(stockOneMonthKDB);
                    return;
                case "30minute":
                    StockThirtyKdbDao stockThirtyKdbDao = (StockThirtyKdbDao) this.owner.dbHelper;
                    StockThirtyKDB stockThirtyKDB = new StockThirtyKDB();
                    stockThirtyKDB.setStockCode(this.owner.stockCode);
                    stockThirtyKDB.setValue(new Gson().toJson(stockNewEntityList));
                    stockThirtyKdbDao.saveKdb(stockThirtyKDB);
                    return;
                case "hour":
                    StockOneHourKdbDao stockOneHourKdbDao = (StockOneHourKdbDao) this.owner.dbHelper;
                    StockOneHourKDB stockOneHourKDB = new StockOneHourKDB();
                    stockOneHourKDB.setStockCode(this.owner.stockCode);
                    stockOneHourKDB.setValue(new Gson().toJson(stockNewEntityList));
                    stockOneHourKdbDao.saveKdb(stockOneHourKDB);
                    return;
                // An unknown period is drawn but not cached.
                default:
                    return;
            }
        } else if (response.code() == 401) {
            ControlUtil.GoToLogin(this.owner.getActivity(), false);
        }
    }

    @Override
    public void onFailure(Call<ResponseStockK> call, Throwable th) {
    }
}
