// Replacement for Tencent's upload SDK: an uploaded file and its address.
package com.tencent.upload.task.data;

public class FileInfo {
    public String fileId;
    public String url;
}
