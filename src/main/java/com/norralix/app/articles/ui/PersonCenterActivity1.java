/*
 * Shows a user profile page: a header with portrait, name, brief and counts, a paged list of
 * topics, and, when viewing another user, a bottom bar to follow or unfollow and to add or chat
 * with a friend, plus a drop-down menu to block, report or delete the friend. isSelf decides
 * throughout whether the page is the signed-in user's own, and so which endpoints and click
 * actions apply. Network callbacks write back into the shared fields relationState, inBlacklist,
 * totalCount and pageIndex. updateRelationView turns the first two into the relation button's look
 * and the first menu entry. The menu list popItems is edited by the block, friend-deletion and
 * friendship-observer callbacks. Event bus strings trigger reloads of the topic list and the
 * header.
 */
package com.norralix.app.articles.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norralix.app.R;
import com.norralix.app.articles.ListDialog;
import com.norralix.app.articles.adapter.PopWindowListAdapter;
import com.norralix.app.articles.adapter.TopicAdapter;
import com.norralix.app.articles.adapter.TopicClickAdapter;
import com.norralix.app.base.BaseStatusBarActivity;
import com.norralix.app.chat.tencentim.model.FriendshipManager;
import com.norralix.app.chat.tencentim.presenter.FriendshipPresenter;
import com.norralix.app.chat.tencentim.viewfeatures.FriendshipManageView;
import com.norralix.app.chat.ui.ChatActivity;
import com.norralix.app.chat.ui.VerifyFriendActivity;
import com.norralix.app.imageloader.HeadPortraitActivity;
import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.response.ResponseIsOrNot;
import com.norralix.app.network.mode.response.ResponseOptional;
import com.norralix.app.network.mode.response.ResponseTopic;
import com.norralix.app.network.mode.response.ResponseUser;
import com.norralix.app.network.mode.response.ResponseUserNew;
import com.norralix.app.network.mode.response.Topic;
import com.norralix.app.network.mode.response.User;
import com.norralix.app.network.service.UserApiDataService;
import com.norralix.app.network.service.UserApiService;
import com.norralix.app.search.SearchActivity1;
import com.norralix.app.storage.StorageManager;
import com.norralix.app.util.ControlUtil;
import com.norralix.app.util.DialogUtils;
import com.norralix.app.util.SPUtil;
import com.norralix.app.util.TextUtil;
import com.norralix.app.util.ToastUtil;
import com.norralix.app.widget.RoundImageV;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.ext.sns.TIMFriendStatus;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 个人中心
 */
public class PersonCenterActivity1 extends BaseStatusBarActivity implements View.OnClickListener, BaseQuickAdapter.RequestLoadMoreListener, FriendshipManageView, Observer {
    /**
     * Intent extra keys: start writes both and onCreate reads them back.
     */
    public static final String USER_ID_EXTRA = "param_user_id";
    public static final String USER_NAME_EXTRA = "param_user_name";

    /**
     * Number of topics asked for per page, used by both timeline endpoints and by load-more.
     */
    private static final int PAGE_SIZE = 15;
    private int page;
    //关系状态,0-未关注,1-已关注,2-被关注,3-相互关注，4-被拉黑(主动拉黑)
    private int relationState = 0;


    /**
     * Bottom-bar follow button. updateRelationView sets its text and color; on the own page a
     * click opens the profile editor instead.
     */
    TextView relationButton;
    private TextView userNameView;
    private TextView friendButton;
    private LinearLayout bottomLayout;
    private LinearLayout editBriefLayout;
    private TextView shortBriefView;
    private ImageView editView;
    private TextView longBriefView;
    private LinearLayout optionalLayout;
    /**
     * Holds the favorite-stock total from getFavorStockList. onClick reads this text back and
     * treats "0" as meaning another user has nothing to show.
     */
    TextView optionalCountView;
    private LinearLayout attentionLayout;
    private TextView attentionCountView;
    private LinearLayout fansLayout;
    private TextView fansCountView;
    /**
     * Drop-down opened from the right icon. Its adapter is taken from the ListView that
     * DialogUtils builds, and it is refreshed with setItems whenever popItems changes.
     */
    PopupWindow popWindow;
    PopWindowListAdapter popAdapter;
    private ListView popList;
    /**
     * Used only to delete the friend. Results come back through onFriendDeleted, because this
     * activity is passed in as the view.
     */
    FriendshipPresenter presenter;

    //拉黑
    boolean inBlacklist;//拉黑标识

    /**
     * Report dialog built once for this profile's id and shown from menu position 1.
     */
    ListDialog reportDialog;//举报

    //Retrofit
    private Call<ResponseIsOrNot> followCall;
    /**
     * The latest follow and unfollow requests are kept so that each new request can cancel any
     * pending one of either kind before it is sent.
     */
    private Call<ResponseIsOrNot> unfollowCall;
    /**
     * Forum data endpoints: other users' profiles, timelines, follow and block. userApi serves the
     * favorite list and the signed-in user's own info.
     */
    private UserApiDataService dataService;
    private UserApiService userApi;

    /**
     * -1 when the extra is missing. isSelf treats -1 as the signed-in user's own page.
     */
    int userId;
    private String userName;
    /**
     * Signed-in user read from shared preferences. Null means nobody is signed in, which makes
     * isSelf false even for id -1.
     */
    private User currentUser;

    /**
     * Title bar whose background color and alpha the AppBar offset listener changes while the
     * header scrolls.
     */
    LinearLayout topLayout;
    private ImageView rightIcon;
    private ImageView shareIcon;
    TextView titleView;

    RecyclerView recyclerView;
    /**
     * Shown only when the first page reports a total of zero topics.
     */
    LinearLayout emptyLayout;
    TextView emptyHotView;
    private View lineView;
    private LinearLayoutManager layoutManager;

    TopicAdapter topicAdapter;

    private AppBarLayout appBar;

    /**
     * Total topic count from the latest timeline reply. onLoadMoreRequested compares it with the
     * number loaded to decide whether another page exists.
     */
    int totalCount;
    /**
     * Backing list handed to the adapter. Replies edit it through topicAdapter.getData().
     */
    ArrayList<Topic> topics;

    /**
     * Opens another user's page. Passing id -1 opens the signed-in user's own page through isSelf.
     */
    public static void start(Activity activity, int id, String name) {
        Intent intent = new Intent(activity, PersonCenterActivity1.class);
        intent.putExtra(USER_ID_EXTRA, id);
        intent.putExtra(USER_NAME_EXTRA, name);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 开启内容过渡动画
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        super.onCreate(savedInstanceState);
        // Window features must be requested before the content view is set, so requestFeature runs
        // ahead of setContentView.
        setContentView(R.layout.activity_person_center1);
        setTheme(R.style.AppBaseThemeDark);

        // Defaults to -1 when no id was passed, which isSelf treats as the own page.
        userId = getIntent().getIntExtra(USER_ID_EXTRA, -1);
        userName = getIntent().getStringExtra(USER_NAME_EXTRA);
        // The id is kept as a string because the delete-friend action reads userIds.get(0) in that
        // form.
        userIds.add("" + userId);
        presenter = new FriendshipPresenter(this);
        // Registers for friend-list changes, which update() handles. onDestroy removes the
        // registration.
        FriendshipManager.getInstance().addObserver(this);
        dataService = ApiClient.getUserDataService("https://api.example/wd/forum/");
        userApi = ApiClient.getUserService();

        currentUser = SPUtil.getObject("key_store_user_info", User.class);
        // Menu order is fixed: index 0 is block or unblock, 1 is report and 2 is delete friend,
        // matching the positions in initPopMenu's listener. The delete entry is added only when
        // the user is already a friend.
        popItems.add("拉黑");
        popItems.add("举报");
        if (FriendshipManager.getInstance().isFriend("" + userId)) {
            popItems.add("删除好友");
        }

        // Subscribes upDate to bus strings. onDestroy unregisters it.
        EventBus.getDefault().register(this);

        // The order of these calls matters. initViews binds the views that initProfile and
        // initTopicList use. popItems must be filled before initPopMenu builds the menu from it.
        // initPopMenu also creates popAdapter, which updateRelationView writes to once the profile
        // response arrives.
        initViews();
        initProfile();
        initTopicList();
        initPopMenu();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page-view tracking start, paired with endPage in onPause under the same page name.
        StorageManager.getInstance().startPage(getPageContext(), "个人页面", "11");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StorageManager.getInstance().endPage(getPageContext(), "个人页面", "11");
    }

    /**
     * Binds views and click listeners, sets the title from the passed name, and installs the
     * scroll listener that fades the title bar. The bottom bar appears only on another user's
     * page.
     */
    private void initViews() {
        //返回首页按钮
        findViewById(R.id.icon_app).setVisibility(View.VISIBLE);
        findViewById(R.id.icon_app).setOnClickListener(this);


        topLayout = (LinearLayout) findViewById(R.id.top_layout);
        rightIcon = ((ImageView) findViewById(R.id.iv_right));
        shareIcon = (ImageView) findViewById(R.id.iv_share);
        titleView = (TextView) findViewById(R.id.top_title);
        bottomLayout = (LinearLayout) findViewById(R.id.ll_person_center_bottom);
        relationButton = (TextView) findViewById(R.id.tv_relation);
        friendButton = (TextView) findViewById(R.id.tv_friend);
        appBar = (AppBarLayout) findViewById(R.id.appBar);
        recyclerView = (RecyclerView) findViewById(R.id.rc);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);


        ((DefaultItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        emptyLayout = (LinearLayout)findViewById(R.id.ll_empty_view);
        lineView = findViewById(R.id.view_line);
        emptyHotView = (TextView)findViewById(R.id.tv_empty_hot);


        portraitImage = (RoundImageV) findViewById(R.id.rv);
        portraitView = (ImageView) findViewById(R.id.iv_person_portrait);
        userNameView = (TextView) findViewById(R.id.tv_user_name);
        editBriefLayout = (LinearLayout) findViewById(R.id.ll_edit_brief);
        shortBriefView = (TextView) findViewById(R.id.tv_short_brief);
        editView = (ImageView) findViewById(R.id.iv_edit);
        longBriefView = (TextView) findViewById(R.id.tv_long_brief);
        optionalLayout = (LinearLayout) findViewById(R.id.ll_optional);
        optionalCountView = (TextView) findViewById(R.id.tv_optional_count);
        attentionLayout = (LinearLayout) findViewById(R.id.ll_attention);
        attentionCountView = (TextView) findViewById(R.id.tv_attention_count);
        fansLayout = (LinearLayout) findViewById(R.id.ll_fans);
        fansCountView = (TextView) findViewById(R.id.tv_fans_count);


        userNameView.setOnClickListener(this);
        relationButton.setOnClickListener(this);
        friendButton.setOnClickListener(this);
        shortBriefView.setOnClickListener(this);
        editView.setOnClickListener(this);
        portraitImage.setOnClickListener(this);
        optionalLayout.setOnClickListener(this);
        attentionLayout.setOnClickListener(this);
        fansLayout.setOnClickListener(this);

        titleView.setText(userName);
        rightIcon.setVisibility(View.VISIBLE);
        findViewById(R.id.submit).setVisibility(View.GONE);
        // The follow and friend bar is for other users only. The own page keeps it hidden.
        if (!isSelf()) {
            bottomLayout.setVisibility(View.VISIBLE);
        }
        findViewById(R.id.iv_back).setOnClickListener(this);
        rightIcon.setOnClickListener(this);
        shareIcon.setOnClickListener(this);

        //监听AppBar的滑动事件，当完全出现Title时，显示titleView，否则不显示
        appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            // Runs on each AppBar scroll step and recolors the title bar from where the brief
            // block sits. The local titleView is the ll_brief block, not the title field, so the
            // visibility calls here act on that block. The brief fully on screen gives a white
            // bar. A hidden brief, less than half shown, or the AppBar and list sharing a window
            // position makes the gap between the AppBar bottom and the list top decide.
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
                Rect localRect = new Rect();
                int[] appBarCo = new int[2];
                int[] recyclerCo = new int[2];
                View titleView = findViewById(R.id.ll_brief);
                appBar.getLocationInWindow(appBarCo);
                recyclerView.getLocationInWindow(recyclerCo);
                boolean visible = titleView.getLocalVisibleRect(localRect);
                // A local visible rect equal to the view's full bounds means no part of the brief
                // block is clipped.
                if (visible && localRect.left == 0 && localRect.top == 0 && localRect.right == titleView.getWidth() && localRect.bottom == titleView.getHeight()) {
                    topLayout.setBackgroundColor(Color.WHITE);
                    titleView.setVisibility(View.VISIBLE);
                } else if (!visible || localRect.bottom < titleView.getHeight() / 2
                        || (appBarCo[0] == recyclerCo[0] && appBarCo[1] == recyclerCo[1])) {
                    int height = appBar.getHeight();
                    //判定appbar在recyclerview上的顶部除是否还有部分可见区域
                    if (height + appBarCo[1] >= recyclerCo[1] && appBarCo[1] + height <= recyclerCo[1] + recyclerView.getHeight()) {
                        // When the gap is under 64dp, alpha is gap divided by 64dp. For example, a
                        // 32dp gap gives factor 0.5, so withAlpha keeps half of the red color's
                        // own alpha.
                        if (recyclerCo[1] - (appBarCo[1] + height) < TextUtil.dpToPx(PersonCenterActivity1.this, 64.0f)) {
                            topLayout.setBackgroundColor(withAlpha(getResources().getColor(R.color.dynamic_red),
                                    (float) (recyclerCo[1] - (appBarCo[1] + height)) / TextUtil.dpToPx(PersonCenterActivity1.this, 64.0f)));
                            titleView.setVisibility(View.VISIBLE);
                        } else {
                            topLayout.setBackgroundColor(withAlpha(getResources().getColor(R.color.dynamic_red), 0f));
                            titleView.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        // AppBar bottom outside the list's range: the bar is fully opaque red
                        // inside 64dp and transparent otherwise, with no gradual fade.
                        if (recyclerCo[1] - (appBarCo[1] + height) < TextUtil.dpToPx(PersonCenterActivity1.this, 64.0f)) {
                            topLayout.setBackgroundColor(withAlpha(getResources().getColor(R.color.dynamic_red), 1f));
                            titleView.setVisibility(View.VISIBLE);
                        } else {
                            topLayout.setBackgroundColor(withAlpha(getResources().getColor(R.color.dynamic_red), 0f));
                            titleView.setVisibility(View.INVISIBLE);
                        }
                    }
                } else {
                    topLayout.setBackgroundColor(withAlpha(getResources().getColor(R.color.dynamic_red),
                            Math.max(0f, Math.min(1f, (float) localRect.bottom / (titleView.getHeight() * 2) - 0.5f))));
                    if ((float) getResources().getColor(R.color.dynamic_red) * Math.max(0f, Math.min(2f, (float) localRect.bottom / (titleView.getHeight() * 2f) - 0.5f)) >= 1.0f) {
                        titleView.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    /**
     * Keeps the RGB and multiplies the color's own alpha by the factor, truncating. For example,
     * alpha 255 with factor 0.5 gives (int) 127.5 = 127.
     */
    public int withAlpha(int color, float alpha) {
        int red, green, blue;
        red = Color.red(color);
        green = Color.green(color);
        blue = Color.blue(color);
        return Color.argb((int) (Color.alpha(color) * alpha), red, green, blue);
    }

    /**
     * Sets up the title bar icons for the case, then starts the profile requests. The own page
     * uses the search icon and shifts the title. Another user's page gets more and search icons, a
     * bottom margin for the bar, and the friend button text.
     */
    private void initProfile() {
        if (isSelf()) {
            rightIcon.setImageResource(R.drawable.icon_search);
            lineView.setVisibility(View.GONE);
            LinearLayout.LayoutParams linearParams =
                    (LinearLayout.LayoutParams) titleView.getLayoutParams();
            //控制左右位置一致
            linearParams.setMargins(0, 0, (int) TextUtil.dpToPx(this, 19f), 0);
            titleView.setLayoutParams(linearParams);
            loadSelfInfo();
        } else {
            // 为底部栏留出空间
            CoordinatorLayout.LayoutParams linearParams =
                    (CoordinatorLayout.LayoutParams) recyclerView.getLayoutParams();
            linearParams.setMargins(0, 0, 0, (int) TextUtil.dpToPx(this, 45f));
            recyclerView.setLayoutParams(linearParams);
            lineView.setVisibility(View.VISIBLE);
            shareIcon.setVisibility(View.VISIBLE);
            shareIcon.setImageResource(R.drawable.icon_search);
            rightIcon.setImageResource(R.drawable.more);
            ((TextView) findViewById(R.id.tv_right_word)).setText("更多");
            loadUserInfo();
            // Picks chat or add-friend text from the locally known friend list. update() changes
            // it later if that list changes.
            if (FriendshipManager.getInstance().isFriend("" + userId)) {
                friendButton.setText(getString(R.string.person_center_chat_friend));
            } else {
                friendButton.setText(getString(R.string.person_center_add_friend));
            }

        }

    }

    /**
     * Needs a non-null currentUser, which holds because it is only called when isSelf is true.
     * Sends two independent requests, the favorite-stock total and the own profile. Failures are
     * ignored and leave the views as they are.
     */
    private void loadSelfInfo() {
        // userName is replaced with the own nickname, which the favorites and follow screens later
        // receive.
        userName = currentUser.getNickName();
        userApi.getFavorStockList(currentUser.getUserId(), 1).enqueue(new Callback<ResponseOptional>() {
            @Override
            public void onResponse(Call<ResponseOptional> call, Response<ResponseOptional> response) {
                if (response.isSuccessful() && response.body() != null) {
                    //自选数
                    optionalCountView.setText(Integer.toString(response.body().getTotalItems()));
                }
            }

            @Override
            public void onFailure(Call<ResponseOptional> call, Throwable t) {
            }
        });
        userApi.getUserInfo().enqueue(new Callback<ResponseUserNew>() {
            @Override
            public void onResponse(Call<ResponseUserNew> call, Response<ResponseUserNew> response) {
                if (response.isSuccessful() && response.body() != null) {
                    updateUserInfo(response.body().getData());
                }
            }

            @Override
            public void onFailure(Call<ResponseUserNew> call, Throwable t) {
            }
        });
    }

    /**
     * Same pair of requests as loadSelfInfo, but for another id. The profile reply also sets
     * relationState through updateUserInfo.
     */
    final void loadUserInfo() {
        //读取个人信息
        userApi.getFavorStockList(userId, 1).enqueue(new Callback<ResponseOptional>() {
            @Override
            public void onResponse(Call<ResponseOptional> call, Response<ResponseOptional> response) {
                if (response.isSuccessful() && response.body() != null) {
                    //自选数
                    optionalCountView.setText(Integer.toString(response.body().getTotalItems()));
                }
            }

            @Override
            public void onFailure(Call<ResponseOptional> call, Throwable t) {
            }
        });
        dataService.getOtherUser(userId).enqueue(new Callback<ResponseUser>() {
            @Override
            public void onResponse(Call<ResponseUser> call, Response<ResponseUser> response) {
                if (response.isSuccessful() && response.body() != null) {
                    updateUserInfo(response.body().getData());
                }
            }

            @Override
            public void onFailure(Call<ResponseUser> call, Throwable t) {
            }
        });
    }

    /**
     * State 4 (blocked by us) forces inBlacklist true. Once true, only removeFromBlacklist clears
     * it, so blocking wins over any follow state. Needs popAdapter from initPopMenu, which
     * onCreate creates before any network callback can run.
     */
    private void updateRelationView() {
        if (relationState == 4) {
            inBlacklist = true;
        }
        if (inBlacklist) {
            relationButton.setText(getString(R.string.person_pop_cancel_black));
            // Renames menu position 0 to unblock, so picking it calls removeFromBlacklist.
            popItems.set(0, "取消拉黑");
            popAdapter.setItems(popItems);
            relationButton.setTextColor(getResources().getColor(R.color.comment_light_gray));
        } else if (relationState == 1 || relationState == 3) { //已关注/相互关注
            relationButton.setText(getString(R.string.person_center_cancel_attention));
            relationButton.setTextColor(getResources().getColor(R.color.comment_light_gray));
        } else {
            relationButton.setText(getString(R.string.comment_add_attention));
            relationButton.setTextColor(getResources().getColor(R.color.dynamic_red));
        }
    }


    /**
     * Creates the adapter over the empty topics list and loads page 1 from the self or other
     * endpoint. -1 is passed as the viewer id when nobody is signed in.
     */
    private void initTopicList() {
        topics = new ArrayList<>();
        topicAdapter = new TopicClickAdapter(PersonCenterActivity1.this,
                R.layout.activity_topic_list_item, topics, currentUser == null ? -1 : currentUser.getUserId());
        recyclerView.setAdapter(topicAdapter);
        topicAdapter.setOnLoadMoreListener(this, recyclerView);
        if (isSelf()) {
            loadSelfTopics(1, PAGE_SIZE);
        } else {
            loadUserTopics(1, PAGE_SIZE);
        }
    }

    /**
     * Page 1 replaces the list and later pages append. The empty view appears only when page 1
     * reports a total of 0. If a later page fails, pageIndex goes back one so the next load-more
     * asks for the same page again. A failed page 1 leaves the list untouched.
     */
    private void loadUserTopics(final int page, int pageSize) {
        //获取个人动态详情
        dataService.getOtherUserTimeline(userId, page, pageSize).enqueue(new Callback<ResponseTopic>() {
            @Override
            public void onResponse(Call<ResponseTopic> call, Response<ResponseTopic> response) {
                if (response.isSuccessful() && response.body() != null && response.body().getData() != null) {
                    totalCount = response.body().getData().getTotalNumber();
                    if (page == 1) {
                        topicAdapter.getData().clear();
                    }
                    topicAdapter.getData().addAll(response.body().getData().getListDTO());
                    topicAdapter.notifyDataSetChanged();
                    topicAdapter.loadMoreComplete();
                    if (page == 1 && totalCount == 0) {
                        emptyLayout.setVisibility(View.VISIBLE);
                    } else {
                        emptyLayout.setVisibility(View.GONE);
                    }
                }

            }

            @Override
            public void onFailure(Call<ResponseTopic> call, Throwable t) {
                if (page > 1) {
                    pageIndex--;
                    topicAdapter.loadMoreFail();
                }
            }
        });
    }

    /**
     * Same flow as loadUserTopics, but the endpoint reads the signed-in user's own timeline and
     * takes no user id.
     */
    private void loadSelfTopics(final int page, int pageSize) {
        // 获取个人动态详情
        dataService.getUserTimeline(page, pageSize).enqueue(new Callback<ResponseTopic>() {
            @Override
            public void onResponse(Call<ResponseTopic> call, Response<ResponseTopic> response) {
                if (response.isSuccessful() && response.body() != null && response.body().getData() != null) {
                    totalCount = response.body().getData().getTotalNumber();
                    if (page == 1) {
                        topicAdapter.getData().clear();
                    }
                    topicAdapter.getData().addAll(response.body().getData().getListDTO());
                    topicAdapter.notifyDataSetChanged();
                    topicAdapter.loadMoreComplete();
                    if (page == 1 && totalCount == 0) {
                        emptyLayout.setVisibility(View.VISIBLE);
                    } else {
                        emptyLayout.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseTopic> call, Throwable t) {
                if (page > 1) {
                    pageIndex--;
                    topicAdapter.loadMoreFail();
                }
            }
        });
    }


    /**
     * Menu labels, whose positions the click listener relies on. Several methods keep the list in
     * sync with the adapter through setItems.
     */
    ArrayList<String> popItems = new ArrayList<>();
    /**
     * Holds only this profile's id. Index 0 is what deleteFriend receives.
     */
    List<String> userIds = new ArrayList<>();

    /**
     * Builds the report dialog and the drop-down from popItems. Position 0 blocks or unblocks
     * depending on inBlacklist, 1 opens the report dialog and 2 deletes the friend. Every pick
     * then dismisses the window.
     */
    private void initPopMenu() {
        reportDialog = DialogUtils.getReportPopDialog(this, userId, 2);

        popWindow = DialogUtils.getPopWindow(this, null, popItems);

        popList = (ListView) popWindow.getContentView().findViewById(R.id.pop_list);
        // The adapter is the one DialogUtils put on the list, so setItems on it redraws this same
        // menu.
        popAdapter = (PopWindowListAdapter) popList.getAdapter();
        popList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {//拉黑/取消拉黑
                    if (inBlacklist) {
                        removeFromBlacklist();
                    } else {
                        addToBlacklist();
                    }
                } else if (position == 1) {//举报
                    reportDialog.show();
                } else if (position == 2) {//删除好友
                    presenter.deleteFriend(userIds.get(0));
                }
                popWindow.dismiss();
            }
        });

    }

    /**
     * Bus subscriber keyed by string payloads. "list_update" reloads topic page 1.
     * "update_user_info" rereads the stored user and, on the own page, reloads topics and redraws
     * the header from that stored copy without a profile request. Other strings are ignored.
     */
    @Subscribe
    public void upDate(String eventUpdate) {
        if (eventUpdate.equals("list_update")) {
            if (isSelf()) {
                loadSelfTopics(1, PAGE_SIZE);
            } else {
                loadUserTopics(1, PAGE_SIZE);
            }
        }else if(eventUpdate.equals("update_user_info")) {
            // Reread before isSelf so the check and the header use the newly stored user.
            currentUser = SPUtil.getObject("key_store_user_info", User.class);
            if (isSelf()) {
                loadSelfTopics(1, PAGE_SIZE);
                updateUserInfo(currentUser);
            }
        }
    }

    private RoundImageV portraitImage;
    private ImageView portraitView;

    /**
     * A null user only resets the portrait to the default with VIP -1. With a picture URL, the URL
     * is kept for openPortrait and the VIP badge comes from privilege. On another user's page, the
     * reply's relation field sets relationState and redraws the button. The own page leaves the
     * relation alone.
     */
    void updateUserInfo(User user) {
        if (user != null) {
            if (user.getPictureUrl() != null) {
                // pictureUrl stays "" until a reply with a URL arrives, and openPortrait passes it
                // on as it is.
                pictureUrl = user.getPictureUrl();
                portraitImage.loadPortrait(this,
                        user.getPictureUrl());
                portraitImage.setVip(user.getPrivilege());
            } else {
                portraitView.setImageResource(R.drawable.person_default);
                portraitImage.setVip(-1);
            }
            userName = user.getNickName();
            userNameView.setText(user.getNickName());
            if(isSelf()) {
                shortBriefView.setText(TextUtils.isEmpty(user.getIntroduce()) ? "暂无简介" : user.getIntroduce());
            }else {
                // Another user's brief cannot be edited here, so the edit icon is hidden.
                editView.setVisibility(View.GONE);
                shortBriefView.setText(TextUtils.isEmpty(user.getIntroduce()) ? "暂无简介" : user.getIntroduce());
                longBriefView.setText(TextUtils.isEmpty(user.getIntroduce()) ? "暂无简介" : user.getIntroduce());
                //个人中心关注关系状态
                relationState = user.getRelation();

                updateRelationView();
            }
            // Following and follower counts are set for both own and other pages.
            attentionCountView.setText(String.valueOf(user.getFollowing()));
            fansCountView.setText(String.valueOf(user.getFollower()));
        } else {
            portraitView.setImageResource(R.drawable.person_default);
            portraitImage.setVip(-1);
        }
    }


    private void setBriefText(String briefText) {
        if (TextUtils.isEmpty(briefText)) {
            briefText = "暂无简介 ";
        }
        shortBriefView.setText(briefText);

        // 末尾追加编辑图标
        String briefWithMark = briefText + "  ^^";
        SpannableString briefSpannable = new SpannableString(briefWithMark);
        ImageSpan span = new ImageSpan(PersonCenterActivity1.this, R.drawable.my_edit_pen);
        briefSpannable.setSpan(span, briefWithMark.length() - 2, briefWithMark.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        briefSpannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                widget.setFocusableInTouchMode(true);
                widget.requestFocus();
            }
        }, briefWithMark.length() - 2, briefWithMark.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        longBriefView.setText(briefSpannable);
        longBriefView.setMovementMethod(LinkMovementMethod.getInstance());
    }


    /**
     * Dispatches by view id. Most branches split between the own page, which opens own screens
     * with id -1, and another user's page, which passes userId and userName.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back://后退
                finish();
                break;
            case R.id.iv_right://个人中心右侧

                if (isSelf()) {
                    SearchActivity1.launch(this, 1, "个人信息页");
                } else {
                    // The menu drops below the right icon, shifted 80dp left, and the page behind
                    // is dimmed to 0.6 alpha.
                    popWindow.showAsDropDown(rightIcon, -(int) TextUtil.dpToPx(this, 80.0f), 0);
                    DialogUtils.setBackgroundAlpha(this, 0.6f);
                }
                break;
            case R.id.iv_edit://编辑
                startActivity(new Intent(this, MyInfoActivity1.class));
                break;
            case R.id.tv_short_brief:
            case R.id.tv_user_name://个人信息 & 个人资料
                if (isSelf()) {
                    startActivity(new Intent(this, MyInfoActivity1.class));
                } else {
                    // On another user's page, tapping the name or brief swaps the short brief row
                    // for the full brief.
                    longBriefView.setVisibility(View.VISIBLE);
                    editBriefLayout.setVisibility(View.GONE);
                }
                break;
            case R.id.ll_optional://自选
                if (isSelf()) {
                    OptionalActivity.start(this, -1, null);
                } else {
                    // Uses the text set by the favorite-stock reply. A total of "0" shows a toast
                    // instead of opening an empty list.
                    if (optionalCountView.getText().toString().equals("0")) {
                        ToastUtil.showShort("该用户还没有自选信息");
                    } else {
                        OptionalActivity.start(this, userId, userName);
                    }
                }
                break;
            case R.id.ll_attention://关注
                if (isSelf()) {
                    FollowingListActivity.start(PersonCenterActivity1.this, -1, null);
                } else {
                    FollowingListActivity.start(PersonCenterActivity1.this, userId, userName);
                }
                break;
            case R.id.ll_fans://粉丝
                if (isSelf()) {
                    FollowersListActivity.start(PersonCenterActivity1.this, -1, null);
                } else {
                    FollowersListActivity.start(PersonCenterActivity1.this, userId, userName);
                }
                break;
            case R.id.icon_app:
                ControlUtil.GoHome(this);
                break;
            case R.id.rv:
                openPortrait();
                break;

            case R.id.iv_share://搜索
                SearchActivity1.launch(this, 1, "个人信息页");
                break;
            case R.id.tv_relation://个人中心，添加关注，取消关注
                if (isSelf()) {
                    startActivity(new Intent(this, MyInfoActivity1.class));
                } else {
                    // A blocked user is unblocked directly with no confirmation. Following states
                    // ask for confirmation before unfollowing, and states 0 and 2 follow at once.
                    if (inBlacklist) {
                        removeFromBlacklist();
                    } else {
                        if (relationState == 1 || relationState == 3) {//取消关注
                            DialogUtils.showMetrailDialog1(PersonCenterActivity1.this, "提示", "确定不再关注此人？", (dialog, which) -> unfollowUser());
                        } else {
                            // States 0 and 2 start a follow. State 2 means followed by them.
                            if (relationState == 0 || relationState == 2)// 0-未关注
                                followUser();
                        }
                    }
                }
                break;
            case R.id.tv_friend://私信
                // A known friend opens a one-to-one chat. Otherwise the click is tracked and the
                // friend request screen opens.
                if (FriendshipManager.getInstance().isFriend("" + userId)) {
                    ChatActivity.startChat(this, "" + userId, TIMConversationType.C2C);
                } else {
                    StorageManager.getInstance().trackClickParts("gr_hy", "好友", "加好友", "userID", String.valueOf(userId));
                    VerifyFriendActivity.start(this, "" + userId, userName);
                }
                break;
        }
    }

    /**
     * Cancels any pending follow or unfollow before sending. On success, relationState becomes 0
     * and the button is redrawn. Failures leave the state unchanged.
     */
    final void unfollowUser() {
        StorageManager.getInstance().trackClickParts("gr_gz", "关注", "取消关注", "userID", String.valueOf(userId));

        if (null != unfollowCall) {
            unfollowCall.cancel();
        }
        if (null != followCall) {
            followCall.cancel();
        }
        unfollowCall = dataService.destroyFriendship(userId);
        unfollowCall.enqueue(new Callback<ResponseIsOrNot>() {
            @Override
            public void onResponse(Call<ResponseIsOrNot> call, Response<ResponseIsOrNot> response) {
                if (response.isSuccessful()) {
                    relationState = 0;
                    updateRelationView();
                }
            }

            @Override
            public void onFailure(Call<ResponseIsOrNot> call, Throwable t) {
            }
        });
    }

    /**
     * Mirror of unfollowUser. Success sets state 1, redraws the button and shows a confirmation
     * toast.
     */
    private void followUser() {
        StorageManager.getInstance().trackClickParts("gr_gz", "关注", "加关注", "userID", String.valueOf(userId));
        if (null != followCall) {
            followCall.cancel();
        }
        if (null != unfollowCall) {
            unfollowCall.cancel();
        }
        followCall = dataService.createFriendship(userId); //关注个人
        followCall.enqueue(new Callback<ResponseIsOrNot>() {
            @Override
            public void onResponse(Call<ResponseIsOrNot> call, Response<ResponseIsOrNot> response) {
                if (response.isSuccessful()) {
                    relationState = 1;
                    updateRelationView();
                    ToastUtil.showShort(getString(R.string.person_center_attention));
                }
            }

            @Override
            public void onFailure(Call<ResponseIsOrNot> call, Throwable t) {
            }
        });
    }


    /**
     * For example, with signed-in id 42, extra 42 or -1 gives true and extra 7 gives false. With
     * no stored user, the result is false for every id.
     */
    private boolean isSelf() {

        return currentUser != null
                && (userId == -1 || userId == currentUser.getUserId());
    }

    final void toggleRelationState() {
        if (relationState == 0) {//未关注
            relationState = 1;
        } else if (relationState == 1 || relationState == 3) {
            relationState = 0;
        }
        updateRelationView();
    }


    /**
     * On success, sets inBlacklist and lets updateRelationView rename the menu entry and gray the
     * button. relationState is left as it was.
     */
    final void addToBlacklist() {
        dataService.createBlack(userId).enqueue(new Callback<ResponseIsOrNot>() {
            @Override
            public void onResponse(Call<ResponseIsOrNot> call, Response<ResponseIsOrNot> response) {
                if (response.isSuccessful()) {
                    inBlacklist = true;
                    updateRelationView();
                }
            }

            @Override
            public void onFailure(Call<ResponseIsOrNot> call, Throwable t) {
            }
        });
    }

    /**
     * relationState must drop to 0 before redrawing; if it stayed 4, updateRelationView would set
     * inBlacklist back to true. The menu entry is renamed back to block here, because
     * updateRelationView only renames it when blocking.
     */
    final void removeFromBlacklist() {
        dataService.destroyBlack(userId).enqueue(new Callback<ResponseIsOrNot>() {
            @Override
            public void onResponse(Call<ResponseIsOrNot> call, Response<ResponseIsOrNot> response) {
                if (response.isSuccessful()) {
                    relationState = 0;
                    inBlacklist = false;
                    popItems.set(0, "拉黑");
                    popAdapter.setItems(popItems);
                    updateRelationView();
                }
            }

            @Override
            public void onFailure(Call<ResponseIsOrNot> call, Throwable t) {
            }
        });
    }

    /**
     * Undoes both registrations made in onCreate, so bus events and friend-list changes stop
     * reaching this finished page.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        FriendshipManager.getInstance().deleteObserver(this);
    }

    @Override
    public void onFriendAdded(TIMFriendStatus timFriendStatus, String s) {
        if (timFriendStatus != TIMFriendStatus.TIM_FRIEND_STATUS_UNKNOWN)
            return;
    }

    /**
     * On success, shows a toast, posts "finishChat" on the bus, removes the delete entry if
     * present (size 3) and resets the friend button. An unknown status shows a failure toast.
     * Other statuses are ignored.
     */
    @Override
    public void onFriendDeleted(TIMFriendStatus timFriendStatus) {
        switch (timFriendStatus) {
            case TIM_FRIEND_STATUS_SUCC:
                ToastUtil.showShort(getResources().getString(R.string.profile_del_succeed));
                EventBus.getDefault().post("finishChat");
                if (popItems.size() == 3) {
                    popItems.remove(2);
                    popAdapter.setItems(popItems);
                }
                friendButton.setText(getString(R.string.person_center_add_friend));
                break;
            case TIM_FRIEND_STATUS_UNKNOWN:
                ToastUtil.showShort(getResources().getString(R.string.profile_del_fail));
                break;
        }
    }

    @Override
    public void onAddFriendError(TIMFriendStatus tifFriendStatus, String errorInfo) {
    }


    /**
     * Called by FriendshipManager on changes, and rechecks friendship for this id. The size checks
     * add the delete entry at index 2 only when it is absent, and remove it only when present, so
     * repeated notifications never duplicate or over-remove it.
     */
    @Override
    public void update(Observable o, Object arg) {
        if (o instanceof FriendshipManager) {
            if (FriendshipManager.getInstance().isFriend("" + userId)) {
                friendButton.setText(getString(R.string.person_center_chat_friend));
                if (popItems.size() == 2) {
                    popItems.add(2, "删除好友");
                    popAdapter.setItems(popItems);
                }
            } else {
                friendButton.setText(getString(R.string.person_center_add_friend));
                if (popItems.size() == 3) {
                    popItems.remove(2);
                    popAdapter.setItems(popItems);
                }
                friendButton.setText(getString(R.string.person_center_add_friend));
            }
        }
    }

    private String pictureUrl = "";

    /**
     * Opens the portrait viewer with a scale-up animation starting from the portrait's own bounds.
     */
    private void openPortrait() {
        ActivityOptionsCompat options = ActivityOptionsCompat.makeScaleUpAnimation(portraitImage,
                0, 0, portraitImage.getWidth(), portraitImage.getHeight());
        startActivity(HeadPortraitActivity.createIntent(this, pictureUrl,false, 0),
                options.toBundle());
    }

    /**
     * Last page requested. It starts at 1 to match the first load, and load-more failures
     * decrement it.
     */
    int pageIndex = 1;

    /**
     * Asks for the next page only while fewer topics are loaded than the reported total. For
     * example, with a total of 40: 15 loaded requests page 2, 30 loaded requests page 3, and 40
     * loaded ends load-more.
     */
    @Override
    public void onLoadMoreRequested() {
        if (totalCount > topicAdapter.getData().size()) {
            pageIndex++;
            if (isSelf()) {
                loadSelfTopics(pageIndex, PAGE_SIZE);
            } else {
                loadUserTopics(pageIndex, PAGE_SIZE);
            }
        } else {
            topicAdapter.loadMoreComplete();
            topicAdapter.loadMoreEnd();
        }
    }
}
