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
        StockTimeDB stockTimeDB = null ;
        try {
            // The result stays null when queryForId throws SQLException.
            stockTimeDB = (StockTimeDB) dao.queryForId(stockCode);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return stockTimeDB ;
    }

    public void saveTime(StockTimeDB timeDB) {
        try {
            // create runs when queryForId finds nothing for the code, and update otherwise. A null
            // argument throws an uncaught NullPointerException.
            if (null == dao.queryForId(timeDB.getStockCode())){
                dao.create(timeDB);
            }else {
                dao.update(timeDB) ;
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
