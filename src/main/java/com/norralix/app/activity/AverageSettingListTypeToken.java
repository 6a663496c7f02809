/*
 * A Gson type token that captures List<ItemState>, so a JSON array can be read back as that
 * generic list type.
 */
package com.norralix.app.activity;

import com.google.gson.reflect.TypeToken;
import com.norralix.app.data.ItemState;

import java.util.List;

class AverageSettingListTypeToken extends TypeToken<List<ItemState>> {
    final AverageSettingActivity activity;

    AverageSettingListTypeToken(AverageSettingActivity activity) {
        this.activity = activity;
    }
}
