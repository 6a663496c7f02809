// Replacement for Tencent COS (object storage): the outcome of a request (code 0: done).
package com.tencent.cos.model;

public class COSResult {
    public int code;
    public String msg;
}
