/*
 * Reads and writes MessageDB rows through the ORMLite Dao that the EmotionDatabaseHelper instance
 * supplies. Lookup and save both load the whole table with queryForAll and scan it in findInList,
 * matching on the messageTepy text rather than the integer key, while deleteMessage works by
 * integer key. SQLException is printed and turned into a null or false result instead of
 * propagating.
 */
package com.norralix.app.db.dao;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.norralix.app.db.helper.EmotionDatabaseHelper;
import com.norralix.app.network.mode.response.db.MessageDB;

import java.sql.SQLException;
import java.util.List;

public class MessageDao {

    private Context context ;
    private EmotionDatabaseHelper helper ;
    private Dao<MessageDB, Integer> dao ;

    public MessageDao(Context context) {
        this.context = context ;
        helper = EmotionDatabaseHelper.getInstance(context);
        try {
            dao = helper.getMessageDao();
        }catch (SQLException e){
            e.printStackTrace();
        }

    }

    /**
     * 根据历史消息获取Id查询消息信息
     * @param id
     * @return
     */
    public MessageDB getMessage(int id){
        MessageDB model = null ;
        try {
            // The int id is matched against messageTepy as text: getMessage(7) returns the first
            // row whose messageTepy equals "7", or null if none does.
            model = findInList(String.valueOf(id), dao.queryForAll());
        } catch (SQLException e) {
            e.printStackTrace();
            return model ;
        }catch (IndexOutOfBoundsException e){
            e.printStackTrace();
            return model ;
        } catch (IllegalStateException e) {//当数据有错误的时候删除该条数据
            e.printStackTrace();
            // After an IllegalStateException the row whose primary key equals id is removed, and
            // the method still returns null.
            deleteMessage(id);
        }
        return model ;
    }

    /**
     * 插入该条消息到实体中
     * @param messageTepy
     * @return
     */
    public boolean saveMessage(String messageTepy, MessageDB model){
        boolean result = false ;
        try {
            // The match key is read from model itself, not from the messageTepy argument. create runs
            // when no row matches, and update runs otherwise.
            MessageDB finalModel = findInList(model.getMessageTepy(), dao.queryForAll());
            if(finalModel == null){
                dao.create(model);
            }else {
                dao.update(model);
            }
            // True only when neither create nor update threw SQLException.
            result = true ;
        } catch (SQLException e) {
            e.printStackTrace();
            return result ;
        }
        return result ;
    }

    public void close() {
        helper.close();
    }

    /**
     * 删除该对象的数据
     * @param id
     */
    public void deleteMessage(int id){
        try {
            dao.deleteById(id);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Linear scan that returns the first match in list order, so later duplicates are ignored; an
     * empty list gives null, and a row whose messageTepy is null throws NullPointerException.
     */
    private MessageDB findInList(String messageTepy, List<MessageDB> list) {
        for (MessageDB o : list) {
            if (o.getMessageTepy().equals(messageTepy)) {
                return o;
            }
        }
        return null;
    }
}
