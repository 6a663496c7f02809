package com.norralix.app.network.mode.response;

import java.io.Serializable;

public class ResponseHomeBanner extends ResponseStatus implements Serializable {

    public static class HomeBanner implements Serializable {
        private String picture;
        private String url;
        private String title;

        public String getPicture() {
            return picture;
        }

        public String getUrl() {
            return url;
        }

        public String getTitle() {
            return title;
        }
    }
}
