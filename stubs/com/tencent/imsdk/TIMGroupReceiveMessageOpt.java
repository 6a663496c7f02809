// Replacement for the Tencent IM SDK: how a member receives a group's messages.
package com.tencent.imsdk;

public enum TIMGroupReceiveMessageOpt {
    ReceiveAndNotify, NotReceive, ReceiveNotNotify
}
