// Replacement for the Tencent IM SDK: an image in a message.
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;

public class TIMImageElem extends TIMFileBackedElem {

    /** 0 sends the original; the server keeps every image as it is sent, so the level is only kept. */
    private int level = 1;

    public void setLevel(int level) {
        this.level = level;
    }

    @Override
    public TIMElemType getType() {
        return TIMElemType.Image;
    }

    /** Empty until the message is sent; then the stored image. */
    public List<TIMImage> getImageList() {
        List<TIMImage> images = new ArrayList<>();
        if (getUrl() != null) {
            images.add(new TIMImage(getUuid(), getUrl()));
        }
        return images;
    }
}
