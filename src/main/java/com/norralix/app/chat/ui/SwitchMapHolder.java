/*
 * Static lookup tables that give case numbers to enum ordinals of SystemConversationItem.ItemType
 * and TIMConversationType: TYPING gets 1, C2C gets 1 and Group gets 2.
 */
package com.norralix.app.chat.ui;

import com.norralix.app.chat.tencentim.model.SystemConversationItem;
import com.tencent.imsdk.TIMConversationType;

class SwitchMapHolder {
    /**
     * Sized to the enum's constant count; slots for constants not listed keep 0.
     */
    static final int[] $SwitchMap$com$norralix$app$chat$tencentim$model$SystemConversationItem$ItemType = new int[SystemConversationItem.ItemType.values().length];
    static final int[] $SwitchMap$com$tencent$imsdk$TIMConversationType;

    static {
        // Each assignment has its own NoSuchFieldError catch, so a constant missing from the enum
        // at run time only leaves its slot at 0, and the other slots are still filled.
        try {
            $SwitchMap$com$norralix$app$chat$tencentim$model$SystemConversationItem$ItemType[SystemConversationItem.ItemType.TYPING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$tencent$imsdk$TIMConversationType = new int[TIMConversationType.values().length];
        try {
            $SwitchMap$com$tencent$imsdk$TIMConversationType[TIMConversationType.C2C.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$tencent$imsdk$TIMConversationType[TIMConversationType.Group.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
    }
}
