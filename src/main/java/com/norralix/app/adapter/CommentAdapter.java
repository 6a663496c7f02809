/*
 * Renders one feedback thread's comments in a RecyclerView and routes taps on them to a shared
 * popup menu. onBindViewHolder stores the bound row index in a field before the base class calls
 * convert, so convertComment can tag each row with that index and decide whether to show the
 * trailing divider. Listener classes in this package hold the adapter and call back into its
 * package-private methods to reply, delete, report or open the commenter's profile. The
 * three-label menu list and its dialog are built once and reused for every row, and the third
 * label is rewritten each time the menu opens.
 */
package com.norralix.app.adapter;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norralix.app.R;
import com.norralix.app.activity.FeedBackEditActivity;
import com.norralix.app.articles.ListDialog;
import com.norralix.app.articles.adapter.CommentPictureAdapter;
import com.norralix.app.articles.ui.PersonCenterActivity1;
import com.norralix.app.base.AppEnvironment;
import com.norralix.app.chat.tencentim.model.FriendshipManager;
import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.response.FeedBackComment;
import com.norralix.app.network.service.UserApiDataService;
import com.norralix.app.util.AccountUtil;
import com.norralix.app.util.DialogUtils;
import com.norralix.app.widget.RoundImageV;

import java.util.ArrayList;
import java.util.List;

public class CommentAdapter extends BaseQuickAdapter<FeedBackComment, BaseViewHolder> {

    /**
     * Labels for the shared menu dialog: index 0 is reply and index 1 is copy. Index 2 switches
     * between delete and report for each comment, and CommentMenuItemClickListener compares
     * against these exact strings.
     */
    protected ArrayList<String> menuItems = new ArrayList<String>();
    ListDialog menuDialog;
    Activity activity;

    private UserApiDataService userApi;

    private ListDialog reportDialog;

    /**
     * Thread id handed to the reply editor so that a reply belongs to this feedback.
     */
    private long feedId;

    private CommentPictureAdapter pictureAdapter;

    /**
     * Index of the row currently being bound. It is only meaningful during a bind pass, because
     * bindViewHolderAt writes it just before convert runs.
     */
    private int position;

    /**
     * The labels are added before the dialog is created because ListDialog receives this list at
     * construction.
     */
    public CommentAdapter(Activity activity, int layoutResId, long feedId) {
        super(layoutResId);
        this.activity = activity;
        this.feedId = feedId;

        menuItems.add("回复");
        menuItems.add("复制");
        menuItems.add("举报");
        userApi = ApiClient.getUserDataService("https://forum.example/wd/forum/");
        menuDialog = new ListDialog(activity, menuItems, true);
    }

    @Override
    protected void convert(BaseViewHolder helper, FeedBackComment item) {
        convertComment(helper, item);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, List<Object> payloads) {
        bindViewHolderAt(holder, position, payloads);
    }

    /**
     * This is how the index reaches convertComment, since convert itself receives only the holder
     * and the item.
     */
    public void bindViewHolderAt(BaseViewHolder helper, int position, List<Object> payloads) {
        // 记录当前绑定的位置，供convertComment使用
        this.position = position;
        super.onBindViewHolder(helper, position, payloads);
    }

    protected void convertComment(BaseViewHolder helper, FeedBackComment item) {
        LinearLayout llReplay = helper.getView(R.id.ll_reply);
        RoundImageV rvReplayPortrait = helper.getView(R.id.ivRv);
        ImageView ivReplayImageView = rvReplayPortrait.getImageView();
        TextView tvReplayUsername = helper.getView(R.id.tv_replay_name);
        TextView tvReplayStatus = helper.getView(R.id.tv_replay_status);
        TextView tvReplayTime = helper.getView(R.id.tv_replay_publish_time);
        TextView tvReplayContent = helper.getView(R.id.tv_replay_content);
        RecyclerView rcReplayPictures = helper.getView(R.id.rc_replay_picture);
        View vLastLine = helper.getView(R.id.v_last_line);

        // The pictures and the service label start hidden on every bind, because a recycled holder
        // may keep the previous row's visibility.
        rcReplayPictures.setVisibility(View.GONE);
        tvReplayStatus.setVisibility(View.GONE);

        // When there is no user, the name and portrait keep whatever the recycled row last showed;
        // only the time and the content are always set.
        if (item.getUser() != null) {
            // 客服账号：不同环境下的用户ID不同
            if ((AppEnvironment.getInstance().isDebugMode() && item.getUser().getUserId() == 22) || (!AppEnvironment.getInstance().isDebugMode() && item.getUser().getUserId() == 30876)) {
                tvReplayStatus.setVisibility(View.VISIBLE);
                ivReplayImageView.setImageResource(R.mipmap.wode_service);
            } else {
                rvReplayPortrait.loadPortraitWithDefault(activity, item.getUser().getPictureUrl());
                rvReplayPortrait.setVip(item.getUser().getPrivilege());
            }

            tvReplayUsername.setText(item.getUser().getNickName());
        }
        tvReplayTime.setText(item.getCreateTime());
        tvReplayContent.setText(item.getContent());

        // The row's plain tag carries the comment and R.id.image_tag carries the row index, and
        // CommentContentClickListener reads both back from those slots.
        llReplay.setTag(item);

        llReplay.setTag(R.id.image_tag, position);
        llReplay.setOnClickListener(new CommentContentClickListener(this));

        // The avatar uses R.id.image_tag for the comment itself rather than the index, so
        // CommentAvatarClickListener casts that tag to FeedBackComment.
        ivReplayImageView.setTag(R.id.image_tag, item);
        ivReplayImageView.setOnClickListener(new CommentAvatarClickListener(this));

        // The divider shows only under the final row. With three comments, positions 0 and 1 hide
        // it and position 2 shows it.
        if (position == getData().size() - 1) {
            vLastLine.setVisibility(View.VISIBLE);
        } else {
            vLastLine.setVisibility(View.GONE);
        }
    }

    private void setCommentPictures(RecyclerView rvPictures, ArrayList<String> pics) {
        if (pics != null && pics.size() > 0) {
            rvPictures.setVisibility(View.VISIBLE);

            if (pics.size() == 4) {
                rvPictures.setLayoutManager(new GridLayoutManager(activity, 2));
            } else {
                rvPictures.setLayoutManager(new GridLayoutManager(activity, 3));
            }

            pictureAdapter = new CommentPictureAdapter(activity, pics, false, true);
            rvPictures.setAdapter(pictureAdapter);
        }
    }

    /**
     * The third label becomes delete when the comment author's id equals the signed-in user's id,
     * and report otherwise. If either user is missing, the label keeps its last value. The item
     * listener is replaced on every show so that it captures this comment and its position.
     */
    void showCommentMenu(FeedBackComment comment, int position) {
        if (comment.getUser() != null && FriendshipManager.getInstance().getCurrentUser() != null) {
            if (comment.getUser().getUserId() == FriendshipManager.getInstance().getCurrentUser().getUserId()) {
                menuItems.set(2, "删除");
            } else {
                menuItems.set(2, "举报");
            }
        }

        menuDialog.getAdapter().setItems(menuItems);
        menuDialog.show();
        menuDialog.getListView().setOnItemClickListener(new CommentMenuItemClickListener(this, comment, position));
    }

    void replyToComment(FeedBackComment comment) {
        if (comment.getUser() != null) {
            FeedBackEditActivity.launchReply(activity, "回复" + comment.getUser().getNickName(), feedId, true);
        }
    }

    /**
     * Sends deleteFeedbackComment for the comment's id asynchronously, and DeleteFeedCallback
     * receives the row position together with the adapter.
     */
    void reportComment(FeedBackComment comment, int position) {
        userApi.deleteFeedbackComment(comment.getId()).enqueue(new DeleteFeedCallback(this, position));
    }

    /**
     * The dialog is kept in a field and replaced by each call.
     */
    void showReportDialog(int commentId) {
        reportDialog = DialogUtils.getReportPopDialog(activity, commentId, 5);
        reportDialog.show();
    }

    /**
     * Does nothing unless the login check passes and the comment has an author.
     */
    void openCommenterProfile(FeedBackComment comment) {
        if (!AccountUtil.checkLoginState() || comment.getUser() == null)
            return;
        PersonCenterActivity1.start(activity, comment.getUser().getUserId(), comment.getUser().getNickName());
    }
}
