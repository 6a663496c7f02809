/*
 * Runs a login screen that signs a user in either with a phone number plus SMS verify code or
 * through one of three third-party platforms via the Umeng share SDK. The phone path validates the
 * fields and calls the login endpoint directly. Each platform path turns the SDK's user-info map
 * into a RequestLoginByThirdplatform and posts it on EventBus, and this activity receives it in
 * loginByThirdplatform. Both paths end in handleLoginResponse, which stores the LoginResult and
 * then either sends an account with no bound phone to phone binding or fetches user info, syncs
 * data and posts EventType.LOGIN. navigateAfterLogin picks the next screen from firstLogin,
 * fromGuide and the TARGET_PARAM extra, while apiService, loadingDialog and the send-code button
 * state are shared by all these steps.
 */
package com.norralix.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.norralix.app.R;
import com.norralix.app.base.AppEnvironment;
import com.norralix.app.base.BaseStatusBarActivity;
import com.norralix.app.board.capital.CapitalFlowListActivity;
import com.norralix.app.board.popularity.StockBoardDetailActivity;
import com.norralix.app.event.EventType;
import com.norralix.app.main.MainActivity;
import com.norralix.app.mvp.View.ViewImpl.MessageActivityImp;
import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.request.RequestDeviceRecord;
import com.norralix.app.network.mode.request.RequestLogin;
import com.norralix.app.network.mode.request.RequestLoginByThirdplatform;
import com.norralix.app.network.mode.request.RequestRemindAddStare;
import com.norralix.app.network.mode.request.RequestVerifyCode;
import com.norralix.app.network.mode.response.LoginResult;
import com.norralix.app.network.mode.response.ResponseLogin;
import com.norralix.app.network.mode.response.ResponseRemindMy;
import com.norralix.app.network.mode.response.StockItem;
import com.norralix.app.network.service.UserApiDataService;
import com.norralix.app.network.service.UserApiService;
import com.norralix.app.search.SearchActivity1;
import com.norralix.app.storage.StorageManager;
import com.norralix.app.util.AccountUtil;
import com.norralix.app.util.AppUtils;
import com.norralix.app.util.ConstantUtil;
import com.norralix.app.util.ControlUtil;
import com.norralix.app.util.DeviceUtil;
import com.norralix.app.util.Logger;
import com.norralix.app.util.SPUtil;
import com.norralix.app.util.TextUtil;
import com.norralix.app.util.ToastUtil;
import com.norralix.app.util.Utility;
import com.norralix.app.view.ClearEditText;
import com.norralix.app.widget.LoadingDialog;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.List;
import java.util.Map;
import java.util.Timer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * @ClassName: QuickloginActivity.java
 * @Description: 快捷登陆页面
 */
public class QuickloginActivity extends BaseStatusBarActivity implements View.OnClickListener {


    //用于接收
    public final static String TARGET_PARAM = "param_target";
    /**
     * Intent extra key for a Bundle of arguments that navigateAfterLogin reads for targets 1, 2,
     * 5, 6 and 7. The TARGET_PARAM extra above picks the target, and when it is absent the value
     * -1 falls to the default branch.
     */
    public final static String OTHER_PARAM = "param_other";
    //用于带入。。。
    public static String GUIDE_PARAM = "param_guide";
    private ImageView closeButton;
    ClearEditText phoneInput;
    private ClearEditText codeInput;
    private TextView sendCodeButton;
    TextView loginButton;
    private TextView protocolLink;
    private TextView disclaimerLink;

    private Handler handler;
    /**
     * Set to false in onDestroy as a flag that the activity has been destroyed.
     */
    private boolean active = true;
    LoadingDialog loadingDialog;
    /**
     * Copied from LoginResult.isFirstLogin in handleLoginResponse. When it is true,
     * navigateAfterLogin finishes straight away and skips every target route.
     */
    private boolean firstLogin;

    /**
     * Read from the GUIDE_PARAM extra in initData and false when absent. When it is true and the
     * login is not the first, navigateAfterLogin opens MainActivity instead of honouring
     * TARGET_PARAM.
     */
    private boolean fromGuide;
    public static Timer smsTimer;
    private int targetIndex;
    /**
     * Built in initData. It is started only after a verify code has been sent successfully.
     */
    CodeCountDownTimer countDownTimer;


    /**
     * Carries every request this screen makes: verify code, both logins, user info, remind data,
     * device record and the favourite-stock queries. fetchUserInfo replaces it with a fresh
     * instance before the later post-login calls use it.
     */
    UserApiService apiService;
    UserApiDataService forumApiService;
    UserApiService newsApiService;
    private View rootView;


    private UserApiService stockApiService;

    /**
     * Order matters here: initViews binds the views before initData writes into phoneInput,
     * and the EventBus registration lets loginByThirdplatform receive the requests posted by the
     * platform callbacks.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);

        ControlUtil.setTheme(this);
        setContentView(R.layout.activity_quick_login);

        rootView = findViewById(R.id.all);


        stockApiService = ApiClient.getUserServiceByUrl("https://data.tickerpulse.example/stock/api/");
        apiService = ApiClient.getUserService();
        forumApiService = ApiClient.getUserDataService("https://social.tickerpulse.example/wd/forum/");
        newsApiService = ApiClient.getUserServiceAt("http://news.tickerpulse.example/");

        // Shown before each login request. It is dismissed on a transport failure, an error
        // status, an empty login result, and before phone binding.
        loadingDialog = new LoadingDialog(QuickloginActivity.this, R.style.FullHeightDialog);
        handler = new Handler();
        initViews();

        initData();
        EventBus.getDefault().register(this);

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the share SDK's hold on this activity and unregisters from EventBus, matching
        // the register call in onCreate. A platform result posted after this no longer reaches
        // loginByThirdplatform.
        UMShareAPI.get(this).release();
        EventBus.getDefault().unregister(this);
        active = false;
    }

    private void initViews() {
        closeButton = (ImageView) findViewById(R.id.iv_close);
        closeButton.setOnClickListener(this);

        sendCodeButton = (TextView) findViewById(R.id.tv_get_code);
        phoneInput = (ClearEditText) findViewById(R.id.et_phone_number);
        codeInput = (ClearEditText) findViewById(R.id.et_input_code);
        loginButton = (TextView) findViewById(R.id.tv_login);
        protocolLink = (TextView) findViewById(R.id.tv_user_protocal);
        disclaimerLink = (TextView) findViewById(R.id.tv_disclaimer);

        sendCodeButton.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        protocolLink.setOnClickListener(this);
        disclaimerLink.setOnClickListener(this);

        // The three platform icons keep no fields; onClick matches their ids directly.
        findViewById(R.id.iv_login_weixin).setOnClickListener(this);
        findViewById(R.id.iv_login_weibo).setOnClickListener(this);
        findViewById(R.id.iv_login_qq).setOnClickListener(this);


    }

    private void initData() {
        // Applied before any click can start a platform login, so every getPlatformInfo call below
        // uses this configuration.
        UMShareConfig config = new UMShareConfig();
        config.isNeedAuthOnGetUserInfo(true);
        UMShareAPI.get(this).setShareConfig(config);

        // 60 000 ms in total with a tick every 1 000 ms, so the send-code button counts down about
        // sixty seconds before onFinish makes it clickable again.
        countDownTimer = new CodeCountDownTimer(1000 * 60, 1000);

        // Defaults to -1 and stays so when the activity has no intent.
        targetIndex = -1;
        if (getIntent() != null) {
            targetIndex = getIntent().getIntExtra("param_to_index", -1);
            fromGuide = getIntent().getBooleanExtra(GUIDE_PARAM, false);
        }

        // Pre-fills the phone field with the last stored login value, and leaves it empty when
        // nothing is stored. initViews must have run first, or phoneInput is still null.
        if (null != SPUtil.getString("key_store_lastlogin_info")) {
            phoneInput.setText(SPUtil.getString("key_store_lastlogin_info"));
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Calling onFinish by hand restores the send-code button's text, colour and clickability,
        // and cancel then stops further ticks. A countdown cut short by leaving the screen
        // therefore does not resume, and the user can ask for a new code on return.
        if (null != countDownTimer) {
            countDownTimer.onFinish();
            countDownTimer.cancel();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.iv_close:
                finish();
                break;
            case R.id.iv_login_qq:

                // Each platform branch records a click under the same category with a per-platform
                // label before starting authorization.
                StorageManager.getInstance().trackClickInfo("ksdl", "QQ");

                // getPlatformInfo runs the platform's auth flow. Its result comes back through
                // onActivityResult, which forwards it to the SDK so this listener fires.
                UMShareAPI.get(QuickloginActivity.this).getPlatformInfo(QuickloginActivity.this, SHARE_MEDIA.QQ, new UMAuthListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                    }

                    @Override
                    public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                        // The request is posted on EventBus rather than sent here;
                        // loginByThirdplatform receives it because this activity registered in
                        // onCreate.
                        final RequestLoginByThirdplatform thirdplatform = new RequestLoginByThirdplatform();
                        thirdplatform.setNickName(map.get("screen_name"));
                        // Gender is compared with a fixed literal. A match gives 1 and anything
                        // else gives 2, so this branch only ever yields those two codes.
                        thirdplatform.setGender(map.get("gender").equals("男") ? (short) 1 : 2);
                        thirdplatform.setLoginType(ConstantUtil.THIRD_LOGIN_TYPE_QQ);
                        // This branch uses the openid key as the union id; the other two branches
                        // read uid and unionid instead.
                        thirdplatform.setUnionid(map.get("openid"));
                        thirdplatform.setPictureUrl(map.get("profile_image_url"));
                        EventBus.getDefault().post(thirdplatform);
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                        // A platform error only shows a toast with the SDK's message and sends no
                        // login request; a cancel does nothing at all.
                        Toast.makeText(QuickloginActivity.this, "releaseValue:" + throwable.getMessage(), Toast.LENGTH_SHORT).show();

                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media, int i) {
                    }
                });


                break;
            case R.id.iv_login_weibo:

                StorageManager.getInstance().trackClickInfo("ksdl", "weibo");

                UMShareAPI.get(QuickloginActivity.this).getPlatformInfo(QuickloginActivity.this, SHARE_MEDIA.SINA, new UMAuthListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                    }

                    @Override
                    public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                        final RequestLoginByThirdplatform thirdplatform = new RequestLoginByThirdplatform();
                        thirdplatform.setNickName(map.get("screen_name"));
                        // Here gender arrives as a numeric string and is parsed directly, e.g. "1"
                        // becomes (short) 1.
                        thirdplatform.setGender(Short.valueOf(map.get("gender")));
                        thirdplatform.setLoginType(ConstantUtil.THIRD_LOGIN_TYPE_WEIBO);
                        thirdplatform.setUnionid(map.get("uid"));
                        thirdplatform.setPictureUrl(map.get("profile_image_url"));
                        EventBus.getDefault().post(thirdplatform);

                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                        Toast.makeText(QuickloginActivity.this, "releaseValue:" + throwable.getMessage(), Toast.LENGTH_SHORT).show();

                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media, int i) {
                    }
                });
                break;
            case R.id.iv_login_weixin:

                StorageManager.getInstance().trackClickInfo("ksdl", "weixin");

                // The flag is stored before authorization begins, so it stays set even when the
                // user cancels or the auth fails.
                SPUtil.putBoolean("key_store_is_weixin_login", true);
                UMShareAPI.get(QuickloginActivity.this).getPlatformInfo(QuickloginActivity.this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                        final RequestLoginByThirdplatform thirdplatform = new RequestLoginByThirdplatform();
                        thirdplatform.setNickName(map.get("screen_name"));
                        thirdplatform.setGender(Short.valueOf(map.get("gender")));
                        thirdplatform.setLoginType(ConstantUtil.THIRD_LOGIN_TYPE_WECHAT);
                        // The avatar key also differs here: iconurl instead of profile_image_url.
                        thirdplatform.setUnionid(map.get("unionid"));
                        thirdplatform.setPictureUrl(map.get("iconurl"));
                        EventBus.getDefault().post(thirdplatform);
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                        Toast.makeText(QuickloginActivity.this, "releaseValue:" + throwable.getMessage(), Toast.LENGTH_SHORT).show();

                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media, int i) {

                    }
                });

                break;
            case R.id.tv_disclaimer:
                //免责声明

                WebNormalActivity.start(this, "https://appdev.tickerpulse.example/disclaimer.html", AppEnvironment.getInstance().getString2(R.string.str_title_disclaimer));

                break;
            case R.id.tv_get_code:


                // Same first two checks as loginByCode. An empty field stops with a prompt, and a
                // number that fails TextUtil.isMobileNO only shows a toast, so no code is
                // requested.
                if (TextUtils.isEmpty(phoneInput.getText())) {

                    Toast.makeText(QuickloginActivity.this, "请输入手机号码", Toast.LENGTH_SHORT).show();

                    return;
                }
                if (!TextUtil.isMobileNO(phoneInput.getText().toString())) {

                    Toast.makeText(QuickloginActivity.this, "您输入的手机号码不正确，请重新输入", Toast.LENGTH_SHORT).show();

                } else {

                    // The network check runs before the button is disabled, so with no connection
                    // resetVerifyButton just reasserts its normal state.
                    if (DeviceUtil.isHaveNet(QuickloginActivity.this)) {

                        StorageManager.getInstance().trackClick("yzm_bd");

                        requestVerifyCode();

                    } else {
                        showToast(AppEnvironment.getInstance().getString2(R.string.network_error));
                        resetVerifyButton();
                    }
                }


                break;
            case R.id.tv_login:

                StorageManager.getInstance().trackClick("yzm_dl");

                loginByCode();

                break;
            case R.id.tv_user_protocal:
                //服务协议
                WebNormalActivity.start(this, "http://news.tickerpulse.example/Financial/userAgreement.html", AppEnvironment.getInstance().getString2(R.string.str_title_agreement));
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The start and end calls use the same page name and id, so each visible session is paired
        // between onResume and onPause.
        StorageManager.getInstance().startPage(getCurrentActivity(), "登陆页", "20");//登陆页
    }

    @Override
    protected void onPause() {
        super.onPause();
        StorageManager.getInstance().endPage(getCurrentActivity(), "登陆页", "20");//登陆页
    }

    /**
     * Runs on the thread that posted the event, which for the platform callbacks may not be the
     * main thread. runOnUiThread moves the request and loadingDialog.show() onto the main thread.
     */
    @Subscribe
    public void loginByThirdplatform(final RequestLoginByThirdplatform thirdplatform) {
        Logger.e("第三方登录", "执行了第三方登录功能");

        Log.i("第三方登录", "uuid:" + thirdplatform.getUnionid());
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 请求网络数据
                Call<ResponseLogin> login = apiService.thirdpartyLogin(DeviceUtil.getScreenWidth(QuickloginActivity.this),
                        DeviceUtil.getScreenHeight(QuickloginActivity.this),
                        DeviceUtil.getDeviceName(),
                        DeviceUtil.getDeviceVersion(), thirdplatform);
                loadingDialog.show();
                // A response with any HTTP status goes to handleLoginResponse with other=false and
                // the request attached, which allows the phone-binding branch there. Only a
                // transport failure is handled here.
                login.enqueue(new Callback<ResponseLogin>() {
                    @Override
                    public void onResponse(Call<ResponseLogin> call, Response<ResponseLogin> response) {
                        handleLoginResponse(response, false, thirdplatform);
                    }

                    @Override
                    public void onFailure(Call<ResponseLogin> call, Throwable t) {
                        loadingDialog.dismiss();
                        showToast(AppEnvironment.getInstance().getString2(R.string.network_error));
                    }
                });
            }
        });
    }

    /**
     * 快捷登陆
     */
    private void loginByCode() {

        // Validation runs in this order: phone empty, phone format, code empty. The first failure
        // shows a toast and nothing is sent.
        if (TextUtils.isEmpty(phoneInput.getText())) {

            Toast.makeText(QuickloginActivity.this, "请输入手机号码", Toast.LENGTH_SHORT).show();

            return;

        }
        if (!TextUtil.isMobileNO(phoneInput.getText().toString())) {

            Toast.makeText(QuickloginActivity.this, "您输入的手机号码不正确，请重新输入", Toast.LENGTH_SHORT).show();

        } else {
            if (TextUtils.isEmpty(codeInput.getText())) {
                Toast.makeText(QuickloginActivity.this, "请输入验证码", Toast.LENGTH_SHORT).show();


                return;
            }

            String verifyCode = codeInput.getText().toString();
            String phone = phoneInput.getText().toString();


            //手机尺寸
            int screenWidth = DeviceUtil.getScreenWidth(QuickloginActivity.this);
            int screenHeigth = DeviceUtil.getScreenHeight(QuickloginActivity.this);
            String deviceModel = DeviceUtil.getDeviceName();
            String deviceModelVersion = DeviceUtil.getDeviceVersion();


            final RequestLogin requestLogin = new RequestLogin();

            requestLogin.setCode(verifyCode);
            requestLogin.setName(phone);
            // Besides the code and phone number, the body carries the device MAC address, while
            // screen size and device model go as separate call arguments.
            requestLogin.setMac(DeviceUtil.getLocalMacAddress(QuickloginActivity.this));


            // Disabling the button before enqueueing blocks a second submit while the call is in
            // flight. onFailure and both status branches of handleLoginResponse turn it back on.
            loginButton.setClickable(false);
            // 请求网络数据
            Call<ResponseLogin> login = apiService.mobileLogin(screenWidth, screenHeigth,
                    deviceModel, deviceModelVersion, requestLogin);
            loadingDialog.show();
            login.enqueue(new Callback<ResponseLogin>() {
                @Override
                public void onResponse(Call<ResponseLogin> call, Response<ResponseLogin> response) {
                    // other=true marks the phone path. thirdplatform is null here, so
                    // handleLoginResponse never takes the phone-binding branch for this login.
                    handleLoginResponse(response, true, null);
                }

                @Override
                public void onFailure(Call<ResponseLogin> call, Throwable t) {


                    loadingDialog.dismiss();
                    loginButton.setClickable(true);

                }
            });


        }
    }

    /**
     * 显示提示语
     *
     * @param message
     */
    void showToast(String message) {
        ToastUtil.showShort(message);
    }

    void handleLoginResponse(Response<ResponseLogin> response, boolean other, final RequestLoginByThirdplatform thirdplatform) {

        // Only the HTTP status is checked here. A success status with no item in the body is still
        // reported as a wrong code below.
        if (ApiClient.isSuccessCode(response.code())) {

            loginButton.setClickable(true);

            LoginResult loginResult = response.body().getItem();
            if (null == loginResult) {
                Toast.makeText(QuickloginActivity.this, AppEnvironment.getInstance().getString2(R.string.login_code_error), Toast.LENGTH_SHORT).show();
                loadingDialog.dismiss();
                loginButton.setClickable(true);

                return;
            }
            if (other && loginResult.isFirstLogin()) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }

            //*************保存登录信息******************
            SPUtil.putObject("key_store_login_info", loginResult);

            // An account with no bound phone that came from a third-party login goes to
            // BindPhoneActivity with type 0. The request is stored under "thirdplatform", and this
            // screen finishes without fetching user info.
            if (!loginResult.isCellPhoneMark() && null != thirdplatform) {
                loadingDialog.dismiss();
                SPUtil.putObject("thirdplatform", thirdplatform);
                Intent intent = new Intent(QuickloginActivity.this, BindPhoneActivity.class);
                intent.putExtra("type", 0);
                startActivity(intent);
                finish();

            } else {

                // The user info request starts first. uploadDeviceRecord and loadUserData are then
                // enqueued on the same apiService, so all of them can be in flight at once.
                fetchUserInfo();
                // firstLogin is set before the user info callback runs, because navigateAfterLogin
                // reads it there to choose between finishing at once and routing to a target.
                firstLogin = loginResult.isFirstLogin();
                if (firstLogin) {


                    // 同步设备信息
                    uploadDeviceRecord();
                }
                // 发布登录事件
                EventBus.getDefault().post(EventType.LOGIN);

                // 加载用户信息
                loadUserData();
            }
        } else {
            // A non-success status re-enables the login button and closes the dialog, and any
            // running verify-code countdown keeps going.
            Toast.makeText(QuickloginActivity.this, AppEnvironment.getInstance().getString2(R.string.login_code_error), Toast.LENGTH_SHORT).show();
            loginButton.setClickable(true);
            loadingDialog.dismiss();
            loginButton.setClickable(true);
        }
    }

    final void onLoginDone() {
    }

    private void cleanup() {

    }

    /**
     * 登录后的跳转
     */
    final void navigateAfterLogin() {
        //判断是否是第一次登录
        if (!firstLogin) {
            //不是第一次登录
            if (fromGuide) {
                //直接进入应用
                startActivity(new Intent(QuickloginActivity.this, MainActivity.class));
                onLoginDone();
                finish();
            } else {
                Bundle b;
                // TARGET_PARAM is -1 when absent. Cases 1, 2, 5 and 6 hand the bundle to an async
                // request and do not finish here, so with a null bundle nothing further happens on
                // this screen. Cases 3, 4, 7 and 8 open a screen and finish.
                int param = getIntent().getIntExtra(TARGET_PARAM, -1);
                switch (param) {
                    case 1:
                        b = getIntent().getBundleExtra(OTHER_PARAM);
                        if (b != null) {
                            requestWithBundle(b, 1);
                        }
                        break;
                    case 2:
                        b = getIntent().getBundleExtra(OTHER_PARAM);
                        if (b != null) {
                            requestWithBundle(b, 2);
                        }
                        break;
                    case 3:
                        SearchActivity1.launch(QuickloginActivity.this, 0, "");
                        onLoginDone();
                        finish();
                        break;
                    case 4:
                        startActivity(new Intent(QuickloginActivity.this, MessageActivityImp.class));
                        onLoginDone();
                        finish();
                        break;
                    case 5:
                        b = getIntent().getBundleExtra(OTHER_PARAM);
                        if (b != null) {
                            addStockRemindSecond(b);
                        }
                        break;
                    case 6:
                        b = getIntent().getBundleExtra(OTHER_PARAM);
                        if (b != null) {
                            addStockRemind(b);
                        }
                        break;
                    case 7:
                        b = getIntent().getBundleExtra(OTHER_PARAM);
                        if (b != null) {
                            Intent intent = new Intent(this, StockBoardDetailActivity.class);
                            // Only the "param_type" string is copied from the bundle, and this
                            // case finishes even when the bundle is null.
                            intent.putExtra("param_type", b.getString("param_type"));
                            startActivity(intent);
                        }
                        finish();
                        break;
                    case 8:
                        startActivity(new Intent(this, CapitalFlowListActivity.class));
                        finish();
                        break;
                    default:
                        // For example, a caller that started this screen for a result with no
                        // TARGET_PARAM gets resultCode 201 and a "token" extra read from
                        // AccountUtil after login.
                        Intent data = new Intent();

                        data.putExtra("token", AccountUtil.getToken());
                        onLoginDone();
                        setResult(201, data);
                        finish();
                        break;
                }
            }
        } else {
            finish();
        }
    }

    /**
     * Get user information.
     */
    private void fetchUserInfo() {
        // Replaces the shared apiService field before the call, so the later requests in
        // handleLoginResponse and the stock-remind methods also use this new instance.
        apiService = ApiClient.getUserService();
        apiService.getUserInfo().enqueue(new UserInfoCallback(this));
    }

    /**
     * 获取验证码
     */
    private void requestVerifyCode() {
        RequestVerifyCode verifyCode = new RequestVerifyCode();
        verifyCode.setCellphone(phoneInput.getText().toString());
        verifyCode.setVerifyType(1);
        verifyCode.setLoginType(0);
        // The button is greyed, disabled and relabelled before the request, so repeated taps
        // cannot send a second request while this one is pending.
        sendCodeButton.setTextColor(AppEnvironment.getInstance().getResources2().getColor(R.color.comment_light_gray));
        sendCodeButton.setClickable(false);
        sendCodeButton.setText("获取中...");
        apiService.requestVerifyCode(verifyCode).enqueue(new VerifyCodeCallback(this));
    }

    /**
     * Reset the verify button.
     */
    final void resetVerifyButton() {
        // Restores the same text, colour and clickability as CodeCountDownTimer.onFinish.
        sendCodeButton.setText("获取验证码");
        sendCodeButton.setClickable(true);
        sendCodeButton.setTextColor(AppEnvironment.getInstance().getResources2().getColor(R.color.public_red));
    }

    /**
     * Load user data.
     */
    private void loadUserData() {
        // Remind codes are saved only when the list is non-empty. UserInfoCallback navigates, so
        // the screen moves on once.
        Call<ResponseRemindMy> call = apiService.getUserData();
        call.enqueue(new Callback<ResponseRemindMy>() {
            @Override
            public void onResponse(Call<ResponseRemindMy> call, Response<ResponseRemindMy> response) {
                // A non-success status and onFailure both leave any remind codes stored earlier as
                // they are.
                if (ApiClient.isSuccessCode(response.code())) {
                    List<StockItem> data = response.body().getItem();
                    if (data != null && !data.isEmpty()) {
                        AccountUtil.saveMyRemindCode(data);

                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseRemindMy> call, Throwable t) {
            }
        });
    }

    private void uploadDeviceRecord() {
        // Collects the device id, model, model version, app version code, screen size and channel.
        // It is only sent on a first login, and its response goes to QuickLoginEmptyCallback.
        RequestDeviceRecord deviceRecord = new RequestDeviceRecord();
        deviceRecord.setDeviceId(DeviceUtil.getIMEI(QuickloginActivity.this));
        deviceRecord.setDeviceModel(DeviceUtil.getDeviceName());
        deviceRecord.setDeviceModelVersion(DeviceUtil.getDeviceVersion());
        deviceRecord.setVersion(AppUtils.getVersionCode2(this));
        deviceRecord.setResolutionHeight(DeviceUtil.getScreenHeight(this));
        deviceRecord.setResolutionWidth(DeviceUtil.getScreenWidth(this));
        deviceRecord.setChannel(String.valueOf(Utility.getChannelId(this)));
        apiService.recordDevice(deviceRecord).enqueue(new QuickLoginEmptyCallback(this));
    }



    /**
     * Add stock remind by code
     *
     * @param bundle bundle
     */
    private void addStockRemind(final Bundle bundle) {
        // Queries the stock's current remind settings, then RemindLaunchCallback opens
        // RemindActivity with them and finishes.
        RequestRemindAddStare request = new RequestRemindAddStare();
        // The stock code comes from the "Stock_code" key of the OTHER_PARAM bundle.
        // Bundle.getString gives null when that key is missing.
        request.setStockCode(bundle.getString("Stock_code"));
        apiService.queryFavorStock(request).enqueue(new RemindLaunchCallback(this, bundle));
    }

    /**
     * Add stock remind by code
     *
     * @param bundle bundle
     */
    private void addStockRemindSecond(final Bundle bundle) {
        // Same query as addStockRemind; RemindFlagCallback reads the "Flag" key the callers pass.
        RequestRemindAddStare request = new RequestRemindAddStare();
        request.setStockCode(bundle.getString("Stock_code"));
        apiService.queryFavorStock(request).enqueue(new RemindFlagCallback(this, bundle));
    }


    /**
     * Request stock item.
     *
     * @param bundle bundle
     */
    private void requestWithBundle(final Bundle bundle, final int intentCode) {
        // intentCode, 1 or 2 from navigateAfterLogin, picks the stock or index screen that
        // OptionalDataCallback opens once the favourite flags are synced.
        apiService.getFavorStockData(AccountUtil.getUserId()).enqueue(new OptionalDataCallback(this, intentCode, bundle));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwarding the result to UMShareAPI is what lets a platform authorization started in
        // onClick report back to its UMAuthListener.
        super.onActivityResult(requestCode, resultCode, data);
        //友盟第三方分享
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 倒计时类
     */
    class CodeCountDownTimer extends CountDownTimer {
        /**
         * Declared as an inner class, so its ticks update this activity's sendCodeButton directly.
         */
        public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            sendCodeButton.setTextColor(AppEnvironment.getInstance().getResources2().getColor(R.color.comment_light_gray));
            sendCodeButton.setClickable(false);
            // Integer division drops the remainder, e.g. 42 999 ms left shows "42S".
            sendCodeButton.setText(millisUntilFinished / 1000 + "S");
        }

        @Override
        public void onFinish() {
            // onStop also calls this by hand, so it must leave the button usable on its own.
            sendCodeButton.setText("获取验证码");
            sendCodeButton.setClickable(true);
            sendCodeButton.setTextColor(AppEnvironment.getInstance().getResources2().getColor(R.color.public_red));
        }
    }


}
