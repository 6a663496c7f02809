/*
 * Lets a user signed in through a third-party platform bind a phone number, or see the one already
 * stored. onCreate reads the "type" extra and, for type 0, the stored user to pick one of three
 * layouts. initViews then wires the close, get-code, submit, agreement and disclaimer views to
 * onClick. Getting a code validates the number, disables the button and sends a request built with
 * the stored third-party record. Submitting sends the number, the code and that record's profile
 * to the bind call, along with screen and device details. Closing by icon or back key goes through
 * exitToMain, which either opens the main screen or drops the user to guest.
 */
package com.norralix.app.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.norralix.app.event.EventType;
import com.norralix.app.R;
import com.norralix.app.base.AppEnvironment;
import com.norralix.app.base.BaseDialogActivity;
import com.norralix.app.chat.tencentim.IMManager;
import com.norralix.app.main.MainActivity;
import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.request.RequestDeviceRecord;
import com.norralix.app.network.mode.request.RequestLoginByThirdplatform;
import com.norralix.app.network.mode.request.RequestThirdToBindPhone;
import com.norralix.app.network.mode.request.RequestVerifyCode;
import com.norralix.app.network.mode.response.User;
import com.norralix.app.network.service.UserApiDataService;
import com.norralix.app.network.service.UserApiService;
import com.norralix.app.util.AccountUtil;
import com.norralix.app.util.AlterWindowUtil;
import com.norralix.app.util.AppUtils;
import com.norralix.app.util.BadgeUtil;
import com.norralix.app.util.DeviceUtil;
import com.norralix.app.util.SPUtil;
import com.norralix.app.util.SystemBarTintManager;
import com.norralix.app.util.TextUtil;
import com.norralix.app.util.ToastUtil;
import com.norralix.app.util.Utility;
import com.norralix.app.view.ClearEditText;
import com.norralix.app.widget.LoadingDialog;

import org.greenrobot.eventbus.EventBus;

public class BindPhoneActivity extends BaseDialogActivity implements View.OnClickListener {

    boolean isBound;
    private boolean isActive = true;
    UserApiService apiService;
    UserApiService newsApiService;
    /**
     * Screen variant from the "type" intent extra, 0 when absent. 0 picks a layout by stored user,
     * 1 uses the old-user layout, and exitToMain treats 1 as leaving without a phone.
     */
    private int userType = 0;

    private ImageView closeView;
    private TextView getCodeView;
    private TextView loginView;
    private TextView protocolView;
    private TextView disclaimerView;
    ClearEditText phoneInput;
    private ClearEditText codeInput;
    SendCodeTimer countDownTimer;
    UserApiDataService dataApiService;
    LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before any setContentView call below, because requesting a window feature after
        // content is set throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        userType = getIntent().getIntExtra("type", 0);
        // Type 0: no stored user, or one with an empty cellphone, gets the new-user bind layout. A
        // user with a number gets the change layout, whose tv_phone shows that number.
        if (userType == 0) {
            setTheme(R.style.AppBaseThemeDark1);
            User user = SPUtil.getObject("key_store_user_info", User.class);
            if (user == null) {
                setContentView(R.layout.activity_bindphonecode_newuser);
            } else {
                if (TextUtils.isEmpty(user.getCellphone())) {
                    setContentView(R.layout.activity_bindphonecode_newuser);
                } else {
                    setContentView(R.layout.activity_chargephonecode_main);
                    TextView phoneCode = (TextView) findViewById(R.id.tv_phone);
                    phoneCode.setText(user.getCellphone());
                }
            }
            // The translucent tinted status bar is applied only on the type 0 path.
            initStatusBar();
        } else if (userType == 1) {
            setContentView(R.layout.activity_bindphonecode_olduser);
        }
        setTitle(null);
        // apiService carries the verify-code, bind, user-info, device and message-config calls.
        // dataApiService is used only by bindCellphone, for editUser.
        apiService = ApiClient.getUserService();
        dataApiService = ApiClient.getUserDataService("https://social.app.example/wd/forum/");
        newsApiService = ApiClient.getUserServiceAt("http://news.app.example/");
        // Created once here and shown by submitBindPhone just before the bind request is enqueued.
        loadingDialog = new LoadingDialog(this, R.style.FullHeightDialog);
        initViews();
        initTimer();
    }

    private void initStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            // 设置状态栏颜色
            tintManager
                    .setStatusBarTintResource(R.color.color_stockdetail_tab_bg);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isActive = false;
    }

    /**
     * Every chosen layout must hold all these ids. Five views get listeners here and both inputs
     * are read later, so a missing id ends in a null dereference.
     */
    private void initViews() {
        closeView = (ImageView) findViewById(R.id.iv_close);
        closeView.setOnClickListener(this);
        getCodeView = (TextView) findViewById(R.id.tv_get_code);
        phoneInput = (ClearEditText) findViewById(R.id.et_phone_number);
        codeInput = (ClearEditText) findViewById(R.id.et_input_code);
        loginView = (TextView) findViewById(R.id.tv_login);
        protocolView = (TextView) findViewById(R.id.tv_user_protocal);
        disclaimerView = (TextView) findViewById(R.id.tv_disclaimer);
        getCodeView.setOnClickListener(this);
        loginView.setOnClickListener(this);
        protocolView.setOnClickListener(this);
        disclaimerView.setOnClickListener(this);
    }

    private void initTimer() {
        // Sixty-second countdown with one-second ticks.
        countDownTimer = new SendCodeTimer(60 * 1000, 1000);
    }

    /**
     * Drives the get-code button during the countdown. Each tick greys it, blocks clicks and shows
     * the seconds; onFinish restores the same label, clickability and red colour as
     * resetGetCodeButton.
     */
    class SendCodeTimer extends CountDownTimer {
        public SendCodeTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            getCodeView.setTextColor(AppEnvironment.getInstance().getResources2()
                    .getColor(R.color.comment_light_gray));
            getCodeView.setClickable(false);
            // Whole seconds by integer division, e.g. 42,500 ms remaining shows "42S".
            getCodeView.setText(millisUntilFinished / 1000 + "S");
        }

        @Override
        public void onFinish() {
            getCodeView.setText("获取验证码");
            // 重新设置按钮为可用
            getCodeView.setClickable(true);
            getCodeView.setTextColor(AppEnvironment.getInstance().getResources2()
                    .getColor(R.color.public_red));
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (countDownTimer != null) {
            // onFinish is called by hand before cancel so the button returns to its clickable
            // label. cancel alone would stop the ticks but leave the last seconds text and the
            // disabled state.
            countDownTimer.onFinish();
            countDownTimer.cancel();
        }
    }

    /**
     * Leaving depends on the type extra. Type 1, or no stored user, means leaving without a phone:
     * login state, stored third-party data, push content and privilege flag are cleared, a logout
     * event is posted, IM is logged out, and the user is told they are now a guest. Otherwise it
     * just opens the main screen at index 0. Both paths finish this activity.
     */
    private void exitToMain() {
        // The main-screen path needs both a type other than 1 and a stored user. Type 1 leaves as
        // a guest even when a user is stored.
        if (userType != 1 && SPUtil.getObject("key_store_user_info", User.class) != null) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("param_to_index", 0);
            startActivity(intent);
        } else {
            AccountUtil.clearLoginState();
            //首先清除第三方登录用户信息
            SPUtil.putObject("thirdplatform", null);
            //清除正在推送消息内容
            SPUtil.putObject("key_store_push_content", null);
            //清除用户特权状态信息
            SPUtil.putString("user_privilege", "");
            //发送退出登录事件
            EventBus.getDefault().post(EventType.LOGINOUT);
            //退出腾讯IM
            IMManager.getInstance().logout2();
            //重置角标数为0
            if (!AlterWindowUtil.isMiui()) {
                BadgeUtil.resetBadgeCount();
            }
            ToastUtil.showLong("由于您未绑定手机，现已变为游客身份");
        }
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                exitToMain();
                break;
            case R.id.tv_get_code:
                // Checks run in order: empty field, then the TextUtil.isMobileNO format check,
                // then connectivity. A code is requested only when all three pass.
                if (TextUtils.isEmpty(phoneInput.getText())) {
                    Toast.makeText(this, "请输入手机号码", Toast.LENGTH_SHORT).show();
                } else if (!TextUtil.isMobileNO(phoneInput.getText().toString())) {
                    Toast.makeText(this, "您输入的手机号码不正确，请重新输入",
                            Toast.LENGTH_SHORT).show();
                } else {
                    if (!DeviceUtil.isHaveNet(this)) {
                        showToast(AppEnvironment.getInstance().getString2(R.string.network_error));
                        // No request has touched the button yet, so this only puts it back in its
                        // enabled red state.
                        resetGetCodeButton();
                    } else {
                        sendVerifyCode();
                    }
                }
                break;
            case R.id.tv_login:
                submitBindPhone();
                break;
            case R.id.tv_user_protocal:
                WebNormalActivity.start(this,
                        "http://news.app.example/Financial/userAgreement.html",
                        AppEnvironment.getInstance().getString2(R.string.str_title_agreement));
                break;
            case R.id.tv_disclaimer:
                WebNormalActivity.start(this,
                        "https://appdev.app.example/disclaimer.html",
                        AppEnvironment.getInstance().getString2(R.string.str_title_disclaimer));
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns true for every key, so no key event reaches the default handling. Back runs
        // exitToMain, which finishes the activity itself.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitToMain();
        }
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * 第三方绑定手机号
     */
    private void submitBindPhone() {
        // Same phone checks as the get-code branch, plus a non-empty code. Each failure shows a
        // toast and sends nothing.
        if (TextUtils.isEmpty(phoneInput.getText())) {
            Toast.makeText(this, "请输入手机号码", Toast.LENGTH_SHORT).show();
        } else if (!TextUtil.isMobileNO(phoneInput.getText().toString())) {
            Toast.makeText(this, "您输入的手机号码不正确，请重新输入",
                    Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(codeInput.getText())) {
            Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
        } else {
            String code = codeInput.getText().toString();
            String cellphone = phoneInput.getText().toString();
            int screenWidth = DeviceUtil.getScreenWidth(this);
            int screenHeight = DeviceUtil.getScreenHeight(this);
            String deviceName = DeviceUtil.getDeviceName();
            String deviceVersion = DeviceUtil.getDeviceVersion();

            // Profile fields come from the third-party login record saved under "thirdplatform".
            // Without it the method returns with no toast and no request.
            RequestLoginByThirdplatform loginRequest = SPUtil.getObject("thirdplatform", RequestLoginByThirdplatform.class);
            if (loginRequest != null) {
                RequestThirdToBindPhone request = new RequestThirdToBindPhone();
                request.setCode(code);
                // The phone number is sent in the name field.
                request.setName(cellphone);
                request.setUnionid(loginRequest.getUnionid());
                request.setNickName(loginRequest.getNickName());
                request.setGender(loginRequest.getGender());
                request.setPictureUrl(loginRequest.getPictureUrl());
                request.setAge(loginRequest.getAge());
                request.setLoginType(loginRequest.getLoginType());
                loadingDialog.show();
                apiService.bindThirdpartyPhone(screenWidth, screenHeight,
                        deviceName, deviceVersion, request)
                        .enqueue(new BindPhoneLoginCallback(this));
            }
        }
    }


    /**
     * Package-private, like the other final helpers below, so other classes in this package can
     * call it. The response goes to BindPhoneUserInfoCallback along with this activity.
     */
    final void loadUserInfo() {
        apiService.getUserInfo().enqueue(new BindPhoneUserInfoCallback(this));
    }

    /**
     * Reports IMEI, model, model version, app version code, screen size and channel id; the
     * channel id is converted to a string first.
     */
    final void uploadDeviceRecord() {
        RequestDeviceRecord request = new RequestDeviceRecord();
        request.setDeviceId(DeviceUtil.getIMEI(this));
        request.setDeviceModel(DeviceUtil.getDeviceName());
        request.setDeviceModelVersion(DeviceUtil.getDeviceVersion());
        request.setVersion(AppUtils.getVersionCode2(this));
        request.setResolutionHeight(DeviceUtil.getScreenHeight(this));
        request.setResolutionWidth(DeviceUtil.getScreenWidth(this));
        request.setChannel(String.valueOf(Utility.getChannelId(this)));
        apiService.recordDevice(request).enqueue(new BindPhoneNoopCallback(this));
    }

    final void refreshApiService() {
        // Re-fetches the service from ApiClient and stores it in the field. This call and every
        // later call in the activity use the new instance.
        apiService = ApiClient.getUserService();
        apiService.getMessageConfig().enqueue(new BindPhoneMessageConfigCallback(this));
    }

    /**
     * 第三方登录，绑定手机号
     */
    private void bindCellphone(User info, String code) {
        // Clears the creation date and writes the given string into the user's cellphone field,
        // then sends that user to editUser. The callback receives the same user object and string.
        info.setSysCreateDate(null);
        info.setCellphone(code);
        dataApiService.editUser(info)
                .enqueue(new BindPhoneBindCallback(this, info, code));
    }

    void showToast(String text) {
        ToastUtil.showShort(text);
    }

    /**
     * 发送验证码
     */
    private void sendVerifyCode() {
        RequestLoginByThirdplatform request = SPUtil.getObject("thirdplatform", RequestLoginByThirdplatform.class);
        // Verify type 2 is set on every request. The login type is copied only when a third-party
        // record is stored, otherwise it stays unset.
        RequestVerifyCode requestVerifyCode = new RequestVerifyCode();
        requestVerifyCode.setCellphone(phoneInput.getText().toString());
        requestVerifyCode.setVerifyType(2);
        if (request != null) {
            requestVerifyCode.setLoginType(request.getLoginType());
        }
        // Greyed and disabled before the request so repeat taps send nothing more.
        // resetGetCodeButton or SendCodeTimer.onFinish re-enables it.
        getCodeView.setTextColor(AppEnvironment.getInstance().getResources2()
                .getColor(R.color.comment_light_gray));
        // 设置按钮为灰色，这时是不会响应点击事件的
        getCodeView.setClickable(false);
        getCodeView.setText("获取中...");

        apiService.requestVerifyCode(requestVerifyCode)
                .enqueue(new BindPhoneCodeCallback(this));
    }

    final void resetGetCodeButton() {
        // 重新设置按钮为可用
        getCodeView.setText("获取验证码");
        getCodeView.setClickable(true);
        getCodeView.setTextColor(AppEnvironment.getInstance().getResources2()
                .getColor(R.color.public_red));
    }
}
