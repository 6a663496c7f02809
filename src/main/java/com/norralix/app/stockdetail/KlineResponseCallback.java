/*
 * Handles one K-line reply for KChartsFragment. The fragment's loading flag is cleared on every
 * outcome. On success the bars are drawn through showKLineOnUi, and the same list is serialised
 * with Gson and saved through the fragment's DAO as a row keyed by stock code. The row class is
 * chosen by the period type. A 401 sends the user to login.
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

/**
 * The portrait K-line's network reply: draws it, then caches it as JSON under the stock code, as
 * KDataCallback does for the landscape chart. Either way the fragment may load again.
 */
class KlineResponseCallback implements Callback<ResponseStockK> {
    final KChartsFragment owner;

    KlineResponseCallback(KChartsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Call<ResponseStockK> call, Response<ResponseStockK> response) {
        // Cleared before any branch, so it is reset whatever the status code.
        owner.loading = false;
        // response.body() is read only on a success code; any failed code other than 401 does
        // nothing beyond clearing the flag.
        if (ApiClient.isSuccessCode(response.code())) {
            List<StockNewEntity> list = response.body().getItem();
            // The chart is fed before the cache write, and both use the same list.
            owner.showKLineOnUi(list, owner.count, owner.paramType);
            String json = new Gson().toJson(list);
            // Each branch casts owner.kdao, so it must be the DAO that matches paramType, or a
            // ClassCastException follows. For example, "week" needs a StockWeekKdbDao and saves a
            // StockWeekKDB. Unknown types are drawn but not cached.
            switch (owner.paramType) {
                case "day":
                    StockDayKDB dayKDB = new StockDayKDB();
                    dayKDB.setStockCode(owner.paramCode);
                    dayKDB.setValue(json);
                    ((StockDayKdbDao) owner.kdao).saveKdb(dayKDB);
                    break;
                case "week":
                    StockWeekKDB weekKDB = new StockWeekKDB();
                    weekKDB.setStockCode(owner.paramCode);
                    weekKDB.setValue(json);
                    ((StockWeekKdbDao) owner.kdao).saveKdb(weekKDB);
                    break;
                case "month":
                    StockOneMonthKDB monthKDB = new StockOneMonthKDB();
                    monthKDB.setStockCode(owner.paramCode);
                    monthKDB.setValue(json);
                    ((StockOneMonthKdbDao) owner.kdao).saveKdb(monthKDB);
                    break;
                case "30minute":
                    StockThirtyKDB thirtyKDB = new StockThirtyKDB();
                    thirtyKDB.setStockCode(owner.paramCode);
                    thirtyKDB.setValue(json);
                    ((StockThirtyKdbDao) owner.kdao).saveKdb(thirtyKDB);
                    break;
                case "hour":
                    StockOneHourKDB hourKDB = new StockOneHourKDB();
                    hourKDB.setStockCode(owner.paramCode);
                    hourKDB.setValue(json);
                    ((StockOneHourKdbDao) owner.kdao).saveKdb(hourKDB);
                    break;
                default:
                    break;
            }
        } else if (response.code() == 401) {
            // The server rejected the login, so the user is sent to the login flow.
            ControlUtil.GoToLogin(owner.getActivity(), false);
        }
    }

    @Override
    public void onFailure(Call<ResponseStockK> call, Throwable throwable) {
        // A network failure only clears the flag; nothing is drawn or cached.
        owner.loading = false;
    }
}
