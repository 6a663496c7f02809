/*
 * Works like the index listener but for xiaowoinfo items from HomeBoardAdapter. Tapping opens the
 * reminder screen once the login check passes, and nothing is logged.
 */
package com.norralix.app.home.board;

import android.os.Bundle;
import android.view.View;

import com.norralix.app.activity.RemindActivity;
import com.norralix.app.network.mode.response.xiaowoinfo;
import com.norralix.app.util.AccountUtil;

class RemindClickListener implements View.OnClickListener {

    /**
     * 父容器
     */
    final HomeBoardAdapter parent;

    /**
     * 股票数据对象
     */
    final xiaowoinfo.InfoBean info;

    RemindClickListener(HomeBoardAdapter parent, xiaowoinfo.InfoBean info) {
        this.parent = parent;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putString("Stock_code", info.getStock_code());
        bundle.putString("Stock_name", info.getStock_name());
        // Code and name travel in the bundle given to the login check. Id and favor type are sent
        // as -1 unless the item is followed.
        if (AccountUtil.checkLoginState(5, bundle)) {
            RemindActivity.start(info.getStock_name(), info.getStock_code(), info.isFavor() ? info.getId() : -1, info.isFavor() ? info.getFavorType() : -1);
        }
    }
}
