/*
 * Shows VIP recharge products under two tabs, cash (buyWay 1) and wobi (buyWay 2), each backed by
 * its own list that finishRefresh swaps into one RechargePurchaseAdapter. Loading starts a
 * privilege presenter, whose showPrivileges callback requests buy times. A separate request
 * fetches promotional images for updateBanner, which shows one image as is or cycles several with
 * bannerRunnable on a Handler. A login event or the close broadcast string on EventBus reloads the
 * privileges. The lifecycle methods pause, restart and cancel the banner and the image request.
 */
package com.norralix.app.purchase;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norralix.app.R;
import com.norralix.app.base.AppEnvironment;
import com.norralix.app.base.BaseListAdapter;
import com.norralix.app.base.BaseStatusBarActivity;
import com.norralix.app.event.EventType;
import com.norralix.app.mvp.BaseMvp.TaskDetailContract;
import com.norralix.app.mvp.Presenter.PresenterImpl.PrivilegePresenterImpl;
import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.response.ResponsePurchase;
import com.norralix.app.network.mode.response.ResponseRechargePurchase;
import com.norralix.app.network.mode.response.ResponseVipPropaganda;
import com.norralix.app.network.service.UserApiService;
import com.norralix.app.search.SearchActivity1;
import com.norralix.app.storage.StorageManager;
import com.norralix.app.util.ControlUtil;
import com.norralix.app.util.ImageUtil;
import com.norralix.app.view.MyListView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;

public class RechargePurchaseActivity extends BaseStatusBarActivity implements View.OnClickListener, TaskDetailContract.PrivilegeView {


    private ImageView backButton;
    private MyListView rechargeList;
    private BaseListAdapter<ResponseRechargePurchase> adapter;
    private UserApiService apiService;
    /**
     * Kept so that onDestroy can cancel the image request if it is still running.
     */
    private Call<ResponseVipPropaganda> propagandaCall;
    ImageView propagandaImage;
    List<String> propagandaImages;//vip广告词的图片
    Handler bannerHandler;//广告词图片滚动的handler
    private TextView cashTab;//现金购买
    private TextView wobiTab;//沃币购买
    /**
     * Read from the buyway extra with a default of 1; only the values 1 and 2 change the tabs and
     * the list.
     */
    private int buyWay;//购买方式 1：现金 2：沃币
    List<ResponseRechargePurchase> cashList = new ArrayList<>();
    List<ResponseRechargePurchase> wobiList = new ArrayList<>();
    /**
     * Read by hideLoading and written by setBannerIndex.
     */
    private int bannerIndex = 0;
    int pageIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ControlUtil.setTheme(this);
        setContentView(R.layout.activity_recharge_purchase);
        EventBus.getDefault().register(this);
        apiService = ApiClient.getUserServiceAlt("https://pay.vendor.example/");
        buyWay = getIntent().getIntExtra("buyway", 1);//默认为现金购买
        initViews();
        loadData();
    }


    //--------------------------------------------广告词-----------------------------------------------


    public int hideLoading() {
        return bannerIndex;
    }

    public void setBannerIndex(int index) {
        this.bannerIndex = index;
    }

    //将adapt更新放在这里
    final void finishRefresh() {
        if (buyWay == 1) {
            cashTab.setBackgroundResource(R.drawable.buyway_bg_left_selected);
            cashTab.setTextColor(AppEnvironment.getInstance().getResources2().getColor(R.color.text_color));
            wobiTab.setBackgroundResource(R.drawable.buyway_bg_right);
            wobiTab.setTextColor(AppEnvironment.getInstance().getResources2().getColor(R.color.im_input_text));
            ((RechargePurchaseAdapter) adapter).setMode(1);
            adapter.setItems(cashList);
        }
        if (buyWay == 2) {
            cashTab.setBackgroundResource(R.drawable.buyway_bg_left);
            cashTab.setTextColor(AppEnvironment.getInstance().getResources2().getColor(R.color.im_input_text));
            wobiTab.setBackgroundResource(R.drawable.buyway_bg_right_selected);
            wobiTab.setTextColor(AppEnvironment.getInstance().getResources2().getColor(R.color.text_color));
            ((RechargePurchaseAdapter) adapter).setMode(2);
            adapter.setItems(wobiList);

        }
        adapter.notifyDataSetChanged();
    }

    private void loadData() {
        // Runs first so the tabs and the current, possibly still empty, list show before any
        // response arrives. Clearing propagandaImages makes updateBanner hide the banner until new
        // images are set.
        finishRefresh();
        propagandaImages = null;
        pageIndex = 0;
        PrivilegePresenterImpl presenter = new PrivilegePresenterImpl(this);
        // Loads with true here, while the EventBus reloads pass false.
        presenter.loadPrivileges(true);
        propagandaCall = apiService.getVipPropaganda();
        propagandaCall.enqueue(new RechargePurchaseVipCallback(this));

    }


    /**
     * Null or empty images hide the banner. A single image stops any running ticker and is shown
     * directly. More than one image starts cycling at once on a Handler created fresh on each
     * call.
     */
    final void updateBanner() {
        if (propagandaImages != null) {
            if (propagandaImages.size() == 1) {//单张广告词图片处理
                propagandaImage.setVisibility(View.VISIBLE);
                if (bannerHandler != null) {
                    bannerHandler.removeCallbacksAndMessages(null);
                }
                ImageUtil.setImg(this, propagandaImages.get(0), propagandaImage);
            } else if (propagandaImages.size() > 1) {//多张处理
                propagandaImage.setVisibility(View.VISIBLE);
                bannerHandler = new Handler();
                bannerHandler.post(bannerRunnable);

            } else {//无图片的情况处理
                propagandaImage.setVisibility(View.GONE);
            }
        } else {
            propagandaImage.setVisibility(View.GONE);
        }
    }

    /**
     * The ticker is given this activity; updateBanner, onResume, onStop and onDestroy post, remove
     * and repost it.
     */
    public Runnable bannerRunnable = new RechargePurchaseBannerTicker(this);

    //----------------------------------------onResume/onPause------------------------------------
    @Override
    protected void onResume() {
        super.onResume();
        StorageManager.getInstance().startPage(getActivityContext(), "Vip服务", "3");
        // Restarts cycling after onStop removed it; removing first keeps two copies of the
        // runnable from being queued on the same Handler.
        if (bannerHandler != null && propagandaImages != null && propagandaImages.size() > 1) {
            bannerHandler.removeCallbacks(bannerRunnable);
            bannerHandler.post(bannerRunnable);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        StorageManager.getInstance().endPage(getActivityContext(), "Vip服务", "3");
    }

    //-----------------------------------EventBus----------------------------------------
    @Subscribe
    public void finish(String finish) {
        if (finish.equals("param_broad_close_this")) {
            PrivilegePresenterImpl presenter = new PrivilegePresenterImpl(this);
            presenter.loadPrivileges(false);
        }
    }

    @Subscribe
    public void upDateUserInfo(EventType status) {
        // Only LOGIN reloads privileges; other event types are ignored.
        switch (status) {
            case LOGIN:
                PrivilegePresenterImpl presenter = new PrivilegePresenterImpl(this);
                presenter.loadPrivileges(false);
                break;
        }
    }
//-----------------------------------END EventBus----------------------------------------

    @Override
    protected void onStop() {
        super.onStop();
        if (bannerHandler != null) {
            // Removes every pending post so the banner stops while the activity is not visible;
            // onResume restarts it when there are several images.
            bannerHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreate so the bus stops delivering to this activity once it
        // is destroyed.
        EventBus.getDefault().unregister(this);
        if (propagandaCall != null && !propagandaCall.isCanceled()) {//取消vip图片的请求
            propagandaCall.cancel();
        }
        if (bannerHandler != null) {
            bannerHandler.removeCallbacks(bannerRunnable);
        }
    }

    private void initViews() {
        backButton = (ImageView) findViewById(R.id.iv_back);
        backButton.setOnClickListener(this);
        rechargeList = (MyListView) findViewById(R.id.lv_recharge);
        adapter = new RechargePurchaseAdapter(this, R.layout.item_recharge_purchase);
        rechargeList.setAdapter(adapter);
        propagandaImage = (ImageView) findViewById(R.id.iv_propagandaimage);
        cashTab = (TextView) findViewById(R.id.tv_tab_cash);
        cashTab.setOnClickListener(this);
        wobiTab = (TextView) findViewById(R.id.tv_tab_wobi);
        wobiTab.setOnClickListener(this);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
           // Posted each time the window regains focus, not only the first time.
           EventBus.getDefault().post("param_broad_otherservice");
        }
    }

    /**
     * Requests the product list; ProductShowCallback receives this activity and the privileges
     * passed in.
     */
    void loadPurchaseList(final List<ResponsePurchase.Purchase> privilege) {
        apiService.getProductShow().enqueue(new ProductShowCallback(this, privilege));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_search:
                SearchActivity1.launch(this, 0, "");
                break;
            case R.id.tv_tab_cash:
                buyWay = 1;
                finishRefresh();
                StorageManager.getInstance().trackClickInfo("vip_qhzffs", "现金");
                break;
            case R.id.tv_tab_wobi:
                buyWay = 2;
                finishRefresh();
                StorageManager.getInstance().trackClickInfo("vip_qhzffs", "沃币");
                break;
        }
    }

    @Override
    public Context getContext2() {
        return getActivityContext();
    }

    @Override
    public void showPrivileges(final List<ResponsePurchase.Purchase> privilege) {
        // Each privilege result triggers the buy-times request with argument 5; BuyTimesCallback
        // receives this activity and the privileges.
        apiService.getProductBuyTimes(5).enqueue(new BuyTimesCallback(this, privilege));
    }

}
