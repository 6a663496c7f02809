/*
 * Shows the user's friend list with an index-letter side bar, a header with entries for new
 * friends and groups, and an empty-state footer. initViews builds the views and the header before
 * initList sets the adapter on FriendshipManager's friend list and registers this activity as its
 * observer. Each update notification rebuilds the side bar letters and the footer state and
 * refreshes the adapter; onDestroy removes the observer.
 */
package com.norralix.app.chat.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norralix.app.R;
import com.norralix.app.base.BaseStatusBarActivity;
import com.norralix.app.chat.adapter.ContactListAdapter2;
import com.norralix.app.chat.tencentim.model.FriendProfile;
import com.norralix.app.chat.tencentim.model.FriendshipManager;
import com.norralix.app.chat.widget.TemplateTitle;
import com.norralix.app.optional.bigdata.SectorSideBar;
import com.norralix.app.util.DeviceUtil;
import com.norralix.app.util.Logger;
import com.norralix.app.util.TextUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class ContactActivity extends BaseStatusBarActivity implements View.OnClickListener, Observer {
    private View footerView;
    ListView listView;
    ContactListAdapter2 adapter;
    List<FriendProfile> friends;
    private TextView dialogText;
    private SectorSideBar sideBar;

    public static void start(Activity context){
        context.startActivity(new Intent(context, ContactActivity.class));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact);
        setTheme(R.style.AppBaseThemeDark);
        initViews();

        initList();
    }

    private void initViews() {

        ///初始化TemplateTile
        TemplateTitle titleBar=(TemplateTitle) findViewById(R.id.contact_title);
        titleBar.setMoreImgAction(this);

        listView = (ListView) findViewById(R.id.lv_contact);
        sideBar = (SectorSideBar) findViewById(R.id.side_bar);
        dialogText = (TextView) findViewById(R.id.contact_dialog);
        sideBar.setTextView(dialogText);

        // 无联系人
        footerView = View.inflate(this, R.layout.fragment_dynamic_footer, null);
        TextView textView = (TextView) footerView.findViewById(R.id.tv_no_message);
        textView.setText("暂无联系人");
        // setCompoundDrawables draws nothing for a drawable without bounds, so they are set to its
        // minimum size first.
        Drawable drawable = getResources().getDrawable(R.mipmap.tv_empty_contact);
        int widthPixels = drawable.getMinimumWidth();
        int heightPiexles = drawable.getMinimumHeight();

        drawable.setBounds(0,0,widthPixels,heightPiexles);
        textView.setCompoundDrawables(null,drawable,null,null);

        // The cast requires the text view's parent in the footer layout to be a RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) textView.getLayoutParams();

        // Half of the screen height minus 220 dp goes above the message: if 220 dp comes to 660
        // px, a 1920 px screen gives a 630 px top margin.
        int height = (int) ((DeviceUtil.getScreenHeight(this) - TextUtil.dpToPx(this, 220.0f)) / 2.0f);
        layoutParams.setMargins(0, height, 0, 0);
        textView.setLayoutParams(layoutParams);

        //顶部View
        View headView=View.inflate(this,R.layout.activity_contact_header, null);
        View newFriend = headView.findViewById(R.id.ll_new_friend);
        View friendGroup = headView.findViewById(R.id.ll_my_group);
        newFriend.setOnClickListener(this);
        friendGroup.setOnClickListener(this);
        // The header is added before initList sets the adapter; older ListView versions reject
        // addHeaderView after setAdapter.
        listView.addHeaderView(headView);

        sideBar.setOnTouchingLetterChangedListener(new ContactLetterChangedListener(this));
    }

    private void initList() {

        // The manager's live list: friends added later show through update().
        friends=FriendshipManager.getInstance().getFriends();
        adapter = new ContactListAdapter2(this, friends, false);
        listView.setAdapter(adapter);

        // With friends present the side bar gets their letters; an empty list hides the bar until
        // update() sees friends.
        if(friends.size()!=0) {
            ArrayList<String> arrayStr=collectIndexLetters();
            sideBar.setDatas(arrayStr);
            adapter.setItems(friends);
            if(listView.getFooterViewsCount()==1){
                listView.removeFooterView(footerView);
            }
        }else
            sideBar.setVisibility(View.GONE);
        updateFooter();

        // Registered after the adapter exists because update() uses it; onDestroy must unregister,
        // or the manager keeps holding this destroyed activity.
        FriendshipManager.getInstance().addObserver(this);
        adapter.notifyDataSetChanged();
        listView.setOnItemClickListener(new ContactItemClickListener(this));

    }


    /**
     * Collects the first upper-cased character of each friend's index letter, without duplicates,
     * in order of first appearance: index letters b, a, B give [B, A]. Each index letter must be
     * non-null and non-empty, or the substring call throws.
     */
    private ArrayList<String> collectIndexLetters() {
        ArrayList<String> arrayStr = new ArrayList<>();
        for (FriendProfile profile : friends) {
            String substring = profile.getIndexLetter().toUpperCase().substring(0, 1);
            if (!arrayStr.contains(substring)) {
                arrayStr.add(substring);
            }
        }
        return arrayStr;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_new_friend:
                NewFriendActivity.start(this);
                break;
            case R.id.ll_my_group:
                GroupListActivity.start(this, true);
                break;
            case R.id.img_more:
                AddFriendActivity.start(ContactActivity.this);
                break;

            default:
                break;
        }
    }

    @Override
    public void update(Observable observable, Object object) {
        Logger.e("FriendshipInfo:contactActivity", "update");

        // Only FriendshipManager notifications refresh the screen; the bar is shown again once
        // friends exist, and this method does not hide it.
        if (observable instanceof FriendshipManager) {
            if (friends.size()!=0) {
                sideBar.setVisibility(View.VISIBLE);
                sideBar.setDatas(collectIndexLetters());
            }
            updateFooter();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        FriendshipManager.getInstance().deleteObserver(this);
        super.onDestroy();
    }

    private void updateFooter() {
        // Keeps at most one footer: it is added only when the list is empty and none is attached,
        // and removed only when friends exist and one is attached, so repeated calls change
        // nothing.
        if (friends.size()==0&&listView.getFooterViewsCount()==0){
            listView.addFooterView(footerView);
        }else if (friends.size()>0&&listView.getFooterViewsCount()==1){
            listView.removeFooterView(footerView);
        }
    }


}
