/*
 * Builds the summary message list from the server reply. For each type in
 * MessageListModel.messageTypes it keeps the server entry of that type, or adds one built from the
 * local cache if there is none. It then adds a placeholder pay entry when no type-5 entry was
 * seen, sorts by display order and hands the list to the listener. The list and the found flag
 * live on the model and are overwritten on each reply. A null data field or an unsuccessful
 * response reaches no listener method.
 */
package com.norralix.app.mvp.Model;

import com.norralix.app.mvp.BaseMvp.BaseCallBackListener;
import com.norralix.app.network.ApiCallback;
import com.norralix.app.network.mode.response.ResponseMessage;

import java.util.ArrayList;
import java.util.Collections;

import retrofit2.Call;
import retrofit2.Response;

class MessageListCallback extends ApiCallback<ResponseMessage> {
    final MessageListModel model;
    final BaseCallBackListener listener;

    MessageListCallback(MessageListModel model, BaseCallBackListener listener) {
        this.model = model;
        this.listener = listener;
    }

    @Override
    public void onSuccess(Call<ResponseMessage> call, Response<ResponseMessage> response) {
        if (response.isSuccessful() && response.body().getData() != null) {
            model.messageItems = response.body().getData().getItem();
            if (model.messageItems == null) {
                model.messageItems = new ArrayList<>();
            }
            boolean noPays = true;
            for (int i = 0; i < model.messageTypes.length; i++) {
                // found is reset for each type so a match on one type does not skip the cache
                // fallback for the next.
                model.found = false;
                if (model.messageItems != null) {
                    for (int j = 0; j < model.messageItems.size(); j++) {
                        // noPays is cleared whenever the scan passes a type-5 entry, including one
                        // appended from the cache on an earlier pass if a later scan reaches it.
                        if (model.messageItems.get(j).getType() == 5) {
                            noPays = false;
                        }
                        if (model.messageTypes[i] == model.messageItems.get(j).getType()) {
                            if (model.messageItems.get(j).getType() == 2 || model.messageItems.get(j)
                                    .getType() == 8) {
                                model.messageItems.remove(j);
                            }
                            // A type-10 entry with empty content gets fixed placeholder text in
                            // place of the empty string.
                            if (model.messageItems.get(j).getType() == 10&&model.messageItems.get
                                    (j).getContent().isEmpty()) {
                                model.messageItems.get(j).setContent("[图片]");
                            }
                            model.found = true;
                            break;
                        }
                    }
                    if (model.found) {
                        continue;
                    }
                }
                // type missing from the server list: fall back to the local cache
                ResponseMessage.MessageList.MessageItem messageItem = model.buildMessageItem(model
                        .messageTypes[i]);
                if (messageItem != null) {
                    if (messageItem.getType()==10&&messageItem.getContent().isEmpty()) {
                        messageItem.setContent("[图片]");
                    }
                    model.messageItems.add(messageItem);
                }
            }
            // The placeholder pay entry keeps a type-5 row in the list when the scan saw no type-5
            // entry.
            if (noPays) {
                ResponseMessage.MessageList.MessageItem payItem = new ResponseMessage.MessageList.MessageItem();
                payItem.setType(5);
                payItem.setContent("暂无支付消息");
                model.messageItems.add(payItem);
            }
            Collections.sort(model.messageItems, new MessageItemComparator(this));
            listener.onSuccess(model.messageItems);
        }
    }
}
