/*
 * Lists pending group requests: onCreate asks GroupManagePresenter for them, passing pageSize
 * (20), and showGroupRequests wraps each returned TIMGroupPendencyItem in a GroupPendency and
 * appends it to the list the adapter shows.
 */
package com.norralix.app.chat.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;

import com.norralix.app.R;
import com.norralix.app.chat.adapter.GroupPendencyAdapter;
import com.norralix.app.chat.tencentim.model.GroupPendency;
import com.norralix.app.chat.tencentim.presenter.GroupManagePresenter;
import com.norralix.app.chat.tencentim.viewfeatures.GroupManageMessageView;
import com.tencent.imsdk.ext.group.TIMGroupPendencyItem;

import java.util.ArrayList;
import java.util.List;

public class GroupManageMessageActivity extends Activity implements GroupManageMessageView{

    private final String tag = "GroupManageMessageActivity";
    /**
     * Shared with the adapter, so filling it and calling notifyDataSetChanged is enough to refresh
     * the view.
     */
    private List<GroupPendency> items = new ArrayList<>();
    private ListView listView;
    private GroupPendencyAdapter adapter;
    private GroupManagePresenter presenter;
    private final int pageSize = 20;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_manage_message);
        presenter = new GroupManagePresenter(this);
        presenter.getGroupManageMessage(pageSize);
        listView = (ListView) findViewById(R.id.list);
        adapter = new GroupPendencyAdapter(this, R.layout.item_three_line, items);
        listView.setAdapter(adapter);
    }

    @Override
    public void showGroupRequest(TIMGroupPendencyItem pendency, long unReadCount) {

    }

    @Override
    public void showGroupRequests(List<TIMGroupPendencyItem> items) {
        // Results are appended rather than replacing what is there, so every call adds its batch
        // to the end of the shown list.
        List<GroupPendency> pendencies = new ArrayList<>();
        for (TIMGroupPendencyItem item : items){
            pendencies.add(new GroupPendency(item));
        }
        this.items.addAll(pendencies);
        adapter.notifyDataSetChanged();
    }
}
