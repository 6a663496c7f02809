package com.norralix.app.stockdetail;

import com.norralix.app.network.ApiCallback;
import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.response.ResponseStockEemotion;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Handles the emotion response for one NorraLixFragment and keeps a reference to it.
 */
class EmotionCallback extends ApiCallback<ResponseStockEemotion> {
    final NorraLixFragment owner;

    EmotionCallback(NorraLixFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Call<ResponseStockEemotion> call, Response<ResponseStockEemotion> response) {
        // Only success codes are parsed. Other responses, and onFailure, leave the views
        // unchanged.
        if (ApiClient.isSuccessCode(response.code())) {
            ResponseStockEemotion.ResponseStockEemotionItem emotionitem = response.body().getItem();//获取data中所有值
            // Any exception below is dropped, including a parent that is not a StockNewFragment or
            // an empty data_list.
            try {
                ResponseStockEemotion.DataLatestHour latest_hour = emotionitem.getMood_latest_hour();//获取最新一小时的个股情绪
                if(latest_hour!=null){
                    List<ResponseStockEemotion.DataList> datalist = latest_hour.getData_list();
                    ((StockNewFragment)owner.getParentFragment()).showTip(emotionitem.getMessage());
                    if (datalist != null) {
                        // Drops everything after the first dot of the code: for example,
                        // "600000.SH" becomes "600000".
                        String title = owner.stockName + " " + owner.stockCode.split("\\.")[0] + " 明远个股情绪指数";
                        owner.showEmotion(datalist.get(0), latest_hour.getDate_info(), title);//展示
                    }
                }
            } catch (Exception ex) {
            }
        }
    }

    @Override
    public void onFailure(Call<ResponseStockEemotion> call, Throwable t) {
    }
}
