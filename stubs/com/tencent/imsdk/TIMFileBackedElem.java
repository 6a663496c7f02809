// Replacement for the Tencent IM SDK: the common part of the elements that carry a file (image, sound, file);
// sending one stores the file with the IM server, which hands back its address.
package com.tencent.imsdk;

public abstract class TIMFileBackedElem extends TIMElem {
    private String path = "";
    private String uuid;
    private String url;

    public void setPath(String path) {
        this.path = path;
    }

    /** The local file: the sender's original, or the stored copy on the receiving side. */
    public String getPath() {
        return url == null ? path : android.net.Uri.parse(url).getPath();
    }

    public String getUuid() {
        return uuid;
    }

    String getUrl() {
        return url;
    }

    void stored(String uuid, String url) {
        this.uuid = uuid;
        this.url = url;
    }

    String localPath() {
        return path;
    }
}
