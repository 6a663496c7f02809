/*
 * Fills each row of a quick-adapter list with one horse-lamp item's nickname, written into the
 * row's tv_left_name view.
 */
package com.norralix.app.board.popularity;

import android.util.TypedValue;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norralix.app.R;
import com.norralix.app.network.mode.response.ResponseHorseLamp;

import java.util.List;

public class HorseLampNameAdapter extends BaseQuickAdapter<ResponseHorseLamp.HorseLamp, BaseViewHolder> {

    public TypedValue colorValue = new TypedValue();

    public HorseLampNameAdapter(int layoutResId, List<ResponseHorseLamp.HorseLamp> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ResponseHorseLamp.HorseLamp item) {
        // The view is looked up through the holder on every bind, so a recycled row always has its
        // name replaced by the current item's.
        TextView tvLeftName = helper.getView(R.id.tv_left_name);
        tvLeftName.setText(item.getNickName());
    }
}
