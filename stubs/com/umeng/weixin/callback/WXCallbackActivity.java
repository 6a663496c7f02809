// Stand-in for Umeng's WeChat callback: the activity WeChat opens with the result of a sign-in or share;
// here it hands the result on to UMShareAPI (which waits for none) and closes.
package com.umeng.weixin.callback;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
