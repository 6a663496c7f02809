/*
 * Binds a list of Topic posts to rows, choosing a layout by getType(): 0 and 1 use the normal item
 * layout and 2 uses the share layout. onBindViewHolder records the row's data index in position
 * before the base class calls convert. convert fills the shared header through bindHeader, then
 * either the share body or the comment/repost body. Rows hand their Topic or index to click
 * listeners through view tags. One popup and one menuItems list are shared by all rows and are
 * rewritten each time showActionMenu opens. Favorite, like, delete and report requests go through
 * userApi, with callbacks that update the Topic's flags.
 */
package com.norralix.app.articles.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.norralix.app.R;
import com.norralix.app.articles.ArticleSpanFactory;
import com.norralix.app.articles.EllipsizingTextView;
import com.norralix.app.articles.ListDialog;
import com.norralix.app.articles.ui.CommentEditActivity;
import com.norralix.app.articles.ui.TopicDetailsActivity;
import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.request.RequestCollect;
import com.norralix.app.network.mode.response.ResponseStatus;
import com.norralix.app.network.mode.response.Topic;
import com.norralix.app.network.mode.response.TopicAttach;
import com.norralix.app.network.mode.response.TopicReTweet;
import com.norralix.app.network.mode.response.User;
import com.norralix.app.network.service.UserApiDataService;
import com.norralix.app.storage.StorageManager;
import com.norralix.app.util.AccountUtil;
import com.norralix.app.util.DialogUtils;
import com.norralix.app.util.ImageUtil;
import com.norralix.app.util.SPUtil;
import com.norralix.app.util.TextUtil;
import com.norralix.app.util.TimeUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * @Description: 观点适配器
 */
public class TopicAdapter extends
        BaseQuickAdapter<Topic, BaseViewHolder> {
    /**
     * Source of resources, strings and dialogs, and the context for launching screens; callback
     * classes read it through the adapter.
     */
    protected Activity activity;
    /**
     * stockCode and stockName are only passed through to the repost editor and the detail screen.
     */
    protected String stockCode;
    protected String stockName;
    //当前用户ID
    protected int currentUserId;
    /**
     * Replaced on every bind that has pictures, so it holds only the adapter of the last such row.
     */
    private CommentPictureAdapter commentPictureAdapter;
    private String marketStockCode = "";
    /**
     * Every network action of this adapter is enqueued on this one service.
     */
    protected UserApiDataService userApi;

    protected ListDialog reportDialog;

    /**
     * One popup serves every row; PopupItemClickListener dismisses it.
     */
    protected PopupWindow popupWindow;
    protected ListView pop_list;
    /**
     * Always holds exactly two labels: index 0 is the favorite toggle, index 1 is delete or
     * report.
     */
    protected ArrayList<String> menuItems = new ArrayList<>();
    protected PopWindowListAdapter menuAdapter;
    /**
     * Holds the constructor's list, cast to ArrayList, so callers must pass an ArrayList or the
     * cast throws ClassCastException.
     */
    protected ArrayList<Topic> datas;
    /**
     * Index into datas that TopicGestureListener.onSingleTapUp opens.
     */
    int clickedIndex;

    public TopicAdapter(Activity activity, int layoutResId, List<Topic> datas, String stockCode, String stockName, int currentUserId) {
        super(layoutResId, datas);
        this.datas = (ArrayList<Topic>) datas;
        this.activity = activity;
        this.stockCode = stockCode;
        this.stockName = stockName;
        this.currentUserId = currentUserId;
        // The two slots must exist before initPopup builds the popup from them and before
        // showActionMenu calls set(0) and set(1).
        menuItems.add("收藏");
        menuItems.add("举报");
        marketStockCode = SPUtil.getString("key_market_stock_code_string");
        // A missing preference is normalised to an empty string.
        if (marketStockCode == null) {
            marketStockCode = "";
        }
        // All user and forum requests use this fixed forum base URL.
        userApi = ApiClient.getUserDataService("https://social.forum-service.example/wd/forum/");
        gestureDetector=new GestureDetector(activity,new TopicGestureListener());
        // Must run after menuItems is filled, because the popup is created from that list.
        initPopup();
        // Types 0 and 1 share R.layout.activity_topic_list_item; type 2 uses the share layout.
        setMultiTypeDelegate(new TopicTypeResolver(this));
        getMultiTypeDelegate().registerItemType(0, R.layout.activity_topic_list_item)
                .registerItemType(1, R.layout.activity_topic_list_item)
                .registerItemType(2, R.layout.activity_topic_list_item_share);


    }

    /**
     * Builds the popup once and keeps its list and adapter, so showActionMenu can swap labels with
     * setItems instead of recreating the window.
     */
    private void initPopup() {

        popupWindow = DialogUtils.getPopWindow(activity, null, menuItems);
        pop_list = (ListView) popupWindow.getContentView()
                .findViewById(R.id.pop_list);
        menuAdapter = (PopWindowListAdapter) pop_list.getAdapter();

    }

    /**
     * Affects only menus opened afterwards, because showActionMenu compares the author id with
     * this value.
     */
    public void setCurrentUserId(int currentUserId) {
        this.currentUserId = currentUserId;
    }

    /**
     * A null list is ignored; otherwise items are appended and the whole list is refreshed.
     */
    public void addTopics(ArrayList<Topic> src) {
        if (src != null) {
            datas.addAll(src);
            notifyDataSetChanged();
        }
    }

    /**
     * Inserts at index 0, so a newly added topic is shown first; null is ignored.
     */
    public void addTopic(Topic topic) {
        if (topic != null) {
            datas.add(0, topic);
            notifyDataSetChanged();
        }
    }

    /**
     * Empties datas in place when it is non-null.
     */
    public void clearTopics() {
        if (datas != null) {
            datas.clear();
        }
    }

    @Override
    public long getItemId(int position) {
        // The id is the row position itself, so it follows the position rather than the topic.
        return position;
    }

    /**
     * Data index of the row being bound, read by bindHeader and bindCommentItem when tagging
     * views.
     */
    protected int position;


    @Override
    public void onBindViewHolder(BaseViewHolder holder, int i, List<Object> payloads) {
        // Header rows are subtracted, so with one header the adapter position 3 is stored as data
        // index 2.
        position = i - getHeaderLayoutCount();
        // The base class calls convert from here, which is why position has to be set first.
        super.onBindViewHolder(holder, i, payloads);
    }

    @Override
    protected void convert(BaseViewHolder helper, Topic item) {
        // Type 2 uses the share layout registered in the constructor; types 0 and 1 share the
        // comment layout.
        if (item.getType() == 2) {//转发分享类型
            bindShareItem(helper, item);
        } else {//普通观点 评论
            bindCommentItem(helper, item);
        }
    }

    /**
     * Share row: header, an optional text of up to 7 lines, and a thumbnail built from the
     * attached data.
     */
    private void bindShareItem(BaseViewHolder helper, Topic item) {
        bindHeader(helper, item);
        TextView tvContent = helper.getView(R.id.tv_content);
        ImageView ivShare = helper.getView(R.id.ivShare);
        TextView tvShare = helper.getView(R.id.tvShare);

        ((EllipsizingTextView) tvContent).setIsShowUrl(false);
        // Rows are recycled, so the URL flag, line limit and visibility are reset on every bind.
        tvContent.setMaxLines(7);
        tvContent.setVisibility(View.VISIBLE);

        TopicReTweet topicReTweet = item.getReTweetDTO();
        TopicAttach topicAttach;
        ArrayList<String> pictureUrls = null;

        User userSharer = item.getUser();
        // Empty or null text hides the content view entirely.
        if (TextUtils.isEmpty(item.getText())) {
            tvContent.setVisibility(View.GONE);
        } else {
            tvContent.setVisibility(View.VISIBLE);
            // URL display is enabled only when the sharer's user id is 30876.
            if (userSharer != null && userSharer.getUserId() == 30876) {
                ((EllipsizingTextView) tvContent).setIsShowUrl(true);
            }
            tvContent.setText(item.getText());
        }


        // getData() holds TopicAttach JSON; with no data, pictureUrls stays null.
        if (!TextUtils.isEmpty(item.getData())) {
            topicAttach = new Gson().fromJson(item.getData(), TopicAttach.class);
            pictureUrls = topicAttach.getPictures();
        }

        // The thumbnail is the first picture, or the logo drawable when data is absent or the
        // picture list is empty.
        if (pictureUrls != null) {
            if (pictureUrls.size() == 0) {
                ivShare.setImageResource(R.drawable.logo);
            } else {
                com.bumptech.glide.Glide.with(mContext).load(pictureUrls.get(0)).asBitmap().fitCenter()
                        .centerCrop().into(ivShare);
            }
        } else {
            ivShare.setImageResource(R.drawable.logo);
        }

    }

    /**
     * Comment row. Type 0 shows the item's own text and pictures. Any other type is a repost: the
     * item's text goes in transmit_title, and the original post, or a deleted notice, goes in
     * tv_content with the original's pictures.
     */
    private void bindCommentItem(BaseViewHolder helper, Topic item) {
        bindHeader(helper, item);
        LinearLayout ll_comment_middle = helper.getView(R.id.comment_list_center);
        TextView tv_comment_content = helper.getView(R.id.tv_content);
        TextView transmit_title = helper.getView(R.id.transmit_title);
        RecyclerView picture_list = helper.getView(R.id.rc_picture);
        View colmment_line = helper.getView(R.id.comment_line);
        TextView tv_transmit = helper.getView(R.id.tv_transmit);
        TopicAttach topicAttach;

        // Reset for recycled rows; the picture branch below hides the list again when there is
        // nothing to show.
        picture_list.setVisibility(View.VISIBLE);
        // Keeps the inner picture grid from taking part in the outer list's scrolling.
        picture_list.setNestedScrollingEnabled(false);

        ArrayList<String> pictureUrls = null;
        ((EllipsizingTextView) tv_comment_content).setIsShowUrl(false);
        ((EllipsizingTextView) transmit_title).setIsShowUrl(false);
        // Both text views are capped at 7 lines and have URL display reset on every bind.
        tv_comment_content.setMaxLines(7);
        transmit_title.setMaxLines(7);
        TopicReTweet topicReTweet = item.getReTweetDTO();
        User user = item.getUser();
        // Plain post: no repost title, and the body is the item's own text.
        if (item.getType() == 0) {
            transmit_title.setVisibility(View.GONE);
            if (user != null && user.getUserId() == 30876) {

                ((EllipsizingTextView) tv_comment_content).setIsShowUrl(true);

            }
            tv_comment_content.setText(item.getText());
            colmment_line.setVisibility(View.VISIBLE);
            ll_comment_middle.setBackgroundColor(activity.getResources().getColor(R.color.white));
            if (!TextUtils.isEmpty(item.getData())) {
                topicAttach = new Gson().fromJson(item.getData(), TopicAttach.class);
                pictureUrls = topicAttach.getPictures();

            } else {
                topicAttach = null;

            }
            // The tag carries the parsed attachment, or null when the item has no data.
            tv_comment_content.setTag(topicAttach);

        } else {                                                                                //转发类型
            // Repost: the reposter's own text is shown as the title above the original.
            transmit_title.setVisibility(View.VISIBLE);                  //转发标题 原观点
            transmit_title.setText(item.getText());
            topicAttach = new Gson().fromJson(item.getData(), TopicAttach.class);
            transmit_title.setTag(topicAttach);
            if (user != null && user.getUserId() == 30876) {
                ((EllipsizingTextView) transmit_title).setIsShowUrl(true);
            }
            // With no original, a deleted-notice text is shown and the repost button is dimmed to
            // half alpha. bindHeader, which runs earlier in this bind, has already reset it to
            // full alpha.
            if (topicReTweet == null) {
                tv_comment_content.setText(activity.getString(R.string.comment_original_deleted));
                tv_transmit.setAlpha(0.5f);

            } else {                                                        //原生评论
                // For example, nickname "abc" and original text "hi" give "@abc hi".
                tv_comment_content.setText("@" + topicReTweet.getUsers().getNickName() + " " + topicReTweet.getText());   //原生评论内容
                if (topicReTweet.getUsers().getUserId() == 30876) {
                    ((EllipsizingTextView) tv_comment_content).setIsShowUrl(true);
                    ((EllipsizingTextView) tv_comment_content).setTopicId(topicReTweet.getId());
                }
                TopicAttach.LittleUser littleUser;
                if (!TextUtils.isEmpty(topicReTweet.getData())) {
                    topicAttach = new Gson().fromJson(topicReTweet.getData(), TopicAttach.class);
                    pictureUrls = topicAttach.getPictures();
                } else {
                    // An empty attachment is created so the original author can still be added as
                    // a mention.
                    topicAttach = new TopicAttach();
                }
                // The original author joins the mention list carried in the tag, matching the
                // "@nickname" prefix written above.
                littleUser = new TopicAttach.LittleUser();                //用户名结构中间人
                littleUser.setUserId(topicReTweet.getUsers().getUserId());
                littleUser.setNickName(topicReTweet.getUsers().getNickName());
                topicAttach.getMentionUsers().add(littleUser);
                tv_comment_content.setTag(topicAttach);
            }
            colmment_line.setVisibility(View.VISIBLE);
            ll_comment_middle.setBackgroundColor(activity.getResources().getColor(R.color.comment_list_transmit_bg));
        }
        // Picture layout: a null or empty list hides the grid; exactly 4 pictures use 2 columns (a
        // 2×2 block); any other count uses 3 columns, so 5 pictures fill one row of 3 and one of
        // 2.
        if (pictureUrls != null) {
            if (pictureUrls.size() == 0) {
                picture_list.setVisibility(View.GONE);

            } else if (pictureUrls.size() == 4) {
                picture_list.setLayoutManager(new NonScrollingGridLayoutManager(this, activity, 2));

                // The flag passed to CommentPictureAdapter is the inverse of item.isClick().
                if (item.isClick())
                    commentPictureAdapter = new CommentPictureAdapter(activity, pictureUrls, false);
                else
                    commentPictureAdapter = new CommentPictureAdapter(activity, pictureUrls, true);
                picture_list.setAdapter(commentPictureAdapter);

            } else {
                picture_list.setLayoutManager(new NonScrollingGridManager(this, activity, 3));
                if (item.isClick())
                    commentPictureAdapter = new CommentPictureAdapter(activity, pictureUrls, false);
                else
                    commentPictureAdapter = new CommentPictureAdapter(activity, pictureUrls, true);
                picture_list.setAdapter(commentPictureAdapter);

            }
        } else {

            picture_list.setVisibility(View.GONE);


        }
        // The body and the picture grid are tagged with the data index for their listeners.
        ll_comment_middle.setTag(position);
        ll_comment_middle.setOnClickListener(new ThumbClickListener2(this));

        picture_list.setTag(position);
        picture_list.setOnTouchListener(new ItemTouchListener(this));
    }

    /**
     * Fills the parts shared by all three layouts and attaches click listeners. The imageViewV,
     * iv_person_portrait and tv_delete_my fields are overwritten here, so they always point at the
     * last bound row's views.
     */
    private void bindHeader(BaseViewHolder helper, Topic item) {
        LinearLayout ll_item = helper.getView(R.id.ll_item);
        imageViewV = helper.getView(R.id.imageV);
        iv_person_portrait = helper.getView(R.id.iv_person_portrait);
        TextView tv_comment_name = helper.getView(R.id.tv_comment_name);
        TextView tv_comment_time_from = helper.getView(R.id.tv_comment_time_from);      //时间
        TextView tv_add_attention = helper.getView(R.id.tv_add_attention);
        tv_delete_my = helper.getView(R.id.tv_delete_my);
        TextView tv_transmit = helper.getView(R.id.tv_transmit);
        TextView tv_comment = helper.getView(R.id.tv_comment);
        TextView tv_thumb = helper.getView(R.id.tv_thumb);
        TextView tv_read = helper.getView(R.id.tv_read);

        // Color and alpha are reset because recycled rows may carry the red status color or the
        // dimmed repost button.
        tv_add_attention.setVisibility(View.GONE);
        tv_comment_time_from.setTextColor(activity.getResources().getColor(R.color.comment_light_gray));
        tv_transmit.setAlpha(1f);

        User user = item.getUser();
        if (user != null) {
            // The portrait is loaded only when a URL is present.
            if (user.getPictureUrl() != null)
                ImageUtil.setCirclePortrait(activity, user.getPictureUrl(), iv_person_portrait);
            tv_comment_name.setText(user.getNickName());

            ImageUtil.setImageViewV(activity, imageViewV, user.getPrivilege());
        }

        // isClick() true shows the formatted create time plus the post's source. False with
        // getIsSuccess() equal to 0 shows "发送中..." in red, and false with any other value shows
        // "发送失败!" in red.
        if (item.isClick()) {
            // 显示日期和来源
            String postTime = TimeUtil.getStr(item.getCreateTime(), TimeUtil.PATTERN1) + " " + ArticleSpanFactory.getCommentSource(activity, item.getTerminal(), item.getDeviceName());
            tv_comment_time_from.setText(postTime);
        } else if (!item.isClick() && item.getIsSuccess() == 0) {
            tv_comment_time_from.setText("发送中...");
            tv_comment_time_from.setTextColor(activity.getResources().getColor(R.color.dynamic_red));
        } else {
            tv_comment_time_from.setText("发送失败!");
            tv_comment_time_from.setTextColor(activity.getResources().getColor(R.color.dynamic_red));
        }

        // A zero count shows the label alone, any other count follows its label. The transmit button shows
        // reportNum.
        if (item.getReportNum() == 0)
            tv_transmit.setText("转发");
        else
            tv_transmit.setText("转发 " + item.getReportNum());

        // For example, 12 comments reads "评论 12" and 0 reads "评论".
        if (item.getCommentNum() == 0)
            tv_comment.setText("评论");
        else
            tv_comment.setText("评论 " + item.getCommentNum());

        if (item.getViewNum() == 0)
            tv_read.setText("阅读");
        else
            tv_read.setText("阅读 " + item.getViewNum());

        // Applies the like icon, color and count to tv_thumb.
        bindLikeState(item, tv_thumb);

        helper.getView(R.id.llymain).setOnClickListener(new EmptyClickListener(this));

        // The row's click listener gets the data index, while the action buttons below get the
        // Topic itself.
        ll_item.setTag(position);
        ll_item.setOnClickListener(new ReplyClickListener(this));

        // ThumbClickListener reads this tag back and casts it to Topic.
        tv_transmit.setTag(item);
        tv_transmit.setOnClickListener(new ReTweetClickListener(this));


        tv_comment.setTag(item);
        tv_comment.setOnClickListener(new CommentClickListener(this));

        tv_thumb.setTag(item);
        tv_thumb.setOnClickListener(new ThumbClickListener(this));
    }

    /**
     * Opens the shared popup next to the tapped view, with labels chosen for this topic.
     */
    protected void showActionMenu(View view, final Topic item) {

        final int[] location = new int[2];
        view.getLocationOnScreen(location);
        // The window is placed 75 dp left of and 20 dp below the view's on-screen top-left corner.
        location[0] = (int) (location[0] - TextUtil.dpToPx(activity, 75f));
        location[1] = (int) (location[1] + TextUtil.dpToPx(activity, 20f));
        // Row 0 reads "取消收藏" when the topic is already favorited and "收藏" otherwise.
        if (item.isFavorited())
            menuItems.set(0, "取消收藏");
        else
            menuItems.set(0, "收藏");

        // Row 1 reads "删除" when the author is the current user and "举报" otherwise.
        if (item.getUsers().getUserId() == currentUserId)
            menuItems.set(1, "删除");
        else
            menuItems.set(1, "举报");

        menuAdapter.setItems(menuItems);
        popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, location[0], location[1]);
        // The background is dimmed to 0.6 alpha while the popup is shown.
        DialogUtils.setBackgroundAlpha(activity, 0.6f);
        // The listener is replaced on every show, so a tap always acts on the topic this menu was
        // opened for.
        pop_list.setOnItemClickListener(new PopupItemClickListener(this, item));
    }

    /**
     * 收藏操作
     */
    protected void collectTopic(final Topic item, boolean isCollecte) {

        // Favoriting sends the topic id and the author's user id; unfavoriting below sends only
        // the topic id.
        RequestCollect requestCollect = new RequestCollect();
        requestCollect.setTopicId(item.getId());
        requestCollect.setTopicUserId(item.getUser().getUserId());


        if (isCollecte) {
            Call<ResponseStatus> collectCall = userApi.createFavorite(requestCollect);
            collectCall.enqueue(new CollectCallback(this, item));
        } else {
            Call<ResponseStatus> cancelCollectCall = userApi.destroyFavorite(item.getId());
            cancelCollectCall.enqueue(new CancelCollectCallback(this, item));
        }
    }

    /**
     * 删除操作
     */
    protected void confirmDelete(final Topic item) {

        // The delete request is sent only when the dialog's button is pressed, through
        // DeleteConfirmListener.
        DialogUtils.showMetrailDialog1(activity, "提示", "是否确定删除？", new DeleteConfirmListener(this, item));
    }

    void deleteTopic(final Topic item) {

        // DeleteTopicCallback receives the result.
        userApi.deleteTopic(item.getId()).enqueue(new DeleteTopicCallback(this, item));
    }

    protected void reportTopic(final Topic item) {

        // A new report dialog is built for each report, for this topic id with the constant 1.
        reportDialog = DialogUtils.getReportPopDialog(activity, item.getId(), 1);
        reportDialog.show();

    }


    /**
     * 转发时跳转至转发编辑界面
     */
    void forwardTopic(Topic topic) {
        // Type 0 opens the editor with this topic as the target, -1 as the second id, and no
        // attachment or text. Other types prefill the text as "//@" plus the author's nickname
        // plus the old text, so nickname "abc" with text "ok" gives "//@abc ok".
        StorageManager.getInstance().trackClick("gyh_zf");
        if (topic.getType() == 0) {

            CommentEditActivity.launchRepost(activity, 1,
                    stockCode, stockName, topic.getId(), -1, null, null);
        } else {

            String preText = "//@" + topic.getUsers().getNickName() + " ";
            String text = preText + topic.getText();
            // Gson returns null for null JSON, so a topic without data gets an empty attachment.
            TopicAttach attach = new Gson().fromJson(topic.getData(), TopicAttach.class);
            if (attach == null) {
                attach = new TopicAttach();
            }
            TopicAttach.LittleUser littleUser = new TopicAttach.LittleUser();
            littleUser.setUserId(topic.getUsers().getUserId());
            littleUser.setNickName(topic.getUsers().getNickName());
            // The mention list is created when absent and otherwise extended with the author.
            if (attach.getMentionUsers() == null) {
                ArrayList<TopicAttach.LittleUser> mentions = new ArrayList<>();
                mentions.add(littleUser);
                attach.setMentionUsers(mentions);
            } else {
                attach.getMentionUsers().add(littleUser);
            }
            // A repost of a repost targets the original's id and passes this topic's id second.
            CommentEditActivity.launchRepost(activity, 1,
                    stockCode, stockName, topic.getReTweetDTO().getId(), topic.getId(), attach, text);
        }
    }

    /**
     * 点赞操作
     */
    void toggleLike(Topic item, View thumb) {
        // Type 0 items use the feed like endpoints and other types the repost endpoints; the
        // current liked flag chooses between liking and cancelling.
        StorageManager.getInstance().trackClick("gyh_likewz");
        if (item.getType() == 0) {
            if (item.isLiked()) {
                unlikeComment(item, thumb);
            } else {
                likeComment(item, thumb);
            }
        } else {
            if (item.isLiked()) {
                unlikeTopic(item, thumb);
            } else {
                likeTopic(item, thumb);
            }
        }

    }

    private void likeComment(Topic item, final View thumb) {
        // Each of the four requests gets its own callback with the item and the thumb view.
        userApi.likeFeed(item.getId()).enqueue(new CommentThumbUpCallback(this, item, thumb));
    }

    private void likeTopic(Topic item, final View thumb) {
        userApi.repostTopic(item.getId()).enqueue(new ArticleThumbUpCallback(this, item, thumb));
    }

    private void unlikeComment(Topic item, final View thumb) {
        userApi.cancelLikeFeed(item.getId()).enqueue(new CommentCancelThumbUpCallback(this, item, thumb));

    }

    private void unlikeTopic(Topic item, final View thumb) {
        userApi.cancelRepost(item.getId()).enqueue(new ArticleCancelThumbUpCallback(this, item, thumb));
    }

    ImageView imageViewV;
    ImageView iv_person_portrait;
    TextView tv_delete_my;

    /**
     * setCompoundDrawables draws with the drawable's bounds, so the bounds are set to its minimum
     * size first.
     */
    private void setLikeStyle(int image, int color, TextView textView) {
        Drawable drawable = activity.getResources().getDrawable(image);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(drawable, null, null, null);
        textView.setTextColor(activity.getResources().getColor(color));
    }

    void bindLikeState(Topic item, TextView textView) {
        // Liked shows the selected icon in red; not liked shows the plain icon in light gray.
        if (item.isLiked()) {
            setLikeStyle(R.drawable.comment_list_item_thumb_selected, R.color.dynamic_red, textView);
        } else {
            setLikeStyle(R.drawable.comment_list_item_thumb, R.color.dynamic_light_gray, textView);
        }
        bindLikeCount(item, textView);
    }

    /**
     * A zero count shows the label alone, any other count follows its label.
     */
    private void bindLikeCount(Topic item, TextView textView) {
        if (item.getLikeNum() == 0) {
            textView.setText("赞");
            return;
        }
        // For example, 5 likes reads "赞 5".
        textView.setText("赞 " + item.getLikeNum());
    }

    void openTopicDetail(Topic item) {
        // Requires a logged-in user and passes the item's own type to the detail screen.
        if (AccountUtil.checkLoginState()) {
            TopicDetailsActivity.launch(activity, stockCode, stockName, item, item.getType());
        }
    }

    /**
     * Type 0 items, and reposts whose original still exists, open the detail screen with type 0. A
     * repost of a deleted original does nothing.
     */
    void openTopicFromItem(Topic item) {
        if (AccountUtil.checkLoginState()) {
            if (item.getType() == 0) {
                TopicDetailsActivity.launch(activity, stockCode, stockName, item, 0);
            } else if (item.getReTweetDTO() != null) {
                TopicDetailsActivity.launch(activity, stockCode, stockName, item, 0);
            }

        }
    }


    GestureDetector gestureDetector;

    /**
     * Only a single tap acts; every other gesture callback returns false or does nothing.
     */
    class TopicGestureListener implements GestureDetector.OnGestureListener {

        @Override
        public boolean onDown(MotionEvent e) {
            return false;
        }

        @Override
        public void onShowPress(MotionEvent e) {
            return;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // The topic at clickedIndex opens only when isClick() is true, but the tap is consumed
            // either way.
            if (datas.get(clickedIndex).isClick())
                openTopicFromItem(datas.get(clickedIndex));
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            return false;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            return;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return false;
        }
    }
}
