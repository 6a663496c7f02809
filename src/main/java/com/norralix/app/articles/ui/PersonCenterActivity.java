/*
 * Shows a user's profile header and topic list in one of two modes chosen by isSelfPage: the
 * logged-in user's own page, or another user's page with follow, blacklist, report and friend
 * actions. onCreate reads the target id and name from the intent, builds the menu labels, and
 * registers with EventBus and ConversationManager. It then calls initViews, setupTopBar,
 * initArticleList and initReportAndMenu in that order, because the later steps use views that
 * initViews creates. Profile, relation and topic data arrive through enqueued network calls whose
 * callbacks are given this activity. The fields relation, blacklisted and menuItems are shared by
 * the click handlers, the friendship results and the observer update, and onDestroy undoes both
 * registrations.
 */
package com.norralix.app.articles.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.norralix.app.R;
import com.norralix.app.analytics.Analytics;
import com.norralix.app.articles.OptionsDialog;
import com.norralix.app.articles.ReportDialog;
import com.norralix.app.articles.adapter.PersonTopicAdapter;
import com.norralix.app.articles.adapter.TopicAdapter;
import com.norralix.app.base.BaseActivity;
import com.norralix.app.chat.tencentim.model.ConversationManager;
import com.norralix.app.chat.tencentim.presenter.FriendshipPresenter;
import com.norralix.app.chat.tencentim.viewfeatures.FriendshipManageView;
import com.norralix.app.chat.ui.ChatActivity;
import com.norralix.app.chat.ui.VerifyFriendActivity;
import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.response.ResponseStatus;
import com.norralix.app.network.mode.response.Topic;
import com.norralix.app.network.mode.response.User;
import com.norralix.app.network.service.UserApiDataService;
import com.norralix.app.network.service.UserApiService;
import com.norralix.app.search.SearchActivity1;
import com.norralix.app.util.ControlUtil;
import com.norralix.app.util.DialogUtils;
import com.norralix.app.util.ImageUtil;
import com.norralix.app.util.Logger;
import com.norralix.app.util.SPUtil;
import com.norralix.app.util.ToastUtil;
import com.norralix.app.widget.RoundImageView;
import com.tencent.TIMConversationType;
import com.tencent.TIMFriendStatus;

import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;

public class PersonCenterActivity extends BaseActivity implements View.OnClickListener,FriendshipManageView,Observer{

    LinearLayout topLayout;

    private ImageView rightButton;

    private ImageView shareButton;

    TextView titleView;

    PullToRefreshListView refreshListView;

    ListView listView;

    private ImageView avatarView;

    private TextView nameView;

    private TextView friendButton;

    private LinearLayout bottomLayout;

    private LinearLayout editBriefLayout;

    private TextView shortBriefView;

    private TextView longBriefView;

    private ImageView editIcon;

    private LinearLayout optionalLayout;

    private LinearLayout attentionLayout;

    private TextView attentionCount;

    private LinearLayout fansLayout;

    private TextView fansCount;

    TextView optionalCount;

    TextView relationButton;

    /**
     * Relation code taken from the user record: 1 or 3 count as followed, 0 or 2 as not followed,
     * and 4 marks the user as blacklisted.
     */
    private int relation = 0;

    /**
     * Target user id from the intent, or -1 when the extra is absent; isSelfPage treats -1 as the
     * logged-in user's own page.
     */
    int userId;

    String userName;

    View emptyCommentView;

    int pageCount;

    int page = 1;

    /**
     * The pending follow and unfollow requests; follow and cancelFollow cancel both of them before
     * starting a new one.
     */
    private Call<ResponseStatus> followCall;

    private Call<ResponseStatus> unfollowCall;

    private UserApiDataService dataService;

    private UserApiService apiService;

    /**
     * Login record read from SPUtil. It may be null, and then isSelfPage is false for every
     * userId.
     */
    private User loginUser;

    ReportDialog reportDialog;

    OptionsDialog optionsDialog;

    /**
     * initArticleList gives this same list instance to the adapter.
     */
    ArrayList<Topic> topics;

    TopicAdapter articleAdapter;

    /**
     * updateRelationButton sets this to true when relation is 4 and never sets it back to false.
     */
    boolean blacklisted;

    /**
     * Labels for the options dialog, by position: 0 is the blacklist toggle, which is renamed once
     * the user is blacklisted, 1 is report, and 2 is delete, present only while the user is a
     * friend. Several methods rely on these positions.
     */
    ArrayList<String> menuItems = new ArrayList<>();

    FriendshipPresenter friendshipPresenter;

    /**
     * The extra keys used here must match the ones onCreate reads.
     */
    public static void start(Activity activity, int userId, String userName){
        Intent intent = new Intent(activity, PersonCenterActivity.class);
        intent.putExtra("param_user_id", userId);
        intent.putExtra("param_user_name", userName);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_center);
        setTheme(R.style.AppBaseThemeDark);
        // A missing extra yields -1, which makes this the own page when a user is logged in.
        userId = getIntent().getIntExtra("param_user_id", -1);
        userName = getIntent().getStringExtra("param_user_name");
        Logger.e("person on", "user_id="+userId );
        Logger.e("person on", "user_name="+userName );
        // The presenter receives this activity as its FriendshipManageView, so delete and add
        // results come back to onDeleteFriendResult and onAddFriendResult.
        friendshipPresenter = new FriendshipPresenter(this);
        // Paired with deleteObserver in onDestroy; update() keeps the friend button and the delete
        // menu item in step with the friend list.
        ConversationManager.getInstance().addObserver(this);
        // dataService carries the forum topic, follow, relation and blacklist requests; apiService
        // carries the user info requests.
        dataService = ApiClient.getUserDataService("http://api.example:8001/wd/forum/");
        apiService = ApiClient.getUserService();
        loginUser = SPUtil.getObject("key_store_user_info", User.class);
        // Positions 0 and 1 are fixed, and the delete entry is appended at position 2 only for an
        // existing friend.
        menuItems.add("拉黑");
        menuItems.add("举报");
        if(ConversationManager.getInstance().isFriend(userId+"")){
            menuItems.add("删除");
        }
        // Paired with unregister in onDestroy; the posted strings reach upDate.
        EventBus.getDefault().register(this);
        // initViews has to come first, because setupTopBar and initArticleList use the buttons and
        // the list view it looks up.
        initViews();
        setupTopBar();
        initArticleList();
        initReportAndMenu();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initViews(){
        emptyCommentView = View.inflate(this, R.layout.item_zanwupinglun, null);
        emptyCommentView.findViewById(R.id.iv_person_center).setVisibility(View.VISIBLE);
        emptyCommentView.findViewById(R.id.iv_other).setVisibility(View.GONE);
        ((TextView)emptyCommentView.findViewById(R.id.tv_content_zanwu)).setText("还没有相关评价");
        findViewById(R.id.icon_app).setVisibility(View.VISIBLE);
        findViewById(R.id.icon_app).setOnClickListener(this);
        topLayout = (LinearLayout) findViewById(R.id.top_layout);
        rightButton = (ImageView) findViewById(R.id.iv_right);
        shareButton = (ImageView) findViewById(R.id.iv_share);
        titleView = (TextView) findViewById(R.id.top_title);
        bottomLayout = (LinearLayout) findViewById(R.id.ll_person_center_bottom);
        relationButton = (TextView) findViewById(R.id.tv_relation);
        friendButton = (TextView) findViewById(R.id.tv_friend);
        refreshListView = (PullToRefreshListView) findViewById(R.id.prl_person_center);
        // Sets the labels only for the end loading layout, the one used when pulling up to load
        // more, and leaves the top refresh labels unchanged.
        refreshListView.getLoadingLayoutProxy(false, true).setPullLabel(getString(R.string.list_pull_to_load));
        refreshListView.getLoadingLayoutProxy(false, true).setRefreshingLabel(getString(R.string.list_pull_loading));
        refreshListView.getLoadingLayoutProxy(false, true).setReleaseLabel(getString(R.string.list_release_to_load));
        listView = refreshListView.getRefreshableView();
        View header = View.inflate(this, R.layout.activity_person_center_list_item_header, null);
        avatarView = (ImageView) header.findViewById(R.id.me_pic);
        nameView = (TextView) header.findViewById(R.id.tv_user_name);
        editBriefLayout = (LinearLayout) header.findViewById(R.id.ll_edit_brief);
        shortBriefView = (TextView) header.findViewById(R.id.tv_short_brief);
        editIcon = (ImageView) header.findViewById(R.id.iv_edit);
        longBriefView = (TextView) header.findViewById(R.id.tv_long_brief);
        optionalLayout = (LinearLayout) header.findViewById(R.id.ll_optional);
        optionalCount = (TextView) header.findViewById(R.id.tv_optional_count);
        attentionLayout = (LinearLayout) header.findViewById(R.id.ll_attention);
        attentionCount = (TextView) header.findViewById(R.id.tv_attention_count);
        fansLayout = (LinearLayout) header.findViewById(R.id.ll_fans);
        fansCount = (TextView) header.findViewById(R.id.tv_fans_count);

        relationButton.setOnClickListener(this);
        friendButton.setOnClickListener(this);
        shortBriefView.setOnClickListener(this);
        editIcon.setOnClickListener(this);
        optionalLayout.setOnClickListener(this);
        attentionLayout.setOnClickListener(this);
        fansLayout.setOnClickListener(this);

        // The header is added here, before initArticleList sets the adapter, which ListView on
        // older platform levels requires.
        listView.addHeaderView(header);
        ViewCompat.setNestedScrollingEnabled(refreshListView, true);
        titleView.setText("");
        rightButton.setVisibility(View.VISIBLE);
        findViewById(R.id.submit).setVisibility(View.GONE);
        // The bottom bar with the follow and friend buttons is shown only on another user's page.
        if(!isSelfPage()){
            bottomLayout.setVisibility(View.VISIBLE);
        }
        findViewById(R.id.iv_back).setOnClickListener(this);
        rightButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        listView.setOnScrollListener(new ScrollListener(this));
        refreshListView.setOnRefreshListener(new RefreshListener(PersonCenterActivity.this));
    }

    private void setupTopBar(){
        // On the own page the right button opens search. On another user's page search moves to
        // the share button and the right button opens the options menu, matching the iv_right and
        // iv_share cases in onClick.
        if(isSelfPage()){
            rightButton.setImageResource(R.drawable.icon_search);
            loadLoginUserProfile();
        } else {
            shareButton.setVisibility(View.VISIBLE);
            shareButton.setImageResource(R.drawable.icon_search);
            rightButton.setImageResource(R.drawable.more);
            loadOtherUserProfile();
            // The friend button label follows the IM friend list: chat for a friend, add
            // otherwise. update() keeps it current later on.
            if(ConversationManager.getInstance().isFriend(userId+"")){
                friendButton.setText(getString(R.string.person_center_chat_friend));
            } else {
                friendButton.setText(getString(R.string.person_center_add_friend));
            }
        }
    }

    private void loadLoginUserProfile(){
        // Only reached when isSelfPage is true, so loginUser is not null here.
        userName = loginUser.getNickName();
        apiService.getUserInfo(loginUser.getUserId(),1).enqueue(new LoginUserProfileCallback(PersonCenterActivity.this));
        dataService.getMyForumInfo().enqueue(new LoginUserTopicsCallback(PersonCenterActivity.this));
    }

    final void loadOtherUserProfile(){
        apiService.getUserInfo(userId, 1).enqueue(new OtherUserProfileCallback(PersonCenterActivity.this));
        dataService.getUserForumInfo(userId).enqueue(new OtherUserRelationCallback(PersonCenterActivity.this));
    }

    private void updateRelationButton(){
        // Relation 4 turns on the blacklisted flag, and after that the blacklist branch below
        // takes over the button.
        if(relation == 4){
            blacklisted = true;
        }
        // While blacklisted, the button offers to remove the blacklist, and menu entry 0 gets the
        // matching label. The text color is left as it was.
        if(blacklisted){
            relationButton.setText(getString(R.string.person_pop_cancel_black));
            menuItems.set(0, "取消拉黑");
        } else {
            // For example, relation 3 shows the cancel-attention label in gray, and relation 2
            // shows the add-attention label in red.
            if(relation == 1 || relation == 3) {//关注
                relationButton.setText(getString(R.string.person_center_cancel_attention));
                relationButton.setTextColor(getResources().getColor(R.color.comment_light_gray));
            } else{//未关注
                relationButton.setText(getString(R.string.comment_add_attention));
                relationButton.setTextColor(getResources().getColor(R.color.dynamic_red));
            }
        }
    }

    private void initArticleList(){
        topics = new ArrayList<>();
        // The adapter gets the logged-in user's id, or -1 when nobody is logged in.
        articleAdapter = new PersonTopicAdapter(this, topics, loginUser == null ? -1 : loginUser.getUserId());
        refreshListView.setAdapter(articleAdapter);
        // Both modes start from page 1 with 15 items per page.
        if(isSelfPage()){
            loadMyTopics(1, 15);
        } else {
            loadUserTopics(1, 15);
        }
    }

    final void loadUserTopics(final int number, final int pageSize){
        // The requested page number goes to the callback together with the activity.
        dataService.getUserTopics(userId, number, pageSize).enqueue(new UserTopicsCallback(PersonCenterActivity.this, number));
    }

    final void loadMyTopics(final int number, final int pageSize){
        Logger.e("person", "myarticlelist number="+number);
        Logger.e("person", "myarticlelist pageSize="+pageSize);
        dataService.getMyTopics(number, pageSize).enqueue(new MyTopicsCallback(PersonCenterActivity.this, number));
    }

    private void initReportAndMenu(){
        reportDialog = DialogUtils.getReportPopDialog(this, userId, 2);
        optionsDialog = new OptionsDialog(this, menuItems);
        optionsDialog.getListView().setOnItemClickListener(new OptionItemClickListener(PersonCenterActivity.this));
    }

    @Subscribe
    public void upDate(String event){
        // A list change from elsewhere reloads the first page of whichever list this screen shows.
        if(event.equals("list_update")){
            if(isSelfPage()){
                loadMyTopics(1, 15);
            } else {
                loadUserTopics(1, 15);
            }
        } else if(event.equals("update_user_info")){
            // Reads the stored login record again, since another screen may have saved new profile
            // data.
            loginUser = SPUtil.getObject("key_store_user_info", User.class);
            // Only the own page rebinds; another user's page ignores changes to the login user.
            if(isSelfPage()){
                bindUser(loginUser);
                loadMyTopics(1, 15);
            }
        }
    }

    private void bindUser(User user){
        // A null user only resets the avatar and leaves every other header field as it was.
        if(user != null){
            if(user.getPictureUrl() != null){
                ImageUtil.setPortrait(this, user.getPictureUrl(), avatarView);
                ((RoundImageView)avatarView).setPrivilege(user.getPrivilege(), 0);
            } else {
                avatarView.setImageResource(R.drawable.person_default);
            }
            userName = user.getNickName();
            nameView.setText(user.getNickName());
            // On the own page the edit icon stays visible and only the short brief is set. Another
            // user's page also fills the long brief and refreshes the relation button from the
            // record.
            if(isSelfPage()){
                shortBriefView.setText(TextUtils.isEmpty(user.getIntroduce()) ? "暂无简介" : user.getIntroduce());
            } else {
                editIcon.setVisibility(View.GONE);
                shortBriefView.setText(TextUtils.isEmpty(user.getIntroduce()) ? "暂无简介" : user.getIntroduce());
                longBriefView.setText(TextUtils.isEmpty(user.getIntroduce()) ? "暂无简介" : user.getIntroduce());
                relation = user.getRelation();
                Logger.e("personcenter", "relation="+relation);
                updateRelationButton();
            }
            // Following and follower counts are shown as plain numbers.
            attentionCount.setText(user.getFollowing()+"");
            fansCount.setText(user.getFollower()+"");
        } else {
            avatarView.setImageResource(R.drawable.person_default);
        }
    }

    @Override
    public void onClick(View view){
        switch (view.getId()){
            case R.id.iv_back://返回
                finish();
                break;
            case R.id.tv_relation://关注/取消关注
                // On the own page this button edits the profile instead of following.
                if(isSelfPage()){
                    Analytics.setPageId(203);
                    Analytics.setPageName("个人中心-右上方操作按钮-编辑资料");
                    Analytics.onClickEvent("click43");
                    startActivity(new Intent(PersonCenterActivity.this, MyInfoActivity1.class));
                } else {
                    // The blacklist check comes before the relation code, so a blacklisted user
                    // cannot be followed or unfollowed from this button.
                    if(blacklisted){
                        removeFromBlacklist();
                    } else {
                        // Relation codes other than 0, 1, 2 and 3 make this tap do nothing.
                        if(relation == 1 || relation == 3) {//已关注
                            // Unfollowing asks for confirmation first; the request itself goes
                            // through the listener given this activity.
                            DialogUtils.showMetrailDialog1(this,"提示","确定不再关注此人？",new UnfollowConfirmListener(this));
                        } else if(relation == 0 || relation == 2){//未关注
                            follow();
                        }
                    }
                }
                break;
            case R.id.tv_friend://添加朋友点击事件
                // An existing friend opens a one-to-one chat; otherwise this opens a friend
                // request for this user id and name.
                if(ConversationManager.getInstance().isFriend(userId+"")){
                    ChatActivity.start(this, userId+"", TIMConversationType.C2C);
                } else {
                    VerifyFriendActivity.start(this, userId+"" , userName);
                }
                break;
            case R.id.tv_short_brief://修改个人简介
                // For another user, tapping the short brief swaps the header to the full brief
                // text.
                if(!isSelfPage()){
                    longBriefView.setVisibility(View.VISIBLE);
                    editBriefLayout.setVisibility(View.GONE);
                } else{
                    Intent intent = new Intent(PersonCenterActivity.this,MyInfoActivity1.class);
                    startActivity(intent);
                }
                break;
            case R.id.iv_edit://编辑个人简介
                Intent friend = new Intent(PersonCenterActivity.this,MyInfoActivity1.class);
                startActivity(friend);
                break;
            case R.id.iv_share://查询
                SearchActivity1.start(PersonCenterActivity.this, 1);
                break;
            case R.id.ll_optional://我的自选
                Analytics.setPageId(206);
                Analytics.setPageName("个人中心-自选");
                Analytics.onClickEvent("click44");
                if(isSelfPage()){
                    // The own page passes -1 instead of a user id, and the following and follower
                    // lists below do the same with a null name.
                    OptionalActivity.start(PersonCenterActivity.this, -1);
                } else {
                    // Reads the count from the label on screen, so the result depends on whatever
                    // last set optionalCount.
                    if(optionalCount.getText().toString().equals("0")){
                        ToastUtil.showShort("该用户还没有自选信息");
                    } else {
                        OptionalActivity.start(this, userId);
                    }
                }
                break;
            case R.id.ll_attention://我的关注
                Analytics.setPageId(207);
                Analytics.setPageName("个人中心-关注");
                Analytics.onClickEvent("click45");
                if(isSelfPage()){
                    FollowingListActivity.start(PersonCenterActivity.this, -1, null);
                } else {
                    FollowingListActivity.start(this, userId, userName);
                }
                break;
            case R.id.ll_fans://我的粉丝
                Analytics.setPageId(208);
                Analytics.setPageName("个人中心-粉丝");
                Analytics.onClickEvent("click46");
                if(isSelfPage()){
                    FollowersListActivity.start(PersonCenterActivity.this, -1, null);
                } else {
                    FollowersListActivity.start(this, userId, userName);
                }
                break;
            case R.id.icon_app:
                ControlUtil.GoHome(this);
                break;
            case R.id.iv_right://打开下拉菜单此处有可能是查询也有可能是下拉菜单
                Analytics.setPageId(200);
                Analytics.setPageName("个人中心-右上方操作按钮");
                Analytics.onClickEvent("click42");
                if(!isSelfPage()){
                    optionsDialog.show();
                } else{
                    SearchActivity1.start(PersonCenterActivity.this, 1);
                }
                break;
        }
    }

    final void cancelFollow(){
        Analytics.setPageId(205);
        Analytics.setPageName("个人中心-取消关注");
        Analytics.onClickEvent("click47");
        // Cancelling both pending calls means an older follow or unfollow result cannot arrive
        // after this newer one; Retrofit reports a cancelled call through its failure callback.
        if(unfollowCall != null){
            unfollowCall.cancel();
        }
        if(followCall != null){
            followCall.cancel();
        }
        unfollowCall = dataService.unfollow(userId);
        unfollowCall.enqueue(new CancelFollowCallback(PersonCenterActivity.this));
    }

    private void follow(){
        Analytics.setPageId(204);
        Analytics.setPageName("个人中心-关注某人");
        Analytics.onClickEvent("click48");
        // Same cancellation as in cancelFollow, so only the latest of the two kinds of request
        // stays active.
        if(followCall != null){
            followCall.cancel();
        }
        if(unfollowCall != null){
            unfollowCall.cancel();
        }
        followCall = dataService.follow(userId);
        followCall.enqueue(new FollowCallback(PersonCenterActivity.this));
    }

    final void toggleRelation(){
        // Flips the local code after a follow or unfollow request, without asking the server: 0
        // becomes 1, 1 or 3 becomes 0, and 2 or 4 stay unchanged.
        if(relation == 0){
            relation = 1;
        } else {
            if(relation == 1 || relation == 3) {//关注
                relation = 0;
            }
        }
        updateRelationButton();
    }

    final void loadRelation(){
        // The callback receives the activity, so the relation reported by the server can replace
        // the locally toggled value.
        dataService.getRelation(userId).enqueue(new RelationCallback(PersonCenterActivity.this));
    }

    final void removeFromBlacklist(){
        Analytics.setPageId(210);
        Analytics.setPageName("个人中心-取消拉黑");
        Analytics.onClickEvent("click49");
        dataService.removeFromBlacklist(userId).enqueue(new RemoveBlacklistCallback(PersonCenterActivity.this));
    }

    final boolean isSelfPage(){
        // For example, with a logged-in id of 42, userId -1 or 42 gives true and userId 7 gives
        // false; with no login record it is always false.
        return loginUser != null && (userId == -1 || userId == loginUser.getUserId());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes both registrations made in onCreate so that neither source keeps calling into a
        // finished activity.
        EventBus.getDefault().unregister(this);
        ConversationManager.getInstance().deleteObserver(this);
    }

    @Override
    public void onAddFriendResult(TIMFriendStatus status) {
        Logger.e("personcenter", "addfriend");
    }

    @Override
    public void onDeleteFriendResult(TIMFriendStatus status) {
        switch (status){
            case TIM_FRIEND_STATUS_SUCC:
                ToastUtil.showShort(getResources().getString(R.string.profile_del_succeed));
                // Tells other screens by EventBus string that the chat with this user should
                // close.
                EventBus.getDefault().post("finishChat");
                // Drops the delete entry at its fixed position 2 now that the user is no longer a
                // friend.
                menuItems.remove(2);
                friendButton.setText(getString(R.string.person_center_add_friend));
                break;
            case TIM_FRIEND_STATUS_UNKNOWN:
                ToastUtil.showShort(getResources().getString(R.string.profile_del_fail));
                break;
        }

    }

    @Override
    public void update(Observable o, Object arg) {
        // Only notifications from ConversationManager are handled; other observables are ignored.
        if (o instanceof ConversationManager) {
                Logger.e("FriendshipInfo:percenterActivity", "update FriendshipInfo");
                if(ConversationManager.getInstance().isFriend(userId+"")){
                    friendButton.setText(getString(R.string.person_center_chat_friend));
                    // Re-adds delete at position 2 only when the list holds just the two fixed
                    // entries, so repeated notifications do not add it twice.
                    if(menuItems.size() == 2){
                        menuItems.add(2,"删除");
                    }
                } else {
                    // When the user is no longer a friend, only the button label changes here; the
                    // menu list is left as it is.
                    friendButton.setText(getString(R.string.person_center_add_friend));
                }
            }
    }
}
