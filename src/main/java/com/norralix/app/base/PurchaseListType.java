/*
 * Gson TypeToken subclass that carries List<ResponsePurchase.Purchase>, so that fromJson can build
 * a typed list.
 */
package com.norralix.app.base;

import com.google.gson.reflect.TypeToken;
import com.norralix.app.network.mode.response.ResponsePurchase;

import java.util.List;

class PurchaseListType extends TypeToken<List<ResponsePurchase.Purchase>> {

    PurchaseListType(final BaseDialogActivity activity) {
    }
}
