/*
 * Shows a topic feed under a header with the stored user's avatar and nickname, and title-bar
 * buttons for back, home, search and publishing. Topics load fifteen per page through loadTopics
 * and TopicLoadCallback. EventBus string events, received between registration in onCreate and
 * unregistration in onDestroy, reload page 1 and can refresh the header. Publishing starts in
 * CommentEditActivity: its result supplies pendingRequest and filePaths, after which an upload
 * sign is requested, a temporary topic is added to the list and pull-to-refresh is turned off.
 * submitTopic later sends pendingRequest with selectedPictures as its pictures.
 */
package com.norralix.app.chat.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.norralix.app.R;
import com.norralix.app.articles.adapter.TopicAdapter;
import com.norralix.app.articles.adapter.TopicListAdapter;
import com.norralix.app.articles.ui.CommentEditActivity;
import com.norralix.app.articles.ui.PersonCenterActivity;
import com.norralix.app.base.BaseActivity;
import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.request.RequestTopic;
import com.norralix.app.network.mode.response.HttpResult;
import com.norralix.app.network.mode.response.QueryResultResponse;
import com.norralix.app.network.mode.response.ResultObject;
import com.norralix.app.network.mode.response.Topic;
import com.norralix.app.network.mode.response.TopicAttach;
import com.norralix.app.network.mode.response.UploadSign;
import com.norralix.app.network.mode.response.User;
import com.norralix.app.network.service.UserApiDataService;
import com.norralix.app.search.SearchActivity1;
import com.norralix.app.statistics.Analytics;
import com.norralix.app.util.ControlUtil;
import com.norralix.app.util.DeviceUtil;
import com.norralix.app.util.ImageUtil;
import com.norralix.app.util.SPUtil;
import com.norralix.app.util.TextUtil;
import com.norralix.app.util.TimeUtil;
import com.norralix.app.widget.RoundImageView;
import com.tencent.upload.Const;
import com.tencent.upload.UploadManager;
import com.tencent.upload.task.IUploadTaskListener;
import com.tencent.upload.task.impl.PhotoUploadTask;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;

/**
 * 动态页面
 */
public class DynamicActivity extends BaseActivity implements View.OnClickListener {

    PullToRefreshListView pullToRefreshList;
    ListView listView;
    TopicAdapter adapter;
    ArrayList<Topic> topics;

    View footerView;
    private TextView emptyMessageView;

    private UserApiDataService apiService;

    private User currentUser;
    private TextView nameView;
    private ImageView avatarView;

    /**
     * Set only in onActivityResult; submitTopic reads it, so it must not run before a publish
     * result has arrived.
     */
    private RequestTopic pendingRequest;
    int pageIndex = 1;
    int pendingPosition;
    /**
     * 0x111 is 273. The same value is sent to CommentEditActivity and matched in onActivityResult.
     */
    private final int requestCode = 0x111;

    /**
     * Strings other than the two handled below are ignored, and both handled events reload page 1
     * with 15 items.
     */
    @Subscribe   //表示订阅
    public void updateList(String id) {
        if (id.equals("list_update")) {
            loadTopics(1, 15);
        } else if (id.equals("update_user_info")) {
            // Re-reads the stored user. If none is stored, the header keeps its old contents but
            // the list still reloads.
            currentUser = SPUtil.getObject("key_store_user_info", User.class);
            if (currentUser != null) {
                nameView.setText(currentUser.getNickName());
                String url = currentUser.getPictureUrl() == null ? "" : currentUser.getPictureUrl();
                ImageUtil.setPortrait(this, url, avatarView);
            }
            loadTopics(1, 15);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dynamic);
        setTheme(R.style.AppBaseThemeDark);

        // Read before the views are built, because initListView and initTopicAdapter both use the
        // stored user.
        currentUser = SPUtil.getObject("key_store_user_info", User.class);
        apiService = ApiClient.getUserDataService("http://appdev.forum-host.example:8001/wd/forum/");

        EventBus.getDefault().register(this);
        initTitleBar();
        initListView();
        initTopicAdapter();
        // persistenceId is a field initialized at construction, so it is already set here even
        // though it is declared further down.
        uploadManager = new UploadManager(this, "YOUR_TENCENT_APP_ID", Const.FileType.Photo, persistenceId);

    }

    private void initTitleBar() {
        findViewById(R.id.icon_app).setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
        TextView titleView = (TextView) findViewById(R.id.top_title);
        titleView.setText(getString(R.string.dynamic));
        findViewById(R.id.submit).setVisibility(View.GONE);
        ImageView img = (ImageView) findViewById(R.id.iv_right);
        img.setVisibility(View.VISIBLE);
        ImageView searchIcon = (ImageView) findViewById(R.id.iv_share);
        searchIcon.setVisibility(View.VISIBLE);
        img.setImageResource(R.mipmap.publish_dynamic);
        searchIcon.setImageResource(R.drawable.icon_search);

        // Assumes the search icon's parent is a RelativeLayout; with any other parent this cast
        // throws.
        RelativeLayout.LayoutParams inputMethodParams = (RelativeLayout.LayoutParams) searchIcon
                .getLayoutParams();
        inputMethodParams.setMargins(0, 0, (int) TextUtil.dpToPx(this, 24), 0);
        searchIcon.setLayoutParams(inputMethodParams);

        img.setOnClickListener(this);
        searchIcon.setOnClickListener(this);
    }

    private void initListView(){
        pullToRefreshList = (PullToRefreshListView) findViewById(R.id.prl_dynamic);
        ImageUtil.setPTRText(this, pullToRefreshList);
        listView = pullToRefreshList.getRefreshableView();

        footerView = View.inflate(this, R.layout.fragment_dynamic_footer, null);
        emptyMessageView = (TextView) footerView.findViewById(R.id.tv_no_message);
        emptyMessageView.setMovementMethod(LinkMovementMethod.getInstance());// 使可点击的文字生效
        emptyMessageView.setHighlightColor(Color.TRANSPARENT);// 点击时的高亮色设为透明
        // Characters 13 to 16 of this text (end exclusive) are 右上方, and these three characters get
        // both the red colour and the click span.
        SpannableStringBuilder builder = new SpannableStringBuilder("暂无相关动态信息\n可以点击右上方发表内容");
        builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.dynamic_red)), 13, 16, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The click fires only because the LinkMovementMethod set above routes touches to
        // clickable spans.
        builder.setSpan(new EmptyViewSpanClick(this), 13, 16, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        emptyMessageView.setText(builder);
        RelativeLayout.LayoutParams emptyMessageParam = (RelativeLayout.LayoutParams) emptyMessageView.getLayoutParams();
        // The top margin centres a block of dpToPx(220) height vertically: a 1920-pixel screen
        // with dpToPx returning 660 gives (1920 - 660) / 2 = 630.
        emptyMessageParam.setMargins(0, (int) ((DeviceUtil.getScreenHeight(this) - TextUtil.dpToPx(this, 220)) / 2.0F), 0, 0);
        emptyMessageView.setLayoutParams(emptyMessageParam);

        // Reuses the person-centre header layout, hiding its bottom part and making the brief-edit
        // row INVISIBLE, so that row still takes its space.
        View headerView = View.inflate(this, R.layout.activity_person_center_list_item_header, null);
        headerView.findViewById(R.id.top_bottom).setVisibility(View.GONE);
        headerView.findViewById(R.id.ll_edit_brief).setVisibility(View.INVISIBLE);
        avatarView = (ImageView) headerView.findViewById(R.id.me_pic);
        nameView = (TextView) headerView.findViewById(R.id.tv_user_name);
        LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) avatarView.getLayoutParams();
        params1.setMargins(0, (int) TextUtil.dpToPx(this, 48), 0, 0);
        avatarView.setLayoutParams(params1);
        LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) nameView.getLayoutParams();
        params2.setMargins(0, (int) TextUtil.dpToPx(this, 10), 0, 0);
        nameView.setLayoutParams(params2);
        // The cast to RoundImageView in this branch requires me_pic in that layout to be a
        // RoundImageView. With no stored user, only the default picture is shown and no privilege
        // is set.
        if (currentUser != null) {
            nameView.setText(currentUser.getNickName());
            String url = currentUser.getPictureUrl() == null ? "" : currentUser.getPictureUrl();
            ImageUtil.setPortrait(this, url, avatarView);
            ((RoundImageView) avatarView).setPrivilege(currentUser.getPrivilege(), 0);

        } else {
            avatarView.setImageResource(R.drawable.person_default);
        }
        avatarView.setOnClickListener(this);

        // Added as a header before initTopicAdapter sets the adapter, so it sits above every topic
        // row.
        listView.addHeaderView(headerView);
        ImageUtil.setGlide(this, listView);
        pullToRefreshList.setOnRefreshListener(new DynamicRefreshListener(this));
    }

    private void initTopicAdapter() {
        topics = new ArrayList<>();
        // A missing stored user is passed to the adapter as id -1.
        adapter = new TopicListAdapter(this, null, null, topics, currentUser == null ? -1 : currentUser.getUserId());
        pullToRefreshList.setAdapter(adapter);
        loadTopics(1, 15);
    }

    /**
     * 获取帖子列表
     * @param pageNum 页码
     * @param pageSize 每页条数
     */
    final void loadTopics(int pageNum, int pageSize){
        Call<ResultObject<QueryResultResponse<Topic>>> call = apiService.getDynamicTopics(pageNum, pageSize);
        // Asynchronous; the reply is handled in TopicLoadCallback, which receives the page number.
        call.enqueue(new TopicLoadCallback(DynamicActivity.this, pageNum));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
            case  R.id.me_pic://头像点击
                Analytics.setEventId(245);
                Analytics.setEventName("动态-头像点击");
                Analytics.onEvent("click245");
                // Without a stored user, the click is still recorded but nothing opens.
                if (currentUser != null) {
                    PersonCenterActivity.start(this, -1, currentUser.getNickName());
                }
                break;
            case R.id.iv_share://搜索按钮
                Analytics.setEventId(242);
                Analytics.setEventName("动态-搜索按钮点击");
                Analytics.onEvent("click242");
                SearchActivity1.start(this,1);
                break;
            case R.id.icon_app://图标按钮
                Analytics.setEventId(244);
                Analytics.setEventName("动态-首页图标按钮点击");
                Analytics.onEvent("click244");
                ControlUtil.GoHome(DynamicActivity.this);
                break;
            case R.id.iv_right://发布动态按钮
                Analytics.setEventId(243);
                Analytics.setEventName("动态-发布动态按钮点击");
                Analytics.onEvent("click243");
                // Opened for a result with requestCode, which onActivityResult checks before
                // reading the returned extras.
                CommentEditActivity.start(this, 0, null, null, requestCode);

                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both checks must pass before data is read; data is then assumed non-null and to carry a
        // RequestTopic under the key used here.
        if (resultCode == RESULT_OK) {
            if (requestCode == this.requestCode) {
                pendingRequest = (RequestTopic) data.getSerializableExtra("param_request_topic");
                filePaths=data.getStringArrayListExtra("param_file_paths");
                // Enqueued first, but its reply is delivered on the main thread after this method
                // returns, so the temporary topic below is already in the list by then.
                requestUploadSign();

                // The temporary topic is built on the client from the current time, the entered
                // text and the attachment holding the local file paths, which Gson serializes to
                // JSON as its data.
                Topic temp = new Topic();
                temp.setClick(false);
                temp.setUsers(currentUser);
                temp.setTerminal(0);
                temp.setCreateTime(TimeUtil.getTime());
                temp.setText(pendingRequest.getTopicContent());
                TopicAttach attach = pendingRequest.getTopicAttach();
                attach.setPictures(filePaths);
                temp.setData(new Gson().toJson(attach));
                adapter.addTopic(temp);
                pullToRefreshList.setMode(PullToRefreshBase.Mode.DISABLED);
            }
        }

    }

    /**
     * Field initializers run at construction, so this listener exists before onCreate, while
     * uploadManager stays null until onCreate assigns it.
     */
    IUploadTaskListener uploadListener = new UploadTaskListener(this);
    PhotoUploadTask photoUploadTask=null;
    UploadManager uploadManager=null;
    String bucketName="bucket";
    String uploadPath="";
    private String persistenceId = "persistenceId";
    ArrayList<String> selectedPictures = new ArrayList<>();
    /**
     * filePaths holds the local paths returned by the editor and shown in the temporary topic;
     * selectedPictures is what submitTopic puts on the request.
     */
    ArrayList<String> filePaths = new ArrayList<>();

    private void requestUploadSign() {
        Call<ResultObject<UploadSign>> call = apiService.getUploadSign();
        call.enqueue(new UploadSignCallback(DynamicActivity.this));
    }

    final void submitTopic(){
        // Sets the attachment's pictures to selectedPictures right before sending; pendingRequest
        // must already have been set by onActivityResult.
        pendingRequest.getTopicAttach().setPictures(selectedPictures);
        Call<HttpResult> call = apiService.publishTopic(pendingRequest);
        call.enqueue(new TopicSubmitCallback(DynamicActivity.this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so that the bus stops delivering to this activity and no longer holds a
        // reference to it after it is destroyed.
        EventBus.getDefault().unregister(this);
    }

}
