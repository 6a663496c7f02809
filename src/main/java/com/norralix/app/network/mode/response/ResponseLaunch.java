/*
 * Carries one DataBean with an int status, an activityUrl string and a picture string. This status
 * is the nested class's own field, read with getData().getStatus().
 */
package com.norralix.app.network.mode.response;

import java.io.Serializable;

public class ResponseLaunch extends ResponseStatus implements Serializable {
    private ResponseLaunch.DataBean data;

    public ResponseLaunch.DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private int status;
        private String activityUrl;
        private String picture;

        public int getStatus() {
            return status;
        }

        public String getActivityUrl() {
            return activityUrl;
        }

        public String getPicture() {
            return picture;
        }
    }
}
