/*
 * Handles a tap on one row of the dingpan message list, and the adapter's current mode decides
 * what the tap does. Outside edit mode it builds a one-entry watch list for the row's stock, saves
 * it through StockStore and opens StockActivity at index 0, but only if AccountUtil's login check
 * passes. In edit mode it toggles the row's selection, keeping the bean's flag, the checkbox and
 * the host activity's messages list in step. The listener reads adapter.editMode at click time,
 * not at bind time.
 */
package com.norralix.app.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.norralix.app.activity.StockActivity;
import com.norralix.app.model.FavorStock;
import com.norralix.app.model.WatchList;
import com.norralix.app.mvp.View.ViewImpl.MessageDetailActivityImp;
import com.norralix.app.network.mode.response.RepsonseDingpanMessage;
import com.norralix.app.storage.StockStore;
import com.norralix.app.util.AccountUtil;
import com.norralix.app.util.TextUtil;

import java.util.ArrayList;

class DingpanMessageClickListener implements View.OnClickListener {
    final DingpanMessageAdapter adapter;
    final RepsonseDingpanMessage.DataBeanX item;
    final DingpanMessageAdapter.DingpanViewHolder holder;

    DingpanMessageClickListener(DingpanMessageAdapter dingpanMessageAdapter,
            RepsonseDingpanMessage.DataBeanX datax, DingpanMessageAdapter.DingpanViewHolder holder1) {
        this.adapter = dingpanMessageAdapter;
        this.item = datax;
        this.holder = holder1;
    }

    @Override
    public void onClick(View view) {
        if (!this.adapter.editMode) {
            ArrayList<FavorStock> toDetailList = new ArrayList<>();
            FavorStock favorStock = new FavorStock();
            favorStock.setCode(TextUtil.ToNewStockCode(this.item.getData().getStockCode()));
            favorStock.setName(this.item.getData().getStockName());
            favorStock.setFavorStockId(-1);
            favorStock.setStockType(-1);
            favorStock.setStockType(0);
            toDetailList.add(favorStock);
            Bundle bundle = new Bundle();
            bundle.putInt("stockIndex", 0);
            bundle.putString("flag", null);
            WatchList watchList = new WatchList();
            watchList.setToDetailList(toDetailList);
            // The list is saved before the login check so the detail screen can read it from
            // StockStore. The intent itself carries only index 0, which picks the single entry
            // just stored.
            StockStore.saveStockDetail(watchList);
            // The bundle carries the same index 0 and a null flag into the login check.
            // StockActivity is started only when the check returns true.
            if (AccountUtil.checkLoginState(1, bundle)) {
                Intent intent = new Intent(adapter.mContext,
                        StockActivity.class);
                intent.putExtra("stockIndex", 0);
                adapter.mContext.startActivity(intent);
            }
        } else if (this.adapter.mContext instanceof MessageDetailActivityImp) {
            ((MessageDetailActivityImp) this.adapter.mContext)
                    .onSelectionChanged(!this.item.isChecked());
            // The activity gets the new state (the negation of the old flag) before the flag is
            // flipped. For example, an unchecked row reports true, becomes checked, shows a ticked
            // box and is added to messages.
            this.item.setChecked(!this.item.isChecked());
            this.holder.checkBox.setChecked(this.item.isChecked());
            if (this.item.isChecked()) {
                ((MessageDetailActivityImp) this.adapter.mContext).messages
                        .add(this.item);
            } else {
                ((MessageDetailActivityImp) this.adapter.mContext).messages
                        .remove(this.item);
            }
        }

    }
}
