/*
 * Reads and writes the news_channel table through an ORMLite Dao for NewsChannelBean, taken from
 * the shared EmotionDatabaseHelper in the constructor. addInitData seeds rows by calling add,
 * which inserts or updates by channelId; getData and query read rows back, update changes only
 * isGone, and removeAll drops the table. SQLException is printed and swallowed, so reads return
 * null when they fail.
 */
package com.norralix.app.network.mode.response.db;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.norralix.app.R;
import com.norralix.app.base.BaseApplication;
import com.norralix.app.db.helper.EmotionDatabaseHelper;

import java.sql.SQLException;
import java.util.List;

public class NewsChannelDao {
    private Dao newsDaoOpe;
    private EmotionDatabaseHelper helper;
    private Context context;
    /**
     * Written to isEnable for every channel seeded by addInitData.
     */
    private int NEWS_CHANNEL_ENABLE = 1;
    private int NEWS_CHANNEL_DISABLE = 0;

    public NewsChannelDao(Context context) {
        this.context = context;
        helper = EmotionDatabaseHelper.getInstance(context);
        try {
            newsDaoOpe = helper.getDao(NewsChannelBean.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }


    /**
     * 初始化插入 新闻频道
     */
    public  void addInitData(){
        String[] mobile_news_id = BaseApplication.getAppContext().getResources().getStringArray(R.array.mobile_news_id);
        String[] mobile_news_name = BaseApplication.getAppContext().getResources().getStringArray(R.array.mobile_news_name);
        // Pairs the two arrays by index, so the name array needs at least as many entries as the
        // id array; the index doubles as position, e.g. the third id gets position 2.
        for(int i=0;i<mobile_news_id.length;i++){
            add(mobile_news_id[i],mobile_news_name[i],NEWS_CHANNEL_ENABLE,i,0);
        }
    }

    /**
     *  根据id 查询频道
     */
    public NewsChannelBean getData(String id) {
        NewsChannelBean newsChannelBean = null;
        try {
            if (id != null) {
                newsChannelBean = (NewsChannelBean) newsDaoOpe.queryForId(id);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return newsChannelBean;
    }

    /**
     * 添加个新闻频道
     */
    public void add(String channelId, String channelName, int ifEnable, int position, int gone) {
        NewsChannelBean newsChannelBean = new NewsChannelBean();
        newsChannelBean.setChannelId(channelId);
        newsChannelBean.setChannelName(channelName);
        newsChannelBean.setIsEnable(ifEnable);
        newsChannelBean.setPosition(position);
        // channelId must not be null, since a switch on a null String throws NullPointerException;
        // these five ids get isDelete 1, all others keep 0.
        switch (channelId) {
            case "stock":
            case "economics":
            case "report":
            case "original":
            case "portfolio":
                newsChannelBean.setIsDelete(1);
                break;
            default:
                break;
        }

        newsChannelBean.setIsGone(gone);
        try {
            // insert when the channel is not stored yet, otherwise update it
            if( newsDaoOpe.queryForId(channelId) == null){
                newsDaoOpe.create(newsChannelBean);
            }else{
                newsDaoOpe.update(newsChannelBean);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     *  是否 启用
     */
    public List<NewsChannelBean> query(int isEnanle) {
        List<NewsChannelBean> results = null;
        try {
            // No ordering is requested, so callers wanting position order can sort with
            // NewsChannelBean.compareTo.
            results = newsDaoOpe.queryBuilder().where().eq("isEnable", Integer.valueOf(isEnanle)).query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return results;
    }

    /**
     * 新闻频道 作废掉
     */
    public void update(String channelId, int gone) {
        try {
            // The channel must already be stored: for an unknown id queryForId returns null and
            // the next line throws NullPointerException, which is not caught here.
            NewsChannelBean newsChannelBean = (NewsChannelBean) newsDaoOpe.queryForId(channelId);
            newsChannelBean.setIsGone(gone);
            newsDaoOpe.update(newsChannelBean);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
    /**
     * 删除所有的新闻频道
     *
     * @return 返回删除结果
     */
    public boolean removeAll() {
        // Any result other than -1 from the helper counts as success.
        int result = helper.dropNewsChannelTable();
        return result != -1;
    }
}
