// Stand-in for the old WeChat SDK: an image to share.
package com.tencent.mm.sdk.modelmsg;

public class WXImageObject implements WXMediaMessage.IMediaObject {
    public String imagePath;

    public void setImagePath(String path) {
        this.imagePath = path;
    }
}
