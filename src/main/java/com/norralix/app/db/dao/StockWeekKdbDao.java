/*
 * Holds one StockWeekKDB per stock code via an untyped ORMLite Dao taken from the
 * EmotionDatabaseHelper instance when constructed. getKdb looks up by code, and saveKdb checks for
 * an existing row, then creates or updates it. SQLException is printed and swallowed in every
 * method, giving null reads and silent write failures.
 */
package com.norralix.app.db.dao;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.norralix.app.db.helper.EmotionDatabaseHelper;
import com.norralix.app.network.mode.response.db.StockWeekKDB;
import com.norralix.app.util.Logger;

import java.sql.SQLException;

public class StockWeekKdbDao extends AbstractKdbDao {

    private EmotionDatabaseHelper helper;
    /**
     * Raw Dao, so results from queryForId are cast to StockWeekKDB in getKdb.
     */
    private Dao dao;




    Context context ;

    public StockWeekKdbDao(Context context) {
        this.context = context ;
        try {
            helper = EmotionDatabaseHelper.getInstance(context);
            dao = helper.getDao(StockWeekKDB.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取周k图
     * @param stockCode
     * @return
     */
    public StockWeekKDB getKdb(String stockCode){
        StockWeekKDB stockWeekKDB = null ;
        try {
            // The result stays null when queryForId throws SQLException.
            stockWeekKDB = (StockWeekKDB) dao.queryForId(stockCode);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return stockWeekKDB ;
    }

    public void saveKdb(StockWeekKDB weekKDB) {
        try {
            // A null weekKDB throws NullPointerException here, outside the SQLException handler.
            if (null == dao.queryForId(weekKDB.getStockCode())){
                dao.create(weekKDB);
            }else {
                dao.update(weekKDB) ;
            }
            // Reached only after create or update returns without SQLException.
            Logger.i("日k","保存日k离线数据成功!");
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }


}
