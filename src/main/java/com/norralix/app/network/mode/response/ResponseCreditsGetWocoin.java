/*
 * Carries a list of itemBean entries, each with an icon, a title and an h5url string.
 */
package com.norralix.app.network.mode.response;

import java.io.Serializable;
import java.util.List;

public class ResponseCreditsGetWocoin extends ResponseStatus implements Serializable {
    private List<itemBean> data;

    public List<itemBean> getData() {
        return data;
    }

    /**
     * Implements Serializable so that Java serialization of the outer response, which holds a list
     * of these, can walk into every entry without throwing NotSerializableException.
     */
    public static class itemBean implements Serializable {
        private String icon;
        private String title;
        private String h5url;

        public String getIcon() {
            return icon;
        }

        public String getTitle() {
            return title;
        }

        public String getH5url() {
            return h5url;
        }
    }
}
