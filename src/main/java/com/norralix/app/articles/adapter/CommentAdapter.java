/*
 * BaseQuickAdapter that renders each Comment in a topic's comment list: avatar, VIP mark,
 * nickname, date plus client source, formatted content and a like counter. convert attaches small
 * listener classes to each row and passes them the comment or its user through view tags. Those
 * listeners call back into toggleLike, confirmDelete, showReportDialog and the reply editor.
 * addComments and clearComments work on the list passed to the base constructor. Like and delete
 * requests go through a user API service created in the constructor.
 */
package com.norralix.app.articles.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norralix.app.R;
import com.norralix.app.articles.ArticleSpanFactory;
import com.norralix.app.articles.ListDialog;
import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.response.Comment;
import com.norralix.app.network.mode.response.User;
import com.norralix.app.network.service.UserApiDataService;
import com.norralix.app.util.DialogUtils;
import com.norralix.app.util.TimeUtil;
import com.norralix.app.widget.RoundImageV;

import java.util.ArrayList;

public class CommentAdapter extends BaseQuickAdapter<Comment, BaseViewHolder> {
    /**
     * Holds the like TextView of the row bound most recently, and setLikeStyle styles whatever
     * view this points to. It must therefore be called right after convert assigns it.
     */
    private TextView likeText;
    private String sourceId;
    Activity activity;
    ArrayList<Comment> comments;
    ListDialog menuAdapter;
    /**
     * Labels come from the R.array.comment resource and back menuAdapter.
     */
    String[] menuItems;
    int mode;
    private ListDialog reportDialog;
    private UserApiDataService userApi;

    class CommentViewHolder {
        private RoundImageV avatar;
        private ImageView portrait;
        private TextView nameText;
        private TextView contentText;
        private TextView timeText;
        private ImageView replyIcon;
        private TextView likeIcon;
        private LinearLayout layout;
    }

    public CommentAdapter(Activity activity, ArrayList<Comment> comments, String sourceId, int mode) {
        super(R.layout.activity_comment_item, comments);
        this.activity = activity;
        this.comments = comments;
        this.sourceId = sourceId;
        this.mode = mode;
        this.userApi = ApiClient.getUserDataService("https://social.forum.example/wd/forum/");
        this.menuItems = activity.getResources().getStringArray(R.array.comment);
        // One service instance per adapter handles the like and delete requests.
        this.menuAdapter = new ListDialog(activity, this.menuItems, true);
    }

    public void addComments(ArrayList<Comment> comments) {
        // A null argument is ignored; otherwise the comments are appended and the whole list is
        // redrawn.
        if (comments != null) {
            this.comments.addAll(comments);
            notifyDataSetChanged();
        }
    }

    public int getCount() {
        // Counts the adapter's own list and returns 0 when it is null.
        return this.comments == null ? 0 : this.comments.size();
    }

    public void clearComments() {
        // Does not call notifyDataSetChanged, so the caller must refresh the view after clearing.
        if (this.comments != null) {
            this.comments.clear();
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, Comment item) {
        LinearLayout iconLayout = (LinearLayout) helper.getView(R.id.ll_comment);
        RoundImageV avatar = (RoundImageV) helper.getView(R.id.ivRv);
        ImageView portrait = (ImageView) helper.getView(R.id.iv_person_portrait);
        TextView nameView = (TextView) helper.getView(R.id.tv_comment_name);
        TextView timeView = (TextView) helper.getView(R.id.tv_comment_time_from);
        ImageView replyView = (ImageView) helper.getView(R.id.comment_reply);
        this.likeText = (TextView) helper.getView(R.id.tv_comment_like);
        TextView infoView = (TextView) helper.getView(R.id.tv_content);
        User commentor = item.getUser();
        // Without a user, the avatar and name views keep whatever the recycled row last showed.
        if (commentor != null) {
            avatar.loadPortraitWithDefault(this.activity, commentor.getPictureUrl());
            avatar.setVip(commentor.getPrivilege());
            nameView.setText(commentor.getNickName());
        }
        // The date is formatted with TimeUtil.PATTERN1, followed by a space and a source label
        // built from the terminal and the device name.
        timeView.setText(TimeUtil.getStr(item.getSysCreateDate(), TimeUtil.PATTERN1) + " " + ArticleSpanFactory.getCommentSource(this.activity, item.getTerminal(), item.getDeviceName()));
        // Content from account 30876 is rendered with the flag set.
        if (commentor == null || commentor.getUserId() != 30876) {
            ArticleSpanFactory.setArticleText(infoView, item.getContent(), this.sourceId, false, -1, false);
        } else {
            ArticleSpanFactory.setArticleText(infoView, item.getContent(), this.sourceId, true, -1, false);
        }
        // Prefixing an empty string turns the int into text; setText(int) would treat the number
        // as a string resource id.
        this.likeText.setText("" + item.getLikeNum());
        // Both the liked and unliked styles are applied on every bind, so a recycled row never
        // keeps the other state.
        if (item.isLiked()) {
            setLikeStyle(R.drawable.comment_list_item_thumb_selected, R.color.dynamic_red);
        } else {
            setLikeStyle(R.drawable.comment_list_item_thumb, R.color.comment_list_bottom);
        }
        // Tags carry the data the listeners need: the user on the portrait, and the comment on the
        // like counter and the more button.
        portrait.setTag(R.id.image_tag, commentor);
        portrait.setOnClickListener(new AvatarClickListener(this));
        replyView.setOnClickListener(new CommentReplyClickListener(this, item));
        this.likeText.setTag(item);
        this.likeText.setOnClickListener(new LikeClickListener(this));
        iconLayout.setTag(item);
        iconLayout.setOnClickListener(new MoreClickListener2(this));
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an id is not stable across inserts or removals.
        return (long) position;
    }

    void toggleLike(Comment comment) {
        // Un-liking is local only: the count drops and the flag clears with no server call.
        if (comment.isLiked()) {
            comment.setLikeNum(comment.getLikeNum() - 1);
            comment.setLiked(false);
            notifyDataSetChanged();
            return;
        }
        // Liking goes to the server, and LikeCallback receives this comment to update on the
        // result.
        this.userApi.likeComment(comment.getCommentId()).enqueue(new LikeCallback(this, comment));
    }

    private void setLikeStyle(int resId, int color) {
        Drawable thumbUp = this.activity.getResources().getDrawable(resId);
        // Bounds are set because setCompoundDrawables, unlike
        // setCompoundDrawablesWithIntrinsicBounds, does not size the drawable itself.
        thumbUp.setBounds(0, 0, thumbUp.getMinimumWidth(), thumbUp.getMinimumHeight());
        this.likeText.setCompoundDrawables(thumbUp, null, null, null);
        this.likeText.setTextColor(this.activity.getResources().getColor(color));
    }

    void showReportDialog(int id) {
        // A new dialog replaces the previous one on each call.
        this.reportDialog = DialogUtils.getReportPopDialog(this.activity, id, 3);
        this.reportDialog.show();
    }

    final void confirmDelete(int position) {
        // Deletion waits for the user's confirmation, and DeleteConfirmListener2 receives the row
        // position.
        DialogUtils.showMetrailDialog1(this.activity, "提示", "确定删除吗？", new DeleteConfirmListener2(this, position));
    }

    final void deleteComment(int commentId) {
        // DeleteCallback receives the id so it can act on the matching comment when the reply
        // arrives.
        this.userApi.deleteComment(commentId).enqueue(new DeleteCallback(this, commentId));
    }
}
