/*
 * Handles a tap on a board row's star: it packs the row's stock code and name and the
 * "hot_board_detail" flag into a Bundle and passes it, with the number 5, to
 * AccountUtil.checkLoginState. Only when that returns true does it open RemindActivity with the
 * entity's name, code, id, favorType and the same flag; otherwise nothing more happens here.
 */
package com.norralix.app.home.board;

import android.os.Bundle;
import android.view.View;

import com.norralix.app.activity.RemindActivity;
import com.norralix.app.network.mode.response.ResponseSharesDetail;
import com.norralix.app.util.AccountUtil;

/**
 * Desc : remind
 */
class StarClickListener implements View.OnClickListener {

    final SharesDetailBoardAdapter adapter;
    final ResponseSharesDetail.BoardListEntity entity;

    StarClickListener(SharesDetailBoardAdapter sharesDetailBoardAdapter, ResponseSharesDetail.BoardListEntity entity) {
        this.adapter = sharesDetailBoardAdapter;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        Bundle condition = new Bundle();
        condition.putString("Stock_code", entity.getStock_code());
        condition.putString("Stock_name", entity.getStock_name());
        condition.putString("Flag", "hot_board_detail");
        if (AccountUtil.checkLoginState(5, condition)) {
            RemindActivity.startWithRemark(entity.getStock_name(), entity.getStock_code(), entity.getId(), entity.getFavorType(), "hot_board_detail");
        }
    }
}
