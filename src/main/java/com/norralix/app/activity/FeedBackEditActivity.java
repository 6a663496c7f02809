/*
 * Editor used both for posting a new feedback entry (launchForResult) and for commenting on an
 * existing one (launchReply, which sets isComment). onCreate reads the extras and reshapes the
 * inherited CommentEditActivity views: reply mode hides the picture controls, shows the counter
 * and takes its title from replayText. On submit, a new entry with pictures is not sent from here;
 * it is packed with the picture paths into the result intent for the caller. A text-only entry is
 * posted with saveFeedback, and a reply goes through saveFeedbackComment.
 */
package com.norralix.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import com.norralix.app.R;
import com.norralix.app.articles.ui.CommentEditActivity;
import com.norralix.app.base.AppEnvironment;
import com.norralix.app.network.mode.request.RequestFeedBackReplay;
import com.norralix.app.network.mode.request.RequestFeedback1;
import com.norralix.app.network.mode.response.TopicAttach;
import com.norralix.app.search.SearchActivity1;
import com.norralix.app.storage.StorageManager;
import com.norralix.app.util.AccountUtil;
import com.norralix.app.util.ToastUtil;

/**
 * 反馈
 */
public class FeedBackEditActivity extends CommentEditActivity implements
        View.OnClickListener {
    /**
     * Set from the "isComment" extra; false when the screen is opened through launchForResult.
     */
    private boolean commentMode = false;
    private String replayText;
    private long feedBackId;


    /**
     * Passes no extras, so the editor opens in new-feedback mode with feedBackId -1. Pictures come
     * back to the caller through onActivityResult.
     */
    public static void launchForResult(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, FeedBackEditActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Started without a result, because replies are always posted directly from this screen.
     */
    public static void launchReply(Activity activity, String replayText, long feedBackId, boolean isComment) {
        Intent intent = new Intent(activity, FeedBackEditActivity.class);
        intent.putExtra("isComment", isComment);
        intent.putExtra("replayText", replayText);
        intent.putExtra("feedBackId", feedBackId);
        activity.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        commentMode = getIntent().getBooleanExtra("isComment", false);
        replayText = getIntent().getStringExtra("replayText");
        feedBackId = getIntent().getLongExtra("feedBackId", -1);
        submitButton.setText("发布");
        faceLayout.setType("吐槽");
        if (commentMode) {
            recyclerView.setVisibility(View.GONE);
            pictureButton.setVisibility(View.GONE);
            countView.setVisibility(View.VISIBLE);
            submitButton.setText("发送");
            // Sets the inherited isComment flag so the shared editor logic also treats the input
            // as a comment.
            isComment = true;
            // A missing or empty replayText gives the default title; otherwise the target text
            // itself becomes the title.
            if (TextUtils.isEmpty(replayText)) {
                titleView.setText("我的看法");
            } else {
                titleView.setText(replayText);
            }
        } else {
            titleView.setText("吐槽一下");
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.iv_at:
                StorageManager.getInstance().trackClickInfo("gyh_@", "吐槽");
                faceLayout.hideFacePanelIfShown();
                // The mention search is started with request code 1, and the stock search below
                // with request code 0.
                SearchActivity1.launchForResult(this, 1);
                break;
            case R.id.iv_dollar:
                StorageManager.getInstance().trackClickInfo("gyh_stock", "吐槽");
                faceLayout.hideFacePanelIfShown();
                // The stock button is blocked once the text already holds four stock tags. Tags
                // typed by hand can go past that, and submitFeedback rejects more than four.
                if (countStockTags(editText.getText().toString()) == 4) {
                    ToastUtil.showShort("内容插入股票太多！");
                } else {
                    SearchActivity1.launchForResult(this, 0);
                }
                break;
            case R.id.iv_picture:
                StorageManager.getInstance().trackClickInfo("gyh_pic", "吐槽");
                showPictureDialog();
                break;
            case R.id.submit:
                if (AccountUtil.checkLoginState()) {
                    // Content that is only whitespace counts as empty, but the untrimmed text is
                    // what gets sent.
                    if (TextUtils.isEmpty(editText.getText().toString().trim())) {
                        ToastUtil.showShort("请输入内容");
                    } else {
                        if (!commentMode) {
                            // The size check runs before the placeholder is removed. A list
                            // holding only "add_picture" therefore still takes the result path,
                            // with an empty list.
                            if (picturePaths.size() > 0) {
                                // remove(Object) drops only the first "add_picture" entry.
                                if (picturePaths.contains("add_picture")) {
                                    picturePaths.remove("add_picture");
                                }
                                RequestFeedback1 feedback1 = buildFeedback();
                                Intent intent = new Intent();
                                intent.putExtra("feedback", feedback1);
                                intent.putExtra("pictures", picturePaths);
                                setResult(RESULT_OK, intent);
                                finish();
                            } else {
                                submitFeedback();
                            }
                        } else {
                            submitReply();
                        }
                    }
                }

                break;
        }
    }


    private void submitFeedback() {
        RequestFeedback1 feedback1 = buildFeedback();
        // Here the limit is more than four: four tags pass, five are refused with a toast.
        int code = countStockTags(feedback1.getFeedbackContent());
        if (code > 4) {
            ToastUtil.showShort(getString(R.string.stock_code_too_many));
        } else {
            apiService.saveFeedback(feedback1).enqueue(new FeedBackEditPublishCallback(this));
        }
    }

    /**
     * The terminal is fixed at 0, and the pictures and mentions come from state held in the base
     * class (attachPictures, mentionUsers).
     */
    private RequestFeedback1 buildFeedback() {
        RequestFeedback1 feedback1 = new RequestFeedback1();
        feedback1.setFeedbackContent(editText.getText().toString());
        feedback1.setTerminal(0);
        feedback1.setTerminalIp(AppEnvironment.getInstance().getIpAddress());
        TopicAttach topicAttach = new TopicAttach();
        topicAttach.setPictures(attachPictures);
        topicAttach.setMentionUsers(mentionUsers);
        feedback1.setTopicAttach(topicAttach);
        return feedback1;
    }

    private void submitReply() {
        RequestFeedBackReplay replay = new RequestFeedBackReplay();
        replay.setTerminal(0);
        replay.setTerminalIp(AppEnvironment.getInstance().getIpAddress());
        // With a target, every "回复" is stripped from replayText before the prefix is rebuilt. For
        // example, replayText "回复A" and text "hi" give "回复@A:hi".
        if (TextUtils.isEmpty(replayText)) {
            replay.setContent(editText.getText().toString());
        } else {
            replay.setContent("回复@" + replayText.replace("回复", "") + ":" + editText.getText().toString());
        }
        // Falls back to -1 when launchReply was not used.
        replay.setUserFeedbackId(feedBackId);
        apiService.saveFeedbackComment(replay).
                enqueue(new FeedBackEditReplyCallback(this));
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        super.beforeTextChanged(s, start, count, after);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        super.onTextChanged(s, start, before, count);
    }

    @Override
    public void afterTextChanged(Editable s) {
        super.afterTextChanged(s);
    }
}
