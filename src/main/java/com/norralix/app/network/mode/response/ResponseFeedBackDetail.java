/*
 * Single feedback entry: FeedBackDetail pairs the User who sent it with a creation time string,
 * the feedback text and a further string named data.
 */
package com.norralix.app.network.mode.response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ResponseFeedBackDetail extends ResponseStatus implements Serializable {
    private ResponseFeedBackDetail.FeedBackDetail data;

    public ResponseFeedBackDetail.FeedBackDetail getData() {
        return data;
    }

    public static class FeedBackDetail implements Serializable {
        private User user;
        private String createTime;
        private String feedbackContent;
        /**
         * This nested field named data is separate from the outer response's data field, which
         * holds the FeedBackDetail itself. Reading it therefore takes getData().getData().
         */
        private String data;

        public User getUser() {
            return user;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getFeedbackContent() {
            return feedbackContent;
        }

        public String getData() {
            return data;
        }
    }
}
