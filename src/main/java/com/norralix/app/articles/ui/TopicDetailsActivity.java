/*
 * Shows one forum topic, either an original post or a repost, with the author, text, pictures, a
 * stock quote header and a paged comment list. It also handles the actions on the topic: follow,
 * like, favourite, report or delete, comment and forward. onCreate reads the launch extras, builds
 * the views and resolves topicId, then starts asynchronous requests. Their callback and listener
 * objects are each built with this activity, and methods such as bindTopic, updateMenuState,
 * bindStockInfo and decreaseCommentCount are left non-private. topicType (0 for the original view,
 * 1 for the repost view) together with topic.getType() decides which id is loaded and how the
 * content is laid out. When a stock code is given, refreshTask is posted to the handler on each
 * resume and removed on pause. An EventBus string message reloads the first comment page.
 */
package com.norralix.app.articles.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.norralix.app.R;
import com.norralix.app.articles.ArticleSpanFactory;
import com.norralix.app.articles.EllipsizingTextView;
import com.norralix.app.articles.ListDialog;
import com.norralix.app.articles.adapter.CommentAdapter;
import com.norralix.app.articles.adapter.CommentPictureAdapter;
import com.norralix.app.base.BaseStatusBarActivity;
import com.norralix.app.constant.ColorConstants;
import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.request.RequestCollect;
import com.norralix.app.network.mode.request.RequestStockInfo;
import com.norralix.app.network.mode.response.Comment;
import com.norralix.app.network.mode.response.ResponseStockInfo;
import com.norralix.app.network.mode.response.Topic;
import com.norralix.app.network.mode.response.TopicAttach;
import com.norralix.app.network.mode.response.User;
import com.norralix.app.network.service.UserApiDataService;
import com.norralix.app.network.service.UserApiService;
import com.norralix.app.search.SearchActivity1;
import com.norralix.app.storage.StorageManager;
import com.norralix.app.util.ControlUtil;
import com.norralix.app.util.DialogUtils;
import com.norralix.app.util.ImageUtil;
import com.norralix.app.util.Logger;
import com.norralix.app.util.SPUtil;
import com.norralix.app.util.TextUtil;
import com.norralix.app.util.TimeUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 正文详情页
 */
public class TopicDetailsActivity extends BaseStatusBarActivity implements View.OnClickListener {
    /**
     * Intent extra keys written by launch and read back in onCreate.
     */
    private static String PARAM_STOCK_CODE = "param_stock_code";
    private static String PARAM_STOCK_NAME = "param_stock_name";
    private static String PARAM_TOPIC = "param_topic";
    private static String PARAM_TOPIC_TYPE = "param_topictype";

    /**
     * String posted on the EventBus to make an open detail screen reload its first comment page;
     * see updateList.
     */
    public static String UPDATE_COMMENT_LIST_ACTION = "update_comment_list";

    private TextView titleView, bottomTitleView;
    private TextView nameView;
    private ImageView avatarView, verifiedIconView;
    private TextView timeView;
    TextView contentView;
    RecyclerView commentRecycler;
    /**
     * Comments are requested fifteen per page.
     */
    int pageSize = 15;
    int pageNumber = 1;
    CommentAdapter commentAdapter;
    TextView followView;
    String stockCode, stockName;
    UserApiService userApi;
    private RequestStockInfo stockInfoRequest;
    private User currentUser;
    private UserApiDataService forumApi;
    /**
     * 0 when viewing an original post and 1 when viewing a repost; read from the launch extra,
     * which defaults to 0.
     */
    int topicType;
    Topic topic;
    /**
     * The id actually loaded. loadTopic sets it, and it can be the retweeted post's id rather than
     * topic.getId().
     */
    private int topicId;
    private TextView transmitTitleView;
    private LinearLayout commentListLayout, transmitTitleLayout;
    private RecyclerView pictureRecycler;
    private TextView headerBottomView;
    private LinearLayout transmitLayout;
    ImageView likeIconView;
    PopupWindow morePopup;
    private ListDialog reportDialog;
    ListDialog copyDialog;
    /**
     * Labels for the more popup and the copy dialog; updateMenuState rewrites popMenuItems entries
     * in place.
     */
    String[] popMenuItems, copyItems;
    ArrayList<Comment> comments = new ArrayList<>();

    private LinearLayout moreLayout;
    com.norralix.app.articles.adapter.PopWindowListAdapter popMenuAdapter;
    Activity activity;
    View emptyCommentView;
    /**
     * Comment count shown in headerBottomView; decreaseCommentCount lowers it by one.
     */
    int commentCount;
    Handler handler = null;
    /**
     * Posted 5 s after each resume when a stock code is present, and removed again on pause.
     */
    public Runnable refreshTask = new TopicTransactionPollTask(this);
    /**
     * Preference value handed to the comment adapter and to ArticleSpanFactory. It is an empty
     * string, never null, when the preference is unset.
     */
    private String marketStockCode = "";

    /**
     * topic is read back with getSerializableExtra, so the Topic passed here must be Serializable;
     * type becomes topicType.
     */
    public static void launch(Activity context, String stockCode, String stockName, Topic topic, int type) {
        Intent it = new Intent(context, TopicDetailsActivity.class);
        it.putExtra(PARAM_STOCK_CODE, stockCode);
        it.putExtra(PARAM_STOCK_NAME, stockName);
        it.putExtra(PARAM_TOPIC, topic);
        it.putExtra(PARAM_TOPIC_TYPE, type);
        context.startActivity(it);
    }

    /**
     * Receives every String posted on the default EventBus; only UPDATE_COMMENT_LIST_ACTION
     * triggers a request for comment page 1.
     */
    @Subscribe
    public void updateList(String msg) {
        if(msg.equals(UPDATE_COMMENT_LIST_ACTION)){
            requestComments(1);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ControlUtil.setWhiteTheme(this);
        setContentView(R.layout.activity_topic_details);
        // Registered here and unregistered in onDestroy, so updateList is called only during the
        // activity's lifetime.
        EventBus.getDefault().register(this);
        // Null when no user is stored. isOwnTopic, updateFollowButton and the adapter's user id
        // (-1) all cover that case.
        currentUser = SPUtil.getObject("key_store_user_info", User.class);
        activity = this;
        marketStockCode = SPUtil.getString("key_market_stock_code_string");
        if(marketStockCode == null) {
            marketStockCode = "";
        }

        // Created here, before onResume can post refreshTask to it.
        handler = new Handler();
        forumApi = ApiClient.getUserDataService("https://social.app.example/wd/forum/");
        userApi = ApiClient.getUserServiceAtUrl("https://data.app.example/");
        stockCode = getIntent().getStringExtra(PARAM_STOCK_CODE);
        stockName = getIntent().getStringExtra(PARAM_STOCK_NAME);
        // launch must pass a non-null topic, because loadTopic and bindTopic read it directly.
        topic = (Topic) getIntent().getSerializableExtra(PARAM_TOPIC);
        topicType = getIntent().getIntExtra(PARAM_TOPIC_TYPE, 0);   //正文/转发
        // Order matters: setupTitle needs the views from initViews. loadTopic sets topicId,
        // which initDialogs and loadCommentPage both read.
        initViews();
        setupTitle();
        loadTopic();
        initDialogs();
        initMorePopup();
        loadCommentPage(1);
    }

    /**
     * Picks the id from the view mode and the topic's own type. The pairs 0/0 and 1/1 keep
     * topic.getId(). Viewing a type 1 topic in original mode (topicType 0) switches to the
     * retweeted post's id; for example, a repost with id 7 of post 3 loads 3. Any other pair keeps
     * the first assignment.
     */
    private void loadTopic() {
        topicId = topic.getId();
        if (topicType == 0 && topic.getType() == 0) {
            topicId = topic.getId();
        } else if (topicType == 1 && topic.getType() == 1) {
            topicId = topic.getId();
        } else if (topicType == 0 && topic.getType() == 1) {
            topicId = topic.getReTweetDTO().getId();
        }
        loadTopicDetail();
        // Records a click under "gyh_cell" each time a topic is opened.
        StorageManager.getInstance().trackClick("gyh_cell");
    }

    private void loadTopicDetail() {
        forumApi.getTopicDetail(topicId).enqueue(new TopicDetailCallback(this));
    }

    private void initViews() {
        titleView = (TextView) findViewById(R.id.top_title);
        bottomTitleView = (TextView) findViewById(R.id.tv_bottom_title);
        // Placeholder for an empty comment list, inflated without a parent.
        emptyCommentView = View.inflate(this, R.layout.item_zanwupinglun, null);
        ((TextView)emptyCommentView.findViewById(R.id.tv_content_zanwu)).setText("~快来评论吧~");
        verifiedIconView = (ImageView) findViewById(R.id.imageV);
        avatarView = (ImageView) findViewById(R.id.iv_person_portrait);
        nameView = (TextView) findViewById(R.id.tv_comment_name);
        timeView = (TextView) findViewById(R.id.tv_comment_time_from);
        followView = (TextView) findViewById(R.id.tv_add_attention);
        findViewById(R.id.tv_delete_my).setVisibility(View.GONE);
        contentView = (TextView) findViewById(R.id.tv_content);
        commentListLayout = (LinearLayout) findViewById(R.id.comment_list_center);
        transmitTitleView = (TextView) findViewById(R.id.transmit_title);
        transmitTitleLayout = (LinearLayout) findViewById(R.id.ll_trans_title);
        pictureRecycler = (RecyclerView) findViewById(R.id.rc_picture);
        headerBottomView = (TextView) findViewById(R.id.header_bottom);
        // Long click is off on both text views; bindTopic attaches the long-press menus to the
        // surrounding layouts.
        contentView.setLongClickable(false);
        transmitTitleView.setLongClickable(false);
        // In repost mode the repost text is shown, and the comment-list container fills its parent
        // with 10 px top and bottom margins and its own background colour.
        if (topicType == 1) {
            transmitTitleView.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            params.setMargins(0, 10, 0, 10);
            commentListLayout.setLayoutParams(params);
            commentListLayout.setBackgroundColor(activity.getResources().getColor(R.color.comment_list_transmit_bg));
        }

        commentRecycler = (RecyclerView) findViewById(R.id.rc);
        commentRecycler.setLayoutManager(new LinearLayoutManager(this));
        commentRecycler.setNestedScrollingEnabled(false);
        transmitLayout = (LinearLayout) findViewById(R.id.ll_tran);

        avatarView.setOnClickListener(this);
        followView.setOnClickListener(this);

        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.iv_right).setOnClickListener(this);
        findViewById(R.id.icon_app).setOnClickListener(this);
        transmitLayout.setOnClickListener(this);
        findViewById(R.id.ll_comment).setOnClickListener(this);
        findViewById(R.id.ll_like).setOnClickListener(this);
        likeIconView = (ImageView) findViewById(R.id.iv_thumb_like);
        moreLayout = (LinearLayout) findViewById(R.id.ll_more);
        moreLayout.setOnClickListener(this);

        // The adapter shares the comments list and receives -1 as the user id when nobody is
        // logged in.
        commentAdapter = new CommentAdapter(activity, comments, marketStockCode,currentUser == null ? -1 : currentUser.getUserId());

        commentRecycler.setAdapter(commentAdapter);
        commentAdapter.setOnLoadMoreListener(new TopicLoadMoreListener2(this), commentRecycler);
    }

    private void initDialogs() {
        // The report dialog captures topicId at creation, so it must be built after loadTopic.
        reportDialog = DialogUtils.getReportPopDialog(this, topicId, 1);

        copyItems = new String[]{"复制文章"};
        // One-item dialog whose item clicks go to TopicCopyItemClickListener.
        copyDialog = new ListDialog(this, copyItems, true);
        copyDialog.getListView().setOnItemClickListener(new TopicCopyItemClickListener(this));
    }

    private void initMorePopup() {
        // Default labels; updateMenuState can change index 0 to 取消收藏 and index 1 to 删除.
        popMenuItems = new String[]{"收藏", "举报"};
        morePopup = DialogUtils.getPopWindow(this, popMenuItems, null);
        ListView popListView = (ListView) morePopup.getContentView().findViewById(R.id.pop_list);
        popListView.setBackgroundResource(R.drawable.pop_bg);
        // The cast expects DialogUtils to have set a PopWindowListAdapter on pop_list; any other
        // adapter type throws ClassCastException.
        popMenuAdapter = (com.norralix.app.articles.adapter.PopWindowListAdapter) popListView.getAdapter();
        popListView.setOnItemClickListener(new TopicMoreItemClickListener(this));
    }

    /**
     * Branches on the current topic.isFavorited(). An unfavourited topic goes to createFavorite
     * with topicId and the author's id; a favourited one goes to destroyFavorite with topicId
     * alone. The flag itself is not changed here.
     */
    final void toggleFavorite() {
        RequestCollect requestCollect = new RequestCollect();
        requestCollect.setTopicId(topicId);
        requestCollect.setTopicUserId(topic.getUser().getUserId());
        if (!topic.isFavorited()) {
            forumApi.createFavorite(requestCollect).enqueue(new TopicFavoriteCallback(this));
        } else {
            forumApi.destroyFavorite(topicId).enqueue(new TopicDetailsFavoriteCallback(this));
        }
    }

    /**
     * The same menu action offers deletion after confirmation for the logged-in user's own topic,
     * and the report dialog for anyone else's.
     */
    final void onMoreAction() {
        if(isOwnTopic()){
            confirmDelete();
        }else {
            reportDialog.show();
        }
    }

    private void confirmDelete() {
        DialogUtils.showMetrailDialog1(activity, "提示", "是否确定删除？", new TopicDetailsConfirmClickListener(this));
    }

    /**
     * Deletes by the given topic's own id, not by topicId.
     */
    void deleteTopic(Topic topic) {
        forumApi.deleteTopic(topic.getId()).enqueue(new TopicDetailsDeleteCallback(this));
    }

    /**
     * False when nobody is logged in or when the topic or its author is missing; otherwise the two
     * user ids are compared.
     */
    private boolean isOwnTopic() {
        return currentUser != null && topic != null && topic.getUser() != null &&
                topic.getUser().getUserId() == currentUser.getUserId();
    }

    /**
     * With a stock code, the title becomes the name plus the bare code and a quote is requested.
     * For example, name "Index" with code "index000001.SH" becomes "Index(000001)". Without a
     * code, the title is fixed text at 18 sp and the quote line is hidden.
     */
    private void setupTitle() {
        if(stockCode != null) {
            titleView.setText(stockName + "(" + stockCode.replace("index", "").split("\\.")[0] + ")");
            stockInfoRequest = new RequestStockInfo();//获取股票详情
            stockInfoRequest.setStockCode(stockCode);
            fetchStockInfo();
        } else {
            titleView.setText("正文页");
            titleView.setTextSize(18);
            bottomTitleView.setVisibility(View.GONE);
        }
    }

    final void fetchStockInfo() {
        userApi.getStockInfo(stockInfoRequest.getStockCode()).enqueue(new TopicDetailsStockCallback(this));
    }

    /**
     * Sign and colour come from comparing close with settle: above gives red and a leading "+",
     * below gives green, and equal gives gray. The percent goes through TextUtil.get2decimal with
     * "%" appended. setTitleColorByType runs last, so its area 5 case overwrites the quote text
     * written by showStockQuote.
     */
    void bindStockInfo(ResponseStockInfo.StockInfo stockInfo) {
        String percentChange = (stockInfo.getData_percent() + "");
        if (stockInfo.getData_close() > stockInfo.getData_settle()) {
            bottomTitleView.setTextColor(getResources().getColor(R.color.public_red));
            percentChange = "+" + TextUtil.get2decimal(percentChange) + "%";
            showStockQuote(percentChange, stockInfo);
        } else if (stockInfo.getData_close() < stockInfo.getData_settle()) {
            bottomTitleView.setTextColor(getResources().getColor(R.color.public_green));
            percentChange = TextUtil.get2decimal(percentChange) + "%";
            showStockQuote(percentChange, stockInfo);
        } else {
            bottomTitleView.setTextColor(getResources().getColor(R.color.public_gray));
            percentChange = TextUtil.get2decimal(percentChange) + "%";
            showStockQuote(percentChange, stockInfo);
        }
        setTitleColorByType(stockInfo.getData_area());
    }

    /**
     * Close, price change and percent are each shown as "--" when they equal -54321. Any such
     * field turns the whole line gray (#bec3c7), overriding the colour bindStockInfo set. The
     * three parts are joined with two spaces.
     */
    private void showStockQuote(String percentChange, ResponseStockInfo.StockInfo stockInfo) {
        boolean isNull = false;//是否有空白数据
        String closeString = "";
        if (stockInfo.getData_close() == (float)-54321.0) {
            closeString = "--";
            isNull = true;
        } else {
            closeString = TextUtil.get2decimal(stockInfo.getData_close() + "");
        }

        String changeString = "";
        if (stockInfo.getData_price_change() == (float)-54321.0) {
            changeString = "--";
            isNull = true;
        } else {
            changeString = TextUtil.get2decimal(stockInfo.getData_price_change() + "");
        }

        if (stockInfo.getData_percent() == (float)-54321.0) {
            percentChange = "--";
            isNull = true;
        }

        if (isNull) {
            bottomTitleView.setTextColor(Color.parseColor("#bec3c7"));
        }

        bottomTitleView.setText(closeString + "  " + changeString + "  " + percentChange);
    }

    /**
     * Maps the area code to the title colour. Null counts as 5, and 5 also blanks the quote line.
     * Values not listed get the same colour as 5 but keep the quote. A non-numeric code makes
     * Integer.parseInt throw NumberFormatException.
     */
    public void setTitleColorByType(String data_area) {
        if (data_area == null) {
            data_area = "5";
        }
        int colorType;
        switch (Integer.parseInt(data_area)) {
            case 5:
                colorType = ColorConstants.STOCK_CLOSE;
                bottomTitleView.setText("--  --  --");
                break;
            case 2:
                colorType = ColorConstants.PUBLIC_GREEN;
                break;
            case 4:
                colorType = ColorConstants.PUBLIC_RED;
                break;
            case 3:
                colorType = ColorConstants.PUBLIC_YELLOW;
                break;
            case 1:
                colorType = ColorConstants.PUBLIC_BLUE;
                break;
            default:
                colorType = ColorConstants.STOCK_CLOSE;
                break;
        }
        titleView.setTextColor(colorType);
    }

    /**
     * Moves labels and the like icon only toward their active state: index 1 becomes 删除 for the
     * owner, index 0 becomes 取消收藏 when favourited, and the selected thumb is shown when liked.
     */
    final void updateMenuState() {
        if (isOwnTopic()) {
            popMenuItems[1] = "删除";
        }
        if (topic.isFavorited()) {
            popMenuItems[0] = "取消收藏";
        }
        if (topic.isLiked()) {
            likeIconView.setImageResource(R.drawable.comment_detail_thumb_selected);
        }
    }

    final void bindTopic() {
        // The follow button is considered only for other people's topics.
        if (!isOwnTopic()) {
            loadAttentionState(topic.getUser());
        }
        ImageUtil.setCirclePortrait(activity, topic.getUser().getPictureUrl(), avatarView);
        ImageUtil.setImageViewV(activity, verifiedIconView, topic.getUser().getPrivilege());
        nameView.setText(topic.getUsers().getNickName());
        timeView.setText(TimeUtil.getStr(topic.getCreateTime(), TimeUtil.PATTERN1) + " " +
                ArticleSpanFactory.getCommentSource(activity, topic.getTerminal(), topic.getDeviceName()));
        com.norralix.app.network.mode.response.TopicAttach topicAttach = null;
        if (topicType == 0) {
            contentView.setText(topic.getText());
            // Posts whose author id is 30876 get URL display turned on in the ellipsizing text
            // view.
            if (topic.getUsers().getUserId() == 30876) {
                ((EllipsizingTextView) contentView).setIsShowUrl(true);
            }

            // Gson returns null for null data, so topicAttach can stay null, and the picture grid
            // is then hidden.
            topicAttach = new Gson().fromJson(topic.getData(), com.norralix.app.network.mode.response.TopicAttach.class);
            contentView.setTag(topicAttach);
            commentListLayout.setOnLongClickListener(new TopicMenuLongClickListener(this));
        } else {
            // In repost mode the quoted original is capped at seven lines.
            contentView.setMaxLines(7);
            if (topic.getUser() != null && topic.getUser().getUserId() == 30876) {
                ArticleSpanFactory.setArticleText(transmitTitleView,topic.getText(),marketStockCode,true,-1,false);
            }else {
                ArticleSpanFactory.setArticleText(transmitTitleView,topic.getText(),marketStockCode,false,-1,false);
            }

            transmitTitleView.setTag(new Gson().fromJson(topic.getData(), com.norralix.app.network.mode.response.TopicAttach.class));
            transmitTitleLayout.setOnLongClickListener(new TopicCopyArticleLongClickListener(this));

            if (topic.getReTweetDTO() == null) {
                contentView.setText(getString(R.string.comment_original_deleted));
                transmitLayout.setAlpha(0.5f);
            } else {
                contentView.setText("@" + topic.getReTweetDTO().getUsers().getNickName() + " " + topic.getReTweetDTO().getText());

                if (topic.getReTweetDTO().getUsers().getUserId() == 30876) {
                    ((EllipsizingTextView) contentView).setIsShowUrl(true);
                    ((EllipsizingTextView) contentView).setTopicId(topic.getReTweetDTO().getId());
                }
                topicAttach = new Gson().fromJson(topic.getReTweetDTO().getData(), com.norralix.app.network.mode.response.TopicAttach.class);
                contentView.setTag(topicAttach);
                commentListLayout.setOnLongClickListener(new TopicCopyRepostLongClickListener(this));
                commentListLayout.setOnClickListener(new TopicShareClickListener(this));
            }
        }
        // Four pictures use a two-column grid (2 by 2). Any other non-zero count uses three
        // columns; for example, five pictures fill one row of three and one of two. An empty list
        // hides the grid.
        if (topicAttach != null && topicAttach.getPictures() != null) {
            ArrayList<String> commentPictures = topicAttach.getPictures();
            if (commentPictures.size() == 0) {
                pictureRecycler.setVisibility(View.GONE);
            } else if (commentPictures.size() == 4) {
                pictureRecycler.setLayoutManager(new TopicImageGridLayoutManager(this, activity, 2));
                CommentPictureAdapter adapter = new CommentPictureAdapter(activity, commentPictures, false);
                pictureRecycler.setAdapter(adapter);
            } else {
                pictureRecycler.setLayoutManager(new TopicTagGridLayoutManager(this, activity, 3));
                CommentPictureAdapter adapter = new CommentPictureAdapter(activity, commentPictures, false);
                pictureRecycler.setAdapter(adapter);
            }
        } else {
            pictureRecycler.setVisibility(View.GONE);
        }
    }

    private void loadAttentionState(User user) {
        Logger.e("topicDetail", "relation=" + user.getRelation());
        updateFollowButton(user.getRelation(), user.getUserId());
    }

    /**
     * Only ever makes the button visible: when logged out, or when the author is someone else and
     * relation is 0.
     */
    private void updateFollowButton(int relation, int authorId) {
        if (currentUser == null) {
            followView.setVisibility(View.VISIBLE);
        } else {
            if (currentUser.getUserId() != authorId) {
                if (relation == 0) {
                    followView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    void loadCommentPage(int pno) {
        requestComments(pno);
    }

    /**
     * Requests page pn of topicId's comments, fifteen per page, and hands pn to
     * TopicCommentListCallback along with this activity.
     */
    private void requestComments(int pn) {
        forumApi.getCommentList(topicId, pn, pageSize).enqueue(new TopicCommentListCallback(this, pn));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.icon_app:
                ControlUtil.GoHome(this);
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_person_portrait:
                PersonCenterActivity1.start(activity, topic.getUsers().getUserId(), topic.getUsers().getNickName());
                break;
            case R.id.iv_right:
                SearchActivity1.launch(this,0,"股友汇正文页");
                break;
            // Shows the popup 25 dp left of and 98 dp above the more button's screen position,
            // then dims the window to 0.6.
            case R.id.ll_more:
                int[] location = new int[2];
                moreLayout.getLocationOnScreen(location);
                morePopup.showAtLocation(moreLayout, Gravity.NO_GRAVITY,
                        (int) (location[0] - TextUtil.dpToPx(activity, 25)),
                        (int) (location[1] - TextUtil.dpToPx(activity, 98)));
                DialogUtils.setBackgroundAlpha(this, 0.6f);
                break;
            case R.id.tv_add_attention:
                followAuthor();
                break;
            // Forwarding is allowed for an original, and for a repost only while its original
            // still exists.
            case R.id.ll_tran:
                StorageManager.getInstance().trackClick("gyh_zf");
                if (topicType == 0 || (topicType == 1 && topic.getReTweetDTO() != null)) {
                    forwardTopic();
                }
                break;
            case R.id.ll_comment:
                StorageManager.getInstance().trackClick("gyh_jjfbpl");
                openCommentEditor("评论" + topic.getUsers().getNickName());
                break;
            // Reads the like state from topic.isLiked(). Original mode uses the feed like
            // endpoints and repost mode the repost endpoints, both with topic.getId().
            case R.id.ll_like:
                StorageManager.getInstance().trackClick("gyh_likewz");
                if (!topic.isLiked()) {
                    if (topicType == 0) {
                        likeTopic();
                    } else {
                        likeRetweetTopic();
                    }
                } else {
                    if (topicType == 0) {
                        unlikeTopic();
                    } else {
                        unlikeRetweetTopic();
                    }
                }
                break;
        }
    }

    private void followAuthor() {
        int authorId = topic.getUser().getUserId();
        forumApi.createFriendship(authorId).enqueue(new TopicFollowCallback(this));
    }

    private void forwardTopic() {
        if (topicType == 0) {
            CommentEditActivity.launchRepost(activity, 1, stockCode, stockName,topic.getId(),-1,null,null);
        } else {
            String replyText = "//@" + topic.getUsers().getNickName() + " ";
            replyText += topic.getText();
            com.norralix.app.network.mode.response.TopicAttach attach = new Gson().fromJson(topic.getData(), com.norralix.app.network.mode.response.TopicAttach.class);
            // A null attachment is replaced by an empty one, so the author can still be added as a
            // mention.
            if (attach == null) {
                attach = new com.norralix.app.network.mode.response.TopicAttach();
            }
            com.norralix.app.network.mode.response.TopicAttach.LittleUser littleUser = new com.norralix.app.network.mode.response.TopicAttach.LittleUser();
            littleUser.setUserId(topic.getUsers().getUserId());
            littleUser.setNickName(topic.getUsers().getNickName());
            if (attach.getMentionUsers() == null) {
                ArrayList<com.norralix.app.network.mode.response.TopicAttach.LittleUser> mentionUsers =
                        new ArrayList<>();
                mentionUsers.add(littleUser);
                attach.setMentionUsers(mentionUsers);
            } else {
                attach.getMentionUsers().add(littleUser);
            }
            CommentEditActivity.launchRepost(activity, 1, stockCode, stockName,topic.getReTweetDTO().getId(),topic.getId(),attach,replyText);
        }
    }

    private void likeTopic() {
        forumApi.likeFeed(topic.getId()).enqueue(new TopicLikeCallback(this));
    }

    private void likeRetweetTopic() {
        forumApi.repostTopic(topic.getId()).enqueue(new TopicThumbUpCallback(this));
    }

    private void unlikeTopic() {
        forumApi.cancelLikeFeed(topic.getId()).enqueue(new TopicCancelThumbCallback(this));
    }

    private void unlikeRetweetTopic() {
        forumApi.cancelRepost(topic.getId()).enqueue(new TopicCancelLikeCallback(this));
    }

    /**
     * Comments target topicId, which can be the retweeted post's id chosen in loadTopic.
     */
    public void openCommentEditor(String hintText) {
        CommentEditActivity.launchComment(activity, topicType,topicId,hintText,true);
    }

    /**
     * Decrements before rewriting the header, so a count of 3 shows 评 2.
     */
    public void decreaseCommentCount() {
        --commentCount;
        if(this != null){
            headerBottomView.setText("转 " + 0 + "  评 " + commentCount);
        }
    }

    /**
     * Stops the pending stock refresh while paused; without a stock code nothing was posted.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (stockCode != null) {
            handler.removeCallbacks(refreshTask);
        }
    }

    /**
     * Each resume posts one run of refreshTask after 5000 ms.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (stockCode != null) {
            handler.postDelayed(refreshTask, 1000 * 5);
        }
    }

    @Override
    protected void onDestroy() {
        // Pairs with the register call in onCreate.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
