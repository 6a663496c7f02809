/*
 * Handles a tap in the hot-search list. The last entry opens the popularity board detail screen.
 * Any other entry builds a watch list of the ranked stocks and saves it through StockStore. If the
 * login check passes, it opens StockActivity at the tapped stock's index, and it adds the tapped
 * stock to search history either way. Every tap then finishes the search activity.
 */
package com.norralix.app.search;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.norralix.app.activity.StockActivity;
import com.norralix.app.board.popularity.StockBoardDetailActivity;
import com.norralix.app.model.FavorStock;
import com.norralix.app.model.StockInfo;
import com.norralix.app.model.WatchList;
import com.norralix.app.network.mode.response.StockRealTime;
import com.norralix.app.storage.StockStore;
import com.norralix.app.storage.StorageManager;
import com.norralix.app.util.AccountUtil;

import java.util.ArrayList;
import java.util.List;

class HotSearchItemClickListener implements AdapterView.OnItemClickListener {
    final SearchActivity activity;

    HotSearchItemClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // This matches the adapter, which draws its last item as the "more" entry.
        if (position == activity.hotAdapter.getCount() - 1) {
            StockBoardDetailActivity.start(activity, "human", null);
        } else {
            StockRealTime detail = activity.hotAdapter.getItem(position);
            List<StockRealTime> optionalStocks = activity.hotAdapter.getItems();
            ArrayList<FavorStock> toDetailList = new ArrayList<>();
            // The index stays 0 if no entry's code matches the tapped stock.
            int index = 0;

            if (optionalStocks != null && optionalStocks.size() > 0) {
                // the last entry is the "more" item, not a stock
                for (int i = 0; i < optionalStocks.size() - 1; i++) {
                    FavorStock stock = new FavorStock();
                    StockRealTime optionalStockRealTime = optionalStocks.get(i);
                    stock.setName(optionalStockRealTime.getStock_name());
                    stock.setCode(optionalStockRealTime.getStock_code());

                    // Favourited stocks keep their favourite id and type, and all others get -1
                    // for both.
                    if (optionalStockRealTime.isFavor()) {
                        stock.setFavorStockId(optionalStockRealTime.getId());
                        stock.setFavorStockType(optionalStockRealTime.getFavorType());
                    } else {
                        stock.setFavorStockId(-1);
                        stock.setFavorStockType(-1);
                    }

                    toDetailList.add(stock);

                    // Matching is by stock code; if a code appears twice, the later index wins.
                    if (detail.getStock_code().equals(optionalStockRealTime.getStock_code())) {
                        index = i;
                    }
                }
            }

            WatchList watchList = new WatchList();
            watchList.setToDetailList(toDetailList);
            // The intent below carries only an index, and that index refers to this saved list.
            StockStore.saveStockDetail(watchList);

            // The bundle holds the same index for checkLoginState; when that call returns false,
            // StockActivity is not started here.
            android.os.Bundle bundle = new android.os.Bundle();
            bundle.putInt("stockIndex", index);
            bundle.putString("flag", null);

            if (AccountUtil.checkLoginState(1, bundle)) {
                // The click is tracked with the stock code and name joined by an underscore.
                StorageManager.getInstance().trackClickParts("stock",
                        "来源",
                        "搜索结果页",
                        "stockcode_name",
                        detail.getStock_code() + "_" + detail.getStock_name());
                Intent intent = new Intent(activity, StockActivity.class);
                intent.putExtra("stockIndex", index);
                activity.startActivity(intent);
            }

            // History is recorded whether or not the login check passed.
            StockInfo stockInfo = new StockInfo();
            stockInfo.setStockCode(detail.getStock_code());
            stockInfo.setStockName(detail.getStock_name());
            StockStore.addHistoryStock(stockInfo);
        }

        // Search closes after every tap, whichever branch ran.
        activity.finish();
    }
}
