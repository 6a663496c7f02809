// Replacement for the Tencent IM SDK: the unsent input of a conversation.
package com.tencent.imsdk.ext.message;

import com.tencent.imsdk.TIMElem;

import java.util.ArrayList;
import java.util.List;

public class TIMMessageDraft {
    private final List<TIMElem> elems = new ArrayList<>();
    private long timestamp = System.currentTimeMillis() / 1000;

    public void addElem(TIMElem elem) {
        elems.add(elem);
        timestamp = System.currentTimeMillis() / 1000;
    }

    public List<TIMElem> getElems() {
        return elems;
    }

    /** In seconds. */
    public long getTimestamp() {
        return timestamp;
    }
}
