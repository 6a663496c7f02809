/*
 * Opens MarKetActivity when a list item is tapped. Each StockInfo in the adapter is copied, in
 * order, into a FavorStock that carries its name and code. The copies are saved through StockStore
 * as a WatchList, and the tapped position is passed in the "marketindex" extra.
 */
package com.norralix.app.mvp.View.ViewImpl;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norralix.app.activity.MarKetActivity;
import com.norralix.app.data.StockInfo;
import com.norralix.app.model.FavorStock;
import com.norralix.app.model.WatchList;
import com.norralix.app.storage.StockStore;

import java.util.ArrayList;
import java.util.List;

class IndexItemClickListener implements BaseQuickAdapter.OnItemClickListener {

    final IndexActivity activity;

    IndexItemClickListener(IndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The adapter's data is read as StockInfo without a check, so this listener belongs only
        // on adapters holding StockInfo.
        List<StockInfo> data = adapter.getData();
        ArrayList<FavorStock> toDetailList = new ArrayList<>();

        //先由StockInfo构造出FavorStock，在保存在WatchList的toDetailList中
        for (StockInfo stockInfo : data) {
            FavorStock favorStock = new FavorStock();
            favorStock.setName(stockInfo.getStockName());
            favorStock.setCode(stockInfo.getStockCode());
            favorStock.setFavorStockId(-1);
            favorStock.setStockType(1);
            favorStock.setFavorStockType(-1);
            toDetailList.add(favorStock);
        }

        WatchList watchList = new WatchList();
        watchList.setToDetailList(toDetailList);
        StockStore.saveStockDetail(watchList);

        // The list is saved before the launch. It keeps the adapter's order and length, so
        // position names the same stock in both.
        Intent intent = new Intent(activity, MarKetActivity.class);
        //position为item点击的索引
        intent.putExtra("marketindex", position);
        activity.startActivity(intent);
    }
}
