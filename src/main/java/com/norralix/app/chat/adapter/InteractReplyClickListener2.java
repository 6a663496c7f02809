/*
 * Handles a tap on "reply": reads the Interact from the view's plain tag, where convert put it,
 * and passes it to the adapter's openReplyEditor.
 */
package com.norralix.app.chat.adapter;

import android.view.View;

import com.norralix.app.network.mode.response.Interact;

/**
 * 点击“回复”，打开回复编辑页
 */

class InteractReplyClickListener2 implements View.OnClickListener {

    final InteractAdapter adapter;

    InteractReplyClickListener2(InteractAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        Interact interact = (Interact) v.getTag();
        adapter.openReplyEditor(interact);
    }
}
