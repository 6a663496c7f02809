/*
 * Collects an invoice request (amount, title, content, recipient, phone and address) and posts it
 * to the SUBMIT_INVOICE endpoint. onCreate builds the views and pre-fills the phone from the
 * cached user profile. A submit tap runs validateInput, and only on success does submitInvoice
 * combine the cached account fields with the form values. The reply is handled by
 * InvoiceSubmitCallback, and the record and description links open their own activities.
 */
package com.norralix.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.norralix.app.R;
import com.norralix.app.base.AppEnvironment;
import com.norralix.app.base.BaseActivity;
import com.norralix.app.helper.UserCache;
import com.norralix.app.model.InvoiceDetail;
import com.norralix.app.model.InvoiceRequest;
import com.norralix.app.model.UserProfile;
import com.norralix.app.network.ApiPaths;
import com.norralix.app.network.NetworkClient;
import com.norralix.app.util.ControlUtil;
import com.norralix.app.util.Utility;

public class InvoiceActivity extends BaseActivity implements View.OnClickListener {
    private ImageView backButton;
    private TextView recordLink, descriptionLink, submitButton, balanceText;
    private EditText amountInput,titleInput,contentInput,nameInput,phoneInput,addressInput;
    /**
     * Upper bound checked by validateInput; loadUserPhone sets it to 0 and nothing in this class
     * changes it afterwards.
     */
    private float maxInvoiceAmount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ControlUtil.setTheme(this);
        setContentView(R.layout.activity_invoice);

        initViews();
        loadUserPhone();
    }

    private void initViews() {
        backButton = (ImageView) findViewById(R.id.iv_back);
        recordLink = (TextView) findViewById(R.id.tv_invoice_record);
        balanceText = (TextView) findViewById(R.id.tv_invoice_balance);
        amountInput = (EditText) findViewById(R.id.et_invoice_amount);
        titleInput = (EditText) findViewById(R.id.et_invoice_title);
        contentInput = (EditText) findViewById(R.id.et_invoice_content);
        nameInput = (EditText) findViewById(R.id.et_name);
        phoneInput = (EditText) findViewById(R.id.et_phone);
        addressInput = (EditText) findViewById(R.id.et_address);
        descriptionLink = (TextView) findViewById(R.id.tv_invoice_description);
        submitButton = (TextView) findViewById(R.id.tv_submit);

        backButton.setOnClickListener(this);
        recordLink.setOnClickListener(this);
        descriptionLink.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }

    private void loadUserPhone(){
        maxInvoiceAmount=0;
        UserProfile userProfile = UserCache.getUserProfile(AppEnvironment.getInstance().getContext());
        // Skipped when no profile is cached or the phone is empty, leaving the field for the user
        // to fill.
        if (userProfile != null && !TextUtils.isEmpty(userProfile.getPhone())) {
            phoneInput.setText(userProfile.getPhone());
            // Places the cursor after the pre-filled number.
            phoneInput.setSelection(userProfile.getPhone().length());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_invoice_record:
                startActivity(new Intent(this, InvoiceRecordActivity.class));
                break;
            case R.id.tv_invoice_description:
                startActivity(new Intent(this, InvoiceDescriptionActivity.class));
                break;
            case R.id.tv_submit:
                if(validateInput()) {
                    submitInvoice();
                }
                break;
        }
    }

    private void submitInvoice(){
        UserProfile userProfile = UserCache.getUserProfile(AppEnvironment.getInstance().getContext());
        // Without a cached profile nothing is sent and the tap has no visible effect.
        if (userProfile != null) {
            InvoiceRequest invoiceRequest=new InvoiceRequest();
            invoiceRequest.setPhone(userProfile.getPhone());
            // Concatenating with an empty string turns the channel id into text for the request.
            invoiceRequest.setChannelId(""+Utility.getChannelId(this));
            invoiceRequest.setUserId(userProfile.getUserId());
            invoiceRequest.setToken(userProfile.getToken());

            InvoiceDetail invoiceDetail=new InvoiceDetail();
            // validateInput has already parsed this text as a positive number.
            invoiceDetail.setAmount(Float.valueOf(amountInput.getText().toString()));
            invoiceDetail.setTitle(titleInput.getText().toString());
            invoiceDetail.setContent(contentInput.getText().toString());
            invoiceDetail.setReceiver(nameInput.getText().toString());
            invoiceDetail.setPhone(phoneInput.getText().toString());
            invoiceDetail.setAddress(addressInput.getText().toString());
            invoiceRequest.setDetail(invoiceDetail);

            NetworkClient.post(this, ApiPaths.SUBMIT_INVOICE, invoiceRequest, new InvoiceSubmitCallback(this));
        }
    }

    private boolean validateInput() {
        boolean valid = false;
        // Each check needs both a non-empty field and non-blank trimmed text, so input of only
        // spaces fails. The checks run in order, and only the first failure shows a toast.
        if(TextUtils.isEmpty(amountInput.getText())||TextUtils.isEmpty(amountInput.getText().toString().trim())){
            Toast.makeText(this, "开票金额不能为空", Toast.LENGTH_SHORT).show();
        }else if(parseAmount(amountInput.getText().toString().trim())<=0){
            Toast.makeText(this, "请输入正确的开票金额", Toast.LENGTH_SHORT).show();
        }else if(Float.valueOf(amountInput.getText().toString().trim())>maxInvoiceAmount){
            Toast.makeText(this, "开票金额不能超出可开票额度", Toast.LENGTH_SHORT).show();
        }else if(TextUtils.isEmpty(titleInput.getText())||TextUtils.isEmpty(titleInput.getText().toString().trim())){
            Toast.makeText(this, "开票抬头不能为空", Toast.LENGTH_SHORT).show();
        }else if(TextUtils.isEmpty(contentInput.getText())||TextUtils.isEmpty(contentInput.getText().toString().trim())){
            Toast.makeText(this, "开票内容不能为空", Toast.LENGTH_SHORT).show();
        }else if(TextUtils.isEmpty(nameInput.getText())||TextUtils.isEmpty(nameInput.getText().toString().trim())){
            Toast.makeText(this, "收件人不能为空", Toast.LENGTH_SHORT).show();
        }else if(TextUtils.isEmpty(phoneInput.getText())||TextUtils.isEmpty(phoneInput.getText().toString().trim())){
            Toast.makeText(this, "联系电话不能为空", Toast.LENGTH_SHORT).show();
        }else if(TextUtils.isEmpty(addressInput.getText())||TextUtils.isEmpty(addressInput.getText().toString().trim())){
            Toast.makeText(this, "邮寄地址不能为空", Toast.LENGTH_SHORT).show();
        }else {
            valid=true;
        }
        return valid;
    }

    private float parseAmount(String text) {
        try {
            return Float.parseFloat(text);
        } catch (NumberFormatException e) {
            // The sentinel is negative so that unparsable input fails the "<= 0" check instead of
            // throwing.
            return -1;
        }
    }

}
