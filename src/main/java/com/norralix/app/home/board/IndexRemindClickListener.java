/*
 * Opens the price-reminder screen for one index quote when tapped, but only after the login check
 * passes.
 */
package com.norralix.app.home.board;

import android.os.Bundle;
import android.view.View;

import com.norralix.app.activity.RemindActivity;
import com.norralix.app.network.mode.response.ResponseIndexhq;
import com.norralix.app.util.AccountUtil;
import com.norralix.app.util.Logger;

class IndexRemindClickListener implements View.OnClickListener {

    /**
     * 父容器
     */
    final BoardAdapter parent;

    /**
     * 股票数据对象
     */
    final ResponseIndexhq.InfoBean info;

    IndexRemindClickListener(BoardAdapter parent, ResponseIndexhq.InfoBean info) {
        this.parent = parent;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putString("Stock_code", info.getStock_code());
        bundle.putString("Stock_name", info.getStock_name());
        // The bundle carries the quote's code and name to checkLoginState together with 5; nothing
        // happens when that call returns false.
        if (AccountUtil.checkLoginState(5, bundle)) {
            Logger.e("remind", info.getStock_name() + "---" + info.getFavorType() + "---" + info.isFavor());
            // A followed item passes its id and favor type; otherwise both are -1.
            RemindActivity.start(info.getStock_name(), info.getStock_code(), info.isFavor() ? info.getId() : -1, info.isFavor() ? info.getFavorType() : -1);
        }

    }
}
