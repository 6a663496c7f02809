/*
 * Feeds an endless-looking carousel of board stocks: the item count is fixed at Integer.MAX_VALUE
 * and each position is folded back onto the list by modulo, so scrolling wraps around. Each card
 * shows the board type, the percent gain, a trimmed update time and the stock name with its code.
 * Its listeners open the board history page or, through openPortfolioDetail, the stock's detail
 * page. A null or empty list turns every position into a no-data card.
 */
package com.norralix.app.home.luckNumber;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norralix.app.R;
import com.norralix.app.activity.PortfolioDetailActivity;
import com.norralix.app.base.BaseApplication;
import com.norralix.app.model.FavorStock;
import com.norralix.app.model.WatchList;
import com.norralix.app.network.mode.response.StockBoardValue;
import com.norralix.app.storage.StockStore;
import com.norralix.app.util.TextUtil;

import java.util.ArrayList;

/**
 * 滚动牛股列表
 */
public class RollRoseAdapter extends RecyclerView.Adapter<RollRoseAdapter.RollRoseViewHolder> {
    Context context;
    /**
     * May be null, so onBindViewHolder checks for null and empty before taking its size.
     */
    ArrayList<StockBoardValue> stockList;

    public RollRoseAdapter(Context context, @Nullable ArrayList<StockBoardValue> data) {
        this.stockList = data;
        this.context = context;
    }

    @Override
    public RollRoseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates without a parent, so layout params on the item's XML root are not applied.
        return new RollRoseViewHolder(View.inflate(context, R.layout.recycler_view_roll_rose_item, null));
    }

    @Override
    public void onBindViewHolder(RollRoseViewHolder holder, int position) {
        // Checked first because the modulo below would divide by zero on an empty list; with
        // Integer.MAX_VALUE items, every position then shows the placeholder.
        if (stockList == null || stockList.size() == 0) {
            holder.mainLayout.setVisibility(View.GONE);
            holder.noDataView.setVisibility(View.VISIBLE);
            holder.noDataView.setText("暂无涨幅数据");
            return;
        }
        // Wraps the position around the list: with 3 stocks, position 7 maps to index 1.
        final StockBoardValue st = stockList.get(position % stockList.size());

        holder.mainLayout.setVisibility(View.VISIBLE);
        holder.mainLayout.setOnClickListener(new RollRoseDetailClickListener(this, st));
        holder.noDataView.setVisibility(View.GONE);
        String titleType;
        // Only the two named type codes get their own titles; any other type, null excepted, gets
        // the last one.
        if (st.getType().equals("THREESTEPS")) {
            titleType = "实时榜";
        }else if (st.getType().equals("GOLDEN8")) {
            titleType = "早盘榜";
        } else {
            titleType = "午盘榜";
        }
        holder.titleView.setText("入选" + titleType);
        holder.maxRoseView.setText(Html.fromHtml("涨幅 "
                + "<font color=\"#ea5757\">+"
                + TextUtil.get2decimal(String.valueOf(st.getData_percent_profit())) + "%</font>"));

        // Expects update_time to have at least five characters and drops exactly the first five.
        holder.dateView.setText(st.getUpdate_time().substring(5, st.getUpdate_time().length()));
        // Shows only the part of the code before its first dot, so "ABC.XY" becomes "ABC".
        holder.stockView.setText(st.getStock_name() + "(" + st.getStock_code().split("\\.")[0] + ")");
        // The tag carries the raw position; the stock listener applies the modulo again against
        // the list as it is at click time.
        holder.stockView.setTag(position);
        holder.stockView.setOnClickListener(new RollRoseStockClickListener(this, st));
    }

    /** Opens the given stock in portfolio detail. */
    final void openPortfolioDetail(StockBoardValue board) {
        String stockName = board.getStock_name();
        String code = TextUtil.ToNewStockCode(board.getStock_code());
        // Builds a one-entry list and saves it before starting the activity; stockIndex 0 points
        // at that single entry.
        ArrayList<FavorStock> stocks = new ArrayList<>();
        FavorStock stock = new FavorStock();
        stock.setName(stockName);
        stock.setCode(code);
        // Type is 1 when the converted code is in the application's market code set, otherwise 0.
        if (BaseApplication.marketStockCodes.contains(code)) {
            stock.setStockType(1);
        } else {
            stock.setStockType(0);
        }
        stocks.add(stock);
        WatchList watchList = new WatchList();
        watchList.setToDetailList(stocks);
        StockStore.saveStockDetail(watchList);
        Intent intent = new Intent(context, PortfolioDetailActivity.class);
        intent.putExtra("stockIndex", 0);
        context.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        return Integer.MAX_VALUE;
    }

    class RollRoseViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        TextView maxRoseView;
        TextView dateView;
        TextView stockView;
        LinearLayout mainLayout;
        TextView noDataView;

        public RollRoseViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.tv_selectedtype);
            maxRoseView = (TextView) itemView.findViewById(R.id.tv_maxrose);
            dateView = (TextView) itemView.findViewById(R.id.tv_date);
            stockView = (TextView) itemView.findViewById(R.id.tv_stock);
            noDataView = (TextView) itemView.findViewById(R.id.tv_no_data);
            mainLayout = (LinearLayout) itemView.findViewById(R.id.lly_main);
        }
    }
}
