/*
 * Backs a ListView of stocks, used by SearchActivity for its history list, with one row per
 * StockInfo. Each row shows the code without its suffix, the name, an add button and a stare
 * button. stocks holds the rows, and optionalStocks holds the favorite list from StockStore, which
 * drives the add button's image and clickability and the stare button's selected state. In select
 * mode both button containers are made invisible and a row tap returns the stock to the caller.
 * Otherwise a tap saves every listed stock as a WatchList and opens the detail screen at the
 * tapped one.
 */
package com.norralix.app.search;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norralix.app.R;
import com.norralix.app.articles.ui.CommentEditActivity;
import com.norralix.app.activity.PortfolioDetailActivity;
import com.norralix.app.base.BaseApplication;
import com.norralix.app.model.FavorStock;
import com.norralix.app.model.StockInfo;
import com.norralix.app.model.WatchList;
import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.request.ReqFavoriteItem;
import com.norralix.app.network.mode.request.RequestFavorite;
import com.norralix.app.network.mode.response.StockBoardOptionalValue;
import com.norralix.app.network.service.UserApiService;
import com.norralix.app.storage.StockStore;
import com.norralix.app.util.AccountUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;

/**
 * 搜索适配器
 */
public class StockSearchAdapter extends BaseAdapter {

    /**
     * This class never sets it to null; it is cleared and refilled in place, so the list instance
     * stays the same.
     */
    public List<StockInfo> stocks;
    List<StockBoardOptionalValue> optionalStocks;
    /**
     * Fixed at construction; it changes both row layout and what a row tap does.
     */
    boolean selectMode = false;
    Activity context;

    public StockSearchAdapter(Activity context, boolean selectMode) {
        this.context = context;
        this.selectMode = selectMode;
        stocks = new ArrayList<>();
        optionalStocks = new ArrayList<>();
    }

    public void updateStocks(List<StockInfo> newStocks) {
        // The favorite snapshot is refreshed before the rows change, so the redraw checks buttons
        // against current favorites. A null result from StockStore keeps the previous snapshot.
        List<StockBoardOptionalValue> favoriteList = StockStore.getFavoriteList();
        if (favoriteList != null) {
            this.optionalStocks = favoriteList;
        }
        if(stocks!=null){
            stocks.clear();
            // newStocks must not be null: addAll would throw after the list had already been
            // cleared.
            stocks.addAll(newStocks);
            notifyDataSetChanged();
        }
    }

    public void clearStocks(){
        if(stocks!=null){
            stocks.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return stocks == null ? 0 : stocks.size();
    }

    @Override
    public Object getItem(int position) {
        return stocks.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids do not follow a stock when the list is refilled.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder2 viewHolder;
        // Rows are recycled: views are looked up once per inflated row and cached in its tag.
        // Everything below is therefore set again on every call, not only when inflating.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.list_item_search, null);
            viewHolder = new ViewHolder2();
            viewHolder.container = (LinearLayout) convertView.findViewById(R.id.rl_search_item);
            //股票代码
            viewHolder.codeView = (TextView) convertView.findViewById(R.id.search_item_stock_code);
            //股票名称
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.search_item_stock_name);
            //自选按钮
            viewHolder.addView = (ImageView) convertView.findViewById(R.id.search_item_stock_add);
            //关注按钮
            viewHolder.stareView = (ImageView) convertView.findViewById(R.id.search_item_stock_stare);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder2) convertView.getTag();
        }

        // The buttons' parents are toggled, hiding their whole containers; INVISIBLE keeps their
        // space, so row layout is the same in both modes.
        if (selectMode) {
            ((View) viewHolder.addView.getParent()).setVisibility(View.INVISIBLE);
            ((View) viewHolder.stareView.getParent()).setVisibility(View.INVISIBLE);
        } else {
            ((View) viewHolder.addView.getParent()).setVisibility(View.VISIBLE);
            ((View) viewHolder.stareView.getParent()).setVisibility(View.VISIBLE);
        }

        StockInfo stock = (StockInfo) getItem(position);
        String stockCode = stock.getStockCode();
        String stockName = stock.getStockName();
        // Splitting on a literal dot keeps the part before the first dot, e.g. "0001.XX" shows as
        // "0001"; a code without a dot is shown whole.
        viewHolder.codeView.setText(stockCode.split("\\.")[0]);
        viewHolder.nameView.setText(stockName);
        bindAddButton(viewHolder.addView, stockCode, stockName);
        bindStareButton(viewHolder.stareView, stockCode, stockName);
        // isFavored needs both a code match and isFavor() true, which is stricter than
        // isStockAdded; in select mode the stare button is always unselected.
        boolean isFavored = isFavored(stockCode);
        if (isFavored && !selectMode) {
            viewHolder.stareView.setSelected(true);
        } else {
            viewHolder.stareView.setSelected(false);
        }
        // A new listener is created on each bind, so a recycled row never keeps the previous
        // stock.
        viewHolder.container.setOnClickListener(new StockItemClickListener(this, stock, stockCode));

        return convertView;
    }

    class ViewHolder2 {
        LinearLayout container;
        TextView codeView, nameView;
        ImageView addView, stareView;
    }

    /**
     * Called from StockItemClickListener in select mode. The hosting activity finishes at once, so
     * the result goes to whatever started it for a result.
     */
    void returnStockResult(StockInfo stock) {
        Intent intent = new Intent();
        intent.putExtra("stock_code", stock.getStockCode().split("\\.")[0]);
        intent.putExtra("stock_name", stock.getStockName());
        // The extra keys equal SearchActivity1.EXTRA_STOCK_CODE and
        // EXTRA_STOCK_NAME, and the code loses its suffix.
        context.setResult(CommentEditActivity.RESULT_SEARCH_STOCK, intent);
        context.finish();
    }

    void openPortfolio(String stockCode) {
        // Every row goes into the watch list, not only the tapped one, so the detail screen
        // receives the full list plus an index into it.
        List<StockInfo> stocks = this.stocks;
        List<FavorStock> favorStocks = new ArrayList<>();
        int selected = 0;
        if (stocks != null && stocks.size() > 0) {
            for (int i = 0; i < stocks.size(); i++) {
                FavorStock stock = new FavorStock();
                StockInfo info = stocks.get(i);
                stock.setName(info.getStockName());
                stock.setCode(info.getStockCode());
                // Codes in BaseApplication.marketStockCodes get stock type 1, and all others get
                // 0.
                if (BaseApplication.marketStockCodes.contains(info.getStockCode())) {
                    stock.setStockType(1);
                } else {
                    stock.setStockType(0);
                }
                favorStocks.add(stock);
                // If no row matches, selected stays 0; if several rows match, the last one wins.
                if (stockCode.equals(info.getStockCode())) {
                    selected = i;
                }
            }
        }
        WatchList watchList = new WatchList();
        watchList.setToDetailList(new ArrayList<>(favorStocks));
        // The watch list is saved before the login check, so it is stored even when login stops
        // the navigation.
        StockStore.saveStockDetail(watchList);

        Bundle bundle = new Bundle();
        bundle.putInt("stockIndex", selected);
        // The same index goes into the login bundle and the intent extra; when the check fails,
        // this method does nothing more.
        if (AccountUtil.checkLoginState(1, bundle)) {
            Intent intent = new Intent(context, PortfolioDetailActivity.class);
            intent.putExtra("stockIndex", selected);
            context.startActivity(intent);
            // The search screen closes once the detail screen has been started.
            context.finish();

        }


    }

    private void bindAddButton(ImageView view, String stockCode, String stockName) {
        boolean stockAdded = isStockAdded(stockCode);
        // A stock already in optionalStocks gets the filled image and is made non-clickable;
        // AddStockClickListener also checks isStockAdded before adding.
        if (stockAdded) {
            view.setImageResource(R.drawable.tianjiashang);
            view.setClickable(false);
        } else {
            view.setImageResource(R.drawable.tianjia);
            view.setClickable(true);
        }
        view.setOnClickListener(new AddStockClickListener(this, stockCode, view, stockName));
    }

    private void bindStareButton(ImageView view, String stockCode, String stockName) {
        view.setOnClickListener(new StareClickListener(this, stockCode, stockName));

    }

    //判断是否加入了自选
    final boolean isStockAdded(String stockCode) {
        boolean added = false;
        // Linear scan using stockCode.equals: a null stockCode throws, while a null stored code
        // simply does not match.
        for (int i = 0; i < optionalStocks.size(); i++) {
            if (stockCode.equals(optionalStocks.get(i).getStock_code())) {
                added = true;
                break;
            }
        }
        return added;
    }

    private boolean isFavored(String stockCode) {
        boolean added = false;
        for (int i = 0; i < optionalStocks.size(); i++) {
            StockBoardOptionalValue value = optionalStocks.get(i);
            if (stockCode.equals(value.getStock_code()) && value.isFavor()) {
                added = true;
                break;
            }
        }
        return added;
    }

    //添加自选
    final void addFavorite(ImageView view, String stockCode, String stockName) {
        // The request carries a single item with code and name, and AddOptionalCallback receives
        // this adapter, the button and the code.
        RequestFavorite addStocks = new RequestFavorite();
        List<ReqFavoriteItem> stockList = new ArrayList<>();
        ReqFavoriteItem item = new ReqFavoriteItem();
        item.setStockCode(stockCode);
        item.setStockName(stockName);
        stockList.add(item);
        addStocks.setStockList(stockList);
        UserApiService userService = ApiClient.getUserService();
        Call<ResponseBody> call = userService.addFavorStock(addStocks);
        call.enqueue(new AddOptionalCallback(this, view, stockCode));
    }


}
