/*
 * Carries a list of HomeBanner entries, each giving a picture string, a url and a title. getData
 * returns the stored list reference, so changes a caller makes to it also change this response
 * object.
 */
package com.norralix.app.network.mode.response;

import java.io.Serializable;
import java.util.List;

public class ResponseHomeBanner extends ResponseStatus implements Serializable {
    private List<HomeBanner> data;

    public List<HomeBanner> getData() {
        return data;
    }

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
