// Replacement for the Tencent IM SDK: an image in a message.
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;

public class TIMImageElem extends TIMFileBackedElem {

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
