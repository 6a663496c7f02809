/*
 * Thin subclass of ContactListAdapter2 that uses its three-argument constructor. As a result, rows
 * are always checkable, and friends in the excluded list show the unavailable check icon instead
 * of their selection state.
 */
package com.norralix.app.chat.adapter;

import android.content.Context;

import com.norralix.app.chat.tencentim.model.FriendProfile;

import java.util.List;

public class ChatContactAdapter extends ContactListAdapter2 {
    private List<FriendProfile> items;
    private List<FriendProfile> excluded;
    private Context context;

    public ChatContactAdapter(Context context, List<FriendProfile> items, List<FriendProfile> excluded) {
        super(context, items, excluded);
        this.items = items;
        this.context = context;
        this.excluded = excluded;
    }

}
