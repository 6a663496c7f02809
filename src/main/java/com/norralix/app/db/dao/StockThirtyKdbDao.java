/*
 * Caches StockThirtyKDB data per stock code using an untyped ORMLite Dao that the constructor
 * takes from the EmotionDatabaseHelper instance. getKdb reads the row for a code and saveKdb
 * inserts or updates it. Database errors are printed rather than thrown, so callers see null on a
 * failed read and nothing on a failed write.
 */
package com.norralix.app.db.dao;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.norralix.app.db.helper.EmotionDatabaseHelper;
import com.norralix.app.network.mode.response.db.StockThirtyKDB;
import com.norralix.app.util.Logger;

import java.sql.SQLException;

public class StockThirtyKdbDao extends AbstractKdbDao {

    private EmotionDatabaseHelper helper;
    private Dao dao;




    Context context ;

    public StockThirtyKdbDao(Context context) {
        this.context = context ;
        try {
            helper = EmotionDatabaseHelper.getInstance(context);
            // On SQLException the stack trace is printed and dao stays unset.
            dao = helper.getDao(StockThirtyKDB.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取30分钟k图
     * @param stockCode
     * @return
     */
    public StockThirtyKDB getKdb(String stockCode){
        StockThirtyKDB stockThirtyKDB = null ;
        try {
            // The result stays null when queryForId throws SQLException.
            stockThirtyKDB = (StockThirtyKDB) dao.queryForId(stockCode);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return stockThirtyKDB ;
    }

    public void saveKdb(StockThirtyKDB thirtyKDB) {
        try {
            // Checking with queryForId first means saving the same code twice updates the row
            // rather than inserting a second one.
            if (null == dao.queryForId(thirtyKDB.getStockCode())){
                dao.create(thirtyKDB);
            }else {
                dao.update(thirtyKDB) ;
            }
            // Reached only after create or update returns without SQLException.
            Logger.i("日k","保存日k离线数据成功!");
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

}
