/*
 * Shows one feedback post with its author, text and attached pictures, and pages through the
 * comments under it. onCreate reads the feedId extra, builds the views and the menus, then
 * enqueues the detail request and the first comment page as two independent calls, so either may
 * answer first. bindDetail renders whatever feedBackDetail holds, so it only has an effect once
 * that field has been assigned. The status view deletes the post when the current user owns it and
 * reports it otherwise. A string posted on the default EventBus reloads the first comment page.
 */
package com.norralix.app.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.norralix.app.R;
import com.norralix.app.adapter.CommentAdapter;
import com.norralix.app.articles.ListDialog;
import com.norralix.app.articles.adapter.CommentPictureAdapter;
import com.norralix.app.articles.ui.PersonCenterActivity1;
import com.norralix.app.base.AppEnvironment;
import com.norralix.app.base.BaseStatusBarActivity;
import com.norralix.app.chat.tencentim.model.FriendshipManager;
import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.response.ResponseFeedBackDetail;
import com.norralix.app.network.mode.response.TopicAttach;
import com.norralix.app.network.service.UserApiDataService;
import com.norralix.app.util.AccountUtil;
import com.norralix.app.util.ControlUtil;
import com.norralix.app.util.DialogUtils;
import com.norralix.app.widget.RoundImageV;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FeedBackDetailActivity extends BaseStatusBarActivity implements View.OnClickListener {

    /**
     * Read from the "feedId" intent extra, with -1 when the extra is absent. Every API call, the
     * adapter and the report dialog are keyed by it.
     */
    private long feedId;
    private UserApiDataService userApi;


    protected RecyclerView recyclerView;
    TextView bottomView;
    View lineView;
    View emptyView;

    CommentAdapter adapter;
    private ListDialog reportDialog;
    ListDialog menuDialog;

    private RecyclerView pictureRecycler;

    private ImageView portraitView;
    private RoundImageV avatarView;
    private TextView nameView;
    private TextView serviceStatusView;
    private TextView publishTimeView;
    private TextView statusView;
    private LinearLayout contentLayout;
    TextView contentView;

    /**
     * Size used for the first comment page and for the reload after a reply; pages are numbered
     * from 1.
     */
    protected static final int PAGE_SIZE = 15;
    protected int pageIndex;
    protected int currentPage = 1;
    int totalCount;

    ResponseFeedBackDetail.FeedBackDetail feedBackDetail;
    /**
     * Stays false until bindDetail finds a user. onClick reads it, so a tap on the status view
     * before the detail arrives takes the report path.
     */
    private boolean isOwner;
    private String[] menuItems;
    /**
     * EventBus payload that update() matches to refresh the comment list.
     */
    public static final String UPDATE_FEED_REPLAY = "update_feed_replay";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ControlUtil.setWhiteTheme(this);
        setContentView(R.layout.activity_feed_back_detail);
        // Registered here and unregistered in onDestroy, so the subscription lasts exactly as long
        // as the activity.
        EventBus.getDefault().register(this);
        feedId = getIntent().getLongExtra("feedId", -1);
        userApi = ApiClient.getUserDataService("https://social.example/wd/forum/");
        initViews();
        initMenu();
        // The adapter is created and attached before any comment request is enqueued, so responses
        // always have a list to fill.
        adapter = new CommentAdapter(FeedBackDetailActivity.this,
                R.layout.activity_feed_back_item_bottom, feedId);
        recyclerView.setAdapter(adapter);
        loadDetail();
        loadComments(1, PAGE_SIZE);
        // The load-more listener gets the activity, which exposes loadComments so later pages can
        // be fetched.
        adapter.setOnLoadMoreListener(new FeedBackDetailLoadMoreListener(this), recyclerView);
    }

    private void initViews() {
        recyclerView = (RecyclerView) findViewById(R.id.rc);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Nested scrolling is off, so the list defers scrolling to an enclosing scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);
        findViewById(R.id.bottom).setOnClickListener(this);
        // The empty-list placeholder is inflated without a parent. Its area is recoloured, its
        // icon cleared and its text blanked, leaving only the layout and the line view kept in
        // lineView.
        emptyView = View.inflate(this, R.layout.item_zanwupinglun, null);
        emptyView.findViewById(R.id.area).setBackgroundColor(getResources().getColor(R.color.im_input_text));
        emptyView.findViewById(R.id.iv_other).setBackground(null);
        lineView = emptyView.findViewById(R.id.v_line);
        ((TextView) emptyView.findViewById(R.id.tv_content_zanwu)).setText("");

        avatarView = ((RoundImageV) findViewById(R.id.rv_feed_back));
        portraitView = ((ImageView) findViewById(R.id.iv_person_portrait));
        nameView = ((TextView) findViewById(R.id.tv_name));
        serviceStatusView = ((TextView) findViewById(R.id.tv_service_status));
        publishTimeView = ((TextView) findViewById(R.id.tv_publish_time));
        statusView = ((TextView) findViewById(R.id.tv_status));


        contentLayout = ((LinearLayout) findViewById(R.id.ll_content));
        contentView = ((TextView) findViewById(R.id.tv_content));
        pictureRecycler = ((RecyclerView) findViewById(R.id.rc_picture));
        bottomView = (TextView) findViewById(R.id.feed_header_bottom);
        // The status view is always shown; its label is only decided in bindDetail once ownership
        // is known.
        statusView.setVisibility(View.VISIBLE);
        // Long presses are left to contentLayout, whose listener is attached in bindDetail.
        contentView.setLongClickable(false);

        avatarView.setOnClickListener(this);
        statusView.setOnClickListener(this);
    }


    private void initMenu() {
        // The report dialog is built once, before the detail loads. feedId is cast to int here, so
        // only its low 32 bits reach the dialog.
        reportDialog = DialogUtils.getReportPopDialog(this, (int) feedId, 4);
        menuItems = new String[]{"复制内容"};
        // The menu has a single item. Its click listener receives the activity so it can act on
        // the shown post.
        menuDialog = new ListDialog(this, menuItems, true);
        menuDialog.getListView().setOnItemClickListener(new FeedBackDetailCopyClickListener(this));
    }

    private void loadDetail() {
        userApi.getFeedbackDetail(feedId).enqueue(new FeedBackDetailCallback(this));
    }

    /**
     * Does nothing while feedBackDetail is null. When there is no user object, the avatar and name
     * are left as they are, and isOwner keeps its previous value.
     */
    final void bindDetail() {
        if (feedBackDetail != null) {
            if (feedBackDetail.getUser() != null) {
                // The user id is compared with a different constant depending on debug mode. On a
                // match the service badge and a fixed portrait are shown, and no avatar URL is
                // loaded.
                if ((AppEnvironment.getInstance().isDebugMode() && feedBackDetail.getUser().getUserId() == 22)
                        || (!AppEnvironment.getInstance().isDebugMode() && feedBackDetail.getUser().getUserId() == 30876)) {
                    serviceStatusView.setVisibility(View.VISIBLE);
                    portraitView.setImageResource(R.mipmap.wode_service);
                } else {
                    avatarView.loadPortraitWithDefault(this, feedBackDetail.getUser().getPictureUrl());
                    avatarView.setVip(feedBackDetail.getUser().getPrivilege());
                }
                nameView.setText(feedBackDetail.getUser().getNickName());
                // With no signed-in user, ownership is false, so the status view offers reporting.
                if (FriendshipManager.getInstance().getCurrentUser() != null) {
                    isOwner = feedBackDetail.getUser().getUserId() ==
                            FriendshipManager.getInstance().getCurrentUser().getUserId();
                } else {
                    isOwner = false;
                }
            }
            statusView.setText(isOwner ? "删除" : "举报");
            publishTimeView.setText(feedBackDetail.getCreateTime());
            contentView.setText(feedBackDetail.getFeedbackContent());
            TopicAttach attach = null;
            // data is a JSON string decoded into TopicAttach. When it is null or empty, no
            // pictures are bound and the picture list keeps its current visibility.
            if (!TextUtils.isEmpty(feedBackDetail.getData())) {
                Gson gson = new Gson();
                attach = gson.fromJson(feedBackDetail.getData(), TopicAttach.class);
            }
            if (attach != null) {
                setPictures(pictureRecycler, attach.getPictures());
            }
            // The listener is reattached on every bind, replacing the previous one.
            contentLayout.setOnLongClickListener(new FeedBackDetailLongClickListener(this));
        }
    }

    /**
     * A null or empty list hides the grid. Exactly four pictures give two columns, laid out two by
     * two; any other count gives three columns, so five pictures fill rows of 3 and 2.
     */
    private void setPictures(RecyclerView pictureRecycler, ArrayList<String> pictures) {
        if (pictures != null && pictures.size() > 0) {
            pictureRecycler.setVisibility(View.VISIBLE);
            if (pictures.size() == 4) {
                pictureRecycler.setLayoutManager(new GridLayoutManager(this, 2));
            } else {
                pictureRecycler.setLayoutManager(new GridLayoutManager(this, 3));
            }
            // A new adapter is built on each call rather than updating the previous one.
            pictureRecycler.setAdapter(new CommentPictureAdapter(this, pictures, false, true));
        } else {
            pictureRecycler.setVisibility(View.GONE);
        }
    }

    /**
     * The callback is told which page it answers, since first and later pages come through the
     * same method.
     */
    void loadComments(int page, int size) {
        userApi.getFeedbackCommentList(feedId, page, size).enqueue(new FeedBackCommentCallback(this, page));
    }


    /**
     * Receives every String posted on the default bus; only UPDATE_FEED_REPLAY acts, by reloading
     * page 1.
     */
    @Subscribe
    public void update(String event) {
        if (event.equals(UPDATE_FEED_REPLAY)) {
            loadComments(1, PAGE_SIZE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.bottom:
                // A null replayText makes the editor use its default title and send the reply text
                // without a mention prefix.
                FeedBackEditActivity.launchReply(this, null, feedId, true);
                break;
            case R.id.rv_feed_back:
                // Opening the author's page requires a logged-in account and a loaded detail with
                // a user.
                if (AccountUtil.checkLoginState() && feedBackDetail != null && feedBackDetail.getUser() != null) {
                    PersonCenterActivity1.start(this, feedBackDetail.getUser().getUserId(), feedBackDetail.getUser().getNickName());
                }
                break;
            case R.id.tv_status:
                // Owners get a confirmation before deletion; other users get the report dialog
                // built in initMenu.
                if (isOwner) {
                    confirmDelete();
                } else {
                    if (reportDialog != null) {
                        reportDialog.show();
                    }
                }
                break;
            default:
                break;
        }

    }


    /**
     * Asks for confirmation instead of deleting at once; the dialog listener receives the
     * activity.
     */
    private void confirmDelete() {
        DialogUtils.showMetrailDialog1(this, "提示",
                "是否确定删除？", new FeedBackDeleteDialogListener(this));
    }

    final void performDelete() {
        // The delete request is asynchronous; its result is handled by FeedBackDeleteCallback.
        userApi.deleteFeedback(feedId).enqueue(new FeedBackDeleteCallback(this));
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
