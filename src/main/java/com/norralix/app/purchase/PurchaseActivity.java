/*
 * Runs a purchase screen where the user picks a subscription term, submits an order, then pays in
 * cash through Alipay or WeChat (purchaseType "1") or from a coin balance (any other type).
 * onCreate reads the intent extras, binds the views, then starts asynchronous requests whose
 * callbacks get this activity. The shared state is productDesc, which feeds price display;
 * productItem, whose internal number every payment request needs; and selectedIndex, which picks
 * the term. Order submission must run before payment. Results come back through handleWxPayResult,
 * handleAliPayResult, the EventBus subscriber, or a "pay_result" preference read in onResume.
 */
package com.norralix.app.purchase;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norralix.app.R;
import com.norralix.app.base.AppEnvironment;
import com.norralix.app.mvp.View.ViewImpl.CreditsActivity;
import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.request.RequestAliSign;
import com.norralix.app.network.mode.request.RequestAliSignVerify;
import com.norralix.app.network.mode.request.RequestFrontProductItemCreate;
import com.norralix.app.network.mode.request.RequestWXOrder;
import com.norralix.app.network.mode.response.ResponseFrontProductDesc;
import com.norralix.app.network.mode.response.ResponseFrontProductItemCreate;
import com.norralix.app.network.service.UserApiService;
import com.norralix.app.storage.StorageManager;
import com.norralix.app.thirdplatform.pay.PayManager;
import com.norralix.app.util.SPUtil;
import com.norralix.app.util.ToastUtil;
import com.norralix.app.widget.LoadingDialog;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Handles every click on the screen itself; the term tabs, submit buttons, coin links and close
 * icon are all wired to onClick in initViews.
 */
public class PurchaseActivity extends FragmentActivity implements View.OnClickListener {
    /**
     * Extra keys are written by launch and launchWithIndex and read back in readIntentExtras.
     */
    public static final String PARAM_PURCHASE_TYPE = "param_purchase_type";
    public static final String PARAM_WB_STR = "param_wb_str";
    public static final String PARAM_PRODUCT_ID = "PARAM_PRODUCTID";
    public static final String PARAM_SELECT_INDEX = "param_selectindex";
    public static final String PARAM_BROAD_CLOSE_WB = "param_broad_close_wb";
    /**
     * Action strings delivered over EventBus; finish(String) compares the posted value against
     * these constants.
     */
    public static final String PARAM_BROAD_CLOSE_THIS = "param_broad_close_this";
    public static final String PARAM_BROAD_SUBMIT_ENABLED = "param_broad_submit_enabled";
    public static final String PARAM_BROAD_OTHER_SERVICE = "param_broad_otherservice";

    PayFragment payFragment;
    TextView submitPayButton;
    TextView submitOrderButton;
    private TextView transferWoBiText;
    private TextView rechargeWoBiText;
    private LinearLayout getScoreLayout;
    LinearLayout scoreLayout;
    LinearLayout orderLayout;
    LinearLayout payLayout;
    private TextView monthTab;
    private TextView quarterTab;
    private TextView yearTab;
    private TextView halfYearTab;
    ImageView productPic;
    TextView productName;
    private TextView originalPrice;
    private RelativeLayout discountLayout;
    private TextView discountPrice;
    ImageView discountIcon;
    private TextView priceDescribe;
    TextView productNameLabel;
    TextView productPeriod;
    TextView payAmount;
    TextView title;
    /**
     * Static, so the value is shared by every instance and is overwritten by the next launch. It
     * must be non-null, since equals is called on it in several places.
     */
    public static String purchaseType;
    public static String wbStr;
    /**
     * Holds -1 when the extra is absent. Value 5 switches the month tab label in coin mode.
     */
    public int productId;
    TextView scoreText;
    private TextView unitText;
    LoadingDialog loadingDialog;
    private ImageView closeButton;
    int retryCount;
    /**
     * Stays null until the product detail arrives. refreshTermTabs skips price display while it is
     * null.
     */
    ResponseFrontProductDesc.ItemData productDesc;
    /**
     * Carries the internal number that Alipay signing, WeChat ordering and coin payment all send,
     * so it must be set by order creation before the pay button is used.
     */
    ResponseFrontProductItemCreate.ItemData productItem;
    TextView payText;
    private UserApiService payApiService;
    UserApiService newsApiService;
    /**
     * Index 0..3 into termTabsList, in the order month, quarter, year, half-year. The same order
     * drives the price switch and the product type letters m, q, y, h.
     */
    private int selectedIndex = 0;
    private List<TextView> termTabsList = new ArrayList<>();
    String sourceTag;

    /**
     * Kept apart from selectedIndex. Only its accessors read or write it here.
     */
    private int tabIndex = 0;

    public int getTabIndex() {
        return tabIndex;
    }

    public void setTabIndex(int index) {
        tabIndex = index;
    }

    /**
     * With no select index extra, readIntentExtras falls back to 0, so the month term starts
     * selected.
     */
    public static void launch(Context context, String purchaseType, String wbStr, int productId) {
        Intent intent = new Intent(context, PurchaseActivity.class);
        intent.putExtra(PARAM_PURCHASE_TYPE, purchaseType);
        intent.putExtra(PARAM_WB_STR, wbStr);
        intent.putExtra(PARAM_PRODUCT_ID, productId);
        context.startActivity(intent);
    }

    /**
     * selectIndex should be 0..3. Any other value highlights no tab and matches no case in the
     * price and product type switches.
     */
    public static void launchWithIndex(Context context, String purchaseType, String wbStr,
                                       int productId, int selectIndex) {
        Intent intent = new Intent(context, PurchaseActivity.class);
        intent.putExtra(PARAM_PURCHASE_TYPE, purchaseType);
        intent.putExtra(PARAM_WB_STR, wbStr);
        intent.putExtra(PARAM_PRODUCT_ID, productId);
        intent.putExtra(PARAM_SELECT_INDEX, selectIndex);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_purchase_order);
        // Two clients against different hosts: payApiService handles product, order and payment
        // calls, and newsApiService handles only the coin balance.
        payApiService = ApiClient.getUserServiceAlt("https://pay.app-host.example/");
        newsApiService = ApiClient.getUserServiceAt("http://news.app-host.example/");
        // Registration pairs with the unregister in onDestroy so the finish(String) subscriber
        // stops receiving after the activity is gone.
        EventBus.getDefault().register(this);
        loadingDialog = new LoadingDialog(PurchaseActivity.this, R.style.FullHeightDialog);
        // Extras must be read before initViews, because initViews calls refreshTermTabs, which
        // reads selectedIndex. loadProductData comes last because it uses payFragment, which
        // initViews looks up.
        readIntentExtras();
        initViews();
        loadProductData();
    }

    private void readIntentExtras() {
        if (getIntent() != null) {
            purchaseType = getIntent().getStringExtra(PARAM_PURCHASE_TYPE);
            wbStr = getIntent().getStringExtra(PARAM_WB_STR);
            productId = getIntent().getIntExtra(PARAM_PRODUCT_ID, -1);
            selectedIndex = getIntent().getIntExtra(PARAM_SELECT_INDEX, 0);
        }
    }

    /**
     * 初始化
     */
    private void initViews() {
        payText = (TextView) findViewById(R.id.tv_shifu);
        transferWoBiText = (TextView) findViewById(R.id.tv_zhuanwobi);
        transferWoBiText.setOnClickListener(this);
        rechargeWoBiText = (TextView) findViewById(R.id.tv_chongwobi);
        rechargeWoBiText.setOnClickListener(this);
        getScoreLayout = (LinearLayout) findViewById(R.id.lly_getscore);
        scoreText = (TextView) findViewById(R.id.tv_score);
        scoreLayout = (LinearLayout) findViewById(R.id.lly_score);
        unitText = (TextView) findViewById(R.id.tv_danwei);
        // The pay fragment is declared in the layout. Here it decides the payment mode and reports
        // whether Alipay is selected.
        payFragment = (PayFragment) getSupportFragmentManager().findFragmentById(R.id.pay_fragment);
        submitPayButton = (TextView) findViewById(R.id.pay_submit);
        submitPayButton.setOnClickListener(this);
        orderLayout = (LinearLayout) findViewById(R.id.lly_order);
        payLayout = (LinearLayout) findViewById(R.id.lly_order_pay);
        // The order section starts visible and the pay section hidden. Nothing in this class swaps
        // them.
        orderLayout.setVisibility(View.VISIBLE);
        payLayout.setVisibility(View.GONE);
        submitOrderButton = (TextView) findViewById(R.id.tv_submit_order);
        submitOrderButton.setOnClickListener(this);

        monthTab = (TextView) findViewById(R.id.tv_month);
        monthTab.setOnClickListener(this);
        quarterTab = (TextView) findViewById(R.id.tv_quarter);
        quarterTab.setOnClickListener(this);
        yearTab = (TextView) findViewById(R.id.tv_year);
        yearTab.setOnClickListener(this);
        halfYearTab = (TextView) findViewById(R.id.tv_half_year);
        halfYearTab.setOnClickListener(this);

        // Clearing before adding keeps the list at four entries if initViews runs again. The
        // insertion order defines what each selectedIndex value means.
        termTabsList.clear();
        termTabsList.add(monthTab);
        termTabsList.add(quarterTab);
        termTabsList.add(yearTab);
        termTabsList.add(halfYearTab);
        // At this point productDesc is still null, so only the tab styling is applied.
        refreshTermTabs();

        title = (TextView) findViewById(R.id.tv_title);
        productPic = (ImageView) findViewById(R.id.iv_productpic);
        productName = (TextView) findViewById(R.id.tv_product_name);
        discountPrice = (TextView) findViewById(R.id.tv_zhehoujiage);
        originalPrice = (TextView) findViewById(R.id.tv_yuanjia);
        productNameLabel = (TextView) findViewById(R.id.tv_chanpinmingcheng);
        productPeriod = (TextView) findViewById(R.id.tv_chanpinzhouqi);
        payAmount = (TextView) findViewById(R.id.tv_shifujine);
        discountIcon = (ImageView) findViewById(R.id.iv_zhekou);
        priceDescribe = (TextView) findViewById(R.id.tv_price_describe_content);
        discountLayout = (RelativeLayout) findViewById(R.id.rll_discount);
        closeButton = (ImageView) findViewById(R.id.iv_close3);
        closeButton.setOnClickListener(this);
    }

    /**
     * 刷新tab选择状态
     */
    private void refreshTermTabs() {
        // Exactly one tab, the one at selectedIndex, gets the selected background and white text;
        // all others get the unselected style.
        for (int index = 0; index < termTabsList.size(); index++) {
            if (selectedIndex == index) {
                termTabsList.get(index).setBackgroundResource(R.drawable.purchase_term_seleced);
                termTabsList.get(index).setTextColor(AppEnvironment.getInstance().getResources2().getColor(R.color.white));
            } else {
                termTabsList.get(index).setBackgroundResource(R.drawable.purchase_term_noseleced);
                termTabsList.get(index).setTextColor(AppEnvironment.getInstance().getResources2().getColor(R.color.purchase_big_text_color));
            }
        }
        // Prices are redrawn only once product detail exists, so a tab click before the detail
        // loads changes only the styling.
        if(productDesc!=null){
            refreshPriceDisplay();
        }
    }

    /**
     * 加载产品次数
     */
    private void loadProductData() {
        // The fragment learns the purchase type first. The buy-times request then uses the fixed
        // argument 5, and its callback receives this activity.
        payFragment.showPayMode(purchaseType);
        payApiService.getProductBuyTimes(5).enqueue(new PurchaseBuyTimesCallback(this));
    }


    /**
     * 加载产品详情
     */
    final void loadProductDetail() {
        // Package-private so same-package code can trigger it. The id is sent as a string, giving
        // "-1" when no id was passed.
        payApiService.getProductDesc(String.valueOf(productId)).enqueue(new ProductDescCallback(this));
    }


    /**
     * 刷新 价格
     */
    final void refreshPriceDisplay() {
        // Cash mode. For each term, the discount block shows when a discount URL exists or the
        // list price differs from the current price. For example, index 1 with quarter price 300
        // and current price 240 shows "折后价格：", original 300 and discounted 240. With equal prices
        // and no URL, it shows "价格：" and hides the discount block.
        if (purchaseType.equals("1")) {
            unitText.setText("元");
            switch (selectedIndex) {
                case 0:
                    if (!TextUtils.isEmpty(productDesc.getProductDiscountUrl())||productDesc.getMonthPrice()!=productDesc.getMonthPriceNow()) {
                        priceDescribe.setText("折后价格：");
                        discountLayout.setVisibility(View.VISIBLE);
                        discountIcon.setVisibility(View.VISIBLE);
                        originalPrice.setText(String.valueOf(productDesc.getMonthPrice()));
                    } else {
                        priceDescribe.setText("价格：");
                        discountLayout.setVisibility(View.GONE);
                        discountIcon.setVisibility(View.GONE);
                    }
                    discountPrice.setText(String.valueOf(productDesc.getMonthPriceNow()));
                    break;
                case 1:
                    if (!TextUtils.isEmpty(productDesc.getProductDiscountUrl())||productDesc.getQuarterPrice()!=productDesc.getQuarterPriceNow()) {
                        priceDescribe.setText("折后价格：");
                        discountLayout.setVisibility(View.VISIBLE);
                        discountIcon.setVisibility(View.VISIBLE);
                        originalPrice.setText(String.valueOf(productDesc.getQuarterPrice()));
                    } else {
                        priceDescribe.setText("价格：");
                        discountLayout.setVisibility(View.GONE);
                        discountIcon.setVisibility(View.GONE);
                    }
                    discountPrice.setText(String.valueOf(productDesc.getQuarterPriceNow()));
                    break;
                case 2:
                    // The year case shows the discount block only when a discount URL is present,
                    // whatever the two year prices are.
                    if (!TextUtils.isEmpty(productDesc.getProductDiscountUrl())) {
                        priceDescribe.setText("折后价格：");
                        discountLayout.setVisibility(View.VISIBLE);
                        discountIcon.setVisibility(View.VISIBLE);
                        originalPrice.setText(String.valueOf(productDesc.getYearPrice()));
                    } else {
                       priceDescribe.setText("价格：");
                        discountLayout.setVisibility(View.GONE);
                        discountIcon.setVisibility(View.GONE);
                    }
                    discountPrice.setText(String.valueOf(productDesc.getYearPriceNow()));
                    break;
                case 3:
                    if (!TextUtils.isEmpty(productDesc.getProductDiscountUrl()) ||  productDesc.getYearPrice()!=productDesc.getYearPriceNow()) {
                        priceDescribe.setText("折后价格：");
                        discountLayout.setVisibility(View.VISIBLE);
                        discountIcon.setVisibility(View.VISIBLE);
                        originalPrice.setText(String.valueOf(productDesc.getHalfYearPriceNow()));
                    } else {
                        priceDescribe.setText("价格：");
                        discountLayout.setVisibility(View.GONE);
                        discountIcon.setVisibility(View.GONE);
                    }
                    discountPrice.setText(String.valueOf(productDesc.getHalfYearPriceNow()));
                    break;
            }


        } else {
            // Coin mode. One plain price is shown from the score, with no discount block, and only
            // the month tab stays visible. The hidden tabs keep their space because INVISIBLE is
            // used.
            unitText.setText("沃币");
            priceDescribe.setText("价格：");
            discountLayout.setVisibility(View.GONE);
            discountIcon.setVisibility(View.GONE);
            discountPrice.setText(String.valueOf(productDesc.getScore()));

            quarterTab.setVisibility(View.INVISIBLE);
            yearTab.setVisibility(View.INVISIBLE);
            halfYearTab.setVisibility(View.INVISIBLE);

            if(productId==5){
                monthTab.setText("一周");
            }
            // Each redraw in coin mode requests the balance again. The balance callback can then
            // switch the submit button between its enabled and insufficient states.
            loadScore();
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.pay_submit:
                // Cash payment records a click with a "_现金" suffix, then branches on the method
                // chosen in the pay fragment.
                if (purchaseType.equals("1")) {
                    if (productDesc != null) {
                        StorageManager.getInstance().trackClickInfo("vip_qrzf", productDesc
                                .getTitle() + "_现金");
                    }
                    // The button is disabled until a result handler, onResume or the
                    // PARAM_BROAD_SUBMIT_ENABLED event enables it again.
                    if (payFragment.isAliSelected()) {
                        requestAliSign();
                        submitPayButton.setEnabled(false);
                    } else {
                        // WeChat is checked in two steps: installed, then a supported API level.
                        // The break on a missing client leaves the switch with the button still
                        // enabled.
                        IWXAPI iwxapi = WXAPIFactory.createWXAPI(this, null);
                        boolean isAppInstalled;
                        boolean isSupport;
                        isAppInstalled = iwxapi.isWXAppInstalled();
                        if (isAppInstalled) {
                            // 支付所需的最低微信 API 版本
                            isSupport = iwxapi.getWXAppSupportAPI() >= 570425345;
                        } else {
                            ToastUtil.showShort("请安装微信客户端！");
                            break;
                        }
                        if (isSupport) {
                            // The loading dialog appears only on the WeChat path. It is dismissed
                            // on a failed result or in onStop.
                            createWxOrder();
                            loadingDialog.show();
                            submitPayButton.setEnabled(false);
                        } else {
                            ToastUtil.showShort("当前微信不支持支付！");
                        }
                    }
                } else {
                    if (productDesc != null) {
                        StorageManager.getInstance().trackClickInfo("vip_qrzf", productDesc
                                .getTitle() + "_沃币");
                    }
                    // Coin payment reuses RequestWXOrder, filling only the internal number from
                    // productItem.
                    loadingDialog.show();
                    submitPayButton.setEnabled(false);
                    RequestWXOrder wxOrder = new RequestWXOrder();
                    wxOrder.setInternalNo(productItem.getInternalNo());
                    payApiService.payScore(wxOrder).enqueue(new PurchaseCheckCallback(this));
                }

                break;
            case R.id.tv_zhuanwobi:
                // Both coin links open another screen and close this one, so returning does not
                // land back on this purchase screen.
                startActivity(new Intent(this, CreditsActivity.class));
                finish();
                break;
            case R.id.tv_chongwobi:
                startActivity(new Intent(this, RechargeWoBiActivity.class));
                finish();
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_close3:
                finish();
                break;
            // Each tab sets its index and restyles. Prices are redrawn too once productDesc is
            // loaded.
            case R.id.tv_half_year:
                selectedIndex = 3;
                refreshTermTabs();
                break;
            case R.id.tv_year:
                selectedIndex = 2;
                refreshTermTabs();
                break;
            case R.id.tv_quarter:
                selectedIndex = 1;
                refreshTermTabs();
                break;
            case R.id.tv_month:
                selectedIndex = 0;
                refreshTermTabs();
                break;
            case R.id.tv_submit_order:
                // Disabled so repeated taps cannot create duplicate orders. showSubmitOrderEnabled
                // enables it again.
                submitOrderButton.setEnabled(false);
                RequestFrontProductItemCreate itemCreate = new RequestFrontProductItemCreate();
                itemCreate.setTerminal("0");
                // Maps the term to a one-letter product type. For example, selectedIndex 3
                // (half-year tab) sends "h".
                switch (selectedIndex) {
                    case 0:
                        itemCreate.setProductType("m");
                        break;
                    case 1:
                        itemCreate.setProductType("q");
                        break;
                    case 2:
                        itemCreate.setProductType("y");
                        break;
                    case 3:
                        itemCreate.setProductType("h");
                        break;
                }

                itemCreate.setIp(AppEnvironment.getInstance().getIpAddress());
                itemCreate.setProductId(productId);
                // Pay type 0 goes with cash and 1 with coins, matching the branch the pay button
                // later takes.
                if (purchaseType.equals("1")) {
                    itemCreate.setPayType(0);
                    if (productDesc != null) {
                        StorageManager.getInstance().trackClickInfo("vip_tjdd", productDesc
                                .getTitle() + "_现金");
                    }
                } else {
                    if (productDesc != null) {
                        StorageManager.getInstance().trackClickInfo("vip_tjdd", productDesc
                                .getTitle() + "_沃币");
                    }
                    itemCreate.setPayType(1);
                }
                payApiService.createProductItem(itemCreate)
                        .enqueue(new ProductItemCreateCallback(PurchaseActivity.this));


                break;
            default:
                break;
        }
    }

    /**
     * 调取沃币余额
     */
    private void loadScore() {
        // The balance comes from the second service client. The result is handled in
        // BalanceCallback with this activity.
        newsApiService.getCoinBalanceCall().enqueue(new BalanceCallback(this));
    }


    /**
     * 显示提交订单按钮可用
     */
    final void showSubmitOrderEnabled() {
        // Hides the get-score prompt and turns the submit button into an active "提交订单" button.
        getScoreLayout.setVisibility(View.GONE);
        submitOrderButton.setBackgroundResource(R.drawable.purchase_term_seleced);
        submitOrderButton.setText("提交订单");
        submitOrderButton.setEnabled(true);
    }

    /**
     * 沃币不足
     */
    final void showInsufficientScore() {
        // Shows the get-score prompt and locks the submit button with the "沃币不足" label.
        getScoreLayout.setVisibility(View.VISIBLE);
        submitOrderButton.setBackgroundResource(R.drawable.purchase_term_noscore);
        submitOrderButton.setText("沃币不足");
        submitOrderButton.setEnabled(false);
    }

    /**
     * 生产微信订单
     */
    private void createWxOrder() {
        // A WeChat order needs both the order's internal number and the device IP address.
        RequestWXOrder wxOrder = new RequestWXOrder();
        wxOrder.setInternalNo(productItem.getInternalNo());
        wxOrder.setIp(AppEnvironment.getInstance().getIpAddress());
        payApiService.createWxOrder(wxOrder).enqueue(new WeChatOrderCallback(this));
    }


    /**
     * 申请支付宝订单签名
     */
    private void requestAliSign() {
        // Only the internal number is sent; AliOrderCallback receives this activity.
        RequestAliSign aliSign = new RequestAliSign();
        aliSign.setInternalNo(productItem.getInternalNo());
        payApiService.aliSign(aliSign).enqueue(new AliOrderCallback(this));
    }

    /**
     * 支付宝支付
     */
    void payByAlipay2(String orderInfo) {
        // Hands the order string to PayManager, and the outcome returns through PayResultCallback.
        PayManager.getInstance().payByAlipay(this, orderInfo, new PayResultCallback(this));
    }

    /**
     * 支付宝签名验证
     */
    private void verifyAliSign(String alipay_verify) {
        RequestAliSignVerify aliSignVerify = new RequestAliSignVerify();
        aliSignVerify.setAlipay_verify(alipay_verify);
        payApiService.verifyAliSign(aliSignVerify).enqueue(new AliSignCallback(this));
    }


    /**
     * 处理支付结果
     */
    final void handleWxPayResult(String result) {
        // Success finishes the activity, then asks for the result page. launchSuccessPage starts
        // it only when the fragment has Alipay selected, so with WeChat selected no page opens.
        // Failure enables the button and dismisses the dialog before finishing.
        if (TextUtils.equals(result, "success")) {
            finish();
            launchSuccessPage(getString(R.string.purchase_pay_success), productId);
        } else {
            launchSuccessPage(getString(R.string.purchase_pay_fail), productId);
            submitPayButton.setEnabled(true);
            loadingDialog.dismiss();
            finish();
        }
    }

    /**
     * Both outcomes go through launchFailPage, which passes 1 as the fourth argument. Only the
     * message string separates success from failure.
     */
    final void handleAliPayResult(String result) {
        if (TextUtils.equals(result, "success")) {
            finish();
            launchFailPage(getString(R.string.purchase_pay_success), productId);
        } else {
            launchFailPage(getString(R.string.purchase_pay_fail), productId);
            submitPayButton.setEnabled(true);
            loadingDialog.dismiss();
            finish();
        }
    }


    /**
     * Receives every String posted on the default EventBus. Unknown actions are ignored.
     */
    @Subscribe
    public void finish(String action) {
        if (action.equals(PARAM_BROAD_CLOSE_THIS)) {
            finish();
        } else if (action.equals(PARAM_BROAD_SUBMIT_ENABLED)) {
            // The button is enabled after finish() has been called, so the change lands on a
            // closing screen.
            finish();
            submitPayButton.setEnabled(true);
        }
    }

    /**
     * 跳转购买结果页
     */
    private void launchSuccessPage(String msg, int productId) {
        // Passes 0 as the fourth argument together with sourceTag. Nothing is started unless
        // Alipay is selected.
        if (payFragment.isAliSelected()) {
            PurchaseSuccessActivity.startWithName(this, msg, productId, 0, sourceTag);
        }
    }

    /**
     * 跳转购买结果页
     */
    private void launchFailPage(String msg, int productId) {
        // Always starts the result page, passing 1 as the fourth argument.
        PurchaseSuccessActivity.startWithName(this, msg, productId, 1, sourceTag);

    }
    @Override
    protected void onResume() {

        super.onResume();
        // A result saved under "pay_result" is handled only in cash mode. Success opens the result
        // page with product id -1, while failure passes the real id and enables the button.
        if (!TextUtils.isEmpty(SPUtil.getString("pay_result")) && purchaseType.equals("1")) {
            if (SPUtil.getString("pay_result").equals(getString(R.string.purchase_pay_success))) {
                PurchaseSuccessActivity.startWithName(this, getString(R.string.purchase_pay_success), -1,
                        0, sourceTag);
            } else {
                PurchaseSuccessActivity.startWithName(this, getString(R.string.purchase_pay_fail), productId, 0, sourceTag);
                submitPayButton.setEnabled(true);
            }
            // The stored result is cleared before finishing so a later resume does not show it
            // again.
            SPUtil.putString("pay_result", "");
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Dismissing on stop keeps the loading dialog from outliving the visible activity.
        loadingDialog.dismiss();
    }
}
