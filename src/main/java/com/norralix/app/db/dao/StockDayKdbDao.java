/*
 * Keeps one StockDayKDB row per stock code, using the code as the id, through an untyped ORMLite
 * Dao obtained from the EmotionDatabaseHelper instance in the constructor. getKdb reads by code
 * and saveKdb inserts or overwrites. SQL failures are only printed, so reads yield null and writes
 * fail silently.
 */
package com.norralix.app.db.dao;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.norralix.app.db.helper.EmotionDatabaseHelper;
import com.norralix.app.network.mode.response.db.StockDayKDB;
import com.norralix.app.util.Logger;

import java.sql.SQLException;

public class StockDayKdbDao extends AbstractKdbDao{
    private EmotionDatabaseHelper helper;
    /**
     * Raw Dao; getKdb casts what queryForId returns to StockDayKDB.
     */
    private Dao dao;


    Context context ;

    public StockDayKdbDao(Context context) {
        this.context = context ;
        try {
            helper = EmotionDatabaseHelper.getInstance(context);
            dao = helper.getDao(StockDayKDB.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取日k图
     * @param stockCode
     * @return
     */
    public StockDayKDB getKdb(String stockCode){
        StockDayKDB stockDayKDB = null ;
        try {
            // The result stays null when queryForId throws SQLException.
            stockDayKDB = (StockDayKDB) dao.queryForId(stockCode);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return stockDayKDB ;
    }

    public void saveKdb(StockDayKDB dayKDB) {
        try {
            // Picks create for a code with no stored row and update otherwise, so saving the same
            // code twice leaves one row.
            if (null == dao.queryForId(dayKDB.getStockCode())){
                dao.create(dayKDB);
            }else {
                dao.update(dayKDB) ;
            }
            // Reached only after create or update returns without SQLException.
            Logger.i("日k","保存日k离线数据成功!");
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }


}
