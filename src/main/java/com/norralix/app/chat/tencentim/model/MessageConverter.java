/*
 * Chooses the chat message wrapper from the type of the first element only; later elements never
 * affect the choice.
 */
package com.norralix.app.chat.tencentim.model;

import com.tencent.imsdk.TIMMessage;

/**
 * 按首个元素的类型把 TIMMessage 转成对应的消息
 */
public class MessageConverter {

    public static ChatMessage convert(TIMMessage message) {
        // Returns null for a null message, a message with no elements, or an element type without
        // a case below, so callers must check the result.
        if (message == null || message.getElementCount() == 0) {
            return null;
        }
        switch (message.getElement(0).getType()) {
            case Text:
            case Face:
                return new TextMessage(message);
            case Image:
                return new ImageMessage(message);
            case Sound:
                return new VoiceMessage(message);
            case File:
                return new FileMessage(message);
            case Custom:
                return new SystemConversationItem(message);
            default:
                return null;
        }
    }
}
