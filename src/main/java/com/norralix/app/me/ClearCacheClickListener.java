/*
 * Settings row handler that clears every cache CacheManager manages for this activity's context,
 * then confirms with a short toast.
 */
package com.norralix.app.me;

import android.view.View;

import com.norralix.app.util.CacheManager;
import com.norralix.app.util.ToastUtil;

class ClearCacheClickListener implements View.OnClickListener { final SetActivity activity; ClearCacheClickListener(SetActivity activity) { this.activity = activity; }@Override
    public void onClick(View view) {
        CacheManager.getInstance().clearALLCache(activity);
        ToastUtil.showShort("清除成功");
    }}
