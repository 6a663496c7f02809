package com.norralix.app.chat.adapter;

import android.view.View;

import com.norralix.app.network.mode.response.Interact;

/**
 * 点击“回复”，打开回复编辑页
 */

class InteractReplyClickListener2 implements View.OnClickListener {

    final InteractAdapter holder;

    InteractReplyClickListener2(InteractAdapter holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The plain tag holds the Interact bound in InteractAdapter.convert.
        Interact interact = (Interact) v.getTag();
        holder.openReplyEditor(interact);
    }
}
