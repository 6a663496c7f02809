// Replacement for the Tencent IM SDK: the notification of a message that arrived while the app was in the background.
package com.tencent.imsdk;

public class TIMOfflinePushNotification {
    private final TIMConversationType conversationType;
    private final String title;
    private final String content;

    TIMOfflinePushNotification(TIMConversationType conversationType, String title, String content) {
        this.conversationType = conversationType;
        this.title = title;
        this.content = content;
    }

    public TIMConversationType getConversationType() {
        return conversationType;
    }

    /** The peer of the conversation: the sender's id, or the group's id. */
    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
