/*
 * Serializable record of one scanned image, holding its file path and the absolute path of its
 * parent folder as set by MediaScanTask.
 */
package com.norralix.app.imageloader;

import java.io.Serializable;

/**
 * 功能：图片信息管理Java Bean
 */

public class ImageInfo implements Serializable {

    //父路径
    private String parentFile;

    //文件路径
    private String filePath;

    public ImageInfo() {
    }

    public String getParentFile() {
        return parentFile;
    }

    public void setParentFile(String parentFile) {
        this.parentFile = parentFile;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

}
