/*
 * Coin recharge screen. The user picks a preset amount or types one, confirms it on a second
 * panel, then pays through Alipay or WeChat. Preset taps set selectedIndex, the price text and
 * selectedAmount together and redraw the option buttons. The recharge button creates an order
 * through the pay service and passes the result on through callback classes. Outcomes arrive
 * through handlePayResult, a stored "pay_result" value read in onResume, and EventBus string
 * events that reset the screen. A banner presenter fills a cycling pager, and a second service
 * fetches the coin balance.
 */
package com.norralix.app.purchase;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.AppCompatEditText;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norralix.app.R;
import com.norralix.app.base.AppEnvironment;
import com.norralix.app.base.BaseStatusBarActivity;
import com.norralix.app.home.circle.BannerImageLoader;
import com.norralix.app.home.circle.CycleViewPager;
import com.norralix.app.home.presenter.banner.HomeBannerPresenter;
import com.norralix.app.home.presenter.banner.HomeBannerView;
import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.request.RequestScoreOrder;
import com.norralix.app.network.mode.response.ResponseHomeBanner;
import com.norralix.app.network.service.UserApiService;
import com.norralix.app.thirdplatform.pay.PayManager;
import com.norralix.app.util.SPUtil;
import com.norralix.app.util.ToastUtil;
import com.norralix.app.widget.LoadingDialog;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 我币充值
 */
public class RechargeWoBiActivity extends BaseStatusBarActivity implements View.OnClickListener, HomeBannerView {

    /**
     * Image views handed to the banner pager. The list is cleared and rebuilt on every
     * showBanners2 call.
     */
    private final List<ImageView> bannerImages = new ArrayList<>();
    /**
     * Index of the highlighted preset, 0 to 4. An index of 5 or more highlights no preset, and on
     * submit an index of exactly 5 means the typed amount is validated and used.
     */
    int selectedIndex = 0;
    /**
     * The two payment flags are kept opposite by selectAliPay and selectWeixinPay. WeChat is
     * selected by default.
     */
    boolean aliSelected = false;
    boolean weixinSelected = true;
    /**
     * Service bound to the news host. In this class it is used for the coin balance request.
     */
    UserApiService newsApiService;
    /* 失败页面视图 */
    TextView errorText;
    /* 成功页面视图 */
    LinearLayout correctLayout;
    /**
     * Shown while a WeChat order is being created. It is dismissed in onStop and when an Alipay
     * result fails.
     */
    LoadingDialog loadingDialog;
    TextView noticeText;
    /* 主页面的标题 */
    private TextView titleText;
    /* 我币余额 */
    TextView scoreBalanceText;
    /**
     * A fragment that initViews places into its container through a transaction, and that
     * showBanners2 fills.
     */
    private CycleViewPager bannerPager;
    private HomeBannerPresenter bannerPresenter;
    /* 选择返回 */
    private ImageView backIcon;
    private TextView wobiCountText;
    /* 需要充值的额度 */
    private TextView rechargeAmountText;
    TextView rechargeButton;
    private TextView submitText;
    /* 微信支付选择 */
    private ImageView weixinIcon, aliIcon;
    /* 其他输入的框 */
    AppCompatEditText otherAmountInput;
    /* 输入后显示的内容 */
    TextView payAmountText, unitText;
    /* 充值选项 */
    private TextView amount100Text, amount200Text, amount500Text, amount1000Text, amount2000Text;
    /**
     * The five preset views in display order, so a position in this list equals selectedIndex.
     */
    private List<TextView> amountViews;
    /* 充值选择页面 */
    private LinearLayout selectLayout;
    /* 确认页面 */
    private LinearLayout confirmLayout;
    /**
     * Number of coins to buy. The price shown is a tenth of it, so 100 coins shows 10.
     */
    private int selectedAmount;

    /**
     * The same click listener is passed to every setImageViews call.
     */
    private CycleViewPager.ImageCycleViewListener bannerListener = new BannerClickListener(this);

    /**
     * Service bound to the payment host. Both order-creation requests go through it.
     */
    private UserApiService payApiService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_wobi);
        loadingDialog = new LoadingDialog(this, R.style.FullHeightDialog);
        // The two service instances point at different hosts: one handles payments, the other the
        // balance.
        payApiService = ApiClient.getUserServiceAlt("https://pay.app.example/");
        newsApiService = ApiClient.getUserServiceAt("http://news.app.example/");
        // Registered here and unregistered in onDestroy, so string events reach finish(String) for
        // the whole life of the activity.
        EventBus.getDefault().register(this);
        initViews();
        // Called after initViews, because the banner pager and the views used by the callbacks
        // must already exist.
        finishRefresh();
    }

    /**
     * Creates the banner presenter with this activity as its view and loads the first page. The
     * results come back through showBanners.
     */
    public void getContext2() {
        bannerPresenter = new HomeBannerPresenter(this, 3);
        bannerPresenter.loadFirstPage();
    }

    private void finishRefresh() {

        getContext2();

        // WoBiBalanceCallback receives this activity and handles the balance reply.
        newsApiService.getCoinBalanceCall().enqueue(new WoBiBalanceCallback(this));
    }

    /**
     * Looks up the views, installs the click, text and focus listeners, and sets the default
     * state: the first preset is highlighted, with 100 coins at a price of 10.
     */
    private void initViews() {
        noticeText = (TextView) findViewById(R.id.tv_notice);

        // The pager is a fragment, so it is put in place with a transaction instead of being
        // looked up by id. The commit runs asynchronously.
        bannerPager = new CycleViewPager();
        FragmentTransaction ft = this.getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.fragment_cycle_viewpager_content, bannerPager);
        ft.commit();

        titleText = (TextView) findViewById(R.id.tv_title);

        correctLayout = (LinearLayout) findViewById(R.id.lly_correct);
        errorText = (TextView) findViewById(R.id.tv_error);

        backIcon = (ImageView) findViewById(R.id.iv_back);
        backIcon.setOnClickListener(this);

        scoreBalanceText = (TextView) findViewById(R.id.tv_score_balance);

        wobiCountText = (TextView) findViewById(R.id.tv_wobicount);
        rechargeAmountText = (TextView) findViewById(R.id.tv_recharge_amount);

        rechargeButton = (TextView) findViewById(R.id.tv_recharge);
        rechargeButton.setOnClickListener(this);

        submitText = (TextView) findViewById(R.id.tv_submit_order);
        submitText.setOnClickListener(this);
        //充值选择页面
        selectLayout = (LinearLayout) findViewById(R.id.lly_recharge_select);
        confirmLayout = (LinearLayout) findViewById(R.id.lly_confirm_order);

        //初始化控件
        weixinIcon = (ImageView) findViewById(R.id.iv_pay_weixin);
        aliIcon = (ImageView) findViewById(R.id.iv_pay_ali);
        findViewById(R.id.ll_pay_weixin).setOnClickListener(this);
        findViewById(R.id.ll_pay_ali).setOnClickListener(this);

        payAmountText = (TextView) findViewById(R.id.tv_zhifujine);
        unitText = (TextView) findViewById(R.id.tv_danwei);
        unitText.setOnClickListener(new WoBiInputClickListener(this));

        otherAmountInput = (AppCompatEditText) findViewById(R.id.et_other);
        otherAmountInput.addTextChangedListener(new WoBiAmountWatcher(this));
        otherAmountInput.setOnFocusChangeListener(new WoBiFocusChangeListener(this));

        amount100Text = (TextView) findViewById(R.id.tv_100);
        amount100Text.setOnClickListener(this);
        amount200Text = (TextView) findViewById(R.id.tv_200);
        amount200Text.setOnClickListener(this);
        amount500Text = (TextView) findViewById(R.id.tv_500);
        amount500Text.setOnClickListener(this);
        amount1000Text = (TextView) findViewById(R.id.tv_1000);
        amount1000Text.setOnClickListener(this);
        amount2000Text = (TextView) findViewById(R.id.tv_2000);
        amount2000Text.setOnClickListener(this);
        // The order of adding must match the indexes used in onClick: tv_100 is 0, and so on up to
        // tv_2000, which is 4.
        amountViews = new ArrayList<>();
        amountViews.add(amount100Text);
        amountViews.add(amount200Text);
        amountViews.add(amount500Text);
        amountViews.add(amount1000Text);
        amountViews.add(amount2000Text);
        // Index, coin amount and price text must always change together. finish(String) sets the
        // same three values again.
        selectedIndex = 0;//默认是第一项
        refreshAmountViews();//进行界面刷新
        selectedAmount = 100;
        payAmountText.setText("10");//默认是第一项
    }

    /**
     * Selects Alipay: both flags change together and the icon backgrounds swap, so only one method
     * looks selected.
     */
    private void selectAliPay() {
        aliSelected = true;
        weixinSelected = false;
        weixinIcon.setBackgroundResource(R.drawable.purchase_normal);
        aliIcon.setBackgroundResource(R.drawable.purchase_select);
    }

    /**
     * Selects WeChat, mirroring selectAliPay.
     */
    private void selectWeixinPay() {
        aliSelected = false;
        weixinSelected = true;
        aliIcon.setBackgroundResource(R.drawable.purchase_normal);
        weixinIcon.setBackgroundResource(R.drawable.purchase_select);
    }

    /**
     * Only the Alipay flag is checked. Whenever it is false, callers take the WeChat path.
     */
    public boolean isAliPay() {
        return aliSelected;
    }

    /**
     * 刷新
     */
    final void refreshAmountViews() {
        // Indexes 0 to 4 highlight the matching preset and reset the others. For example, index 2
        // highlights the 500 view. Any index of 5 or more resets all presets and leaves the
        // correct and error views as they were.
        if (selectedIndex < 5) {

            for (int i = 0; i < amountViews.size(); i++) {
                if (selectedIndex == i) {
                    amountViews.get(i).setBackgroundResource(R.drawable.mypurchase_buy_bg_selected);
                    amountViews.get(i).setTextColor(AppEnvironment.getInstance().getResources2().getColor(R.color.im_input_text));
                    // Moves focus to the title whenever a preset is highlighted, which takes focus
                    // away from the custom amount input.
                    titleText.setFocusable(true);
                    titleText.setFocusableInTouchMode(true);
                    titleText.requestFocus();
                } else {
                    amountViews.get(i).setBackgroundResource(R.drawable.mypurchase_buy_bg);
                    amountViews.get(i).setTextColor(AppEnvironment.getInstance().getResources2().getColor(R.color.public_red));
                }
            }
            // Choosing a preset clears any error state left over from the custom input.
            correctLayout.setVisibility(View.VISIBLE);
            errorText.setVisibility(View.GONE);
        } else {
            for (int i = 0; i < amountViews.size(); i++) {
                amountViews.get(i).setBackgroundResource(R.drawable.mypurchase_buy_bg);
                amountViews.get(i).setTextColor(AppEnvironment.getInstance().getResources2().getColor(R.color.public_red));
            }
        }
    }

    /**
     * 充值支付
     */
    void payWithAlipay(String sign) {

        // Passes the server-signed order string to the payment manager. The outcome comes back
        // through AlipayResultCallback, which is bound to this activity.
        PayManager.getInstance().payByAlipay(this, sign, new AlipayResultCallback(this));
    }

    /**
     * Opens the result screen with type 2 only while Alipay is selected. With WeChat selected,
     * this call does nothing.
     */
    private void openSuccessPage(String title, int price2) {
        if (isAliPay()) {
            PurchaseSuccessActivity.start(this, title, price2, 2);
        }
    }

    /**
     * A status of "success" opens the success page. Any other string counts as a failure: it opens
     * the failure page, re-enables the recharge button and hides the loading dialog.
     */
    void handlePayResult(String resultStatus) {
        if (TextUtils.equals(resultStatus, "success")) {
            openSuccessPage(getString(R.string.purchase_pay_success), -1);

        } else {
            openSuccessPage(getString(R.string.purchase_pay_fail), -1);
            rechargeButton.setEnabled(true);
            loadingDialog.dismiss();
        }
    }

    private void createAliOrder() {
        // The body carries the coin count from selectedAmount, not the price, together with the
        // device IP. AlipayOrderCallback handles the reply.
        RequestScoreOrder body = new RequestScoreOrder();
        body.setCurrent(selectedAmount);
        body.setIp(AppEnvironment.getInstance().getIpAddress());
        body.setTerminal(0);
        payApiService.createAliCurrentSign(body).enqueue(new AlipayOrderCallback(this));
    }

    private void createWxOrder() {
        // Builds the same body as the Alipay order but sends it to the WeChat order endpoint.
        // RechargeWoBiWxOrderCallback handles the reply.
        RequestScoreOrder body = new RequestScoreOrder();
        body.setCurrent(selectedAmount);
        body.setIp(AppEnvironment.getInstance().getIpAddress());
        body.setTerminal(0);
        payApiService.createWxCurrentOrder(body).enqueue(new RechargeWoBiWxOrderCallback(this));
    }

    /**
     * 验证金额
     *
     * @param amount
     */
    String validateAmount(String amount) {

        // Returns "" when the text is a non-empty run of digits whose value is a multiple of 10,
        // and otherwise returns a message for the user. For example, "250" passes, "255" and "25a"
        // get the multiple-of-ten message, and "" gets the cannot-be-empty message.
        if (!amount.equals("")) {
            // The pattern would also match an empty string, but that case was already handled by
            // the check above.
            Pattern pattern = Pattern.compile("[0-9]*");
            Matcher matcher = pattern.matcher(amount);
            if (!matcher.matches()) {
                return "请输入10的整数倍";
            }

            int paysAmount;
            // A run of digits can still overflow an int, as with "99999999999". parseInt then
            // throws, and the same message is returned.
            try {
                paysAmount = Integer.parseInt(amount) % 10;
            } catch (NumberFormatException e) {
                return "请输入10的整数倍";
            }
            if (paysAmount != 0) {
                return "请输入10的整数倍";
            }

        } else {
            return "不能为空";
        }

        return "";
    }

    @Override
    public void onClick(View v) {

        // A single handler serves every clickable view and dispatches on the view id.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_recharge:

                if (isAliPay()) {
                    // The button is disabled right after the request is sent, so a second tap
                    // can't create a duplicate order. The button is enabled again by a failed
                    // result, the submit-enabled event or a stored failure in onResume.
                    createAliOrder();
                    rechargeButton.setEnabled(false);
                } else {
                    // WeChat is checked first for being installed and then for a minimum API
                    // level. If either check fails, only a toast appears: no order is created and
                    // the button stays enabled.
                    IWXAPI api = WXAPIFactory.createWXAPI(this, null);
                    if (!api.isWXAppInstalled()) {//判断手机是否安装微信客户端
                        ToastUtil.showShort("请安装微信客户端！");
                    } else if (!(api.getWXAppSupportAPI() >= 0x22000001)) {//判断微信支付是否支持
                        ToastUtil.showShort("当前微信不支持支付！");
                    } else {
                        createWxOrder();
                        loadingDialog.show();
                        rechargeButton.setEnabled(false);
                    }
                }
                break;
            case R.id.tv_submit_order:

                // 选择了其他金额时，需要验证是不是10的倍数
                if (selectedIndex == 5) {
                    // 判断金额
                    String errorView = validateAmount(otherAmountInput.getText().toString());
                    if (!errorView.equals("")) {
                        ToastUtil.showLong(errorView);
                        return;
                    } else {
                        // This parse cannot throw, because validateAmount has already parsed the
                        // same text successfully.
                        selectedAmount = Integer.parseInt(otherAmountInput.getText().toString());
                    }
                }

                // Switches to the confirm panel and shows the coin count and a tenth of it as the
                // price, so 500 coins shows 50. The integer division loses nothing, because
                // amounts here are multiples of 10.
                selectLayout.setVisibility(View.GONE);
                confirmLayout.setVisibility(View.VISIBLE);

                wobiCountText.setText(String.valueOf(selectedAmount));
                rechargeAmountText.setText(String.valueOf(selectedAmount / 10));
                break;
            case R.id.ll_pay_weixin:
                selectWeixinPay();
                break;
            case R.id.ll_pay_ali:
                selectAliPay();
                break;
            case R.id.tv_100:
                // Each preset sets its index, price text and coin amount together. The price text
                // is always a tenth of the coins.
                selectedIndex = 0;
                refreshAmountViews();
                payAmountText.setText("10");
                selectedAmount = 100;
                break;
            case R.id.tv_200:
                selectedIndex = 1;
                refreshAmountViews();
                payAmountText.setText("20");
                selectedAmount = 200;
                break;
            case R.id.tv_500:
                selectedIndex = 2;
                refreshAmountViews();
                payAmountText.setText("50");
                selectedAmount = 500;
                break;
            case R.id.tv_1000:
                selectedIndex = 3;
                refreshAmountViews();
                payAmountText.setText("100");
                selectedAmount = 1000;
                break;
            case R.id.tv_2000:
                selectedIndex = 4;
                refreshAmountViews();
                payAmountText.setText("200");
                selectedAmount = 2000;
                break;
        }
    }

    /**
     * 处理广播事件
     *
     * @param action
     */
    @Subscribe
    public void finish(String action) {
        // Every string event sends the screen back to the selection panel with the first preset
        // chosen. "param_broad_submit_enabled" also re-enables the recharge button. This method
        // overloads Activity.finish() instead of calling it, so the screen stays open.
        if (action.equals("param_broad_close_this")) {

        } else if (action.equals("param_broad_submit_enabled")) {
            rechargeButton.setEnabled(true);
        }

        selectLayout.setVisibility(View.VISIBLE);
        confirmLayout.setVisibility(View.GONE);

        selectedIndex = 0;
        refreshAmountViews();
        selectedAmount = 100;
        payAmountText.setText("10");
    }

    @Override
    protected void onResume() {
        super.onResume();

        // A non-empty stored pay_result opens the result page once. The value is compared with the
        // success string, and anything else counts as a failure that re-enables the button. The
        // key is then cleared, so coming back to the screen does not open the page again.
        if (!TextUtils.isEmpty(SPUtil.getString("pay_result"))) {
            if (SPUtil.getString("pay_result").equals(getString(R.string.purchase_pay_success))) {
                PurchaseSuccessActivity.start(this, getString(R.string.purchase_pay_success), -1, 2);
            } else {
                PurchaseSuccessActivity.start(this, getString(R.string.purchase_pay_fail), -1, 2);
                rechargeButton.setEnabled(true);
            }
            SPUtil.putString("pay_result", "");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration made in onCreate.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Hides the loading dialog whenever the screen stops, for example while another app is in
        // front.
        loadingDialog.dismiss();
    }

    @Override
    public void showMoreBanners(List<ResponseHomeBanner.HomeBanner> list) {

    }

    @Override
    public void appendBanners(List<ResponseHomeBanner.HomeBanner> list) {
    }

    @Override
    public void showBanners(List<ResponseHomeBanner.HomeBanner> list) {
        // The other presenter callbacks have empty bodies, so load-more results and failures leave
        // the pager unchanged.
        showBanners2(list);
    }

    @Override
    public void onRefreshFailed() {

    }

    @Override
    public void onLoadMoreFailed() {

    }

    @Override
    public void onLoadFailed() {

    }

    /**
     * Builds the pager's image list. For n > 1 banners, a copy of the last image goes in front and
     * a copy of the first at the end, so [A,B,C] becomes [C,A,B,C,A] with n+2 views. Looping and
     * autoplay every 5000 ms are then turned on. A single banner gives one view without looping,
     * and zero banners give an empty list. A null list skips the pager entirely, indicators
     * included.
     */
    private void showBanners2(List<ResponseHomeBanner.HomeBanner> banners) {
        // Cleared first, so views from an earlier load never mix with the new ones.
        bannerImages.clear();

        if (banners != null) {
            if (banners.size() == 0) {
                bannerPager.setImageViews(bannerImages, banners, bannerListener);
            } else if (banners.size() == 1) {
                bannerImages.add(BannerImageLoader.createBannerImage(this, banners.get(0).getPicture()));
                bannerPager.setImageViews(bannerImages, banners, bannerListener);
            } else {
                bannerImages.add(BannerImageLoader.createBannerImage(this, banners.get(banners.size() - 1).getPicture()));

                for (int i = 0; i < banners.size(); i++) {
                    bannerImages.add(BannerImageLoader.createBannerImage(this, banners.get(i).getPicture()));
                }
                bannerImages.add(BannerImageLoader.createBannerImage(this, banners.get(0).getPicture()));

                bannerPager.setLooping(true);
                bannerPager.setImageViews(bannerImages, banners, bannerListener);
                bannerPager.setAutoPlay(true);
                bannerPager.setInterval(5000);
            }
            bannerPager.layoutIndicators();
        }
    }
}
