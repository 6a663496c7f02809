/*
 * Stores the server's VIP status in pendingFlag: nonzero sets it true, zero sets it false, and a
 * null payload leaves the previous value.
 */
package com.norralix.app.home;

import com.norralix.app.network.mode.response.BaseResponse;

import io.reactivex.functions.Consumer;

class VipStatusConsumer implements Consumer<BaseResponse<Integer>> {
    final HomeFragment2 fragment;

    VipStatusConsumer(HomeFragment2 homeFragment2) {
        this.fragment = homeFragment2;
    }

    @Override
    public void accept(BaseResponse<Integer> responseBaseResponse) throws Exception {
        if (responseBaseResponse.getData() != null) {
            fragment.pendingFlag = responseBaseResponse.getData() != 0;
        }

    }
}
