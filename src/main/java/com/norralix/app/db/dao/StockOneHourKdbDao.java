/*
 * Stores one StockOneHourKDB per stock code through an untyped ORMLite Dao fetched from the
 * EmotionDatabaseHelper instance at construction. getKdb reads by code, and saveKdb either inserts
 * or replaces the row for that code. SQLException never escapes these methods: it is printed,
 * leaving reads null and writes without effect.
 */
package com.norralix.app.db.dao;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.norralix.app.db.helper.EmotionDatabaseHelper;
import com.norralix.app.network.mode.response.db.StockOneHourKDB;
import com.norralix.app.util.Logger;

import java.sql.SQLException;

public class StockOneHourKdbDao extends AbstractKdbDao{

    private EmotionDatabaseHelper helper;
    private Dao dao;




    Context context ;

    public StockOneHourKdbDao(Context context) {
        this.context = context ;
        try {
            helper = EmotionDatabaseHelper.getInstance(context);
            // If getDao throws, the error is printed and dao is left unassigned.
            dao = helper.getDao(StockOneHourKDB.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取小时k图
     * @param stockCode
     * @return
     */
    public StockOneHourKDB getKdb(String stockCode){
        StockOneHourKDB stockOneHourKDB = null ;
        try {
            // The result stays null when queryForId throws SQLException.
            stockOneHourKDB = (StockOneHourKDB) dao.queryForId(stockCode);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return stockOneHourKDB ;
    }

    public void saveKdb(StockOneHourKDB oneHourKDB) {
        try {
            // A code with no row is created and an existing one is updated in place, so repeated
            // saves for one code keep a single row.
            if (null == dao.queryForId(oneHourKDB.getStockCode())){
                dao.create(oneHourKDB);
            }else {
                dao.update(oneHourKDB) ;
            }
            // Reached only after create or update returns without SQLException.
            Logger.i("日k","保存日k离线数据成功!");
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

}
