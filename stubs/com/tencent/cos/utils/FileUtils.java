// Replacement for Tencent COS (object storage): file helpers the app uses.
package com.tencent.cos.utils;

import java.io.File;

public class FileUtils {

    public static String getFileName(String path) {
        return new File(path).getName();
    }

    /** In bytes; 0 when there is no such file. */
    public static long getFileLength(String path) {
        return new File(path).length();
    }
}
