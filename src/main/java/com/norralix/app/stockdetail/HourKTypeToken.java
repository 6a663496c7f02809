/*
 * Gson type token that captures List<StockNewEntity> so cached hourly K-line JSON parses into
 * entities; owner holds the fragment.
 */
package com.norralix.app.stockdetail;

import com.google.gson.reflect.TypeToken;
import com.norralix.app.network.mode.response.StockNewEntity;

import java.util.List;

class HourKTypeToken extends TypeToken<List<StockNewEntity>> {
    final KChartCrossFragment owner;

    HourKTypeToken(KChartCrossFragment owner) {
        this.owner = owner;
    }
}
