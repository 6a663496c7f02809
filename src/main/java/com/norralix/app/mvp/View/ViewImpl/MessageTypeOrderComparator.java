/*
 * Raw Comparator that casts both arguments to MessageItem and ranks them by the index of their
 * type in the activity's orderedTypes list, via compareItems.
 */
package com.norralix.app.mvp.View.ViewImpl;

import com.norralix.app.network.mode.response.ResponseMessage;

import java.util.Comparator;

/**
 * Orders message items by the position of their type in the activity's type order.
 */
class MessageTypeOrderComparator implements Comparator {
    final MessageActivityImp activity;

    MessageTypeOrderComparator(MessageActivityImp activity) {
        this.activity = activity;
    }

    @Override
    public int compare(Object o1, Object o2) {
        // Arguments that are not MessageItems throw ClassCastException here.
        return compareItems((ResponseMessage.MessageList.MessageItem)o1, (ResponseMessage.MessageList.MessageItem)o2);
    }

    public int compareItems(ResponseMessage.MessageList.MessageItem first, ResponseMessage.MessageList.MessageItem second) {
        // A larger index returns 1 and an equal index returns 0, so any smaller index, including
        // -1 for an unlisted type, returns -1. For example, with [3,1], type 3 against 1 gives 0
        // against 1 and returns -1.
        if (activity.orderedTypes.indexOf(first.getType()) > activity.orderedTypes.indexOf(second.getType()))
            return 1;
        else if (activity.orderedTypes.indexOf(first.getType()) == activity.orderedTypes.indexOf(second.getType()))
            return 0;
        else return -1;
    }
}
