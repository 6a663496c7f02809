/*
 * Orders message list entries by where their type sits in MessageListModel.typeOrder, read through
 * the owning callback's model; a lower position sorts first.
 */
package com.norralix.app.mvp.Model;

import com.norralix.app.network.mode.response.ResponseMessage;

import java.util.Comparator;

class MessageItemComparator implements Comparator<ResponseMessage.MessageList.MessageItem> {
    final MessageListCallback owner;

    MessageItemComparator(MessageListCallback owner) {
        this.owner = owner;
    }

    @Override
    public int compare(ResponseMessage.MessageList.MessageItem lhs,
                       ResponseMessage.MessageList.MessageItem rhs) {
        return compareByType(lhs, rhs);
    }

    // orders items by the position of their type in the display order
    public int compareByType(ResponseMessage.MessageList.MessageItem lhs,
                             ResponseMessage.MessageList.MessageItem rhs) {
        // indexOf gives -1 for a type not in typeOrder, so such entries sort ahead of every listed
        // type. For example, type 11 (position 0) sorts before type 5 (position 5).
        if (owner.model.typeOrder.indexOf(lhs.getType()) > owner.model.typeOrder.indexOf(rhs.getType())) {
            return 1;
        }
        return owner.model.typeOrder.indexOf(lhs.getType()) == owner.model.typeOrder.indexOf(rhs.getType()) ? 0 : -1;
    }
}
