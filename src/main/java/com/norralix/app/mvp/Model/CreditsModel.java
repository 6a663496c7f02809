/*
 * Fetches the credits screen data: coin balance, task list, coin activity list and shop items, and
 * sends a share-reward claim. Each getter builds a Retrofit call on one of two service instances,
 * keeps it in a field and enqueues a callback class. That callback unwraps the response and
 * reports to the listener. release passes the four stored calls to cancelCalls; the share claim is
 * never stored, so it is not among them.
 */
package com.norralix.app.mvp.Model;

import com.norralix.app.mvp.BaseMvp.BaseCallBackListener;
import com.norralix.app.mvp.BaseMvp.BaseModel;
import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.response.ResponseBalance;
import com.norralix.app.network.mode.response.ResponseCreditsGetWocoin;
import com.norralix.app.network.mode.response.ResponseCreditsShopList;
import com.norralix.app.network.mode.response.ResponseCreditsTask;
import com.norralix.app.network.service.UserApiService;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class CreditsModel extends BaseModel {
    private UserApiService newsApi = ApiClient.getUserServiceAt("http://news.service.example/");
    private UserApiService payApi = ApiClient.getUserServiceAlt("https://pay.service.example/");
    private Call<ResponseCreditsShopList> shopCall;
    private Call<ResponseCreditsTask> taskCall;
    /**
     * These four lists are scratch buffers shared with TaskCallback, which sorts each response's
     * tasks into them and clears them after reporting.
     */
    ArrayList<ResponseCreditsTask.TaskBean> dailyCompletedTasks = new ArrayList<>();
    ArrayList<ResponseCreditsTask.TaskBean> dailyPendingTasks = new ArrayList<>();
    ArrayList<ResponseCreditsTask.TaskBean> completedTasks = new ArrayList<>();
    ArrayList<ResponseCreditsTask.TaskBean> pendingTasks = new ArrayList<>();
    private Call<ResponseCreditsGetWocoin> wocoinCall;
    private Call<ResponseBalance> balanceCall;

    public void getBalance(BaseCallBackListener<ResponseBalance.Data> listener) {
        balanceCall = newsApi.getCoinBalanceCall();
        balanceCall.enqueue(new BalanceCallback(this, listener));
    }

    public void getTaskList(BaseCallBackListener<ResponseCreditsTask.DataBean> listener) {
        taskCall = newsApi.getCreditsTasks();
        taskCall.enqueue(new TaskCallback(this, listener));
    }

    public void getWocoinList(BaseCallBackListener<List<ResponseCreditsGetWocoin.itemBean>> listener) {
        wocoinCall = newsApi.listCoinActivities();
        wocoinCall.enqueue(new WocoinCallback(this, listener));
    }

    public void claimShareReward() {
        newsApi.shareTaskComplete().enqueue(new TaskCompleteCallback(this));
    }

    public void getShopList(BaseCallBackListener<List<ResponseCreditsShopList.DataBean.ContentBean>> listener) {
        shopCall = payApi.listShopItems();
        shopCall.enqueue(new ShopCallback(this, listener));
    }

    @Override
    public void release() {
        cancelCalls(balanceCall, taskCall, wocoinCall, shopCall);
    }


}
