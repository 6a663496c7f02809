// Stand-in for Xiaomi push: a pushed message.
package com.xiaomi.mipush.sdk;

import java.io.Serializable;

/**
 * No code in this stub sets these fields, so every getter returns null, unlike Xiaomi push, whose
 * delivered messages carry content.
 */
public class MiPushMessage implements Serializable {
    private String topic;
    private String alias;
    private String content;

    public String getTopic() {
        return topic;
    }

    public String getAlias() {
        return alias;
    }

    public String getContent() {
        return content;
    }
}
