/*
 * Handles an error from the board request stream by showing a short failure toast. The fragment's
 * list, refresh indicator and loading dialog are not touched here.
 */
package com.norralix.app.board.fragment;

import com.norralix.app.util.ToastUtil;

import io.reactivex.functions.Consumer;

class BoardErrorConsumer implements Consumer<Throwable> {
    final OptionalFragment2 fragment;

    BoardErrorConsumer(OptionalFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        ToastUtil.showShort("查询失败");

    }
}
