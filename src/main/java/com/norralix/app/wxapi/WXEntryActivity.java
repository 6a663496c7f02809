/*
 * Empty activity that lets the Umeng WeChat callback base handle WeChat results.
 */
package com.norralix.app.wxapi;

import com.umeng.weixin.callback.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
