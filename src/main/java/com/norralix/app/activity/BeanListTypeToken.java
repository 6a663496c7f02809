/*
 * Gson type token that captures the generic type List<ItemState>, so JSON can be parsed into that
 * list; the activity is only stored.
 */
package com.norralix.app.activity;

import com.google.gson.reflect.TypeToken;
import com.norralix.app.data.ItemState;

import java.util.List;

class BeanListTypeToken extends TypeToken<List<ItemState>> {
    final AverageChengJiaoLiangSettingActivity activity;

    BeanListTypeToken(AverageChengJiaoLiangSettingActivity activity) {
        this.activity = activity;
    }
}
