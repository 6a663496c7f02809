/*
 * Single OrmLite helper for the local cache database, creating one table per entity class in
 * TABLES. getInstance builds it lazily and keeps it until close clears it. Schema changes go
 * through DATABASE_VERSION: a higher value makes onUpgrade drop every table and rebuild, so all
 * cached rows are lost.
 */
package com.norralix.app.db.helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.norralix.app.network.mode.response.db.MessageDB;
import com.norralix.app.network.mode.response.db.NewsChannelBean;
import com.norralix.app.network.mode.response.db.StockBaseInfoDB;
import com.norralix.app.network.mode.response.db.StockDayKDB;
import com.norralix.app.network.mode.response.db.StockOneHourKDB;
import com.norralix.app.network.mode.response.db.StockOneMonthKDB;
import com.norralix.app.network.mode.response.db.StockThirtyKDB;
import com.norralix.app.network.mode.response.db.StockTimeDB;
import com.norralix.app.network.mode.response.db.StockWeekKDB;

import java.sql.SQLException;

/**
 * 本地缓存库：消息、资讯频道与各周期的行情缓存，每个实体一张表。
 */
public class EmotionDatabaseHelper extends OrmLiteSqliteOpenHelper {

    private static final String DATABASE_NAME = "norralix.db";
    /**
     * Raising this number is the only way to run onUpgrade; forgetting to add a new entity to
     * TABLES means its table is never created.
     */
    private static final int DATABASE_VERSION = 1;
    /**
     * The same array drives both creation and dropping, so any entity that needs a table must be
     * listed here.
     */
    private static final Class<?>[] TABLES = {MessageDB.class, NewsChannelBean.class, StockBaseInfoDB.class,
            StockDayKDB.class, StockWeekKDB.class, StockOneMonthKDB.class, StockThirtyKDB.class,
            StockOneHourKDB.class, StockTimeDB.class};

    private static EmotionDatabaseHelper instance;

    private EmotionDatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    public static synchronized EmotionDatabaseHelper getInstance(Context context) {
        if (instance == null) {
            // The application context is stored, so the singleton holds the app's context rather
            // than the caller's activity.
            instance = new EmotionDatabaseHelper(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            for (Class<?> table : TABLES) {
                TableUtils.createTableIfNotExists(connectionSource, table);
            }
        } catch (SQLException e) {
            // A failed create is rethrown unchecked, so opening the database fails loudly instead
            // of leaving some tables missing.
            throw new IllegalStateException(e);
        }
    }

    /**
     * 缓存可以重新取得：升级时删掉所有表再建
     */
    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {
            for (Class<?> table : TABLES) {
                // ignoreErrors is true, so a table that does not exist yet is skipped rather than
                // aborting the upgrade.
                TableUtils.dropTable(connectionSource, table, true);
            }
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
        onCreate(database, connectionSource);
    }

    public Dao<MessageDB, Integer> getMessageDao() throws SQLException {
        return getDao(MessageDB.class);
    }

    /**
     * 清空资讯频道表（删掉后重建空表）
     *
     * @return 删除的结果
     */
    public int dropNewsChannelTable() {
        try {
            // Dropping and recreating empties the table; the caller gets dropTable's result, or -1
            // if either step throws.
            int result = TableUtils.dropTable(connectionSource, NewsChannelBean.class, true);
            TableUtils.createTableIfNotExists(connectionSource, NewsChannelBean.class);
            return result;
        } catch (SQLException e) {
            e.printStackTrace();
            return -1;
        }
    }

    @Override
    public void close() {
        super.close();
        // Clearing the field makes the next getInstance build and open a fresh helper instead of
        // returning a closed one.
        instance = null;
    }
}
