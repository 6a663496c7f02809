/*
 * Shows the user's feedback history page by page and posts new feedback with images. Pages of
 * PAGE_SIZE entries load through getFeedbacks into FeedBackAdapter, starting at page 1; further
 * pages are requested through FeedBackLoadMoreListener. Tapping the bottom bar opens the editor
 * for a result. On return the entry is inserted at the top at once, an image sign is requested,
 * the images are uploaded on a background thread, and the feedback is saved once the uploaded URLs
 * match the picture count. A "update_feed_list" string posted on EventBus reloads page 1.
 */
package com.norralix.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.norralix.app.R;
import com.norralix.app.adapter.FeedBackAdapter;
import com.norralix.app.articles.upload.CosManager;
import com.norralix.app.base.AppEnvironment;
import com.norralix.app.base.BaseStatusBarActivity;
import com.norralix.app.chat.tencentim.model.FriendshipManager;
import com.norralix.app.chat.widget.TemplateTitle;
import com.norralix.app.mvp.BaseMvp.TaskDetailContract;
import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.request.RequestFeedback1;
import com.norralix.app.network.mode.response.FeedBack;
import com.norralix.app.network.mode.response.ResponseStatus;
import com.norralix.app.network.mode.response.TopicAttach;
import com.norralix.app.network.service.UserApiDataService;
import com.norralix.app.storage.StorageManager;
import com.norralix.app.util.TimeUtil;
import com.norralix.app.util.ToastUtil;
import com.tencent.cos.model.PutObjectResult;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FeedBackActivity extends BaseStatusBarActivity
        implements View.OnClickListener, TaskDetailContract.GetImgSignView, TaskDetailContract.SendImgView {
    public static String UPDATE_FEED_ACTION = "update_feed_list";
    RecyclerView feedList;
    View emptyView;
    int totalCount;

    private UserApiDataService dataApi;
    CosManager articleManager;
    TaskDetailContract.SendImgView imgView;
    /**
     * 1-based page counter; the first load uses page 1.
     */
    int currentPage = 1;
    FeedBackAdapter feedAdapter;

    static final int PAGE_SIZE = 15;
    private final int REQUEST_EDIT_CODE = 17;
    /**
     * Uploaded image URLs, added one per finished upload. Their count is compared with
     * pictures.size() to decide when to submit.
     */
    private ArrayList<String> uploadedUrls = new ArrayList<>();
    private RequestFeedback1 feedbackRequest;
    ArrayList<String> pictures = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back);
        setTheme(R.style.AppBaseThemeDark);
        // Paired with unregister in onDestroy. updateFeed receives String events only while the
        // activity is registered.
        EventBus.getDefault().register(this);
        articleManager = CosManager.getInstance();
        articleManager.init(getApplicationContext());
        imgView = this;
        dataApi = ApiClient.getUserDataService("https://social.app.example/wd/forum/");
        initViews();
        initAdapter();
        loadFeedPage(currentPage, PAGE_SIZE);

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    private void initAdapter() {
        feedAdapter = new FeedBackAdapter(R.layout.activity_feed_back_item);
        feedList.setAdapter(feedAdapter);
        feedAdapter.setEnableLoadMore(true);
        feedAdapter.setOnLoadMoreListener(new FeedBackLoadMoreListener(this), feedList);
    }


    private void initViews() {
        feedList = (RecyclerView) findViewById(R.id.rc);
        feedList.setLayoutManager(new LinearLayoutManager(this));
        emptyView = findViewById(R.id.feed_empty);
        TemplateTitle title = (TemplateTitle) findViewById(R.id.feed_title);
        title.setMoreImgAction(this);
        View bottom = findViewById(R.id.ll_say);
        bottom.setOnClickListener(this);
    }

    void loadFeedPage(final int page, final int pageSize) {
        // The callback receives the requested page number along with this activity.
        dataApi.getFeedbacks(page, pageSize).enqueue(new FeedBackListCallback(this, page));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK return from the editor starts anything; a cancelled edit changes
        // nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_EDIT_CODE:
                    feedbackRequest = (RequestFeedback1) data.getSerializableExtra("feedback");
                    pictures = data.getStringArrayListExtra("pictures");
                    // A fresh list for each submission, so counting in onImageUploaded starts from
                    // zero. With 3 pictures, the third upload triggers submitFeedback.
                    uploadedUrls = new ArrayList<>();
                    //开始上传
                    articleManager.requestImageSign((TaskDetailContract.GetImgSignView) this);
                    // A local entry built from the editor's data, so it shows at the top before
                    // the server has it. It uses terminal 0 and the current time as its creation
                    // time.
                    FeedBack feed = new FeedBack();
                    feed.setTerminal(0);
                    feed.setClick(false);
                    feed.setUser(FriendshipManager.getInstance().getCurrentUser());
                    feed.setText(feedbackRequest.getFeedbackContent());
                    feed.setCreateTime(TimeUtil.getSystemTime(System.currentTimeMillis()));
                    TopicAttach attach = feedbackRequest.getTopicAttach();
                    attach.setPictures(pictures);
                    // The attachment is serialized to JSON with the editor's picture list and
                    // stored as the entry's data.
                    feed.setData(new Gson().toJson(attach));
                    feedAdapter.addFeedBackFirst(feed);
                    // Load-more is switched off once the local entry sits at the head of the list.
                    feedAdapter.setEnableLoadMore(false);
                    break;
                default:
                    break;
            }
        }
    }

    private void submitFeedback() {
        // Swaps the editor's picture list for the uploaded URLs before saving.
        feedbackRequest.getTopicAttach().setPictures(uploadedUrls);
        dataApi.saveFeedback(feedbackRequest).enqueue(new FeedBackSubmitCallback(this));
    }

    @Subscribe
    public void updateFeed(String action) {
        // Any other string is ignored; a match reloads page 1 only.
        if (action.equals(UPDATE_FEED_ACTION)) {
            loadFeedPage(1, PAGE_SIZE);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_more:
                WebNormalActivity.start(this,
                        "https://appdev.app.example/qa-android.html",
                        AppEnvironment.getInstance().getContext().getString(R.string.str_title_qa));
                break;
            case R.id.ll_say:
                StorageManager.getInstance().trackClick("wo_tcyx");
                FeedBackEditActivity.launchForResult(this, REQUEST_EDIT_CODE);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onSignReceived(String sign) {
        // A null or empty sign ends the chain with a failure toast and no upload. Otherwise the
        // upload runs on a new thread, off the main thread.
        if (TextUtils.isEmpty(sign)) {
            ToastUtil.showShort(AppEnvironment.getInstance().getString2(
                    R.string.comment_edit_submit_fail));
            return;
        }
        // 开始上传
        new Thread(new FeedBackUploadTask(this, sign)).start();
    }

    @Override
    public void onStatusReceived(ResponseStatus status) {
        // Shows the failure toast whatever status arrives.
        ToastUtil.showShort(getString(R.string.comment_edit_submit_fail));
    }

    @Override
    public void onSignFailed() {
        ToastUtil.showShort(getString(R.string.comment_edit_submit_fail));
    }

    @Override
    public void onImageUploaded(PutObjectResult result) {
        uploadedUrls.add(result.source_url);
        // Submission happens when the count reaches exactly pictures.size().
        if (uploadedUrls.size() == pictures.size()) {
            submitFeedback();
        }
    }

    @Override
    public void onUploadFailed() {
        ToastUtil.showShort(getString(R.string.comment_edit_submit_fail));
    }
}
