/*
 * Lets the user post a share: the typed text plus an optional passed-in share text and image URL,
 * reusing the editor, mention list and picture list of CommentEditActivity. The extras are read in
 * onCreate, the picture picker and list are hidden, and a passed image is added to attachPictures.
 * On submit, buildTopic merges text and attachments into a RequestTopic, and submitShare posts it
 * through apiService only if the stock-tag count stays within four.
 */
package com.norralix.app.articles.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;

import com.norralix.app.R;
import com.norralix.app.base.AppEnvironment;
import com.norralix.app.network.mode.request.RequestTopic;
import com.norralix.app.network.mode.response.TopicAttach;
import com.norralix.app.search.SearchActivity1;
import com.norralix.app.util.AccountUtil;
import com.norralix.app.util.DeviceUtil;
import com.norralix.app.util.ToastUtil;

/**
 * 分享
 */
public class ShareEditActivity extends CommentEditActivity implements View.OnClickListener {
    /**
     * Added to attachPictures in onCreate when the "imgUrl" extra is present.
     */
    private String imageUrl;
    /**
     * Shared text from the "replayText" extra; it goes after the typed text in buildTopic and is
     * null when the screen was opened through launchForResult.
     */
    private String replyText;    //分享内容

    /**
     * Passes no extras, so imageUrl and replyText stay null and only the typed text is posted.
     */
    public static void launchForResult(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, ShareEditActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * The extra key spelled "replayText" has to match the key read in onCreate, or replyText
     * arrives as null.
     */
    public static void launch(Activity activity, String replyText, String imgUrl) {
        Intent intent = new Intent(activity, ShareEditActivity.class);
        intent.putExtra("replayText", replyText);
        intent.putExtra("imgUrl", imgUrl);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imageUrl = getIntent().getStringExtra("imgUrl");
        replyText = getIntent().getStringExtra("replayText");
        // The picture list and picker button are hidden, so a picture can only come from the
        // imgUrl extra added below.
        recyclerView.setVisibility(View.GONE);
        pictureButton.setVisibility(View.GONE);
        submitButton.setText("发送");
        titleView.setText("分享");
        if (imageUrl != null) {
            attachPictures.add(imageUrl);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.submit:
                // Posting needs a logged-in account; otherwise nothing is submitted here.
                if (AccountUtil.checkLoginState()) {
                    submitShare();
                }
                break;
            case R.id.iv_at:
                faceLayout.hideFacePanelIfShown();
                // Both buttons open the same search screen: request code 1 from the @ button, 0
                // from the $ button.
                SearchActivity1.launchForResult(this, 1);
                break;
            case R.id.iv_dollar:
                faceLayout.hideFacePanelIfShown();
                // Blocks a fifth stock tag while typing. submitShare checks the limit again on the
                // full content.
                if(countStockTags(editText.getText().toString()) == 4){
                    ToastUtil.showShort("内容插入股票太多！");
                    return;
                }
                SearchActivity1.launchForResult(this, 0);
                break;
            default:
                break;
        }
    }


    /**
     * Counts stock tags in the final content, shared text included; for example five tags shows a
     * toast and posts nothing, while four or fewer posts with ShareSubmitCallback.
     */
    private void submitShare() {
        RequestTopic topic = buildTopic();
        int realLinkNumber = countStockTags(topic.getTopicContent());
        if(realLinkNumber>4){
            ToastUtil.showShort(getString(R.string.stock_code_too_many));
        }else{
            apiService.postTopic(topic).enqueue(new ShareSubmitCallback(this));
        }
    }

    private RequestTopic buildTopic() {
        RequestTopic topic = new RequestTopic();
        // Typed text, a newline, then the shared text. Without shared text only the typed text is sent.
        topic.setTopicContent(replyText == null ? editText.getText().toString()
                : editText.getText().toString()+"\n"+replyText);
        topic.setTerminalIp(AppEnvironment.getInstance().getIpAddress());
        // Each share is posted with type "feed", and its attachment carries attachPictures and
        // mentionUsers.
        topic.setType("feed");
        topic.setDeviceName(DeviceUtil.getPhoneName());
        TopicAttach topicAttach = new TopicAttach();
        topicAttach.setPictures(attachPictures);
        topicAttach.setMentionUsers(mentionUsers);
        topic.setTopicAttach(topicAttach);
        return topic;
    }


    /**
     * Runs the parent's exit first, then shows a toast saying the share was cancelled.
     */
    @Override
    public void exit() {
        super.exit();
        ToastUtil.showShort("取消分享");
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
