/*
 * Presenter for the message list. loadData fetches the list from MessageListModel,
 * MessageListCallback shows it, and releaseResources releases the model.
 */
package com.norralix.app.mvp.Presenter.PresenterImpl;

import android.os.Bundle;

import com.norralix.app.mvp.BaseMvp.BaseCallBackListener;
import com.norralix.app.mvp.BaseMvp.TaskDetailContract;
import com.norralix.app.mvp.Model.MessageListModel;
import com.norralix.app.network.mode.response.Notification;

public class MessagePresentImpl extends TaskDetailContract.MessagePresenter {


    private MessageListModel model;

    public MessagePresentImpl(TaskDetailContract.MessageView view) {
        attachView(view);
        // Built in the constructor, so loadData and releaseResources can run before
        // onViewAttached.
        model = new MessageListModel();
    }

    @Override
    public void onViewAttached() {

    }

    @Override
    public void releaseResources() {
    // Hands cleanup to the model, whose release is defined elsewhere.
    model.release();
    }

    @Override
    public void loadData() {
        model.fetchMessageList(new MessageListCallback(this));
    }

    @Override
    public void restoreState(Bundle savedState) {

    }

    /**
     * Listener type that adds onNotifications to the base listener. It carries two Notification
     * objects, two int values and two digest strings in one call.
     */
    public interface MessageCallBack extends BaseCallBackListener{
        void onNotifications(Notification message, Notification notification, int push, int sys, String digestPush, String digestSys);
    }


}
