/*
 * Writes the fetched portfolio response to SPUtil under key_store_favorite when the io-scheduled
 * Flowable in OptionalDataCallback emits, which keeps the write off the calling thread; the
 * emitted value itself is ignored.
 */
package com.norralix.app.optional;

import com.norralix.app.network.mode.response.ResponseOptionalData;
import com.norralix.app.util.SPUtil;

import io.reactivex.functions.Consumer;

class StoreFavoriteConsumer implements Consumer<Object> {
    final OptionalDataCallback callback;
    final ResponseOptionalData data;

    StoreFavoriteConsumer(OptionalDataCallback callback, ResponseOptionalData redata) {
        this.callback = callback;
        this.data = redata;
    }

    @Override
    public void accept(Object o) throws Exception {
        SPUtil.putObject("key_store_favorite", this.data);
    }
}
