// Replacement for Tencent's upload SDK: the kinds of file it uploads.
package com.tencent.upload;

public final class Const {

    public enum FileType {
        Photo, File, Video
    }
}
