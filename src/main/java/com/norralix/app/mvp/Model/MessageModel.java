/*
 * Backs the per-type message screens. Each fetch method enqueues a server request with a callback
 * that merges the reply with the cached copy for that type, saves it and passes it to the
 * listener. The cache is a MessageDao keyed by message type; each record holds one response
 * serialised with Gson and the id of the user it was saved for, and every read ignores records of
 * another user. deleteMessages removes entries from the cache locally for most types, while type 5
 * is deleted on the server. messageDetails is shared with ViewMessageCallback, which replaces and
 * extends it on each reply.
 */
package com.norralix.app.mvp.Model;

import com.google.gson.Gson;
import com.norralix.app.base.AppEnvironment;
import com.norralix.app.db.dao.MessageDao;
import com.norralix.app.mvp.BaseMvp.BaseCallBackListener;
import com.norralix.app.mvp.BaseMvp.BaseModel;
import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.response.BaseDelMessage;
import com.norralix.app.network.mode.response.RepsonseDingpanMessage;
import com.norralix.app.network.mode.response.ResponseDelPayMessage;
import com.norralix.app.network.mode.response.ResponseMessageIndex;
import com.norralix.app.network.mode.response.ResponsePayMessage;
import com.norralix.app.network.mode.response.ResponseViewMessage;
import com.norralix.app.network.mode.response.db.MessageDB;
import com.norralix.app.network.service.UserApiService;
import com.norralix.app.util.AccountUtil;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import retrofit2.Call;

public class MessageModel extends BaseModel {
    private UserApiService apiService;
    /**
     * Starts as an empty LinkedList. ViewMessageCallback swaps in the server's list and appends
     * cached entries to it, and keeps the old list when a reply has no data.
     */
    List<ResponseViewMessage.MessageDetailBean> messageDetails;
    private MessageDao messageCache;
    private Gson gson;

    public MessageModel() {
        this.apiService = ApiClient.getUserServiceAt("http://news.norralix.com/");
        this.messageDetails = new LinkedList<>();
        this.messageCache = new MessageDao(AppEnvironment.getInstance().getContext());
        this.gson = new Gson();
    }

    public void fetchPayMessages(BaseCallBackListener<List<ResponsePayMessage.MessageBean>> listener) {
        // Pay messages are always requested for type 5, and PayMessageCallback stores them under
        // key "5".
        Call<ResponsePayMessage> payMessageCall = apiService.getPayMessageView(5);
        payMessageCall.enqueue(new PayMessageCallback(this, listener));
    }

    public void fetchViewMessages(final int messageType,
                                  final BaseCallBackListener<List<ResponseViewMessage.MessageDetailBean>> listener) {
        Call<ResponseViewMessage> viewMessageCall = apiService.getMessageView(messageType);
        viewMessageCall.enqueue(new ViewMessageCallback(this, messageType, listener));
    }

    public void fetchDingpanMessages(final BaseCallBackListener<List<RepsonseDingpanMessage.DataBeanX>> listener) {
        // The request is fixed to type 1, matching the key "1" used by saveDingpanMessages.
        Call<RepsonseDingpanMessage> dingpanMessageCall = apiService.getDingpanMessage(1);
        dingpanMessageCall.enqueue(new DingpanMessageCallback(this, listener));
    }

    public void fetchIndexMessages(final int messageType,
                                   final BaseCallBackListener<List<ResponseMessageIndex.IndexBean>> listener) {
        Call<ResponseMessageIndex> indexMessageCall = apiService.getMessageIndex(messageType);
        // The message type is passed as the callback's page argument and becomes its cache key.
        indexMessageCall.enqueue(new MessageIndexCallback(this, messageType, listener));
    }

    public void deleteMessages(List<BaseDelMessage> delMessages, int messageType,
                               BaseCallBackListener<Integer> listener) {
        List<ResponseViewMessage.MessageDetailBean> detailBeanList;
        List<ResponseMessageIndex.IndexBean> indexBeanList;
        List<RepsonseDingpanMessage.DataBeanX> dingpanBeanList;
        // Each local branch removes from the cached list every entry whose id equals the id of any
        // entry in delMessages, then saves what remains under the same type. It reports 1 on a
        // successful save; a missing cache or failed save calls onError instead. Type 5 goes to
        // the server and answers through DeletePayMessageCallback.
        switch (messageType) {
            case 5:
                deletePayMessages(delMessages, listener);
                break;

            case 3:
            case 4:
            case 10:
            case 11:
                indexBeanList = getCachedIndexMessages(messageType);
                if (indexBeanList != null) {
                    Iterator<ResponseMessageIndex.IndexBean> indexIterator = indexBeanList.iterator();
                    while (indexIterator.hasNext()) {
                        ResponseMessageIndex.IndexBean indexBean = indexIterator.next();
                        for (BaseDelMessage baseDelMessage : delMessages) {
                            // The inner loop breaks after the first matching id, so the iterator
                            // removes each cached entry at most once; calling remove twice for one
                            // next would throw IllegalStateException.
                            if (indexBean.getId() == baseDelMessage.getId()) {
                                indexIterator.remove();
                                break;
                            }

                        }
                    }
                    // Only the data list is set on the new response before it is saved over the
                    // cached record.
                    ResponseMessageIndex messageIndex = new ResponseMessageIndex();
                    messageIndex.setData(indexBeanList);
                    if (saveIndexMessages(messageType + "", messageIndex)) {
                        listener.onSuccess(1);
                    } else {
                        listener.onError();
                    }
                } else {
                    listener.onError();
                }
                break;

            case 1:
                dingpanBeanList = getCachedDingpanMessages(messageType);
                if (dingpanBeanList != null) {
                    Iterator<RepsonseDingpanMessage.DataBeanX> dataBeanXIterator = dingpanBeanList.iterator();
                    while (dataBeanXIterator.hasNext()) {
                        RepsonseDingpanMessage.DataBeanX dataBeanX = dataBeanXIterator.next();
                        for (BaseDelMessage baseDelMessage : delMessages) {
                            if (dataBeanX.getId() == baseDelMessage.getId()) {
                                dataBeanXIterator.remove();
                                break;
                            }
                        }
                    }
                    RepsonseDingpanMessage dingpanMessage = new RepsonseDingpanMessage();
                    dingpanMessage.setData(dingpanBeanList);
                    if (saveDingpanMessages(dingpanMessage)) {
                        listener.onSuccess(1);
                    } else {
                        listener.onError();
                    }
                    // The break sits inside the if, so a found dingpan cache never reaches the
                    // default branch.
                    break;
                }
                // nothing cached as live messages: fall through to the generic message cache

            default:
                detailBeanList = getCachedViewMessages(messageType);
                if (detailBeanList != null) {
                    Iterator<ResponseViewMessage.MessageDetailBean> iterator = detailBeanList.iterator();
                    while (iterator.hasNext()) {
                        ResponseViewMessage.MessageDetailBean detailBean = iterator.next();
                        for (BaseDelMessage baseDelMessage : delMessages) {
                            if (detailBean.getId() == baseDelMessage.getId()) {
                                iterator.remove();
                                break;
                            }
                        }
                    }
                    ResponseViewMessage messageView = new ResponseViewMessage();
                    messageView.setData(detailBeanList);
                    if (saveViewMessages(messageType + "", messageView)) {
                        listener.onSuccess(1);
                    } else {
                        listener.onError();
                    }
                } else {
                    listener.onError();
                }
                break;
        }
    }

    private void deletePayMessages(List<BaseDelMessage> delMessages, final BaseCallBackListener<Integer> listener) {
        // Builds the id string for the server call; e.g. ids 7, 9 and 12 give "7,9,12", and an
        // empty list gives an empty string.
        int lastIndex = delMessages.size() - 1;
        String msgIds = "";
        // comma separated list of message ids
        for (int i = 0; i < delMessages.size(); i++) {
            if (i == lastIndex) {
                msgIds +=delMessages.get(i).getId();
            }else {
                msgIds +=delMessages.get(i).getId()+",";
            }
        }
        Call<ResponseDelPayMessage> payMessageCall = apiService.deletePayMessage(msgIds);
        // The cache is not changed here; the result arrives through DeletePayMessageCallback,
        // which reports 5.
        payMessageCall.enqueue(new DeletePayMessageCallback(this, listener));
    }

    /**
     * Requests enqueued by this model are not stored, so there is nothing to cancel.
     */
    @Override
    public void release() {
    }

    /**
     * Returns the data list of the cached view response for the type, or null when no record
     * exists or it was saved for another user id.
     */
    List<ResponseViewMessage.MessageDetailBean> getCachedViewMessages(int messageType) {
        MessageDB cached = messageCache.getMessage(messageType);
        if (cached != null) {
            if (cached.getUserId() == AccountUtil.getUserId()) {
                ResponseViewMessage viewMessage =
                        gson.fromJson(cached.getValue(), ResponseViewMessage.class);
                return viewMessage.getData();
            }
        }
        return null;
    }

    /**
     * Same lookup as getCachedViewMessages, decoding the record as an index response;
     * MessageIndexCallback and deleteMessages both read and rewrite this list.
     */
    List<ResponseMessageIndex.IndexBean> getCachedIndexMessages(int messageType) {
        MessageDB cached = messageCache.getMessage(messageType);
        if (cached != null) {
            if (cached.getUserId() == AccountUtil.getUserId()) {
                ResponseMessageIndex indexMessage =
                        gson.fromJson(cached.getValue(), ResponseMessageIndex.class);
                return indexMessage.getData();
            }
        }
        return null;
    }

    /**
     * Decodes the record for the given type as a pay response; the pay paths pass 5.
     */
    final List<ResponsePayMessage.MessageBean> getCachedPayMessages(int messageType) {
        MessageDB payMessageCache = messageCache.getMessage(messageType);
        if (payMessageCache != null) {
            if (payMessageCache.getUserId() == AccountUtil.getUserId()) {
                ResponsePayMessage payMessage =
                        gson.fromJson(payMessageCache.getValue(), ResponsePayMessage.class);
                return payMessage.getData();
            }
        }
        return null;
    }

    /**
     * Decodes the record as a dingpan response; callers pass 1, the key saveDingpanMessages
     * writes.
     */
    final List<RepsonseDingpanMessage.DataBeanX> getCachedDingpanMessages(int messageType) {
        MessageDB cached = messageCache.getMessage(messageType);
        if (cached != null) {
            if (cached.getUserId() == AccountUtil.getUserId()) {
                RepsonseDingpanMessage dingpanMessage =
                        gson.fromJson(cached.getValue(), RepsonseDingpanMessage.class);
                return dingpanMessage.getData();
            }
        }
        return null;
    }

    /**
     * Wraps the Gson JSON of the response with the current user id and the type key, stores it
     * through MessageDao and returns its result. A null response saves nothing and returns false.
     */
    boolean saveViewMessages(String type, ResponseViewMessage viewMessage) {
        boolean save = false;
        if (viewMessage != null) {
            MessageDB messageDB = new MessageDB();
            messageDB.setUserId(AccountUtil.getUserId());
            messageDB.setMessageType(type);
            messageDB.setValue(gson.toJson(viewMessage));
            save = messageCache.saveMessage(type, messageDB);
        }
        return save;
    }

    /**
     * Generic form of the save methods below, storing any object's JSON under the given key.
     */
    private <T> boolean saveMessage(String type, T message) {
        boolean save = false;
        if (message != null) {
            MessageDB messageDB = new MessageDB();
            messageDB.setUserId(AccountUtil.getUserId());
            messageDB.setMessageType(type);
            messageDB.setValue(gson.toJson(message));
            save = messageCache.saveMessage(type, messageDB);
        }
        return save;
    }

    /**
     * Same as saveViewMessages for index responses; deleteMessages and MessageIndexCallback pass
     * the message type as a string key.
     */
    boolean saveIndexMessages(String type, ResponseMessageIndex viewMessage) {
        boolean save = false;
        if (viewMessage != null) {
            MessageDB messageDB = new MessageDB();
            messageDB.setUserId(AccountUtil.getUserId());
            messageDB.setMessageType(type);
            messageDB.setValue(gson.toJson(viewMessage));
            save = messageCache.saveMessage(type, messageDB);
        }
        return save;
    }

    /**
     * Key "5" is fixed, so it must match the type passed to getCachedPayMessages.
     */
    boolean savePayMessages(ResponsePayMessage payMessage) {
        boolean save = false;
        if (payMessage != null) {
            MessageDB messageDB = new MessageDB();
            messageDB.setUserId(AccountUtil.getUserId());
            messageDB.setMessageType("5");
            messageDB.setValue(gson.toJson(payMessage));
            save = messageCache.saveMessage("5", messageDB);
        }
        return save;
    }

    /**
     * Key "1" is fixed; getCachedDingpanMessages(1) reads it back.
     */
    boolean saveDingpanMessages(RepsonseDingpanMessage dingpanMessage) {
        boolean save = false;
        if (dingpanMessage != null) {
            MessageDB messageDB = new MessageDB();
            messageDB.setUserId(AccountUtil.getUserId());
            messageDB.setMessageType("1");
            messageDB.setValue(gson.toJson(dingpanMessage));
            save = messageCache.saveMessage("1", messageDB);
        }
        return save;
    }
}
