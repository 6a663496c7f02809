/*
 * Gson type token that captures List<StockNewEntity> so cached 30-minute K-line JSON parses into
 * entities; owner holds the fragment.
 */
package com.norralix.app.stockdetail;

import com.google.gson.reflect.TypeToken;
import com.norralix.app.network.mode.response.StockNewEntity;

import java.util.List;

class ThirtyMinuteKTypeToken extends TypeToken<List<StockNewEntity>> {
    final KChartCrossFragment owner;

    ThirtyMinuteKTypeToken(KChartCrossFragment owner) {
        this.owner = owner;
    }
}
