/*
 * ORMLite row mapping for table t_stocklist_onehourk: a single string value stored per stock code.
 */
package com.norralix.app.network.mode.response.db;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "t_stocklist_onehourk")
public class StockOneHourKDB {
    /**
     * Primary key, so the table keeps at most one value per stock code; the column takes the field
     * name.
     */
    @DatabaseField(id=true)
    private String StockCode;
    @DatabaseField(columnName = "value")
    private String Value;

    public String getStockCode() {
        return StockCode;
    }

    public void setStockCode(String stockCode) {
        StockCode = stockCode;
    }

    public String getValue() {
        return Value;
    }

    public void setValue(String value) {
        Value = value;
    }
}
