/*
 * Provides one compose screen for three jobs: a new post (topicType 0), a repost (topicType 1),
 * and a comment or reply (isComment). The static launchers pack extras, and onCreate reads them
 * before building the views, the photo grid and the picture dialog. Each edit passes through the
 * TextWatcher callbacks, which replace the inserted text with highlighted spans and, for comments,
 * enforce a 150-character limit. The @ and $ buttons open a search screen, and its result inserts
 * a mention or stock tag at the cursor. Submit validates the content and then either hands a built
 * RequestTopic back to the caller or sends a topic or comment through apiService.
 */
package com.norralix.app.articles.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.norralix.app.R;
import com.norralix.app.articles.ArticleSpanFactory;
import com.norralix.app.articles.ListDialog;
import com.norralix.app.articles.MyEditText;
import com.norralix.app.articles.adapter.PhotoGridAdapter;
import com.norralix.app.base.AppEnvironment;
import com.norralix.app.base.BaseStatusBarActivity;
import com.norralix.app.emotions.FaceRelativeLayout;
import com.norralix.app.imageloader.PhotosSelectActivity;
import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.request.RequestComment;
import com.norralix.app.network.mode.request.RequestTopic;
import com.norralix.app.network.mode.response.TopicAttach;
import com.norralix.app.network.service.UserApiDataService;
import com.norralix.app.search.SearchActivity1;
import com.norralix.app.storage.StorageManager;
import com.norralix.app.util.AccountUtil;
import com.norralix.app.util.DeviceUtil;
import com.norralix.app.util.DialogUtils;
import com.norralix.app.util.KeyboardManager;
import com.norralix.app.util.ToastUtil;
import com.norralix.app.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommentEditActivity extends BaseStatusBarActivity implements TextWatcher, View.OnClickListener {
    /**
     * Intent extra keys read by readExtras and written by the launchers. EXTRA_REQUEST_TOPIC and
     * EXTRA_FILE_PATHS are written into the result intent instead.
     */
    public static final String EXTRA_REQUEST_TOPIC = "param_request_topic";
    public static final String EXTRA_TOPIC_TYPE = "param_topic_type";
    public static final String EXTRA_FILE_PATHS = "param_file_paths";
    public static final String EXTRA_TRANSMIT_TOPIC_ID = "param_transmit_topicId";
    public static final String EXTRA_TRANSMIT_TOPIC_ATTACH = "param_transmit_topic_attach";
    public static final String EXTRA_STOCK_CODE = "stock_code";
    public static final String EXTRA_STOCK_NAME = "stock_name";
    public static final String EXTRA_TITLE = "param_title";
    public static final String EXTRA_TOPIC_ID = "param_topic_id";
    public static final String EXTRA_TT_CONTENT = "param_tt_content";
    private static final int GRID_SPAN_COUNT = 4;
    /**
     * onActivityResult matches REQUEST_CODE_SEARCH first and then switches on the result code: 1
     * for a picked user, 2 for a picked stock. REQUEST_CODE_PICK_PHOTOS is matched only when the
     * result is RESULT_OK.
     */
    public static final int REQUEST_CODE_SEARCH = 17;
    public static final int RESULT_SEARCH_USER = 1;
    public static final int RESULT_SEARCH_STOCK = 2;
    public static final int REQUEST_CODE_PICK_PHOTOS = 3;
    public static final String EXTRA_IS_COMMENT = "param_is_comment";

    protected TextView countView;

    protected TextView titleView;

    protected TextView pictureButton;

    private TextView atButton;

    private TextView dollarButton;

    protected TextView submitButton;

    protected RecyclerView recyclerView;

    protected FaceRelativeLayout faceLayout;

    protected UserApiDataService apiService;

    protected MyEditText editText;

    private PhotoGridAdapter pictureAdapter;

    /**
     * 0 selects the new-post paths and 1 selects the repost paths in initViews, hasContent and the
     * submit handling.
     */
    private int topicType;

    private TopicAttach transmitAttach;

    private String content;

    private int topicId;

    private String title;

    private int transmitTopicId;

    protected boolean isComment = false;

    private boolean isLikeComment = false;

    /**
     * Appended to picturePaths when a result with request code 4 comes back OK.
     */
    String cameraPath = "";

    /**
     * Paths shown in the photo grid. Any picture counts as content in hasContent. The
     * "add_picture" entry is removed before the paths are returned to the caller.
     */
    protected ArrayList<String> picturePaths = new ArrayList<String>();

    protected ArrayList<String> attachPictures = new ArrayList<String>();

    private String stockCode;
    private String stockName;
    private String mentionText;
    /**
     * Starts true, so the first text change, which comes from setText("") in initViews, only
     * clears the flag and writes the counter. onTextChanged sets it to true again before replacing
     * text itself, so the change caused by that replacement is not processed a second time.
     */
    private boolean suppressTextChange = true;
    /**
     * Start offset of the latest change, recorded in beforeTextChanged. It is used to cut out the
     * inserted text and to replace that same range.
     */
    private int editStart;
    private CharSequence insertedText = "";

    /**
     * Gets one entry for each user picked through the @ search, including repeats. It is sent as
     * the topic attachment's mention list.
     */
    protected ArrayList<TopicAttach.LittleUser> mentionUsers = new ArrayList<>();
    ListDialog imgDialog;
    LoadingDialog loadingDialog;
    private View activityRoot;

    /**
     * Of the launchers in this class, only this one starts the screen for a result. The
     * new-post-with-pictures submit path relies on this to hand back its RequestTopic and paths.
     */
    public static void launchForResult(Activity activity, int type, String stockCode,
                                       String stockName, int requestCode) {
        Intent intent = new Intent(activity, CommentEditActivity.class);
        intent.putExtra(EXTRA_TOPIC_TYPE, type);
        intent.putExtra(EXTRA_STOCK_CODE, stockCode);
        intent.putExtra(EXTRA_STOCK_NAME, stockName);
        activity.startActivityForResult(intent, requestCode);
    }

    //转发
    public static void launchRepost(Activity activity, int type, String stockCode,
                                    String stockName, int topicId, int transmitTopicId, TopicAttach attach,String ttContent) {
        Intent intent = new Intent(activity, CommentEditActivity.class);
        intent.putExtra(EXTRA_TOPIC_TYPE, type);
        intent.putExtra(EXTRA_STOCK_CODE, stockCode);
        intent.putExtra(EXTRA_STOCK_NAME, stockName);
        intent.putExtra(EXTRA_TOPIC_ID, topicId);
        intent.putExtra(EXTRA_TRANSMIT_TOPIC_ID, transmitTopicId);
        intent.putExtra(EXTRA_TRANSMIT_TOPIC_ATTACH, attach);
        intent.putExtra(EXTRA_TT_CONTENT,ttContent);
        activity.startActivity(intent);
    }

    //文章评论
    public static void launchComment(Activity activity, int topic, int topicId, String title,boolean isComment2) {
        Intent intent = new Intent(activity, CommentEditActivity.class);
        intent.putExtra(EXTRA_TOPIC_TYPE, topic);
        intent.putExtra(EXTRA_TOPIC_ID, topicId);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_IS_COMMENT, isComment2);
        activity.startActivity(intent);
    }

    //回复
    public static void launchLikeComment(Activity activity, int topic, int topicId, String title,boolean isLikeComment2) {
        Intent intent = new Intent(activity, CommentEditActivity.class);
        intent.putExtra(EXTRA_TOPIC_TYPE, topic);
        intent.putExtra(EXTRA_TOPIC_ID, topicId);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_IS_COMMENT, true);
        intent.putExtra("param_is_like_comment", isLikeComment2);
        activity.startActivity(intent);
    }


    /**
     * The order matters: initViews branches on the values readExtras sets, and initRecycler uses
     * the recyclerView that initViews looks up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_edit);
        setTheme(R.style.AppBaseThemeDark);
        readExtras();
        initViews();
        initRecycler();
        initPictureDialog();
    }

    private void readExtras() {
        loadingDialog = new LoadingDialog(this, R.style.FullHeightDialog);
        // A dialog that cannot be cancelled is not dismissed by Back while a submit is in
        // progress.
        loadingDialog.setCancelable(false);
        apiService = ApiClient.getUserDataService("https://social.example/wd/forum/");
        topicType = getIntent().getIntExtra(EXTRA_TOPIC_TYPE, 0);
        topicId = getIntent().getIntExtra(EXTRA_TOPIC_ID, 0);
        transmitTopicId = getIntent().getIntExtra(EXTRA_TRANSMIT_TOPIC_ID, 0);
        transmitAttach = (TopicAttach) getIntent().getSerializableExtra(EXTRA_TRANSMIT_TOPIC_ATTACH);
        content = getIntent().getStringExtra(EXTRA_TT_CONTENT);
        title = getIntent().getStringExtra(EXTRA_TITLE);
        isComment = getIntent().getBooleanExtra("param_is_comment", false);
        isLikeComment = getIntent().getBooleanExtra("param_is_like_comment", false);
        stockCode = getIntent().getStringExtra(EXTRA_STOCK_CODE);
        stockName = getIntent().getStringExtra(EXTRA_STOCK_NAME);
        // The stock code is cut down to the part before its first dot, after every "index" is
        // removed. For example, "index000300.sh" becomes "000300".
        if (!TextUtils.isEmpty(stockCode)) {
            stockCode = stockCode.replace("index", "").split("\\.")[0];
        }
    }

    /**
     * Must run before showPictureDialog(), which shows this dialog.
     */
    private void initPictureDialog() {
        imgDialog = DialogUtils.getImgDialog(this, false);
        imgDialog.getListView().setOnItemClickListener(new CommentPhotoPickListener(this));
    }

    private void initRecycler() {
        recyclerView.setLayoutManager(new GridLayoutManager(this, GRID_SPAN_COUNT));
        pictureAdapter = new PhotoGridAdapter(this, picturePaths);
        recyclerView.setAdapter(pictureAdapter);
    }

    private void initViews() {
        activityRoot = findViewById(R.id.activity_comment);
        activityRoot.getRootView().setBackgroundColor(getResources().getColor(R.color.purchase_bg));
        findViewById(R.id.icon_app).setVisibility(View.GONE);
        findViewById(R.id.icon_app).setOnClickListener(new CommentEditHomeClickListener(this));

        titleView = (TextView) findViewById(R.id.top_title);
        submitButton = (TextView) findViewById(R.id.submit);
        pictureButton = (TextView) findViewById(R.id.iv_picture);
        atButton = (TextView) findViewById(R.id.iv_at);
        dollarButton = (TextView) findViewById(R.id.iv_dollar);
        editText = (MyEditText) findViewById(R.id.edit_text);
        // countView must be assigned before the watcher is attached, because the first callback
        // from setText("") writes to it.
        countView = (TextView) findViewById(R.id.tvNumber);
        editText.setIsPaste(false);
        editText.addTextChangedListener(this);
        editText.setText("");
        recyclerView = (RecyclerView) findViewById(R.id.rc_show);
        faceLayout = (FaceRelativeLayout) findViewById(R.id.FaceRelativeLayout);
        // Comments hide the photo grid and picture button, show the counter, use the passed title,
        // and label submit "发送". A new post launched with a stock gets that stock's tag prefilled
        // with the cursor at the end. A repost prefers the passed content and falls back to the
        // stock tag.
        if (isComment) {
            faceLayout.setType("评论");
        } else {
            faceLayout.setType("文章");
        }
        pictureButton.setOnClickListener(this);
        atButton.setOnClickListener(this);
        dollarButton.setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
        submitButton.setOnClickListener(this);
        if (isComment) {
            recyclerView.setVisibility(View.GONE);
            pictureButton.setVisibility(View.GONE);
            countView.setVisibility(View.VISIBLE);
            titleView.setText(title);
            submitButton.setText("发送");
        } else if (topicType == 0 && stockName != null && stockCode != null) {
            // This setText passes through onTextChanged as an insertion, so the prefilled tag is
            // highlighted right away.
            editText.setText(buildStockTag(stockCode, stockName));
            editText.setSelection(editText.getText().length());
        } else if (topicType == 1) {
            recyclerView.setVisibility(View.GONE);
            pictureButton.setVisibility(View.GONE);
            if (content == null && stockCode != null && stockName != null) {
                editText.setText(buildStockTag(stockCode, stockName));
                editText.setSelection(editText.getText().length());
            } else if (content != null) {
                editText.setText(content);
            }
            titleView.setText("转发");
            submitButton.setText("发送");
        }
    }

    /**
     * Builds highlighted spans for the text just inserted and puts them over the range from
     * editStart to editStart plus its length. Text wrapped in [cp&]…[/cp&] has the markers
     * stripped and goes through buildArticleText. All other text goes through
     * buildStockAndUserText.
     */
    private void appendHighlighted(String text) {
        SpannableStringBuilder sp = null;
        try {
            //包含[cp&][/cp&]
            if (text.contains("[cp&]") && text.contains("[/cp&]")) {
                String newString = text.replace("[cp&]", "").replace("[/cp&]", "");
                sp = ArticleSpanFactory.buildArticleText(editText, getResources().getColor(R.color.comment_matcher), newString);
            } else {
                sp = ArticleSpanFactory.buildStockAndUserText(editText, getResources().getColor(R.color.comment_matcher), text);
            }
        } catch (Exception e) {
            //防止崩溃
            sp = null;
        }
        editText.getEditableText()
                .replace(editStart, editStart + insertedText.toString().length(), sp);
    }

    /**
     * Replaces the whole text with a highlighted version and keeps the selection state.
     * onTextChanged uses it to truncate comments. Both branches build the spans with
     * buildArticleText.
     */
    private void replaceWithHighlighted(String text) {
        SpannableStringBuilder sp = null;
        try {
            if (text.contains("[cp&]") && text.contains("[/cp&]")) {
                String newString = text.replace("[cp&]", "").replace("[/cp&]", "");
                sp = ArticleSpanFactory.buildArticleText(editText, getResources().getColor(R.color.comment_matcher), newString);

            } else {
                sp = ArticleSpanFactory.buildArticleText(editText, getResources().getColor(R.color.comment_matcher), text);
            }
        } catch (Exception e) {
            //防止崩溃
            sp = null;
        }
        editText.setTextKeepState(sp);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Closes the emoji panel and the keyboard so neither stays open while the screen is not in the
     * foreground.
     */
    @Override
    protected void onPause() {
        super.onPause();
        faceLayout.hideFacePanelIfShown();
        KeyboardManager.hideKeyboard(this, editText);
    }

    public void showPictureDialog() {
        faceLayout.hideFacePanelIfShown();
        KeyboardManager.hideKeyboard(this, editText);
        imgDialog.show();
    }

    /**
     * Counts substrings of the form $name(code)$. The name is made of CJK characters, whitespace,
     * ASCII letters and digits, '-', '*', a backslash or 'Ａ'. The code is exactly six letters or
     * digits. For example, "$Foo(600000)$ x $Bar(000001)$" gives 2, and a tag whose code has five
     * characters is not counted.
     */
    protected int countStockTags(String content) {
        Pattern p = Pattern.compile("\\$[\\u4e00-\\u9fa5\\sa-zA-Z0-9\\-\\*\\\\Ａ]+\\([a-zA-Z\\d]{6}\\)\\$",
                Pattern.CASE_INSENSITIVE);
        Matcher m = p.matcher(content);
        int count = 0;
        while (m.find()) {
            count++;
        }
        return count;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_picture:
                if (isComment) {
                    StorageManager.getInstance().trackClickInfo("gyh_pic","评论");
                }else {
                    StorageManager.getInstance().trackClickInfo("gyh_pic","文章");
                }
                showPictureDialog();
                break;
            case R.id.iv_dollar:
                if (isComment) {
                    StorageManager.getInstance().trackClickInfo("gyh_stock","评论");
                }else {
                    StorageManager.getInstance().trackClickInfo("gyh_stock","文章");
                }
                faceLayout.hideFacePanelIfShown();
                String content = editText.getText().toString();
                // The launch stock counts as one more tag when it is missing from the text,
                // because buildTopic will prepend it. For example, 3 tags in the text plus a
                // missing launch tag gives 4, which is refused with a toast.
                int count = countStockTags(content);
                int check = 0;
                if (stockCode != null && stockName != null && !content.contains(buildStockTag(stockCode, stockName))) {
                    check++;
                }
                count += check;
                if (count >= 4) {
                    ToastUtil.showShort("内容插入股票太多！");
                    return;
                }
                SearchActivity1.launchForResult(this, 0);
                break;
            case R.id.iv_at:
                if (isComment) {
                    StorageManager.getInstance().trackClickInfo("gyh_@","评论");
                }else {
                    StorageManager.getInstance().trackClickInfo("gyh_@","文章");
                }
                faceLayout.hideFacePanelIfShown();
                SearchActivity1.launchForResult(this, RESULT_SEARCH_USER);
                break;
            // The loading dialog is shown before branching. The pictures path dismisses it itself
            // before finishing, and submitTopic dismisses it when it rejects too many stock tags.
            case R.id.submit:
                if (AccountUtil.checkLoginState()) {
                    if (hasContent()) {
                        loadingDialog.show();
                        if (!isComment) {
                            StorageManager.getInstance().trackClick("gyh_fbwz");
                            if (topicType == 0) {
                                // A new post with pictures is not sent from here. The built topic
                                // and the picture paths go back to the caller as the result, and
                                // the activity finishes.
                                if (picturePaths.size() > 0) {
                                    if (picturePaths.contains("add_picture")) {
                                        picturePaths.remove("add_picture");
                                    }
                                    RequestTopic topic = buildTopic("feed");
                                    Intent intent = new Intent();
                                    intent.putExtra(EXTRA_REQUEST_TOPIC, topic);
                                    intent.putExtra(EXTRA_FILE_PATHS, picturePaths);
                                    setResult(Activity.RESULT_OK, intent);
                                    loadingDialog.dismiss();
                                    finish();
                                } else {
                                    submitTopic("feed");
                                }
                            } else if (topicType == 1) {
                                submitTopic("repost");
                            }
                        } else {
                            StorageManager.getInstance().trackClick("gyh_fspl");
                            submitComment();
                        }
                    } else {
                        if (isComment) {
                            ToastUtil.showShort("请输入内容！");
                        } else {
                            ToastUtil.showShort("请输入与股票相关的内容！");
                        }
                    }
                }
                break;
            case R.id.iv_back:
                onBackPressed();
                break;
            default:
                break;
        }

    }

    /**
     * The checks run in this order. Any picture counts as content. A new post that is blank, or
     * that holds only its prefilled stock tag plus whitespace, has none. A blank comment has none.
     * Everything else passes, including an empty repost, which buildRepostTopic fills with "转发文章".
     */
    private boolean hasContent() {
        if (picturePaths.size() > 0) {
            return true;
        } else {
            if (topicType == 0 && TextUtils.isEmpty(editText.getText().toString().trim())) {
                return false;
            } else if (topicType == 0 && stockName != null && stockCode != null) {
                if (TextUtils.isEmpty(editText.getText().toString().replace(buildStockTag(stockCode, stockName), "").trim())) {
                    return false;
                } else {
                    return true;
                }
            } else if (isComment && TextUtils.isEmpty(editText.getText().toString().trim())) {
                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * "feed" builds a plain topic, and any other type builds a repost. More than 4 stock tags are
     * refused with a toast, so exactly 4 is still sent.
     */
    private void submitTopic(String type) {
        RequestTopic topic;
        if (type.equals("feed")) {
            topic = buildTopic(type);
        } else {
            topic = buildRepostTopic("repost");
        }
        if (countStockTags(topic.getTopicContent()) > 4) {
            loadingDialog.dismiss();
            ToastUtil.showShort(getString(R.string.stock_code_too_many));
        } else {
            apiService.postTopic(topic).enqueue(new CommentEditSubmitCallback(this));
        }
    }

    /**
     * Prepends the launch stock tag and a space when the text does not already contain it. Empty
     * text with pictures is sent as "分享图片". The attachment carries attachPictures and
     * mentionUsers.
     */
    private RequestTopic buildTopic(String type) {
        RequestTopic topic = new RequestTopic();
        String content = editText.getText().toString();
        if (stockCode != null && stockName != null && !content.contains(buildStockTag(stockCode, stockName))) {
            content = buildStockTag(stockCode, stockName) + " " + content;
        }
        topic.setTopicContent(content.equals("") && picturePaths.size() > 0 ? "分享图片" : content);
        topic.setTerminalIp(AppEnvironment.getInstance().getIpAddress());
        topic.setType(type);
        topic.setDeviceName(DeviceUtil.getPhoneName());
        TopicAttach topicAttach = new TopicAttach();
        topicAttach.setPictures(attachPictures);
        topicAttach.setMentionUsers(mentionUsers);
        topic.setTopicAttach(topicAttach);
        return topic;
    }

    /**
     * Applies the same stock-tag prepend as buildTopic. If the content is only that tag, " 转发文章"
     * is appended, and empty content becomes "转发文章". Mentions are copied into a new list, the
     * user's picks first and then the reposted attachment's mentions, so mentionUsers itself is
     * left unchanged.
     */
    private RequestTopic buildRepostTopic(String type) {
        RequestTopic topic = new RequestTopic();
        String content = editText.getText().toString();
        if (stockCode != null && stockName != null && !content.contains(buildStockTag(stockCode, stockName))) {
            content = buildStockTag(stockCode, stockName) + " " + content;
        }
        if (content.trim().equals(buildStockTag(stockCode, stockName))) {
            content += " 转发文章";
            topic.setTopicContent(content);
        } else if (content.equals("")) {
            topic.setTopicContent("转发文章");
        } else {
            topic.setTopicContent(content);
        }
        topic.setTerminalIp(AppEnvironment.getInstance().getIpAddress());
        topic.setType(type);
        topic.setDeviceName(DeviceUtil.getPhoneName());
        TopicAttach topicAttach = new TopicAttach();
        ArrayList<TopicAttach.LittleUser> repostMentions = new ArrayList<>(mentionUsers);
        if (transmitAttach != null && transmitAttach.getMentionUsers() != null) {
            repostMentions.addAll(transmitAttach.getMentionUsers());
        }
        topicAttach.setPictures(attachPictures);
        topicAttach.setMentionUsers(repostMentions);
        topicAttach.setSourceId(topicId);
        topicAttach.setRepostId(transmitTopicId);
        topic.setTopicAttach(topicAttach);
        return topic;
    }

    /**
     * A title containing "回复" makes the comment a reply. Every "回复" is stripped from the title to
     * get the name. For example, the title "回复abc" with text "hi" gives "回复@abc:hi", or "回复@abc
     * 的赞:hi" when isLikeComment is set. Any other title sends the text as it is.
     */
    private void submitComment() {
        RequestComment comment = new RequestComment();
        if (title.contains("回复")) {
            if (isLikeComment) {
                comment.setContent("回复@" + title.replace("回复", "") + " 的赞:" + editText.getText().toString());
            } else {
                comment.setContent("回复@" + title.replace("回复", "") + ":" + editText.getText().toString());
            }
        } else {
            comment.setContent(editText.getText().toString());
        }
        comment.setTopicId(topicId);
        comment.setTerminalIp(AppEnvironment.getInstance().getIpAddress());
        comment.setDeviceName(DeviceUtil.getPhoneName());
        apiService.createComment(comment).enqueue(new CommentEditSubmitCallback2(this));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // && binds tighter than ||, so Back first closes an open emoji panel and consumes the
        // event. Only when no panel was closed does the key go to the default handling.
        return keyCode == KeyEvent.KEYCODE_BACK && faceLayout.hideFacePanelIfShown()
                || super.onKeyDown(keyCode, event);
    }

    @Override
    public void exit() {
        finish();
        super.exit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Search results are matched by request code before RESULT_OK is checked, because their
        // result codes are 1 and 2, not RESULT_OK. Both branches read data without a null check.
        // Each insert at the cursor passes through onTextChanged and is highlighted.
        if (requestCode == REQUEST_CODE_SEARCH) {
            switch (resultCode) {
                case RESULT_SEARCH_USER:
                    String atName = data.getStringExtra("name");
                    int atId = data.getIntExtra("user_id", 0);
                    TopicAttach topicAttach = new TopicAttach();
                    TopicAttach.LittleUser littleUser = new TopicAttach.LittleUser();
                    littleUser.setNickName(atName);
                    littleUser.setUserId(atId);
                    mentionUsers.add(littleUser);
                    mentionText = "@" + atName + " ";
                    int position = editText.getSelectionStart();
                    editText.getText().insert(position, mentionText);
                    break;

                case RESULT_SEARCH_STOCK:
                    String stockCode = data.getStringExtra("stock_code");
                    String stockName = data.getStringExtra("stock_name");
                    int stockPosition = editText.getSelectionStart();
                    editText.getText().insert(stockPosition, buildStockTag(stockCode, stockName));
                    break;
                default:
                    break;
            }
        } else if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_PICK_PHOTOS:
                    // Picking photos replaces the list with the one returned and points the
                    // adapter at it, rather than adding to the old list.
                    picturePaths = data.getStringArrayListExtra(PhotosSelectActivity.EXTRA_RETURN_PATHS);
                    pictureAdapter.setPaths(picturePaths);
                    break;
                case 4:
                    picturePaths.add(cameraPath);
                    pictureAdapter.setPaths(picturePaths);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Produces "$name(code)$". For example, name "Foo" and code "600000" give "$Foo(600000)$",
     * which countStockTags matches because the code has six characters.
     */
    private String buildStockTag(String stockCode, String stockName) {
        StringBuilder builder = new StringBuilder();
        builder.append("$").append(stockName).append("(").append(stockCode).append(")$");
        return builder.toString();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
        editStart = start;
    }

    /**
     * When a change inserts text and is not suppressed, the flag is set so the replacement made
     * here only clears it on its own callback. For comments over 150 characters, the text is cut
     * to its first 150 and replaced, so 148 characters plus a 5-character paste leaves 150 and the
     * counter reads "150/150". Shorter inserts are highlighted in place. Deletions and suppressed
     * changes only clear the flag and update the counter.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (!suppressTextChange) {
            if (count > 0) {
                try {
                    suppressTextChange = true;
                    insertedText = s.subSequence(editStart, editStart + count);
                    if (isComment) {
                        if (s.length() > 150) {
                            ToastUtil.showShort("最多输入150个字符");
                            insertedText = s.toString().substring(0, 150);
                            replaceWithHighlighted(insertedText.toString());
                            countView.setText(insertedText.toString().length() + "/150");
                        } else {
                            appendHighlighted(insertedText.toString());
                            countView.setText(s.length() + "/150");
                        }

                    } else {
                        appendHighlighted(insertedText.toString());
                    }
                } catch (Exception e) {
                    ///防止崩溃
                }
            } else if (count == 0) {
                suppressTextChange = false;
                countView.setText(s.toString().length() + "/150");
            }
        } else {
            suppressTextChange = false;
            countView.setText(s.toString().length() + "/150");
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
