/*
 * Handles a collected topic's menu button. It reads the row position stored as the view's tag by
 * CollectTopicAdapter.convert and opens the menu for that topic, but only when the topic's isClick
 * flag is set.
 */
package com.norralix.app.articles.adapter;

import android.view.View;

class CollectMenuClickListener implements View.OnClickListener {
    final CollectTopicAdapter owner;

    CollectMenuClickListener(CollectTopicAdapter collectTopicAdapter) {
        this.owner = collectTopicAdapter;
    }

    @Override
    public void onClick(View view) {
        int position = ((Integer) view.getTag()).intValue();
        if (this.owner.datas.get(position).isClick()) {
            this.owner.showMenu(view, this.owner.datas.get(position));
        }
    }
}
