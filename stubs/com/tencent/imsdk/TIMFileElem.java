// Replacement for the Tencent IM SDK: a file in a message.
package com.tencent.imsdk;

import java.io.File;

public class TIMFileElem extends TIMFileBackedElem {
    private String fileName = "";

    @Override
    public TIMElemType getType() {
        return TIMElemType.File;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileName() {
        return fileName;
    }

    public long getFileSize() {
        return new File(getPath()).length();
    }
}
