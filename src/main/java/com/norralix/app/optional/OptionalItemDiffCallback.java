/*
 * Tells DiffUtil how an old and a new OptionalItem list differ. Rows are matched by getId, and a
 * matched row counts as unchanged when equals holds. For a changed row, the new item itself is the
 * change payload, so a payload-aware bind can update the row from it directly.
 */
package com.norralix.app.optional;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.util.DiffUtil;

import com.norralix.app.network.mode.response.OptionalItem;

import java.util.List;

public class OptionalItemDiffCallback extends DiffUtil.Callback {

    private List<OptionalItem> newList;
    private List<OptionalItem> oldList;
    public static final String KEY_SORT_PRICE = "PRICE";
    public static final String KEY_SORT_PERCENT = "PERCENT";
    public static final String KEY_SORT_STOCKNAME = "STOCKNAME";
    public static final String KEY_OPTIONALITEM = "OPTIONALITEM";

    public OptionalItemDiffCallback(List<OptionalItem> oldList, List<OptionalItem> newList) {
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override
    public int getOldListSize() {
        return oldList.size();
    }

    @Override
    public int getNewListSize() {
        return newList.size();
    }


    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // Identity uses only getId, so a row whose id is unchanged but whose values moved is
        // treated as one item that changed rather than a removal and an insertion.
        return oldList.get(oldItemPosition).getId() == newList.get(newItemPosition).getId();
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        // Content equality rests entirely on OptionalItem.equals.
        return oldList.get(oldItemPosition).equals(newList.get(newItemPosition));
    }

    @Nullable
    @Override
    public Object getChangePayload(int oldItemPosition, int newItemPosition) {
        OptionalItem oldItem = oldList.get(oldItemPosition);
        OptionalItem newItem = newList.get(newItemPosition);

        Bundle diffBundle = new Bundle();
        // Equal items yield null, meaning no partial update; otherwise the new item is returned as
        // the payload.
        if (oldItem.equals(newItem)) {
            return null;
        }

        return newItem;
    }


}
