/*
 * Status response whose DataBean wraps a list of ListDTOBean entries, so reaching an entry takes
 * getData().getListDTO().get(i), and either level may be null. Each entry holds an activity URL,
 * title, picture, start and end dates as strings, and an int statusX, all of which can only be
 * read.
 */
package com.norralix.app.network.mode.response;

import java.io.Serializable;
import java.util.List;

public class ResponseAction extends ResponseStatus implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private List<ListDTOBean> listDTO;

        public List<ListDTOBean> getListDTO() {
            return listDTO;
        }

        public static class ListDTOBean implements Serializable {
            private String activityUrl;
            private String title;
            private String activityPicture;
            /**
             * The start and end dates are plain strings, so any ordering or range check needs
             * parsing by the caller.
             */
            private String activityStartDate;
            private String activityEndDate;
            private int statusX;

            public String getActivityEndDate() {
                return activityEndDate;
            }

            public String getActivityPicture() {
                return activityPicture;
            }

            public String getActivityStartDate() {
                return activityStartDate;
            }

            public String getActivityUrl() {
                return activityUrl;
            }

            public int getStatusX() {
                return statusX;
            }

            public String getTitle() {
                return title;
            }
        }
    }
}
