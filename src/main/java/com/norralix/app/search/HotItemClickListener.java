/*
 * Handles taps on the hot-stock grid in SearchFragment. The last cell is the trailing "more" entry
 * and opens the popularity board. Any other cell builds a FavorStock list from the grid items and
 * saves it as the detail watch list. It then opens StockActivity at the tapped stock's index if
 * the login check passes, and records the stock in search history. The host activity is finished
 * in both cases.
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
import com.norralix.app.util.AccountUtil;

import java.util.ArrayList;
import java.util.List;

class HotItemClickListener implements AdapterView.OnItemClickListener {
    final SearchFragment fragment;

    HotItemClickListener(SearchFragment searchFragment) {
        this.fragment = searchFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The last position is the extra entry that SearchFragment.loadHotStocks appends after the
        // real stocks. For example, with 8 hot stocks plus that entry, position 8 is the board
        // link.
        if (position == fragment.hotAdapter.getCount() - 1) {
            StockBoardDetailActivity.start(fragment.getActivity(), "human", null);
        } else {
            StockRealTime stockRealTime = fragment.hotAdapter.getItem(position);
            List<StockRealTime> realTimes = fragment.hotAdapter.getItems();
            ArrayList<FavorStock> stockInfos = new ArrayList<FavorStock>();
            int index = 0;
            if (realTimes != null && realTimes.size() > 0) {
                // The size() - 1 bound leaves out the trailing entry, so the detail list holds
                // only real stocks. If no code matches, index stays 0.
                for (int i = 0; i < realTimes.size() - 1; i++) {
                    FavorStock favorStock = new FavorStock();
                    StockRealTime info = realTimes.get(i);
                    favorStock.setName(info.getStock_name());
                    favorStock.setCode(info.getStock_code());
                    // Favorites carry their id and type. Other stocks get -1 for both.
                    if (info.isFavor()) {
                        favorStock.setFavorStockId(info.getId());
                        favorStock.setFavorStockType(info.getFavorType());
                    } else {
                        favorStock.setFavorStockId(-1);
                        favorStock.setFavorStockType(-1);
                    }
                    stockInfos.add(favorStock);
                    if (stockRealTime.getStock_code().equals(info.getStock_code())) {
                        index = i;
                    }
                }
            }
            WatchList watchList = new WatchList();
            watchList.setToDetailList(stockInfos);
            StockStore.saveStockDetail(watchList);
            Bundle bundle = new Bundle();
            bundle.putInt("stockIndex", index);
            bundle.putString("flag", null);
            // The same index goes both into the bundle passed to the login check and into the
            // intent extra.
            if (AccountUtil.checkLoginState(1, bundle)) {
                Intent detailIntent = new Intent(fragment.getActivity(), StockActivity.class);
                detailIntent.putExtra("stockIndex", index);
                fragment.startActivity(detailIntent);
            }
            // The stock is added to history even when the login check fails and no detail screen
            // opens.
            StockInfo stockInfo = new StockInfo();
            stockInfo.setStockCode(stockRealTime.getStock_code());
            stockInfo.setStockName(stockRealTime.getStock_name());
            StockStore.addHistoryStock(stockInfo);
        }
        // This runs after either branch, so the search screen also closes after opening the board.
        fragment.getActivity().finish();
    }
}
