package com.norralix.app.db.dao;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.norralix.app.db.helper.EmotionDatabaseHelper;
import com.norralix.app.network.mode.response.db.StockTimeDB;

import java.sql.SQLException;

/**
 * Intraday time data is read and written by stock code. Unlike the K-line DAOs, saving logs
 * nothing.
 */
public class StockTimeDao {
    private EmotionDatabaseHelper helper;
    private Dao dao;

    Context context ;

    public StockTimeDao(Context context) {
        this.context = context ;
        try {
            helper = EmotionDatabaseHelper.getInstance(context);
            dao = helper.getDao(StockTimeDB.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取分时图
     * @param stockCode
     * @return
     */
    public StockTimeDB getTime(String stockCode){
        StockTimeDB stockDayKDB = null ;
        try {
            // The result stays null when queryForId throws SQLException.
            stockDayKDB = (StockTimeDB) dao.queryForId(stockCode);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return stockDayKDB ;
    }

    public void saveTime(StockTimeDB dayKDB) {
        try {
            // create runs when queryForId finds nothing for the code, and update otherwise. A null
            // argument throws an uncaught NullPointerException.
            if (null == dao.queryForId(dayKDB.getStockCode())){
                dao.create(dayKDB);
            }else {
                dao.update(dayKDB) ;
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
