/*
 * Declares the HTTP endpoints the app uses for user profiles, posts (called topics), comments,
 * likes, reposts, favorites, follows, blacklist, feedback threads, mentions and stock groups, as a
 * Retrofit service interface. Retrofit generates the implementation, and each method returns an
 * unexecuted Call that the caller runs with execute() or enqueue(); a Call instance runs only
 * once. Relative paths resolve against the base URL configured on the Retrofit builder. @Query
 * arguments become query-string parameters, @Path arguments replace a braced placeholder, and
 * @Body objects are serialized by the configured converter.
 */
package com.norralix.app.network.service;

import com.norralix.app.network.mode.request.RequestCollect;
import com.norralix.app.network.mode.request.RequestComment;
import com.norralix.app.network.mode.request.RequestDestroyGroup;
import com.norralix.app.network.mode.request.RequestFeedBackReplay;
import com.norralix.app.network.mode.request.RequestFeedback1;
import com.norralix.app.network.mode.request.RequestReport;
import com.norralix.app.network.mode.request.RequestTopic;
import com.norralix.app.network.mode.response.ResponseCommentList;
import com.norralix.app.network.mode.response.ResponseCommentPerson;
import com.norralix.app.network.mode.response.ResponseCount;
import com.norralix.app.network.mode.response.ResponseCreateRoom;
import com.norralix.app.network.mode.response.ResponseFeedBack;
import com.norralix.app.network.mode.response.ResponseFeedBackComment;
import com.norralix.app.network.mode.response.ResponseFeedBackDetail;
import com.norralix.app.network.mode.response.ResponseFollow;
import com.norralix.app.network.mode.response.ResponseInteract;
import com.norralix.app.network.mode.response.ResponseInteractRead;
import com.norralix.app.network.mode.response.ResponseIsOrNot;
import com.norralix.app.network.mode.response.ResponseIsSuccess;
import com.norralix.app.network.mode.response.ResponseNumber;
import com.norralix.app.network.mode.response.ResponsePictureSign;
import com.norralix.app.network.mode.response.ResponseStatus;
import com.norralix.app.network.mode.response.ResponseTopic;
import com.norralix.app.network.mode.response.ResponseTopicDetail;
import com.norralix.app.network.mode.response.ResponseUser;
import com.norralix.app.network.mode.response.ResponseUserNew;
import com.norralix.app.network.mode.response.User;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface UserApiDataService {
    //查询用户发言列表
    @GET("user/query/user_timeline")
    Call<ResponseTopic> getUserTimeline(@Query("pageNumber") int pageNumber, @Query("pageSize") int pageSize);

    /**
     * The path takes no parameters, so the whole new post travels in the serialized RequestTopic
     * body.
     */
    @POST("topic/tweet")
    Call<ResponseStatus> postTopic(@Body RequestTopic request);

    //查询我收到的评论
    @GET("comment/to_me")
    Call<ResponseInteract> getCommentsToMe(@Query("pageNumber") int pageNumber,@Query("pageSize")int pageSize);

    //查询我收到的赞
    @GET("like/all_user")
    Call<ResponseInteract> getLikeUsers(@Query("pageNumber") int pageNumber,@Query("pageSize")int pageSize);

    /**
     * The id becomes a query parameter, so userId 42 requests user/show/other?userId=42 relative
     * to the base URL.
     */
    @GET("user/show/other")
    Call<ResponseUser> getOtherUser(@Query("userId")int userId);

    //查询动弹详情
    @GET("topic/show")
    Call<ResponseTopicDetail> getTopicDetail(@Query("topicId") int topicId);

    //查询评论列表
    @GET("comment/show")
    Call<ResponseCommentList> getCommentList(@Query("topicId") int topicId,@Query("pageNumber") int pageNumber,@Query("pageSize") int pageSize);

    //修改用户
    @POST("user/edit")
    Call<ResponseStatus> editUser(@Body User user);

    //上传图片获取授权凭证
    @GET("picture/getSign")
    Call<ResponsePictureSign> getPictureSign();

    //发布反馈
    @POST("feedback/save")
    Call<ResponseStatus> saveFeedback(@Body RequestFeedback1 request);

    //删除评论
    @GET("comment/delete")
    Call<ResponseStatus> deleteComment(@Query("id")int id);

    //创建股票群组
    @GET("group/create")
    Call<ResponseCreateRoom> createRoom(@Query("stockCode") String stockCode,@Query("stockName") String stockName);

    /**
     * Unlike createRoom, which sends the stock code and name as query parameters, removal sends a
     * RequestDestroyGroup body and reads a ResponseIsSuccess.
     */
    @POST("group/destroy_group")
    Call<ResponseIsSuccess> destroyGroup(@Body RequestDestroyGroup request);

    /**
     * Paged like the other lists: the caller supplies both pageNumber and pageSize on every
     * request.
     */
    @GET("friendship/followers")
    Call<ResponseFollow> getFollowers(@Query("pageNumber") int pageNumber,@Query("pageSize") int pageSize);

    /**
     * Takes no arguments, so the request has no query string.
     */
    @GET("user/tweet_num")
    Call<ResponseNumber> getTweetCount();

    /**
     * Pages through feedback entries; the ids they carry are the long feedbackId values used by
     * the detail, delete and comment calls below.
     */
    @GET("feedback/showAll")
    Call<ResponseFeedBack> getFeedbacks(@Query("pageNumber") int pageNumber,@Query("pageSize") int pageSize);

    /**
     * Returns the same ResponseTopic type as getUserTimeline, with the target userId sent ahead of
     * the paging parameters.
     */
    @GET("user/query/other/user_timeline")
    Call<ResponseTopic> getOtherUserTimeline(@Query("userId") int userId,@Query("pageNumber") int pageNumber,@Query("pageSize") int pageSize);

    /**
     * Looks a user up by nickname and returns the full ResponseUser, whereas queryByNickName on
     * the same parameter returns only a ResponseIsOrNot.
     */
    @GET("user/queryUserByNickName")
    Call<ResponseUser> getUserByNickName(@Query("nickName") String nickName);

    @GET("topic/showAll")
    Call<ResponseTopic> getAllTopics(@Query("pageNumber") int pageNumber,@Query("pageSize") int pageSize);

    /**
     * Feedback ids are long, while topic and comment ids elsewhere in this interface are int.
     */
    @GET("feedback/delete")
    Call<ResponseIsSuccess> deleteFeedback(@Query("feedbackId") long feedbackId);

    @GET("feedback/describe")
    Call<ResponseFeedBackDetail> getFeedbackDetail(@Query("feedbackId") long feedbackId);

    /**
     * The reply content is serialized from RequestFeedBackReplay as a POST body.
     */
    @POST("feedback/comment/save")
    Call<ResponseStatus> saveFeedbackComment(@Body RequestFeedBackReplay request);

    @GET("feedback/comment/delete")
    Call<ResponseIsSuccess> deleteFeedbackComment(@Query("feedbackCommentId") long feedbackCommentId);

    /**
     * Comments are paged within a single feedback item, so feedbackId is sent together with
     * pageNumber and pageSize.
     */
    @GET("feedback/comment/show")
    Call<ResponseFeedBackComment> getFeedbackCommentList(@Query("feedbackId") long feedbackId,@Query("pageNumber") int pageNumber,@Query("pageSize") int pageSize);

    @GET("friendship/followings")
    Call<ResponseFollow> getFollowings(@Query("pageNumber") int pageNumber,@Query("pageSize") int pageSize);

    /**
     * This search pages with parameters named page and rows instead of pageNumber and pageSize.
     */
    @GET("user/q")
    Call<ResponseCommentPerson> searchUsers(@Query("keyword") String keyword,@Query("page") int page,@Query("rows") int rows);

    /**
     * Sends no keyword or paging parameters.
     */
    @GET("search/user/q")
    Call<ResponseCommentPerson> getSearchUsers();

    /**
     * Same paging as getFollowings, plus the userId of the person whose follow list is read.
     */
    @GET("friendship/other/followings")
    Call<ResponseFollow> getOtherFollowings(@Query("userId") int userId, @Query("pageNumber") int pageNumber, @Query("pageSize") int pageSize);

    @GET("friendship/other/followers")
    Call<ResponseFollow> getOtherFollowers(@Query("userId") int userId, @Query("pageNumber") int pageNumber, @Query("pageSize") int pageSize);

    /**
     * Returns a ResponseInteractRead and takes no parameters.
     */
    @GET("user/notify/num")
    Call<ResponseInteractRead> getNotifyCount();

    /**
     * Reads the user without an id argument and returns ResponseUserNew, unlike getOtherUser,
     * which takes userId and returns ResponseUser.
     */
    @GET("user/show")
    Call<ResponseUserNew> getUser();

    /**
     * Creating a favorite posts a RequestCollect body, while destroyFavorite below identifies the
     * favorite only by topicId in the query.
     */
    @POST("favorite/create")
    Call<ResponseStatus> createFavorite(@Body RequestCollect request);

    @GET("favorite/destroy")
    Call<ResponseStatus> destroyFavorite(@Query("topicId") int topicId);

    /**
     * Favorites come back as a ResponseTopic, the same type as the timelines, so they can be read
     * like any other post list.
     */
    @GET("favorite/show")
    Call<ResponseTopic> getFavorites(@Query("pageNumber") int pageNumber,@Query("pageSize")int pageSize);

    /**
     * The comment is serialized from RequestComment as a POST body.
     */
    @POST("comment/create")
    Call<ResponseStatus> createComment(@Body RequestComment request);

    /**
     * Both tagName and the long timestamp are sent as query parameters.
     */
    @GET("count/show")
    Call<ResponseCount> getCount(@Query("tagName") String tagName, @Query("timestamp") long timestamp);

    //删除动弹
    @GET("topic/delete")
    Call<ResponseStatus> deleteTopic(@Query("id") int id);

    //动弹点赞
    @GET("like/feed/{topicId}")
    Call<ResponseStatus> likeFeed(@Path("topicId") int topicId);

    //动弹取消点赞
    @GET("like/cancel/feed/{topicId}")
    Call<ResponseStatus> cancelLikeFeed(@Path("topicId") int topicId);

    //动弹转发
    @GET("like/repost/{topicId}")
    Call<ResponseStatus> repostTopic(@Path("topicId") int topicId);

    //动弹取消转发
    @GET("like/cancel/repost/{topicId}")
    Call<ResponseStatus> cancelRepost(@Path("topicId") int topicId);

    //评论点赞
    @GET("like/comment/{topicId}")
    Call<ResponseStatus>likeComment(@Path("topicId") int topicId);

    //评论取消点赞
    @GET("like/cancel/comment/{topicId}")
    Call<ResponseStatus> cancelLikeComment(@Path("topicId") int topicId);

    //举报
    @POST("report/create")
    Call<ResponseStatus> createReport(@Body RequestReport request);

    /**
     * Sends the nickname as a query parameter and reads back a ResponseIsOrNot.
     */
    @GET("user/queryByNickName")
    Call<ResponseIsOrNot> queryByNickName(@Query("nickName") String nickName);

    //查询股票相关动弹
    @GET("stock/query/stock_timeline")
    Call<ResponseTopic> getStockTimeline(@Query("stockCode") String stockCode, @Query("pageNumber") int pageNumber, @Query("pageSize") int pageSize);

    /**
     * Takes no paging parameters, unlike getAllTopics.
     */
    @GET("topic/showTop")
    Call<ResponseTopic> getTopTopics();

    /**
     * The id fills the {topicId} placeholder, so topicId 7 requests article/comment/topic/7.
     */
    @GET("article/comment/topic/{topicId}")
    Call<ResponseStatus> articleCommentTopic(@Path("topicId") int topicId);

    /**
     * The mention lists share pageNumber and pageSize paging and the ResponseTopic type, except
     * getCommentMentions, which returns ResponseInteract.
     */
    @GET("mention/all")
    Call<ResponseTopic> getAllMentions(@Query("pageNumber") int pageNumber, @Query("pageSize") int pageSize);

    //关注
    @GET("friendship/create")
    Call<ResponseIsOrNot> createFriendship(@Query("targetId") int targetId);

    /**
     * Paged with pageNumber and pageSize and returns a ResponseTopic.
     */
    @GET("mention/feed")
    Call<ResponseTopic> getFeedMentions(@Query("pageNumber") int pageNumber, @Query("pageSize") int pageSize);

    //取消关注
    @GET("friendship/destroy")
    Call<ResponseIsOrNot> destroyFriendship(@Query("targetId") int targetId);

    /**
     * Paged with pageNumber and pageSize and returns a ResponseTopic.
     */
    @GET("mention/repost")
    Call<ResponseTopic> getRepostMentions(@Query("pageNumber") int pageNumber, @Query("pageSize") int pageSize);

    //加入黑名单
    @GET("black/create")
    Call<ResponseIsOrNot> createBlack(@Query("targetId") int targetId);

    /**
     * Returns ResponseInteract, the type used by getCommentsToMe, rather than the ResponseTopic
     * used by the other mention lists.
     */
    @GET("mention/comment")
    Call<ResponseInteract> getCommentMentions(@Query("pageNumber") int pageNumber, @Query("pageSize") int pageSize);

    //移出黑名单
    @GET("black/destroy")
    Call<ResponseIsOrNot> destroyBlack(@Query("targetId") int targetId);

    /**
     * The three like-list endpoints differ only in path and all return a paged ResponseInteract.
     */
    @GET("like/to_feed")
    Call<ResponseInteract> getFeedLikes(@Query("pageNumber") int pageNumber, @Query("pageSize") int pageSize);

    /**
     * Paged with pageNumber and pageSize and returns a ResponseInteract.
     */
    @GET("like/to_repost")
    Call<ResponseInteract> getRepostLikes(@Query("pageNumber") int pageNumber, @Query("pageSize") int pageSize);

    /**
     * Paged with pageNumber and pageSize and returns a ResponseInteract.
     */
    @GET("like/to_comment")
    Call<ResponseInteract> getCommentLikes(@Query("pageNumber") int pageNumber, @Query("pageSize") int pageSize);
}
