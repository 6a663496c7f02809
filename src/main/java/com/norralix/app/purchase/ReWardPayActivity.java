/*
 * Lets the user pick WeChat Pay or Alipay and pay a reward amount that the caller passes through
 * start, shown as the amount followed by 元. Submitting builds a RequestReWard with the amount, the
 * device IP and terminal 0, then enqueues either a WeChat order request or an Alipay sign request.
 * handlePayResult reports a status string. A non-empty pay_result preference is read in onResume.
 * Both paths open PurchaseSuccessActivity with the offset payType and the amount, post a close
 * string on EventBus and finish.
 */
package com.norralix.app.purchase;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norralix.app.R;
import com.norralix.app.base.AppEnvironment;
import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.request.RequestReWard;
import com.norralix.app.network.service.UserApiService;
import com.norralix.app.thirdplatform.pay.PayManager;
import com.norralix.app.util.SPUtil;
import com.norralix.app.util.ToastUtil;
import com.norralix.app.widget.LoadingDialog;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * 打赏购买
 */
public class ReWardPayActivity extends FragmentActivity {


    @BindView(R.id.iv_pay_weixin)
    ImageView ivPayWeixin;
    @BindView(R.id.ll_pay_weixin)
    LinearLayout llPayWeixin;
    @BindView(R.id.iv_pay_ali)
    ImageView ivPayAli;
    @BindView(R.id.ll_pay_ali)
    LinearLayout llPayAli;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.pay_submit)
    TextView paySubmit;
    LoadingDialog loadingDialog;
    /**
     * Drives both the submit branch and showPurchaseResult; selectWeixinPay and selectAliPay set
     * it together with the check-mark backgrounds, so the visible choice and the flag stay in
     * step.
     */
    private boolean weixinSelected = true;//微信支付默认选中
    private String money = "88.88";//默认金额
    /**
     * After onCreate this holds the caller's type extra plus 3, and it is only passed on to
     * PurchaseSuccessActivity.
     */
    private int payType;
    private UserApiService apiService;
    TextView tvPhone;
    TextView tvQq;

    /**
     * money is shown as given and sent as the order amount; a null or empty value falls back to
     * 88.88 in onCreate.
     */
    public static void start(Context context, String money, int type) {
        Intent intent = new Intent(context, ReWardPayActivity.class);
        intent.putExtra("money", money);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_reward_pay);
        loadingDialog = new LoadingDialog(this, R.style.FullHeightDialog);
        ButterKnife.bind(this);
        // Every order and sign request from this screen goes through this service, which is built
        // for the payment host.
        apiService = ApiClient.getUserServiceAlt("https://pay.vendor.example/");
        Intent intent = getIntent();
        money = intent.getStringExtra("money");
        payType = intent.getIntExtra("type", 0);
        // TextUtils.isEmpty covers both null and "", so the order never carries an empty amount.
        if (TextUtils.isEmpty(money)) {
            money = "88.88";
        }
        // Shifts the caller's type by 3; for example type 1 reaches PurchaseSuccessActivity as 4,
        // and a missing extra becomes 3.
        payType += 3;
        initViews();
    }

    private void initViews() {
        // These two views are looked up here rather than bound through ButterKnife, and the only
        // change made to them is their red text colour.
        tvPhone = (TextView) findViewById(R.id.tv_phone);
        tvQq = (TextView) findViewById(R.id.tv_qq);
        tvPhone.setTextColor(Color.parseColor("#ea5757"));
        tvQq.setTextColor(Color.parseColor("#ea5757"));
        // For example, 88.88 is displayed as 88.88元.
        tvMoney.setText(money + "元");
    }


    @OnClick({R.id.iv_close3, R.id.ll_pay_weixin, R.id.ll_pay_ali, R.id.pay_submit})
    public void onViewClicked(View view) {
        IWXAPI iwxapi;
        switch (view.getId()) {
            case R.id.iv_close3:
                finish();
                break;
            case R.id.ll_pay_weixin:
                selectWeixinPay();
                break;
            case R.id.ll_pay_ali:
                selectAliPay();
                break;
            case R.id.pay_submit:
                // The WeChat path first checks that the client is installed and new enough. It
                // then shows the loading dialog and disables submit, so a second tap cannot start
                // another order until submit is enabled again.
                if (weixinSelected) {
                    iwxapi = WXAPIFactory.createWXAPI(this, null);
                    if (iwxapi.isWXAppInstalled()) {
                        // 570425345: lowest WeChat SDK level that supports payment
                        boolean isPaySupported = iwxapi.getWXAppSupportAPI() >= 570425345;
                        if (isPaySupported) {
                            requestWeixinPay();
                            loadingDialog.show();
                            paySubmit.setEnabled(false);
                        } else {
                            ToastUtil.showShort("当前微信不支持支付！");
                        }
                    } else {
                        ToastUtil.showShort("请安装微信客户端！");
                    }
                } else {
                    // The Alipay path shows no loading dialog and leaves submit enabled.
                    requestAliPay();
                }
                break;
        }
    }


    private void selectAliPay() {
        weixinSelected = false;
        ivPayWeixin.setBackgroundResource(R.drawable.purchase_normal);
        ivPayAli.setBackgroundResource(R.drawable.purchase_select);
    }


    private void selectWeixinPay() {
        weixinSelected = true;
        ivPayAli.setBackgroundResource(R.drawable.purchase_normal);
        ivPayWeixin.setBackgroundResource(R.drawable.purchase_select);
    }

    /**
     * The order carries the amount, the device IP and terminal 0, and the response goes to a
     * ReWardWxOrderCallback that is given this activity.
     */
    private void requestWeixinPay() {
        RequestReWard reWard = new RequestReWard();
        reWard.setNum(money);
        reWard.setIp(AppEnvironment.getInstance().getIpAddress());
        reWard.setTerminal(0);
        apiService.createWxRewardOrder(reWard).enqueue(new ReWardWxOrderCallback(this));
    }

    private void requestAliPay() {
        RequestReWard reWard = new RequestReWard();
        reWard.setNum(money);
        reWard.setIp(AppEnvironment.getInstance().getIpAddress());
        reWard.setTerminal(0);
        apiService.createAliRewardSign(reWard).enqueue(new ReWardAliOrderCallback(this));
    }

    /**
     * Hands orderInfo to PayManager together with a ReWardPayCallback that is given this activity
     * to receive the outcome.
     */
    final void startAlipay(String orderInfo) {
        PayManager.getInstance().payByAlipay(this, orderInfo, new ReWardPayCallback(this));
    }

    /**
     * Only the exact string success counts as paid; any other status, including null, shows the
     * failure text, re-enables submit, dismisses the dialog and finishes. On success the activity
     * finishes first and the result screen opens afterwards.
     */
    final void handlePayResult(String resultStatus) {
        if (TextUtils.equals(resultStatus, "success")) {
            finish();
            showPurchaseResult(getString(R.string.purchase_pay_success), -1);
        } else {
            showPurchaseResult(getString(R.string.purchase_pay_fail), -1);
            paySubmit.setEnabled(true);
            loadingDialog.dismiss();
            finish();
        }
    }


    /**
     * Does nothing while WeChat is selected, so this method only reports results when Alipay is
     * chosen; its callers here always pass -1 for topicId.
     */
    private void showPurchaseResult(String result, int topicId) {
        if (!weixinSelected) {
            PurchaseSuccessActivity.startWithMoney(this, result, topicId, payType, money);
            EventBus.getDefault().post("REWARD_CLOSE_THIS");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A non-empty pay_result is consumed once: it is compared with the localized success text
        // and reported, then cleared so the next resume does not repeat it, and then the screen
        // closes.
        if (!TextUtils.isEmpty(SPUtil.getString("pay_result"))) {
            if (SPUtil.getString("pay_result").equals(getString(R.string.purchase_pay_success))) {
                PurchaseSuccessActivity.startWithMoney(this, getString(R.string.purchase_pay_success), -1, payType, money);
            } else {
                PurchaseSuccessActivity.startWithMoney(this, getString(R.string.purchase_pay_fail), -1, payType, money);
                paySubmit.setEnabled(true);
            }
            SPUtil.putString("pay_result", "");
            loadingDialog.dismiss();
            finish();
            EventBus.getDefault().post("REWARD_CLOSE_THIS");
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears any leftover result so a later instance does not report it, then posts
        // ReWard.ChangeIv to any subscribers.
        SPUtil.putString("pay_result", "");
        EventBus.getDefault().post("ReWard.ChangeIv");
    }
}
