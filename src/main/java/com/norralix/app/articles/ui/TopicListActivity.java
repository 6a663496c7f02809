/*
 * Shows the discussion timeline and live price line for one stock, and posts new topics with
 * pictures. onCreate registers on EventBus, builds the forum and stock-data services, loads the
 * saved user and prepares the image uploader. It then reads the stock from the intent before the
 * views, title, price request and adapter are set up, and the adapter setup requests page 1. A
 * topic returned by the comment editor is added to the list at once, and a signature request then
 * starts the picture upload. Once an uploaded URL is held for every chosen file, submitTopic posts
 * the topic with those URLs.
 */
package com.norralix.app.articles.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.norralix.app.R;
import com.norralix.app.articles.adapter.TopicAdapter;
import com.norralix.app.articles.adapter.TopicListAdapter;
import com.norralix.app.articles.upload.CosManager;
import com.norralix.app.base.AppEnvironment;
import com.norralix.app.base.BaseStatusBarActivity;
import com.norralix.app.constant.ColorConstants;
import com.norralix.app.model.FavorStock;
import com.norralix.app.mvp.BaseMvp.TaskDetailContract;
import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.request.RequestStockInfo;
import com.norralix.app.network.mode.request.RequestTopic;
import com.norralix.app.network.mode.response.ResponseStatus;
import com.norralix.app.network.mode.response.ResponseStockInfo;
import com.norralix.app.network.mode.response.Topic;
import com.norralix.app.network.mode.response.TopicAttach;
import com.norralix.app.network.mode.response.User;
import com.norralix.app.network.service.UserApiDataService;
import com.norralix.app.network.service.UserApiService;
import com.norralix.app.search.SearchActivity1;
import com.norralix.app.util.ControlUtil;
import com.norralix.app.util.ImageUtil;
import com.norralix.app.util.Logger;
import com.norralix.app.util.SPUtil;
import com.norralix.app.util.TextUtil;
import com.norralix.app.util.TimeUtil;
import com.norralix.app.util.ToastUtil;
import com.norralix.app.widget.MyPtrClassicFrameLayout;
import com.tencent.cos.model.PutObjectResult;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class TopicListActivity extends BaseStatusBarActivity implements View.OnClickListener, TaskDetailContract.GetImgSignView, TaskDetailContract.SendImgView {
    private TextView topTitle;
    private TextView bottomTitle;
    MyPtrClassicFrameLayout refreshLayout;
    RecyclerView recyclerView;
    TopicAdapter adapter;
    private EditText commentInput;
    private User currentUser;
    UserApiService stockDataApi;
    FavorStock stock;
    private RequestStockInfo stockInfoRequest;
    Handler handler = null;
    /**
     * Request code for the comment editor, matched in onActivityResult.
     */
    private final int REQUEST_COMMENT_EDIT = 0x111;

    ArrayList<Topic> topics = new ArrayList<>();
    boolean isListEmpty = true; //数据列表为空
    int pageIndex = 1;
    private static final int PAGE_SIZE = 15;
    int totalCount = 0;
    CosManager imageUploader;         //上传图片工具
    private UserApiDataService forumService;
    private RequestTopic topicRequest;
    private ArrayList<String> uploadedUrls = new ArrayList<>(); //已上传的图片URL，用于判断是否全部上传完成
    /**
     * Local paths of the pictures for the pending topic, taken from the editor's result; its size
     * is how many uploads onImageUploaded waits for.
     */
    ArrayList<String> filePaths = new ArrayList<>();
    TaskDetailContract.SendImgView sendImgCallback;

    public final static String LIST_UPDATE_EVENT = "list_update";



    @Subscribe
    public void updateList(String noticeType) {  //更新推送列表的事件
        if (noticeType.equals(LIST_UPDATE_EVENT)) {
            loadTopics(1, PAGE_SIZE);
        }
    }


    private static String EXTRA_STOCK = "param_stock";

    /**
     * The stock travels as a Serializable extra under EXTRA_STOCK and is read back in
     * readStockExtra.
     */
    public static void launch(Context caller, FavorStock stock) {
        Intent intent = new Intent(caller, TopicListActivity.class);
        intent.putExtra(EXTRA_STOCK, stock);
        caller.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ControlUtil.setTheme(this);
        setContentView(R.layout.activity_topic_list);
        // Paired with the unregister in onDestroy, so updateList only receives events during the
        // activity's lifetime.
        EventBus.getDefault().register(this);

        // Created in onCreate on the main thread, so refreshRunnable runs on that thread too.
        handler = new Handler();
        forumService = ApiClient.getUserDataService("https://social.appservice.example/wd/forum/");
        stockDataApi = ApiClient.getUserServiceAt("https://data.appservice.example/");
        currentUser = SPUtil.getObject("key_store_user_info", User.class);
        imageUploader = CosManager.getInstance();
        // The uploader is given the application context rather than the activity.
        imageUploader.init(getApplicationContext());
        sendImgCallback = this;

        // Order matters. readStockExtra reads the stock from the intent and initViews binds the
        // views; only after both can initStock and initAdapter use them.
        readStockExtra();
        initViews();
        initStock();
        initAdapter();

    }

    private void readStockExtra() {
        // stock stays null when the extra is missing; initStock, refreshTopics and loadTopics skip
        // their work in that case.
        stock = (FavorStock) getIntent().getSerializableExtra(EXTRA_STOCK);

    }

    /**
     * 初始化页面各个控件
     */
    private void initViews() {
        topTitle =  findViewById(R.id.top_title);
        bottomTitle = findViewById(R.id.tv_bottom_title);
        commentInput = findViewById(R.id.et_saying);

        refreshLayout = findViewById(R.id.ptrFrame);
        recyclerView = findViewById(R.id.rc);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        DefaultItemAnimator animator = (DefaultItemAnimator) recyclerView.getItemAnimator();

        // The cast relies on the RecyclerView's default animator; with change animations off, an
        // updated row is redrawn in place without a cross-fade.
        animator.setSupportsChangeAnimations(false);
        ImageUtil.setGlide1(this,recyclerView);

        refreshLayout.setPtrHandler(new TopicListRefreshHandler(this));
        
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.icon_app).setOnClickListener(this);
        findViewById(R.id.iv_right).setOnClickListener(this);
        commentInput.setOnClickListener(this);

    }

    //从股票对象获取股票名称等信息，并获取对应股票的价格
    private void initStock() {
        if (stock != null) {
            // The shown code drops every "index" and keeps the part before the first dot, so a
            // made-up code "index123.X" shows as "Name(123)".
            topTitle.setText(stock.getName() + "(" + stock.getCode().replace("index", "").split("\\.")[0] + ")");
            stockInfoRequest = new RequestStockInfo();
            stockInfoRequest.setStockCode(stock.getCode());
            fetchStockInfo();
        }
    }

    //使用当前股票code获取股票价格，随后进入回调
    final void fetchStockInfo() {
        // Needs stockInfoRequest from initStock; the reply is handled by TopicListStockCallback.
        stockDataApi.getStockInfo(stockInfoRequest.getStockCode()).enqueue(new TopicListStockCallback(this));
    }


    private void initAdapter() {
        // The adapter receives the stock's full code and name and the saved user's id, or -1 when
        // no user is saved.
        adapter = new TopicListAdapter(this, topics, stock.getCode(), stock.getName(), currentUser == null ? -1 : currentUser.getUserId());
        recyclerView.setAdapter(adapter);

        // Page 1 is requested as soon as the adapter is attached, before the load-more listener is
        // installed.
        refreshTopics(1);

        //Load more data when reached to the bottom of the list
        adapter.setOnLoadMoreListener(new TopicListLoadMoreListener(this), recyclerView);

    }

    //从网络获取股票相关数据,利用了网络访问的回调实现，在网络访问完成之后如何对获取到的数据进行UI更新等操作代码放在回调里
    private void refreshTopics(int pageIdx) {
        if (stock == null || stock.getCode() == null) {
            return;
        }
        loadTopics(pageIdx, PAGE_SIZE);
    }

    void loadTopics(int pageIdx, int pageSize) {
        if (stock == null || stock.getCode() == null) {
            return;
        }
        // The same trimming as the title is applied, so the timeline is asked for by the bare
        // code; the callback gets pageIdx so the reply can be tied to its page.
        forumService.getStockTimeline(stock.getCode().replace("index", "").split("\\.")[0],
                pageIdx, pageSize).enqueue(new TopicListLoadCallback(this, pageIdx));
    }


    /**
     * Picks the price line color by comparing close with settle: above is red with a "+" before
     * the percent, below is green, equal is gray. Example: close 10.5 and settle 10.0 give red
     * text and a percent starting with "+".
     */
    void updateStockPrice(ResponseStockInfo.StockInfo stockData) {
        String percent = stockData.getData_percent() + "";

        if(stockData.getData_close()>stockData.getData_settle()){
            bottomTitle.setTextColor(getResources().getColor(R.color.public_red));
            percent = "+" + TextUtil.get2decimal(percent+"")+"%";
            showPriceSummary(percent,stockData);
        } else if(stockData.getData_close()<stockData.getData_settle()){
            bottomTitle.setTextColor(getResources().getColor(R.color.public_green));
            percent = TextUtil.get2decimal(percent+"")+"%";
            showPriceSummary(percent,stockData);
        } else {
            bottomTitle.setTextColor(getResources().getColor(R.color.public_gray));
            percent = TextUtil.get2decimal(percent+"")+"%";
            showPriceSummary(percent,stockData);
        }
        // Runs after showPriceSummary, so a null area or an area of 5 replaces the price line just
        // written with three dashes.
        applyAreaColor(stockData.getData_area());
    }

    //顶框那个跟stockinfo有关的值：赋值
    private void showPriceSummary(String percent ,ResponseStockInfo.StockInfo stockData) {

        String dateclose = "";
        boolean flag = false;
        // Each of close, change and percent that equals -54321 is shown as "--". If any one does,
        // the whole line turns to a fixed gray, overriding the color from updateStockPrice.
        if (stockData.getData_close() == -54321) {
            dateclose = "--";
            flag = true;
        } else {
            dateclose = TextUtil.get2decimal(stockData.getData_close() + "");
        }
        String datepricechange = "";
        if (stockData.getData_price_change() == -54321) {
            datepricechange = "--";
            flag = true;
        } else {
            datepricechange = TextUtil.get2decimal(stockData.getData_price_change() + "");
        }
        if (stockData.getData_percent() == -54321) {
            percent = "--";
            flag = true;
        }
        if (flag) {
            bottomTitle.setTextColor(Color.parseColor("#bec3c7"));
        }
        // The three values are joined with two spaces, for example "--  --  --" when all three
        // equal -54321.
        bottomTitle.setText(dateclose + "  " + datepricechange + "  " + percent);

    }

    //根据证券的市场设置标题颜色
    public void applyAreaColor(String dataArea) {
        int color;
        // A null area counts as 5; a string that is not a number makes parseInt throw
        // NumberFormatException.
        switch (dataArea == null ? 5 : Integer.parseInt(dataArea)) {
            case 1:
                color = ColorConstants.PUBLIC_BLUE;
                break;
            case 2:
                color = ColorConstants.PUBLIC_GREEN;
                break;
            case 3:
                color = ColorConstants.PUBLIC_YELLOW;
                break;
            case 4:
                color = ColorConstants.PUBLIC_RED;
                break;
            case 5:
                color = ColorConstants.STOCK_CLOSE;
                bottomTitle.setText("--" + "  " + "--" + "  " + "--");
                break;
            // Other numbers get STOCK_CLOSE like case 5 but keep the price text.
            default:
                color = ColorConstants.STOCK_CLOSE;
        }
        topTitle.setTextColor(color);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.et_saying:
                // The editor gets the trimmed code and the name, and its result comes back to
                // onActivityResult under REQUEST_COMMENT_EDIT.
                CommentEditActivity.launchForResult(this, 0, stock.getCode().replace("index", "").split("\\.")[0], stock.getName(), REQUEST_COMMENT_EDIT);
                break;
            case R.id.iv_right:
                SearchActivity1.launch(this, 0, "论股");
                break;
            case R.id.icon_app:
                ControlUtil.GoHome(this);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK for REQUEST_COMMENT_EDIT is handled; such a result has to carry the topic
        // request and the file paths, which are read from data directly.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_COMMENT_EDIT) {
                topicRequest = (RequestTopic) data.getSerializableExtra("param_request_topic");
                filePaths = data.getStringArrayListExtra("param_file_paths");
                // A fresh list for this post, so onImageUploaded counts only this post's uploads
                // against filePaths.
                uploadedUrls = new ArrayList<>();
                Logger.e("path","filePaths"+new Gson().toJson(filePaths));
                Logger.e("path","requestTopic"+new Gson().toJson(topicRequest));
                // The signature request starts the upload chain, while the topic below is shown in
                // the list at once, before any upload ends.
                imageUploader.requestImageSign(this);
                Topic topic = new Topic();
                topic.setClick(false);
                topic.setUsers(currentUser);
                topic.setTerminal(0);
                topic.setCreateTime(System.currentTimeMillis());
                topic.setText(topicRequest.getTopicContent());
                TopicAttach topicAttach = topicRequest.getTopicAttach();
                // The local copy shows pictures by their file paths; submitTopic later puts the
                // uploaded URLs into the request instead.
                topicAttach.setPictures(filePaths);
                topic.setData(new Gson().toJson(topicAttach));
                adapter.addTopic(topic);
                isListEmpty = false;
            }
        }
    }

    //提交评论
    private void submitTopic() {
        // Uploaded URLs replace the pictures in the request just before posting; the reply goes to
        // TopicListCommentCallback.
        topicRequest.getTopicAttach().setPictures(uploadedUrls);

        forumService.postTopic(topicRequest).enqueue(new TopicListCommentCallback(this));
    }

    //延时刷新器的实现
    public Runnable refreshRunnable = new TopicListRefreshTask(this);

    @Override
    protected void onPause() {
        super.onPause();
        // Removing the pending runnable here keeps it from running while the activity is not in
        // front.
        handler.removeCallbacks(refreshRunnable);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (stock != null) {
            // Posted again on every resume after 5000 ms, and only when a stock is known.
            handler.postDelayed(refreshRunnable, 5000);
        }
        Logger.e("path size","filepathss="+filePaths.size());
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();

        // EventBus keeps a reference to every registered subscriber, so unregistering here lets
        // the destroyed activity go.
        EventBus.getDefault().unregister(this);

    }

    @Override
    public void onSignReceived(String sign) {
        // A null or empty sign ends with a toast; otherwise PictureUploadTask uploads the pictures
        // on a new background thread.
        if (TextUtils.isEmpty(sign)) {
            ToastUtil.showShort(AppEnvironment.getInstance().getString2(R.string.comment_edit_submit_fail));
        } else {
            new Thread(new PictureUploadTask(this, sign)).start();
        }
    }


    @Override
    public void onStatusReceived(ResponseStatus response) {
        // A session-conflict status gets its own message; any other status gets the general
        // submit-failure toast.
        if (ApiClient.isSessionConflict(response)) {
            ToastUtil.showShort("发布失败！您已经被禁言！");
        } else {
            ToastUtil.showShort(getString(R.string.comment_edit_submit_fail));
        }
    }

    @Override
    public void onSignFailed() {
        ToastUtil.showShort(getString(R.string.comment_edit_submit_fail));
    }
     //图片上传完成的回调，全部上传后发表留言
    @Override
    public void onImageUploaded(PutObjectResult uploadResult) {
        // Uploads can finish in any order; the topic is posted when the URL count reaches the file
        // count. Example: with 3 files, the third call triggers submitTopic.
        uploadedUrls.add(uploadResult.source_url);

        if (uploadedUrls.size() == filePaths.size()){
            submitTopic();
        }

    }

    @Override
    public void onUploadFailed() {
        // Only a toast is shown; uploadedUrls keeps the URLs already received, and this call does
        // not post the topic.
        ToastUtil.showShort(getString(R.string.comment_edit_submit_fail));
    }

}
