package com.norralix.app.network.mode.response;

import java.io.Serializable;
import java.util.List;

public class TopicReTweet implements Serializable {
    private UsersBean users;
    private String text;
    private long id;
    private List<HomeInformation> data;

    public UsersBean getUsers() {
        return users;
    }

    public String getText() {
        return text;
    }

    public long getId() {
        return id;
    }

    public List<HomeInformation> getData() {
        return data;
    }

    public static class UsersBean implements Serializable {
        private int nickName;
        private int userId;
        private String pictureUrl;

        public int getNickName() {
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
