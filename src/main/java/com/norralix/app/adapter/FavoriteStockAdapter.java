/*
 * Binds favourite stocks to rows that show a six-character code, the stock name and a checkbox,
 * and keeps each item's check flag matched to its box. The checked state comes from two sources: a
 * per-item choice the user made by clicking, and the selectAll default for every other item. A
 * check listener, if one is set, receives each click with the row position and the new state.
 */
package com.norralix.app.adapter;

import android.support.annotation.LayoutRes;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import java.util.IdentityHashMap;
import java.util.Map;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norralix.app.R;
import com.norralix.app.mvp.CustomInterface.shopCarCheckInterface;
import com.norralix.app.network.mode.request.ReqFavoriteItem;

/**
 * Favorite stocks, each with a checkbox. selectAll sets every row's checked state when the row is
 * bound, unless the user has ticked or unticked that row since selectAll was last set.
 */
public class FavoriteStockAdapter extends BaseQuickAdapter<ReqFavoriteItem, FavoriteStockAdapter.FavoriteViewHolder> {
    private shopCarCheckInterface checkListener;
    private boolean selectAll = true;
    /**
     * Keyed by object identity rather than equals, so a choice stays with that exact item
     * instance. Items replaced by new objects fall back to selectAll.
     */
    private final Map<ReqFavoriteItem, Boolean> userChecks = new IdentityHashMap<>();

    /**
     * Clearing the recorded clicks makes every row follow the new value. The list is not refreshed
     * here, so rows already on screen change only when they are next bound.
     */
    public void setSelectAll(boolean selectAll) {
        this.selectAll = selectAll;
        userChecks.clear();
    }

    public void setCheckListener(shopCarCheckInterface checkListener) {
        this.checkListener = checkListener;
    }

    @Override
    protected FavoriteViewHolder createBaseViewHolder(View view) {
        return createHolder(view);
    }

    protected FavoriteViewHolder createHolder(View view) {
        return new FavoriteViewHolder(view);
    }

    public FavoriteStockAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(FavoriteViewHolder holder, ReqFavoriteItem favoriteItem) {
        bindFavorite(holder, favoriteItem);
    }

    protected void bindFavorite(FavoriteViewHolder holder, ReqFavoriteItem favoriteItem) {
        // Expects a code of at least six characters and shows only the first six; for example,
        // "123456XY" shows "123456". A shorter code throws.
        holder.codeView.setText(favoriteItem.getStockCode().substring(0, 6));
        holder.nameView.setText(favoriteItem.getStockName());
        Boolean userCheck = userChecks.get(favoriteItem);
        boolean checked = userCheck != null ? userCheck : selectAll;
        holder.selectBox.setChecked(checked);
        // Each bind writes the user's choice for the item, or else selectAll, back into the item.
        favoriteItem.setCheck(checked);
        // This is a click listener rather than a checked-change listener, so the setChecked call
        // above during binding records nothing. The box has already toggled by the time onClick
        // runs, so isChecked returns the new state.
        holder.selectBox.setOnClickListener(view -> {
            userChecks.put(favoriteItem, holder.selectBox.isChecked());
            favoriteItem.setCheck(holder.selectBox.isChecked());
            if (checkListener != null) {
                checkListener.onCheckChanged(holder.getLayoutPosition(), holder.selectBox.isChecked());
            }
        });
    }

    static class FavoriteViewHolder extends BaseViewHolder {
        TextView codeView;
        TextView nameView;
        CheckBox selectBox;

        FavoriteViewHolder(View view) {
            super(view);
            selectBox = (CheckBox) view.findViewById(R.id.cb_selectAll);
            nameView = (TextView) view.findViewById(R.id.tv_import_name);
            codeView = (TextView) view.findViewById(R.id.tv_import_code);
        }
    }
}
