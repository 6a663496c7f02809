/*
 * Binds ResponseMessageIndex.IndexBean rows into a BaseQuickAdapter list and adds an edit mode in
 * which rows can be checked for a bulk action in MessageDetailActivityImp. Each bind attaches
 * three listeners that share the adapter, the bean and the holder. The checkbox and delete-layout
 * listeners toggle selection, while the look-layout listener either opens the message or toggles
 * selection, depending on editMode. Selection lives in two places that must agree: each bean's
 * checked flag and the host activity's messages list. setAllChecked and the listeners update both.
 * jumpToDetail routes by messageType, so a caller sets that field first.
 */
package com.norralix.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norralix.app.R;
import com.norralix.app.activity.MarKetActivity;
import com.norralix.app.activity.StockActivity;
import com.norralix.app.board.popularity.StockBoardDetailActivity;
import com.norralix.app.model.FavorStock;
import com.norralix.app.model.WatchList;
import com.norralix.app.mvp.View.ViewImpl.MessageDetailActivityImp;
import com.norralix.app.network.mode.response.ResponseMessageIndex;
import com.norralix.app.network.service.UserApiService;
import com.norralix.app.storage.StockStore;
import com.norralix.app.storage.StorageManager;
import com.norralix.app.util.TextUtil;
import com.norralix.app.util.TimeUtil;

import java.util.ArrayList;
import java.util.List;

public class MessageIndexAdapter extends BaseQuickAdapter<ResponseMessageIndex.IndexBean, MessageIndexAdapter.MessageIndexViewHolder> {

    UserApiService userApiService;
    /**
     * Set by MessageIndexItemListener just before each jumpToDetail call. "morning" and "noon"
     * open the board detail, and any other value is used as the stock code itself.
     */
    String messageType;
    protected boolean editMode = false;
    private String stockName;
    /**
     * These private values are read only in the default branch of jumpToDetail. stockType becomes
     * the FavorStock id and marketType its favor type.
     */
    private int stockType = -1;
    private int marketType = -1;
    private int jumpType = 0;//1代表大盘  0代表股票

    /**
     * Sets every bean's flag, then adds all of mData to the host's messages list or removes all of
     * it, and redraws. The unchecked cast means this may only be called while the adapter is
     * hosted by MessageDetailActivityImp.
     */
    public void setAllChecked(boolean checked) {

        for (ResponseMessageIndex.IndexBean bean : this.mData) {
            bean.setChecked(checked);
        }

        if (checked) {
            //全选
            ((MessageDetailActivityImp) mContext).messages.addAll(mData);
        } else {
            //取消全选
            ((MessageDetailActivityImp) mContext).messages.removeAll(mData);
        }

        // Needed because a visible checkbox picks up its bean's state only when bindItem runs
        // again.
        this.notifyDataSetChanged();
    }

    // 是否能选择的
    protected boolean selectable = false;


    public MessageIndexAdapter(int layoutResId) {
        super(layoutResId);
    }


    /**
     * Makes the library build MessageIndexViewHolder instead of a plain BaseViewHolder, so convert
     * receives the typed view fields.
     */
    @Override
    protected MessageIndexViewHolder createBaseViewHolder(View view) {
        return createViewHolder(view);
    }

    protected MessageIndexViewHolder createViewHolder(View view) {
        return new MessageIndexViewHolder(view);
    }

    @Override
    protected void convert(MessageIndexViewHolder helper, ResponseMessageIndex.IndexBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(MessageIndexViewHolder holder, final ResponseMessageIndex.IndexBean item) {
        holder.time.setText(TimeUtil.formatStr1(item.getDate(), TimeUtil.PATTERN6));
        holder.title.setText(item.getTitle());
        // A null content shows as empty text, and any other content is trimmed of surrounding
        // whitespace.
        holder.content.setText(item.getContent() == null ? "" : item.getContent().trim());
        holder.addOnClickListener(R.id.ll_look);
        holder.addOnClickListener(R.id.ivselect);

        // The header time appears only for beans flagged isShow. It shows the date reformatted
        // through TimeUtil.formatStr2 with PATTERN3 and PATTERN6.
        if (item.isShow()) {
            holder.headTime.setVisibility(View.VISIBLE);
            holder.headTime.setText(TimeUtil.formatStr2(item.getDate(), TimeUtil.PATTERN3, TimeUtil.PATTERN6));
        } else {
            holder.headTime.setVisibility(View.GONE);
        }

        // Fresh listeners are created on every bind, so a recycled holder always acts on the bean
        // it currently shows rather than an earlier one.
        holder.checkBox.setOnClickListener(new MessageIndexCheckListener(this, item, holder));

        holder.deleteLayout.setOnClickListener(new MessageIndexSelectListener(this, item, holder));

        if (this.editMode) {
            holder.checkBox.setVisibility(View.VISIBLE);
        } else {
            holder.checkBox.setVisibility(View.GONE);
        }

        // The check state is set from the bean on every bind, so a recycled row never keeps the
        // previous row's tick.
        holder.checkBox.setChecked(item.isChecked());
        holder.lookLayout.setOnClickListener(new MessageIndexItemListener(this, item, holder));
    }


    /**
     * The refresh reruns bindItem for bound rows so their checkboxes appear. The listeners pick up
     * the new mode on their next click.
     */
    public void enterEditMode() {
        editMode = true;
        notifyDataSetChanged();
    }

    public void exitEditMode() {
        editMode = false;
        notifyDataSetChanged();
    }

    // Lets the click listeners in this package reach the adapter's context.
    Context getHostContext() {
        return mContext;
    }

    /**
     * Looks up each child view once when a row is created, so bindItem can set text and listeners
     * without searching the view tree.
     */
    static class MessageIndexViewHolder extends BaseViewHolder {
        CheckBox checkBox;
        TextView title;
        TextView time;
        TextView content;
        TextView link;
        LinearLayout lookLayout;
        TextView headTime;
        LinearLayout titleLayout;
        LinearLayout deleteLayout;

        public MessageIndexViewHolder(View itemView) {
            super(itemView);
            checkBox = (CheckBox) itemView.findViewById(R.id.ivselect);
            title = (TextView) itemView.findViewById(R.id.tv_message_detail_title);
            time = (TextView) itemView.findViewById(R.id.message_detail_time);
            content = (TextView) itemView.findViewById(R.id.tv_message_detail_content);
            link = (TextView) itemView.findViewById(R.id.tv_link);
            lookLayout = (LinearLayout) itemView.findViewById(R.id.ll_look);
            headTime = (TextView) itemView.findViewById(R.id.tv_head_time);
            titleLayout = (LinearLayout) itemView.findViewById(R.id.ll_title);
            deleteLayout = (LinearLayout) itemView.findViewById(R.id.ll_del_layout);
        }
    }


    /**
     * "morning" and "noon" open StockBoardDetailActivity with the given code. Any other
     * messageType is turned into a one-entry watch list saved to StockStore, and jumpType then
     * opens StockActivity (0) or MarKetActivity (1). The code parameter is not used in that
     * branch, and any other jumpType saves the list but opens nothing.
     */
    void jumpToDetail(String code) {
        switch (messageType) {
            case "morning"://早盘信息
                StockBoardDetailActivity.start(mContext, "morning", code);
                break;
            case "noon"://午盘信息
                StockBoardDetailActivity.start(mContext, "noon", code);
                break;
            default://其他
                ArrayList<FavorStock> toDetailList = new ArrayList<>();
                FavorStock favorStock = new FavorStock();
                favorStock.setName(stockName);
                favorStock.setCode(TextUtil.ToNewStockCode(messageType));
                favorStock.setFavorStockId(stockType);
                favorStock.setFavorStockType(marketType);
                toDetailList.add(favorStock);
                WatchList watchList = new WatchList();
                watchList.setToDetailList(toDetailList);
                StockStore.saveStockDetail(watchList);
                if (jumpType == 0) {
                    // The click is tracked with the code and name joined by an underscore. For
                    // example, code 600000 and name ABC give "600000_ABC".
                    StorageManager.getInstance().trackClickParts("stock", "来源", "消息中心", "stockcode_name", watchList.getToDetailList().get(0).getCode() + "_"
                            + watchList.getToDetailList().get(0).getName());
                    Intent mintent = new Intent(mContext, StockActivity.class);
                    mintent.putExtra("stockIndex", 0);
                    mintent.putExtra("stockFrom", "message");
                    mContext.startActivity(mintent);
                } else if (jumpType == 1) {
                    Intent intent = new Intent(mContext, MarKetActivity.class);
                    intent.putExtra("marketindex", 0);
                    intent.putExtra("maketFrom", "message");
                    // In the market branch the same tracking values are logged, but after the
                    // activity is started rather than before.
                    mContext.startActivity(intent);
                    StorageManager.getInstance().trackClickParts("stock", "来源", "消息中心", "stockcode_name", watchList.getToDetailList().get(0).getCode() + "_"
                            + watchList.getToDetailList().get(0).getName());
                }
                break;
        }
    }
}
