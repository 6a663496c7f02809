/*
 * Shows a detail screen for one stock out of a list taken from StockStore, with a ViewPager paging
 * across that list and a header, toolbar and slide-down info panel kept in step with the selected
 * page. Setup runs in onContentInflated: views are bound, the list and start index are read, the
 * pager is built, then the unread comment count and remind state are requested. Page changes and
 * login events copy code, favId and favType from the selected FavorStock into fields that the
 * header, toolbar buttons and network requests then read. Network results return through callback
 * objects that receive this activity, and EventBus delivers timer and settings events between
 * registration in onContentInflated and unregistration in onDestroy.
 */
package com.norralix.app.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norralix.app.R;
import com.norralix.app.articles.ui.TopicListActivity;
import com.norralix.app.base.AppEnvironment;
import com.norralix.app.base.BaseStatusActivity;
import com.norralix.app.data.StockInfo;
import com.norralix.app.constant.ColorConstants;
import com.norralix.app.disclaimer.DisclaimerActivity;
import com.norralix.app.model.FavorStock;
import com.norralix.app.model.WatchList;
import com.norralix.app.event.EventSettings;
import com.norralix.app.event.EventType;
import com.norralix.app.event.TimeInterval;
import com.norralix.app.stockdetail.MarketFragment;
import com.norralix.app.stockdetail.StockNewFragment;
import com.norralix.app.network.ApiClient;
import com.norralix.app.network.mode.request.ReqFavoriteItem;
import com.norralix.app.network.mode.request.RequestFavorite;
import com.norralix.app.network.mode.request.RequestRemindAddStare;
import com.norralix.app.network.mode.response.ResponseStockInfo;
import com.norralix.app.network.service.UserApiService;
import com.norralix.app.search.SearchActivity1;
import com.norralix.app.storage.StockStore;
import com.norralix.app.storage.StorageManager;
import com.norralix.app.util.AccountUtil;
import com.norralix.app.util.AnimationUtil;
import com.norralix.app.util.ControlUtil;
import com.norralix.app.util.DialogUtils;
import com.norralix.app.util.Logger;
import com.norralix.app.util.SPUtil;
import com.norralix.app.util.TextUtil;
import com.norralix.app.util.TimeUtil;
import com.norralix.app.util.ToastUtil;
import com.norralix.app.util.Utility;
import com.norralix.app.widget.nicedialog.ShareDialog;
import com.norralix.app.wxapi.UmShareUtils;
import com.tencent.imsdk.TIMGroupManager;
import com.umeng.socialize.UMShareAPI;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 个股详情页面
 */
public class StockActivity extends BaseStatusActivity implements ViewPager.OnPageChangeListener,
        View.OnClickListener {
    /**
     * Intent extra keys: STOCK_INDEX picks the starting page and STOCK_FROM names the entry point
     * used for click tracking in loadStockFromIntent.
     */
    public static final String STOCK_LIST = "stockList";
    public static final String STOCK_INDEX = "stockIndex";
    public static final String STOCK_FROM = "stockFrom";

    /**
     * Key of the intent extra read into the static stockFlag.
     */
    public static final String FLAG = "flag";

    /**
     * One pager page per entry of stockDataList; its current item is kept equal to currentIndex.
     */
    public ViewPager detailPager;

    private TextView stockNameView;
    private TextView stateTimeView;
    private TextView commentView;
    private TextView shareView;
    private TextView stareView;
    private TextView dealView;
    private TextView labelView;
    private Context context;
    private ImageView backButton;
    private TextView favTextView;
    private TextView chatView;
    TextView turnoverView;
    private ImageView moreButton;
    private TextView peView;                    //市盈率
    private TextView totalMarketValueView;      //总市值
    private TextView floatMarketValueView;      //流通市值
    private TextView totalSharesView;           //总股本
    private TextView floatSharesView;           //流通股本
    private LinearLayout stockOtherLayout;
    private TextView amplitudeView;             //振幅
    private TextView prevCloseView;             //昨收

    /**
     * Default user service, used for adding and deleting favorites and for the remind-state query.
     */
    UserApiService stockApi;

    /**
     * Filled from the watch list in StockStore, not from intent extras; stays null when StockStore
     * holds no watch list, and then no pager is built.
     */
    public ArrayList<FavorStock> stockDataList;
    /**
     * currentStock and stockCode are re-copied from stockDataList whenever the selected page
     * changes or a login event arrives.
     */
    public FavorStock currentStock;
    public String stockCode;

    /**
     * Kept within 0 to size-1: loadStockFromIntent resets out-of-range values to 0 and the arrow
     * buttons stop at both ends.
     */
    public int currentIndex;
    private ImageView searchButton;
    private Button refreshButton;
    /**
     * Static, so the value read from the FLAG extra is shared by every instance of this activity.
     */
    static String stockFlag;
    RotateAnimation refreshAnimation;
    public String savedCode = null;
    /**
     * Created at the end of onContentInflated; onStop and onDestroy check it for null,
     * onContentPause does not.
     */
    Handler handler5 = null;
    TextView zoumadengTitle1;           //走马灯1的标题
    TextView zoumadengPrice1;           //走马灯1的价格
    TextView zoumadengPriceChange1;           //走马灯1的价格变动
    TextView zoumadengChangePercent1;           //走马灯1的涨跌幅

    TextView zoumadengTitle2;           //走马灯2的标题
    TextView zoumadengPrice2;           //走马灯2的价格
    TextView zoumadengPriceChange2;           //走马灯2的价格变动
    TextView zoumadengChangePercent2;           //走马灯2的涨跌幅

    TextView turnoverPriceChangeView;           //价格变化
    TextView turnoverChangePercentView;         //涨跌幅
    /**
     * Resolved in onContentInflated from the stockdetail_green theme attribute.
     */
    TypedValue colorValue;
    com.norralix.app.adapter.StockDetailPagerAdapter pagerAdapter;
    /**
     * favId and favType come from the current FavorStock; favType -1 means not a favorite, 0
     * allows direct removal, any other value asks for confirmation first.
     */
    int favId = -1;
    int favType = -1;
    List<StockInfo> stockItemList;
    List<StockInfo> selectedStocks = new ArrayList<StockInfo>();
    /**
     * Page index returned through onActivityResult, applied on the next window focus gain and
     * cleared on content pause; the empty string means nothing is pending.
     */
    private String pendingStockIndex = "";
    /**
     * Always at least one integer digit and exactly two decimals, for example 3.14159 gives "3.14"
     * and 0.5 gives "0.50".
     */
    private DecimalFormat priceFormat = new DecimalFormat("##0.00");
    private LinearLayout zoumadengLayout;
    LinearLayout zoumadengLayout1;
    LinearLayout zoumadengLayout2;
    RelativeLayout stockOtherContainer;
    private LinearLayout otherTopLayout;
    LinearLayout otherDetailLayout;
    /**
     * While true, both showOtherDetail and hideOtherDetail do nothing, so a panel animation is
     * never started on top of another.
     */
    boolean animationBusy = false;
    /**
     * Each task is built with a reference to this activity, so it can reach its fields when run.
     */
    public Runnable dealRefreshTask = new PollTaskRunnable(this);
    public Runnable favRefreshTask = new QuoteRefreshRunnable(this);
    public int pendingPage = 0;
    public Runnable delayedRefreshTask = new FlipAnimRunnable(this);
    private String stockFromSource = "";
    /**
     * Cleared by the first onPageScrolled call.
     */
    private boolean firstScroll = true;

    TextView addButton;
    TextView commentUnreadCount;
    /**
     * Service bound to a separate base URL in onContentInflated; fetchMarketStatus reads the index
     * list through it.
     */
    private UserApiService socialApi;

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            ControlUtil.ShowNewFunction(this, String.valueOf(R.drawable.newfunction1),"17-9-28 个股新闻",false);
            if (!pendingStockIndex.equals("") && contentReady) {
                // pendingStockIndex must hold a decimal integer here; Integer.parseInt throws on
                // any other text.
                currentIndex = Integer.parseInt(pendingStockIndex);
                detailPager.setCurrentItem(currentIndex);
                pendingStockIndex = "";
            }
        }
    }

    @Override
    protected void onViewStubReady(ViewStub stub) {
        // Sets the layout the base class inflates into the stub; the inflated view then arrives in
        // onContentInflated.
        stub.setLayoutResource(R.layout.activity_stock);
    }

    /**
     * Order matters: bindViews must come before loadStockFromIntent, because refreshStockHeader
     * writes to the bound views. requestUnreadComments returns early when no stock was loaded,
     * while requestRemindState is sent even then, with a null code.
     */
    @Override
    protected void onContentInflated(View inflated) {
        colorValue = new TypedValue();
        getTheme().resolveAttribute(R.attr.stockdetail_green, colorValue, true);
        socialApi = ApiClient.getUserServiceAtUrl("https://data.market.example/");
        EventBus.getDefault().register(this);
        stockApi = ApiClient.getUserService();
        context = this;
        // Stores tab index 1 under "stockdetail_tab_index" every time this screen is built.
        SPUtil.putInt("stockdetail_tab_index", 1);
        bindViews(inflated);
        loadStockFromIntent();
        requestUnreadComments();
        requestRemindState();
        handler5 = new Handler();
    }

    /**
     * The market index list is fetched again each time the content resumes.
     */
    @Override
    protected void onContentResume() {
        fetchMarketStatus();
    }

    /**
     * Clears any pending page index so a stale result is not applied after returning, and drops
     * the queued delayedRefreshTask from handler5.
     */
    @Override
    protected void onContentPause() {
        pendingStockIndex = "";
        if (pagerAdapter != null) {
            StockNewFragment fragment = (StockNewFragment) pagerAdapter.instantiateItem(detailPager, currentIndex);
        }
        handler5.removeCallbacks(delayedRefreshTask);
    }

    /**
     * Timer events are ignored unless the screen is resumed. A TRANTIME event during trading hours
     * refreshes the fragment at currentIndex with refresh(false), whether it is a StockNewFragment
     * or a MarketFragment, and then re-fetches the market index list.
     */
    @Subscribe
    public void TimerDeal(TimeInterval timeInterval) {
        if (!resumed) {
            return;
        }
        switch (timeInterval) {
            case TRANTIME:
                if (TimeUtil.isTransactionTime()) {
                    Fragment fragment = (Fragment) pagerAdapter.instantiateItem(detailPager, currentIndex);
                    Log.i("刷新", String.valueOf(currentIndex));
                    if (fragment instanceof StockNewFragment) {
                        StockNewFragment stockNewFragment = (StockNewFragment) fragment;
                        stockNewFragment.refresh(false);
                    }

                    if (fragment instanceof MarketFragment) {
                        MarketFragment marketFragment = (MarketFragment) fragment;
                        marketFragment.refresh(false);
                    }

                    fetchMarketStatus();
                }
                break;
        }
    }

    /**
     * Page statistics are opened here and closed in onPause with the same tag, label and code, so
     * each visible stretch is counted once.
     */
    @Override
    protected void onResume() {
        super.onResume();
        StorageManager.getInstance().startPage(getStatisticsTag(), "个股", "10");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StorageManager.getInstance().endPage(getStatisticsTag(), "个股", "10");
    }

    /**
     * A null token makes removeCallbacksAndMessages drop every queued callback and message on
     * handler5, not only delayedRefreshTask.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (handler5 != null) {
            handler5.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Unregisters from EventBus to balance the register call in onContentInflated, and resets the
     * stored select type to an empty string.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        SPUtil.putString("key_store_stockdetail_selecttype","");
        if (handler5 != null) {
            handler5.removeCallbacks(delayedRefreshTask);
        }
    }

    /**
     * When a settings event reports refreshing, the remind state of the current stock is queried
     * again.
     */
    @Subscribe
    public void upDateFavType(EventSettings eventSettings) {
        Logger.e("盯盘精灵", "isstock" + eventSettings.isRefreshing());
        if (eventSettings.isRefreshing()) {
            requestRemindState();
        }
    }

    /**
     * AVSET refreshes the fragment on the current page; LOGIN reloads header, comment count and
     * remind state for the current stock. Other event types are ignored.
     */
    @Subscribe
    public void ReAVSET(EventType eventType) {
        if (eventType == EventType.AVSET) {
            Fragment fragment = (Fragment) pagerAdapter.instantiateItem(detailPager, currentIndex);
            if (fragment instanceof StockNewFragment) {
                StockNewFragment stockNewFragment = (StockNewFragment) fragment;
                stockNewFragment.refresh(false);
            }

            if (fragment instanceof MarketFragment) {
                MarketFragment marketFragment = (MarketFragment) fragment;
                marketFragment.refresh(false);
            }
        }
        if (eventType == EventType.LOGIN)
            reloadStockInfo();
    }

    /**
     * 重新加载股票详情信息，因为这里需要处理登入事件，数据要实时刷新才一致
     */
    private void reloadStockInfo() {
        // Re-reads the stock at currentIndex so favId and favType reflect the list entry after
        // login, then rebuilds the header and sends both requests again.
        currentStock = stockDataList.get(currentIndex);
        stockCode = currentStock.getCode();
        favId = currentStock.getFavorStockId();
        favType = currentStock.getFavorStockType();
        detailPager.setClickable(false);
        detailPager.setFocusable(false);
        if (stockCode != null) {
            // Title is name plus code without "index" and without anything after the first dot;
            // for example "index399001.SZ" becomes "399001".
            stockNameView.setText(currentStock.getName() + "(" + stockCode.replace("index", "").split("\\.")[0] + ")");
        } else
            stockNameView.setText(currentStock.getName());

        refreshStockHeader();
        requestUnreadComments();
        requestRemindState();
    }

    /**
     * Hide other detail layout
     */
    final void hideOtherDetail() {
        if (!animationBusy) {
            AnimationSet animationSet = new AnimationSet(true);
            Animation animation = AnimationUtil.ViewLocationToTop();
            animation.setAnimationListener(new SwitchAnimListener(this));
            animationSet.setFillAfter(true);
            animationSet.addAnimation(animation);
            stockOtherLayout.startAnimation(animationSet);
        }
    }

    /**
     * Fills the slide-down panel from a quote. When the status name is "停牌", or the close is below
     * 0.01 (including 0 and NaN), nothing is written and the views keep their old text. A field
     * equal to -54321 is shown as "--".
     */
    public void bindStockInfo(ResponseStockInfo.StockInfo stockInfo) {
        if (!TextUtil.GetStockStatusName(stockInfo.getData_status()).equals("停牌")) {
            if (!(stockInfo.getData_close() >= 0.01d)) {
                return;
            }
            // 昨收
            if (stockInfo.getData_settle() != -54321) {
                prevCloseView.setText(priceFormat.format(stockInfo.getData_settle()));
            } else {
                prevCloseView.setText("--");
            }
            // 振幅
            if (stockInfo.getData_amplitude() != -54321) {
                amplitudeView.setText(priceFormat.format(stockInfo.getData_amplitude()) + "%");
            } else {
                amplitudeView.setText("--");
            }
            // 市盈率
            if (stockInfo.getData_pe() != -54321 && !(stockInfo.getData_pe() <= 0)) {
                peView.setText(String.valueOf(stockInfo.getData_pe()));
            } else {
                peView.setText("--");
            }
            // 总市值
            if (stockInfo.getData_totalmkt() != -54321) {
                totalMarketValueView.setText(TextUtil.NumberTran(stockInfo.getData_totalmkt()));
            } else {
                totalMarketValueView.setText("--");
            }
            // 流通市值
            if (stockInfo.getData_outstdmkt() != -54321) {
                floatMarketValueView.setText(TextUtil.NumberTran(stockInfo.getData_outstdmkt()));
            } else {
                floatMarketValueView.setText("--");
            }
            // 总股本
            if (stockInfo.getData_total() != -54321) {
                totalSharesView.setText(TextUtil.NumberTran(stockInfo.getData_total()));
            } else {
                totalSharesView.setText("--");
            }
            // 流通股本
            if (stockInfo.getData_outsdand() != -54321) {
                floatSharesView.setText(TextUtil.NumberTran(stockInfo.getData_outsdand()));
            } else {
                floatSharesView.setText("--");
            }
        }
    }

    /*
     * Below are methods designed for widgets management, including :
     * findViewById, click listener.
     */
    private void bindViews(View parentView) {
        prevCloseView = (TextView) parentView.findViewById(R.id.tvzuoshou);
        amplitudeView = (TextView) parentView.findViewById(R.id.tvzhenfu);
        peView = (TextView) parentView.findViewById(R.id.tvshiyinglv);
        totalMarketValueView = (TextView) parentView.findViewById(R.id.tvzongshizhi);
        floatMarketValueView = (TextView) parentView.findViewById(R.id.tvliutongshizhi);
        totalSharesView = (TextView) parentView.findViewById(R.id.tvzongguben);
        floatSharesView = (TextView) parentView.findViewById(R.id.tvliutongguben);
        //了解更多详情
        stockOtherContainer = (RelativeLayout) parentView.findViewById(R.id.rll_stock_other);
        stockOtherContainer.setOnClickListener(new StockTitleClickListener(this));
        //展开的布局
        stockOtherLayout = (LinearLayout) parentView.findViewById(R.id.lly_stock_other);
        stockOtherLayout.setOnClickListener(new StockRefreshClickListener(this));
        otherTopLayout = (LinearLayout) parentView.findViewById(R.id.lly_other_top);
        otherTopLayout.setOnClickListener(new StockCloseClickListener(this));
        otherDetailLayout = (LinearLayout) parentView.findViewById(R.id.lly_other_detail);
        moreButton = (ImageView) parentView.findViewById(R.id.tv_stock_more);
        moreButton.setOnClickListener(this);
        chatView = (TextView) parentView.findViewById(R.id.stock_chat);
        chatView.setOnClickListener(this);
        parentView.findViewById(R.id.ivabacktohome).setOnClickListener(new HomeNavClickListener(this));
        favTextView = (TextView) parentView.findViewById(R.id.tv_stock_stare);
        //走马灯
        zoumadengLayout = (LinearLayout) parentView.findViewById(R.id.llyzoumadeng);
        zoumadengLayout.setOnClickListener(new MarketDetailClickListener(this));
        zoumadengLayout1 = (LinearLayout) parentView.findViewById(R.id.llyzoumadeng1);
        zoumadengLayout1.setOnClickListener(new MarketDetailTypeClickListener(this));
        zoumadengLayout2 = (LinearLayout) parentView.findViewById(R.id.llyzoumadeng2);
        zoumadengLayout2.setOnClickListener(new MarketDetailTypeAltClickListener(this));
        // The second zoumadeng row starts hidden.
        zoumadengLayout2.setVisibility(View.GONE);
        zoumadengTitle1 = (TextView) parentView.findViewById(R.id.tvzouymadeng1);
        zoumadengPrice1 = (TextView) parentView.findViewById(R.id.tvzouymadengjiage1);
        zoumadengPriceChange1 = (TextView) parentView.findViewById(R.id.tvzouymadengjiagebiandong1);
        zoumadengChangePercent1 = (TextView) parentView.findViewById(R.id.tvzouymadengzhangdiefu1);
        zoumadengTitle2 = (TextView) parentView.findViewById(R.id.tvzouymadeng2);
        zoumadengPrice2 = (TextView) parentView.findViewById(R.id.tvzouymadengjiage2);
        zoumadengPriceChange2 = (TextView) parentView.findViewById(R.id.tvzouymadengjiagebiandong2);
        zoumadengChangePercent2 = (TextView) parentView.findViewById(R.id.tvzouymadengzhangdiefu2);
        turnoverView = (TextView) parentView.findViewById(R.id.tvhushoupan);
        turnoverPriceChangeView = (TextView) parentView.findViewById(R.id.tvhujiagebianhua);
        turnoverChangePercentView = (TextView) parentView.findViewById(R.id.tvhuzhangdiefu);

        stateTimeView = (TextView) parentView.findViewById(R.id.stock_stateandtime);
        commentView = (TextView) parentView.findViewById(R.id.tv_stock_comment);
        commentUnreadCount = (TextView) parentView.findViewById(R.id.tv_comment_unread_count);
        shareView = (TextView) parentView.findViewById(R.id.tv_stock_share);
        dealView = (TextView) parentView.findViewById(R.id.tv_stock_deal);
        stareView = (TextView) parentView.findViewById(R.id.tv_stock_stare);
        addButton = (TextView) parentView.findViewById(R.id.tv_stock_add);
        commentView.setOnClickListener(this);
        shareView.setOnClickListener(this);
        dealView.setOnClickListener(this);
        stareView.setOnClickListener(this);
        addButton.setOnClickListener(this);
        stockNameView = (TextView) parentView.findViewById(R.id.stock_stop);
        backButton = (ImageView) parentView.findViewById(R.id.stock_return);
        backButton.setOnClickListener(this);
        searchButton = (ImageView) parentView.findViewById(R.id.stock_search);
        searchButton.setOnClickListener(this);
        parentView.findViewById(R.id.bt_to_left).setOnClickListener(this);
        parentView.findViewById(R.id.bt_to_right).setOnClickListener(this);
        detailPager = (ViewPager) parentView.findViewById(R.id.stock_detail_vp);
        refreshAnimation = Utility.getRotateAnimation();
    }

    /**
     * The stock list comes from StockStore; the intent supplies only the index, flag and source.
     * If the list is null, nothing else here runs, currentStock stays null and no pager is built.
     */
    private void loadStockFromIntent() {
        Intent intent = getIntent();
        WatchList watchList = StockStore.getStockDetail();
        if (watchList != null) {
            stockDataList = watchList.getToDetailList();
        }

        if (stockDataList != null) {
            currentIndex = intent.getIntExtra(STOCK_INDEX, -1);
            stockFlag = intent.getStringExtra(FLAG);
            stockFromSource = intent.getStringExtra(STOCK_FROM);
            // An index of -1 (the default) or one past the end is replaced by 0; for example, with
            // 5 stocks an index of 7 opens the first one.
            if (currentIndex > stockDataList.size() - 1 || currentIndex < 0) {
                currentIndex = 0;
            }
            currentStock = stockDataList.get(currentIndex);
            stockCode = currentStock.getCode();
            favId = currentStock.getFavorStockId();
            favType = currentStock.getFavorStockType();
            // An empty or missing source is tracked with its raw value; "notification", "message"
            // and "dialog" are tracked with readable labels, and any other non-empty source is not
            // tracked.
            if (TextUtils.isEmpty(stockFromSource)) {
                StorageManager.getInstance().trackClickParts("stock", "来源",
                        stockFromSource, "stockcode_name",
                        stockCode + "_" + currentStock.getName());
            } else {
                if (stockFromSource.equals("notification")) {
                    StorageManager.getInstance().trackClickParts("stock", "来源",
                            "通知栏", "stockcode_name",
                            stockCode + "_" + currentStock.getName());
                } else if (stockFromSource.equals("message")) {
                    StorageManager.getInstance().trackClickParts("stock", "来源",
                            "消息详情页", "stockcode_name",
                            stockCode + "_" + currentStock.getName());
                } else if (stockFromSource.equals("dialog")) {
                    StorageManager.getInstance().trackClickParts("stock", "来源",
                            "弹出提示框", "stockcode_name",
                            stockCode + "_" + currentStock.getName());
                }
            }

            // The header is filled before the pager is built, because setupPager adds the page
            // listener only after setting the first page.
            refreshStockHeader();
            setupPager();
        }
    }

    /**
     * 查询提醒数据的状态
     */
    final void requestRemindState() {
        RequestRemindAddStare requestData = new RequestRemindAddStare();
        requestData.setStockCode(stockCode);
        stockApi.queryFavorStock(requestData).enqueue(new RemindInfoCallback4(this));
    }

    /**
     * 获取未读的评论数量
     */
    private void requestUnreadComments() {
        if (currentStock == null) {
            return;
        }
        Map<String, Long> infoList = StockStore.getStockTimes();
        long timeStamp = 0;
        if (infoList == null || infoList.get(currentStock.getCode()) == null) {
            timeStamp = System.currentTimeMillis();
        } else {
            timeStamp = infoList.get(currentStock.getCode());
        }
        ApiClient.getUserDataService("https://social.market.example/wd/forum/").getCount(
                currentStock.getCode(), timeStamp).enqueue(new UnreadCountCallback(this));
    }

    /**
     * Requests the market index list; IndexListCallback2 receives the reply with this activity.
     */
    final void fetchMarketStatus() {
        socialApi.getStockIndexList().enqueue(new IndexListCallback2(this));
    }

    /**
     * 展开其他的布局
     */
    public void showOtherDetail(int ptsH) {
        if (!animationBusy) {
            otherDetailLayout.setVisibility(View.VISIBLE);
            stockOtherContainer.setBackgroundResource(R.color.public_black);
            stockOtherContainer.getBackground().setAlpha(100);
            ViewGroup.LayoutParams params = otherTopLayout.getLayoutParams();
            params.height = ((int) TextUtil.dpToPx(this, 20)) + ptsH;
            otherTopLayout.setLayoutParams(params);
            Animation translateAnimation = AnimationUtil.FromTopToViewLocation();
            translateAnimation.setAnimationListener(new AnimEndListener(this));
            stockOtherLayout.startAnimation(translateAnimation);
        }
    }

    /**
     * 更新标题栏时间值
     */
    public void updateStateText(String stateText, String ratingStr) {
        int rating;
        int colorValue;
        if (ratingStr == null) {
            ratingStr = "5";
        }
        rating = Integer.parseInt(ratingStr);
        switch (rating) {
            case 5:
                colorValue = ColorConstants.STOCK_CLOSE;
                break;
            case 4:
                colorValue = ColorConstants.PUBLIC_RED;
                break;
            case 3:
                colorValue = ColorConstants.PUBLIC_YELLOW;
                break;
            case 2:
                colorValue = ColorConstants.PUBLIC_GREEN;
                break;
            case 1:
                colorValue = ColorConstants.PUBLIC_BLUE;
                break;
            default:
                colorValue = ColorConstants.STOCK_CLOSE;
                break;
        }
        stockNameView.setTextColor(colorValue);
        stateTimeView.setText(stateText);
    }

    /**
     * setCompoundDrawables draws with the drawable's current bounds, so they are set to its
     * minimum size first. The icon comes from the stockdetail_dingpan attribute, and only the
     * label differs from showExitFavIcon.
     */
    private void showAddFavIcon() {
        TypedValue typedValue = new TypedValue();
        getTheme().resolveAttribute(R.attr.stockdetail_dingpan, typedValue, true);
        Drawable drawable = AppEnvironment.getInstance().getResources2().getDrawable(typedValue.resourceId);
        favTextView.setText(AppEnvironment.getInstance().getString2(R.string.str_stock_detail_addfav));
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        favTextView.setCompoundDrawables(null, drawable, null, null);
    }

    /**
     * show exit fav icon to user.
     */
    final void showExitFavIcon() {
        TypedValue typedValue = new TypedValue();
        getTheme().resolveAttribute(R.attr.stockdetail_dingpan, typedValue, true);
        Drawable drawable = AppEnvironment.getInstance().getResources2().getDrawable(typedValue.resourceId);
        favTextView.setText(AppEnvironment.getInstance().getString2(R.string.str_stock_detail_exitfav));
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        favTextView.setCompoundDrawables(null, drawable, null, null);
    }

    /**
     * Writes the title, then sets the add button from favType: -1 shows add, any other value shows
     * cancel. The remind label shows add only when favType is 1; for example, favType -1 shows the
     * add button together with the exit label.
     */
    final void refreshStockHeader() {
        if (currentStock.getCode() != null) {
            stockNameView.setText(currentStock.getName() + "(" + currentStock.getCode().replace("index", "").split("\\.")[0] + ")");
        } else {
            stockNameView.setText(currentStock.getName());
        }

        if (favType != -1) {
            showCancelButton();
        } else {
            showAddButton();
        }

        if (favType == 1) {
            showAddFavIcon();
        } else {
            showExitFavIcon();
        }
    }

    /**
     * The adapter gets the whole list and 0. The listener is added after setCurrentItem, so the
     * initial page does not reach onPageSelected, since loadStockFromIntent has already set up its
     * header.
     */
    private void setupPager() {
        pagerAdapter = new com.norralix.app.adapter.StockDetailPagerAdapter(getSupportFragmentManager(), stockDataList, 0);
        detailPager.setAdapter(pagerAdapter);
        detailPager.setCurrentItem(currentIndex);
        detailPager.addOnPageChangeListener(this);
    }

    /**
     * Arrow buttons move one page within bounds; setCurrentItem then runs onPageSelected, which
     * sets currentIndex to the same value again and reloads the page data.
     */
    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            case R.id.bt_to_left:
                if (currentIndex > 0) {
                    currentIndex--;
                    detailPager.setCurrentItem(currentIndex);
                }
                break;
            case R.id.bt_to_right:
                if (currentIndex < stockDataList.size() - 1) {
                    currentIndex++;
                    detailPager.setCurrentItem(currentIndex);
                }
                break;
            case R.id.stock_chat:
                if (AccountUtil.checkLoginState()) {
                    StorageManager.getInstance().trackClickInfo("stock_lts",
                            currentStock.getCode() + "_" + currentStock.getName());
                    // The chat group id is the stock code up to its first dot; GroupJoinCallback2
                    // receives the result along with that id.
                    final String code = currentStock.getCode().split("\\.")[0];
                    TIMGroupManager.getInstance().applyJoinGroup(code, "",
                            new GroupJoinCallback2(this, code));
                } else {
                    Logger.e("groupRoom", "没有登陆");
                }
                break;
            case R.id.stock_return:
                finish();
                break;
            case R.id.stock_search:
                SearchActivity1.launch(this, 0, "个股详情");
                break;
            case R.id.tv_stock_deal:
                intent = new Intent(AppEnvironment.getInstance().getContext(), DisclaimerActivity.class);
                startActivity(intent);
                StorageManager.getInstance().trackClick("stock_jy");
                break;
            // Builds the share link from stockCode; if that throws, a toast is shown and sharing
            // stops. The page at currentIndex is cast to StockNewFragment, and an empty summary
            // from it shows a retry toast instead of the dialog.
            case R.id.tv_stock_more:
                String url = null;
                // If building the link throws, for example when stockCode is null, a toast is
                // shown and sharing stops.
                try {
                    url = ApiClient.getM3Url() + "stock?code="
                            + stockCode.replace("index", "").split("\\.")[0] + "&share=true";
                } catch (Exception e) {
                    ToastUtil.showShort("分享失败！");
                    break;
                }
                StockNewFragment stockNewFragment = (StockNewFragment) pagerAdapter.instantiateItem(detailPager, currentIndex);
                String summary = stockNewFragment.buildSummary();
                if (summary.equals("")) {
                    ToastUtil.showShort("分享失败,请重试");
                } else {
                    ShareDialog dialog = ShareDialog.createWithDescription(
                            UmShareUtils.getDescription(currentStock.getName(), currentStock.getCode(), url));
                    dialog.setTouchListener(new DialogShareItemTouchListener3(StockActivity.this, url, summary))
                            .show(getSupportFragmentManager());
                    StorageManager.getInstance().trackClickInfo("share", "个股");
                }
                break;
            // Without login, opens login. With favType -1 adds the stock; with 0 removes it at
            // once; with any other value, the dialog's OK listener handles removal because the
            // remind is removed too.
            case R.id.tv_stock_add:
                if (AccountUtil.isLogin()) {
                    if (favType != -1) {
                        if (favType == 0) {
                            removeFavorite();
                        } else {
                            DialogUtils.showMetrailDialog1(this, "提示", "取消自选同时会取消该股票的盯盘，确定取消？", new DialogOkListener(this));
                        }
                    } else {
                        addFavorite();
                    }
                } else {
                    gotoLogin();
                }
                break;
            case R.id.tv_stock_comment:
                if (AccountUtil.checkLoginState()) {
                    StorageManager.getInstance().trackClick("stock_lg");
                    TopicListActivity.launch(StockActivity.this, currentStock);
                }
                break;
            // Opens the remind editor with the current favId and favType, plus mode values 1 and
            // 0, and tracks the click by code and name.
            case R.id.tv_stock_stare:
                if (AccountUtil.isLogin()) {
                    RemindActivity.startWithMode(
                            currentStock.getName(), currentStock.getCode(),
                            favId, favType, 1, 0);
                    StorageManager.getInstance().trackClickParts("stock_dpjl", "点击位置",
                            "个股",
                            "stockcode_name",
                            currentStock.getCode() + "_" + currentStock.getName());
                } else {
                    gotoLogin();
                }
            default:
                break;
        }
    }

    /**
     * The add button stays unclickable and a cancelable progress dialog stays up until
     * CancelFavorCallback, which receives both, handles the delete reply.
     */
    final void removeFavorite() {
        addButton.setClickable(false);
        ProgressDialog progressDialog = ProgressDialog.show(this, null, "请稍等......", false, true);
        stockApi.deleteFavorStock(favId, currentStock.getName()).enqueue(new CancelFavorCallback(this, progressDialog));
    }

    /**
     * Same drawable sizing as showAddFavIcon, using the stockdetail_jiaruzixuan icon and the add
     * label.
     */
    final void showAddButton() {
        TypedValue typedValue = new TypedValue();
        getTheme().resolveAttribute(R.attr.stockdetail_jiaruzixuan, typedValue, true);
        Drawable drawable = AppEnvironment.getInstance().getResources2().getDrawable(typedValue.resourceId);
        addButton.setText(AppEnvironment.getInstance().getString2(R.string.str_stock_detail_add));
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        addButton.setCompoundDrawables(null, drawable, null, null);
    }

    /**
     * Sends a one-item favorite list with the current code and name; the button is disabled and
     * the progress dialog is handed to AddFavorCallback.
     */
    private void addFavorite() {
        addButton.setClickable(false);
        ProgressDialog progressDialog = ProgressDialog.show(this, null, "请稍等......", false, true);
        RequestFavorite request = new RequestFavorite();
        ArrayList<ReqFavoriteItem> rfList = new ArrayList<>();
        ReqFavoriteItem item = new ReqFavoriteItem();
        item.setStockCode(currentStock.getCode());
        item.setStockName(currentStock.getName());
        rfList.add(item);
        request.setStockList(rfList);
        stockApi.addFavorStock(request).enqueue(new AddFavorCallback(this, progressDialog));
    }

    /**
     * Same as showAddButton, but with the stockdetail_quxiaozixuan icon and the cancel label.
     */
    final void showCancelButton() {
        TypedValue typedValue = new TypedValue();
        getTheme().resolveAttribute(R.attr.stockdetail_quxiaozixuan, typedValue, true);
        Drawable drawable = AppEnvironment.getInstance().getResources2().getDrawable(typedValue.resourceId);
        addButton.setText(AppEnvironment.getInstance().getString2(R.string.str_stock_detail_cacel));
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        addButton.setCompoundDrawables(null, drawable, null, null);
    }

    /**
     * Pull refresh on the page at currentIndex is switched off while the user drags and on again
     * when the pager is idle or settling. During a drag currentIndex still holds the page being
     * left.
     */
    @Override
    public void onPageScrollStateChanged(int state) {
        switch (state) {
            case ViewPager.SCROLL_STATE_IDLE:
            case ViewPager.SCROLL_STATE_SETTLING:
                Fragment currentFragment = (Fragment) pagerAdapter.instantiateItem(detailPager, currentIndex);
                if (currentFragment instanceof StockNewFragment) {
                    StockNewFragment fragment = (StockNewFragment) currentFragment;
                    fragment.enablePullRefresh();
                } else if (currentFragment instanceof MarketFragment) {
                    MarketFragment fragment = (MarketFragment) currentFragment;
                    fragment.enableRefresh();
                }
                break;
            case ViewPager.SCROLL_STATE_DRAGGING:
                Fragment draggedFragment = (Fragment) pagerAdapter.instantiateItem(detailPager, currentIndex);
                if (draggedFragment instanceof StockNewFragment) {
                    StockNewFragment fragment = (StockNewFragment) draggedFragment;
                    fragment.disablePullRefresh();
                } else if (draggedFragment instanceof MarketFragment) {
                    MarketFragment fragment = (MarketFragment) draggedFragment;
                    fragment.disableRefresh();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Only clears firstScroll on the first call; offsets are not used.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (firstScroll) {
            firstScroll = false;
        }
    }

    /**
     * Makes the selected page current: copies its code and favorite ids, then updates the title,
     * buttons, unread count and remind state, and tracks the page switch.
     */
    @Override
    public void onPageSelected(int page) {
        currentStock = stockDataList.get(page);
        stockCode = currentStock.getCode();
        favId = currentStock.getFavorStockId();
        favType = currentStock.getFavorStockType();
        this.currentIndex = page;

        detailPager.setClickable(false);
        detailPager.setFocusable(false);
        if (stockCode != null) {
            stockNameView.setText(currentStock.getName() + "(" + stockCode.replace("index", "").split("\\.")[0] + ")");
        } else
            stockNameView.setText(currentStock.getName());

        Logger.i("favId=" + favId + ";favType=" + favType);

        refreshStockHeader();
        requestUnreadComments();
        requestRemindState();
        StorageManager.getInstance().trackClick("stock_hdqh");
    }

    /**
     * Returns an empty string when no list was loaded or the entry at currentIndex is null.
     */
    public String getCurrentStockCode() {
        if (stockDataList != null && stockDataList.get(currentIndex) != null) {
            return stockDataList.get(currentIndex).getCode();
        }

        return "";
    }

    /**
     * Only starts the refresh button's rotation.
     */
    public void setupStatusBar() {
        startRefreshAnimation();
    }

    /**
     * Attaches the rotation made in bindViews to refreshButton and starts it.
     */
    public void startRefreshAnimation() {
        refreshButton.startAnimation(refreshAnimation);
        refreshAnimation.start();
    }

    /**
     * Cancels the rotation only when one was created.
     */
    public void stopRefreshAnimation() {
        if (refreshAnimation != null)
            refreshAnimation.cancel();
    }

    /**
     * The result is first passed to UMShareAPI for share callbacks. A returned "stock_index"
     * different from currentIndex becomes pending; for example, on page 2 a returned "4" is kept
     * and "2" clears it. A missing extra also clears it, while a null data intent leaves it as is.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if (null != data) {
            if (null != data.getStringExtra("stock_index")) {
                if (!data.getStringExtra("stock_index").equals(String.valueOf(currentIndex))) {
                    pendingStockIndex = data.getStringExtra("stock_index");
                } else {
                    pendingStockIndex = "";
                }
            } else {
                pendingStockIndex = "";
            }
        }
    }
}
