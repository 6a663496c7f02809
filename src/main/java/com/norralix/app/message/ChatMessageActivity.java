/*
 * Shows the user's chat conversations from the IM SDK, filtered by accept, sorted, and with an
 * empty-state view. The presenter loads the conversations and calls back through the
 * ConversationView methods: showConversations rebuilds the list, updateLastMessage moves one
 * conversation up to date, and refreshList re-sorts and redraws. One conversations list is shared
 * by the activity, the adapter and FriendshipManager. A tap opens the row's page. A long press
 * stores the row position as the list view's tag and then shows the delete sheet. The presenter is
 * stopped in onDestroy.
 */
package com.norralix.app.message;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.norralix.app.R;
import com.norralix.app.articles.ListDialog;
import com.norralix.app.base.BaseStatusBarActivity;
import com.norralix.app.chat.adapter.ConversationListAdapter;
import com.norralix.app.chat.tencentim.model.ConversationEntry;
import com.norralix.app.chat.tencentim.model.ConversationItem;
import com.norralix.app.chat.tencentim.model.FriendshipManager;
import com.norralix.app.chat.tencentim.model.MessageConverter;
import com.norralix.app.chat.tencentim.model.SystemConversationItem;
import com.norralix.app.chat.tencentim.presenter.ConversationListPresenter;
import com.norralix.app.chat.tencentim.viewfeatures.ConversationView;
import com.norralix.app.chat.ui.ConversationOptionsItemClickListener;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.ext.group.TIMGroupCacheInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 聊天记录：好友单聊和群聊的会话列表，点击进入聊天，长按删除会话
 */
public class ChatMessageActivity extends BaseStatusBarActivity implements ConversationView {

    public ListDialog actionSheetDialog;
    public ListView conversationList;
    /**
     * The same list object is handed to FriendshipManager and to the adapter, so it is only ever
     * cleared and refilled, never reassigned.
     */
    public List<ConversationItem> conversations = new ArrayList<>();
    public FriendshipManager conversationManager;
    public ConversationListAdapter adapter;
    private View emptyView;
    private ConversationListPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_message);
        conversationList = (ListView) findViewById(R.id.lv_conversation);
        emptyView = findViewById(R.id.ll_empty);
        conversationManager = FriendshipManager.getInstance();
        conversationManager.setSummaries(conversations);
        adapter = new ConversationListAdapter(this, R.layout.item_conversation, conversations);
        conversationList.setAdapter(adapter);
        conversationList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                conversations.get(position).openPage(ChatMessageActivity.this);
            }
        });
        ArrayList<String> options = new ArrayList<>();
        options.add(getString(R.string.conversation_del));
        actionSheetDialog = new ListDialog(this, options, true);
        actionSheetDialog.getListView().setOnItemClickListener(new ConversationOptionsItemClickListener(this));
        conversationList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // The position travels as the list view's tag, because the option listener was
                // built with the activity and not with a row.
                conversationList.setTag(position);
                actionSheetDialog.show();
                // Returning true consumes the long press, so the ordinary item click does not also
                // fire and open the chat.
                return true;
            }
        });
        presenter = new ConversationListPresenter(this);
        // Loading starts here; onResume then calls refreshList, which re-sorts whatever is already
        // in the list.
        presenter.loadConversations();
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshList();
    }

    @Override
    protected void onDestroy() {
        presenter.stop();
        super.onDestroy();
    }

    /**
     * 有好友列表时只保留好友的单聊；群聊只保留私有群（@TGS#）
     */
    boolean accept(TIMConversationType type, String peer) {
        // For one-to-one chats, every peer is accepted while the friend list is empty; otherwise
        // only friends are. For groups, only peers starting with "@TGS#" pass. Any other
        // conversation type is rejected.
        if (type == TIMConversationType.C2C) {
            return conversationManager.getFriends().isEmpty() || conversationManager.isFriend(peer);
        }
        return type == TIMConversationType.Group && peer.startsWith("@TGS#");
    }

    @Override
    public void showConversations(List<TIMConversation> list) {
        // Rebuilds the whole list on each call, so conversations that no longer pass accept
        // disappear.
        conversations.clear();
        for (TIMConversation conversation : list) {
            if (accept(conversation.getType(), conversation.getPeer())) {
                conversations.add(new ConversationEntry(conversation));
            }
        }
        refreshList();
    }

    @Override
    public void updateLastMessage(TIMMessage message) {
        TIMConversation from = message.getConversation();
        // Messages from rejected conversations, or ones that convert to a SystemConversationItem,
        // leave the list unchanged.
        if (!accept(from.getType(), from.getPeer()) || MessageConverter.convert(message) instanceof SystemConversationItem) {
            return;
        }
        ConversationEntry entry = new ConversationEntry(from);
        // A new entry is built, and remove drops an existing element only when ConversationEntry's
        // equals matches it.
        conversations.remove(entry);
        entry.setLastMessage(MessageConverter.convert(message));
        // Where the entry is added does not matter, because refreshList sorts the list right
        // after.
        conversations.add(entry);
        refreshList();
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void removeConversation(String identify) {
    }

    @Override
    public void refreshList() {
        // Sorts by ConversationItem's natural ordering before the adapter redraws, so every update
        // path also re-sorts.
        Collections.sort(conversations);
        adapter.notifyDataSetChanged();
        updateEmptyState();
    }

    @Override
    public void showGroupInfo(TIMGroupCacheInfo groupProfile) {
        // New group details only trigger a re-sort and redraw of the existing entries.
        refreshList();
    }

    public void updateEmptyState() {
        // The empty view is visible exactly when no conversation passed the filter.
        emptyView.setVisibility(conversations.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
