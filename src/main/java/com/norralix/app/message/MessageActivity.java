/*
 * Hosts a three-tab message center whose pages are MessageListFragment instances for list types 0,
 * 1 and 2. They are kept in the fragments list in the same order as tabTitles, so a tab index, a
 * pager position and currentTab all address the same fragment. A page change first calls
 * exitEditMode and then updates currentTab, which every edit action (select all, delete, mark
 * read) uses to pick the fragment it acts on. Edit mode is entered from the delete icon, shows the
 * bottom bar and puts only the current tab's fragment into edit mode. Time spent on each tab is
 * measured from the tab start fields and sent through reportDuration on page change and on pause,
 * while onResume restarts the clock for the current tab.
 */
package com.norralix.app.message;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norralix.app.R;
import com.norralix.app.analytics.Analytics;
import com.norralix.app.base.AppEnvironment;
import com.norralix.app.base.BaseActivity;
import com.norralix.app.home.votehistory.TabPagerAdapter;
import com.norralix.app.util.BadgeUtil;
import com.norralix.app.util.ControlUtil;
import com.norralix.app.util.Logger;

import java.util.ArrayList;
import java.util.List;

public class MessageActivity extends BaseActivity implements TabLayout.OnTabSelectedListener, ViewPager.OnPageChangeListener, View.OnClickListener {

    /**
     * Holds the three list fragments by tab index; every cast to MessageListFragment below relies
     * on each entry being one.
     */
    private List<Fragment> fragments;
    private List<String> tabTitles;
    private ViewPager viewPager;
    private TabLayout tabLayout;
    /**
     * Its checked state is read by delete, by mark-read enabling and by refreshSelectAllState, and
     * it is cleared whenever edit mode is entered or left.
     */
    private CheckBox selectAllBox;


    /**
     * Bottom action bar holding the delete and mark-read actions; it is visible only in edit mode.
     */
    private RelativeLayout bottomBar;
    private TextView deleteView;
    private TextView cancelView;
    private TextView confirmDeleteView;
    private TextView setReadView;
    /**
     * Index of the tab whose fragment the edit actions target. It starts at 0 and is updated only
     * at the end of onPageSelected, so while that method runs it still names the tab being left.
     */
    int currentTab;

    /**
     * Wall-clock start of the current visit to tab 0, 1 and 2 respectively; they are set in
     * onResume and onPageSelected and read when the visit ends.
     */
    long selectTabStart;
    long marketTabStart;
    long otherTabStart;
    /**
     * Scratch value for the last computed stay in whole seconds; each use overwrites it before
     * passing it to reportDuration.
     */
    int duration = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ControlUtil.setTheme(this);
        setContentView(R.layout.activity_message);
        selectAllBox = (CheckBox) findViewById(R.id.cbselectall);
        selectAllBox.setOnClickListener(this);
        findViewById(R.id.iv_message_back).setOnClickListener(this);
        findViewById(R.id.iv_message_setting).setOnClickListener(this);
        tabLayout = (TabLayout) findViewById(R.id.tl_message);
        viewPager = (ViewPager) findViewById(R.id.vp_message);

        fragments = new ArrayList<>();
        tabTitles = new ArrayList<>();
        tabTitles.add(AppEnvironment.getInstance().getString2(R.string.str_message_select));
        tabTitles.add(AppEnvironment.getInstance().getString2(R.string.str_message_dapan));
        tabTitles.add(AppEnvironment.getInstance().getString2(R.string.str_message_other));

        fragments.add(MessageListFragment.newInstance(0));
        fragments.add(MessageListFragment.newInstance(1));
        fragments.add(MessageListFragment.newInstance(2));

        viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), fragments, tabTitles));

        tabLayout.setOnTabSelectedListener(this);
        // Custom views are set after setupWithViewPager has created the tabs, so getTabAt returns
        // a tab for indices 0 to 2.
        tabLayout.setupWithViewPager(viewPager);
        for (int i = 0; i < tabTitles.size(); i++) {
            // The custom view carries the title and the iv_icon badge that updateTabBadge toggles.
            tabLayout.getTabAt(i).setCustomView(createTabView(i));
        }
        viewPager.addOnPageChangeListener(this);
        // With three pages, a limit of 3 keeps all of them attached instead of destroying
        // off-screen ones, so the edit-mode calls made on all three fragments reach pages that
        // exist.
        viewPager.setOffscreenPageLimit(3);
        bottomBar = (RelativeLayout) findViewById(R.id.rllmessage_dottom);

        deleteView =(TextView) findViewById(R.id.iv_message_delete);
        deleteView.setOnClickListener(this);

        cancelView =(TextView) findViewById(R.id.tv_cancel);
        cancelView.setOnClickListener(this);

        confirmDeleteView =(TextView) findViewById(R.id.tv_delete);
        confirmDeleteView.setOnClickListener(this);

        setReadView =(TextView) findViewById(R.id.tv_setread);
        setReadView.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Analytics.onSessionResume();
        // Restarts the clock for whichever tab is showing, and onPause reports the matching stay,
        // so each resume and pause pair yields one duration. Because currentTab starts at 0, the
        // first resume times tab 0.
        switch (currentTab){
            case 0 :
                selectTabStart = System.currentTimeMillis();
                Analytics.pageStart("消息中心-自选消息页面");
                Analytics.pageViewStart("消息中心-自选消息页面");
                break;
            case 1 :
                marketTabStart = System.currentTimeMillis();
                Analytics.pageStart("消息中心-大盘消息页面");
                Analytics.pageViewStart("消息中心-大盘消息页面");
                break;
            case 2 :
                otherTabStart = System.currentTimeMillis();
                Analytics.pageStart("消息中心-其他消息页面");
                Analytics.pageViewStart("消息中心-其他消息页面");
                break;
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }


    /**
     * Shows or hides one tab's badge and, when that tab gets unread messages, may switch the pager
     * to it. Tabs have priority 0, then 1, then 2: tab 0 always takes focus, tab 1 only if tab 0's
     * badge is INVISIBLE, and tab 2 only if both lower badges are INVISIBLE. Example: tab 0's
     * badge is visible and tab 2 reports 3 unread, so tab 2's badge appears but the pager stays
     * where it is. A count of zero or less only hides the badge.
     */
    public synchronized void updateTabBadge(int tabIndex, int unreadCount) {
        View tabView = tabLayout.getTabAt(tabIndex).getCustomView();
        ImageView badge = (ImageView) tabView.findViewById(R.id.iv_icon);

        if (tabView != null) {
            if (unreadCount > 0 ) {
                badge.setVisibility(View.VISIBLE);
                switch (tabIndex) {

                    case 0 : //自选
                        viewPager.setCurrentItem(0);
                        break;
                    case 1 : //大盘
                        View tabSelectView = tabLayout.getTabAt(0).getCustomView();
                        View badgeSelect = tabSelectView.findViewById(R.id.iv_icon);
                        if(badgeSelect.getVisibility() == View.INVISIBLE) {
                            viewPager.setCurrentItem(1);
                        }
                        break;
                    case 2 : //其他
                        View tabSelectView0 = tabLayout.getTabAt(0).getCustomView();
                        View tabSelectView1 = tabLayout.getTabAt(1).getCustomView();
                        View badgeSelect0 = tabSelectView0.findViewById(R.id.iv_icon);
                        View badgeSelect1 = tabSelectView1.findViewById(R.id.iv_icon);
                        if(badgeSelect0.getVisibility() == View.INVISIBLE &&badgeSelect1.getVisibility() == View.INVISIBLE){
                            viewPager.setCurrentItem(2);
                        }
                        break;
                }

            } else {
                badge.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Sets the enabled look of the mark-read and delete buttons from an item's checked state. When
     * true, delete is enabled and mark-read follows the select-all box. When false, mark-read is
     * enabled and delete is disabled, the same state exitEditMode restores. Clickable and text
     * colour are always changed together so the look matches the behaviour.
     */
    public void updateActionButtons(boolean checked){
        if(checked){
            if(selectAllBox.isChecked()){
                setReadView.setClickable(true);
                setReadView.setTextColor(AppEnvironment.getInstance().getResources2().getColor(R.color.solid_red));
            }else{
                setReadView.setClickable(false);
                setReadView .setTextColor(AppEnvironment.getInstance().getResources2().getColor(R.color.no_control));
            }
            confirmDeleteView.setClickable(true);
            confirmDeleteView .setTextColor(AppEnvironment.getInstance().getResources2().getColor(R.color.solid_red));

        }else{
            setReadView.setClickable(true);
            setReadView .setTextColor(AppEnvironment.getInstance().getResources2().getColor(R.color.solid_red));
            confirmDeleteView.setClickable(false);
            confirmDeleteView .setTextColor(AppEnvironment.getInstance().getResources2().getColor(R.color.no_control));
        }
    }

    /**
     * Checks the select-all box once the current fragment's selected count reaches its item count.
     * It never unchecks the box, and with an empty list (0 >= 0) it checks it as well.
     */
    public void refreshSelectAllState(){
        MessageListFragment fragment = (MessageListFragment) fragments.get(currentTab);
        int countSize = fragment.getItemCount();
        int count = fragment.getSelectedCount();
        if(count>=countSize){
            selectAllBox.setChecked(true);
            Logger.i("消息设置","uuu");
        }
    }



    @Override
    public void onClick(View view) {
        switch (view.getId()){
            // A CheckBox flips its own checked state before the click listener runs, so isChecked
            // here already holds the new state and the branches follow it.
            case R.id.cbselectall : {//全选
                Log.i("消息","被点击");
                //全选状态
                if (!selectAllBox.isChecked()){ //取消全选
                    deselectAllItems();
                    selectAllBox.setChecked(false);
                } else { // 全选
                    selectAllItems();
                    selectAllBox.setChecked(true);
                }
                break;
            }
            case R.id.iv_message_back : //返回
                finish();
                break;
            case R.id.iv_message_setting : //进入接收消息设置界面
                startActivity(new Intent(this, MessageSettingActivity.class));
                break;
            case R.id.tv_cancel : //取消
                exitEditMode();
                break;
            case R.id.tv_delete : {//删除
            // Tab 0 passes 1 to deleteSelected when select-all is checked and 0 otherwise.
            MessageListFragment fragment = (MessageListFragment) fragments.get(currentTab);
                if(currentTab==0) {
                    if(!selectAllBox.isChecked()) {
                        fragment.deleteSelected(0); //不全选
                    }else{
                        fragment.deleteSelected(1); //全选
                    }
                }else{//在自选情况下可以区分
                    fragment.deleteSelected(0);
                }
                break;
            }
            case R.id.iv_message_delete : //消息编辑/删除
                Analytics.clickEvent(168);
                Analytics.clickEventByName("消息-删除消息按钮");
                Analytics.clickEventByKey("click193");
                // Enters edit mode: the delete icon is swapped for cancel, the bottom bar appears
                // and select-all starts unchecked.
                selectAllBox.setChecked(false);
                deleteView.setVisibility(View.GONE);
                cancelView.setVisibility(View.VISIBLE);
                bottomBar.setVisibility(View.VISIBLE);
                MessageListFragment fragment0 = (MessageListFragment) fragments.get(0);
                MessageListFragment fragment1 = (MessageListFragment) fragments.get(1);
                MessageListFragment fragment2 = (MessageListFragment) fragments.get(2);

                // Only the current tab's fragment is put in edit mode and the other two are
                // stopped, so at most one list is editable. Mark-read is shown only on tab 0.
                switch (currentTab) {
                    case 0 :
                        fragment0.startEditMode();
                        fragment1.stopEditMode();
                        fragment2.stopEditMode();
                        setReadView.setVisibility(View.VISIBLE);
                        break;
                    case 1 :
                        fragment1.startEditMode();
                        fragment0.stopEditMode();
                        fragment2.stopEditMode();
                        setReadView.setVisibility(View.GONE);
                        break;
                    case 2 :
                        fragment2.startEditMode();
                        fragment1.stopEditMode();
                        fragment0.stopEditMode();
                        setReadView.setVisibility(View.GONE);
                        break;
                }
                break;
            case R.id.tv_setread : //全标已读
                // Mark-read acts only on tab 0, which is the only tab where the button is shown.
                if (currentTab == 0){
                    Analytics.clickEvent(297);
                    Analytics.clickEventWithLabel("click_297", "消息中心-全标已读按钮点击");
                    Analytics.clickEventByName("消息中心-全标已读按钮点击");
                    Analytics.clickEventByKey("click297");
                    MessageListFragment fragment = (MessageListFragment) fragments.get(currentTab);
                    fragment.markAllRead();
                }
                break;
        }
    }


    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Keeps the pager in step with a tapped tab; onPageSelected then does the bookkeeping.
        viewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Leaving a page always ends edit mode first, so selections never carry over between tabs.
        exitEditMode();
        switch (position){
            case 0 : //自选
                Analytics.clickEvent(12);
                Analytics.clickEventByName("消息中心-自选消息按钮");
                Analytics.clickEventByKey("click37");
                Analytics.clickEventWithLabel("click_12", "自选消息按钮");
                Analytics.pageStart("消息中心-自选消息页面");
                Analytics.pageViewStart("消息中心-自选消息页面");
                selectTabStart = System.currentTimeMillis();
                // currentTab still holds the tab being left, so that tab's stay is computed before
                // currentTab is overwritten below. Example: marketTabStart 10000 ms and
                // selectTabStart 13500 ms give 3500 / 1000 = 3 seconds, reported as step 36. If
                // currentTab already equals the selected position, no branch matches and nothing
                // is reported.
                if(currentTab == 1){
                    // The int cast applies to the millisecond difference and the division
                    // truncates, so stays under one second become 0 and reportDuration drops them.
                    duration = (int) (selectTabStart - marketTabStart)/1000;
                    reportDuration(36,duration);
                }else if(currentTab == 2){
                    duration = (int) (selectTabStart - otherTabStart)/1000;
                    reportDuration(37,duration);
                }
                currentTab = 0;
                break;
            case 1 :
                Analytics.clickEventWithLabel("click_13", "大盘消息按钮");
                Analytics.clickEvent(13);
                Analytics.clickEventByName("消息中心-大盘消息按钮");
                Analytics.clickEventByKey("click38");
                Analytics.pageStart("消息中心-大盘消息页面");
                Analytics.pageViewStart("消息中心-大盘消息页面");
                marketTabStart = System.currentTimeMillis();
                // Closes the stay on the tab being left (step 35 or 37) after tab 1's clock has
                // started.
                if(currentTab == 0){
                    duration = (int) (marketTabStart - selectTabStart)/1000;
                    reportDuration(35,duration);
                }else if(currentTab == 2){
                    duration = (int) (marketTabStart - otherTabStart)/1000;
                    reportDuration(37,duration);
                }
                currentTab = 1;
                break;
            case 2 :
                Analytics.clickEventWithLabel("click_14", "其他消息按钮");
                Analytics.clickEvent(14);
                Analytics.clickEventByName("消息中心-其他消息按钮");
                Analytics.clickEventByKey("click39");
                Analytics.pageStart("消息中心-其他消息页面");
                Analytics.pageViewStart("消息中心-其他消息页面");
                otherTabStart = System.currentTimeMillis();
                // Closes the stay on the tab being left (step 35 or 36) before currentTab becomes
                // 2.
                if(currentTab == 0){
                    duration = (int) (otherTabStart - selectTabStart)/1000;
                    reportDuration(35,duration);
                }else if(currentTab == 1){
                    duration = (int) (otherTabStart - marketTabStart)/1000;
                    reportDuration(36,duration);
                }
                currentTab = 2;
                break;
        }

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    public View createTabView(int index){
        // The local tabLayout here is the inflated tab item, not the TabLayout field.
        View tabLayout = LayoutInflater.from(this).inflate(R.layout.tablayout_item_messagelist, null);
        TextView textView = (TextView) tabLayout.findViewById(R.id.tvtitle);
        textView.setText(tabTitles.get(index));
        return tabLayout;
    }

    /**
     * Selecting and deselecting act only on the current tab's fragment.
     */
    public void selectAllItems(){
        MessageListFragment fragment = (MessageListFragment) fragments.get(currentTab);
        fragment.selectAll();
    }
    public void deselectAllItems(){
        MessageListFragment fragment = (MessageListFragment) fragments.get(currentTab);
        fragment.deselectAll();
    }

    public void resetSelectAll(){
        Logger.i("消息设置","SetNoAll()");
        this.selectAllBox.setChecked(false);
    }


    /**
     * Returns the screen to normal: it hides the bottom bar, shows the delete icon again, stops
     * edit mode in all three fragments, and resets the buttons to mark-read enabled and delete
     * disabled. It runs on cancel and on every page change.
     */
    public void exitEditMode(){
        selectAllBox.setChecked(false);
        deleteView.setVisibility(View.VISIBLE);
        cancelView.setVisibility(View.GONE);
        bottomBar.setVisibility(View.GONE);
        MessageListFragment fragment0 = (MessageListFragment) fragments.get(0);
        MessageListFragment fragment1 = (MessageListFragment) fragments.get(1);
        MessageListFragment fragment2 = (MessageListFragment) fragments.get(2);
        fragment0.stopEditMode();
        fragment1.stopEditMode();
        fragment2.stopEditMode();
        setReadView.setClickable(true);
        setReadView .setTextColor(AppEnvironment.getInstance().getResources2().getColor(R.color.solid_red));
        confirmDeleteView.setClickable(false);
        confirmDeleteView .setTextColor(AppEnvironment.getInstance().getResources2().getColor(R.color.no_control));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Reports the stay on the tab showing at pause time; onResume sets a new start, so time
        // spent paused is not counted.
        long currentTime = System.currentTimeMillis();

        switch (currentTab){
            case 0 :
                duration = (int) (currentTime - selectTabStart) / 1000;
                reportDuration(35,duration);
                break;
            case 1 :
                duration = (int) (currentTime - marketTabStart) / 1000;
                reportDuration(36,duration);
                break;
            case 2 :
                duration = (int) (currentTime - otherTabStart) / 1000;
                reportDuration(37,duration);
                break;
        }
        Analytics.onSessionPause();

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        BadgeUtil.sendBadge();
    }

    /**
     * Sends the stay time and closes the page for one tab: step 35 is tab 0, 36 is tab 1 and 37 is
     * tab 2. A duration of zero or less is dropped entirely, so neither the stay nor the matching
     * page end is recorded. Other step values do nothing.
     */
    public void reportDuration(int step,int duration){
        if(duration > 0){
            switch (step) {
                case 35:
                    Analytics.stayTime(35, duration);
                    Analytics.stayTimeWithLabel("zixuanxiaoxi", "消息中心-自选消息页面", duration);
                    Analytics.pageEnd("消息中心-自选消息页面");
                    Analytics.pageViewEnd("消息中心-自选消息页面");
                    break;
                case 36:
                    Analytics.stayTime(36, duration);
                    Analytics.stayTimeWithLabel("dapanxiaoxi", "消息中心-大盘消息页面", duration);
                    Analytics.pageEnd("消息中心-大盘消息页面");
                    Analytics.pageViewEnd("消息中心-大盘消息页面");
                    break;
                case 37:
                    Analytics.stayTime(37, duration);
                    Analytics.stayTimeWithLabel("qitaxiaoxi", "消息中心-其他消息页面", duration);
                    Analytics.pageEnd("消息中心-其他消息页面");
                    Analytics.pageViewEnd("消息中心-其他消息页面");
                    break;
            }
        }
    }
}
