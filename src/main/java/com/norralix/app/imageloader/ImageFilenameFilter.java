/*
 * Filename filter for the photo picker that accepts only JPEG and PNG files by extension.
 */
package com.norralix.app.imageloader;

import java.io.File;
import java.io.FilenameFilter;

/**
 * 只列出 jpg、jpeg、png 图片
 */
class ImageFilenameFilter implements FilenameFilter {
    final PhotosSelectActivity activity;

    ImageFilenameFilter(PhotosSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean accept(File dir, String filename) {
        // Lower-casing first makes the check case-insensitive, so "IMG.JPG" passes; only the
        // name's suffix is checked, not the file's content.
        String name = filename.toLowerCase();
        return name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png");
    }
}
