/*
 * Binds a HomeItemData to the live-score row: update time, buy and sell score boards, a live
 * label, and two buttons leading to the buy and sell quotation pages. createViewHolder inflates
 * the row and records its context in the shared context field. The click listeners later read that
 * field to start activities. bindItem shows the figures when realTradeNum is present and otherwise
 * asks the item's listener to post.
 */
package com.norralix.app.home.livescore;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norralix.app.R;
import com.norralix.app.util.Logger;
import com.norralix.app.util.TimeUtil;
import com.norralix.app.widget.ScoreBoardGroupView;

import me.drakeet.multitype.ItemViewBinder;

public class LiveScoreItemBinder extends ItemViewBinder<HomeItemData, LiveScoreItemBinder.ScoreViewHolder> {

    /**
     * Set on every row inflation and shared by all click listeners this binder creates.
     */
    Context context;

    @Override
    protected ScoreViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return createViewHolder(inflater, parent);
    }

    @Override
    protected void onBindViewHolder(ScoreViewHolder holder, HomeItemData item) {
        bindItem(holder, item);
    }

    protected ScoreViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.home_item_xw_direct, parent, false);
        // This must be set before any click, because BuyClickListener and SellClickListener build
        // their Intents from it.
        context = view.getContext();
        return new ScoreViewHolder(view);
    }

    protected void bindItem(ScoreViewHolder holder, HomeItemData item) {
        // When realTradeNum is null, the views keep whatever a previous bind set, and only the
        // listener is notified.
        if (item.realTradeNum != null) {
            holder.timeView.setText(item.realTradeNum.getUpdate_time());
            // enabled is passed unchanged to both boards.
            holder.buyScoreBoard.setScore(item.realTradeNum.getBuy(), item.enabled);
            holder.sellScoreBoard.setScore(item.realTradeNum.getSell(), item.enabled);
            //刷新数据
            Logger.i("助手直播", "刷新数据了");
            // The live label is visible only if TimeUtil.isTwinkleTime returns true at bind time;
            // it is not checked again until the next bind.
            if (TimeUtil.isTwinkleTime()) {
                holder.liveLabel.setVisibility(View.VISIBLE);
            } else {
                holder.liveLabel.setVisibility(View.GONE);
            }
        } else {
            // 没有实时成交数时，通知监听方
            item.listener.onPost();
        }
        //点击查看跳转
        holder.buyDetailButton.setOnClickListener(new BuyClickListener(this));
        // New listeners are attached on every bind, and each holds this binder rather than the
        // item.
        holder.sellDetailButton.setOnClickListener(new SellClickListener(this));
    }

    static class ScoreViewHolder extends RecyclerView.ViewHolder {
        private final TextView timeView, liveLabel, answerView;
        private final ScoreBoardGroupView buyScoreBoard, sellScoreBoard;
        private final LinearLayout buyDetailButton, sellDetailButton;


        ScoreViewHolder(View itemView) {
            super(itemView);
            buyScoreBoard = (ScoreBoardGroupView) itemView.findViewById(R.id.sbv_1);
            sellScoreBoard = (ScoreBoardGroupView) itemView.findViewById(R.id.sbv_2);
            timeView = (TextView) itemView.findViewById(R.id.tv_time);
            liveLabel = (TextView) itemView.findViewById(R.id.tv_zhibozhong);
            buyDetailButton = (LinearLayout) itemView.findViewById(R.id.tv_mairu_chakan);
            sellDetailButton = (LinearLayout) itemView.findViewById(R.id.tv_maichu_chakan);
            answerView = (TextView) itemView.findViewById(R.id.tv_xiaowocaidapan);
        }
    }

}
