/*
 * Renders the list of feedback posts, each with its author, text, optional attached pictures, an
 * optional single reply and a comment count. convert resets visibility on every bind, fills the
 * author block and parses the post's JSON data for pictures. It then wires avatar and row taps to
 * listener classes that call back into openAuthorProfile and openFeedBackDetail. addFeedBackFirst
 * puts a new post at the top of the list.
 */
package com.norralix.app.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.norralix.app.R;
import com.norralix.app.activity.FeedBackDetailActivity;
import com.norralix.app.articles.adapter.CommentPictureAdapter;
import com.norralix.app.articles.ui.PersonCenterActivity1;
import com.norralix.app.base.AppEnvironment;
import com.norralix.app.network.mode.response.FeedBack;
import com.norralix.app.network.mode.response.FeedBackComment;
import com.norralix.app.network.mode.response.TopicAttach;
import com.norralix.app.network.mode.response.User;
import com.norralix.app.util.AccountUtil;
import com.norralix.app.widget.RoundImageV;

import java.util.ArrayList;

public class FeedBackAdapter extends BaseQuickAdapter<FeedBack, BaseViewHolder> {


    /**
     * Replaced on every bind that has pictures, so it refers only to the adapter of the last such
     * row.
     */
    private CommentPictureAdapter pictureAdapter;

    public FeedBackAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * Null input is ignored; otherwise the post is inserted at index 0.
     */
    public void addFeedBackFirst(FeedBack data) {
        if (data != null) {
            addData(0, data);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, FeedBack item) {
        LinearLayout llAll = helper.getView(R.id.ll_all);
        RoundImageV rvFeedBack = helper.getView(R.id.rv_feed_back);
        ImageView imgPortraitImage = helper.getView(R.id.iv_person_portrait);
        TextView tvUsername = helper.getView(R.id.tv_name);
        TextView tvServiceStatus = helper.getView(R.id.tv_service_status);
        TextView tvFeedTime = helper.getView(R.id.tv_publish_time);
        TextView tvFeedContent = helper.getView(R.id.tv_feed_content);
        RecyclerView rcFeedPictures = helper.getView(R.id.rc_feed_picture);
        LinearLayout llReplay = helper.getView(R.id.ll_reply);
        RoundImageV rvReplayPortrait = helper.getView(R.id.ivRv);
        ImageView ivReplayImageView = rvReplayPortrait.getImageView();
        TextView tvReplayUsername = helper.getView(R.id.tv_replay_name);
        TextView tvReplayStatus = helper.getView(R.id.tv_replay_status);
        TextView tvReplayTime = helper.getView(R.id.tv_replay_publish_time);
        TextView tvReplayContent = helper.getView(R.id.tv_replay_content);
        RecyclerView rcReplayPictures = helper.getView(R.id.rc_replay_picture);
        View vLineCut = helper.getView(R.id.v_line_cut);
        LinearLayout llFeedNum = helper.getView(R.id.ll_num);
        TextView tvFeedNum = helper.getView(R.id.tv_feed_num);

        // Every optional view is reset to a default first, because a recycled holder can carry
        // another post's visibility. The later steps hide or show from that baseline.
        tvServiceStatus.setVisibility(View.GONE);

        rcFeedPictures.setVisibility(View.GONE);
        rcReplayPictures.setVisibility(View.GONE);
        llFeedNum.setVisibility(View.VISIBLE);
        vLineCut.setVisibility(View.VISIBLE);
        

        // Long post text is capped at seven lines in the list.
        tvFeedContent.setMaxLines(7);

        User user = item.getUser();
        if (user != null) {
            // 客服账号：不同环境下的用户ID不同
            if ((AppEnvironment.getInstance().isDebugMode() && item.getUser().getUserId() == 22) || (!AppEnvironment.getInstance().isDebugMode() && item.getUser().getUserId() == 30876)) {
                tvServiceStatus.setVisibility(View.VISIBLE);
                // For the service account the icon is set on iv_person_portrait directly, with no
                // portrait load through rv_feed_back and no VIP marker.
                imgPortraitImage.setImageResource(R.mipmap.wode_service);
            } else {
                // These casts require that mContext is an Activity; any other context throws
                // ClassCastException here.
                rvFeedBack.loadPortraitWithDefault((Activity) mContext, user.getPictureUrl());
                rvFeedBack.setVip(user.getPrivilege());
            }
            tvUsername.setText(user.getNickName());
        }

        tvFeedTime.setText(item.getCreateTime());
        tvFeedContent.setText(item.getText());

        // Pictures come from the post's data string, which Gson parses as TopicAttach JSON. An
        // empty or null string skips parsing and leaves the picture grid hidden.
        TopicAttach topicAttach = null;
        if (!TextUtils.isEmpty(item.getData())) {
            topicAttach = new Gson().fromJson(item.getData(), TopicAttach.class);
        }
        if (topicAttach != null) {
            // The post's isClick flag is passed to bindPictures and selects which
            // CommentPictureAdapter variant is built.
            bindPictures(rcFeedPictures, topicAttach.getPictures(), item.isClick());
        }

        // The reply block always shows the service label and icon, whichever user the reply
        // belongs to. A missing reply user clears the name so that a recycled one is not shown.
        FeedBackComment comment = item.getComment();
        if (comment != null) {
            llReplay.setVisibility(View.VISIBLE);

            tvReplayStatus.setVisibility(View.VISIBLE);

            ivReplayImageView.setImageResource(R.mipmap.wode_service);
            if (comment.getUser() != null) {
                tvReplayUsername.setText(comment.getUser().getNickName());
            } else {
                tvReplayUsername.setText("");
            }
            tvReplayContent.setText(comment.getContent());
            tvReplayTime.setText(comment.getCreateTime());
        } else {
            llReplay.setVisibility(View.GONE);
        }

        // A zero count hides both the count row and the divider, yet the count text below is still
        // filled.
        if (item.getCommentNum() == 0) {
            llFeedNum.setVisibility(View.GONE);
            vLineCut.setVisibility(View.GONE);
        }

        // The comment count is the format argument of the feed_back_num string resource.
        tvFeedNum.setText(mContext.getString(R.string.feed_back_num, item.getCommentNum()));

        // The portrait's R.id.image_tag and the row's plain tag both hold the post, and the
        // listener classes read it back from those slots.
        imgPortraitImage.setTag(R.id.image_tag, item);
        imgPortraitImage.setOnClickListener(new FeedBackAvatarClickListener(this));

        llAll.setTag(item);
        llAll.setOnClickListener(new FeedBackItemClickListener(this));
    }

    /**
     * Four pictures use a 2-column grid (2 by 2), and any other count uses 3 columns, so five
     * pictures lay out as 3 then 2. An empty or null list hides the view.
     */
    private void bindPictures(RecyclerView rvPictures, ArrayList<String> pics, boolean viewContent) {
        //对数据进行判空
        if (pics != null && pics.size() > 0) {
            rvPictures.setVisibility(View.VISIBLE);

            if (pics.size() == 4) {
                rvPictures.setLayoutManager(new GridLayoutManager(mContext, 2));
            } else {
                rvPictures.setLayoutManager(new GridLayoutManager(mContext, 3));
            }

            // When viewContent is true, false is passed as the third CommentPictureAdapter
            // argument; when it is false, true is passed. The fourth argument is always true.
            if (viewContent) {
                pictureAdapter = new CommentPictureAdapter((Activity) mContext, pics, false, true);
            } else {
                pictureAdapter = new CommentPictureAdapter((Activity) mContext, pics, true, true);
            }
            rvPictures.setAdapter(pictureAdapter);
        } else {
            rvPictures.setVisibility(View.GONE);
        }


    }

    /**
     * Starts FeedBackDetailActivity with the id under the "feedId" extra.
     */
    void openFeedBackDetail(long feedId) {
        Intent intent = new Intent(mContext, FeedBackDetailActivity.class);
        intent.putExtra("feedId", feedId);
        mContext.startActivity(intent);
    }

    /**
     * Returns without navigating unless the user is logged in and the post has an author.
     */
    void openAuthorProfile(FeedBack feedBack) {
        if (!AccountUtil.checkLoginState() || feedBack.getUser() == null)
            return;
        PersonCenterActivity1.start((Activity) mContext, feedBack.getUser().getUserId(), feedBack.getUser().getNickName());
    }
}
