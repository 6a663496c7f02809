/*
 * Shows the details of one invoice that the launching screen passes in. onCreate applies the
 * theme, binds every view, reads an InvoiceInfo from the intent and then fills the views. That
 * order matters because fillViews needs both the bound views and the loaded invoice. When no
 * invoice arrives, fillViews does nothing and every view keeps its layout text. The back icon is
 * the only view given a click listener, and it closes the screen.
 */
package com.norralix.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norralix.app.R;
import com.norralix.app.base.AppEnvironment;
import com.norralix.app.base.BaseActivity;
import com.norralix.app.model.InvoiceInfo;
import com.norralix.app.util.ControlUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 发票详情
 */
public class InvoiceDetailActivity extends BaseActivity implements
        View.OnClickListener {

    private ImageView backButton;
    private TextView timeText;
    private TextView statusText;
    private TextView amountText;
    private TextView titleText;
    private TextView contentText;
    private TextView expressCompanyText;
    private TextView expressSnText;
    private TextView expressFeeText;
    private TextView nameText;
    private TextView phoneText;
    private TextView addressText;
    /**
     * Set once in onCreate by loadInvoiceFromIntent; null means no invoice was supplied, and
     * fillViews then leaves the screen untouched.
     */
    private InvoiceInfo invoiceInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ControlUtil.setTheme(this);
        setContentView(R.layout.activity_invoice_detail);
        bindViews();
        loadInvoiceFromIntent();
        fillViews();
    }

    private void bindViews() {
        backButton = (ImageView) findViewById(R.id.iv_back);
        timeText = (TextView) findViewById(R.id.tv_time);
        statusText = (TextView) findViewById(R.id.tv_status_info);
        amountText = (TextView) findViewById(R.id.tv_amount);
        titleText = (TextView) findViewById(R.id.tv_title);
        contentText = (TextView) findViewById(R.id.tv_content);
        expressCompanyText = (TextView) findViewById(R.id.tv_express_company);
        expressSnText = (TextView) findViewById(R.id.tv_express_sn);
        expressFeeText = (TextView) findViewById(R.id.tv_express_fee);
        nameText = (TextView) findViewById(R.id.tv_name);
        phoneText = (TextView) findViewById(R.id.tv_phone);
        addressText = (TextView) findViewById(R.id.tv_address);

        backButton.setOnClickListener(this);
    }

    private void loadInvoiceFromIntent() {
        // Reset first so that a null intent or a missing extra always leads to null.
        invoiceInfo = null;
        if (getIntent() != null && getIntent().hasExtra("param_invoice_detail_instance")) {
            // The extra must be a Serializable InvoiceInfo. InvoiceRecordActivity puts it under
            // this same key, so the two key strings must stay in step.
            invoiceInfo = (InvoiceInfo) getIntent().getSerializableExtra("param_invoice_detail_instance");
        }
    }

    private void fillViews() {
        if (invoiceInfo != null) {
            // The stored time must match this second-precision pattern. The output keeps the date,
            // puts the short weekday name in the default locale after it, and drops the seconds,
            // so a time of 14:30:05 shows as 14:30.
            SimpleDateFormat srcData = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            Date result;
            try {
                result = srcData.parse(invoiceInfo.getTime());
                SimpleDateFormat destData = new SimpleDateFormat("yyyy-MM-dd EE HH:mm", Locale.getDefault());
                String destDateStr = destData.format(result);
                timeText.setText(destDateStr);
            } catch (ParseException e) {
                // If the time string doesn't match the pattern, the time view keeps its layout
                // text and the remaining fields are still filled.
                e.printStackTrace();
            }

            statusText.setText(invoiceInfo.getStatusInfo());
            // The amount is turned into text by String.valueOf, with no rounding or fixed
            // decimals, and inserted into the str_balance_count format.
            amountText.setText(AppEnvironment.getInstance().getContext().getString(R.string.str_balance_count,
                    String.valueOf(invoiceInfo.getAmount())));
            titleText.setText(invoiceInfo.getTitle());
            contentText.setText(invoiceInfo.getContent());
            expressCompanyText.setText(invoiceInfo.getExpressCompany());
            expressSnText.setText(invoiceInfo.getExpressSn());
            // Only a strictly positive fee is shown as a sum; a fee of zero or below shows the
            // free-shipping text instead.
            if (0f < invoiceInfo.getExpressFee()) {
                expressFeeText.setText(AppEnvironment.getInstance().getContext().getString(R.string.str_balance_count,
                        String.valueOf(invoiceInfo.getExpressFee())));
            } else {
                expressFeeText.setText(R.string.str_free_shipping);
            }
            nameText.setText(invoiceInfo.getName());
            phoneText.setText(invoiceInfo.getPhone());
            addressText.setText(invoiceInfo.getAddress());
        }
    }

    @Override
    public void onClick(View v) {
        // Only the back icon registers this listener, so no other id reaches this switch.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

}
