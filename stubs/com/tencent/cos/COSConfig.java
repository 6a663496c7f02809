// Replacement for Tencent COS (object storage): the client's settings.
package com.tencent.cos;

public class COSConfig {
    private String endPoint;

    public void setEndPoint(String endPoint) {
        this.endPoint = endPoint;
    }

    public String getEndPoint() {
        return endPoint;
    }
}
