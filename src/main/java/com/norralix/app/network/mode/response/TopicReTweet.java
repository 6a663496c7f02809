/*
 * Reposted post with its author in a UsersBean, plus text, id and a data string, all read-only.
 * UsersBean is a trimmed user with a nick name, an id and a picture URL, and it is separate from
 * the full User class.
 */
package com.norralix.app.network.mode.response;

import java.io.Serializable;
import java.util.List;

public class TopicReTweet implements Serializable {
    /**
     * Null when never filled; getUsers returns it as is.
     */
    private UsersBean users;
    private String text;
    private int id;
    private String data;

    public UsersBean getUsers() {
        return users;
    }

    public String getText() {
        return text;
    }

    public int getId() {
        return id;
    }

    public String getData() {
        return data;
    }

    public static class UsersBean implements Serializable {
        private String nickName;
        private int userId;
        private String pictureUrl;

        public String getNickName() {
            return nickName;
        }

        public int getUserId() {
            return userId;
        }

        public String getPictureUrl() {
            return pictureUrl;
        }
    }
}
