/*
 * Builds a member-services screen with the stored user's avatar and nickname, a horizontal strip
 * of recharge products, a list of purchased items, a growth-value area and shortcut rows to the
 * credit record, credit tasks and a VIP page. Data arrives asynchronously: onCreate asks a
 * PrivilegePresenterImpl to load privileges, showPrivileges queries buy counts from the pay
 * service, loadRechargeProducts queries the product listing, and finishRefresh asks the news
 * service for the coin balance. Each request goes through its own callback class built with this
 * activity. Fields such as productList, growthValue, scrollThreshold and pendingLoad are
 * package-visible, so those callbacks and the layout listeners can reach them.
 */
package com.norralix.app.purchase;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norralix.app.R;
import com.norralix.app.activity.WebNormalActivity;
import com.norralix.app.base.BaseListAdapter;
import com.norralix.app.base.BaseStatusBarActivity;
import com.norralix.app.mvp.BaseMvp.TaskDetailContract;
import com.norralix.app.mvp.Presenter.PresenterImpl.PrivilegePresenterImpl;
import com.norralix.app.mvp.View.ViewImpl.CreditsActivity;
import com.norralix.app.mvp.View.ViewImpl.creditsview.CreditsRecordActivity;
import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.response.ResponsePurchase;
import com.norralix.app.network.mode.response.ResponseRechargePurchase;
import com.norralix.app.network.mode.response.User;
import com.norralix.app.network.service.UserApiService;
import com.norralix.app.search.SearchActivity1;
import com.norralix.app.storage.StorageManager;
import com.norralix.app.util.ControlUtil;
import com.norralix.app.util.ImageUtil;
import com.norralix.app.util.SPUtil;
import com.norralix.app.view.MyListView;
import com.norralix.app.widget.GrowthView;
import com.norralix.app.widget.ObservableScrollView;
import com.norralix.app.widget.RoundImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Implements the three interfaces so it can act as the click listener for the header rows and back
 * button, as the PrivilegeView the presenter reports to, and as the scroll listener that drives
 * the title-bar fade.
 */
public class MyRechargePurchaseActivity extends BaseStatusBarActivity implements View.OnClickListener, TaskDetailContract.PrivilegeView, ObservableScrollView.OnScrollListener {
    private RelativeLayout recordLayout;
    private RelativeLayout vipLayout;
    private RelativeLayout taskLayout;

    int pageNo = 0;
    /**
     * Sent as the "value" extra when the growth row opens MyGrowthValueActivity.
     */
    int growthValue = 0;
    int offsetA = 0;
    int offsetB = 0;
    int pageSize = 10;
    // 当前成长等级（1–6）
    int scrollY = 0;
    // 进度条起点处的成长值
    int unusedCount = 0;
    List<ResponseRechargePurchase> recordList = new ArrayList<>();
    private List<RelativeLayout> otherLayouts;
    private LinearLayout growthLayout;
    //  用户头像的圆角图片
    private RoundImageView avatar;
    private TextView titleView;
    TextView startView;
    TextView endView;
    /**
     * RechargeAdapter keeps a reference to this same list object, so entries added here show in
     * the horizontal strip once the adapter is notified.
     */
    List<ResponseRechargePurchase> productList = new ArrayList<>();
    private RecyclerView horizontalList;

    TextView currentValue;
    RelativeLayout growthContainer;
    BaseListAdapter<ResponseRechargePurchase> listAdapter;
    //  标题栏区域
    private RelativeLayout titleLayout;
    private ImageView backButton;
    ObservableScrollView scrollView;
    private MyListView listView;
    RechargeAdapter rechargeAdapter;
    //新闻服务
    UserApiService newsApi;
    //商城接口
    private UserApiService payApi;
    TextView nameView;
    GrowthView growthView;
    /**
     * Starts at 0, and onScrollChanged2 divides by it.
     */
    int scrollThreshold;
    /**
     * onResume branches on this value: 0 waits for a layout pass of growthContainer, and any other
     * value refreshes the coin balance directly.
     */
    int pendingLoad;
    /**
     * Can stay null, which is why onDestroy checks it before removing callbacks.
     */
    Handler handler;
    int layoutWidth;
    int layoutHeight;
    private boolean loaded = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ControlUtil.setTheme(this);
        setContentView(R.layout.activity_my_recharge_purchase);
        EventBus.getDefault().register(this);
        // Two services with different base addresses: payApi serves the product and buy-count
        // calls, and newsApi serves the coin balance.
        payApi = ApiClient.getUserServiceAlt("https://pay.app-host.example/");
        newsApi = ApiClient.getUserServiceAt("http://news.app-host.example/");
        initViews();
        // When no user is stored, the avatar and name keep whatever the layout shows.
        User remoteUserInfo = SPUtil.getObject("key_store_user_info", User.class);
        if (remoteUserInfo != null) {
            // A user whose picture URL is null gets the default portrait drawable.
            if (remoteUserInfo.getPictureUrl() != null) {
                ImageUtil.setPortrait(this, remoteUserInfo.getPictureUrl(), avatar);
            } else {
                avatar.setImageResource(R.drawable.person_default);
            }
            nameView.setText(remoteUserInfo.getNickName());
        }
        new PrivilegePresenterImpl(this).loadPrivileges(false);
    }

    /**
     * This is an EventBus subscriber, not an override of Activity.finish(), because it takes a
     * String. It closes nothing and only reloads privileges when the close-broadcast string is
     * posted.
     */
    @Subscribe
    public void finish(String string) {
        if (string.equals("param_broad_close_this")) {
            new PrivilegePresenterImpl(this).loadPrivileges(false);
        }
    }

    final void finishRefresh() {
        // The balance result is handled by MyRechargeBalanceCallback, which holds this activity.
        newsApi.getCoinBalanceCall().enqueue(new MyRechargeBalanceCallback(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        StorageManager.getInstance().startPage(getActivityContext(), "我的服务", "17");
        // Each resume with pendingLoad still 0 registers a new ContentWidthLayoutListener on
        // growthContainer.
        if (pendingLoad == 0) {
            growthContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ContentWidthLayoutListener(this));
        } else {
            finishRefresh();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // This call pairs with startPage in onResume, using the same page name and id.
        StorageManager.getInstance().endPage(getActivityContext(), "我的服务", "17");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here stops events from being delivered to a destroyed activity.
        EventBus.getDefault().unregister(this);
        if (handler != null) {
            // Removing pendingRunnable keeps the progress animation from running after destroy.
            handler.removeCallbacks(pendingRunnable);
        }
    }

    // Shows only the first "balance" rows of the placeholder layouts.
    void updateOtherLayouts(int balance) {
        // For example, balance 3 shows rows 0 to 2 and hides rows 3 to 5. A balance of 0 or less
        // hides all six rows, and a balance of 6 or more shows all of them.
        for (int i = 0; i < otherLayouts.size(); i++) {
            if (balance > i) {
                otherLayouts.get(i).setVisibility(View.VISIBLE);
            } else {
                otherLayouts.get(i).setVisibility(View.GONE);
            }
        }
    }

    private void initViews() {
        needValueView = (TextView) findViewById(R.id.tv_needvalue);
        vipLayout = (RelativeLayout) findViewById(R.id.rll_morevip);
        vipLayout.setOnClickListener(this);
        recordLayout = (RelativeLayout) findViewById(R.id.rll_wobi_recode);
        recordLayout.setOnClickListener(this);
        taskLayout = (RelativeLayout) findViewById(R.id.rll_wobi_task);
        taskLayout.setOnClickListener(this);
        // The six rows are added in a fixed order, and updateOtherLayouts uses these list indexes
        // to decide which rows are visible.
        otherLayouts = new ArrayList<>();
        otherLayouts.add((RelativeLayout) findViewById(R.id.rll_other1));
        otherLayouts.add((RelativeLayout) findViewById(R.id.rll_other2));
        otherLayouts.add((RelativeLayout) findViewById(R.id.rll_other3));
        otherLayouts.add((RelativeLayout) findViewById(R.id.rll_other4));
        otherLayouts.add((RelativeLayout) findViewById(R.id.rll_other5));
        otherLayouts.add((RelativeLayout) findViewById(R.id.rll_other6));
        totalValue = (TextView) findViewById(R.id.tv_total_value);
        nameView = (TextView) findViewById(R.id.tv_name);
        avatar = (RoundImageView) findViewById(R.id.me_pic);
        growthLayout = (LinearLayout) findViewById(R.id.lly_togrowthvalue);
        growthLayout.setOnClickListener(this);
        startView = (TextView) findViewById(R.id.tv_start);
        endView = (TextView) findViewById(R.id.tv_end);
        horizontalList = (RecyclerView) findViewById(R.id.id_recyclerview_horizontal_wodetequan);
        // The orientation is set to horizontal so the recharge products scroll sideways inside the
        // vertical page.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        horizontalList.setLayoutManager(layoutManager);
        rechargeAdapter = new RechargeAdapter(this, productList);
        horizontalList.setAdapter(rechargeAdapter);
        currentValue = (TextView) findViewById(R.id.tv_current_value);
        growthContainer = (RelativeLayout) findViewById(R.id.rll_chengzhangzhi);
        growthView = (GrowthView) findViewById(R.id.v_current);
        titleView = (TextView) findViewById(R.id.tv_title);
        scrollView = (ObservableScrollView) findViewById(R.id.scrollview);
        titleLayout = (RelativeLayout) findViewById(R.id.rll_title);
        backButton = (ImageView) findViewById(R.id.iv_back);
        backButton.setOnClickListener(this);

        listView = (MyListView) findViewById(R.id.lv_recharge);
        listAdapter = new MyPurchaseAdapter(this, R.layout.item_my_recharge_purchase_yigou);
        listView.setAdapter(listAdapter);

        // ListTopLayoutListener runs once nameView has been laid out, so it can read measured
        // positions.
        nameView.getViewTreeObserver().addOnGlobalLayoutListener(new ListTopLayoutListener(this));
        // The title bar starts fully transparent, which matches what onScrollChanged2 produces at
        // scroll position 0.
        titleLayout.setBackgroundColor(Color.argb(0, 31, 31, 33));
        titleView.setTextColor(Color.argb(0, 255, 255, 255));
    }

    TextView totalValue;
    TextView needValueView;

    void loadRechargeProducts(final List<ResponsePurchase.Purchase> purchases) {
        // The presenter's purchases are handed to ProductListCallback so it has both them and the
        // product listing when the response arrives.
        payApi.getProductShow().enqueue(new ProductListCallback(this, purchases));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back: {
                finish();
            }
            break;

            case R.id.iv_search:
                SearchActivity1.launch(this, 0, "");
                break;
            case R.id.lly_togrowthvalue: {
                Intent intent = new Intent(this, MyGrowthValueActivity.class);
                // growthValue holds whatever was last stored in it, and 0 if nothing was.
                intent.putExtra("value", growthValue);
                startActivity(intent);
            }
            break;
            case R.id.rll_wobi_recode: {
                StorageManager.getInstance().trackClickInfo("wo_wbmx", "我的服务");
                Intent intent = new Intent(this, CreditsRecordActivity.class);
                startActivity(intent);
            }
            break;
            case R.id.rll_wobi_task: {
                StorageManager.getInstance().trackClickInfo("sy_wbrw", "我的服务");
                Intent intent = new Intent(this, CreditsActivity.class);
                startActivity(intent);
            }
            break;
            case R.id.rll_morevip: {
                StorageManager.getInstance().trackClick("wo_vipdjtq");
                WebNormalActivity.start(this, "http://news.app-host.example//AppH5/moreVip.html", "VIP等级特权");
            }
            default:
                break;
        }
    }

    @Override
    public Context getContext2() {
        return getActivityContext();
    }

    @Override
    public void showPrivileges(final List<ResponsePurchase.Purchase> purchases) {
        // Only the buy-count request is started here. The purchases travel with BuyTimesCallback2
        // rather than being shown directly.
        payApi.getProductBuyTimes(5).enqueue(new BuyTimesCallback2(this, purchases));
    }

    // Fades the title bar in as the page scrolls down to the threshold.
    @Override
    public void onScrollChanged2(int loX, int loY, int oldX, int oldY) {
        // For example, with scrollThreshold 200 and loY 100, scale is 0.5 and alpha is 127. Past
        // the threshold the bar is opaque, and a negative overscroll keeps it transparent.
        if (loY <= scrollThreshold) {
            if (loY >= 0) {
                float scale = (float) loY / scrollThreshold;
                int alpha = (int) (255 * scale);
                titleLayout.setBackgroundColor(Color.argb(alpha, 31, 31, 33));
                titleView.setTextColor(Color.argb(alpha, 255, 255, 255));

            } else {
                titleLayout.setBackgroundColor(Color.argb(0, 31, 31, 33));
                titleView.setTextColor(Color.argb(0, 255, 255, 255));
            }
        } else {
            titleLayout.setBackgroundColor(Color.argb(255, 31, 31, 33));
            titleView.setTextColor(Color.argb(255, 255, 255, 255));
        }
    }

    /**
     * Feeds the horizontal strip from the productList reference it was given.
     */
    public class RechargeAdapter extends RecyclerView.Adapter<RechargeAdapter.ItemViewHolder> {
        List<ResponseRechargePurchase> items;
        private LayoutInflater inflater;

        public RechargeAdapter(Context context, List<ResponseRechargePurchase> items) {
            inflater = LayoutInflater.from(context);
            this.items = items;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
            // The view is inflated with attachToRoot false because RecyclerView attaches item
            // views itself.
            View view = inflater.inflate(R.layout.item_my_recharge_purchase, parent, false);
            ItemViewHolder itemViewHolder = new ItemViewHolder(view);
            itemViewHolder.image = (ImageView) view.findViewById(R.id.iv_image);
            itemViewHolder.nameView = (TextView) view.findViewById(R.id.tv_name);
            itemViewHolder.content = (LinearLayout) view.findViewById(R.id.lly_item_content);
            return itemViewHolder;
        }

        @Override
        public void onBindViewHolder(ItemViewHolder holder, int position) {
            bindItemViewHolder(holder, position);
        }

        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItemViewHolder(parent, viewType);
        }

        public void bindItemViewHolder(final ItemViewHolder holder, final int position) {
            // Items with ispay equal to 1 show picurl. Every other value shows the product's
            // invalid-state image.
            if (items.get(position).ispay().intValue() == 1) {
                ImageUtil.setImg(MyRechargePurchaseActivity.this, items.get(position).getPicurl(), holder.image);
            } else {
                ImageUtil.setImg(MyRechargePurchaseActivity.this, items.get(position).getProductInvalidUrl(), holder.image);
            }
            holder.nameView.setText(items.get(position).getName());
            // A new listener is built on every bind with the current position, so a recycled
            // holder always reports the item it now shows.
            holder.content.setOnClickListener(new PurchaseItemClickListener(this, position));
        }

        public class ItemViewHolder extends RecyclerView.ViewHolder {
            ImageView image;
            TextView nameView;
            LinearLayout content;

            public ItemViewHolder(View itemView) {
                super(itemView);
            }
        }
    }

    private int progress = 0;

    /**
     * Returns the value last stored by setGrowthProgress, which starts at 0.
     */
    public int hideLoading() {
        return progress;
    }

    public void setGrowthProgress(int progress) {
        this.progress = progress;
    }

    int selectedIndex = 0;

    /**
     * Created together with the activity and removed from handler in onDestroy.
     */
    public Runnable pendingRunnable = new ProgressAnimationRunnable(this);
}
