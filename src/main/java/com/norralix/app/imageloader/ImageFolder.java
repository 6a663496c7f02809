/*
 * Holds one image folder's path, display name, first image path and image count; the media scan
 * fills it and the folder adapter shows it.
 */
package com.norralix.app.imageloader;

public class ImageFolder {
    private String dirPath;
    private String firstImagePath;
    private String dirName;
    private int imageCount;

    public ImageFolder() {
    }

    public String getDirPath() {
        return dirPath;
    }

    public void setDirPath(String dirPath) {
        this.dirPath = dirPath;

        // The name keeps the leading slash, so "/sdcard/DCIM" gives "/DCIM". A path with no slash
        // gives index -1, and substring(-1) throws StringIndexOutOfBoundsException.
        int lastIndexOf = this.dirPath.lastIndexOf("/");
        this.dirName = this.dirPath.substring(lastIndexOf);
    }

    /**
     * This replaces the name derived in setDirPath, and a later setDirPath call replaces it again.
     */
    public void setDirName(String dirPath) {
        this.dirName = dirPath;
    }

    public String getFirstImagePath() {
        return firstImagePath;
    }

    public void setFirstImagePath(String firstImagePath) {
        this.firstImagePath = firstImagePath;
    }

    public String getDirName() {
        return dirName;
    }

    public int getImageCount() {
        return imageCount;
    }

    public void setImageCount(int imageCount) {
        this.imageCount = imageCount;
    }
}
