/*
 * Applies the same upsert-by-stock-code pattern to StockOneMonthKDB: the constructor fetches an
 * untyped ORMLite Dao from the EmotionDatabaseHelper instance, getKdb looks a row up by code, and
 * saveKdb writes one. Each method prints SQLException and carries on, so a failed read returns
 * null and a failed write is not reported.
 */
package com.norralix.app.db.dao;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.norralix.app.db.helper.EmotionDatabaseHelper;
import com.norralix.app.network.mode.response.db.StockOneMonthKDB;
import com.norralix.app.util.Logger;

import java.sql.SQLException;

public class StockOneMonthKdbDao extends AbstractKdbDao {

    private EmotionDatabaseHelper helper;
    /**
     * Untyped Dao, so getKdb casts the queryForId result to StockOneMonthKDB.
     */
    private Dao dao;




    Context context ;

    public StockOneMonthKdbDao(Context context) {
        this.context = context ;
        try {
            helper = EmotionDatabaseHelper.getInstance(context);
            dao = helper.getDao(StockOneMonthKDB.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取月k图
     * @param stockCode
     * @return
     */
    public StockOneMonthKDB getKdb(String stockCode){
        StockOneMonthKDB stockOneMonthKDB = null ;
        try {
            // The result stays null when queryForId throws SQLException.
            stockOneMonthKDB = (StockOneMonthKDB) dao.queryForId(stockCode);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return stockOneMonthKDB ;
    }

    public void saveKdb(StockOneMonthKDB oneMonthKDB) {
        try {
            // queryForId decides the branch: null means no row exists for this code yet, so create
            // inserts one; otherwise update overwrites the stored row.
            if (null == dao.queryForId(oneMonthKDB.getStockCode())){
                dao.create(oneMonthKDB);
            }else {
                dao.update(oneMonthKDB) ;
            }
            // Reached only after create or update returns without SQLException.
            Logger.i("日k","保存日k离线数据成功!");
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

}
