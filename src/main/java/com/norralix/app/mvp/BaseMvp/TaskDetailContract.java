/*
 * Groups the MVP contracts: a BaseView, a generic BasePresenter with a lifecycle, and, per screen,
 * a View interface paired with an abstract Presenter. Each presenter is bound to one view type
 * through its generic parameter. attachView stores the view and then calls onViewAttached;
 * detachView marks the presenter destroyed, releases resources and clears the view.
 * GetHistoryDateView, GetImgSignView and SendImgView do not extend BaseView, so they offer no
 * getContext2. Types nested in an interface are implicitly public and static, so they are used as
 * TaskDetailContract.Name.
 */
package com.norralix.app.mvp.BaseMvp;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;

import com.norralix.app.data.StockInfo;
import com.norralix.app.data.ValueSeries;
import com.norralix.app.network.mode.response.RepsonseDingpanMessage;
import com.norralix.app.network.mode.response.ResponseBalance;
import com.norralix.app.network.mode.response.ResponseCreditsGetWocoin;
import com.norralix.app.network.mode.response.ResponseCreditsShopList;
import com.norralix.app.network.mode.response.ResponseCreditsTask;
import com.norralix.app.network.mode.response.ResponseIndexGuess;
import com.norralix.app.network.mode.response.ResponseMessage;
import com.norralix.app.network.mode.response.ResponseMessageIndex;
import com.norralix.app.network.mode.response.ResponsePayMessage;
import com.norralix.app.network.mode.response.ResponsePurchase;
import com.norralix.app.network.mode.response.ResponseStatus;
import com.norralix.app.network.mode.response.ResponseViewMessage;
import com.norralix.app.network.mode.response.ResponseWodePredict;
import com.tencent.cos.model.PutObjectResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 各界面的 MVP 约定：View 接口与 Presenter 基类。
 */
public interface TaskDetailContract {

    /**
     * 界面
     */
    interface BaseView {
        /**
         * Lets presenters get a Context without knowing the concrete activity or fragment type.
         */
        Context getContext2();
    }

    /**
     * Presenter 基类：attachView 时保存界面并回调 onViewAttached，detachView 时释放资源
     */
    abstract class BasePresenter<V> {
        /**
         * Non-null only between attachView and detachView; an asynchronous result that arrives
         * later should check destroyed or a null view before using it.
         */
        public V view;
        public boolean destroyed;

        /**
         * The view and flag are set before onViewAttached, so subclasses can use the view there;
         * attaching again resets destroyed to false.
         */
        public void attachView(V view) {
            this.view = view;
            destroyed = false;
            onViewAttached();
        }

        /**
         * releaseResources runs while the view is still set, so cleanup can still reach it; the
         * view is cleared last.
         */
        public void detachView() {
            destroyed = true;
            releaseResources();
            view = null;
        }

        public abstract void onViewAttached();

        public abstract void releaseResources();

        public abstract void loadData();

        public abstract void restoreState(Bundle savedState);
    }

    interface PrivilegeView extends BaseView {
        void showPrivileges(List<ResponsePurchase.Purchase> privileges);
    }

    abstract class PrivilegePresenter extends BasePresenter<PrivilegeView> {
        /**
         * The refresh flag lets one method serve both the first load and a reload.
         */
        public abstract void loadPrivileges(boolean refresh);
    }

    interface CreditsView extends BaseView {
        void showBalance(ResponseBalance.Data data);

        void showWocoinItems(List<ResponseCreditsGetWocoin.itemBean> items);

        void showShopItems(List<ResponseCreditsShopList.DataBean.ContentBean> items);
    }

    abstract class CreditsPresenter extends BasePresenter<CreditsView> {
        public abstract void loadCredits();

        public abstract void refreshCredits();
    }

    interface CreditsShopView extends BaseView {
        void showBalance(ResponseBalance.Data data);

        void showShopItems(List<ResponseCreditsShopList.DataBean.ContentBean> items);
    }

    abstract class CreditsShopPresenter extends BasePresenter<CreditsShopView> {
        public abstract void loadShopItems();

        public abstract void exchangeItem();
    }

    interface CreditsTaskView extends BaseView {
        void showTask(ResponseCreditsTask.DataBean data);

        void showBalance(ResponseBalance.Data data);
    }

    abstract class CreditsTaskPresenter extends BasePresenter<CreditsTaskView> {
        public abstract void loadCreditsTask();
    }

    interface IndexView extends BaseView {
        void showIndexItems(List<StockInfo> items);

        void showIndexSummaries(List<ValueSeries> summaries);

        void showIndexInfo(String increase, String decrease, String hold, String limitUp, String limitDown);
    }

    abstract class IndexPresenter extends BasePresenter<IndexView> {
        public abstract void loadIndexData();

        public abstract void refreshIndex();

        public abstract void loadIndexStatus();
    }

    interface IndexGuessView extends BaseView {
        void showGuessItems(List<ResponseIndexGuess.ItemsBean> items);

        void showEmpty();
    }

    /**
     * Declares no methods beyond the base lifecycle; MessagePresenter is the same.
     */
    abstract class IndexGuessPresenter extends BasePresenter<IndexGuessView> {
    }

    interface IndexMainGuessView extends BaseView {
        /**
         * The prediction comes together with holiday flags for today and tomorrow.
         */
        void showPredict(ResponseWodePredict.WodePredict predict, boolean todayHoliday, boolean tomorrowHoliday);

        void showRank(int rank);

        void showRate(float rate);

        /**
         * A boxed Integer, so the count can arrive as null, unlike the int and float values in the
         * other methods.
         */
        void showCount(Integer count);
    }

    abstract class IndexMainGuessPresenter extends BasePresenter<IndexMainGuessView> {
        public abstract void loadGuessList();

        public abstract void refreshGuessList();

        public abstract void loadPrediction();

        public abstract void submitPrediction();
    }

    interface MessageView extends BaseView {
        void showMessages(List<ResponseMessage.MessageList.MessageItem> messages);
    }

    abstract class MessagePresenter extends BasePresenter<MessageView> {
    }

    interface MessageDetailView extends BaseView {
        void showMessageDetails(List<ResponseViewMessage.MessageDetailBean> list);

        void showPayMessages(List<ResponsePayMessage.MessageBean> list);

        void showIndexMessages(List<ResponseMessageIndex.IndexBean> list);

        void showDingpanMessages(List<RepsonseDingpanMessage.DataBeanX> list);
    }

    abstract class MessageDetailPresenter extends BasePresenter<MessageDetailView> {
        public abstract void onMessageSelected(int messageType);

        public abstract void loadMessages();

        public abstract void loadMessageDetail(int messageType);
    }

    interface MessageUnreadView extends BaseView {
        /**
         * Two separate counts: the unread count and the dynamic count.
         */
        void showUnreadCounts(int count, int dynamicCount);
    }

    interface GetHistoryDateView {
        /**
         * Nested maps: an outer key leads to an inner map whose keys lead to lists of strings.
         */
        void showHistoryDates(ArrayMap<String, ArrayMap<String, ArrayList<String>>> dates);
    }

    /**
     * 取上传图片的签名
     */
    interface GetImgSignView {
        /**
         * Three outcomes of a sign request: the signature, a status response, or a network
         * failure.
         */
        void onSignReceived(String sign);

        void onStatusReceived(ResponseStatus status);

        /** 取签名时网络失败 */
        void onSignFailed();
    }

    /**
     * 上传图片
     */
    interface SendImgView {
        /**
         * Receives the Tencent COS upload result on success; a failure calls the no-argument
         * method instead.
         */
        void onImageUploaded(PutObjectResult result);

        void onUploadFailed();
    }
}
