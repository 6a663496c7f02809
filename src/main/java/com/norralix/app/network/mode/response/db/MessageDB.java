/*
 * ORMLite row mapping for table t_meassge, storing one string value per message type together with
 * a user id.
 */
package com.norralix.app.network.mode.response.db;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "t_meassge")
public class MessageDB {
    @DatabaseField(columnName = "userid")
    private int UserId;

    /**
     * Primary key with no columnName, so the column takes the field name; the table holds at most
     * one row per type, whatever the userid.
     */
    @DatabaseField(id=true)
    private String MessageType;
    @DatabaseField(columnName = "value")
    private String Value;

    public int getUserId() {
        return UserId;
    }

    public void setUserId(int userId) {
        UserId = userId;
    }

    public String getMessageTepy() {
        return MessageType;
    }

    public void setMessageType(String messageType) {
        MessageType = messageType;
    }

    public String getValue() {
        return Value;
    }

    public void setValue(String value) {
        Value = value;
    }
}
