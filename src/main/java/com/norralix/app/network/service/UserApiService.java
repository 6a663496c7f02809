/*
 * Declares the app's backend HTTP endpoints as a Retrofit service interface. A Retrofit instance
 * built elsewhere turns each annotated method into a request, resolving its relative path against
 * that instance's base URL. Methods that return Call give a single-use request that the caller
 * runs once with execute or enqueue. Methods that return Flowable need an RxJava call adapter on
 * the Retrofit instance, and the request starts on subscription. Several paths are declared more
 * than once with a different verb or reply model, so the same URL can mean a different action or
 * be parsed into different types.
 */
package com.norralix.app.network.service;

import com.norralix.app.network.mode.request.AddVersionUpdate;
import com.norralix.app.network.mode.request.RequesUserNotificationBatch;
import com.norralix.app.network.mode.request.RequestAliSign;
import com.norralix.app.network.mode.request.RequestAliSignVerify;
import com.norralix.app.network.mode.request.RequestAppList;
import com.norralix.app.network.mode.request.RequestBigData;
import com.norralix.app.network.mode.request.RequestBindPhone;
import com.norralix.app.network.mode.request.RequestClickEvent;
import com.norralix.app.network.mode.request.RequestContactslist;
import com.norralix.app.network.mode.request.RequestDeviceRecord;
import com.norralix.app.network.mode.request.RequestFavorStockId;
import com.norralix.app.network.mode.request.RequestFavorite;
import com.norralix.app.network.mode.request.RequestFrontProductItemCreate;
import com.norralix.app.network.mode.request.RequestHistoryBoard;
import com.norralix.app.network.mode.request.RequestHistoryBoard2;
import com.norralix.app.network.mode.request.RequestIndexemotion;
import com.norralix.app.network.mode.request.RequestLogin;
import com.norralix.app.network.mode.request.RequestLoginByThirdplatform;
import com.norralix.app.network.mode.request.RequestMessageSetting;
import com.norralix.app.network.mode.request.RequestReWard;
import com.norralix.app.network.mode.request.RequestRemindAddStare;
import com.norralix.app.network.mode.request.RequestScoreOrder;
import com.norralix.app.network.mode.request.RequestStayTime;
import com.norralix.app.network.mode.request.RequestThirdToBindPhone;
import com.norralix.app.network.mode.request.RequestToStockApp;
import com.norralix.app.network.mode.request.RequestTop;
import com.norralix.app.network.mode.request.RequestUserAddress;
import com.norralix.app.network.mode.request.RequestVerifyCode;
import com.norralix.app.network.mode.request.RequestVote;
import com.norralix.app.network.mode.request.RequestWXOrder;
import com.norralix.app.network.mode.request.Requeststockemotion;
import com.norralix.app.network.mode.request.ResponseTaskComplete;
import com.norralix.app.network.mode.request.favorStockSort;
import com.norralix.app.network.mode.response.BaseResponse;
import com.norralix.app.network.mode.response.CollectNewsResult;
import com.norralix.app.network.mode.response.RepsonseDingpanMessage;
import com.norralix.app.network.mode.response.RequestNotificationUpdateState;
import com.norralix.app.network.mode.response.ResopnseHoliday;
import com.norralix.app.network.mode.response.ResponseAction;
import com.norralix.app.network.mode.response.ResponseAliReWard;
import com.norralix.app.network.mode.response.ResponseAliSign;
import com.norralix.app.network.mode.response.ResponseAllStock;
import com.norralix.app.network.mode.response.ResponseBalance;
import com.norralix.app.network.mode.response.ResponseBestList;
import com.norralix.app.network.mode.response.ResponseBigData;
import com.norralix.app.network.mode.response.ResponseBigDataSector;
import com.norralix.app.network.mode.response.ResponseBigDataSum;
import com.norralix.app.network.mode.response.ResponseBindPhone;
import com.norralix.app.network.mode.response.ResponseBuyTimes;
import com.norralix.app.network.mode.response.ResponseCorrectPercent;
import com.norralix.app.network.mode.response.ResponseCreditsGetWocoin;
import com.norralix.app.network.mode.response.ResponseCreditsRecord;
import com.norralix.app.network.mode.response.ResponseCreditsShopList;
import com.norralix.app.network.mode.response.ResponseCreditsTask;
import com.norralix.app.network.mode.response.ResponseDapanemotion;
import com.norralix.app.network.mode.response.ResponseDelPayMessage;
import com.norralix.app.network.mode.response.ResponseErrorCode;
import com.norralix.app.network.mode.response.ResponseEventConfig;
import com.norralix.app.network.mode.response.ResponseFrontProductDesc;
import com.norralix.app.network.mode.response.ResponseFrontProductItemCreate;
import com.norralix.app.network.mode.response.ResponseFrontProductShow;
import com.norralix.app.network.mode.response.ResponseGetContactlist;
import com.norralix.app.network.mode.response.ResponseHistoryBoardDate;
import com.norralix.app.network.mode.response.ResponseHomeBanner;
import com.norralix.app.network.mode.response.ResponseHomeInformation;
import com.norralix.app.network.mode.response.ResponseHorseLamp;
import com.norralix.app.network.mode.response.ResponseImSig;
import com.norralix.app.network.mode.response.ResponseImportPhotoBean;
import com.norralix.app.network.mode.response.ResponseIndexCurrentState;
import com.norralix.app.network.mode.response.ResponseIndexGuess;
import com.norralix.app.network.mode.response.ResponseIndexList;
import com.norralix.app.network.mode.response.ResponseIndexbroadcastinfo;
import com.norralix.app.network.mode.response.ResponseIsOrNot;
import com.norralix.app.network.mode.response.ResponseIsSuccess;
import com.norralix.app.network.mode.response.ResponseLaunch;
import com.norralix.app.network.mode.response.ResponseLogin;
import com.norralix.app.network.mode.response.ResponseLucky;
import com.norralix.app.network.mode.response.ResponseMarketPurchase;
import com.norralix.app.network.mode.response.ResponseMessage;
import com.norralix.app.network.mode.response.ResponseMessageConfig;
import com.norralix.app.network.mode.response.ResponseMessageDetail;
import com.norralix.app.network.mode.response.ResponseMessageIndex;
import com.norralix.app.network.mode.response.ResponseMyProfile;
import com.norralix.app.network.mode.response.ResponseNotification;
import com.norralix.app.network.mode.response.ResponseNotificationSingle;
import com.norralix.app.network.mode.response.ResponseOptional;
import com.norralix.app.network.mode.response.ResponseOptionalData;
import com.norralix.app.network.mode.response.ResponseOrderdetail;
import com.norralix.app.network.mode.response.ResponsePayMessage;
import com.norralix.app.network.mode.response.ResponsePlateHot;
import com.norralix.app.network.mode.response.ResponsePurchase;
import com.norralix.app.network.mode.response.ResponseRealTradeNum;
import com.norralix.app.network.mode.response.ResponseRemind1;
import com.norralix.app.network.mode.response.ResponseRemind2;
import com.norralix.app.network.mode.response.ResponseRemindMy;
import com.norralix.app.network.mode.response.ResponseSharesDetail;
import com.norralix.app.network.mode.response.ResponseShopDetail;
import com.norralix.app.network.mode.response.ResponseStatus;
import com.norralix.app.network.mode.response.ResponseStockAppList;
import com.norralix.app.network.mode.response.ResponseStockBoard;
import com.norralix.app.network.mode.response.ResponseStockEemotion;
import com.norralix.app.network.mode.response.ResponseStockInfo;
import com.norralix.app.network.mode.response.ResponseStockK;
import com.norralix.app.network.mode.response.ResponseStockNews;
import com.norralix.app.network.mode.response.ResponseStockTime;
import com.norralix.app.network.mode.response.ResponseStockcashflow;
import com.norralix.app.network.mode.response.ResponseTaskUserInfo;
import com.norralix.app.network.mode.response.ResponseUserAddress;
import com.norralix.app.network.mode.response.ResponseUserNew;
import com.norralix.app.network.mode.response.ResponseVersion;
import com.norralix.app.network.mode.response.ResponseViewMessage;
import com.norralix.app.network.mode.response.ResponseVipCount;
import com.norralix.app.network.mode.response.ResponseVipPropaganda;
import com.norralix.app.network.mode.response.ResponseVote;
import com.norralix.app.network.mode.response.ResponseWDdata;
import com.norralix.app.network.mode.response.ResponseWodePredict;
import com.norralix.app.network.mode.response.ResponseWodeinfo;
import com.norralix.app.network.mode.response.ResponseWxOrder;
import com.norralix.app.network.mode.response.StockBoardResponse;
import com.norralix.app.network.mode.response.User;

import io.reactivex.Flowable;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Retrofit builds the implementation through a dynamic proxy. Each method therefore needs one HTTP
 * verb annotation, and each argument needs a Retrofit parameter annotation; Retrofit rejects the
 * method on first use when either is missing. Bodies and replies are converted by whatever
 * converter the Retrofit instance registers.
 */
public interface UserApiService {
    /**
     * Login sends four device headers. Retrofit writes the int resolution values as decimal text,
     * so a 1080 by 2340 screen sends resolutionWidth: 1080 and resolutionHeight: 2340. The body is
     * serialized by the converter, and the reply is parsed as ResponseLogin.
     */
    @POST("mobileLogin")
    Call<ResponseLogin> mobileLogin(@Header("resolutionWidth") int resolutionWidth,
                                    @Header("resolutionHeight") int resolutionHeight,
                                    @Header("deviceModel") String deviceModel,
                                    @Header("deviceModelVersion") String deviceModelVersion,
                                    @Body RequestLogin requestLogin);

    /**
     * Same path as thirdpartyLogin below but with PUT, so only the verb separates binding a phone
     * from logging in with a third-party account. Both send the same device headers and reply with
     * ResponseLogin.
     */
    @PUT("thirdpartyLogin")
    Call<ResponseLogin> bindThirdpartyPhone(@Header("resolutionWidth") int resolutionWidth,
                                            @Header("resolutionHeight") int resolutionHeight,
                                            @Header("deviceModel") String deviceModel,
                                            @Header("deviceModelVersion") String deviceModelVersion,
                                            @Body RequestThirdToBindPhone requestToBindPhone);


    /**
     * POST on thirdpartyLogin carries the third-party login body. Switching this verb to PUT would
     * send the request to the bind-phone handler declared above.
     */
    @POST("thirdpartyLogin")
    Call<ResponseLogin> thirdpartyLogin(@Header("resolutionWidth") int resolutionWidth,
                                        @Header("resolutionHeight") int resolutionHeight,
                                        @Header("deviceModel") String deviceModel,
                                        @Header("deviceModelVersion") String deviceModelVersion,
                                        @Body RequestLoginByThirdplatform requestLoginByThirdplatform);


    /**
     * The release check carries everything in headers, including the mac string. As a GET it
     * declares no body.
     */
    @GET("latestRelease")
    Call<ResponseVersion> getLatestRelease(@Header("resolutionWidth") int resolutionWidth,
                                           @Header("resolutionHeight") int resolutionHeight,
                                           @Header("deviceModel") String deviceModel,
                                           @Header("deviceModelVersion") String deviceModelVersion,
                                           @Header("mac") String mac);

    /**
     * Returns the raw OkHttp ResponseBody, so a caller that reads it has to close it to give the
     * connection back to the pool.
     */
    @POST("mobileLogout")
    Call<ResponseBody> logout();

    /**
     * Flowable result: the request is sent when the stream is subscribed, and each further
     * subscription sends it again.
     */
    @POST("phoneModel/query")
    Flowable<ResponseIsSuccess> queryPhoneModel();


    @GET("myProfile")
    Call<ResponseMyProfile> getMyProfile();

    /**
     * Reading user info uses POST with no body parameter. Retrofit then sends an empty request
     * body, because OkHttp requires a body for POST.
     */
    @POST("userInfo")
    Call<ResponseUserNew> getUserInfo();

    /**
     * Same path as getUserInfo but with PUT and a User body. Its reply is parsed as
     * ResponseTaskUserInfo rather than ResponseUserNew.
     */
    @PUT("userInfo")
    Call<ResponseTaskUserInfo> updateUserInfo(@Body User user);

    /**
     * Plain GET with no parameters; the reply model alone defines what the caller can read.
     */
    @GET("marketPurchase")
    Call<ResponseMarketPurchase> getMarketPurchase();

    /**
     * 获取用户收货地址
     */
    @GET("userAddress")
    Call<ResponseUserAddress> getUserAddress();

    /**
     * 添加用户收货地址
     */
    @POST("userAddress")
    Call<ResponseBody> addUserAddress(@Body RequestUserAddress requestUserAddress);


    /**
     * The click-record reply is a raw body. Callers that enqueue it without reading still receive
     * a body that needs closing.
     */
    @POST("userClickRecordCnt")
    Call<ResponseBody> recordClickEvent(@Body RequestClickEvent requestClickEvents);

    /**
     * 获取用户通讯录
     */
    @POST("mycontactslist")
    Call<ResponseGetContactlist> getContactsList();

    /**
     * 更新用户通讯录
     */
    @PUT("mycontactslist")
    Call<ResponseBody> updateContactsList(@Body RequestContactslist requestContactslists,
                                @Header("deviceId") String deviceId);


    /**
     * Unparameterised GET whose reply is a single notification model, unlike the paged
     * userNotification list below.
     */
    @GET("notification")
    Call<ResponseNotificationSingle> getNotification();

    /**
     * The path placeholder is replaced by the int's decimal text, so id 42 requests
     * notification/42.
     */
    @GET("notification/{notificationId}")
    Call<ResponseMessageDetail> getNotificationDetail(@Path("notificationId") int notificationId);

    /**
     * Device records go out as a converter-serialized body, and the reply stays a raw body.
     */
    @POST("devicerecord")
    Call<ResponseBody> recordDevice(@Body RequestDeviceRecord requestDeviceRecords);

    /**
     * Query values are appended in declaration order, so source 1, page 2 and pageSize 20 give
     * userNotification?source=1&page=2&pageSize=20.
     */
    @GET("userNotification")
    Call<ResponseNotification> getUserNotifications(@Query("source") int source, @Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * PUT with no parameters, so Retrofit sends an empty body. The path differs from
     * userNotificationBatch further down, which takes an explicit request body.
     */
    @PUT("userNotificationBachState")
    Call<ResponseBody> updateNotificationBatchState();

    /**
     * Combines a path id with a JSON-style body. Id 7 targets userNotification/7, and the body
     * carries the new state.
     */
    @PUT("userNotification/{id}")
    Call<ResponseBody> updateNotificationState(@Path("id") int id, @Body RequestNotificationUpdateState requestNotificationUpdateState);

    /**
     * GET on stockList with two int query filters. The same path is reused with POST by
     * postStockList.
     */
    @GET("stockList")
    Call<ResponseStockAppList> getStockList(@Query("deviceType") int deviceType, @Query("appType") int stockApp);

    /**
     * DELETE with no body. The stock name travels as a query parameter that Retrofit URL-encodes,
     * so non-ASCII names arrive percent-encoded.
     */
    @DELETE("favorStock/{favorStockId}")
    Call<ResponseBody> deleteFavorStock(@Path("favorStockId") int favorstockid, @Query("stockName") String stockName);

    /**
     * Upgrade history is posted as a body and answered with a raw body that needs closing when
     * read.
     */
    @POST("appUpgradeHistory")
    Call<ResponseBody> addVersionUpdate(@Body AddVersionUpdate versionUpdate);


    /**
     * 批量更新通知状态
     */
    @PUT("userNotificationBatch")
    Call<ResponseBody> updateNotificationBatch(@Body RequesUserNotificationBatch requestNotificationUpdateState);

    /**
     * 支付宝签名
     */
    @POST("wd/shop/front/pay/app/ali/alipyAppSign")
    Call<ResponseAliSign> aliSign(@Body RequestAliSign aliSign);

    /**
     * Verification sits at a top-level path, outside the wd/shop/front/pay prefix used by aliSign.
     * It still parses its reply as ResponseAliSign.
     */
    @POST("alipyVerifyAppSign")
    Call<ResponseAliSign> verifyAliSign(@Body RequestAliSignVerify verifyAliSign);


    /**
     * POST on the same stockList path as the GET above. The verb decides whether the list is read
     * or the body is stored.
     */
    @POST("stockList")
    Call<ResponseBody> postStockList(@Body RequestAppList requestAppLists);

    /**
     * PUT writes the push settings body. getMessageConfig reads the same path back with GET.
     */
    @PUT("messagePushConfig")
    Call<ResponseBody> updateMessageSetting(@Body RequestMessageSetting requestMessageSetting);

    /**
     * Reads the push configuration written by updateMessageSetting.
     */
    @GET("messagePushConfig")
    Call<ResponseMessageConfig> getMessageConfig();

    /**
     * The verify-code reply is parsed as ResponseErrorCode, so callers inspect that model for the
     * outcome.
     */
    @POST("verifycode")
    Call<ResponseErrorCode> requestVerifyCode(@Body RequestVerifyCode requestVerifyCode);

    /**
     * This endpoint and the next two POST without a body and share the ResponseBigData model, so
     * one parsing path serves all three.
     */
    @POST("stockData/getThreesteps")
    Call<ResponseBigData> getThreeSteps();

    /**
     * Shares its reply model with getThreeSteps and getGoldenNoon.
     */
    @POST("stockData/getGoldenMorning")
    Call<ResponseBigData> getGoldenMorning();

    /**
     * Third of the bodiless stockData calls parsed as ResponseBigData.
     */
    @POST("stockData/getGoldenNoon")
    Call<ResponseBigData> getGoldenNoon();

    /**
     * Parsed as ResponseHorseLamp, the same model that getLucky uses for a different path.
     */
    @POST("stockData/getIncStopFavorStock")
    Call<ResponseHorseLamp> getIncStopFavorStock();

    /**
     * GET under a separate daxin prefix, reusing the ResponseHorseLamp model.
     */
    @GET("daxin/api/lucky")
    Call<ResponseHorseLamp> getLucky();

    /**
     * Flowable call whose reply is parsed as ResponseLucky, though the path names a broker query.
     */
    @POST("brokerUrl/query")
    Flowable<ResponseLucky> queryBrokerUrl();

    /**
     * Bodiless POST returning the best-list model.
     */
    @POST("stockData/getBestList")
    Call<ResponseBestList> getBestList();

    /**
     * POST without a body; the user id rides in the query string, e.g. userId=15 gives
     * stockData/getFavorStock?userId=15.
     */
    @POST("stockData/getFavorStock")
    Call<ResponseOptionalData> getFavorStockData(@Query("userId") int userid);

    /**
     * Flowable with a RequestHistoryBoard body, while the top-list variant below uses Call and a
     * different request type.
     */
    @POST("stockData/getPopularityList")
    Flowable<ResponseBigData> getPopularityList(@Body RequestHistoryBoard history);

    /**
     * Takes RequestHistoryBoard2 and returns ResponseBigData like the other popularity lists.
     */
    @POST("stockData/getPopularityTopList")
    Call<ResponseBigData> getPopularityTopList(@Body RequestHistoryBoard2 requestHistoryBoard);

    /**
     * Flowable returning the available dates for the popularity lists.
     */
    @POST("stockData/getPopularityDateList")
    Flowable<ResponseHistoryBoardDate> getPopularityDateList();

    /**
     * Same path and body as searchStockSum; only the reply model differs, so the caller picks the
     * method by which fields it needs.
     */
    @POST("wodestock/stock/search")
    Call<ResponseBigData> searchStock(@Body RequestBigData historyBoard2);

    /**
     * Parses the search reply as ResponseBigDataSum instead of ResponseBigData.
     */
    @POST("wodestock/stock/search")
    Call<ResponseBigDataSum> searchStockSum(@Body RequestBigData historyBoard2);

    /**
     * Bodiless POST returning every stock as ResponseAllStock.
     */
    @POST("wodestock/stock/list")
    Call<ResponseAllStock> getAllStockList();

    /**
     * The page size of 10 is fixed in the relative URL, and Retrofit appends pageNum after it.
     * Page 3 therefore asks for pageNum=3 with ten rows per page, and changing the size means
     * editing the path.
     */
    @GET("wodecoin/api/coinRecord?pageSize=10&")
    Call<ResponseCreditsRecord> getCoinRecords(@Query("pageNum") int page);

    /**
     * Bodiless GET for the coin activity list.
     */
    @GET("wodecoin/activity/list")
    Call<ResponseCreditsGetWocoin> listCoinActivities();

    /**
     * Bodiless GET for the coin task list.
     */
    @GET("wodecoin/task/list")
    Call<ResponseCreditsTask> getCreditsTasks();

    /**
     * Same endpoint as getCoinBalance, exposed as a Call for callers that are not using RxJava
     * streams.
     */
    @GET("wodecoin/api/balance")
    Call<ResponseBalance> getCoinBalanceCall();

    /**
     * Flowable form of the balance request; each subscription issues its own request.
     */
    @GET("wodecoin/api/balance")
    Flowable<ResponseBalance> getCoinBalance();

    /**
     * Reports the sign task without a body, and the reply says whether it completed.
     */
    @POST("wodecoin/task/sign")
    Call<ResponseTaskComplete> signTaskComplete();

    /**
     * Same reply model as the sign task, for the share task.
     */
    @POST("wodecoin/task/share")
    Call<ResponseTaskComplete> shareTaskComplete();

    /**
     * GET listing shop items.
     */
    @GET("wd/shop/front/item/show")
    Call<ResponseCreditsShopList> listShopItems();

    /**
     * Product id 5 requests wd/shop/front/item/desc/5.
     */
    @GET("wd/shop/front/item/desc/{id}")
    Call<ResponseShopDetail> getShopItemDetail(@Path("id") int productId);

    /**
     * The purchase is triggered with GET on an id path, and the raw reply body is left for the
     * caller to read and close.
     */
    @GET("wd/shop/front/item/buy/{id}")
    Call<ResponseBody> buyShopItem(@Path("id") int productId);

    /**
     * 上传 ocr 图片并得到识别获取的自选股列表
     */
    @Multipart
    @POST("ocr/stock")
    Call<ResponseImportPhotoBean> recognizeStockPhoto(@Part MultipartBody.Part file);

    /**
     * GET returning the user's collected news.
     */
    @GET("news/my")
    Call<CollectNewsResult> getMyCollectedNews();

    /**
     * Paged vote list parsed as ResponseVote, the same model as getMarketInfo.
     */
    @GET("myVote")
    Call<ResponseVote> getMyVote(@Query("page") int page, @Query("pageSize") int pagesize);

    /**
     * Shares the paging parameters and ResponseVote model with getMyVote.
     */
    @GET("marketInfo")
    Call<ResponseVote> getMarketInfo(@Query("page") int page, @Query("pageSize") int pagesize);

    /**
     * Submits a vote body, and the reply reports success as ResponseIsSuccess.
     */
    @POST("myVote")
    Call<ResponseIsSuccess> submitVote(@Body RequestVote vote);

    /**
     * GET for the vote correct rate.
     */
    @GET("myvoterightrate")
    Call<ResponseCorrectPercent> getVoteCorrectRate();

    /**
     * Flowable boot picture request, sent on each subscription.
     */
    @GET("cms/activity/bootPicture")
    Flowable<ResponseLaunch> getBootPicture();

    /**
     * The trailing question mark in the path carries no parameters; Retrofit adds type after it,
     * e.g. type 1 gives cms/banner/list?type=1.
     */
    @GET("cms/banner/list?")
    Call<ResponseHomeBanner> getHomeBanner(@Query("type") int type);

    /**
     * This path is declared four times with the same code query. Each method parses the reply into
     * a different model, so the caller must pick the one matching the code it sends.
     */
    @GET("cms/message/view?")
    Call<ResponseViewMessage> getMessageView(@Query("code") int code);

    /**
     * Fixed pageSize of 15 in the URL, with page appended by Retrofit.
     */
    @GET("cms/market/voteResult?pageSize=15&")
    Call<ResponseIndexGuess> getVoteResult(@Query("page") int page);

    /**
     * Same message view path as getMessageView, parsed as RepsonseDingpanMessage.
     */
    @GET("cms/message/view?")
    Call<RepsonseDingpanMessage> getDingpanMessage(@Query("code") int code);

    /**
     * Same message view path, parsed as ResponsePayMessage.
     */
    @GET("cms/message/view?")
    Call<ResponsePayMessage> getPayMessageView(@Query("code") int code);

    /**
     * Same message view path, parsed as ResponseMessageIndex.
     */
    @GET("cms/message/view?")
    Call<ResponseMessageIndex> getMessageIndex(@Query("code") int code);

    /**
     * 查询消息列表
     */

    @GET("cms/message/list")
    Call<ResponseMessage> getMessageList();

    /**
     * 查询消息列表
     */

    @GET("cms/message/list")
    Flowable<ResponseMessage> getMessageListRx();

    /**
     * 删除指定消息
     */
    @GET("cms/message/delPay")
    Call<ResponseDelPayMessage> deletePayMessage(@Query("id") String code);

    /**
     * Flowable with a fixed pageSize of 10 in the URL; the page argument is sent as pageNum.
     */
    @GET("cms/activity/history?pageSize=10")
    Flowable<ResponseAction> getActionHistory(@Query("pageNum") int page);

    /**
     * The day string is URL-encoded into the query, and the reply model is ResopnseHoliday.
     */
    @GET("cms/api/holiday?")
    Call<ResopnseHoliday> getHoliday(@Query("day") String day);

    /**
     * Three query parameters, with classify sent as text; a null value for any of them is left out
     * of the URL by Retrofit.
     */
    @GET("news/list")
    Call<ResponseHomeInformation> getHomeNews(@Query("date") String date, @Query("pageSize") int pageSize, @Query("classify") String classify);

    /**
     * Like getHomeNews without the classify filter.
     */
    @GET("news/focus")
    Call<ResponseHomeInformation> getFocusNews(@Query("date") String date, @Query("pageSize") int pageSize);

    /**
     * This news endpoint names its count parameter size rather than pageSize.
     */
    @GET("news/stock")
    Call<ResponseStockNews> getStockNews(@Query("date") String date, @Query("name") String name, @Query("size") int size);

    /**
     * Unfavoriting is a GET carrying the news id as a query parameter.
     */
    @GET("cms/unfavoriteNews?")
    Call<ResponseStatus> unfavoriteNews(@Query("newsId") String newId);

    /**
     * wx orders return ResponseWxOrder, while the matching ali calls return sign models.
     */
    @POST("wd/shop/front/pay/app/wx/unifedOrder")
    Call<ResponseWxOrder> createWxOrder(@Body RequestWXOrder requestWXOrders);

    /**
     * Shares the RequestReWard body type with createWxRewardOrder.
     */
    @POST("wd/shop/front/pay/app/ali/alipyAppRewardSign")
    Call<ResponseAliReWard> createAliRewardSign(@Body RequestReWard requestAliSignRewards);

    /**
     * Reward order for the wx path, using the same body type as the ali reward sign.
     */
    @POST("wd/shop/front/pay/app/wx/unifedRewardOrder")
    Call<ResponseWxOrder> createWxRewardOrder(@Body RequestReWard requestWXReWards);

    /**
     * RequestScoreOrder is shared with createWxCurrentOrder, and the reply reuses ResponseAliSign.
     */
    @POST("wd/shop/front/pay/app/ali/alipyAppCurrentSign")
    Call<ResponseAliSign> createAliCurrentSign(@Body RequestScoreOrder requestTyTjs);

    /**
     * wx counterpart of createAliCurrentSign, with the same body type.
     */
    @POST("wd/shop/front/pay/app/wx/unifedCurrentOrder")
    Call<ResponseWxOrder> createWxCurrentOrder(@Body RequestScoreOrder requestTyTjs);

    /**
     * Score payment reuses the RequestWXOrder body type of createWxOrder but replies with
     * ResponseIsOrNot.
     */
    @POST("wd/shop/front/pay/app/score/pay")
    Call<ResponseIsOrNot> payScore(@Body RequestWXOrder requestWXOrders);

    /**
     * GET for the purchase privilege.
     */
    @GET("wd/shop/front/pay/privilege/query")
    Call<ResponsePurchase> getPurchasePrivilege();

    /**
     * GET for VIP promotion content.
     */
    @GET("wd/shop/front/activity/ps")
    Call<ResponseVipPropaganda> getVipPropaganda();

    /**
     * Bodiless POST returning ResponseWDdata.
     */
    @POST("wudi")
    Call<ResponseWDdata> getWuDiData();

    /**
     * GET for the IM signature.
     */
    @GET("imSig")
    Call<ResponseImSig> getImSig();


    /**
     * 添加自选股
     */
    @POST("favorStock/add")
    Call<ResponseBody> addFavorStock(@Body RequestFavorite requestFavorites);

    /**
     * 设置自选股
     */
    @PUT("favorStock")
    Call<ResponseBody> setFavorStock(@Body RequestFavorStockId requestSetFavorites);

    /**
     * 提醒
     */
    @POST("favorStock/query")
    Call<ResponseRemind1> queryFavorStock(@Body RequestRemindAddStare requestRemindAddStares);

    /**
     * 我的盯盘股票
     */
    @GET("favorStock/remind")
    Call<ResponseRemindMy> getUserData();

    /**
     * 提醒提醒，买进，卖出
     */
    @PUT("favorStock/update")
    Call<ResponseRemind2> updateFavorStock(@Body RequestRemindAddStare requestRemindAddStares);

    /**
     * 提交自选股顺序
     */
    @PUT("favorStockSort")
    Call<ResponseBody> sortFavorStock(@Body favorStockSort favorStockSorts);

    /**
     * 置顶自选股
     */
    @PUT("favorStockOnTop")
    Call<ResponseBody> setFavorStockOnTop(@Body RequestTop requestSetFavoriteOnTops);

    /**
     * 得到我的自选股
     */
    @GET("favorStock")
    Call<ResponseOptional> getFavorStockList(@Query("userId") int userid, @Query("type") int type);

    /**
     * 股票和情绪
     */
    @POST("norralix")
    Call<ResponseStockEemotion> getNorraLix(@Body Requeststockemotion requeststockemotions);

    /**
     * 大盘情绪
     */
    @POST("dapanemotion")
    Call<ResponseDapanemotion> getDapanEmotion();

    /**
     * 根据股票代码获取股票情绪
     */
    @POST("wodestock/emotion/stock")
    Call<ResponseStockEemotion> getNorraLixByCode(@Query("stockCode") String stockCode);

    /**
     * 市场情绪
     */
    @POST("indexemotion")
    Call<ResponseIndexCurrentState> getIndexEmotion(@Body RequestIndexemotion requestIndexemotions);

    /**
     * 股票详情
     */
    @POST("wodestock/stock/info")
    Call<ResponseStockInfo> getStockInfo(@Query("stockCode") String stockRealInfo);

    /**
     * 实时分时
     */
    @POST("wodestock/kline/minute?type=1&")
    Call<ResponseStockTime> getStockTime(@Query("stockCode") String stockCode);

    /**
     * 资金动向
     */
    @POST("wodestock/cash/flow")
    Call<ResponseStockcashflow> getStockCashFlow(@Query("stockCode") String stockCashFlowInfo);

    /**
     * 股票K线
     */
    @POST("wodestock/kline/{path}")
    Call<ResponseStockK> getStockKline(@Path("path") String klineType,
                                       @Query("stockCode") String stockCode,
                                       @Query("type") int pageNum);

    /**
     * stockCode and size follow the literal question mark, e.g.
     * wodestock/kline/detail?stockCode=X&size=10.
     */
    @POST("wodestock/kline/detail?")
    Call<ResponseOrderdetail> getKlineDetail(@Query("stockCode") String stockCode,
                                             @Query("size") int size);

    /**
     * Same path template as getPlateHot, with an added id query and a different reply model.
     */
    @POST("wodestock/platehot/{type}")
    Call<ResponseSharesDetail> getPlateHotShares(@Path("type") String type,
                                                 @Query("id") String id);

    /**
     * The type segment is encoded into the path. Passing in or out reaches the same URL as
     * getBoardInList or getBoardOutList but parses it as ResponseStockBoard.
     */
    @POST("wodestock/boardlist/{type}")
    Call<ResponseStockBoard> getStockBoard(@Path("type") String type);

    /**
     * Path segment plus paging queries. predict, trade and line also have dedicated methods below
     * with their own reply models.
     */
    @POST("wodestock/wodeinfo/{path}")
    Call<StockBoardResponse> getWodeInfo(@Path("path") String klineType,
                                      @Query("pageNum") int pageNum,
                                      @Query("pageSize") int pageSize);

    /**
     * Literal path that the wodeinfo template would also match, parsed as ResponseWodePredict.
     */
    @POST("wodestock/wodeinfo/predict")
    Call<ResponseWodePredict> getWodePredict();

    /**
     * Literal trade path parsed as ResponseRealTradeNum.
     */
    @POST("wodestock/wodeinfo/trade")
    Call<ResponseRealTradeNum> getRealTradeNum();

    /**
     * updateTime goes as a query string after the literal question mark.
     */
    @POST("wodestock/wodeinfo/line?")
    Call<ResponseWodeinfo> getWodeInfoLine(@Query("updateTime") String updateTime);

    /**
     * Same template as getPlateHotShares without the id query.
     */
    @POST("wodestock/platehot/{type}")
    Call<ResponsePlateHot> getPlateHot(@Path("type") String type);

    /**
     * The path segment is filled into the template, and pageNum is appended after the fixed
     * pageSize of 20.
     */
    @POST("wodestock/dapan/{path}?pageSize=20&")
    Call<StockBoardResponse> getDapanBoard(@Path("path") String dapanPath,
                                        @Query("pageNum") int pageNum);

    /**
     * Like getWodeInfoLine but under the dapan prefix, parsed as ResponseIndexbroadcastinfo.
     */
    @POST("wodestock/dapan/line?")
    Call<ResponseIndexbroadcastinfo> getDapanLine(@Query("updateTime") String updateTime);

    /**
     * Bodiless POST returning the index list.
     */
    @POST("wodestock/stock/index")
    Call<ResponseIndexList> getStockIndexList();

    /**
     * The type segment selects the sector list.
     */
    @POST("wodestock/basic/{type}")
    Call<ResponseBigDataSector> getBasicSector(@Path("type") String type);

    /**
     * The parameter is named type but is sent as the day query, e.g. 5 gives
     * wodestock/boardlist/in?day=5.
     */
    @POST("wodestock/boardlist/in")
    Call<StockBoardResponse> getBoardInList(@Query("day") int type);


    /**
     * Same day parameter as getBoardInList, on the out path.
     */
    @POST("wodestock/boardlist/out")
    Call<StockBoardResponse> getBoardOutList(@Query("day") int type);

    /**
     * Body-only POST with a raw reply.
     */
    @POST("accessStockapp")
    Call<ResponseBody> accessStockApp(@Body RequestToStockApp requestToStockApps);

    /**
     * 页面停留时间统计
     */
    @POST("userPageStayTime")
    Call<ResponseBody> recordStayTime(@Body RequestStayTime requestEyesSee);

    /**
     * Flowable of a raw body, so the subscriber reads and closes it.
     */
    @POST("Friends/queryFriendsList")
    Flowable<ResponseBody> queryFriendsList();

    /**
     * The raw Map is serialized by the converter. Passing a null map makes Retrofit throw, because
     * a body value must not be null.
     */
    @POST("Friends/addFriendsSendSms")
    Flowable<ResponseBody> sendFriendsSms(@Body Map map);

    /**
     * Phone binding under the cms/api prefix, separate from the PUT on thirdpartyLogin.
     */
    @POST("cms/api/bindPhone")
    Call<ResponseBindPhone> bindPhone(@Body RequestBindPhone clearCaches);

    /**
     * Rx form of getProductBuyTimes on the same endpoint.
     */
    @GET("wd/shop/front/product/query_times")
    Flowable<ResponseBuyTimes> getProductBuyTimesRx(@Query("productId") int productId);

    /**
     * Call form of the same buy-times request.
     */
    @GET("wd/shop/front/product/query_times")
    Call<ResponseBuyTimes> getProductBuyTimes(@Query("productId") int productId);

    /**
     * The product id is a String here, encoded into the path segment.
     */
    @GET("wd/shop/front/product/desc/{path}")
    Call<ResponseFrontProductDesc> getProductDesc(@Path("path") String productId);

    /**
     * GET listing front products.
     */
    @GET("wd/shop/front/product/show")
    Call<ResponseFrontProductShow> getProductShow();

    /**
     * Creates a product item from the request body.
     */
    @POST("wd/shop/front/product_item/create")
    Call<ResponseFrontProductItemCreate> createProductItem(@Body RequestFrontProductItemCreate productItemCreate);

    /**
     * Retrofit passes the full generic type to the converter, so the data field of BaseResponse is
     * parsed as an Integer.
     */
    @GET("daxin/count/account?")
    Flowable<BaseResponse<Integer>> getDaxinAccountCount(@Query("mobile") String mobile);

    /**
     * VIP活动相关任务
     */
    @POST("vip/getVipCount")
    Flowable<BaseResponse<ResponseVipCount>> getVipCount();

    /**
     * Flowable wrapper with a String payload inside BaseResponse.
     */
    @POST("vip/openRedBag")
    Flowable<BaseResponse<String>> openRedBag();

    /**
     * Same wrapper and payload type as openRedBag.
     */
    @POST("vip/sendRedBag")
    Flowable<BaseResponse<String>> sendRedBag();

    /**
     * Uses Call, unlike the other vip methods that return Flowable, so the caller runs it with
     * execute or enqueue.
     */
    @POST("vip/eventConfig")
    Call<BaseResponse<ResponseEventConfig>> getEventConfig();
}
