/*
 * Persists StockBaseInfoDB rows keyed by stock code through an untyped ORMLite Dao taken from the
 * EmotionDatabaseHelper instance when the DAO is built. getBaseInfo reads one row and saveBaseInfo
 * writes one, and each prints and swallows SQLException.
 */
package com.norralix.app.db.dao;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.norralix.app.db.helper.EmotionDatabaseHelper;
import com.norralix.app.network.mode.response.db.StockBaseInfoDB;

import java.sql.SQLException;

/**
 * Rows are looked up by stock code. saveBaseInfo calls create when queryForId finds nothing for
 * that code, and update otherwise.
 */
public class StockBaseInfoDao {
    private EmotionDatabaseHelper helper;
    /**
     * Raw Dao, so queryForId returns Object and getBaseInfo casts it to StockBaseInfoDB.
     */
    private Dao dao;


    Context context ;

    public StockBaseInfoDao(Context context) {
        this.context = context ;
        try {
            helper = EmotionDatabaseHelper.getInstance(context);
            dao = helper.getDao(StockBaseInfoDB.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取股票基本信息
     * @param stockCode
     * @return
     */
    public StockBaseInfoDB getBaseInfo(String stockCode){
        StockBaseInfoDB stockBaseInfoDB = null ;
        try {
            // A null code short-circuits to null without touching the database.
            if (stockCode == null){
                stockBaseInfoDB = null ;
            }else {
                stockBaseInfoDB = (StockBaseInfoDB) dao.queryForId(stockCode);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return stockBaseInfoDB ;
    }

    public void saveBaseInfo(StockBaseInfoDB baseInfoDB) {
        try {
            // An entity with a null stock code is skipped: nothing is stored and the caller gets
            // no signal.
            if (baseInfoDB.getStockCode() != null){
                if (null == dao.queryForId(baseInfoDB.getStockCode())){
                    dao.create(baseInfoDB);
                }else {
                    dao.update(baseInfoDB) ;
                }
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
