/*
 * Shows the user's groups of type "Private" in a list and keeps it current from two sources:
 * EventBus EventLabels events and ChatManager observer notifications. onCreate reads the isShow
 * extra, binds the views, then initList loads the summaries from GroupManager and builds the
 * adapter over that same list. The add, update and remove handlers change groupList in place and
 * notify the adapter, then updateEmptyView shows or hides the empty view from the list size.
 * onDestroy unregisters from both sources.
 */
package com.norralix.app.chat.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.norralix.app.R;
import com.norralix.app.base.BaseActivity;
import com.norralix.app.chat.adapter.ProfileAdapter;
import com.norralix.app.chat.tencentim.event.ChatManager;
import com.norralix.app.chat.tencentim.model.GroupEntry;
import com.norralix.app.chat.tencentim.model.GroupManager;
import com.norralix.app.chat.tencentim.model.ProfileSummary;
import com.norralix.app.chat.widget.TemplateTitle;
import com.norralix.app.event.EventLabels;
import com.tencent.imsdk.ext.group.TIMGroupCacheInfo;

import java.util.Iterator;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class GroupListActivity extends BaseActivity
        implements View.OnClickListener, Observer {

    /**
     * Backing list of the current adapter; in-place edits must be followed by
     * notifyDataSetChanged, and upDateGroupList replaces both list and adapter together.
     */
    List<ProfileSummary> groupList;
    private ListView listView;
    private LinearLayout emptyView;
    private ProfileAdapter adapter;
    private boolean showAction;

    private final int requestCode = 0x123;

    /**
     * The isShow extra is read back in onCreate with a default of false and decides whether the
     * title's "more" action is live.
     */
    public static void start(Activity activity, boolean showAction) {
        Intent intent = new Intent(activity, GroupListActivity.class);
        intent.putExtra("isShow", showAction);
        activity.startActivity(intent);
    }

    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_list);
        setTheme(R.style.AppBaseThemeDark);
        // Registration is required for the @Subscribe method to receive events and is paired with
        // the unregister in onDestroy.
        EventBus.getDefault().register(this);
        showAction = getIntent().getBooleanExtra("isShow", false);
        initViews();
        initList();
    }

    private void initViews() {
        TemplateTitle title = (TemplateTitle) findViewById(R.id.my_group_title);
        // When the action is hidden, the "more" text is blanked and no listener is set, so the
        // txt_more branch of onClick cannot fire.
        if (!showAction) {
            title.setMoreTextContext("");
        } else {
            title.setMoreTextAction(this);
        }
        listView = (ListView) findViewById(R.id.lv_my_group);
        emptyView = (LinearLayout) findViewById(R.id.ll_empty);
    }

    /**
     * Must run after initViews, since updateEmptyView uses emptyView and the list needs listView.
     * Observer registration comes last so update never sees a null adapter.
     */
    private void initList() {
        groupList = GroupManager.getInstance().getProfileSummaries("Private");
        updateEmptyView();
        adapter = new ProfileAdapter(this, R.layout.activity_contact_list_item, groupList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new GroupListItemClickListener(this));
        //注册群变化通知
        ChatManager.getInstance().addObserver(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_more:
                // Opens group creation with type "Private", the same type this list filters on.
                Intent intent = new Intent(this, CreateGroupActivity.class);
                intent.putExtra("type", "Private");
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        ChatManager.getInstance().deleteObserver(this);
    }

    @Subscribe
    public void upDateGroupList(EventLabels event) {

        if (event != null) {
            // A second value of "true" means a full reload: a fresh list and a new adapter are set
            // on listView. Any other second value treats the first value as the identify of a
            // group to remove.
            if (event.getSecondValue().equals("true")) {
                groupList = GroupManager.getInstance().getProfileSummaries("Private");
                adapter = new ProfileAdapter(this, R.layout.activity_contact_list_item, groupList);
                listView.setAdapter(adapter);
                updateEmptyView();
            } else {
                removeGroup(event.getFirstValue());
                updateEmptyView();
            }
        }
    }


    @Override
    public void update(Observable observable, Object data) {
        // Notifications from other observables or with other payloads are ignored; the payload is
        // cast by event type, a TIMGroupCacheInfo for ADD and UPDATE and a group id String for
        // DEL, and any other type changes nothing.
        if (observable instanceof ChatManager && data instanceof ChatManager.GroupChangeEvent){
            ChatManager.GroupChangeEvent event = (ChatManager.GroupChangeEvent) data;
            switch (event.type){
                case ADD:
                    addGroup((TIMGroupCacheInfo) event.data);
                    updateEmptyView();
                    break;
                case UPDATE:
                    updateGroup((TIMGroupCacheInfo) event.data);
                    updateEmptyView();
                    break;
                case DEL:
                    removeGroup((String) event.data);
                    updateEmptyView();
                    break;
            }
        }
    }

    private void removeGroup(String identify) {
        // Linear scan that removes only the first entry whose identify matches, then stops; no
        // match leaves the list and the adapter untouched.
        Iterator<ProfileSummary> iterator = groupList.iterator();
        while (iterator.hasNext()){
            ProfileSummary summary = iterator.next();
            if (summary.getIdentify().equals(identify)){
                iterator.remove();
                adapter.notifyDataSetChanged();
                break;
            }
        }
    }

    private void addGroup(TIMGroupCacheInfo group) {
        if (group != null){
            // A null group or one of any type other than "Private" is ignored; accepted groups are
            // appended, so a new group shows up last.
            if (group.getGroupInfo().getGroupType().equals("Private")){
                GroupEntry entry = new GroupEntry(group);
                groupList.add(entry);
                adapter.notifyDataSetChanged();
            }
        }
    }

    private void updateGroup(TIMGroupCacheInfo group) {
        // Update is remove-then-add by group id, so an updated group moves to the end; one whose
        // type is no longer "Private" just drops out.
        removeGroup(group.getGroupInfo().getGroupId());
        addGroup(group);
    }

    private void updateEmptyView() {
        // A null list counts as empty, so the empty view is shown.
        if (groupList != null && groupList.size() != 0){
            emptyView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
