package com.norralix.app.network.mode.response;

import java.io.Serializable;
import java.util.List;

public class ResponseFeedBackDetail extends ResponseStatus implements Serializable {
    private List<HomeInformation> data;

    public List<HomeInformation> getData() {
        return data;
    }

    public static class FeedBackDetail implements Serializable {
        private String user;
        private long createTime;
        private String feedbackContent;
        private List<HomeInformation> data;

        public String getUser() {
            return user;
        }

        public long getCreateTime() {
            return createTime;
        }

        public String getFeedbackContent() {
            return feedbackContent;
        }

        public List<HomeInformation> getData() {
            return data;
        }
    }
}
