/*
 * Captures List<ItemState> as a runtime type for Gson, which can only recover a generic type
 * argument through a subclass like this one.
 */
package com.norralix.app.activity;

import com.google.gson.reflect.TypeToken;
import com.norralix.app.data.ItemState;

import java.util.List;

class AverageKDJTypeToken extends TypeToken<List<ItemState>> {
    final AverageKDJSettingActivity activity;

    AverageKDJTypeToken(AverageKDJSettingActivity averageKDJSettingActivity) {
        this.activity = averageKDJSettingActivity;
    }
}
