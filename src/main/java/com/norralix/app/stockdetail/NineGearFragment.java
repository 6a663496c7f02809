/*
 * Shows five sell and five buy price levels of a quote in two lists. showQuotes keeps the last
 * market and reference price, so a call made before the views exist is replayed by onCreateView.
 * Once the views exist, it rebuilds both level lists and hands them to their adapters together
 * with each list's measured height. When a list has not been laid out yet, a global layout
 * listener is registered with this fragment and the price instead.
 */
package com.norralix.app.stockdetail;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.norralix.app.R;
import com.norralix.app.adapter.NineGearAdapter;
import com.norralix.app.network.mode.response.NineGearItem;
import com.norralix.app.network.mode.response.ResponseStockTime;

import java.util.ArrayList;
import java.util.List;

public class NineGearFragment extends Fragment {

    ListView sellListView, buyListView;
    List<NineGearItem> sellGears;
    List<NineGearItem> buyGears;

    /**
     * Last values passed to showQuotes; onCreateView reads them to redraw when the view is
     * recreated.
     */
    private ResponseStockTime.Market market;
    private float referencePrice;

    NineGearAdapter sellAdapter;

    NineGearAdapter buyAdapter;
    private View rootView;

    public NineGearFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_ninegear, container, false);
        sellListView = rootView.findViewById(R.id.content_view1);
        buyListView = rootView.findViewById(R.id.content_view2);
        sellAdapter = new NineGearAdapter(getContext());
        buyAdapter = new NineGearAdapter(getContext());
        sellListView.setAdapter(sellAdapter);
        buyListView.setAdapter(buyAdapter);
        // Replays quotes that arrived before the views existed.
        if (market != null) {
            showQuotes(market, referencePrice);
        }
        return rootView;
    }

    public void showQuotes(ResponseStockTime.Market market, float referencePrice) {
        if (market != null) {
            this.market = market;
            this.referencePrice = referencePrice;
            // Before onCreateView the lists are null, so only the values are stored and the rest
            // waits for onCreateView.
            if (sellListView == null) {
                return;
            }
            // A fresh list on each call; when the price or amount list is missing or empty it
            // stays empty and is still passed on.
            sellGears = new ArrayList<>();
            // Indices 0 to 4 are read, so the price and amount lists must each hold at least five
            // entries; the size check rules out only an empty list. Each amount must be an integer
            // string and is divided by 100 with integer division, e.g. "12345" becomes "123".
            if (market.getSell_price() != null && market.getSell_price().size() > 0) {
                if (market.getSell_amount() != null && market.getSell_amount().size() > 0) {
                    // Sell rows are added from index 4 down to 0, and buy rows below from 0 up to
                    // 4, so index 0 of both lists sits where the two lists meet.
                    sellGears.add(createGearItem("卖5", market.getSell_price().get(4), String.valueOf(Integer.parseInt(market.getSell_amount().get(4)) / 100)));
                    sellGears.add(createGearItem("卖4", market.getSell_price().get(3), String.valueOf(Integer.parseInt(market.getSell_amount().get(3)) / 100)));
                    sellGears.add(createGearItem("卖3", market.getSell_price().get(2), String.valueOf(Integer.parseInt(market.getSell_amount().get(2)) / 100)));
                    sellGears.add(createGearItem("卖2", market.getSell_price().get(1), String.valueOf(Integer.parseInt(market.getSell_amount().get(1)) / 100)));
                    sellGears.add(createGearItem("卖1", market.getSell_price().get(0), String.valueOf(Integer.parseInt(market.getSell_amount().get(0)) / 100)));
                }
            }
            // A height of zero means the list has not been measured yet, and setData takes the
            // height, so the data goes through a layout listener instead.
            if (sellListView.getHeight() == 0) {
                sellListView.getViewTreeObserver().addOnGlobalLayoutListener(new WudangLayoutListener(this, referencePrice));
            } else {
                sellAdapter.setData(sellGears, referencePrice, sellListView.getHeight());
            }
            buyGears = new ArrayList<>();
            if (market.getBuy_price() != null && market.getBuy_price().size() > 0) {
                if (market.getBuy_amount() != null && market.getBuy_amount().size() > 0) {
                    buyGears.add(createGearItem("买1", market.getBuy_price().get(0), String.valueOf(Integer.parseInt(market.getBuy_amount().get(0)) / 100)));
                    buyGears.add(createGearItem("买2", market.getBuy_price().get(1), String.valueOf(Integer.parseInt(market.getBuy_amount().get(1)) / 100)));
                    buyGears.add(createGearItem("买3", market.getBuy_price().get(2), String.valueOf(Integer.parseInt(market.getBuy_amount().get(2)) / 100)));
                    buyGears.add(createGearItem("买4", market.getBuy_price().get(3), String.valueOf(Integer.parseInt(market.getBuy_amount().get(3)) / 100)));
                    buyGears.add(createGearItem("买5", market.getBuy_price().get(4), String.valueOf(Integer.parseInt(market.getBuy_amount().get(4)) / 100)));
                }
            }
            if (buyListView.getHeight() == 0)
                buyListView.getViewTreeObserver().addOnGlobalLayoutListener(new ChartLayoutListener(this, referencePrice));
            else {
                buyAdapter.setData(buyGears, referencePrice, buyListView.getHeight());
            }
        }
    }

    public NineGearItem createGearItem(String name, String p, String v) {
        NineGearItem item = new NineGearItem();
        item.setName(name);
        item.setP(p);
        item.setV(v);
        return item;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
