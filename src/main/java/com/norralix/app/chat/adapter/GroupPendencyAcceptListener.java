/*
 * Click handler for a group request's agree label. It accepts the captured TIMGroupPendencyItem,
 * passing null as the first argument. It keeps the adapter and row position so
 * GroupPendencyAcceptCallback can update that row.
 */
package com.norralix.app.chat.adapter;

import android.view.View;

import com.tencent.imsdk.ext.group.TIMGroupPendencyItem;

class GroupPendencyAcceptListener implements View.OnClickListener {

    final GroupPendencyAdapter adapter;
    final TIMGroupPendencyItem item;
    final int position;

    GroupPendencyAcceptListener(GroupPendencyAdapter adapter, TIMGroupPendencyItem item, int position){
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }
    @Override
    public void onClick(View view) {
        item.accept(null, new GroupPendencyAcceptCallback(this));
    }
}
