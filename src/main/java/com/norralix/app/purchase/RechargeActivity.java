/*
 * Lets the user top up a balance. The screen is inflated, and the phone field is prefilled from
 * the stored user record. Pressing submit runs validateInput, then branches on the payment method
 * picked in the embedded PayFragment. The back icon closes the screen. Validation reports only the
 * first problem it finds, as a short toast, and nothing proceeds unless every check passes.
 */
package com.norralix.app.purchase;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.norralix.app.R;
import com.norralix.app.activity.ConsumptionDetailActivity;
import com.norralix.app.base.AppEnvironment;
import com.norralix.app.base.BaseActivity;
import com.norralix.app.network.mode.response.User;
import com.norralix.app.util.ControlUtil;
import com.norralix.app.util.KeyboardManager;
import com.norralix.app.util.SPUtil;
import com.norralix.app.util.TextUtil;
import com.norralix.app.util.ToastUtil;

/**
 * @Description 充值界面
 */

public class RechargeActivity extends BaseActivity implements View.OnClickListener{
    private ImageView backIcon;
    private TextView balanceText;
    private EditText phoneInput;
    private EditText amountInput;
    /**
     * Looked up from the layout in initViews rather than added in code, so the layout must declare
     * a PayFragment with this id.
     */
    private PayFragment payFragment;
    /**
     * Stored user record loaded once in initUserPhone; null when nothing is saved under its key.
     */
    private User userInfo;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called before setContentView, so the layout is inflated only after it has run.
        ControlUtil.setTheme(this);

        setContentView(R.layout.activity_recharge);

        initViews();
        // Must follow initViews, since it writes into phoneInput.
        initUserPhone();

    }

    private void initViews() {
        backIcon = (ImageView) findViewById(R.id.iv_back);
        balanceText = (TextView) findViewById(R.id.tv_balance_count);
        phoneInput = (EditText)findViewById(R.id.et_phone_number);
        amountInput = (EditText)findViewById(R.id.et_amount);
        payFragment = (PayFragment) getSupportFragmentManager().findFragmentById(R.id.pay_recharge_fragment);

        backIcon.setOnClickListener(this);
        // Only the back icon and the submit view get this activity as their click listener here.
        findViewById(R.id.pay_submit).setOnClickListener(this);
    }

    private void initUserPhone() {
        // Reads the saved user stored under this key; a missing record or a missing phone number
        // leaves the field empty.
        userInfo = SPUtil.getObject("key_store_user_info", User.class);
        if (userInfo != null && userInfo.getCellphone() != null) {
            phoneInput.setText(userInfo.getCellphone());
            // Puts the cursor after the last character, e.g. at position 11 for an 11-digit
            // number, so editing starts from the end.
            phoneInput.setSelection(userInfo.getCellphone().length());
        }
    }



    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.fl_balance:
                startActivity(new Intent(this, ConsumptionDetailActivity.class));
                break;
            case R.id.pay_submit:
                if (validateInput()) {
                    // Hides the soft keyboard before the result toast appears.
                    KeyboardManager.hideKeyboard(AppEnvironment.getInstance().getContext(), amountInput);
                    //外部失去输入焦点
                    phoneInput.clearFocus();
                    amountInput.clearFocus();
                    // TODO: 支付宝或微信支付
                    if (payFragment.isAliSelected()) {
                        ToastUtil.showShort("支付宝支付");
                    } else {
                        ToastUtil.showShort("微信支付");
                    }
                }
                break;
        }
    }

    /**
     * 验证输入
     *
     * @return
     */
    private boolean validateInput() {
        // Checks run in order and stop at the first failure, each showing one toast: empty phone,
        // then a blank or non-mobile phone, then an empty or blank amount, then an amount not
        // above zero.
        if (TextUtils.isEmpty(phoneInput.getText())) {
            Toast.makeText(this, "手机号不能为空", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(phoneInput.getText().toString().trim())
                || !TextUtil.isMobileNO(phoneInput.getText().toString())) {
            // Reached for a phone of only spaces, which passes the check above but is empty once
            // trimmed, or for text that TextUtil.isMobileNO rejects.
            Toast.makeText(this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(amountInput.getText())
                || TextUtils.isEmpty(amountInput.getText().toString().trim())) {
            Toast.makeText(this, "输入金额不能为空", Toast.LENGTH_SHORT).show();
        } else if (Float.valueOf(amountInput.getText().toString().trim()) <= 0) {
            // Reached when the parsed amount is zero or negative, e.g. "0"; "12.5" parses to 12.5
            // and passes.
            Toast.makeText(this, "请输入正确的金额", Toast.LENGTH_SHORT).show();
        } else {
            // Only reached when every check above passed.
            return true;
        }
        return false;
    }
}
