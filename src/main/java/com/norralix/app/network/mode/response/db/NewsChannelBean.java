/*
 * ORMLite row for the news_channel table, one per channelId, carrying a display name, an enable
 * flag, a sort position and two int flags, isDelete and isGone. Instances sort by position through
 * compareTo, and equals and hashCode compare them by content rather than identity.
 */
package com.norralix.app.network.mode.response.db;

import android.support.annotation.NonNull;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "news_channel")
public class NewsChannelBean  implements Comparable<NewsChannelBean> {
    @DatabaseField(id = true)
    private String channelId;
    @DatabaseField(columnName = "channelName")
    private String channelName;
    @DatabaseField(columnName = "isEnable")
    private int isEnable;
    @DatabaseField(columnName = "position")
    private int position;
    /**
     * Defaults to 0 when not set; NewsChannelDao.add sets it to 1 for a fixed set of channel ids.
     */
    @DatabaseField(columnName = "isDelete")
    private int isDelete = 0;

    @DatabaseField(columnName = "isGone")
    private int isGone = 0;  //对于删除掉的标签 也做个标识

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public int getIsEnable() {
        return isEnable;
    }

    public void setIsEnable(int isEnable) {
        this.isEnable = isEnable;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(int isDelete) {
        this.isDelete = isDelete;
    }

    public int getIsGone() {
        return isGone;
    }

    public void setIsGone(int isGone) {
        this.isGone = isGone;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        NewsChannelBean that = (NewsChannelBean) o;
        // Compares isEnable, isGone, position, channelId and channelName; isDelete is left out, so
        // two rows differing only in it are equal.
        return isEnable == that.getIsEnable() && isGone == that.getIsGone() && position == that.getPosition() && (channelId != null ? channelId.equals(that.getChannelId()) : that.getChannelId() == null) && (channelName != null ? channelName.equals(that.getChannelName()) : that.getChannelName() == null);
    }

    @Override
    public int hashCode() {
        // Uses only fields that equals also compares, so equal objects always get the same hash.
        int result = channelId != null ? channelId.hashCode() : 0;
        result = 31 * result + (channelName != null ? channelName.hashCode() : 0);
        result = 31 * result + isEnable;
        result = 31 * result + position;
        return result;
    }

    @Override
    public int compareTo(@NonNull NewsChannelBean newsChannelBean) {
        // Ascending by position: positions 2 and 5 give 2 - 5 = -3, so the first sorts before the
        // second.
        return this.position - newsChannelBean.getPosition();
    }
}
