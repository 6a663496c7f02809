// Replacement for Tencent COS (object storage): where a stored file can be fetched.
package com.tencent.cos.model;

public class PutObjectResult extends COSResult {
    public String source_url;
    public String access_url;
    public String resource_path;
}
