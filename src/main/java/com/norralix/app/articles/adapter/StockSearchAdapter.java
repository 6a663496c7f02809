/*
 * Lists stocks by code and name in an AdapterView and filters them by a typed query. items is the
 * list currently shown. addItems appends to it, and StockFilter matches against a snapshot kept in
 * originalItems, then swaps the result into items. getView reuses rows through a StockViewHolder
 * kept in each row's tag. The constructor also builds a loading dialog and loads the stored
 * favorite list into optionalValues.
 */
package com.norralix.app.articles.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norralix.app.R;
import com.norralix.app.model.StockInfo;
import com.norralix.app.network.mode.response.StockBoardOptionalValue;
import com.norralix.app.storage.StockStore;
import com.norralix.app.util.ToastUtil;
import com.norralix.app.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

public class StockSearchAdapter extends BaseAdapter implements Filterable{
    /**
     * Snapshot of items taken on the first filtering pass. Every later pass filters from it, so
     * widening a query after narrowing it brings earlier rows back.
     */
    private ArrayList<StockInfo> originalItems;
    private StockFilter filter;
    private Activity activity;
    private LoadingDialog loadingDialog;
    /**
     * Replaced by publishResults after each filter; after an empty query it is the same list
     * object as originalItems.
     */
    public ArrayList<StockInfo> items;
    private List<StockBoardOptionalValue> optionalValues;

    public StockSearchAdapter(Activity activity)
    {
        this.activity = activity;
        this.loadingDialog = new LoadingDialog(this.activity, R.style.FullHeightDialog);
        this.items = new ArrayList();
        this.optionalValues = new ArrayList();
        // A null favorite list keeps the empty list created just above.
        List favoriteList = StockStore.getFavoriteList();
        if (null != favoriteList)
            this.optionalValues = favoriteList;
    }

    public void addItems(List<StockInfo> stocks)
    {
        // A null argument is ignored and triggers no refresh.
        if (stocks != null)
        {
            this.items.addAll(stocks);
            notifyDataSetChanged();
        }
    }

    public int getCount()
    {
        return this.items == null ? 0 : this.items.size();
    }

    public Object getItem(int position)
    {
        return this.items.get(position);
    }

    public long getItemId(int position)
    {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent)
    {
        Object holder;
        // A recycled row already carries its holder in its tag, so the view lookups run only when
        // a row is first inflated.
        if (convertView == null)
        {
            convertView = View.inflate(this.activity, R.layout.activity_comment_search_stock_item, null);
            holder = new StockViewHolder();
            ((StockViewHolder)holder).container = ((RelativeLayout)convertView.findViewById(R.id.rl_search_item));
            ((StockViewHolder)holder).codeView = ((TextView)convertView.findViewById(R.id.search_item_stock_code));
            ((StockViewHolder)holder).nameView = ((TextView)convertView.findViewById(R.id.search_item_stock_name));
            convertView.setTag(holder);
        }
        else
        {
            holder = convertView.getTag();
        }
        StockInfo stockItem = (StockInfo)getItem(position);
        String code = stockItem.getStockCode();
        String name = stockItem.getStockName();
        ((StockViewHolder)holder).codeView.setText(code);
        ((StockViewHolder)holder).nameView.setText(name);
        return convertView;
    }


    public Filter getFilter()
    {
        // One filter is created lazily and reused for every query.
        if (this.filter == null)
            this.filter = new StockFilter();
        return this.filter;
    }

    class StockViewHolder
    {
        RelativeLayout container;
        TextView codeView;
        TextView nameView;

        StockViewHolder()
        {
        }
    }

    private class StockFilter extends Filter
    {
        protected Filter.FilterResults performFiltering(CharSequence constraint)
        {
            Filter.FilterResults filterResults = new Filter.FilterResults();
            int size;
            String code;
            String name;
            // performFiltering runs on the Filter's worker thread; the snapshot is built here on
            // first use.
            if (originalItems == null)
                originalItems = new ArrayList(items);
            // An empty or null query returns the full snapshot.
            if (TextUtils.isEmpty(constraint))
            {
                filterResults.values = originalItems;
                filterResults.count = originalItems.size();
            }
            else{
                // Example: typing "PA" becomes "pa". A stock matches if its code or pinyin starts
                // with "pa", or if its space-stripped name contains "pa" or "PA".
                String query = constraint.toString().toLowerCase();
                size = originalItems.size();
                ArrayList stockInfos = new ArrayList(size);
                // 按代码前缀、拼音前缀或名称包含匹配
                for (int i = 0; i < size; i++)
                {
                    StockInfo stockInfo=originalItems.get(i);
                    code = stockInfo.getStockCode();
                    name = stockInfo.getStockName().replace(" ", "");
                    String pinyin = stockInfo.getStockPinyin();
                    // The branches are exclusive, so each stock is added at most once.
                    if (!TextUtils.isEmpty(code) && code.startsWith(query)) {
                        stockInfos.add(stockInfo);
                    } else if (!TextUtils.isEmpty(pinyin) && pinyin.startsWith(query.toLowerCase())) {
                        stockInfos.add(stockInfo);
                    } else if (!TextUtils.isEmpty(name)) {
                        // Because query is already lower case, a name matches only if it contains
                        // the query in all lower or all upper case; a mixed-case fragment does not
                        // match.
                        if (!name.contains(query.toLowerCase())) {
                            if (name.contains(query.toUpperCase())) {
                                stockInfos.add(stockInfo);
                            }
                        } else {
                            stockInfos.add(stockInfo);
                        }
                    }
                }
                filterResults.values = stockInfos;
                filterResults.count = stockInfos.size();
                if (stockInfos.size()==0)
                {
                    // A toast reports the empty result, and the empty list is still published.
                    ToastUtil.tostCenter("未找到该股票", 1000);
                }
            }
            return filterResults;
        }

        protected void publishResults(CharSequence constraint, Filter.FilterResults results)
        {
            items = ((ArrayList)results.values);
            // A non-empty result redraws the rows; an empty one invalidates the data set.
            if (results.count > 0)
                notifyDataSetChanged();
            else
                notifyDataSetInvalidated();
        }
    }
}
