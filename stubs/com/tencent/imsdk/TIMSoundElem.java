// Replacement for the Tencent IM SDK: a voice recording in a message.
package com.tencent.imsdk;

public class TIMSoundElem extends TIMFileBackedElem {
    private long duration;

    @Override
    public TIMElemType getType() {
        return TIMElemType.Sound;
    }

    /** In seconds. */
    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getDuration() {
        return duration;
    }
}
