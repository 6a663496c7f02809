/*
 * Receives the IM layer's answer to a blacklist removal and only logs it. Neither success nor
 * error changes any UI or state.
 */
package com.norralix.app.articles.ui;

import com.norralix.app.util.Logger;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.sns.TIMFriendResult;

import java.util.List;

class BlacklistRemoveResultCallback implements TIMValueCallBack {
    final BlacklistRemoveCallback parent;

    BlacklistRemoveResultCallback(BlacklistRemoveCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(Object timFriendResult) {
        // The SDK interface is raw-typed, so the payload is cast to a list of friend results. A
        // payload of another type would throw ClassCastException at this cast.
        onCancelBlacklistResult((List<TIMFriendResult>) timFriendResult);
    }

    @Override
    public void onError(int i, String s) {
        Logger.e("mmm", "i=" + i + ":s=" + s);
    }

    public void onCancelBlacklistResult(List<TIMFriendResult> result) {
        Logger.e("mmm", "取消成功");
    }
}
