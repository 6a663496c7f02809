/*
 * Presenter for in-app message detail. Each public load method calls one MessageModel fetch and
 * passes a dedicated callback class, and that callback pushes the result to the view. Deletion
 * differs: its listener comes from the caller, so its result goes to the caller rather than to the
 * view.
 */
package com.norralix.app.mvp.Presenter.PresenterImpl;

import android.os.Bundle;

import com.norralix.app.mvp.BaseMvp.BaseCallBackListener;
import com.norralix.app.mvp.BaseMvp.TaskDetailContract;
import com.norralix.app.mvp.Model.MessageModel;
import com.norralix.app.network.mode.response.BaseDelMessage;

import java.util.List;

/**
 * 站内信presenter层
 */

public class MessageDetailPresenterImpl extends TaskDetailContract.MessageDetailPresenter {

    private MessageModel detailModel;
    private int messageType;

    public MessageDetailPresenterImpl(TaskDetailContract.MessageDetailView detailView) {
        attachView(detailView);
        // The model is created in the constructor, so every method can use it straight away.
        detailModel = new MessageModel();
    }

    @Override
    public void onViewAttached() {

    }

    @Override
    public void releaseResources() {
    }

    @Override
    public void loadData() {

    }

    /**
     * Forwards the list and type to the model. The outcome goes only to the given listener, and
     * the view is not updated here.
     */
    public void deleteMessages(List<BaseDelMessage> delMessages, int messageType, BaseCallBackListener listener) {
        detailModel.deleteMessages(delMessages,messageType,listener);
    }

    @Override
    public void restoreState(Bundle savedState) {

    }

    @Override
    public void onMessageSelected(int messageType) {
        // Type 1 fetches the dingpan list, which has its own callback and response type. Every
        // other type is passed on to fetchViewMessages.
        if (messageType == 1){
            detailModel.fetchDingpanMessages(new DingpanMessageCallback(this));
        }else {
            detailModel.fetchViewMessages(messageType,new MessageDetailCallback(this));
        }
    }

    @Override
    public void loadMessages(){
        // loadMessages fetches pay messages, and PayMessageCallback hands them to the view.
        detailModel.fetchPayMessages(new PayMessageCallback(this));
    }

    @Override
    public void loadMessageDetail(int messageType){
        // loadMessageDetail fetches index messages for the given type, and MessageIndexCallback
        // hands them to the view.
        detailModel.fetchIndexMessages(messageType,new MessageIndexCallback(this));
    }
}
