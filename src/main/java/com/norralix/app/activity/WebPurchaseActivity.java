/*
 * Product purchase screen: a web page describing the product, with a pay button in a translucent
 * bottom bar. The description comes from the launch URL when one is given, otherwise from a
 * product-description request whose callback handles the response. The button text follows the buy
 * way, 1 for direct purchase and any other value for coin exchange. A param_broad_otherservice
 * event on the bus closes the screen.
 */
package com.norralix.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norralix.app.R;
import com.norralix.app.base.AppEnvironment;
import com.norralix.app.network.ApiClient;
import com.norralix.app.network.service.UserApiService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 商品购买
 */
public class WebPurchaseActivity extends WebBaseActivity {

    public static final String PRODUCT_ID_KEY = "param_product_id";
    public static final String BUY_WAY_KEY = "param_buy_way";

    int productId;
    private TextView payButton;
    private LinearLayout bottomBar;

    private UserApiService userApi;
    int buyWay;

    public static void start(Context context, String url, String title, int productId, int buyWay) {
        Intent intent = new Intent(context, WebPurchaseActivity.class);
        intent.putExtra(SHOW_URL_KEY, url);
        intent.putExtra(TITLE_KEY, title);
        intent.putExtra(PRODUCT_ID_KEY, productId);
        intent.putExtra(BUY_WAY_KEY, buyWay);
        context.startActivity(intent);
    }

    @Subscribe
    public void BuyOtherEventBus(String msg) {
        if (msg.equals("param_broad_otherservice")) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_purchase);
        // Service client bound to the payment host, used here only to fetch the product
        // description.
        userApi= ApiClient.getUserServiceAlt("https://pay.webapp.example/");
        // Missing extras give productId -1 and buyWay 1.
        productId = getIntent().getIntExtra(PRODUCT_ID_KEY, -1);
        buyWay = getIntent().getIntExtra(BUY_WAY_KEY, 1);
        EventBus.getDefault().register(this);
        getContext2();
        initWebSettings();
        payButton = (TextView) findViewById(R.id.tv_pay_submit);
        bottomBar = (LinearLayout) findViewById(R.id.lly_bottom);
        // Alpha 200 of 255 makes the bar background about 78% opaque.
        bottomBar.getBackground().setAlpha(200);
        findViewById(R.id.tv_vip_agreement).setOnClickListener(this);
        payButton.setOnClickListener(new PurchaseClickListener(this));
        if (buyWay == 1) {
            payButton.setText("立即购买");
        } else {
            payButton.setText("沃币兑换");
        }
        // TextUtils.isEmpty covers both a null and an empty URL.
        if (!TextUtils.isEmpty(showUrl)) {
            webView.loadUrl(showUrl);
        } else {
            userApi.getProductDesc(String.valueOf(productId))
                    .enqueue(new WebPurchaseProductDescCallback(this));
        }
        // The purchase view client is installed on both branches, after the load has started.
        webView.setWebViewClient(new WebPurchaseWebViewClient(this));
    }

    @Override
    public void onClick(View v) {
        // super handles back and exit; the agreement link opens a WebNormalActivity.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_vip_agreement:
                WebNormalActivity.start(this, "http://news.webapp.example/Financial/VIPagreement.html",
                        AppEnvironment.getInstance().getString2(R.string.str_title_vipagreement));
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
