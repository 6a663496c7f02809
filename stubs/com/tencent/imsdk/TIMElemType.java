// Replacement for the Tencent IM SDK: the kinds of message element.
package com.tencent.imsdk;

public enum TIMElemType {
    Invalid, Text, Image, Sound, Custom, File, GroupTips, Face, GroupSystem, SNSTips, ProfileTips
}
