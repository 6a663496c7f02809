/*
 * Gson type token for List<RefreshTimeEntity>, so a JSON array can be read into a typed list.
 */
package com.norralix.app.sevice;

import com.google.gson.reflect.TypeToken;
import com.norralix.app.network.mode.response.RefreshTimeEntity;

import java.util.List;

/**
 * 登录用户的刷新间隔列表
 */
class RefreshTimeListToken extends TypeToken<List<RefreshTimeEntity>> {
    RefreshTimeListToken(HostGuardService service) {
    }
}
