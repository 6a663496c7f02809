/*
 * Backs the stock search dropdown: a list adapter over StockInfo rows, with a Filter that narrows
 * a snapshot of all stocks by code, pinyin prefix or name. Each row shows the short code (the text
 * before the first dot) and the name. It also has a star button wired to StareClickListener2 and
 * an add button wired to AddFavoriteClickListener. Both buttons get their state from
 * optionalValues, the favorite list read from StockStore. Row taps go through
 * StockResultClickListener. addStocks must fill displayList before the first filtering, because
 * the filter copies displayList once into allStocks and filters that copy from then on.
 */
package com.norralix.app.search;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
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
import com.norralix.app.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class SearchAdapter extends BaseAdapter implements Filterable{

    Activity activity;
    private StockFilter stockFilter;
    /**
     * Filled once from displayList on the first filter pass and after that only filtered. An empty
     * query publishes this very list object as displayList.
     */
    private ArrayList<StockInfo> allStocks;
    /**
     * Holds the rows currently shown. publishResults replaces it as a whole.
     */
    public ArrayList<StockInfo> displayList;
    /**
     * Holds the favorites used by isOptional and isFavor. It stays an empty list when the store
     * returns null.
     */
    List<StockBoardOptionalValue> optionalValues;
    /**
     * When true, the star and add buttons are hidden and no row shows a checked star.
     */
    boolean isEditMode;

    public SearchAdapter(Activity activity, boolean isEditMode) {
        this.activity = activity;
        this.isEditMode = isEditMode;
        displayList = new ArrayList<StockInfo>();
        optionalValues = new ArrayList<StockBoardOptionalValue>();
        final List<StockBoardOptionalValue> favoriteList = StockStore.getFavoriteList();
        if (favoriteList != null) {
            optionalValues = favoriteList;
        }
    }

    /**
     * Appends without checking for duplicates. A null list is ignored.
     */
    public void addStocks(List<StockInfo> stocks) {
        if (stocks != null) {
            displayList.addAll(stocks);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return null == displayList ? 0 : displayList.size();
    }

    @Override
    public Object getItem(int position) {
        return displayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Reuses inflated rows through the ViewHolder2 tag. Every call resets visibility, icons and
     * listeners, because a recycled row still holds the previous stock's state.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder2 viewHolder;
        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.list_item_search, null);
            viewHolder = new ViewHolder2();
            viewHolder.rowLayout = (LinearLayout) convertView.findViewById(R.id.rl_search_item);
            viewHolder.codeText = (TextView) convertView.findViewById(R.id.search_item_stock_code);
            viewHolder.nameText = (TextView) convertView.findViewById(R.id.search_item_stock_name);
            viewHolder.stareIcon = (ImageView) convertView.findViewById(R.id.search_item_stock_stare);
            viewHolder.addIcon = (ImageView) convertView.findViewById(R.id.search_item_stock_add);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder2) convertView.getTag();
        }
        //编辑自选编辑模式下隐藏加星收藏按钮。
        if(isEditMode){
            ((View) viewHolder.addIcon.getParent()).setVisibility(View.INVISIBLE);
            ((View) viewHolder.stareIcon.getParent()).setVisibility(View.INVISIBLE);
        }else{
            ((View) viewHolder.addIcon.getParent()).setVisibility(View.VISIBLE);
            ((View) viewHolder.stareIcon.getParent()).setVisibility(View.VISIBLE);
        }

        // Code and name must be non-null, since split and equals are called on them directly.
        StockInfo stockInfo = (StockInfo) getItem(position);
        String code = stockInfo.getStockCode();
        String name = stockInfo.getStockName();
        // Only the text before the first dot is shown. For example, a stored code "600000.SH"
        // displays as 600000.
        viewHolder.codeText.setText(code.split("\\.")[0]);
        if(name.equals("")){
            viewHolder.nameText.setVisibility(View.GONE);
        }else{
            viewHolder.nameText.setVisibility(View.VISIBLE);
        }
        viewHolder.nameText.setText(name);
        bindAddButton(viewHolder.addIcon, code, name);
        // Edit mode forces the unchecked star even for a favorite.
        if (isFavor(code) && !isEditMode) {
            viewHolder.stareIcon.setSelected(true);
            viewHolder.stareIcon.setImageResource(R.drawable.icon_stare_checked);
        } else {
            viewHolder.stareIcon.setSelected(false);
            viewHolder.stareIcon.setImageResource(R.drawable.icon_stare_unchecked);
        }
        // New listeners are attached on every bind so a recycled row acts on the stock it now
        // shows.
        viewHolder.stareIcon.setOnClickListener(new StareClickListener2(this,stockInfo,code,name));
        viewHolder.rowLayout.setOnClickListener(new StockResultClickListener(this,stockInfo,code));
        return convertView;
    }


    /**
     * Hands the short code and the name back to the caller as a stock result, then closes the
     * activity.
     */
    void finishWithStock(StockInfo stockInfo) {
        Intent intent = new Intent();
        String code = stockInfo.getStockCode().split("\\.")[0];
        String name = stockInfo.getStockName();
        intent.putExtra("stock_code", code);
        intent.putExtra("stock_name", name);
        activity.setResult(CommentEditActivity.RESULT_SEARCH_STOCK, intent);
        activity.finish();
    }
    /**
     * Builds the detail watch list from every stock in StockStore, not just the displayed rows.
     * Codes found in BaseApplication.marketStockCodes get stock type 1. If the login check passes,
     * it opens PortfolioDetailActivity at the position whose full code equals stockCode.
     */
    public void openDetail(String stockCode) {
        // SearchActivity uses this adapter too: only SearchActivity1 hides its keyboard here.
        if (activity instanceof SearchActivity1) {
            ((SearchActivity1) activity).hideKeyboard();
        }
        ArrayList<FavorStock> favorStocks = new ArrayList<FavorStock>();
        // Refreshes optionalValues so later isOptional and isFavor calls see the current
        // favorites.
        final List<StockBoardOptionalValue> favoriteList = StockStore.getFavoriteList();
        if (favoriteList != null) {
            optionalValues = favoriteList;
        }
        List<StockInfo> stocks = StockStore.getAllStocks();
        int index = 0;
        for (int i = 0; i < stocks.size(); i++) {
            FavorStock favorStock = new FavorStock();
            StockInfo info = stocks.get(i);
            favorStock.setName(info.getStockName());
            favorStock.setCode(info.getStockCode());
            if (BaseApplication.marketStockCodes.contains(info.getStockCode())) {
                favorStock.setStockType(1);
            } else {
                favorStock.setStockType(0);
            }
            // Every entry is marked as not a favorite (-1), whatever optionalValues holds.
            favorStock.setFavorStockId(-1);
            favorStock.setFavorStockType(-1);
            favorStocks.add(favorStock);
            // This needs the full stored code, suffix included. If nothing matches, index stays 0.
            if (stockCode.equals(info.getStockCode())) {
                index = i;
            }
        }
        WatchList watchList = new WatchList();
        watchList.setToDetailList(favorStocks);
        StockStore.saveStockDetail(watchList);
        Bundle bundle = new Bundle();
        bundle.putInt("stockIndex", index);
        bundle.putString("flag", null);
        // The search activity finishes only when the detail screen is opened.
        if (AccountUtil.checkLoginState(1, bundle)) {
            Intent detailIntent = new Intent(activity, PortfolioDetailActivity.class);
            detailIntent.putExtra("stockIndex", index);
            activity.startActivity(detailIntent);
            activity.finish();
        }
    }

    /**
     * A stock already in the favorites shows the added icon and is not clickable. The listener is
     * still attached on every bind, so a recycled button always refers to the current stock.
     */
    private void bindAddButton(ImageView addButton, final String stockCode, final String stockName) {
        if (isOptional(stockCode)) {
            addButton.setImageResource(R.drawable.tianjiashang);
            addButton.setClickable(false);
        } else {
            addButton.setImageResource(R.drawable.tianjia);
            addButton.setClickable(true);
        }
        addButton.setOnClickListener(new AddFavoriteClickListener(this,stockCode,addButton,stockName));
    }

    /**
     * Scans optionalValues for an exact code match. Unlike isFavor, it ignores the favor flag.
     */
    final boolean isOptional(String stockCode) {
        boolean exist = false;
        for (int k = 0; k < optionalValues.size(); k++) {
            StockBoardOptionalValue optionalValue = optionalValues.get(k);
            String code = optionalValue.getStock_code();
            if (stockCode.equals(code)) {
                exist = true;
                break;
            }
        }
        return exist;
    }

    /**
     * Returns true only when an entry has the same code and also has its favor flag set.
     */
    private boolean isFavor(String stockCode) {
        boolean result = false;
        for (int k = 0; k < optionalValues.size(); k++) {
            StockBoardOptionalValue optionalValue = optionalValues.get(k);
            String code = optionalValue.getStock_code();
            if (stockCode.equals(code) && optionalValue.isFavor()) {
                result = true;
                break;
            }
        }
        return result;
    }

    /**
     * Sends a one-item add request. The button is made unclickable before the call so repeat taps
     * do not send it again. AddFavoriteCallback is given the button and the code.
     */
    final void addToFavorite(final ImageView addButton, final String stockCode, String stockName) {
        RequestFavorite request = new RequestFavorite();
        List<ReqFavoriteItem> items = new ArrayList<ReqFavoriteItem>();
        ReqFavoriteItem item = new ReqFavoriteItem();
        item.setStockCode(stockCode);
        item.setStockName(stockName);
        items.add(item);
        request.setStockList(items);
        UserApiService userApiService = ApiClient.getUserService();
        addButton.setClickable(false);
        userApiService.addFavorStock
                (request).enqueue(new AddFavoriteCallback(this,addButton,stockCode));

    }



    @Override
    public Filter getFilter() {
        // The filter is created on first use and reused afterwards.
        if (null == stockFilter) {
            stockFilter = new StockFilter();
        }
        return stockFilter;
    }

    class ViewHolder2 {
        LinearLayout rowLayout;
        TextView codeText, nameText;
        ImageView stareIcon, addIcon;
    }


    private class StockFilter extends Filter {

        /**
         * Android runs this off the main thread, then passes the result to publishResults.
         */
        @Override
        protected FilterResults performFiltering(CharSequence query) {
            FilterResults results = new FilterResults();

            // The first pass takes the snapshot. Later passes filter that same snapshot.
            if (null == allStocks) {
                allStocks = new ArrayList<StockInfo>(displayList);
            }

            // An empty or null query returns the whole snapshot.
            if (TextUtils.isEmpty(query)) {
                ArrayList<StockInfo> list = allStocks;
                results.values = list;
                results.count = list.size();
            } else {

                String srcString = query.toString().trim();

                ArrayList<StockInfo> datas = allStocks;
                int count = datas.size();
                ArrayList<StockInfo> newValues = new ArrayList<StockInfo>();

                for (int i = 0; i < count; i++) {
                    StockInfo value = datas.get(i);
                    String code = value.getStockCode().split("\\.")[0];
                    String oName = value.getStockName();
                    String name = oName.replace(" ", "");
                    String pinyin = value.getStockPinyin();
                    // Matching runs in order. First, a code containing the query matches (e.g.
                    // "60" matches 600000 and 160600). Next, a pinyin starting with the lowercased
                    // query matches. Last, the name with spaces removed must contain the query in
                    // all-lowercase or all-uppercase form; the name itself is not case-folded.
                    if ((!TextUtils.isEmpty(code) && code
                            .startsWith(srcString))
                            || (!TextUtils.isEmpty(code) && code.contains(srcString))) {
                        newValues.add(value);
                    } else if (!TextUtils.isEmpty(pinyin)
                            && pinyin.startsWith(srcString.toLowerCase())) {
                        newValues.add(value);
                    } else if (!TextUtils.isEmpty(name)
                            && (name.contains(srcString.toLowerCase()) || name
                            .contains(srcString.toUpperCase()))) {
                        newValues.add(value);
                    }
                }
                results.values = newValues;
                results.count = newValues.size();
                // A toast is shown when nothing matches. publishResults then invalidates the list.
                if (newValues.size() == 0) {
                    ToastUtil.tostCenter("未找到该股票", 1000);
                }

            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint,
                                      FilterResults results) {

            // After an empty query this is allStocks itself, so the two share one list until the
            // next filter.
            displayList = (ArrayList<StockInfo>) results.values;
            // A zero count calls notifyDataSetInvalidated, which tells the dropdown the data is no
            // longer valid rather than just changed.
            if (results.count > 0) {
                notifyDataSetChanged();
            } else {
                notifyDataSetInvalidated();
            }
        }
    }

}
