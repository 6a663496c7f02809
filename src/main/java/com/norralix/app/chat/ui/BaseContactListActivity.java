/*
 * Shared base for contact list screens. It binds a list, a title bar and a letter side bar, fills
 * the side bar with the distinct upper-case first letters of allContacts, and tracks which
 * profiles the user has ticked. Subclasses set adapter and allContacts, then call initListViews
 * and showContacts. showContacts also registers the activity as an observer of the
 * FriendshipManager singleton, so a notification from it redraws the list. Tapping the title bar's
 * more text returns the selected identifiers, both as a list and as a joined string, via
 * setResult, and onDestroy unregisters the observer and clears the selected flags.
 */
package com.norralix.app.chat.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.norralix.app.R;
import com.norralix.app.base.BaseStatusBarActivity;
import com.norralix.app.chat.adapter.ContactListAdapter2;
import com.norralix.app.chat.tencentim.model.FriendProfile;
import com.norralix.app.chat.tencentim.model.FriendshipManager;
import com.norralix.app.chat.widget.TemplateTitle;
import com.norralix.app.optional.bigdata.SectorSideBar;
import com.norralix.app.util.TextUtil;
import com.norralix.app.util.ToastUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * 联系人列表基类，目前实现了联系人列表的按首字母展示
 */
public class BaseContactListActivity extends BaseStatusBarActivity implements View.OnClickListener, AdapterView.OnItemClickListener, Observer {
    public static final String EXTRA_SELECTED = "param_selected";
    public static final String EXTRA_PATH = "param_path";

    protected TemplateTitle titleBar;//标题栏
    protected ListView listView;//listview

    protected SectorSideBar sideBar;//右侧索引条
    protected TextView dialogText;//用于放大显示正在定位的字母
    protected View emptyView;
    protected ContactListAdapter2 adapter;
    protected List<FriendProfile> allContacts;
    /**
     * Profiles ticked through toggleSelection, in tick order; onClick builds the result from it
     * and onDestroy resets each one's flag.
     */
    protected List<FriendProfile> selectedContacts = new ArrayList<>();
    protected List<String> selectedNames = new ArrayList<>();
    /**
     * onDestroy clears the selected flag on every entry here as well as on selectedContacts.
     */
    protected List<FriendProfile> pendingContacts = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Binds the list and side bar views. It must run before showContacts, which needs sideBar;
     * adapter and allContacts are set elsewhere.
     */
    protected void initListViews() {
        titleBar = (TemplateTitle) findViewById(R.id.contact_title);
        listView = (ListView) findViewById(R.id.lv_contact);
        sideBar = (SectorSideBar) findViewById(R.id.side_bar);
        dialogText = (TextView) findViewById(R.id.contact_dialog);
        sideBar.setTextView(dialogText);
        listView.setOnItemClickListener(this);
        titleBar.setMoreTextAction(this);

        // The cast requires the side bar's parent to be a FrameLayout; only ChooseFriendActivity
        // gets a 32 dp top margin, and every other subclass gets zero margins.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) sideBar.getLayoutParams();
        if (this instanceof ChooseFriendActivity) {
            lp.setMargins(0, (int)TextUtil.dpToPx(this,32), 0, 0);
        } else {
            lp.setMargins(0, 0, 0, 0);
        }

        sideBar.setLayoutParams(lp);
        sideBar.setOnTouchingLetterChangedListener(new ContactListSideBarListener(this));

    }

    protected void showContacts() {

        // With no contacts the side bar is hidden and adapter.setItems is skipped, so the adapter
        // keeps whatever items it already held; observer registration and the redraw run in both
        // cases.
        if (allContacts.size() != 0) {
            sideBar.setVisibility(View.VISIBLE);
            sideBar.setDatas(collectIndexLetters());
            adapter.setItems(allContacts);
        } else {
            sideBar.setVisibility(View.GONE);
        }
        // FriendshipManager is an Observable, so its later notifications reach update; onDestroy
        // removes this registration.
        FriendshipManager.getInstance().addObserver(this);
        adapter.notifyDataSetChanged();
    }

    /**
     * Collects letters in first-seen order, not alphabetical order: index letters "ben", "Amy",
     * "bo" give [B, A]. Each index letter must be non-empty or substring throws. The linear
     * contains check drops repeats.
     */
    private ArrayList<String> collectIndexLetters(){
        ArrayList<String> datas = new ArrayList<>();
        for(FriendProfile data:allContacts){
            String tmp = data.getIndexLetter().toUpperCase().substring(0,1);
            if(!datas.contains(tmp))
                datas.add(tmp);
        }

        return datas;
    }

    /**
     * Only notifications from FriendshipManager trigger a redraw; the data argument is ignored.
     */
    @Override
    public void update(Observable observable, Object data) {

        if (observable instanceof FriendshipManager)
            adapter.notifyDataSetChanged();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.txt_more://多选下一步操作
                // With nothing ticked a toast is shown and the screen stays open.
                if (selectedContacts.size() == 0) {
                    ToastUtil.showShort(getString(R.string.choose_need_one));
                } else {
                    Intent intent = new Intent();
                    // The result carries the ids under "select" and the joined id and name string
                    // under "selectIdName".
                    intent.putStringArrayListExtra("select", getSelectedIds());
                    intent.putExtra("selectIdName", getSelectedIdNames());
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    /**
     * Both the list change and the flag flip follow the profile's current flag, so membership and
     * isSelected stay in step as long as the flag changes only here. Calling it twice restores the
     * starting state.
     */
    public void toggleSelection(FriendProfile profile) {
        if (!profile.isSelected()) {
            selectedContacts.add(profile);
        } else {
            selectedContacts.remove(profile);
        }

        profile.setSelected(!profile.isSelected());
    }

    /**
     * One identifier per selected profile, in tick order; the list is empty when nothing is
     * ticked.
     */
    public ArrayList<String> getSelectedIds() {
        ArrayList<String> idList = new ArrayList<>();
        Iterator iterator = selectedContacts.iterator();

        while (iterator.hasNext()) {
            FriendProfile currentObj = (FriendProfile) iterator.next();
            idList.add(currentObj.getIdentifier());
        }

        return idList;
    }

    /**
     * Appends identifier#displayName& for each profile, so two profiles give "u1#Ann&u2#Bo&" with
     * a trailing ampersand; the result is an empty string when nothing is selected.
     */
    public String getSelectedIdNames() {
        String idList = "";
        Iterator iterator = selectedContacts.iterator();

        while (iterator.hasNext()) {
            FriendProfile currentObj = (FriendProfile) iterator.next();
            idList = idList + currentObj.getIdentifier() + "#" + currentObj.getDisplayName() + "&";
        }

        return idList;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        FriendshipManager.getInstance().deleteObserver(this);
        // toggleSelection chooses between add and remove from the flag, so clearing the flags lets
        // the next screen that uses these same profile objects start from unselected.
        for (FriendProfile profile : selectedContacts) {
            profile.setSelected(false);
        }
        for (FriendProfile profile : pendingContacts) {
            profile.setSelected(false);
        }
    }
}
