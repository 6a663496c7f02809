// Replacement for the Tencent IM SDK: an image of a message as the IM server stores it.
package com.tencent.imsdk;

public class TIMImage {
    private final String uuid;
    private final String url;

    TIMImage(String uuid, String url) {
        this.uuid = uuid;
        this.url = url;
    }

    public String getUuid() {
        return uuid;
    }

    /** The address of the stored file. */
    public String getUrl() {
        return url;
    }
}
