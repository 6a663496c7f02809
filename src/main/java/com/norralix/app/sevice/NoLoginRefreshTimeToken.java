/*
 * Gson type token that keeps the generic type List<RefreshTimeEntity>, so a JSON array can be read
 * into that list.
 */
package com.norralix.app.sevice;

import com.google.gson.reflect.TypeToken;
import com.norralix.app.network.mode.response.RefreshTimeEntity;

import java.util.List;

/**
 * 未登录时（用户 id 为 "nologin"）的刷新间隔列表
 */
class NoLoginRefreshTimeToken extends TypeToken<List<RefreshTimeEntity>> {
    NoLoginRefreshTimeToken(HostGuardService service) {
    }
}
