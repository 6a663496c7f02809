/*
 * Shows the message center as a RecyclerView with one row per message type. The rows come from a
 * presenter's list and are then patched with a friend-request reminder row (type 8) and a chat
 * summary row (type 2), which is built from Tencent IM conversations. onCreate creates the
 * conversation list and the IM presenters and starts loading conversations, and onResume asks the
 * message presenter for rows. Presenter callbacks and EventBus events then edit the shared
 * conversations list and the adapter data, re-sorting both. Tapping a row opens a screen chosen by
 * the row's type.
 */
package com.norralix.app.mvp.View.ViewImpl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norralix.app.R;
import com.norralix.app.adapter.MessageAdapter;
import com.norralix.app.base.BaseStatusBarActivity;
import com.norralix.app.chat.tencentim.presenter.ConversationListPresenter;
import com.norralix.app.chat.tencentim.presenter.FriendshipPresenter;
import com.norralix.app.chat.tencentim.presenter.GroupManagePresenter;
import com.norralix.app.chat.tencentim.model.ConversationItem;
import com.norralix.app.chat.tencentim.model.ConversationEntry;
import com.norralix.app.chat.tencentim.model.FriendRequestSummary;
import com.norralix.app.chat.tencentim.model.FriendshipManager;
import com.norralix.app.chat.tencentim.model.GroupPendencyEntry;
import com.norralix.app.chat.tencentim.model.MessageConverter;
import com.norralix.app.chat.tencentim.model.SystemConversationItem;
import com.norralix.app.chat.tencentim.viewfeatures.ConversationView;
import com.norralix.app.chat.tencentim.viewfeatures.FriendshipMessageView;
import com.norralix.app.chat.tencentim.viewfeatures.GroupManageMessageView;
import com.norralix.app.chat.ui.InteractAtListActivity;
import com.norralix.app.chat.ui.InteractCommentListActivity;
import com.norralix.app.chat.ui.InteractLikeListActivity;
import com.norralix.app.chat.ui.NotificationActivity;
import com.norralix.app.event.EventLabels;
import com.norralix.app.event.EventType;
import com.norralix.app.message.ChatMessageActivity;
import com.norralix.app.mvp.BaseMvp.TaskDetailContract;
import com.norralix.app.mvp.Presenter.PresenterImpl.MessagePresentImpl;
import com.norralix.app.network.mode.response.ResponseMessage;
import com.norralix.app.search.SearchActivity1;
import com.norralix.app.storage.StorageManager;
import com.norralix.app.util.ControlUtil;
import com.norralix.app.util.TimeUtil;
import com.norralix.app.widget.MyPtrClassicFrameLayout;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.ext.group.TIMGroupCacheInfo;
import com.tencent.imsdk.ext.group.TIMGroupPendencyItem;
import com.tencent.imsdk.ext.message.TIMConversationExt;
import com.tencent.imsdk.ext.message.TIMManagerExt;
import com.tencent.imsdk.ext.sns.TIMFriendFutureItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 消息中心界面
 * 到消息的跳转见openMessageSection()
 */

public class MessageActivityImp extends BaseStatusBarActivity implements ConversationView, FriendshipMessageView, GroupManageMessageView, TaskDetailContract.MessageView {


    @BindView(R.id.rv_message)
    RecyclerView rvMessage;

    @BindView(R.id.bt_plant_hot_back)
    ImageView btPlantHotBack;

    @BindView(R.id.board_name)
    TextView boardName;

    @BindView(R.id.golden_stock_search)
    ImageView goldenStockSearch;


    /**
     * Looked up by id in bindViews instead of by annotation; it must be set before initMessageList
     * attaches the refresh handler.
     */
    MyPtrClassicFrameLayout refreshLayout;

    TaskDetailContract.MessagePresenter presenter;
    private MessageAdapter adapter;
    private FriendRequestSummary friendshipItem;
    int pendingCount;

    private GroupManagePresenter systemPresenter;
    private GroupPendencyEntry groupPendencyItem;
    /**
     * Conversation and group-pendency entries behind the chat summary row. It is re-sorted after
     * each change, and its first element supplies the row's name, last message, and time.
     */
    private List<ConversationItem> conversations;

    private FriendshipPresenter conversationPresenter;
    private ConversationListPresenter conversationListPresenter;

    /**
     * Flipped on every showMessages call and passed to onRefreshToggled. Because it starts true,
     * the first call passes false.
     */
    private boolean refreshFlag = true;
    int count;

    Integer[] messageTypeOrder = {11, 1, 3, 10, 4, 5, 2, 8, 6, 7, 9};

    /**
     * Arrays.asList gives a fixed-size view of the array, so its values are copied into an
     * ArrayList that keeps the same order and can be changed.
     */
    ArrayList<Integer> orderedTypes = new ArrayList<>(Arrays.asList(messageTypeOrder));


    /**
     * The "from" extra is read back in trackSource() and stored only when it is non-empty.
     */
    public static void start(Activity activity, String e) {
        Intent intent = new Intent(activity, MessageActivityImp.class);
        intent.putExtra("from", e);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ControlUtil.setWhiteTheme(this);
        setContentView(R.layout.activity_message_imp);
        // Must follow setContentView so the annotated fields are resolved against this layout.
        ButterKnife.bind(this);
        // Needed for the @Subscribe handlers below; onDestroy undoes it.
        EventBus.getDefault().register(this);
        bindViews();
        // Created before the presenters, because their view callbacks add to and read from this
        // list.
        conversations = new ArrayList<>();
        FriendshipManager.getInstance().setSummaries(conversations);
        conversationPresenter = new FriendshipPresenter(this);
        conversationListPresenter = new ConversationListPresenter(this);
        systemPresenter = new GroupManagePresenter(this);
        // Loading starts before initMessageList creates the adapter. Any row update that runs
        // before then returns early on the null adapter, and showMessages rebuilds the rows later.
        conversationListPresenter.loadConversations();


        initMessageList();
        trackSource();
    }

    public void trackSource() {
        String value = getIntent().getStringExtra("from");
        if (!TextUtils.isEmpty(value)) {
            // Records a click under a fixed key, using the caller's label as the value.
            StorageManager.getInstance().trackClickInfo("sy_xxzx", value);
        }

    }

    private void bindViews() {

        refreshLayout = (MyPtrClassicFrameLayout) findViewById(R.id.ptr_layout);
    }

    /**
     * 初始化消息列表
     */
    private void initMessageList() {
        // presenter must be created here, because onResume calls loadData on it right after
        // onCreate.
        refreshLayout.setPtrHandler(new MessageRefreshHandler(this));
        presenter = new MessagePresentImpl(this);
        conversationPresenter = new FriendshipPresenter(this);
        adapter = new MessageAdapter(R.layout.message_item);
        adapter.setOnItemClickListener(new MessageItemClickListener(this));
        rvMessage.setLayoutManager(new NonScrollingLayoutManager(this, getActivityContext()));
        rvMessage.setAdapter(adapter);

    }


    /**
     * Types 2, 6, 7, 8 and 9 each get their own activity and click label inside the switch, and
     * every other type opens MessageDetailActivityImp. For example, msgType 3 falls to default,
     * gets extra type=3, and is tracked as "大盘消息" by the checks below. Types 10 and 11 open the
     * detail screen with no click record.
     */
    void openMessageSection(int msgType) {
        Intent intent = new Intent();
        switch (msgType) {
            case 2:/*聊天记录*/
                intent = new Intent(this, ChatMessageActivity.class);
                StorageManager.getInstance().trackClickInfo("xxzx_cell", "聊天记录");
                break;
            case 6:/*所有评论*/
                intent = new Intent(this, InteractCommentListActivity.class);
                StorageManager.getInstance().trackClickInfo("xxzx_cell", "所有评论");
                break;
            case 7:/*点赞我的*/
                intent = new Intent(this, InteractLikeListActivity.class);
                StorageManager.getInstance().trackClickInfo("xxzx_cell", "点赞我的");
                break;
            case 8:/*通知提醒*/
                intent = new Intent(this, NotificationActivity.class);
                StorageManager.getInstance().trackClickInfo("xxzx_cell", "通知提醒");
                break;

            case 9:/*所有@*/
                intent = new Intent(this, InteractAtListActivity.class);
                StorageManager.getInstance().trackClickInfo("xxzx_cell", "所有@我");
                break;
            default:
                intent = new Intent(this, MessageDetailActivityImp.class);
                break;
        }
        // Every target screen receives the type code, including the screens dedicated to one type.
        intent.putExtra("type", msgType);
        if (msgType == 1) {
            StorageManager.getInstance().trackClickInfo("xxzx_cell", "盯盘精灵");
        }
        if (msgType == 3) {
            StorageManager.getInstance().trackClickInfo("xxzx_cell", "大盘消息");
        }
        if (msgType == 4) {
            StorageManager.getInstance().trackClickInfo("xxzx_cell", "咨询提醒");
        }
        if (msgType == 5) {
            StorageManager.getInstance().trackClickInfo("xxzx_cell", "支付记录");
        }
        startActivityForResult(intent, 200);
    }

    @Override
    public void showMessages(List<ResponseMessage.MessageList.MessageItem> messageList) {


        refreshLayout.refreshComplete();
        // setNewData replaces the whole row list, which drops any reminder or chat row added
        // earlier, so both rows are rebuilt right after.
        this.adapter.setNewData(messageList);

        updateReminderItem();
        // With no conversations, the chat row reads "暂无聊天记录" with an empty time and 0 unread.
        // Otherwise it shows "name:summary" for conversations.get(0), with its time and the unread
        // total.
        updateInteractItem(conversations.size() <= 0 ? new ResponseMessage.MessageList.MessageItem("暂无聊天记录", "", 0) : new ResponseMessage.MessageList.MessageItem(conversations.get(0).getName() + ":" + conversations.get(0).getLastMessageSummary(),
                TimeUtil.getTimeStr(conversations.get(0).getLastMessageTime()), (int) getTotalUnread()));
        refreshFlag = !refreshFlag;
        onRefreshToggled(refreshFlag);

    }


    public void onRefreshToggled(boolean isRefreshing) {
    }

    @OnClick({R.id.bt_plant_hot_back, R.id.golden_stock_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_plant_hot_back:
                finish();
                break;
            case R.id.golden_stock_search:
                SearchActivity1.launch(MessageActivityImp.this, 0, "消息中心");

                break;
            default:
                break;
        }
    }

    @Override
    public Context getContext2() {
        return this;
    }

    @Override
    public void showFriendRequest(TIMFriendFutureItem requestItem, long timestamp) {


        // Only one FriendRequestSummary is kept: it is created on the first call and updated in
        // place after that.
        if (friendshipItem == null) {
            friendshipItem = new FriendRequestSummary(requestItem);

        } else {
            friendshipItem.setFriendRequest(requestItem);
        }

        friendshipItem.setTimestamp(timestamp);
        updateReminderItem();

    }

    /**
     * Returns without changes until both the adapter and a friend request exist. Only the first
     * type 8 row is removed, so each call replaces the reminder instead of appending another. The
     * new row is then added and the list is re-sorted with MessageTypeOrderComparator before
     * redrawing.
     */
    private void updateReminderItem() {
        if (adapter == null || friendshipItem == null) {
            return;
        }
        ResponseMessage.MessageList.MessageItem item = new ResponseMessage.MessageList.MessageItem();
        item.setReminder((int) friendshipItem.getTimestamp());
        item.setDate(TimeUtil.formatStr(friendshipItem.getAddTime(), TimeUtil.PATTERN9));
        item.setType(8);
        // An empty summary text is shown as the placeholder "暂无通知提醒消息" instead.
        if (friendshipItem.getSummaryText().equals("")) {
            item.setContent("暂无通知提醒消息");
        } else {
            item.setContent(friendshipItem.getSummaryText());
        }
        for (Iterator<ResponseMessage.MessageList.MessageItem> iter = this.adapter.getData().iterator(); iter.hasNext(); ) {
            ResponseMessage.MessageList.MessageItem existing = iter.next();
            if (existing.getType() == 8) {
                iter.remove();
                break;
            }
        }
        this.adapter.getData().add(item);
        Collections.sort(adapter.getData(), new MessageTypeOrderComparator(this));
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showFriendRequests(List<TIMFriendFutureItem> summaries) {
        // The passed list is not used; only the latest request is fetched.
        conversationPresenter.loadLatestFriendRequest();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reloads rows every time the screen comes back to the foreground, for example after a
        // screen opened by openMessageSection closes.
        presenter.loadData();
    }

    /**
     * Replaces the first type 2 row with e, forcing e's type to 2 whatever it was built with, then
     * re-sorts with MessageTypeIndexComparator. showMessages, removeConversation,
     * showGroupRequest, updateLastMessage and the two EventBus handlers all end here.
     */
    public void updateInteractItem(ResponseMessage.MessageList.MessageItem e) {
        if (adapter == null) {
            return;
        }
        for (Iterator<ResponseMessage.MessageList.MessageItem> iter = this.adapter.getData().iterator(); iter.hasNext(); ) {
            ResponseMessage.MessageList.MessageItem existing = iter.next();
            if (existing.getType() == 2) {
                iter.remove();
                break;
            }
        }
        e.setType(2);
        this.adapter.getData().add(e);
        Collections.sort(adapter.getData(), new MessageTypeIndexComparator(this));
        adapter.notifyDataSetChanged();
    }

    /**
     * Sums the unread counts over conversations. For example, entries with 3 and 2 unread give 5,
     * which callers cast to int for the row. An empty list gives 0.
     */
    final long getTotalUnread() {
        long sum = 0L;
        for (ConversationItem summary : conversations) {
            sum += summary.getUnreadNum();
        }
        return sum;

    }


    @Override
    protected void onDestroy() {

        // Pairs with the registration in onCreate.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void upDateConversation1(EventLabels eventLabels) {
        // Removes only the first entry whose identify equals this value and skips entries with a
        // null identify; the chat row is then rebuilt.
        String conversationId = eventLabels.getFirstValue();

        for (Iterator<ConversationItem> iterator = conversations.iterator(); iterator.hasNext(); ) {
            ConversationItem summary = iterator.next();
            if (summary.getIdentify() != null && summary.getIdentify().equals(conversationId)) {
                iterator.remove();
                break;
            }
        }
        updateInteractItem(conversations.size() <= 0 ? new ResponseMessage.MessageList.MessageItem("暂无聊天记录", "", 0) : new ResponseMessage.MessageList.MessageItem(conversations.get(0).getName() + ":" + conversations.get(0).getLastMessageSummary(),
                TimeUtil.getTimeStr(conversations.get(0).getLastMessageTime()), (int) getTotalUnread()));
    }

    @Subscribe
    public void upDateMessgae(EventType eventType) {
        switch (eventType) {
            case MESSAGEREAD:
                // Acts only while resumed. Otherwise the next onResume reloads the rows, and
                // showMessages rebuilds the chat row.
                if (resumed) {

                    presenter.loadData();
                    updateInteractItem(conversations.size() <= 0 ? new ResponseMessage.MessageList.MessageItem("暂无聊天记录", "", 0) : new ResponseMessage.MessageList.MessageItem(conversations.get(0).getName() + ":" + conversations.get(0).getLastMessageSummary(),
                            TimeUtil.getTimeStr(conversations.get(0).getLastMessageTime()), (int) getTotalUnread()));
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void showConversations(List<TIMConversation> conversations) {
        this.conversations.clear();
        int countUnread = 0;
        for (TIMConversation conversation : conversations) {
            TIMConversationExt conversationExt = new TIMConversationExt(conversation);
            switch (conversation.getType()) {
                case C2C:
                    // 有好友列表时只保留好友的单聊会话
                    if (FriendshipManager.getInstance().getFriends().size() > 0) {
                        if (FriendshipManager.getInstance().isFriend(conversation.getPeer())) {
                            this.conversations.add(new ConversationEntry(conversation));
                            countUnread += conversationExt.getUnreadMessageNum();
                        }
                    } else {
                        this.conversations.add(new ConversationEntry(conversation));
                        countUnread += conversationExt.getUnreadMessageNum();
                    }
                    break;
                case Group:
                    if (conversation.getPeer().startsWith("@TGS#")) {
                        this.conversations.add(new ConversationEntry(conversation));
                        countUnread += conversationExt.getUnreadMessageNum();
                    }

                    break;
                default:
                    break;
            }
        }

        conversationPresenter.loadLatestFriendRequest();
        systemPresenter.loadGroupManageLastMessage();
        Collections.sort(this.conversations);
    }

    @Override
    public void updateLastMessage(TIMMessage message) {
        if (message == null) {
            return;
        }
        // System-conversation messages never enter the list; they only reload the latest group
        // management message.
        if (message.getConversation().getType() == TIMConversationType.System) {
            systemPresenter.loadGroupManageLastMessage();
            return;
        }

        // Messages that convert to a SystemConversationItem are dropped.
        if (MessageConverter.convert(message) instanceof SystemConversationItem) {
            return;
        }
        // The fresh entry is used only for comparison. If the list already holds an equal entry,
        // that instance is kept and taken out, so it is added back exactly once after the filters
        // below.
        ConversationEntry conversation = new ConversationEntry(message.getConversation());
        Iterator<ConversationItem> iterator = conversations.iterator();
        while (iterator.hasNext()) {
            ConversationItem listItem = iterator.next();
            if (conversation.equals(listItem)) {
                conversation = (ConversationEntry) listItem;
                iterator.remove();
                break;
            }
        }


        // This check and the ones below return without adding the entry back, so an entry taken
        // out above stays out of the list.
        if (conversation.getName().equals("(NULL_SID)")) {

            return;
        }

        if (conversation.getType() == TIMConversationType.Group && !conversation.getIdentify().startsWith("@TGS#")) {
            return;
        }
        // Uses the same friend filter as showConversations: non-friend C2C chats are dropped only
        // when the friend list is non-empty.
        if (conversation.getType() == TIMConversationType.C2C && FriendshipManager.getInstance().getFriends().size() > 0) {
            if (!FriendshipManager.getInstance().isFriend(conversation.getIdentify())) {

                return;
            }
            conversation.setLastMessage(MessageConverter.convert(message));
            conversations.add(conversation);
        } else {
            conversation.setLastMessage(MessageConverter.convert(message));
            conversations.add(conversation);
        }
        // After sorting, whichever entry sorts first sits at index 0, and the chat row below shows
        // that entry.
        Collections.sort(conversations);
        updateInteractItem(conversations.size() <= 0 ? new ResponseMessage.MessageList.MessageItem("暂无聊天记录", "", 0) : new ResponseMessage.MessageList.MessageItem(conversations.get(0).getName() + ":" + conversations.get(0).getLastMessageSummary(),
                TimeUtil.getTimeStr(conversations.get(0).getLastMessageTime()), (int) getTotalUnread()));

    }


    @Override
    public void refreshList() {
        // Reloads only the latest friend request; the conversation list is left unchanged.
        conversationPresenter.loadLatestFriendRequest();
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void removeConversation(String id) {
        // Uses the same first-match removal as upDateConversation1, but with the id supplied by
        // the caller.
        for (Iterator<ConversationItem> iterator = conversations.iterator(); iterator.hasNext(); ) {
            ConversationItem summary = iterator.next();
            if (summary.getIdentify() != null && summary.getIdentify().equals(id)) {
                iterator.remove();
                break;
            }
        }
        updateInteractItem(conversations.size() <= 0 ? new ResponseMessage.MessageList.MessageItem("暂无聊天记录", "", 0) : new ResponseMessage.MessageList.MessageItem(conversations.get(0).getName() + ":" + conversations.get(0).getLastMessageSummary(),
                TimeUtil.getTimeStr(conversations.get(0).getLastMessageTime()), (int) getTotalUnread()));
    }


    @Override
    public void showGroupRequest(TIMGroupPendencyItem requestItem, long timestamp) {

        // Only one GroupPendencyEntry is kept in conversations: the first call creates and adds
        // it, and later calls update it in place, so repeated requests add no duplicates.
        if (groupPendencyItem == null) {
            groupPendencyItem = new GroupPendencyEntry(requestItem);
            conversations.add(groupPendencyItem);
        } else {
            groupPendencyItem.setPendencyItem(requestItem);
        }
        groupPendencyItem.setUnreadCount(timestamp);
        Collections.sort(conversations);
        updateInteractItem(conversations.size() <= 0 ? new ResponseMessage.MessageList.MessageItem("暂无聊天记录", "", 0) : new ResponseMessage.MessageList.MessageItem(conversations.get(0).getName() + ":" + conversations.get(0).getLastMessageSummary(),
                TimeUtil.getTimeStr(conversations.get(0).getLastMessageTime()), (int) getTotalUnread()));

    }

    @Override
    public void showGroupRequests(List<TIMGroupPendencyItem> summaries) {

    }

    @Override
    public void showGroupInfo(TIMGroupCacheInfo info) {
        // info is not used. The method takes the first conversation in the SDK list and requests
        // one message from it, passing null as the starting message and handing the result to
        // TimMessageCallback. With an empty list, nothing is requested.
        List<TIMConversation> conversations = TIMManagerExt.getInstance().getConversationList();
        if (conversations.size() > 0) {
            TIMConversation message = conversations.get(0);
            TIMConversationExt conversationExt = new TIMConversationExt(message);
            conversationExt.getMessage(1, null, new TimMessageCallback(this));

        }
    }

}
