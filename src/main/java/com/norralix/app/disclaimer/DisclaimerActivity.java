/*
 * Static disclaimer screen with a back button that closes it.
 */
package com.norralix.app.disclaimer;

import android.os.Bundle;

import com.norralix.app.R;
import com.norralix.app.base.BaseStatusBarActivity;
import com.norralix.app.util.ControlUtil;

/**
 * 免责声明：个股、指数和自选详情页的“交易”按钮打开此页。
 */
public class DisclaimerActivity extends BaseStatusBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called before setContentView, so whatever it applies is already in place when the layout
        // is inflated.
        ControlUtil.setTheme(this);
        setContentView(R.layout.activity_disclaimer);
        findViewById(R.id.iv_disclaimer_back).setOnClickListener(v -> finish());
    }
}
