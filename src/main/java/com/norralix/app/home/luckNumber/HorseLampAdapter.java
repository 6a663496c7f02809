/*
 * Feeds an endlessly long list of notice rows to AutoPollRecyclerView from a list of HorseLamp
 * records, wrapping positions with a modulo so the same few records repeat. In every mode a row
 * click opens the board through BroadClickListener. Mode 0 shows lottery-win rows ("中签") with
 * plain name and stock text. Any other mode shows limit-up rows ("涨停") whose name and stock fields
 * get their own click listeners. A null or empty list turns every row into one empty message for
 * the mode, and openStock saves a one-stock watch list and opens the detail screen on it.
 */
package com.norralix.app.home.luckNumber;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norralix.app.R;
import com.norralix.app.activity.PortfolioDetailActivity;
import com.norralix.app.base.BaseApplication;
import com.norralix.app.model.FavorStock;
import com.norralix.app.model.WatchList;
import com.norralix.app.network.mode.response.ResponseHorseLamp;
import com.norralix.app.storage.StockStore;
import com.norralix.app.storage.StorageManager;
import com.norralix.app.util.TextUtil;
import com.norralix.app.util.TimeUtil;

import java.util.ArrayList;
import java.util.List;

public class HorseLampAdapter extends RecyclerView.Adapter {

    /**
     * Held by reference, not copied, and may be null; the fragments pass their own list and build
     * a new adapter when it changes.
     */
    List<ResponseHorseLamp.HorseLamp> lamps;
    Context context;

    public HorseLampAdapter(Context context, @Nullable List<ResponseHorseLamp.HorseLamp> horseLamps, int mode) {
        this.lamps = horseLamps;
        this.context = context;
        this.mode = mode;
    }

    /**
     * 0 selects lottery-win rows and any other value selects limit-up rows; bindItem, buildMessage
     * and BroadClickListener read it.
     */
    int mode = 0;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createItemView(viewGroup, i);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindItem(((HorseLampViewHolder) viewHolder), i);
    }

    class HorseLampViewHolder extends RecyclerView.ViewHolder {

        TextView mobileText;
        TextView emptyText;
        TextView dateText;
        TextView rightText;
        TextView stockText;
        LinearLayout mainLayout;


        public HorseLampViewHolder(View itemView) {
            super(itemView);
            mobileText = (TextView) itemView.findViewById(R.id.tv_mobile);
            dateText = (TextView) itemView.findViewById(R.id.tv_date);
            stockText = (TextView) itemView.findViewById(R.id.tv_stock);
            rightText = (TextView) itemView.findViewById(R.id.tvRight);
            emptyText = (TextView) itemView.findViewById(R.id.tv_no_data);
            mainLayout = (LinearLayout) itemView.findViewById(R.id.lly_main);
        }
    }

    public HorseLampViewHolder createItemView(ViewGroup viewGroup, int i) {
        // Inflated with a null parent, so layout_* attributes on the item's root element are not
        // applied.
        return new HorseLampViewHolder(View.inflate(context, R.layout.recycler_view_roll_item, null));
    }

    public void bindItem(final HorseLampViewHolder vh, final int i) {

        // Null or empty data hides the row content and shows the empty text for the mode; since
        // getItemCount never returns 0, every position shows this message.
        if ((lamps == null) || (lamps.size() == 0)) {
            vh.mainLayout.setVisibility(View.GONE);
            vh.emptyText.setVisibility(View.VISIBLE);

            if (mode == 0) {
                vh.emptyText.setText("暂无中签通知");
            } else {
                vh.emptyText.setText("暂无涨停通知");
            }
            return;
        }

        vh.mainLayout.setVisibility(View.VISIBLE);
        // A new listener is created on each bind; it reads mode from this adapter when clicked.
        vh.mainLayout.setOnClickListener(new BroadClickListener(this));

        vh.emptyText.setVisibility(View.GONE);

        // Wraps the unbounded position onto the data: with 3 records, position 7 gives 7 % 3 = 1,
        // the second record.
        ResponseHorseLamp.HorseLamp lamp = lamps.get(i % lamps.size());

        vh.mobileText.setText(lamp.getNickName());
        // The raw adapter position, not the wrapped index, is kept as the tag.
        vh.mobileText.setTag(i);
        if (mode == 1) {
            vh.mobileText.setOnClickListener(new HorseLampUserClickListener(this));
        }

        // Keeps only the part of the code before the first dot, so "123456.XX" is shown as
        // "Name(123456)".
        vh.stockText.setText(lamp.getName() + "(" + lamp.getCode().split("\\.")[0] + ")");
        vh.stockText.setTag(i);

        if (mode == 0) {
            // Mode 0 rows give both text fields a transparent background and set no click
            // listeners on them.
            vh.stockText.setBackgroundResource(R.color.transparent);
            vh.mobileText.setBackgroundResource(R.color.transparent);

            // Mode 0 formats the date with PATTERN3 and other modes with PATTERN1.
            vh.dateText.setText(TimeUtil.formatStr(lamp.getDate(), TimeUtil.PATTERN3));
            vh.rightText.setText("中签");
        } else {
            vh.stockText.setOnClickListener(new HorseLampItemClickListener(this));

            vh.dateText.setText(TimeUtil.formatStr(lamp.getDate(), TimeUtil.PATTERN1));
            vh.rightText.setText("涨停");
        }

    }

    @Override
    public int getItemCount() {
        // Effectively unbounded, so auto polling can keep stepping forward; bindItem maps each
        // position back onto the data with a modulo.
        return Integer.MAX_VALUE;
    }

    /**
     * Builds one line of "恭喜", mobile, date, name and short code, choosing the date pattern by
     * mode as bindItem does.
     */
    private String buildMessage(ResponseHorseLamp.HorseLamp lamp) {
        String message = "";
        if (mode == 0) {
            message = "恭喜" + lamp.getMobile() + "   " + TimeUtil.formatStr(lamp.getDate(), TimeUtil.PATTERN3) + "   " + lamp.getName() + " " + lamp.getCode().split("\\.")[0];
        } else {
            message = "恭喜" + lamp.getMobile() + "   " + TimeUtil.formatStr(lamp.getDate(), TimeUtil.PATTERN1) + "   " + lamp.getName() + " " + lamp.getCode().split("\\.")[0];
        }
        return message;
    }

    final void openStock(ResponseHorseLamp.HorseLamp lamp){
        String name = lamp.getName();
        String code = lamp.getCode();

        // Recorded as code_name under the limit-up stock key before navigation.
        StorageManager.getInstance().trackClickInfo("sy_ztgp", code + "_" + name);
        String stockCode = TextUtil.ToNewStockCode(code);

        ArrayList<FavorStock> toDetailStocks = new ArrayList<>();
        FavorStock favorStock = new FavorStock();
        favorStock.setName(name);
        favorStock.setCode(stockCode);
        // Stock type 1 when the converted code is in BaseApplication.marketStockCodes, otherwise
        // 0.
        if (BaseApplication.marketStockCodes.contains(stockCode)) {
            favorStock.setStockType(1);
        } else {
            favorStock.setStockType(0);
        }

        toDetailStocks.add(favorStock);

        WatchList toDetailWatchList = new WatchList();
        toDetailWatchList.setToDetailList(toDetailStocks);
        // Saved before the activity starts; the stockIndex extra of 0 is the position of the only
        // stock in this list.
        StockStore.saveStockDetail(toDetailWatchList);

        Intent intent = new Intent(context, PortfolioDetailActivity.class);
        intent.putExtra("stockIndex", 0);
        context.startActivity(intent);

    }

}
