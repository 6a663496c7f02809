// Replacement for Tencent COS (object storage): a file to store under a path of a bucket.
package com.tencent.cos.model;

public class PutObjectRequest extends COSRequest {
    private String srcPath;
    private String insertOnly = "1";
    private boolean sliceFlag;
    private int sliceSize;
    private String sha;

    public void setSrcPath(String srcPath) {
        this.srcPath = srcPath;
    }

    public String getSrcPath() {
        return srcPath;
    }

    /** "1": a path that holds a file already is refused. */
    public void setInsertOnly(String insertOnly) {
        this.insertOnly = insertOnly;
    }

    public String getInsertOnly() {
        return insertOnly;
    }

    public void setSliceFlag(boolean sliceFlag) {
        this.sliceFlag = sliceFlag;
    }

    public void setSliceSize(int sliceSize) {
        this.sliceSize = sliceSize;
    }

    public int getSliceSize() {
        return sliceSize;
    }

    /** The SHA-1 of the file; when set, the stored file must match it. */
    public void setSha(String sha) {
        this.sha = sha;
    }

    public String getSha() {
        return sha;
    }
}
