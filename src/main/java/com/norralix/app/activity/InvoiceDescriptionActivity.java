/*
 * Shows fixed invoicing rules in a single text view and finishes the activity when the back button
 * is tapped.
 */
package com.norralix.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norralix.app.R;
import com.norralix.app.base.BaseActivity;
import com.norralix.app.util.ControlUtil;

public class InvoiceDescriptionActivity extends BaseActivity implements View.OnClickListener {
    private ImageView backButton;
    private TextView descriptionView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ControlUtil.setTheme(this);
        setContentView(R.layout.activity_invoice_description);
        initViews();
        loadDescription();
    }

    private void initViews() {
        backButton = (ImageView) findViewById(R.id.iv_back);
        descriptionView = (TextView) findViewById(R.id.tv_description);
        backButton.setOnClickListener(this);
    }

    private void loadDescription() {
        // The text is built in code, not read from resources. Each "\n\r\n\r" pair separates the
        // numbered rules with a blank line, and the leading space indents the first item.
        descriptionView.setText(" 1. 发票类别为“技术服务费”。\n\r\n\r2. " +
                "网上支付平台（包括支付宝和微信支付）支付的费用，可以用于开具发票。\n\r\n\r3. 获赠金额不能开具发票。\n\r\n\r4. " +
                "您可以通过手机应用端里的“充值购买”下面的“发票”选项，提交发票要求。\n\r\n\r5. " +
                "我们将在收到您的要求后5个工作日内寄出发票，开票金额达200元将免费邮寄。");
    }

    @Override
    public void onClick(View v) {
        // The back button is the only view registered with this listener, so the switch has one
        // case.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
