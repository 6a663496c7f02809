/*
 * Subclassing Gson's TypeToken captures List<ItemState> as a full generic type, which a plain
 * Class object cannot express.
 */
package com.norralix.app.activity;

import com.google.gson.reflect.TypeToken;
import com.norralix.app.data.ItemState;

import java.util.List;

class MacdListTypeToken extends TypeToken<List<ItemState>> {
    final AverageMACDSettingActivity activity;

    MacdListTypeToken(AverageMACDSettingActivity averageMACDSettingActivity) {
        activity = averageMACDSettingActivity;
    }
}
