/*
 * Binds a list of like entries, each with a fixed "liked this article" line. A row shows who liked
 * and when, "@" plus the passed-in user's name, the liked post's text and a thumbnail. Each item
 * is stored as a view tag, so the click handlers read the item currently bound to a recycled view.
 * Tapping the portrait opens that person's page; the reply button opens the comment editor; the
 * row opens the post's details.
 */
package com.norralix.app.chat.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.norralix.app.R;
import com.norralix.app.articles.ui.CommentEditActivity;
import com.norralix.app.articles.ui.PersonCenterActivity1;
import com.norralix.app.articles.ui.TopicDetailsActivity;
import com.norralix.app.network.mode.response.Interact;
import com.norralix.app.network.mode.response.InteractTweet;
import com.norralix.app.network.mode.response.Topic;
import com.norralix.app.network.mode.response.TopicAttach;
import com.norralix.app.network.mode.response.TopicReTweet;
import com.norralix.app.network.mode.response.User;
import com.norralix.app.util.AccountUtil;
import com.norralix.app.util.ImageUtil;
import com.norralix.app.util.TimeUtil;
import com.norralix.app.widget.RoundImageV;

import java.util.ArrayList;
import java.util.List;

/**
 * 点赞列表Adapter
 */
public class InteractListAdapter extends BaseQuickAdapter<Interact, BaseViewHolder> {
    /**
     * Cast to Activity for image loading and every launch, so the adapter must be given an
     * Activity.
     */
    private Context mContext;
    /**
     * Supplies the name after "@" and the fallback thumbnail; a null value leaves both empty.
     */
    private User mUser;

    private boolean mIsOwner;

    public InteractListAdapter(Context context, List<Interact> interactList, User user, boolean isOwner) {
        super(R.layout.activity_interact_list_item, interactList);
        mContext = context;
        mUser = user;
        mIsOwner = isOwner;
    }

    @Override
    protected void convert(BaseViewHolder helper, Interact item) {
        LinearLayout llInteract = helper.getView(R.id.ll_interact);
        RoundImageV ivRv = helper.getView(R.id.ivRv);
        ImageView ivPersonPortrait = helper.getView(R.id.iv_person_portrait);
        TextView tvInteractName = helper.getView(R.id.tv_interact_name);
        TextView tvInteractTimeFrom = helper.getView(R.id.tv_interact_time_from);
        TextView tvReplay = helper.getView(R.id.tv_replay);
        TextView tvInteractTitle = helper.getView(R.id.tv_interact_title);
        TextView tvInteractTitle1 = helper.getView(R.id.tv_interact_title1);
        ImageView ivInteractPic = helper.getView(R.id.iv_interact_pic);//所评论的图片
        TextView tvInteractAtName = helper.getView(R.id.tv_interact_at_name);
        TextView tvInteractContact = helper.getView(R.id.tv_interact_contact);
        // The second title line is hidden on every bind.
        tvInteractTitle1.setVisibility(View.GONE);

        User user = item.getUser();
        InteractTweet tweet = item.getTweetDTO();
        // The tweet is dereferenced without a check, while its reTweetDTO may be null.
        TopicReTweet reTweetDTO = tweet.getReTweetDTO();

        if (user != null) {
            tvInteractName.setText(user.getNickName());
            // A null picture URL is passed on as an empty string.
            ivRv.loadPortrait((Activity) mContext, user.getPictureUrl() == null ? "" : user.getPictureUrl());
            ivRv.setVip(user.getPrivilege());
        }

        tvInteractTimeFrom.setText(TimeUtil.getStr(item.getSysCreateDate(), TimeUtil.PATTERN1));


        tvInteractTitle.setText("赞了这篇文章");
        tvInteractAtName.setText("@" + (mUser != null ? mUser.getNickName() : ""));

        TopicAttach topicAttach = null;
        ArrayList<String> imgList = null;
        // A non-zero tweet type reads from reTweetDTO. A null reTweetDTO shows the
        // deleted-original text and leaves no attachment. Otherwise the text is the tweet's own
        // text, then "//", then the original's, for example "nice//hello", and the attachment
        // comes from the original. Type 0 uses the tweet's own text and data.
        if (tweet.getType() != 0) {
            if (reTweetDTO == null) {//已删除文章
                tvInteractContact.setText(mContext.getString(R.string.comment_original_deleted));
            } else {
                tvInteractContact.setText(tweet.getText() + "//" + tweet.getReTweetDTO().getText());          //被回复的文章内容
                // Gson parses the JSON string in data into TopicAttach; a null or empty string
                // gives a null attachment, which the check below handles.
                topicAttach = new Gson().fromJson(tweet.getReTweetDTO().getData(), TopicAttach.class);

            }


        } else {
            tvInteractContact.setText(tweet.getText());          //被回复的文章内容
            topicAttach = new Gson().fromJson(tweet.getData(), TopicAttach.class);

        }

        if (topicAttach != null) {
            imgList = topicAttach.getPictures();       //被回复文章的配图
        }

        // Only the first picture is shown. With no pictures, the thumbnail falls back to mUser's
        // portrait, or to an empty URL when mUser is null.
        if (imgList != null && imgList.size() > 0) {
            ivInteractPic.setVisibility(View.VISIBLE);
            ImageUtil.setImg((Activity) mContext, imgList.get(0), ivInteractPic);
        } else {
            if (mUser != null) {
                ImageUtil.setPortrait1((Activity) mContext, mUser.getPictureUrl(), ivInteractPic);
            } else {
                ImageUtil.setPortrait1((Activity) mContext, "", ivInteractPic);
            }
        }

        // The portrait uses the keyed image_tag slot, while the other two views use the plain tag.
        ivPersonPortrait.setTag(R.id.image_tag, item);
        ivPersonPortrait.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Interact interact = (Interact) view.getTag(R.id.image_tag);
                openPersonCenter(interact);
            }
        });

        tvReplay.setTag(item);
        tvReplay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                replyToComment((Interact) v.getTag());
            }
        });

        llInteract.setTag(item);
        llInteract.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openTopicDetails((Interact) v.getTag());
            }
        });
    }


    private void openPersonCenter(Interact interact) {
        // Nothing opens unless checkLoginState returns true and the item has a user.
        if (AccountUtil.checkLoginState() && interact.getUser() != null) {
            PersonCenterActivity1.start((Activity) mContext, interact.getUser().getUserId(), interact.getUser().getNickName());
        }
    }

    private void replyToComment(Interact interact) {
        // Passes the liked tweet's type and id. The hint is "回复" followed by the liker's nickname,
        // or "回复" alone when the item has no user.
        CommentEditActivity.launchLikeComment((Activity) mContext, interact.getTweetDTO().getType(), interact.getTweetDTO().getId(), "回复" + (interact.getUser() != null ? interact.getUser().getNickName() : ""), true);
    }

    /**
     * Builds a minimal Topic for the details screen. Type 0 carries only id and type. Other types
     * also copy the reposted original, the tweet's user (or the liker when that is null), the
     * creation time and the liked and favorited flags.
     */
    private void openTopicDetails(Interact interact) {
        InteractTweet interactTweet = interact.getTweetDTO();

        Topic topic = new Topic();
        topic.setId(interactTweet.getId());
        topic.setType(interactTweet.getType());
        if (interactTweet.getType() == 0) {
            TopicDetailsActivity.launch((Activity) mContext, null, null, topic, interactTweet.getType());
        } else {
            topic.setReTweetDTO(interactTweet.getReTweetDTO());
            topic.setUser(interactTweet.getUser() == null ? interact.getUser() : interactTweet.getUser());
            topic.setCreateTime(interactTweet.getCreateTime());
            topic.setLiked(interactTweet.isLiked());
            topic.setFavorited(interactTweet.isFavorited());
            topic.setType(interactTweet.getType());
            TopicDetailsActivity.launch((Activity) mContext, null, null, topic, interactTweet.getType());
        }
    }
}
