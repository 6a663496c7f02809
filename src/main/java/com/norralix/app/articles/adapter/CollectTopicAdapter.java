/*
 * TopicAdapter variant for the collection screen: rows render as in the base adapter, but each
 * row's delete button opens a popup whose entries depend on who posted the topic. For the current
 * user's own topic the popup holds only the cancel-collection entry. For other topics it reuses
 * the base menu with its first entry relabelled, and any other row reports the topic. Cancelling
 * calls the favorites API, and CollectCancelCallback updates the list and the empty layout.
 */
package com.norralix.app.articles.adapter;

import android.view.View;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseViewHolder;
import com.norralix.app.articles.fragment.CollectFragment;
import com.norralix.app.network.mode.response.Topic;
import com.norralix.app.util.DialogUtils;
import com.norralix.app.util.TextUtil;

import java.util.ArrayList;

public class CollectTopicAdapter extends TopicAdapter {
    CollectFragment fragment;
    RelativeLayout emptyLayout;
    private ArrayList<String> menuItems2 = new ArrayList<>();

    public CollectTopicAdapter(CollectFragment fragment, int mode, ArrayList<Topic> topics, int itemLayout2, RelativeLayout emptyLayout) {
        super(fragment.getHostActivity(), mode, topics, null, null, itemLayout2);
        this.fragment = fragment;
        this.emptyLayout = emptyLayout;
        menuItems2.add("取消收藏");
    }

    @Override
    protected void convert(BaseViewHolder helper, Topic topic) {
        super.convert(helper, topic);
        // The row's position is stored as the tag so CollectMenuClickListener can look the topic
        // up in datas.
        tv_delete_my.setTag(Integer.valueOf(position));
        tv_delete_my.setOnClickListener(new CollectMenuClickListener(this));
    }

    void showMenu(View view, Topic topic) {
        int[] xy = new int[2];
        view.getLocationOnScreen(xy);
        // Moves the popup 75 dp left of and 20 dp below the button's top-left corner on screen.
        xy[0] -= TextUtil.dpToPx(activity, 75.0f);
        xy[1] += TextUtil.dpToPx(activity, 20.0f);
        if (topic.getUser().getUserId() == currentUserId) {
            menuAdapter.setItems(menuItems2);
            // Gravity 0 means no gravity, so the x and y offsets are measured from the window's
            // top-left.
            popupWindow.showAtLocation(view, 0, xy[0], xy[1]);
            DialogUtils.setBackgroundAlpha(activity, 0.6f);
            pop_list.setOnItemClickListener(new CollectMenuCancelListener(this, topic));
            return;
        }
        // Overwrites entry 0 of the inherited menu list in place, so the relabelled entry stays in
        // that shared list afterwards.
        menuItems.set(0, "取消收藏");
        menuAdapter.setItems(menuItems);
        popupWindow.showAtLocation(view, 0, xy[0], xy[1]);
        DialogUtils.setBackgroundAlpha(activity, 0.6f);
        pop_list.setOnItemClickListener(new CollectMenuSelectListener(this, topic));
    }

    void deleteTopic(Topic topic) {
        // The topic stays in the list until the server confirms; CollectCancelCallback removes it
        // then.
        userApi.destroyFavorite(topic.getId()).enqueue(new CollectCancelCallback(this, topic));
    }
}
