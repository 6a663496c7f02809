/*
 * Shows the result screen after a payment, coin exchange, top-up or reward order. It picks a
 * success or failure layout by comparing the title extra with the success string resource. The
 * static start methods put the title, type, order type and optionally name or money into the
 * Intent. onCreate then builds the API service, binds views, reads the extras in initData and
 * wires the submit listener, in that order, because initData writes to views that initViews looks
 * up. On success it posts an EventBus close event and loads the stored user and privileges; on
 * failure it posts an enable event and shows a retry button that relaunches the matching flow.
 */
package com.norralix.app.purchase;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norralix.app.R;
import com.norralix.app.base.AppEnvironment;
import com.norralix.app.mvp.BaseMvp.TaskDetailContract;
import com.norralix.app.mvp.Presenter.PresenterImpl.PrivilegePresenterImpl;
import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.response.ResponsePurchase;
import com.norralix.app.network.mode.response.User;
import com.norralix.app.network.service.UserApiDataService;
import com.norralix.app.storage.StorageManager;
import com.norralix.app.util.ControlUtil;
import com.norralix.app.util.SPUtil;
import com.norralix.app.util.TextUtil;
import com.norralix.app.util.ToastUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements OnClickListener for the close, phone submit and retry views, and PrivilegeView so it
 * can host PrivilegePresenterImpl.
 */
public class PurchaseSuccessActivity extends Activity implements View.OnClickListener, TaskDetailContract.PrivilegeView {

    /**
     * Extra keys shared by the start methods and initData; a key written by a start method must
     * match the one read here, or the value arrives as its default.
     */
    private static final String KEY_TITLE = "param_type_title";

    private static final String KEY_DESCRIPTION = "param_type_description";

    private static final String KEY_ORDER_TYPE = "param_type_ordertype";

    private static final String KEY_MONEY = "param_type_money";

    private static final String KEY_NAME = "param_type_name";

    private String title;
    /**
     * Read from the KEY_DESCRIPTION extra, defaulting to -1; it is passed back to
     * PurchaseActivity.launch on retry and switched on in getRankTitle.
     */
    private int type;
    // 0: payment, 1: coin exchange, 2: top-up, 3 and 4: rewards
    int orderType;
    private TextView titleView, descriptionView;
    private TextView submitView;
    private LinearLayout noPhoneCodeLayout;
    private RelativeLayout havePhoneCodeLayout;
    /**
     * Set only on the success path in initData; submitPhone edits it and sends it.
     */
    User userInfo;
    private EditText phoneEditText;
    private LinearLayout errorControlLayout;
    private TextView noPhoneCodeSubmitView;
    private UserApiDataService apiService;
    private ImageView closeView;
    private ImageView closeView2;
    private TextView repayView;
    private ImageView resultImage;
    /**
     * Amount from the KEY_MONEY extra, which only startWithMoney sets; the order type 3 retry
     * replaces an empty value with 88.88.
     */
    private String money;
    /**
     * Overwritten in initData with the KEY_NAME extra, which is null unless startWithName was
     * used; the retry handler checks it with TextUtils.isEmpty, so null and empty both skip
     * tracking.
     */
    private String name = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because Android rejects window features requested after
        // the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_purchase_success);
        // Service that submitPhone uses to send the edited user record.
        apiService = ApiClient.getUserDataService("https://social.app.example/wd/forum/");
        // initViews must come before initData, which sets visibility, text and colors on the
        // fields that initViews fills.
        initViews();
        initData();
        initListeners();

    }

    /**
     * Maps type to a title: 1 gives a fixed ranking label, and 2 or any other value gives an empty
     * string.
     */
    private String getRankTitle() {
        String title = "";
        switch (type) {
            case 1:
                title = "人气榜单";
                break;
            case 2:
                title = "";
                break;
        }
        return title;
    }

    /**
     * Clears the creation date, stores the entered number on the cached user and sends the whole
     * record through editUser; PurchaseSuccessSaveCallback handles the reply asynchronously with
     * this activity as its target.
     */
    private void submitPhone(final String phone) {
        userInfo.setSysCreateDate(null);
        userInfo.setCellphone(phone);
        apiService.editUser(userInfo).enqueue(new PurchaseSuccessSaveCallback(PurchaseSuccessActivity.this));
    }

    private void initData() {
        // Resets the stored pay_result to an empty string each time the screen is set up.
        SPUtil.putString("pay_result", "");
        title = getIntent().getStringExtra(KEY_TITLE);
        // The KEY_DESCRIPTION extra carries the int type, not text, and is -1 when absent.
        type = getIntent().getIntExtra(KEY_DESCRIPTION, -1);
        name = getIntent().getStringExtra(KEY_NAME);
        orderType = getIntent().getIntExtra(KEY_ORDER_TYPE, -1);
        money = getIntent().getStringExtra(KEY_MONEY);

        // Success depends only on exact equality with the purchase_pay_success string, so any
        // other title, even one differing only in case, gets the failure layout.
        if (title.equals(getString(R.string.purchase_pay_success))) {
            // Posted on EventBus for other subscribers; this class only posts it.
            EventBus.getDefault().post("param_broad_close_this");
            // Reads the cached user; when none is stored, the success layout is skipped and the
            // login screen opens instead.
            userInfo = SPUtil.getObject("key_store_user_info", User.class);
            if (userInfo != null) {
                havePhoneCodeLayout.setVisibility(View.VISIBLE);
                noPhoneCodeLayout.setVisibility(View.GONE);
                submitView.setVisibility(View.VISIBLE);
                errorControlLayout.setVisibility(View.VISIBLE);

                resultImage.setImageResource(R.drawable.purchase_success);

                repayView.setVisibility(View.GONE);
                titleView.setTextColor(AppEnvironment.getInstance().getResources2().getColor(R.color.public_red));

                // Each order type replaces the title and submit button texts, and types outside 0
                // to 4 keep the layout defaults. Types 1 to 4 also record a vip_zfwc tracking
                // event, and types 1 and 2 put name in front of the label.
                if (orderType == 0) {
                    ((TextView) findViewById(R.id.tv_purchase_success_title)).setText("支付成功");
                    ((TextView) findViewById(R.id.pay_success_submit)).setText("购买其他服务");
                }

                if (orderType == 1) {
                    StorageManager.getInstance().trackClickInfo("vip_zfwc", name + "_沃币");
                    ((TextView) findViewById(R.id.tv_purchase_success_title)).setText("兑换成功");
                    ((TextView) findViewById(R.id.pay_success_submit)).setText("完成");
                }

                if (orderType == 2) {
                    StorageManager.getInstance().trackClickInfo("vip_zfwc", name + "_现金");
                    ((TextView) findViewById(R.id.tv_purchase_success_title)).setText("充值成功");
                    ((TextView) findViewById(R.id.pay_success_submit)).setText("完成");
                }

                if (orderType == 3 || orderType == 4) {
                    if (orderType == 3) {
                        StorageManager.getInstance().trackClickInfo("vip_zfwc", "中签打赏_现金");
                    } else {
                        // Only order type 4 posts refreshReward, and it does so before tracking.
                        EventBus.getDefault().post("refreshReward");
                        StorageManager.getInstance().trackClickInfo("vip_zfwc", "打新打赏_现金");
                    }
                    ((TextView) findViewById(R.id.tv_purchase_success_title)).setText("打赏成功");
                    ((TextView) findViewById(R.id.pay_success_submit)).setText("完成");
                }

            } else {
                ControlUtil.GoToLogin(this, false);
            }

            // Privileges load on every success path, including after the redirect to login;
            // showPrivileges ignores the result.
            PrivilegePresenterImpl presenter = new PrivilegePresenterImpl(this);
            presenter.loadPrivileges(false);
        } else {
            // Failure path: tells subscribers to re-enable their submit control, then sets failure
            // and retry texts for the order type.
            EventBus.getDefault().post("param_broad_submit_enabled");

            if (orderType == 0) {
                ((TextView) findViewById(R.id.tv_purchase_success_title)).setText("支付失败");
                ((TextView) findViewById(R.id.tv_repay)).setText("重新支付");
            }

            if (orderType == 1) {
                ((TextView) findViewById(R.id.tv_purchase_success_title)).setText("兑换失败");
                ((TextView) findViewById(R.id.tv_repay)).setText("重新兑换");
            }

            if (orderType == 2) {
                ((TextView) findViewById(R.id.tv_purchase_success_title)).setText("充值失败");
                ((TextView) findViewById(R.id.tv_repay)).setText("重新充值");
            }

            if (orderType == 3 || orderType == 4) {
                ((TextView) findViewById(R.id.tv_purchase_success_title)).setText("打赏失败");
                ((TextView) findViewById(R.id.tv_repay)).setText("重新打赏");
            }
            // Submit is hidden and retry shown, the reverse of the success layout, so the user can
            // only retry or close.
            havePhoneCodeLayout.setVisibility(View.VISIBLE);
            noPhoneCodeLayout.setVisibility(View.GONE);
            submitView.setVisibility(View.GONE);
            errorControlLayout.setVisibility(View.VISIBLE);
            resultImage.setImageResource(R.drawable.purchase_error);

            repayView.setVisibility(View.VISIBLE);
            // Failure uses the pay_error color, where success uses public_red.
            titleView.setTextColor(AppEnvironment.getInstance().getResources2().getColor(R.color.pay_error));

        }

    }

    private void initListeners() {
        // Only the success submit button gets its listener here; initViews binds the other
        // clickable views to this activity.
        submitView.setOnClickListener(new PurchaseSuccessBackListener(this));
    }

    private void initViews() {
        resultImage = (ImageView) findViewById(R.id.iv_result);
        repayView = (TextView) findViewById(R.id.tv_repay);
        repayView.setOnClickListener(this);
        closeView = (ImageView) findViewById(R.id.iv_close);
        closeView.setOnClickListener(this);
        closeView2 = (ImageView) findViewById(R.id.iv_close2);
        closeView2.setOnClickListener(this);

        noPhoneCodeSubmitView = (TextView) findViewById(R.id.tv_nophonecode_submit);
        noPhoneCodeSubmitView.setOnClickListener(this);
        errorControlLayout = (LinearLayout) findViewById(R.id.lly_pay_error_control);
        phoneEditText = (EditText) findViewById(R.id.editText);
        // Limits typed input to the digits 0 to 9; TextUtil.isMobileNO still checks the number
        // format on submit.
        phoneEditText.setKeyListener(DigitsKeyListener.getInstance("0123456789"));

        havePhoneCodeLayout = (RelativeLayout) findViewById(R.id.lly_pay_havephonecode);
        noPhoneCodeLayout = (LinearLayout) findViewById(R.id.lly_pay_success_nophonecode);
        titleView = (TextView) findViewById(R.id.tv_purchase_success_title);
        descriptionView = (TextView) findViewById(R.id.tv_purchase_success_description);
        submitView = (TextView) findViewById(R.id.pay_success_submit);
    }

    /**
     * Same as start plus a name used in tracking labels; type is stored under KEY_DESCRIPTION.
     */
    public static void startWithName(Context context, String title, int type, int orderType, String name) {
        Intent intent = new Intent(context, PurchaseSuccessActivity.class);
        intent.putExtra(KEY_TITLE, title);
        intent.putExtra(KEY_DESCRIPTION, type);
        intent.putExtra(KEY_NAME, name);
        intent.putExtra(KEY_ORDER_TYPE, orderType);
        context.startActivity(intent);
    }

    /**
     * Launches without name or money, so both read back as null in initData.
     */
    public static void start(Context context, String title, int type, int orderType) {
        Intent intent = new Intent(context, PurchaseSuccessActivity.class);
        intent.putExtra(KEY_TITLE, title);
        intent.putExtra(KEY_DESCRIPTION, type);
        intent.putExtra(KEY_ORDER_TYPE, orderType);
        context.startActivity(intent);
    }

    /**
     * Adds a money amount, which is used only when a type 3 order is retried.
     */
    public static void startWithMoney(Context context, String title, int type, int orderType, String money) {
        Intent intent = new Intent(context, PurchaseSuccessActivity.class);
        intent.putExtra(KEY_TITLE, title);
        intent.putExtra(KEY_DESCRIPTION, type);
        intent.putExtra(KEY_ORDER_TYPE, orderType);
        intent.putExtra(KEY_MONEY, money);
        context.startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        // Dispatches by view id: both close icons finish, the phone submit validates and sends the
        // number, and retry relaunches the flow for the order type.
        switch (view.getId()) {
            case R.id.iv_close:
            case R.id.iv_close2:
                finish();
                break;
            case R.id.tv_nophonecode_submit:
                String tel = phoneEditText.getText().toString().trim();
                // Trimmed empty input shows a prompt; non-empty input must pass isMobileNO before
                // submitPhone is called.
                if (tel.equals("")) {
                    ToastUtil.showShort("请输入手机号");
                } else {
                    if (TextUtil.isMobileNO(tel)) {
                        submitPhone(tel);
                    } else {
                        ToastUtil.showShort("请输入正确的手机号");
                    }
                }

                break;
            case R.id.tv_repay:
                // Types 0 and 1 reopen PurchaseActivity with mode string 1 or 2 and the original
                // type, and track only when a name is present; type 2 just closes.
                if (orderType == 0) {
                    if (!TextUtils.isEmpty(name))
                        StorageManager.getInstance().trackClickInfo("vip_cxzf", name + "_现金");
                    PurchaseActivity.launch(this, "1", "", type);
                }
                if (orderType == 1) {
                    if (!TextUtils.isEmpty(name))
                        StorageManager.getInstance().trackClickInfo("vip_cxzf", name + "_沃币");
                    PurchaseActivity.launch(this, "2", "", type);
                }
                if (orderType == 2) {
                    finish();
                }
                if (orderType == 3) {
                    StorageManager.getInstance().trackClickInfo("vip_cxzf", "中签打赏_现金");
                    // With no money extra, the type 3 retry falls back to 88.88 and opens
                    // ReWardPayActivity with type 0; type 4 reopens the reward picker with type 1,
                    // which shows the 6.66 price set.
                    if (TextUtils.isEmpty(money))
                        money = "88.88";
                    ReWardPayActivity.start(this, money, 0);

                } else if (orderType == 4) {
                    StorageManager.getInstance().trackClickInfo("vip_cxzf", "打新打赏_现金");
                    ReWardActivity.start(this, 1);
                }
                // Every retry path closes this screen after launching the next one, so it does not
                // stay in the back stack.
                finish();
                break;
        }
    }

    @Override
    public void showPrivileges(List<ResponsePurchase.Purchase> privilegeList) {
    }

    @Override
    public Context getContext2() {
        // Gives the presenter the application context rather than this activity.
        return getApplicationContext();
    }


}
