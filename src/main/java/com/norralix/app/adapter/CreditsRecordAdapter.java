/*
 * Binds credit-record items into the rows of a BaseQuickAdapter list. The library gets each row's
 * holder from createBaseViewHolder, which returns a RecordHolder that looks up its three text
 * views once. convert then casts the holder and the item back to their concrete types and passes
 * them to bindRecord, which writes the date, the signed coin amount and the title. Every list item
 * must be a ResponseCreditsRecord.DataBean.ItemsBean.
 */
package com.norralix.app.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norralix.app.R;
import com.norralix.app.network.mode.response.ResponseCreditsRecord;

public class CreditsRecordAdapter extends BaseQuickAdapter{

    public CreditsRecordAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, Object data) {

        // Both casts hold only because createBaseViewHolder always yields a RecordHolder; a list
        // item of any other type throws ClassCastException here.
        bindRecord((RecordHolder) holder, (ResponseCreditsRecord.DataBean.ItemsBean) data);
    }

    @Override
    protected BaseViewHolder createBaseViewHolder(View v) {
        return newRecordHolder(v);
    }

    protected void bindRecord(RecordHolder holder,ResponseCreditsRecord.DataBean.ItemsBean item){
        holder.timeView.setText(item.getDate());
        // Only positive amounts get an explicit plus sign. For example, 5 shows "+5", -3 shows
        // "-3" and 0 shows "0".
        if(item.getCoin() > 0 ) {
            holder.coinView.setText("+"+item.getCoin());
        }else{
            holder.coinView.setText(""+item.getCoin());
        }
        holder.titleView.setText(item.getTitle());
    }

    /**
     * Subclasses may supply another holder here, but it must still be a RecordHolder for the cast
     * in convert.
     */
    protected  RecordHolder newRecordHolder(View view){
        return new RecordHolder(view);
    }

    static class RecordHolder extends BaseViewHolder {
        //类型
        TextView titleView;
        //时间
        TextView timeView;
        //金币数量
        TextView coinView;
        /**
         * Views are found once per inflated row, so rebinding a recycled row does no lookups.
         */
        RecordHolder(View view) {
            super(view);
             coinView = (TextView) view.findViewById( R.id.tv_credits);
             timeView = (TextView) view.findViewById( R.id.tv_credits_time);
             titleView = (TextView) view.findViewById( R.id.tv_credits_type);
        }
    }

}
