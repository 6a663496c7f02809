// Replacement for the Tencent IM SDK: how much the SDK logs.
package com.tencent.imsdk;

public enum TIMLogLevel {
    OFF, ERROR, WARN, INFO, DEBUG
}
