/*
 * Gson TypeToken subclass that captures List<RefreshTimeEntity> as its generic type, so Gson can
 * parse a JSON array into that list type.
 */
package com.norralix.app.activity;

import com.google.gson.reflect.TypeToken;
import com.norralix.app.network.mode.response.RefreshTimeEntity;

import java.util.List;

/**
 * 刷新时间列表的 TypeToken
 */
class RefreshTimeListTypeTokenC extends TypeToken<List<RefreshTimeEntity>> {
    final RefreshTimeSettingActivity activity;

    RefreshTimeListTypeTokenC(RefreshTimeSettingActivity activity) {
        this.activity = activity;
    }
}
