/*
 * Observes three notifiers from construction until stop and turns their notices into list updates.
 * A ChatConfigHelper notice carries either a new message, which updates one row, or anything else,
 * which redraws the list. ChatManager notices carry a group change event, and any ImConfigHelper
 * notice reloads all conversations.
 */
package com.norralix.app.chat.tencentim.presenter;

import com.norralix.app.chat.tencentim.event.ChatConfigHelper;
import com.norralix.app.chat.tencentim.event.ChatManager;
import com.norralix.app.chat.tencentim.event.ImConfigHelper;
import com.norralix.app.chat.tencentim.viewfeatures.ConversationView;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.ext.group.TIMGroupCacheInfo;
import com.tencent.imsdk.ext.message.TIMManagerExt;

import java.util.Observable;
import java.util.Observer;

/**
 * 会话列表：加载全部会话，并把新消息、群资料变化和同步完成转给界面
 */
public class ConversationListPresenter implements Observer {

    private final ConversationView view;

    public ConversationListPresenter(ConversationView view) {
        this.view = view;
        ChatConfigHelper.getInstance().addObserver(this);
        ChatManager.getInstance().addObserver(this);
        ImConfigHelper.getInstance().addObserver(this);
    }

    public void loadConversations() {
        view.showConversations(TIMManagerExt.getInstance().getConversationList());
    }

    public void stop() {
        ChatConfigHelper.getInstance().deleteObserver(this);
        ChatManager.getInstance().deleteObserver(this);
        ImConfigHelper.getInstance().deleteObserver(this);
    }

    @Override
    public void update(Observable observable, Object data) {
        if (observable instanceof ChatConfigHelper) {
            if (data instanceof TIMMessage) {
                view.updateLastMessage((TIMMessage) data);
            } else {
                view.refreshList();
            }
        } else if (observable instanceof ChatManager) {
            // Expects every ChatManager notice to carry a GroupChangeEvent; other data makes the
            // cast throw, and null makes reading event.data throw.
            ChatManager.GroupChangeEvent event = (ChatManager.GroupChangeEvent) data;
            // Cached group info updates that group's row; any other event payload redraws the
            // whole list.
            if (event.data instanceof TIMGroupCacheInfo) {
                view.showGroupInfo((TIMGroupCacheInfo) event.data);
            } else {
                view.refreshList();
            }
        } else if (observable instanceof ImConfigHelper) {
            loadConversations();
        }
    }
}
