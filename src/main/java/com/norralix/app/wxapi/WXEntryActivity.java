package com.norralix.app.wxapi;

import com.umeng.weixin.a.a;

public class WXEntryActivity extends a {
}
