/*
 * Fetches the summary message list and supplies cached fallbacks for it. fetchMessageList enqueues
 * the request with a MessageListCallback. That callback reads and rewrites messageItems, found and
 * messageTypes on this object and calls buildMessageItem for each type the server left out, and
 * MessageItemComparator sorts by typeOrder. Cached entries come from MessageDao and are used only
 * when they were stored for the current user id. release cancels the outstanding list request.
 */
package com.norralix.app.mvp.Model;

import com.google.gson.Gson;
import com.norralix.app.base.AppEnvironment;
import com.norralix.app.db.dao.MessageDao;
import com.norralix.app.mvp.BaseMvp.BaseCallBackListener;
import com.norralix.app.mvp.BaseMvp.BaseModel;
import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.response.RepsonseDingpanMessage;
import com.norralix.app.network.mode.response.ResponseMessage;
import com.norralix.app.network.mode.response.ResponseMessageIndex;
import com.norralix.app.network.mode.response.ResponsePayMessage;
import com.norralix.app.network.mode.response.ResponseViewMessage;
import com.norralix.app.network.mode.response.db.MessageDB;
import com.norralix.app.network.service.UserApiService;
import com.norralix.app.util.AccountUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;

public class MessageListModel extends BaseModel {
    private UserApiService apiService;
    private Call<ResponseMessage> messageCall;
    // message types in display order
    Integer[] messageTypes = {11, 1, 3, 10, 4, 5, 6, 7, 9};
    boolean found = false;
    /**
     * typeOrder copies messageTypes so that indexOf returns a type's display rank, e.g. 10 maps to
     * 3. It is built once, so later changes to the array's elements do not change the sort.
     */
    ArrayList<Integer> typeOrder = new ArrayList<>(Arrays.asList(messageTypes));
    /**
     * Replaced by each list reply, so it holds the list most recently passed to the listener.
     */
    List<ResponseMessage.MessageList.MessageItem> messageItems;
    private Gson gson;
    private MessageDao messageCache;
    public MessageListModel(){
        this.apiService = ApiClient.getUserServiceAt("http://news.norralix.com/");
        this.messageItems = new ArrayList<>();
        this.gson = new Gson();
        this.messageCache = new MessageDao(AppEnvironment.getInstance().getContext());
    }
    public void fetchMessageList(final BaseCallBackListener<List<ResponseMessage
            .MessageList.MessageItem>> listener){
        // The call is kept in a field so release can cancel it; a second fetch replaces the
        // reference, so only the latest call is cancelled.
        messageCall = apiService.getMessageList();
        messageCall.enqueue(new MessageListCallback(this, listener));
    }

    // builds a list entry from the newest locally cached message of the given type
    ResponseMessage.MessageList.MessageItem buildMessageItem(int messageType) {
        // Returns null when nothing is cached for the type, when the cached record belongs to
        // another user id, or when the cached JSON has no data. Otherwise it copies type, content
        // and date from the first stored entry.
        ResponseMessage.MessageList.MessageItem messageItem = null;
        MessageDB messageDB = messageCache.getMessage(messageType);
        if (messageDB == null) {
            return null;
        }
        if (messageDB.getUserId() != AccountUtil.getUserId()) {
           return null;
        }
        // The cached JSON shape depends on the type: 5 is read as a pay message whose text sits in
        // a nested message object, 3 and 4 as index messages, 1 as a dingpan message, and every
        // other type as a view message.
        if (messageType == 5) {
            ResponsePayMessage payMessage = gson.fromJson(messageDB.getValue(), ResponsePayMessage.class);
            if (payMessage != null && payMessage.getData() != null && payMessage.getData().size
                    () > 0) {
                ResponsePayMessage.MessageBeanPay msg = payMessage.getData().get(0).getMessage();
                messageItem = new ResponseMessage.MessageList.MessageItem();
                messageItem.setType(5);
                messageItem.setContent(msg.getContent());
                messageItem.setDate(msg.getDate());
                return messageItem;
            }
        } else if (messageType == 3 ||
                messageType == 4) {
            ResponseMessageIndex indexMessage = gson.fromJson(messageDB.getValue(), ResponseMessageIndex.class);
            if (indexMessage != null && indexMessage.getData() != null && indexMessage.getData().size() > 0) {
                ResponseMessageIndex.IndexBean msg = indexMessage.getData().get(0);
                messageItem = new ResponseMessage.MessageList.MessageItem();
                messageItem.setType(messageType);
                messageItem.setContent(msg.getContent());
                messageItem.setDate(msg.getDate());
                return messageItem;
            }
        } else if (messageType == 1) {
            RepsonseDingpanMessage dingpanMessage = gson.fromJson(messageDB.getValue(), RepsonseDingpanMessage.class);
            if (dingpanMessage != null && dingpanMessage.getData() != null && dingpanMessage.getData().size() > 0) {
                RepsonseDingpanMessage.DataBeanX msg = dingpanMessage.getData().get(0);
                messageItem = new ResponseMessage.MessageList.MessageItem();
                messageItem.setType(1);
                messageItem.setContent(msg.getContent());
                messageItem.setDate(msg.getDate());
                return messageItem;
            }
        } else {
            ResponseViewMessage viewMessage = gson.fromJson(messageDB.getValue(), ResponseViewMessage.class);
            if (viewMessage != null && viewMessage.getData() != null && viewMessage.getData().size() > 0) {
                messageItem = new ResponseMessage.MessageList.MessageItem();
                messageItem.setType(messageType);
                messageItem.setContent(viewMessage.getData().get(0).getContent());
                messageItem.setDate(viewMessage.getData().get(0).getDate());
                return messageItem;
            }
        }

        return null;
    }

    @Override
    public void release() {
        // Only the list call is tracked, so this is the only request release can cancel.
        cancelCalls(new Call[]{messageCall});
    }

}
