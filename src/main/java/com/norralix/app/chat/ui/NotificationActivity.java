/*
 * Lists incoming friend requests. onCreate wires the list, adapter and presenter, then asks the
 * presenter for the latest request and for the full list; the full list arrives through
 * showFriendRequests. There each item becomes a FriendRequest, the first item's add time is sent
 * back as the read mark, and the empty view is toggled. A result for request code 100 then marks
 * the row at selectedIndex as decided or removes it.
 */
package com.norralix.app.chat.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.norralix.app.R;
import com.norralix.app.base.BaseStatusBarActivity;
import com.norralix.app.chat.adapter.FriendRequestAdapter;
import com.norralix.app.chat.tencentim.presenter.FriendshipPresenter;
import com.norralix.app.chat.tencentim.model.FriendRequest;
import com.norralix.app.chat.tencentim.viewfeatures.FriendshipMessageView;
import com.tencent.imsdk.ext.sns.TIMFriendFutureItem;
import com.tencent.imsdk.ext.sns.TIMFutureFriendType;

import java.util.ArrayList;
import java.util.List;

/**
 * 通知界面，目前实现好友关系链变更通知
 */
public class NotificationActivity extends BaseStatusBarActivity implements FriendshipMessageView {
    private ListView listView;
    private LinearLayout emptyView;
    private FriendRequestAdapter adapter;
    private FriendshipPresenter friendshipManager;
    /**
     * Package-visible; the adapter is built on this same list object, so changes need only
     * notifyDataSetChanged.
     */
    List<FriendRequest> friendRequests = new ArrayList<>();
    private final int requestCode = 100;
    /**
     * Index of the row whose handling result is awaited; onActivityResult ignores the result when
     * it is outside friendRequests.
     */
    int selectedIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);
        listView = (ListView) findViewById(R.id.lv_notification);
        emptyView = (LinearLayout) findViewById(R.id.ll_empty);
        adapter = new FriendRequestAdapter(this, R.layout.item_two_line, friendRequests, true);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new NotificationItemClickListener(this));
        friendshipManager = new FriendshipPresenter(this);
        friendshipManager.loadLatestFriendRequest();
        friendshipManager.loadFriendRequests();
    }

    @Override
    public void showFriendRequest(TIMFriendFutureItem item, long unReadCnt) {

    }

    @Override
    public void showFriendRequests(List<TIMFriendFutureItem> items) {
        // A null or empty list skips both adding and marking, but the empty view and the list are
        // still refreshed.
        if (items != null && items.size() != 0) {
            for (TIMFriendFutureItem item : items) {
                friendRequests.add(new FriendRequest(item));
            }
            friendshipManager.markFriendRequestsRead(items.get(0).getAddTime());
        }
        updateEmptyState();
        adapter.notifyDataSetChanged();
    }

    private void updateEmptyState() {
        if (friendRequests.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == this.requestCode && resultCode == RESULT_OK && selectedIndex >= 0 && selectedIndex < friendRequests.size()) {
            // A missing extra defaults to true. True keeps the row and sets it to the decided
            // type; false removes it, so with 3 requests and selectedIndex 1 a rejection leaves 2
            // rows.
            boolean operation = data.getBooleanExtra("operate", true);
            if (operation) {
                friendRequests.get(selectedIndex).setFriendType(TIMFutureFriendType.TIM_FUTURE_FRIEND_DECIDE_TYPE);
            } else {
                friendRequests.remove(selectedIndex);
            }
            adapter.notifyDataSetChanged();
        }
    }
}
